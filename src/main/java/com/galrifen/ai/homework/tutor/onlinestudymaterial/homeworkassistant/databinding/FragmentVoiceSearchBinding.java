/*
 * Binds the voice search page's five views and its LinearLayout root into one final holder. Unlike
 * the result page's binding, inflate takes a parent. The layout is always inflated with
 * attachToParent false, so the parent only supplies layout params, and the root is added by hand
 * when asked. bind then resolves the views in a fixed order. Through the missingId label, it turns
 * the first absent one into a NullPointerException naming its resource.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R;

/**
 * Views of the voice search page (fragment_voice_search).
 */
public final class FragmentVoiceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button crossIcon;

  @NonNull
  public final TextView detectedText;

  @NonNull
  public final TextView startListening;

  @NonNull
  public final Button tapToRecord;

  @NonNull
  public final VideoView videoView;

  public FragmentVoiceSearchBinding(@NonNull LinearLayout rootView,
      @NonNull Button crossIcon,
      @NonNull TextView detectedText,
      @NonNull TextView startListening,
      @NonNull Button tapToRecord,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.crossIcon = crossIcon;
    this.detectedText = detectedText;
    this.startListening = startListening;
    this.tapToRecord = tapToRecord;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps one path for both cases, and the
    // value handed to bind is always the inflated root, never the parent.
    View root = inflater.inflate(R.layout.fragment_voice_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.crossIcon;
      Button crossIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossIcon == null) {
        break missingId;
      }

      id = R.id.detectedText;
      TextView detectedText = ViewBindings.findChildViewById(rootView, id);
      if (detectedText == null) {
        break missingId;
      }

      id = R.id.startListening;
      TextView startListening = ViewBindings.findChildViewById(rootView, id);
      if (startListening == null) {
        break missingId;
      }

      id = R.id.tapToRecord;
      Button tapToRecord = ViewBindings.findChildViewById(rootView, id);
      if (tapToRecord == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The constructor receives the views in the same order bind resolved them, and rootView
      // itself becomes the binding's root.
      return new FragmentVoiceSearchBinding((LinearLayout) rootView, crossIcon, detectedText,
          startListening, tapToRecord, videoView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
