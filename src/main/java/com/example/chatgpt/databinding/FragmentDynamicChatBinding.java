/*
 * Holds typed references to the fill-in questionnaire: a question field, back and refresh
 * controls, go and submit buttons, a message list and text, and the submit container. Only bind is
 * offered, with no inflate, so callers inflate the layout themselves and pass its root in. bind
 * checks eight ids in order and throws a NullPointerException naming the first one absent.
 */
package com.example.chatgpt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.chatgpt.R;

/**
 * Views of fragment_dynamic_chat.xml, the fill-in questionnaire.
 */
public final class FragmentDynamicChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatEditText. The assignment in bind casts to it, so a view of another type
   * under this id throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etDynamicQuestion;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivRefresh;

  @NonNull
  public final TextView llGoClick;

  @NonNull
  public final TextView llSubmitAnswer;

  @NonNull
  public final RecyclerView messageRecyclerView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout rlSubmitContainer;

  /**
   * Private: the only way in is bind.
   */
  private FragmentDynamicChatBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etDynamicQuestion, @NonNull ImageView ivBack,
      @NonNull TextView ivRefresh, @NonNull TextView llGoClick, @NonNull TextView llSubmitAnswer,
      @NonNull RecyclerView messageRecyclerView, @NonNull TextView messageText,
      @NonNull LinearLayout rlSubmitContainer) {
    this.rootView = rootView;
    this.etDynamicQuestion = etDynamicQuestion;
    this.ivBack = ivBack;
    this.ivRefresh = ivRefresh;
    this.llGoClick = llGoClick;
    this.llSubmitAnswer = llSubmitAnswer;
    this.messageRecyclerView = messageRecyclerView;
    this.messageText = messageText;
    this.rlSubmitContainer = rlSubmitContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicChatBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, letting the failure path report the one that stopped
    // the search.
    int id;
    missingId: {
      id = R.id.et_dynamic_question;
      AppCompatEditText etDynamicQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etDynamicQuestion == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      TextView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_go_click;
      TextView llGoClick = ViewBindings.findChildViewById(rootView, id);
      if (llGoClick == null) {
        break missingId;
      }

      id = R.id.ll_submit_answer;
      TextView llSubmitAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llSubmitAnswer == null) {
        break missingId;
      }

      id = R.id.messageRecyclerView;
      RecyclerView messageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messageRecyclerView == null) {
        break missingId;
      }

      // Example: if messageText is missing, the break fires here and rl_submit_container is never
      // looked up.
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.rl_submit_container;
      LinearLayout rlSubmitContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSubmitContainer == null) {
        break missingId;
      }

      // All eight views exist; the root must also be a LinearLayout or this cast throws.
      return new FragmentDynamicChatBinding((LinearLayout) rootView, etDynamicQuestion, ivBack,
          ivRefresh, llGoClick, llSubmitAnswer, messageRecyclerView, messageText, rlSubmitContainer);
    }
    // The resource name, not the bare number, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
