/*
 * Holds typed references to the free-limit prompt's title and subtitle and its three choices:
 * cancel, do it later and get premium. inflate builds chat_premium_prompt and optionally adds it
 * to a parent. bind then checks the five ids in order and throws a NullPointerException that names
 * the first missing one.
 */
package com.example.chatgpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.chatgpt.R;

/**
 * Views of chat_premium_prompt.xml, the free-limit prompt.
 */
public final class ChatPremiumPromptBinding implements ViewBinding {
  /**
   * A FrameLayout, matching the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView dialogSubTitle;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView doItLater;

  @NonNull
  public final TextView getPremium;

  private ChatPremiumPromptBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull TextView dialogSubTitle, @NonNull TextView dialogTitle, @NonNull TextView doItLater,
      @NonNull TextView getPremium) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.dialogSubTitle = dialogSubTitle;
    this.dialogTitle = dialogTitle;
    this.doItLater = doItLater;
    this.getPremium = getPremium;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPremiumPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_premium_prompt, parent, false);
    // Attaching happens after inflation, and only with a non-null parent, so the same bind path
    // serves both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPremiumPromptBinding bind(@NonNull View rootView) {
    // Updated before each lookup. If do_it_later is missing, the block breaks with this still set
    // to do_it_later, and the message names it.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialog_sub_title;
      TextView dialogSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.do_it_later;
      TextView doItLater = ViewBindings.findChildViewById(rootView, id);
      if (doItLater == null) {
        break missingId;
      }

      id = R.id.get_premium;
      TextView getPremium = ViewBindings.findChildViewById(rootView, id);
      if (getPremium == null) {
        break missingId;
      }

      // Reached only when all five views were found; a root that is not a FrameLayout throws
      // ClassCastException.
      return new ChatPremiumPromptBinding((FrameLayout) rootView, cancel, dialogSubTitle,
          dialogTitle, doItLater, getPremium);
    }
    // The error text is built from the id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
