/*
 * Holds typed references to the free chat screen: the question field, send and input buttons, the
 * message list, two containers, and a nested binding for the included prefix_chat_ques layout.
 * inflate builds fragment_chat and optionally attaches it, and bind resolves nine ids in a fixed
 * order. The nested binding is made from the view found under prefix_chat_ques, so that outer
 * lookup must succeed before PrefixChatQuesBinding.bind is called.
 */
package com.example.chatgpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.chatgpt.R;

/**
 * Views of fragment_chat.xml, the free chat screen.
 */
public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final TextView llGoClick;

  @NonNull
  public final RecyclerView messageRecyclerView;

  @NonNull
  public final TextView mgScan;

  @NonNull
  public final TextView mgVoice;

  @NonNull
  public final TextView micSearch;

  /**
   * A nested binding rather than a view, so the included layout's own children are reached through
   * it.
   */
  @NonNull
  public final PrefixChatQuesBinding prefixChatQues;

  @NonNull
  public final LinearLayout rlContainer;

  @NonNull
  public final LinearLayout rlTop;

  private FragmentChatBinding(@NonNull LinearLayout rootView, @NonNull EditText etQuestion,
      @NonNull TextView llGoClick, @NonNull RecyclerView messageRecyclerView,
      @NonNull TextView mgScan, @NonNull TextView mgVoice, @NonNull TextView micSearch,
      @NonNull PrefixChatQuesBinding prefixChatQues, @NonNull LinearLayout rlContainer,
      @NonNull LinearLayout rlTop) {
    this.rootView = rootView;
    this.etQuestion = etQuestion;
    this.llGoClick = llGoClick;
    this.messageRecyclerView = messageRecyclerView;
    this.mgScan = mgScan;
    this.mgVoice = mgVoice;
    this.micSearch = micSearch;
    this.prefixChatQues = prefixChatQues;
    this.rlContainer = rlContainer;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the failure path can report it.
    int id;
    missingId: {
      id = R.id.et_question;
      EditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.ll_go_click;
      TextView llGoClick = ViewBindings.findChildViewById(rootView, id);
      if (llGoClick == null) {
        break missingId;
      }

      id = R.id.messageRecyclerView;
      RecyclerView messageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messageRecyclerView == null) {
        break missingId;
      }

      id = R.id.mg_scan;
      TextView mgScan = ViewBindings.findChildViewById(rootView, id);
      if (mgScan == null) {
        break missingId;
      }

      id = R.id.mg_voice;
      TextView mgVoice = ViewBindings.findChildViewById(rootView, id);
      if (mgVoice == null) {
        break missingId;
      }

      id = R.id.mic_search;
      TextView micSearch = ViewBindings.findChildViewById(rootView, id);
      if (micSearch == null) {
        break missingId;
      }

      // Found as a plain View and handed whole to PrefixChatQuesBinding.bind below.
      id = R.id.prefix_chat_ques;
      View prefixChatQues = ViewBindings.findChildViewById(rootView, id);
      if (prefixChatQues == null) {
        break missingId;
      }
      // Runs before rl_container and rl_top are checked, so the nested binding is built even when
      // a later lookup then fails.
      PrefixChatQuesBinding binding_prefixChatQues = PrefixChatQuesBinding.bind(prefixChatQues);

      id = R.id.rl_container;
      LinearLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_top;
      LinearLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // Only reached after all nine lookups succeed; the root must be a LinearLayout for the cast.
      return new FragmentChatBinding((LinearLayout) rootView, etQuestion, llGoClick,
          messageRecyclerView, mgScan, mgVoice, micSearch, binding_prefixChatQues, rlContainer,
          rlTop);
    }
    // Example: if mg_voice is absent, id still holds mg_voice, so the message names it and no
    // later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
