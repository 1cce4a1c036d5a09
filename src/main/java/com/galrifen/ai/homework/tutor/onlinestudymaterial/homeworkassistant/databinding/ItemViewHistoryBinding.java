/*
 * Binds one history row: a checkbox, date, time, title, image and the row's own LinearLayout.
 * inflate may take a parent, but only for its layout params, and adds the root to it only when
 * attachToParent is true. bind then resolves the children by id in a fixed order and fails on the
 * first absent one, naming it. itemLayout is the same object as rootView, so the row's outer
 * layout is reachable both under that name and through getRoot().
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R;

/**
 * Views of one history row (item_view_history); the root is itemLayout.
 */
public final class ItemViewHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  /**
   * Always the same object as rootView; bind never looks it up by id.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  public ItemViewHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox,
      @NonNull TextView date,
      @NonNull ImageView image,
      @NonNull LinearLayout itemLayout,
      @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.date = date;
    this.image = image;
    this.itemLayout = itemLayout;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The row's root is itself itemLayout, and findChildViewById searches only below rootView,
      // so the root is taken by cast instead of by lookup. A root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemViewHistoryBinding((LinearLayout) rootView, checkbox, date, image,
          itemLayout, time, title);
    }
    // Reached only from a break, so id is the identifier of the view that was missing. For
    // example, it is R.id.time when checkbox, date and image were present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
