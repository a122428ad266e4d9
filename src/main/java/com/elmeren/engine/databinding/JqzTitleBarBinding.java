/*
 * Binds the jqz_title_bar layout, a ConstraintLayout root holding a back button and a title text,
 * to typed fields. Both inflate overloads end in bind, which looks up the two children and fails
 * if either is absent. The instance keeps only these final references plus the root.
 */
package com.elmeren.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elmeren.engine.R;

public final class JqzTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivJqzTitleBarBack;

  @NonNull
  public final TextView tvJqzTitleBar;

  private JqzTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ivJqzTitleBarBack, @NonNull TextView tvJqzTitleBar) {
    this.rootView = rootView;
    this.ivJqzTitleBarBack = ivJqzTitleBarBack;
    this.tvJqzTitleBar = tvJqzTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JqzTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the title bar without a parent, so its root gets no container layout parameters until
    // it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JqzTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the inflater returns this layout's root; when attachToParent is true,
    // the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.jqz_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JqzTitleBarBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // The back button is checked first, so if both children are absent the message names
    // ivJqzTitleBarBack.
    missingId: {
      missingId = "ivJqzTitleBarBack";
      ImageButton ivJqzTitleBarBack = rootView.findViewById(R.id.iv_jqz_title_bar_back);
      if (ivJqzTitleBarBack == null) {
        break missingId;
      }

      missingId = "tvJqzTitleBar";
      TextView tvJqzTitleBar = rootView.findViewById(R.id.tv_jqz_title_bar);
      if (tvJqzTitleBar == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new JqzTitleBarBinding((ConstraintLayout) rootView, ivJqzTitleBarBack, tvJqzTitleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
