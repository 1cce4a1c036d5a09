/*
 * Gives typed access to the voice search screen's views under a LinearLayout root. inflate
 * produces a detached tree and passes it to bind. bind requires all eight children in order and
 * either returns the binding or throws naming the first absent id.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the voice search screen (activity_voice_search); its fragment goes into R.id.container.
 */
public final class ActivityVoiceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final TextView clearChat;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final TextView close;

  /**
   * done is the only Button among the bound children; the other controls are typed as TextView.
   */
  @NonNull
  public final Button done;

  /**
   * llInapp is typed as TextView in this layout, so callers get TextView methods such as setText
   * on it.
   */
  @NonNull
  public final TextView llInapp;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvStatus;

  /**
   * Assigns the fields without checks; bind is the path that guarantees all of them are non-null.
   */
  public ActivityVoiceSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adsbanner,
      @NonNull TextView clearChat,
      @NonNull TextView clearText,
      @NonNull TextView close,
      @NonNull Button done,
      @NonNull TextView llInapp,
      @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.clearChat = clearChat;
    this.clearText = clearText;
    this.close = close;
    this.done = done;
    this.llInapp = llInapp;
    this.toolbar = toolbar;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and the tree is not attached, so the caller attaches getRoot.
    return bind(inflater.inflate(R.layout.activity_voice_search, null, false));
  }

  @NonNull
  public static ActivityVoiceSearchBinding bind(@NonNull View rootView) {
    // Set before every lookup, so on failure it holds the missing view's id.
    int id;
    // A shared exit for failed lookups. If done is absent, id is R.id.done, and llInapp, toolbar
    // and tvStatus are never looked up.
    missingId: {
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

      id = R.id.clearText;
      TextView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.llInapp;
      TextView llInapp = ViewBindings.findChildViewById(rootView, id);
      if (llInapp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Runs only when all eight children exist. rootView must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ActivityVoiceSearchBinding((LinearLayout) rootView, adsbanner, clearChat, clearText, close, done, llInapp, toolbar, tvStatus);
    }
    // Resolves the id to a name such as package:id/tvStatus for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
