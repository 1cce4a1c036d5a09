/*
 * Gives typed access to the history screen's views: twelve required children under a LinearLayout
 * root. inflate creates a detached tree from the activity_history layout and hands it to bind.
 * bind checks each child in declaration order and builds the binding only when none is absent; a
 * missing one ends the search and raises an exception naming it. The binding only holds
 * references, so showing, hiding or filling these views is left to the caller.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the history screen (activity_history).
 */
public final class ActivityHistoryBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot. It is declared as LinearLayout to match
   * the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final ProgressBar animationView;

  @NonNull
  public final TextView clearChat;

  /**
   * The binding sets neither an adapter nor a layout manager on this RecyclerView, so the caller
   * must supply both before it shows any items.
   */
  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final TextView noItemFound;

  @NonNull
  public final CheckBox selectAllCheckBox;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final TextView selectedCountText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView totalHistoryText;

  @NonNull
  public final TextView viewDelete;

  @NonNull
  public final TextView viewItems;

  /**
   * Accepts any views without checking them; only bind guarantees they are non-null and come from
   * the same tree.
   */
  public ActivityHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adContainer,
      @NonNull ProgressBar animationView,
      @NonNull TextView clearChat,
      @NonNull RecyclerView historyRecyclerView,
      @NonNull TextView noItemFound,
      @NonNull CheckBox selectAllCheckBox,
      @NonNull TextView selectAllText,
      @NonNull TextView selectedCountText,
      @NonNull MaterialToolbar toolbar,
      @NonNull TextView totalHistoryText,
      @NonNull TextView viewDelete,
      @NonNull TextView viewItems) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.animationView = animationView;
    this.clearChat = clearChat;
    this.historyRecyclerView = historyRecyclerView;
    this.noItemFound = noItemFound;
    this.selectAllCheckBox = selectAllCheckBox;
    this.selectAllText = selectAllText;
    this.selectedCountText = selectedCountText;
    this.toolbar = toolbar;
    this.totalHistoryText = totalHistoryText;
    this.viewDelete = viewDelete;
    this.viewItems = viewItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent does not attach the tree, so the caller attaches getRoot
    // afterwards.
    return bind(inflater.inflate(R.layout.activity_history, null, false));
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block used as a jump target. Each null lookup leaves id set to the id it tried and
    // breaks to the throw, so only the first missing view is reported even if several are absent.
    missingId: {
      id = R.id.adContainer;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.animationView;
      ProgressBar animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.clearChat;
      TextView clearChat = ViewBindings.findChildViewById(rootView, id);
      if (clearChat == null) {
        break missingId;
      }

      id = R.id.historyRecyclerView;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.noItemFound;
      TextView noItemFound = ViewBindings.findChildViewById(rootView, id);
      if (noItemFound == null) {
        break missingId;
      }

      id = R.id.selectAllCheckBox;
      CheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.selectAllText;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.selectedCountText;
      TextView selectedCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalHistoryText;
      TextView totalHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (totalHistoryText == null) {
        break missingId;
      }

      id = R.id.viewDelete;
      TextView viewDelete = ViewBindings.findChildViewById(rootView, id);
      if (viewDelete == null) {
        break missingId;
      }

      // This is the last required lookup. If viewItems is the only absent view, all eleven earlier
      // lookups succeed and the message names viewItems.
      id = R.id.viewItems;
      TextView viewItems = ViewBindings.findChildViewById(rootView, id);
      if (viewItems == null) {
        break missingId;
      }

      // Reached only when all twelve children exist. Casting rootView assumes the layout's root is
      // a LinearLayout; otherwise it throws ClassCastException.
      return new ActivityHistoryBinding((LinearLayout) rootView, adContainer, animationView,
          clearChat, historyRecyclerView, noItemFound, selectAllCheckBox, selectAllText,
          selectedCountText, toolbar, totalHistoryText, viewDelete, viewItems);
    }
    // Converts the numeric id to its resource name, so the exception text reads like Missing
    // required view with ID: package:id/clearChat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
