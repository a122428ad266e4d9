/*
 * Gives typed access to the five child views of the dialog_confirm_cancel layout: title, content,
 * left and right text, and a dividing line. Inflation always goes through bind, which resolves
 * each child from the root in a fixed order. If any child is missing, it stops with an exception
 * naming the first absent one. Callers keep the returned object and read its public fields;
 * getRoot supplies the view to place in a dialog or container.
 */
package com.elmeren.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmeren.engine.R;

public final class DialogConfirmCancelBinding implements ViewBinding {
  /**
   * Outermost view of the layout, which must be a LinearLayout for bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is non-null once construction finishes, because bind builds the object only
   * after every lookup has returned a view.
   */
  @NonNull
  public final TextView tvDialogConfirmCancelContent;

  @NonNull
  public final TextView tvDialogConfirmCancelLeft;

  @NonNull
  public final TextView tvDialogConfirmCancelRight;

  @NonNull
  public final TextView tvDialogConfirmCancelTitle;

  @NonNull
  public final View viewDialogConfirmCancelLine;

  private DialogConfirmCancelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogConfirmCancelContent,
      @NonNull TextView tvDialogConfirmCancelLeft, @NonNull TextView tvDialogConfirmCancelRight,
      @NonNull TextView tvDialogConfirmCancelTitle, @NonNull View viewDialogConfirmCancelLine) {
    this.rootView = rootView;
    this.tvDialogConfirmCancelContent = tvDialogConfirmCancelContent;
    this.tvDialogConfirmCancelLeft = tvDialogConfirmCancelLeft;
    this.tvDialogConfirmCancelRight = tvDialogConfirmCancelRight;
    this.tvDialogConfirmCancelTitle = tvDialogConfirmCancelTitle;
    this.viewDialogConfirmCancelLine = viewDialogConfirmCancelLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout parameters; the caller attaches it
    // later, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root rather than the
    // parent, and bind searches from the right view.
    View root = inflater.inflate(R.layout.dialog_confirm_cancel, parent, false);
    // A null parent together with attachToParent true fails at addView, so the parent is required
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmCancelBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // Lookups run in declaration order, so when several views are absent only the first is
    // reported; if both the left and title views are missing, the message ends in
    // tvDialogConfirmCancelLeft.
    missingId: {
      missingId = "tvDialogConfirmCancelContent";
      // findViewById checks rootView and its descendants; a view found under this ID that is not a
      // TextView fails this assignment with ClassCastException instead of reaching the null check.
      TextView tvDialogConfirmCancelContent =
          rootView.findViewById(R.id.tv_dialog_confirm_cancel_content);
      if (tvDialogConfirmCancelContent == null) {
        break missingId;
      }

      missingId = "tvDialogConfirmCancelLeft";
      TextView tvDialogConfirmCancelLeft = rootView.findViewById(R.id.tv_dialog_confirm_cancel_left);
      if (tvDialogConfirmCancelLeft == null) {
        break missingId;
      }

      missingId = "tvDialogConfirmCancelRight";
      TextView tvDialogConfirmCancelRight =
          rootView.findViewById(R.id.tv_dialog_confirm_cancel_right);
      if (tvDialogConfirmCancelRight == null) {
        break missingId;
      }

      missingId = "tvDialogConfirmCancelTitle";
      TextView tvDialogConfirmCancelTitle =
          rootView.findViewById(R.id.tv_dialog_confirm_cancel_title);
      if (tvDialogConfirmCancelTitle == null) {
        break missingId;
      }

      missingId = "viewDialogConfirmCancelLine";
      View viewDialogConfirmCancelLine = rootView.findViewById(R.id.view_dialog_confirm_cancel_line);
      if (viewDialogConfirmCancelLine == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the root passed to bind to
      // be a LinearLayout.
      return new DialogConfirmCancelBinding((LinearLayout) rootView, tvDialogConfirmCancelContent,
          tvDialogConfirmCancelLeft, tvDialogConfirmCancelRight, tvDialogConfirmCancelTitle,
          viewDialogConfirmCancelLine);
    }
    // Only reached through one of the breaks above, with missingId holding the name set just
    // before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
