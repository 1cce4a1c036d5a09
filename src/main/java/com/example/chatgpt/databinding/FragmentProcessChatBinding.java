/*
 * Holds the eleven views of the answer layout so callers reach them as typed fields instead of
 * looking each one up. Only bind builds an instance. It looks up the ten child ids in a fixed
 * order and stops at the first one that is absent, throwing a NullPointerException that names that
 * id. When all are present, it casts the given root to LinearLayout and passes everything to the
 * private constructor, and getRoot hands back that same root. No inflate method exists here, so
 * the caller must supply a view already inflated from the matching layout.
 */
package com.example.chatgpt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.chatgpt.R;
import com.example.chatgpt.utils.TypeWriterTextView;

/**
 * Views of fragment_process_chat.xml, the answer screen.
 */
public final class FragmentProcessChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView answerContainer;

  @NonNull
  public final TextView copyMessage;

  @NonNull
  public final LinearLayout copyShareContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView regenerateBtn;

  @NonNull
  public final TextView sendOnMailBtn;

  @NonNull
  public final TextView shareMessage;

  /**
   * This field uses the project's own TypeWriterTextView. findChildViewById casts to the declared
   * type, so a plain TextView under tv_answer would make bind fail with a ClassCastException
   * rather than the missing-id error.
   */
  @NonNull
  public final TypeWriterTextView tvAnswer;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Private, so the only instances come from bind, where every argument was checked for null
   * first.
   */
  private FragmentProcessChatBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView answerContainer, @NonNull TextView copyMessage,
      @NonNull LinearLayout copyShareContainer, @NonNull ImageView ivBack,
      @NonNull ProgressBar loadingView, @NonNull TextView regenerateBtn,
      @NonNull TextView sendOnMailBtn, @NonNull TextView shareMessage,
      @NonNull TypeWriterTextView tvAnswer, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.copyMessage = copyMessage;
    this.copyShareContainer = copyShareContainer;
    this.ivBack = ivBack;
    this.loadingView = loadingView;
    this.regenerateBtn = regenerateBtn;
    this.sendOnMailBtn = sendOnMailBtn;
    this.shareMessage = shareMessage;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProcessChatBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the id that was not found,
    // which the error message below reads.
    int id;
    missingId: {
      id = R.id.answer_container;
      ScrollView answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.copy_message;
      TextView copyMessage = ViewBindings.findChildViewById(rootView, id);
      if (copyMessage == null) {
        break missingId;
      }

      id = R.id.copy_share_container;
      LinearLayout copyShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (copyShareContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.regenerate_btn;
      TextView regenerateBtn = ViewBindings.findChildViewById(rootView, id);
      if (regenerateBtn == null) {
        break missingId;
      }

      id = R.id.send_on_mail_btn;
      TextView sendOnMailBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendOnMailBtn == null) {
        break missingId;
      }

      id = R.id.share_message;
      TextView shareMessage = ViewBindings.findChildViewById(rootView, id);
      if (shareMessage == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TypeWriterTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The root cast runs only after every child was found; a root that is not a LinearLayout
      // ends in a ClassCastException, not the missing-view error.
      return new FragmentProcessChatBinding((LinearLayout) rootView, answerContainer, copyMessage,
          copyShareContainer, ivBack, loadingView, regenerateBtn, sendOnMailBtn, shareMessage,
          tvAnswer, tvQuestion);
    }
    // getResourceName gives the package:type/entry form, so a missing copy_message yields a
    // message ending in id/copy_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
