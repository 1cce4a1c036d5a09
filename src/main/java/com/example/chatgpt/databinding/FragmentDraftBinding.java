/*
 * Holds typed references to a saved answer's page: the question and answer texts, a back button,
 * and copy, delete, search and mail buttons. inflate builds fragment_draft and adds it to a parent
 * only on request. bind finds the seven ids in order and throws a NullPointerException that names
 * the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.chatgpt.R;

/**
 * Views of fragment_draft.xml, a saved answer.
 */
public final class FragmentDraftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyDraftBtn;

  @NonNull
  public final TextView deleteDraftBtn;

  /**
   * An ImageView, while the other controls here are TextViews.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView searchQuestion;

  @NonNull
  public final TextView sendOnMailBtn;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Private, so callers obtain instances only through inflate or bind.
   */
  private FragmentDraftBinding(@NonNull LinearLayout rootView, @NonNull TextView copyDraftBtn,
      @NonNull TextView deleteDraftBtn, @NonNull ImageView ivBack, @NonNull TextView searchQuestion,
      @NonNull TextView sendOnMailBtn, @NonNull TextView tvAnswer, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.copyDraftBtn = copyDraftBtn;
    this.deleteDraftBtn = deleteDraftBtn;
    this.ivBack = ivBack;
    this.searchQuestion = searchQuestion;
    this.sendOnMailBtn = sendOnMailBtn;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attaching waits for the check below.
    View root = inflater.inflate(R.layout.fragment_draft, parent, false);
    // A true flag needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftBinding bind(@NonNull View rootView) {
    // Receives each id before its lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.copy_draft_btn;
      TextView copyDraftBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyDraftBtn == null) {
        break missingId;
      }

      id = R.id.delete_draft_btn;
      TextView deleteDraftBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteDraftBtn == null) {
        break missingId;
      }

      // iv_back is also looked up by the category and questionnaire bindings; each binding
      // searches only under the root it is given.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.search_question;
      TextView searchQuestion = ViewBindings.findChildViewById(rootView, id);
      if (searchQuestion == null) {
        break missingId;
      }

      id = R.id.send_on_mail_btn;
      TextView sendOnMailBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendOnMailBtn == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Every view was found; the root must be a LinearLayout for this cast to pass.
      return new FragmentDraftBinding((LinearLayout) rootView, copyDraftBtn, deleteDraftBtn, ivBack,
          searchQuestion, sendOnMailBtn, tvAnswer, tvQuestion);
    }
    // Example: with tv_answer absent, id was last set to tv_answer, so the message names it and
    // tv_question is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
