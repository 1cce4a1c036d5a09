package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.CropImageView;

/**
 * Holds the crop screen's views; getRoot returns rootLayout.
 */
public final class FragmentCropBinding implements ViewBinding {
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Argument order differs from field order, and titleText and subtitleText share a type, so
   * swapping them at a call site still compiles.
   */
  public FragmentCropBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CropImageView cropImageView, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.cropImageView = cropImageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
