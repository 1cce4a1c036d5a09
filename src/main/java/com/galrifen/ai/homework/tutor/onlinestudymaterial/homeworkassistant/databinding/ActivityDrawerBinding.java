/*
 * Gives typed access to the drawer layout's views so callers avoid repeated lookups. inflate
 * builds a detached tree from the activity_drawer layout and passes it to bind, and a caller that
 * already holds an inflated tree may call bind directly. bind finds ten required children in a
 * fixed order. It returns a binding only if all of them exist, and otherwise throws naming the
 * first absent id. The fields are final, so a binding always refers to the single tree it was
 * built from.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the drawer menu (activity_drawer).
 */
public final class ActivityDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final LinearLayout llAboutsus;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llMoreApps;

  @NonNull
  public final LinearLayout llPremium;

  @NonNull
  public final LinearLayout llRateUs;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout lllanguage;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtLangName;

  public ActivityDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout banner,
      @NonNull LinearLayout llAboutsus,
      @NonNull LinearLayout llFeedback,
      @NonNull LinearLayout llMoreApps,
      @NonNull LinearLayout llPremium,
      @NonNull LinearLayout llRateUs,
      @NonNull LinearLayout llShare,
      @NonNull LinearLayout lllanguage,
      @NonNull MaterialToolbar toolbar,
      @NonNull TextView txtLangName) {
    this.rootView = rootView;
    this.banner = banner;
    this.llAboutsus = llAboutsus;
    this.llFeedback = llFeedback;
    this.llMoreApps = llMoreApps;
    this.llPremium = llPremium;
    this.llRateUs = llRateUs;
    this.llShare = llShare;
    this.lllanguage = lllanguage;
    this.toolbar = toolbar;
    this.txtLangName = txtLangName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the tree unattached, so the caller must attach
    // getRoot itself, for instance through setContentView.
    return bind(inflater.inflate(R.layout.activity_drawer, null, false));
  }

  @NonNull
  public static ActivityDrawerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was missing.
    int id;
    // Any failed lookup breaks to the throw below, so reaching the return means every child was
    // found. With banner present and llAboutsus absent, id ends as R.id.llAboutsus and the later
    // lookups are skipped.
    missingId: {
      id = R.id.banner;
      LinearLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.llAboutsus;
      LinearLayout llAboutsus = ViewBindings.findChildViewById(rootView, id);
      if (llAboutsus == null) {
        break missingId;
      }

      id = R.id.llFeedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.llMoreApps;
      LinearLayout llMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (llMoreApps == null) {
        break missingId;
      }

      id = R.id.llPremium;
      LinearLayout llPremium = ViewBindings.findChildViewById(rootView, id);
      if (llPremium == null) {
        break missingId;
      }

      id = R.id.llRateUs;
      LinearLayout llRateUs = ViewBindings.findChildViewById(rootView, id);
      if (llRateUs == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.lllanguage;
      LinearLayout lllanguage = ViewBindings.findChildViewById(rootView, id);
      if (lllanguage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtLangName;
      TextView txtLangName = ViewBindings.findChildViewById(rootView, id);
      if (txtLangName == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root that is not a LinearLayout
      // fails here with ClassCastException instead.
      return new ActivityDrawerBinding((LinearLayout) rootView, banner, llAboutsus, llFeedback,
          llMoreApps, llPremium, llRateUs, llShare, lllanguage, toolbar, txtLangName);
    }
    // getResourceName turns the number into its full name, of the form package:id/entry, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
