/*
 * Binds the feedback dialog's twelve views: like, dislike, close and ok texts, a submit button,
 * two radio buttons with their group, and three containers. inflate builds prompt_feedback with no
 * parent and passes the root to bind. bind checks each id in field order and throws on the first
 * one absent, naming it. getRoot returns that root as a LinearLayout.
 */
package com.example.chatgpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.chatgpt.R;

/**
 * Views of prompt_feedback.xml, the answer feedback dialog.
 */
public final class PromptFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCross;

  @NonNull
  public final TextView btnDislike;

  @NonNull
  public final TextView btnLike;

  @NonNull
  public final TextView btnOk;

  /**
   * The only control typed as Button; since Button extends TextView, all five btn fields can still
   * be handled as TextViews.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout cl2;

  @NonNull
  public final LinearLayout clMain;

  @NonNull
  public final LinearLayout feedbackCompleted;

  /**
   * The two radio buttons and radioGroup are looked up separately by id; the binding does not
   * check that the buttons sit inside the group.
   */
  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textTitle;

  private PromptFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCross,
      @NonNull TextView btnDislike, @NonNull TextView btnLike, @NonNull TextView btnOk,
      @NonNull Button btnSubmit, @NonNull LinearLayout cl2, @NonNull LinearLayout clMain,
      @NonNull LinearLayout feedbackCompleted, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioGroup radioGroup, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnCross = btnCross;
    this.btnDislike = btnDislike;
    this.btnLike = btnLike;
    this.btnOk = btnOk;
    this.btnSubmit = btnSubmit;
    this.cl2 = cl2;
    this.clMain = clMain;
    this.feedbackCompleted = feedbackCompleted;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroup = radioGroup;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root's layout_ attributes from the XML get no LayoutParams, and
   * its size is settled by whatever container it is later added to.
   */
  @NonNull
  public static PromptFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the attach flag has no effect and inflate returns the layout's own root,
    // which bind requires.
    return bind(inflater.inflate(R.layout.prompt_feedback, null, false));
  }

  @NonNull
  public static PromptFeedbackBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break the error names the first missing view, e.g.
    // btn_ok when the first three were found.
    int id;
    missingId: {
      id = R.id.btn_cross;
      TextView btnCross = ViewBindings.findChildViewById(rootView, id);
      if (btnCross == null) {
        break missingId;
      }

      id = R.id.btn_dislike;
      TextView btnDislike = ViewBindings.findChildViewById(rootView, id);
      if (btnDislike == null) {
        break missingId;
      }

      id = R.id.btn_like;
      TextView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl2;
      LinearLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl_main;
      LinearLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.feedback_completed;
      LinearLayout feedbackCompleted = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCompleted == null) {
        break missingId;
      }

      id = R.id.radio_button1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radio_button2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view; the root cast throws if the layout's
      // root is not a LinearLayout.
      return new PromptFeedbackBinding((LinearLayout) rootView, btnCross, btnDislike, btnLike,
          btnOk, btnSubmit, cl2, clMain, feedbackCompleted, radioButton1, radioButton2, radioGroup,
          textTitle);
    }
    // getResourceName turns the int id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
