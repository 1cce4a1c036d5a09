/*
 * Holds direct references to the six views of the recognised-text page and the LinearLayout at its
 * root. inflate builds the layout with no parent and passes it to bind. bind looks up each view by
 * id in a fixed order and stops at the first one that is absent. The missingId label sends every
 * failed lookup to one place, where id still holds the identifier being sought, so the exception
 * names exactly that view. The fields are final and set once by the constructor, so a binding
 * never changes after bind returns.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R;

/**
 * Views of the recognised-text page (fragment_result).
 */
public final class FragmentResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button askAi;

  @NonNull
  public final Button askAiForHistoryItem;

  @NonNull
  public final ImageView currentImage;

  @NonNull
  public final Button editImage;

  @NonNull
  public final EditText resultText;

  @NonNull
  public final Button retake;

  public FragmentResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button askAi,
      @NonNull Button askAiForHistoryItem,
      @NonNull ImageView currentImage,
      @NonNull Button editImage,
      @NonNull EditText resultText,
      @NonNull Button retake) {
    this.rootView = rootView;
    this.askAi = askAi;
    this.askAiForHistoryItem = askAiForHistoryItem;
    this.currentImage = currentImage;
    this.editImage = editImage;
    this.resultText = resultText;
    this.retake = retake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is not attached and gets no layout
    // params from a parent; the caller must add getRoot() to its own hierarchy.
    return bind(inflater.inflate(R.layout.fragment_result, null, false));
  }

  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.askAi;
      Button askAi = ViewBindings.findChildViewById(rootView, id);
      if (askAi == null) {
        break missingId;
      }

      id = R.id.askAiForHistoryItem;
      Button askAiForHistoryItem = ViewBindings.findChildViewById(rootView, id);
      if (askAiForHistoryItem == null) {
        break missingId;
      }

      id = R.id.currentImage;
      ImageView currentImage = ViewBindings.findChildViewById(rootView, id);
      if (currentImage == null) {
        break missingId;
      }

      id = R.id.editImage;
      Button editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.resultText;
      EditText resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.retake;
      Button retake = ViewBindings.findChildViewById(rootView, id);
      if (retake == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout; it runs
      // only after all six views were found.
      return new FragmentResultBinding((LinearLayout) rootView, askAi, askAiForHistoryItem,
          currentImage, editImage, resultText, retake);
    }
    // id is the last identifier assigned before the break. For example, it is R.id.editImage when
    // askAi, askAiForHistoryItem and currentImage were found but editImage was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
