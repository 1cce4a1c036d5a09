/*
 * Final references to one language row's views: the name text, an icon, the selection checkbox and
 * an inner container, along with the row's root. The constructor only stores the five non-null
 * views it receives. A ViewHolder built on this binding uses getRoot, the root ConstraintLayout,
 * as its item view.
 */
package com.application.appsrc.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one language row (language_item_layout); LanguageActivity looks them up itself.
 */
public final class LanguageItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countyName;

  @NonNull
  public final ImageView isLangIcon;

  @NonNull
  public final AppCompatCheckBox isLanguageSelected;

  @NonNull
  public final LinearLayout llContainer;

  public LanguageItemLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView countyName, @NonNull ImageView isLangIcon,
      @NonNull AppCompatCheckBox isLanguageSelected, @NonNull LinearLayout llContainer) {
    this.rootView = root;
    this.countyName = countyName;
    this.isLangIcon = isLangIcon;
    this.isLanguageSelected = isLanguageSelected;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
