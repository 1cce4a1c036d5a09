/*
 * Gives typed access to the views of one saved chat's page: a LinearLayout root plus six required
 * children. inflate makes a detached tree and passes it to bind. bind looks each child up in order
 * and either returns a full binding or throws for the first absent id.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of one saved chat's page (activity_history_item); the chat itself goes in R.id.container.
 */
public final class ActivityHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final TextView deleteChat;

  @NonNull
  public final TextView editImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView shareChat;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes the views as given, so callers that bypass bind lose the guarantee that none is null.
   */
  public ActivityHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adsbanner,
      @NonNull TextView deleteChat, @NonNull TextView editImage, @NonNull ProgressBar progressBar,
      @NonNull TextView shareChat, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.deleteChat = deleteChat;
    this.editImage = editImage;
    this.progressBar = progressBar;
    this.shareChat = shareChat;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is not attached to any parent, so the caller must attach getRoot.
    return bind(inflater.inflate(R.layout.activity_history_item, null, false));
  }

  @NonNull
  public static ActivityHistoryItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so when the block is left early it names the failed lookup.
    int id;
    // All six lookups share one exit. For example, if progressBar is absent, the break happens
    // with id = R.id.progressBar, and shareChat and toolbar are never looked up.
    missingId: {
      id = R.id.adsbanner;
      LinearLayout adsbanner = ViewBindings.findChildViewById(rootView, id);
      if (adsbanner == null) {
        break missingId;
      }

      id = R.id.deleteChat;
      TextView deleteChat = ViewBindings.findChildViewById(rootView, id);
      if (deleteChat == null) {
        break missingId;
      }

      id = R.id.editImage;
      TextView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shareChat;
      TextView shareChat = ViewBindings.findChildViewById(rootView, id);
      if (shareChat == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes last, after all children are confirmed present.
      return new ActivityHistoryItemBinding((LinearLayout) rootView, adsbanner, deleteChat,
          editImage, progressBar, shareChat, toolbar);
    }
    // Builds the message from the resource name of the failed id rather than from its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
