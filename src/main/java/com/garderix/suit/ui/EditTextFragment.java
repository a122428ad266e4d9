/*
 * Lets the user type a code by hand and submit it with either the confirm button or the keyboard's
 * Done action. Both paths hide the keyboard, trim the text and hand it to the ISendTextListener,
 * ignoring its return value, then clear the field. With no listener set, the text stays in place.
 */
package com.garderix.suit.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.garderix.suit.R;
import com.fenvinix.base.fragment.BaseFragment;

public class EditTextFragment extends BaseFragment implements TextView.OnEditorActionListener {



    public static EditTextFragment newInstance() {

        Bundle args = new Bundle();

        EditTextFragment fragment = new EditTextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    ISendTextListener mISendTextListener;

    public void setISendTextListener(ISendTextListener mISendTextListener) {
        this.mISendTextListener = mISendTextListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan_edit;
    }

    EditText edt_code;

    @Override
    public void initView(View view) {

        edt_code = view.findViewById(R.id.edt_code);
        edt_code.setOnEditorActionListener(this);
        View confirm = view.findViewById(R.id.btn_confirm);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideKeyboard();

                if(mISendTextListener != null){
                    // Blank or whitespace-only input is still sent, as an empty string.
                    String str = edt_code.getText().toString().trim();
                    mISendTextListener.checkScanProductNo(str);
                    edt_code.setText("");
                }
            }
        });
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if(actionId == EditorInfo.IME_ACTION_DONE){

            hideKeyboard();

            if(mISendTextListener != null){
                String str = edt_code.getText().toString().trim();
                mISendTextListener.checkScanProductNo(str);
                edt_code.setText("");
            }

        }

        // Returns true for every action id, not only Done, so other editor actions get no default
        // handling.
        return true;
    }
}
