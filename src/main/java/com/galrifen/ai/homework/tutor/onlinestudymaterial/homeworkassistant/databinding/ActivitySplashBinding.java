/*
 * Gives typed access to the splash screen's views. Unlike the other screens, these sit under a
 * FrameLayout root. inflate produces a detached tree and passes it to bind, which needs all eight
 * children and throws for the first one missing. The binding only keeps references to the views.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R;

/**
 * Views of the splash screen (activity_splash).
 */
public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Declared as FrameLayout, so getRoot returns a FrameLayout and bind casts the root to that
   * type. Changing the layout's root type means updating both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutStart;

  @NonNull
  public final LinearLayout layoutStartLoader;

  @NonNull
  public final LinearLayout layoutTnc;

  @NonNull
  public final ImageView mgMain;

  @NonNull
  public final TextView title;

  /**
   * Plain assignment without checks. A direct caller could pass views from different trees, which
   * bind never does.
   */
  public ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout adsbanner,
      @NonNull LinearLayout bannerContainer,
      @NonNull ImageView imageView,
      @NonNull LinearLayout layoutStart,
      @NonNull LinearLayout layoutStartLoader,
      @NonNull LinearLayout layoutTnc,
      @NonNull ImageView mgMain,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.bannerContainer = bannerContainer;
    this.imageView = imageView;
    this.layoutStart = layoutStart;
    this.layoutStartLoader = layoutStartLoader;
    this.layoutTnc = layoutTnc;
    this.mgMain = mgMain;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // The new tree has no parent, so attaching getRoot is up to the caller.
    return bind(inflater.inflate(R.layout.activity_splash, null, false));
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Always equals the id of the most recent lookup, which is the failing one when the block is
    // left early.
    int id;
    // Each lookup breaks on null. With layoutStart absent, id is R.id.layoutStart, and
    // layoutStartLoader, layoutTnc, mgMain and title are skipped.
    missingId: {
      id = R.id.adsbanner;
      LinearLayout adsbanner = ViewBindings.findChildViewById(rootView, id);
      if (adsbanner == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutStart;
      LinearLayout layoutStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutStart == null) {
        break missingId;
      }

      id = R.id.layoutStartLoader;
      LinearLayout layoutStartLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartLoader == null) {
        break missingId;
      }

      id = R.id.layoutTnc;
      LinearLayout layoutTnc = ViewBindings.findChildViewById(rootView, id);
      if (layoutTnc == null) {
        break missingId;
      }

      id = R.id.mgMain;
      ImageView mgMain = ViewBindings.findChildViewById(rootView, id);
      if (mgMain == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all eight children are found. A LinearLayout
      // root here would throw ClassCastException.
      return new ActivitySplashBinding((FrameLayout) rootView, adsbanner, bannerContainer,
          imageView, layoutStart, layoutStartLoader, layoutTnc, mgMain, title);
    }
    // Gives the message the id's resource name, for example package:id/mgMain, instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
