/*
 * Binds the camera screen's views: a toolbar, a camera preview inside a frame with an overlay,
 * capture, gallery and instruction buttons, a flash toggle, an ads container and two linear
 * layouts. inflate builds activity_camera with no parent and hands the root to bind. bind checks
 * eleven child ids in field order and throws on the first one absent, naming it. The public
 * constructor also lets a caller assemble one from views it already holds, skipping those checks.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the camera screen (activity_camera).
 */
public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final Button captureButton;

  /**
   * A ToggleButton, so the view itself keeps its checked state between taps.
   */
  @NonNull
  public final ToggleButton flashToggle;

  @NonNull
  public final Button galleryButton;

  @NonNull
  public final Button instructionButton;

  @NonNull
  public final FrameLayout overlayView;

  @NonNull
  public final FrameLayout previewContainer;

  /**
   * A CameraX PreviewView; binding only finds it, and no camera use case is attached here.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout view1;

  @NonNull
  public final LinearLayout view2;

  public ActivityCameraBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adsbanner,
      @NonNull Button captureButton,
      @NonNull ToggleButton flashToggle,
      @NonNull Button galleryButton,
      @NonNull Button instructionButton,
      @NonNull FrameLayout overlayView,
      @NonNull FrameLayout previewContainer,
      @NonNull PreviewView previewView,
      @NonNull MaterialToolbar toolbar,
      @NonNull LinearLayout view1,
      @NonNull LinearLayout view2) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.captureButton = captureButton;
    this.flashToggle = flashToggle;
    this.galleryButton = galleryButton;
    this.instructionButton = instructionButton;
    this.overlayView = overlayView;
    this.previewContainer = previewContainer;
    this.previewView = previewView;
    this.toolbar = toolbar;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the XML layout_ attributes of the root are not turned into LayoutParams,
   * so its size depends on how the caller later places it.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_camera, null, false));
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still names the view not found, e.g.
    // galleryButton when the first three were found.
    int id;
    missingId: {
      id = R.id.adsbanner;
      LinearLayout adsbanner = ViewBindings.findChildViewById(rootView, id);
      if (adsbanner == null) {
        break missingId;
      }

      id = R.id.captureButton;
      Button captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.flashToggle;
      ToggleButton flashToggle = ViewBindings.findChildViewById(rootView, id);
      if (flashToggle == null) {
        break missingId;
      }

      id = R.id.galleryButton;
      Button galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.instructionButton;
      Button instructionButton = ViewBindings.findChildViewById(rootView, id);
      if (instructionButton == null) {
        break missingId;
      }

      id = R.id.overlayView;
      FrameLayout overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view1;
      LinearLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      LinearLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityCameraBinding((LinearLayout) rootView, adsbanner, captureButton,
          flashToggle, galleryButton, instructionButton, overlayView, previewContainer,
          previewView, toolbar, view1, view2);
    }
    // The message carries the full resource name, package:id/name, so the stack trace alone shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
