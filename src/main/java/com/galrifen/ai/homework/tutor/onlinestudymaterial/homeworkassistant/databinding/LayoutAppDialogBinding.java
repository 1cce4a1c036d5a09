/*
 * Binds a dialog layout's more-button, close ImageView and VideoView. inflate creates it
 * unattached, and bind resolves the three children in order. bind stops at the first missing child
 * and throws with that id's resource name. Otherwise it casts the root to ConstraintLayout and
 * stores it with the children.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R;

/**
 * Exposes the dialog's root layout, buttons and VideoView; getRoot returns the root layout.
 */
public final class LayoutAppDialogBinding implements ViewBinding {
  @NonNull
  public final AppCompatButton btnDialogMore;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final VideoView videoView;

  public LayoutAppDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatButton btnDialogMore,
      @NonNull ImageView imageClose, @NonNull VideoView videoView) {
    this.rootLayout = rootLayout;
    this.btnDialogMore = btnDialogMore;
    this.imageClose = imageClose;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_app_dialog, null, false));
  }

  @NonNull
  public static LayoutAppDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the view that failed, so for a layout without imageClose the message
    // names imageClose and videoView is never searched.
    missingId: {
      id = R.id.btnDialogMore;
      AppCompatButton btnDialogMore = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogMore == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new LayoutAppDialogBinding((ConstraintLayout) rootView, btnDialogMore, imageClose,
          videoView);
    }
    // Builds the NullPointerException text from the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
