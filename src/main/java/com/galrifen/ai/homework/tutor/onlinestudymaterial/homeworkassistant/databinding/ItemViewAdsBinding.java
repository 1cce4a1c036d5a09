package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root layout and the adsContainer inside it; getRoot returns the root layout.
 */
public final class ItemViewAdsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat adsContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  public ItemViewAdsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayoutCompat adsContainer) {
    this.rootLayout = rootLayout;
    this.adsContainer = adsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
