/*
 * Final references to the language screen's views: the root ConstraintLayout, a banner container,
 * the language list, a select-language bar, the toolbar and a plain view. The constructor only
 * stores the six views it receives, all non-null, and does no inflation or lookup of its own.
 * getRoot returns the stored ConstraintLayout, which is the view to pass to setContentView.
 */
package com.application.appsrc.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the language screen (activity_language); LanguageActivity looks them up itself.
 */
public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final RecyclerView languageRecyclerView;

  @NonNull
  public final LinearLayoutCompat selectLanguage;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View view1;

  public ActivityLanguageBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout adsbanner,
      @NonNull RecyclerView languageRecyclerView, @NonNull LinearLayoutCompat selectLanguage,
      @NonNull MaterialToolbar toolbar, @NonNull View view1) {
    this.rootView = root;
    this.adsbanner = adsbanner;
    this.languageRecyclerView = languageRecyclerView;
    this.selectLanguage = selectLanguage;
    this.toolbar = toolbar;
    this.view1 = view1;
  }

  /**
   * The same stored root comes back on every call; no new view is created.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
