/*
 * Gives typed access to a crop screen's views under a ConstraintLayout root: a CropImageView,
 * title and subtitle TextViews, and retry and done Buttons. inflate creates the layout unattached
 * and passes it to bind. bind resolves the five children in a fixed order and throws
 * NullPointerException naming the first id not found. getRoot returns the root captured at bind
 * time.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R;

public final class FragmentCropBinding implements ViewBinding {
  @NonNull
  public final CropImageView cropperImage;

  @NonNull
  public final Button done;

  @NonNull
  public final Button retry;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public FragmentCropBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CropImageView cropperImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull Button retry, @NonNull Button done) {
    this.rootLayout = rootLayout;
    this.cropperImage = cropperImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.retry = retry;
    this.done = done;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_crop, null, false));
  }

  @NonNull
  public static FragmentCropBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names exactly the view that was
    // missing; for example, with no titleText the check stops there and retry and done are never
    // searched.
    missingId: {
      id = R.id.cropperImage;
      CropImageView cropperImage = ViewBindings.findChildViewById(rootView, id);
      if (cropperImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // rootView itself becomes rootLayout, so it must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new FragmentCropBinding((ConstraintLayout) rootView, cropperImage, titleText,
          subtitleText, retry, done);
    }
    // The resource name of the failing id goes into the message, so the error says which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
