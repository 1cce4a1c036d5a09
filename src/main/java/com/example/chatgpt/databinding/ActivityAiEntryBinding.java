/*
 * Holds typed references to the AI entry screen's views and builds them from an inflated layout.
 * inflate creates activity_ai_entry with no parent and passes the result to bind. bind looks up
 * each required id in turn and throws a NullPointerException naming the first one it cannot find.
 */
package com.example.chatgpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.chatgpt.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * The AI assistant's frame (activity_ai_entry): toolbar with its tab icon, the nav host, and the
 * bottom bar.
 */
public final class ActivityAiEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Public, so callers may also assemble an instance from views they already hold.
   */
  public ActivityAiEntryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull ImageView tabIcon, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.tabIcon = tabIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the root element are not turned into layout params
    // until the view is added to a container.
    return bind(inflater.inflate(R.layout.activity_ai_entry, null, false));
  }

  @NonNull
  public static ActivityAiEntryBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the failure path below can name the one that was missing.
    int id;
    missingId: {
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.tabIcon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAiEntryBinding((LinearLayout) rootView, bottomBar, tabIcon, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
