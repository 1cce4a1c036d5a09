/*
 * Binds a layout with a ConstraintLayout root and one LinearLayoutCompat ads container. inflate
 * creates the view against parent, adds it when asked, then lets bind find the container or throw
 * if it is absent.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R;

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

  @NonNull
  public static ItemViewAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params with attachToRoot false, so inflate returns the new
    // root itself rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_view_ads, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so passing attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewAdsBinding bind(@NonNull View rootView) {
    int id = R.id.adsContainer;
    LinearLayoutCompat adsContainer = ViewBindings.findChildViewById(rootView, id);
    if (adsContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
    return new ItemViewAdsBinding((ConstraintLayout) rootView, adsContainer);
  }
}
