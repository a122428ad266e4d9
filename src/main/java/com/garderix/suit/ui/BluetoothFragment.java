/*
 * Collects codes arriving as key input into one EditText, treating each newline as the end of a
 * code. Touches on the field are consumed and its cursor hidden, so it only needs to hold focus.
 * On each newline the field is cut down to the latest code, which goes to the host's
 * ISendTextListener. Focus is retaken when the fragment is shown again or onEditInput(true) is
 * called.
 */
package com.garderix.suit.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.garderix.suit.R;
import com.fenvinix.base.fragment.BaseFragment;

public class BluetoothFragment extends BaseFragment {



    public static BluetoothFragment newInstance() {

        Bundle args = new Bundle();

        BluetoothFragment fragment = new BluetoothFragment();
        fragment.setArguments(args);
        return fragment;
    }

    ISendTextListener mISendTextListener;

    public void setISendTextListener(ISendTextListener mISendTextListener) {
        this.mISendTextListener = mISendTextListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan_bluetooth;
    }

    EditText edt;

    @Override
    public void initView(View view) {

        edt = (EditText) view.findViewById(R.id.edt_code);
        edt.setCursorVisible(false);
        edt.setOnTouchListener(touchListener);
        edt.addTextChangedListener(new TextChangedCallBack(){
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if(str.contains("\n")){

                    // keep only the newly scanned part after the previous code
                    if(!TextUtils.isEmpty(text)){
                        // Example: text is "A1" and the field reads "A1B2\n"; substring(2) leaves
                        // "B2\n", which is stored as "B2".
                        str = str.substring(text.length());
                    }
                    text = str.replace("\n","");
                    // setText fires this callback again, but the rewritten text has no newline, so
                    // this branch runs once per code.
                    edt.setText(text);
                    edt.setSelection(text.length());

                    if(mISendTextListener != null){
                        mISendTextListener.checkScanProductNo(text);
                    }
                }
            }
        });
        edt.requestFocus();
    }

    String text;


    /**
     * Returning true consumes every touch, so tapping the field neither moves the caret nor
     * reaches the EditText's own touch handling.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if(!hidden){
            edt.requestFocus();
            hideKeyboard();
        }
    }

    public void onEditInput(boolean isKeyBoard){

        if(isKeyBoard){
            edt.requestFocus();
        }
    }


}
