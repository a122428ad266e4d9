/*
 * Binds the dialog_edit_confirm_cancel layout, a dialog with an editable content field, title,
 * left and right text views, and a divider, to typed fields. The inflate overloads create the
 * layout and hand the root to bind. bind finds each required child, in a fixed order, beneath that
 * root. Construction happens only after every lookup returns a view, so the public fields are
 * never null. A missing child raises a NullPointerException naming its field, and no binding
 * object is returned.
 */
package com.elmeren.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmeren.engine.R;

public final class DialogEditConfirmCancelBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the view whose subtree bind searched.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single editable field here; the other children are plain TextView or View, so reading user
   * input goes through this reference.
   */
  @NonNull
  public final EditText etDialogEditConfirmCancelContent;

  @NonNull
  public final TextView tvDialogEditConfirmCancelLeft;

  @NonNull
  public final TextView tvDialogEditConfirmCancelRight;

  @NonNull
  public final TextView tvDialogEditConfirmCancelTitle;

  @NonNull
  public final View viewDialogEditConfirmCancelLine;

  /**
   * Private, so the only way to obtain an instance is through bind, which guarantees every
   * argument is a found, non-null view.
   */
  private DialogEditConfirmCancelBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDialogEditConfirmCancelContent,
      @NonNull TextView tvDialogEditConfirmCancelLeft,
      @NonNull TextView tvDialogEditConfirmCancelRight,
      @NonNull TextView tvDialogEditConfirmCancelTitle,
      @NonNull View viewDialogEditConfirmCancelLine) {
    this.rootView = rootView;
    this.etDialogEditConfirmCancelContent = etDialogEditConfirmCancelContent;
    this.tvDialogEditConfirmCancelLeft = tvDialogEditConfirmCancelLeft;
    this.tvDialogEditConfirmCancelRight = tvDialogEditConfirmCancelRight;
    this.tvDialogEditConfirmCancelTitle = tvDialogEditConfirmCancelTitle;
    this.viewDialogEditConfirmCancelLine = viewDialogEditConfirmCancelLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditConfirmCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, which leaves the root without layout parameters from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false regardless of attachToParent so the call returns the layout root itself; with
    // true the inflater would return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_edit_confirm_cancel, parent, false);
    // Attaching is done here instead, which requires parent to be non-null when this flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditConfirmCancelBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // Labeled block: each lookup records its field name first, so a break leaves missingId naming
    // exactly the view that was not found.
    missingId: {
      missingId = "etDialogEditConfirmCancelContent";
      // A view under this ID that is not an EditText causes a ClassCastException at this
      // assignment rather than a null result.
      EditText etDialogEditConfirmCancelContent =
          rootView.findViewById(R.id.et_dialog_edit_confirm_cancel_content);
      if (etDialogEditConfirmCancelContent == null) {
        break missingId;
      }

      missingId = "tvDialogEditConfirmCancelLeft";
      TextView tvDialogEditConfirmCancelLeft =
          rootView.findViewById(R.id.tv_dialog_edit_confirm_cancel_left);
      if (tvDialogEditConfirmCancelLeft == null) {
        break missingId;
      }

      missingId = "tvDialogEditConfirmCancelRight";
      TextView tvDialogEditConfirmCancelRight =
          rootView.findViewById(R.id.tv_dialog_edit_confirm_cancel_right);
      if (tvDialogEditConfirmCancelRight == null) {
        break missingId;
      }

      missingId = "tvDialogEditConfirmCancelTitle";
      TextView tvDialogEditConfirmCancelTitle =
          rootView.findViewById(R.id.tv_dialog_edit_confirm_cancel_title);
      if (tvDialogEditConfirmCancelTitle == null) {
        break missingId;
      }

      missingId = "viewDialogEditConfirmCancelLine";
      View viewDialogEditConfirmCancelLine =
          rootView.findViewById(R.id.view_dialog_edit_confirm_cancel_line);
      if (viewDialogEditConfirmCancelLine == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when all five children
      // were found.
      return new DialogEditConfirmCancelBinding((LinearLayout) rootView,
          etDialogEditConfirmCancelContent, tvDialogEditConfirmCancelLeft,
          tvDialogEditConfirmCancelRight, tvDialogEditConfirmCancelTitle,
          viewDialogEditConfirmCancelLine);
    }
    // Only reachable by a break; for example, a missing divider gives "Missing required view with
    // ID: viewDialogEditConfirmCancelLine".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
