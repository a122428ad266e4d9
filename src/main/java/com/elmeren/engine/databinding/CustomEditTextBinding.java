/*
 * Wraps the custom_edit_text layout so callers reach its seven child views through typed fields
 * instead of repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind can also be called on a view that is already inflated. It looks up every child by ID
 * and builds the object only when all seven are found. An instance holds only final references,
 * set once in the constructor.
 */
package com.elmeren.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmeren.engine.R;

public final class CustomEditTextBinding implements ViewBinding {
  /**
   * Same view that bind received, cast to RelativeLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TextView tvGetVerificationCode;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvTitle;

  private CustomEditTextBinding(@NonNull RelativeLayout rootView, @NonNull EditText editText,
      @NonNull ImageView ivEye, @NonNull View line, @NonNull RelativeLayout rlRight,
      @NonNull TextView tvGetVerificationCode, @NonNull TextView tvPrompt,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editText = editText;
    this.ivEye = ivEye;
    this.line = line;
    this.rlRight = rlRight;
    this.tvGetVerificationCode = tvGetVerificationCode;
    this.tvPrompt = tvPrompt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout parameters from, so the root's
    // layout attributes in the XML are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because passing true would make the inflater return the parent
    // rather than the layout root, and bind would then search from the wrong view; the parent is
    // still used to create matching layout parameters.
    View root = inflater.inflate(R.layout.custom_edit_text, parent, false);
    // Callers must supply a non-null parent whenever attachToParent is true, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEditTextBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw, while a complete set
    // returns from inside it; if iv_eye is absent, the message reads "Missing required view with
    // ID: ivEye", naming the field rather than the resource ID.
    missingId: {
      missingId = "editText";
      EditText editText = rootView.findViewById(R.id.editText);
      if (editText == null) {
        break missingId;
      }

      missingId = "ivEye";
      ImageView ivEye = rootView.findViewById(R.id.iv_eye);
      if (ivEye == null) {
        break missingId;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "rlRight";
      RelativeLayout rlRight = rootView.findViewById(R.id.rl_right);
      if (rlRight == null) {
        break missingId;
      }

      missingId = "tvGetVerificationCode";
      TextView tvGetVerificationCode = rootView.findViewById(R.id.tvGetVerificationCode);
      if (tvGetVerificationCode == null) {
        break missingId;
      }

      missingId = "tvPrompt";
      TextView tvPrompt = rootView.findViewById(R.id.tvPrompt);
      if (tvPrompt == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new CustomEditTextBinding((RelativeLayout) rootView, editText, ivEye, line, rlRight,
          tvGetVerificationCode, tvPrompt, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
