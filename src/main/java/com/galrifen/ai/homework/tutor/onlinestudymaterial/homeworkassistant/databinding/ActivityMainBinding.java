/*
 * Gives typed access to the dashboard's eight required views under a LinearLayout root. inflate
 * produces a detached tree from the activity_main layout and forwards it to bind. bind requires
 * all eight children and throws naming the first missing one. The finished binding only stores
 * references and sets no adapters or listeners.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the dashboard (activity_main).
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final ImageView historyImageView;

  @NonNull
  public final Button premiumButton;

  /**
   * The ViewPager is bound as it is and shows nothing until a caller gives it an adapter.
   */
  @NonNull
  public final ViewPager questionSlider;

  @NonNull
  public final Button scanButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Button typeButton;

  @NonNull
  public final Button voiceButton;

  /**
   * Assigns each field once, with no check that the views are non-null or share the root.
   */
  public ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adsbanner,
      @NonNull ImageView historyImageView,
      @NonNull Button premiumButton,
      @NonNull ViewPager questionSlider,
      @NonNull Button scanButton,
      @NonNull MaterialToolbar toolbar,
      @NonNull Button typeButton,
      @NonNull Button voiceButton) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.historyImageView = historyImageView;
    this.premiumButton = premiumButton;
    this.questionSlider = questionSlider;
    this.scanButton = scanButton;
    this.toolbar = toolbar;
    this.typeButton = typeButton;
    this.voiceButton = voiceButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned root stays detached until the caller
    // attaches it.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the throw below can name the view that was not found.
    int id;
    // Breaking out of this block skips the return. With adsbanner found but historyImageView
    // absent, id ends as R.id.historyImageView and the six later lookups never run.
    missingId: {
      id = R.id.adsbanner;
      LinearLayout adsbanner = ViewBindings.findChildViewById(rootView, id);
      if (adsbanner == null) {
        break missingId;
      }

      id = R.id.historyImageView;
      ImageView historyImageView = ViewBindings.findChildViewById(rootView, id);
      if (historyImageView == null) {
        break missingId;
      }

      id = R.id.premiumButton;
      Button premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.questionSlider;
      ViewPager questionSlider = ViewBindings.findChildViewById(rootView, id);
      if (questionSlider == null) {
        break missingId;
      }

      id = R.id.scanButton;
      Button scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.typeButton;
      Button typeButton = ViewBindings.findChildViewById(rootView, id);
      if (typeButton == null) {
        break missingId;
      }

      id = R.id.voiceButton;
      Button voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      // All eight lookups succeeded. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, adsbanner, historyImageView,
          premiumButton, questionSlider, scanButton, toolbar, typeButton, voiceButton);
    }
    // getResourceName yields the id's full name, such as package:id/scanButton, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
