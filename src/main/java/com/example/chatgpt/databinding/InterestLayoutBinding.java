/*
 * Binds the interest picker's views: a button, a back image, a progress bar and two chip groups.
 * inflate creates interest_layout and passes its root to bind. bind checks the five child ids in
 * order and throws on the first one absent, naming it.
 */
package com.example.chatgpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.chatgpt.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Views of interest_layout.xml, the interest picker.
 */
public final class InterestLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView interestBtn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar loader;

  /**
   * Typed as ChipGroup, so a subclass such as MultiSelectChipGroup placed here is reached through
   * this field only by a cast, for example to read its selectedChips.
   */
  @NonNull
  public final ChipGroup multiSelectChipGroup;

  /**
   * A second, separate group; each ChipGroup keeps its own checked chips, so selections here are
   * apart from multiSelectChipGroup.
   */
  @NonNull
  public final ChipGroup multiSelectChipGroupother;

  private InterestLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView interestBtn,
      @NonNull ImageView ivBack, @NonNull ProgressBar loader,
      @NonNull ChipGroup multiSelectChipGroup, @NonNull ChipGroup multiSelectChipGroupother) {
    this.rootView = rootView;
    this.interestBtn = interestBtn;
    this.ivBack = ivBack;
    this.loader = loader;
    this.multiSelectChipGroup = multiSelectChipGroup;
    this.multiSelectChipGroupother = multiSelectChipGroupother;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false and attaches afterwards, so the returned binding always
   * wraps the layout's own root; a true flag with a null parent throws at addView.
   */
  @NonNull
  public static InterestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.interest_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it names the first id that was not found.
    int id;
    missingId: {
      id = R.id.interest_btn;
      TextView interestBtn = ViewBindings.findChildViewById(rootView, id);
      if (interestBtn == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.multi_select_chip_group;
      ChipGroup multiSelectChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectChipGroup == null) {
        break missingId;
      }

      id = R.id.multi_select_chip_groupother;
      ChipGroup multiSelectChipGroupother = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectChipGroupother == null) {
        break missingId;
      }

      // Every child exists here; the root cast throws if the layout's root is not a LinearLayout.
      return new InterestLayoutBinding((LinearLayout) rootView, interestBtn, ivBack, loader,
          multiSelectChipGroup, multiSelectChipGroupother);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
