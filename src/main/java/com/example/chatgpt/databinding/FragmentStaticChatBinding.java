/*
 * Binds the three views of the ready-made prompt layout, a back image and two text views, and only
 * bind builds it. bind looks up iv_back, ll_go_click and messageText in that order and throws on
 * the first one absent, naming its id.
 */
package com.example.chatgpt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.chatgpt.R;

/**
 * Views of fragment_static_chat.xml, a ready-made prompt.
 */
public final class FragmentStaticChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView llGoClick;

  @NonNull
  public final TextView messageText;

  /**
   * Private; bind passes only views it has already checked for null.
   */
  private FragmentStaticChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView llGoClick, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llGoClick = llGoClick;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStaticChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_go_click;
      TextView llGoClick = ViewBindings.findChildViewById(rootView, id);
      if (llGoClick == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded; the root must also be a LinearLayout or
      // this cast throws.
      return new FragmentStaticChatBinding((LinearLayout) rootView, ivBack, llGoClick, messageText);
    }
    // id still holds the failed lookup's id here, e.g. ll_go_click when iv_back was found and that
    // one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
