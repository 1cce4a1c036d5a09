/*
 * Holds the question list screen's views under a ConstraintLayout root: a generate button, a list,
 * a no-data text and a shimmer placeholder. It has no bind or inflate, so instances exist only
 * where a caller passes the views in itself.
 */
package com.example.chatgpt.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of question_layout.xml. QuestionFragment finds the views itself and calls the constructor.
 */
public final class QuestionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emailGenerateBtn;

  @NonNull
  public final RecyclerView foryouRecyclerView;

  @NonNull
  public final AppCompatTextView noDataFound;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  public QuestionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView emailGenerateBtn, @NonNull RecyclerView foryouRecyclerView,
      @NonNull FrameLayout llEmailGenerateBtnContainer, @NonNull AppCompatTextView noDataFound,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.emailGenerateBtn = emailGenerateBtn;
    this.foryouRecyclerView = foryouRecyclerView;
    this.noDataFound = noDataFound;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
