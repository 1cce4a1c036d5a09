/*
 * Holds typed references to the category screen's views: two recycler lists, a shimmer
 * placeholder, an empty-state text, counters and action buttons. inflate creates categories_layout
 * against an optional parent and hands the root to bind. bind checks ten ids in a fixed order and
 * stops at the first that is absent. The root is reached through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.chatgpt.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of categories_layout.xml, the category screen.
 */
public final class CategoriesLayoutBinding implements ViewBinding {
  /**
   * Private, so the root is only reached through getRoot; it is typed LinearLayout because bind
   * casts it to one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView catRecyclerView;

  @NonNull
  public final TextView emailGenerateBtn;

  @NonNull
  public final LinearLayout forYouSection;

  @NonNull
  public final RecyclerView foryouRecyclerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivChatHistory;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView tvCatCount;

  @NonNull
  public final TextView tvChangeInterest;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private CategoriesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView catRecyclerView, @NonNull TextView emailGenerateBtn,
      @NonNull LinearLayout forYouSection, @NonNull RecyclerView foryouRecyclerView,
      @NonNull ImageView ivBack, @NonNull TextView ivChatHistory, @NonNull TextView noDataFound,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView tvCatCount,
      @NonNull TextView tvChangeInterest) {
    this.rootView = rootView;
    this.catRecyclerView = catRecyclerView;
    this.emailGenerateBtn = emailGenerateBtn;
    this.forYouSection = forYouSection;
    this.foryouRecyclerView = foryouRecyclerView;
    this.ivBack = ivBack;
    this.ivChatHistory = ivChatHistory;
    this.noDataFound = noDataFound;
    this.shimmerLayout = shimmerLayout;
    this.tvCatCount = tvCatCount;
    this.tvChangeInterest = tvChangeInterest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params are generated for the root, but attaching is left
    // to the next step.
    View root = inflater.inflate(R.layout.categories_layout, parent, false);
    // attachToParent may be true only with a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesLayoutBinding bind(@NonNull View rootView) {
    // Each lookup first writes its id here, so after a break this names the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If tv_cat_count and no_data_found
      // were both absent, the error would name no_data_found, the earlier one.
      id = R.id.cat_recycler_view;
      RecyclerView catRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (catRecyclerView == null) {
        break missingId;
      }

      id = R.id.email_generate_btn;
      TextView emailGenerateBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailGenerateBtn == null) {
        break missingId;
      }

      id = R.id.for_you_section;
      LinearLayout forYouSection = ViewBindings.findChildViewById(rootView, id);
      if (forYouSection == null) {
        break missingId;
      }

      id = R.id.foryouRecyclerView;
      RecyclerView foryouRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (foryouRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_chat_history;
      TextView ivChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivChatHistory == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      TextView noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tv_cat_count;
      TextView tvCatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCatCount == null) {
        break missingId;
      }

      id = R.id.tv_change_interest;
      TextView tvChangeInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeInterest == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root element of another type fails here with a
      // ClassCastException.
      return new CategoriesLayoutBinding((LinearLayout) rootView, catRecyclerView, emailGenerateBtn,
          forYouSection, foryouRecyclerView, ivBack, ivChatHistory, noDataFound, shimmerLayout,
          tvCatCount, tvChangeInterest);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
