/*
 * Binds the starter panel's views: a question input, a generate button, a progress bar, and three
 * rows of suggested questions, each a container with a text. Only bind builds it, from a view
 * already inflated elsewhere. bind checks nine child ids in field order and throws on the first
 * one absent, naming it.
 */
package com.example.chatgpt.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.chatgpt.R;

/**
 * Views of prefix_chat_ques.xml, the free chat's starter panel (included in fragment_chat.xml).
 */
public final class PrefixChatQuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTypeQues;

  @NonNull
  public final TextView generateAns;

  @NonNull
  public final ProgressBar loadingBox;

  /**
   * Each of the six row and text views is looked up on its own, so dropping any one of them from
   * the layout fails bind.
   */
  @NonNull
  public final LinearLayout llQues1;

  @NonNull
  public final LinearLayout llQues2;

  @NonNull
  public final LinearLayout llQues3;

  @NonNull
  public final TextView txtQues1;

  @NonNull
  public final TextView txtQues2;

  @NonNull
  public final TextView txtQues3;

  private PrefixChatQuesBinding(@NonNull LinearLayout rootView, @NonNull EditText etTypeQues,
      @NonNull TextView generateAns, @NonNull ProgressBar loadingBox, @NonNull LinearLayout llQues1,
      @NonNull LinearLayout llQues2, @NonNull LinearLayout llQues3, @NonNull TextView txtQues1,
      @NonNull TextView txtQues2, @NonNull TextView txtQues3) {
    this.rootView = rootView;
    this.etTypeQues = etTypeQues;
    this.generateAns = generateAns;
    this.loadingBox = loadingBox;
    this.llQues1 = llQues1;
    this.llQues2 = llQues2;
    this.llQues3 = llQues3;
    this.txtQues1 = txtQues1;
    this.txtQues2 = txtQues2;
    this.txtQues3 = txtQues3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the panel's own root: the lookups search its descendants, and the final cast
   * requires a LinearLayout.
   */
  @NonNull
  public static PrefixChatQuesBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so the error after a break names the missing one, e.g. ll_ques2
    // when the first four lookups succeed and that one fails.
    int id;
    missingId: {
      id = R.id.et_type_ques;
      EditText etTypeQues = ViewBindings.findChildViewById(rootView, id);
      if (etTypeQues == null) {
        break missingId;
      }

      id = R.id.generate_ans;
      TextView generateAns = ViewBindings.findChildViewById(rootView, id);
      if (generateAns == null) {
        break missingId;
      }

      id = R.id.loading_box;
      ProgressBar loadingBox = ViewBindings.findChildViewById(rootView, id);
      if (loadingBox == null) {
        break missingId;
      }

      id = R.id.ll_ques1;
      LinearLayout llQues1 = ViewBindings.findChildViewById(rootView, id);
      if (llQues1 == null) {
        break missingId;
      }

      id = R.id.ll_ques2;
      LinearLayout llQues2 = ViewBindings.findChildViewById(rootView, id);
      if (llQues2 == null) {
        break missingId;
      }

      id = R.id.ll_ques3;
      LinearLayout llQues3 = ViewBindings.findChildViewById(rootView, id);
      if (llQues3 == null) {
        break missingId;
      }

      id = R.id.txt_ques1;
      TextView txtQues1 = ViewBindings.findChildViewById(rootView, id);
      if (txtQues1 == null) {
        break missingId;
      }

      id = R.id.txt_ques2;
      TextView txtQues2 = ViewBindings.findChildViewById(rootView, id);
      if (txtQues2 == null) {
        break missingId;
      }

      id = R.id.txt_ques3;
      TextView txtQues3 = ViewBindings.findChildViewById(rootView, id);
      if (txtQues3 == null) {
        break missingId;
      }

      // Reached only when all nine views were found.
      return new PrefixChatQuesBinding((LinearLayout) rootView, etTypeQues, generateAns, loadingBox,
          llQues1, llQues2, llQues3, txtQues1, txtQues2, txtQues3);
    }
    // The name comes from the resources of rootView's context, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
