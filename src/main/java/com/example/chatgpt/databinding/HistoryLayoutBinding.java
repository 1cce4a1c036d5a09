/*
 * Binds the saved-answers layout: a list, an empty-state text, delete controls, a title and a back
 * image. inflate creates the layout from history_layout and hands its root to bind. bind checks
 * eight child ids in field order and throws on the first one absent, naming it. getRoot returns
 * that same root, typed as LinearLayout.
 */
package com.example.chatgpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.chatgpt.R;

/**
 * Views of history_layout.xml, the saved answers screen.
 */
public final class HistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView delete;

  @NonNull
  public final LinearLayout deleteButton;

  @NonNull
  public final TextView deleteText;

  /**
   * Found by id only; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView foryouRecyclerView;

  @NonNull
  public final TextView historyNotFound;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  private HistoryLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView delete, @NonNull LinearLayout deleteButton, @NonNull TextView deleteText,
      @NonNull RecyclerView foryouRecyclerView, @NonNull TextView historyNotFound,
      @NonNull ImageView ivBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.delete = delete;
    this.deleteButton = deleteButton;
    this.deleteText = deleteText;
    this.foryouRecyclerView = foryouRecyclerView;
    this.historyNotFound = historyNotFound;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only while attachToParent is false; with true and a null parent, addView
   * throws a NullPointerException.
   */
  @NonNull
  public static HistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching is left false.
    // With true, inflate would return the parent instead of the layout's root, and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.history_layout, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating has the same effect as letting inflate attach, while
      // root still points at the layout itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the missing view for the error.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_button;
      LinearLayout deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.foryouRecyclerView;
      RecyclerView foryouRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (foryouRecyclerView == null) {
        break missingId;
      }

      id = R.id.history_not_found;
      TextView historyNotFound = ViewBindings.findChildViewById(rootView, id);
      if (historyNotFound == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view; the cast assumes the layout's root is
      // a LinearLayout.
      return new HistoryLayoutBinding((LinearLayout) rootView, container, delete, deleteButton,
          deleteText, foryouRecyclerView, historyNotFound, ivBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
