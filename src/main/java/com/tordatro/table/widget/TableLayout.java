/*
 * Builds a spreadsheet-style view with a fixed header row, a fixed footer row and a fixed
 * row-number column around a content area that scrolls both ways. The constructor creates six
 * children once: a corner label, a bottom-left label, the body TableView inside a two-way scroll
 * view, the title and bottom rows in horizontal scroll views, and the number column in a vertical
 * scroll view. onLayout places them by hand, and scroll listeners copy offsets between the
 * containers so the fixed parts follow the body. The class is also the IParamBack/IViewBack
 * callback that child columns query for style values and column widths, and it forwards their
 * clicks. setAdapter replaces the placeholder data built at construction with real content.
 */
package com.tordatro.table.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tordatro.table.R;
import com.tordatro.table.Util;
import com.tordatro.table.entity.ItemObject;
import com.tordatro.table.listener.IParamBack;
import com.tordatro.table.listener.IViewBack;
import com.tordatro.table.listener.MyOnItemClickListener;
import com.tordatro.table.listener.TableAdapter;
import com.tordatro.table.listener.TableScrollListener;
import com.tordatro.table.scroll.MyHScrollView;
import com.tordatro.table.scroll.MyHVScrollView;
import com.tordatro.table.scroll.MyVScrollView;

import java.util.ArrayList;
import java.util.List;

public class TableLayout extends FrameLayout implements IParamBack, IViewBack {
    private int tableMode;


    //表格行高
    private int tableRowHeight;

    //表格图片大小
    private int tableImageSize;


    //表格分割线大小
    private int tableDividerSize;


    //表格分割线颜色
    private int tableDividerColor;


    //表格padding
    private int tableColumnPadding;


    //表格文字对齐方式
    private int tableTextGravity;


    //表格文字大小
    private int tableTextSize;


    //表格文字颜色
    private int tableTextColor;


    //每列最大宽度
    private int[] size;

    /**
     * Data columns handed to children through getContentData; the list stays empty until
     * setAdapter fills it.
     */
    ArrayList<TableColumn> columns;

    HTableColumn mHTableColumnTitle;
    HTableColumn mHTableColumnBottom;
    TableView mTableView;
    MyHVScrollView mMyHVScrollView;
    MyHScrollView mMyHScrollViewTitle;
    MyHScrollView mMyHScrollViewBottom;
    MyVScrollView mMyVScrollView;

    /**
     * Width in pixels of the left strip, shared by the corner label, the bottom-left label and the
     * number column so they line up.
     */
    float numWidth;
    TableColumn mTableColumnNum;

    TextView headView;
    TextView bottomView;

    /**
     * Row labels for the number column: 0-based for the placeholder, 1-based after setAdapter.
     */
    ItemObject [] numbers;


    private TableAdapter adapter;


    public TableLayout(Context context) {
        this(context, null);
    }

    public TableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * init must run before initView, because initView reads the row height, text size and padding
     * that init sets.
     */
    public TableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
        initView();
    }

    /**
     * List kept for callers; this class only stores and returns it.
     */
    private List<Object> list = new ArrayList<>();

    /**
     * Eight placeholder items that give the table columns, widths and row labels before any
     * adapter is set.
     */
    ItemObject [] content = {ItemObject.create("a"), ItemObject.create("a"), ItemObject.create("a"), ItemObject.create("a")
            , ItemObject.create("a"), ItemObject.create("a"), ItemObject.create("a"), ItemObject.create("a")};


    private void init(AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        if (attrs != null) {
            // Reads the TableLayout XML attributes, with defaults of 36dp rows, 25dp images, 1px
            // dividers, 5dp padding and 12dp gray text.
            TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.TableLayout);

            tableMode = typedArray.getInt(R.styleable.TableLayout_tableMode, 0);
            tableRowHeight = typedArray.getDimensionPixelSize(R.styleable.TableLayout_tableRowHeight, (int) Util.dip2px(getResources(), 36));
            tableImageSize = typedArray.getDimensionPixelSize(R.styleable.TableLayout_tableImageSize, (int) Util.dip2px(getResources(), 25));
            tableDividerSize = typedArray.getDimensionPixelSize(R.styleable.TableLayout_tableDividerSize, 1);
            tableDividerColor = typedArray.getColor(R.styleable.TableLayout_tableDividerColor, Color.GRAY);
            tableColumnPadding = typedArray.getDimensionPixelSize(R.styleable.TableLayout_tableColumnPadding, (int) Util.dip2px(getResources(), 5));
            tableTextGravity = typedArray.getInt(R.styleable.TableLayout_tableTextGravity, 0);
            tableTextSize = typedArray.getDimensionPixelSize(R.styleable.TableLayout_tableTextSize, (int) Util.dip2px(getResources(), 12));
            tableTextColor = typedArray.getColor(R.styleable.TableLayout_tableTextColor, Color.GRAY);
            // The TypedArray must be recycled after reading so the framework can reuse it.
            typedArray.recycle();
        } else {
            // Without XML attributes the same defaults apply, except column padding, which is 0
            // here.
            tableMode = 0;
            tableRowHeight = (int) Util.dip2px(getResources(), 36);
            tableImageSize = (int) Util.dip2px(getResources(), 25);
            tableDividerSize = 1;
            tableDividerColor = Color.GRAY;
            tableColumnPadding = 0;
            tableTextGravity = 0;
            tableTextSize = (int) Util.dip2px(getResources(), 12);
            tableTextColor = Color.GRAY;
        }
    }

    /**
     * Fills size with widths measured from one throwaway column per placeholder item, so
     * getTableRowWidth answers for indexes 0 to 7 before setAdapter. The columns are not kept, so
     * the returned list is empty.
     */
    private ArrayList<TableColumn> initNullData() {
        ArrayList<TableColumn> mTableColumns = new ArrayList<>();
        size = new int[content.length];
        for (int i = 0; i < content.length; i++) {
            TableColumn mTableColumn = new TableColumn(getContext(), content, this, content[i].getValue() + "价");
            size[i] = mTableColumn.getMaxTextViewWidth();
        }
        numbers = new ItemObject[content.length];
        for (int i = 0; i < content.length; i++) {
            numbers[i] = ItemObject.create(String.valueOf(i));
        }
        return mTableColumns;
    }


    private void initView() {

        //注意这个：  因为ViewGroup默认的是不会调用onDraw()方法的。
        setWillNotDraw(false);

        columns = initNullData();


        // The body queries this layout for widths and style, so size must already be filled at
        // this point.
        mTableView = new TableView(getContext(), this);
        mMyHVScrollView = new MyHVScrollView(getContext());

        mMyHVScrollView.removeAllViews();
        mMyHVScrollView.setFillViewport(true);
        mMyHVScrollView.setVerticalScrollBarEnabled(false);
        mMyHVScrollView.setHorizontalScrollBarEnabled(false);

        mMyHVScrollView.addView(mTableView);


        initMyHScrollViewTitle();


        mHTableColumnBottom = new HTableColumn(getContext(), content, this);
        mMyHScrollViewBottom = new MyHScrollView(getContext());

        mMyHScrollViewBottom.removeAllViews();
        mMyHScrollViewBottom.setFillViewport(true);
        mMyHScrollViewBottom.setHorizontalScrollBarEnabled(false);

        mMyHScrollViewBottom.addView(mHTableColumnBottom);


        mTableColumnNum = new TableColumn(getContext(), numbers, this, "合计");

        mTableColumnNum.setWillNotDraw(false);

        initMyVScrollView();


        // Example: a padding of 10px on each side and a widest label of 40px give a left strip
        // 60px wide.
        numWidth = getTableColumnPadding() * 2 + mTableColumnNum.getMaxTextViewWidth();
        initHeadView();

        bottomView = new MyTextView(getContext(), this);
        bottomView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTableTextSize());
        bottomView.setTextColor(getTableTextColor());
        bottomView.setGravity(Gravity.CENTER);


        bottomView.setText("小计");



        // Both labels share one params object with the left strip width and one row height;
        // onLayout later sets their real bounds.
        FrameLayout.LayoutParams normalParams = new FrameLayout.LayoutParams((int) numWidth, getTableRowHeight());
        addView(headView, normalParams);
        addView(bottomView, normalParams);

        FrameLayout.LayoutParams normalParam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // In a FrameLayout, later children draw above earlier ones; onLayout gives each child its
        // own region, so they do not overlap.
        addView(mMyHVScrollView, normalParam);

        FrameLayout.LayoutParams normalPa = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, getTableRowHeight());
        addView(mMyHScrollViewTitle, normalPa);

        FrameLayout.LayoutParams normalPar = new FrameLayout.LayoutParams((int) numWidth, LayoutParams.MATCH_PARENT);
        addView(mMyVScrollView, normalPar);


        FrameLayout.LayoutParams normalPara = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, getTableRowHeight());
        addView(mMyHScrollViewBottom, normalPara);

        // Listeners are attached last because they reference all four scroll containers, which
        // must exist by then.
        setScrollViewListeners();
        setBackgroundColor(Color.WHITE);
    }


    private void initMyHScrollViewTitle() {

        mHTableColumnTitle = new HTableColumn(getContext(), content, this, Color.parseColor("#79a5ff"));

        mMyHScrollViewTitle = new MyHScrollView(getContext());

        mMyHScrollViewTitle.removeAllViews();
        mMyHScrollViewTitle.setFillViewport(true);
        mMyHScrollViewTitle.setHorizontalScrollBarEnabled(false);

        mMyHScrollViewTitle.addView(mHTableColumnTitle);
    }

    private void setScrollViewListeners() {
        // The body drives the other three containers: its x goes to the title and bottom rows, its
        // y to the number column. The feedback through their own listeners does not loop forever,
        // because scrollTo skips onScrollChanged when the position is unchanged.
        mMyHVScrollView.setScrollViewListener(new TableScrollListener() {
            @Override
            public void onScrollChanged(
                    Object scrollView, int x, int y, int oldx, int oldy) {
                mMyHScrollViewTitle.setScrollX(x);
                mMyHScrollViewBottom.setScrollX(x);
                mMyVScrollView.setScrollY(y);
            }
        });

        // Dragging the title row moves the body horizontally, and the body's listener then moves
        // the bottom row to match.
        mMyHScrollViewTitle
                .setScrollViewListener(new TableScrollListener() {
                    @Override
                    public void onScrollChanged(Object scrollView, int x, int y, int oldx, int oldy) {
                        mMyHVScrollView.setScrollX(x);
                    }
                });

        // Dragging the number column moves the body vertically only.
        mMyVScrollView
                .setScrollViewListener(new TableScrollListener() {
                    @Override
                    public void onScrollChanged(Object scrollView, int x,
                                                int y, int oldx, int oldy) {
                        mMyHVScrollView.setScrollY(y);
                    }
                });

        // Dragging the bottom row moves the body horizontally, which then carries the title row
        // along.
        mMyHScrollViewBottom
                .setScrollViewListener(new TableScrollListener() {

                    @Override
                    public void onScrollChanged(Object scrollView, int x,
                                                int y, int oldx, int oldy) {
                        mMyHVScrollView.setScrollX(x);
                    }
                });


    }

    private void initMyVScrollView() {
        mMyVScrollView = new MyVScrollView(getContext());

        mMyVScrollView.removeAllViews();
        mMyVScrollView.setFillViewport(true);
        mMyVScrollView.setVerticalScrollBarEnabled(false);

        mMyVScrollView.addView(mTableColumnNum);
    }

    private void initHeadView() {
        headView = new MyTextView(getContext(), this);
        headView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTableTextSize());
        headView.setTextColor(Color.parseColor("#79a5ff"));
        headView.setGravity(Gravity.CENTER);
        headView.setText("序号");
    }


    /**
     * FrameLayout's own pass runs first, then every child is laid out again into a left strip
     * numWidth wide and top and bottom bands one row high. Example with numWidth 80, row height 72
     * and a 1080x1000 view: corner 0,0-80,72; title 80,0-1080,72; number column 0,72-80,928; body
     * 80,72-1080,928; bottom-left 0,928-80,1000; bottom row 80,928-1080,1000.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int _numWidth = (int) (numWidth);


        headView.layout(0, 0, _numWidth, getTableRowHeight());

        bottomView.layout(0, getHeight() - getTableRowHeight(), _numWidth, getHeight());

        mMyHVScrollView.layout(_numWidth, getTableRowHeight(), getWidth(), getHeight() - getTableRowHeight());


        mMyHScrollViewTitle.layout(_numWidth, 0, getWidth(), getTableRowHeight());

        mMyVScrollView.layout(0, getTableRowHeight(), _numWidth, getHeight() - getTableRowHeight());


        mMyHScrollViewBottom.layout(_numWidth, getHeight() - getTableRowHeight(), getWidth(), getHeight());
    }

    /**
     * Rebuilds all content from the adapter at once; later changes in the adapter take effect only
     * when setAdapter is called again.
     */
    public void setAdapter(TableAdapter adapter) {
        this.adapter = adapter;
        useAdapter();

    }

    public TableAdapter getAdapter() {
        return adapter;
    }

    /**
     * The title count sets the column count, getColumnContent is called for each index, and the
     * longest column sets the row count. Example: three titles whose columns hold 4, 6 and 5 items
     * give maxLength 6 and row labels 1 to 6.
     */
    private void useAdapter() {
        size = new int[adapter.getTitleContent().length];
        columns = new ArrayList<>();
        // Clears the old columns and any old spacer before the new ones are added.
        mTableView.removeAllViews();
        int maxLength = 0;
        for (int i = 0; i < size.length; i++) {
            ItemObject[] content = adapter.getColumnContent(i);
            ItemObject item = adapter.getTitleContent()[i];
            maxLength = Math.max(maxLength, content.length);
            // A title of type ItemObject.Click makes its column clickable.
            boolean isclick = item instanceof ItemObject.Click;
            TableColumn mTableColumn = new TableColumn(getContext(), content, this, item.getValue() + "价", isclick);
            size[i] = mTableColumn.getMaxTextViewWidth();
            columns.add(mTableColumn);
            mTableView.addView(mTableColumn);

        }
        // Called after all columns are added, so any spacer becomes the last child, which is what
        // onMeasure checks for.
        addFootView(maxLength);

        numbers = new ItemObject[maxLength];
        for (int i = 0; i < maxLength; i++) {
            numbers[i] = ItemObject.create(String.valueOf(i+1));
        }

        mTableColumnNum = new TableColumn(getContext(), numbers, this, "合计");
        // The left strip width follows the widest label of the new numbering.
        numWidth = mTableColumnNum.getMaxTextViewWidth();

        // The corner and bottom-left labels receive the same params object, so both get the new
        // width.
        ViewGroup.LayoutParams headViewParams = headView.getLayoutParams();
        headViewParams.width = (int) numWidth;
        headView.setLayoutParams(headViewParams);
        bottomView.setLayoutParams(headViewParams);

        // Needed so the new number column draws itself, as initView does for the first one.
        mTableColumnNum.setWillNotDraw(false);
        mMyVScrollView.removeAllViews();
        mMyVScrollView.addView(mTableColumnNum);


        mHTableColumnTitle = new HTableColumn(getContext(), adapter.getTitleContent(), this, Color.parseColor("#79a5ff"));
        mMyHScrollViewTitle.removeAllViews();
        mMyHScrollViewTitle.addView(mHTableColumnTitle);


        mHTableColumnBottom = new HTableColumn(getContext(), adapter.getBottomContent(), this);
        mMyHScrollViewBottom.removeAllViews();
        mMyHScrollViewBottom.addView(mHTableColumnBottom);


    }

    /**
     * Adds a spacer only when the rows fill less than the area between the title and bottom rows.
     * Example: 5 rows of 72px give 360, and a 1000px view leaves 1000-144=856, so an 856px spacer
     * is added. Before the first layout getHeight is 0, so emptyHeigh is negative and no spacer is
     * added.
     */
    private void addFootView(int maxLength) {
        int itemHeght = getTableRowHeight() * maxLength;

        int emptyHeigh = getHeight() - getTableRowHeight() * 2;
        if (itemHeght < emptyHeigh) {
            mTableView.addFootView(emptyHeigh);
        }

    }


    private Paint paint;

    /**
     * Adjusts the spacer before the framework measures the children, so its new height is used in
     * this same pass. Example: a 1000px height with 72px rows sets the spacer to 856.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With no columns there is nothing to stretch.
        if (mTableView.getChildCount() > 0) {
            View lastChild = mTableView.getChildAt(mTableView.getChildCount() - 1);
            int handViewHeight = getTableRowHeight() * 2;
            // stretch the trailing foot view to fill the remaining height
            if (!(lastChild instanceof TableColumn)) {
                ViewGroup.LayoutParams layoutParams = lastChild.getLayoutParams();
                layoutParams.height = height - handViewHeight;
                lastChild.setLayoutParams(layoutParams);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public int getTableColumnPadding() {
        return tableColumnPadding;
    }

    @Override
    public int getTableDividerColor() {
        return tableDividerColor;
    }

    @Override
    public int getTableDividerSize() {
        return tableDividerSize;
    }

    @Override
    public int getTableRowHeight() {
        return tableRowHeight;
    }

    @Override
    public ArrayList<TableColumn> getContentData() {
        return columns;
    }

    @Override
    public int getTableTextGravity() {
        return tableTextGravity;
    }

    @Override
    public float getTableTextSize() {
        return tableTextSize;
    }

    @Override
    public int getTableTextColor() {
        return tableTextColor;
    }

    @Override
    public int getTableRowWidth(int index) {
        return size[index];
    }


    @Override
    public void onItemClick(ViewGroup parent, int position) {
        if (mL!=null) {
            mL.onItemClick(parent, position);
        }
    }

    @Override
    public void onItemTvClick(ViewGroup parent, int position) {
        if (mL!=null) {
            mL.onItemTvClick(parent, position);
        }
    }

    @Override
    public void onItemLongClick(ViewGroup parent, int position) {
        if (mL!=null) {
            mL.onItemLongClick(parent, position);
        }
    }

    @Override
    public int getTableImageSize() {
        return tableImageSize;
    }

    @Override
    public void onItemIvClick(ViewGroup parent, int position, ItemObject object) {
        if (mL!=null) {
            mL.onItemIvClick(parent,position,object);
        }

    }

    /**
     * Receives the clicks that the on* methods forward; it may stay null.
     */
    MyOnItemClickListener mL;
    public void setMyOnItemClickListener(MyOnItemClickListener l) {
        this.mL = l;
    }


    /**
     * Clears every selection first, so only the given positions stay selected. The same positions
     * go to each data column and to the number column, and the type check skips the spacer.
     */
    public void setSelected(int ... position) {
        cleanSelected();
        for (int i = 0; i < mTableView.getChildCount(); i++) {
            View v = mTableView.getChildAt(i);
            if (v instanceof TableColumn) {
                TableColumn tableColumn = (TableColumn) v;
                tableColumn.setSelected(position);
            }
        }

        mTableColumnNum.setSelected(position);
    }


    /**
     * Width reserved for the clickable column's arrow: the drawable's intrinsic width plus the 3dp
     * gap from getDrawablePadding.
     */
    @Override
    public int getClickWidth() {
        Drawable drawable = getResources().getDrawable(R.drawable.table_status_down);
        return drawable.getIntrinsicWidth()+ getDrawablePadding();
    }

    @Override
    public int getDrawablePadding() {
        return (int) Util.dip2px(getResources(), 3);
    }


    /**
     * Resets the title row only.
     */
    public void clean() {
        mHTableColumnTitle.clean();
    }

    public void cleanSelected() {

        mTableColumnNum.cleanSelected();
        for (int i = 0; i < mTableView.getChildCount(); i++) {
            View v = mTableView.getChildAt(i);
            if (v instanceof TableColumn) {
                TableColumn tableColumn = (TableColumn) v;
                tableColumn.cleanSelected();
            }
        }
    }


    /**
     * Removes the child at position from the number column and from each data column so the rows
     * stay aligned. The title and bottom rows are untouched, size is not recomputed, and position
     * must exist in every column.
     */
    public void removeItemView(int position) {
        mTableColumnNum.removeViewAt(position);
        for (int i = 0; i < mTableView.getChildCount(); i++) {
            View v = mTableView.getChildAt(i);
            if (v instanceof TableColumn) {
                TableColumn tableColumn = (TableColumn) v;
                tableColumn.removeViewAt(position);
            }
        }
    }

    /**
     * If setList was given null, each call returns a fresh empty list, which is not stored.
     */
    public List<Object> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }
}
