/*
 * Turns an inflated tutorial layout into typed references for its dots indicator, next button and
 * ViewPager under a LinearLayout root. inflate builds the layout without a parent and hands it to
 * bind. bind looks up each child by id in a fixed order and throws on the first one it cannot
 * find. The constructor only stores what bind found.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * The tutorial's pages with their dots and the button that moves on (activity_tutorial_pages).
 */
public final class ActivityTutorialPagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ViewPager viewPager;

  public ActivityTutorialPagesBinding(@NonNull LinearLayout rootView,
      @NonNull DotsIndicator dotsIndicator, @NonNull Button nextButton,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.nextButton = nextButton;
    this.viewPager = viewPager;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialPagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated root comes back unattached and the
    // caller places it.
    return bind(inflater.inflate(R.layout.activity_tutorial_pages, null, false));
  }

  @NonNull
  public static ActivityTutorialPagesBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block, and id then still holds the id being
    // searched, so the message names that view; later views are not looked up.
    missingId: {
      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityTutorialPagesBinding((LinearLayout) rootView, dotsIndicator, nextButton,
          viewPager);
    }
    // getResourceName turns the numeric id into its resource name, so the exception text
    // identifies the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
