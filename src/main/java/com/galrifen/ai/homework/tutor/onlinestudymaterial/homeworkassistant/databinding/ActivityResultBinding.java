/*
 * Gives typed access to the result screen's views under a LinearLayout root, including a shimmer
 * container from the Facebook Shimmer library. inflate creates a detached tree and passes it to
 * bind. bind looks up nine required children in order and returns a binding only when all are
 * found; otherwise it throws naming the first missing id. The binding stores references only, so
 * starting the shimmer or toggling the loader and ad views is the caller's job.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the result screen (activity_result); its fragments go into R.id.container.
 */
public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adProgressBanner;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final TextView clearChat;

  @NonNull
  public final LinearLayout llInapp;

  /**
   * progressBar is typed as LinearLayout here, so callers can treat it only as a container, not as
   * a ProgressBar. The lookup in bind uses the same type.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final ShimmerFrameLayout shimmerOnInapp;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvGenerate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores whatever views it receives; only bind guarantees they are non-null and come from one
   * tree.
   */
  public ActivityResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adProgressBanner,
      @NonNull LinearLayout adsbanner,
      @NonNull TextView clearChat,
      @NonNull LinearLayout llInapp,
      @NonNull LinearLayout progressBar,
      @NonNull ShimmerFrameLayout shimmerOnInapp,
      @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvGenerate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adProgressBanner = adProgressBanner;
    this.adsbanner = adsbanner;
    this.clearChat = clearChat;
    this.llInapp = llInapp;
    this.progressBar = progressBar;
    this.shimmerOnInapp = shimmerOnInapp;
    this.toolbar = toolbar;
    this.tvGenerate = tvGenerate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and left unattached, so callers attach getRoot themselves.
    return bind(inflater.inflate(R.layout.activity_result, null, false));
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so a failure can be reported by name.
    int id;
    // A missing child breaks here to the throw. If llInapp is absent, id is R.id.llInapp, and
    // progressBar, shimmerOnInapp, toolbar, tvGenerate and tvTitle are not looked up.
    missingId: {
      id = R.id.adProgressBanner;
      LinearLayout adProgressBanner = ViewBindings.findChildViewById(rootView, id);
      if (adProgressBanner == null) {
        break missingId;
      }

      id = R.id.adsbanner;
      LinearLayout adsbanner = ViewBindings.findChildViewById(rootView, id);
      if (adsbanner == null) {
        break missingId;
      }

      id = R.id.clearChat;
      TextView clearChat = ViewBindings.findChildViewById(rootView, id);
      if (clearChat == null) {
        break missingId;
      }

      id = R.id.llInapp;
      LinearLayout llInapp = ViewBindings.findChildViewById(rootView, id);
      if (llInapp == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shimmerOnInapp;
      ShimmerFrameLayout shimmerOnInapp = ViewBindings.findChildViewById(rootView, id);
      if (shimmerOnInapp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvGenerate;
      TextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all nine children present. The LinearLayout cast on rootView throws
      // ClassCastException for a root of another type.
      return new ActivityResultBinding((LinearLayout) rootView, adProgressBanner, adsbanner,
          clearChat, llInapp, progressBar, shimmerOnInapp, toolbar, tvGenerate, tvTitle);
    }
    // Resolves the number to a name like package:id/tvTitle, so the message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
