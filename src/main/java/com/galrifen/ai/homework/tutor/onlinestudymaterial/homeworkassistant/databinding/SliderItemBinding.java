/*
 * Binds a FrameLayout-rooted page that holds one question TextView. inflate can attach the page to
 * parent, and bind then finds the TextView or throws NullPointerException with its resource name.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R;

/**
 * One page of the dashboard's sample-question slider (slider_item).
 */
public final class SliderItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView question;

  public SliderItemBinding(@NonNull FrameLayout rootView, @NonNull TextView question) {
    this.rootView = rootView;
    this.question = question;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the page root, not parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.slider_item, parent, false);
    if (attachToParent) {
      // parent is dereferenced, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderItemBinding bind(@NonNull View rootView) {
    int id = R.id.question;
    TextView question = ViewBindings.findChildViewById(rootView, id);
    if (question == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout or this cast throws ClassCastException.
    return new SliderItemBinding((FrameLayout) rootView, question);
  }
}
