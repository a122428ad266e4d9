/*
 * Shows a popup just below a tapped row view and clears the table when that popup closes.
 * setBtnView must be called before onItemClick, because addEditView stays null until then.
 */
package com.fenvinix.store.refund;

import android.view.View;
import android.widget.PopupWindow;

import com.tordatro.table.widget.TableLayout;

public class MyItemViewClickListener {
    private TableLayout table;
    PopupWindow addEditView;

    public MyItemViewClickListener(TableLayout table) {
        this.table = table;
    }

    public void onItemClick(View view, int pos) {
        // Marks the tapped row as selected before the popup opens over it.
        view.setSelected(true);
        addEditView.showAsDropDown(view);
    }

    public void setBtnView(PopupWindow view) {
        addEditView = view;
        // 设置PopupWindow退出监听器
        addEditView.setOnDismissListener(new MyOnDismissListener(0));
    }

    class MyOnDismissListener implements PopupWindow.OnDismissListener {
        private int pos;

        MyOnDismissListener(int pos) {
            this.pos = pos;
        }

        @Override
        public void onDismiss() {
            // Any dismissal, whatever closed the popup, empties the table.
            table.clean();
        }
    }
}
