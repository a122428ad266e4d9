/*
 * A DialogFragment that asks a question with cancel and confirm buttons. onCreateView reads the
 * title and button texts once, so the setters must be called before the dialog is shown. Each
 * button first calls the matching listener method and then dismisses. onDismiss then calls
 * listener.onDismiss, so a confirm produces onConfirm followed by onDismiss. Back or an outside
 * tap produces only onDismiss.
 */
package com.elmeren.jqz.widgets.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elmeren.jqz.R;

/** A question with a cancel and a confirm button; the listener hears which was pressed and the dismiss. */
public class MessageDialog extends DialogFragment {

    /** Override what is needed; each does nothing by default. */
    public static abstract class MyListener {
        public void onConfirm() {
        }

        public void onCancel() {
        }

        public void onDismiss() {
        }
    }

    /**
     * The title defaults to empty, and the button labels default to 取消 and 确定.
     */
    private String title = "";
    private String cancelText = "取消";
    private String confirmText = "确定";
    private MyListener listener;

    public static MessageDialog newInstance() {
        return new MessageDialog();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    /**
     * One listener receives confirm, cancel and dismiss, not only dismiss; null means no
     * callbacks.
     */
    public void setMyOnDismissListener(MyListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the DialogFragment adds the returned view itself.
        View view = inflater.inflate(R.layout.dialog_message, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        cancel.setText(cancelText);
        confirm.setText(confirmText);
        cancel.setOnClickListener(v -> {
            // With no listener the button still closes the dialog.
            if (listener != null) listener.onCancel();
            dismiss();
        });
        confirm.setOnClickListener(v -> {
            if (listener != null) listener.onConfirm();
            dismiss();
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // super runs first, so the listener is told only after the fragment has handled the
        // dismissal.
        super.onDismiss(dialog);
        if (listener != null) listener.onDismiss();
    }
}
