/*
 * Lets the user review, reorder, delete and add photos for one product bar code, then submit the
 * resulting image list. initView builds mList from the comma-separated index extra, appends a
 * trailing add tile, and wires up a three-column draggable grid. Picked images go through
 * onActivityResult, compression and addPaths into mList, ahead of the add tile. Confirming
 * rebuilds the index string and count and hands everything to the presenter. A successful upload
 * comes back through showEditProductInfoImage, which replaces the local scan-history row for this
 * bar code and phone and closes the screen.
 */
package com.elmeren.jqz.ui.jewelApp.product;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.elmeren.engine.data.model.CommonBean;
import com.elmeren.engine.util.SPUtils;
import com.elmeren.jqz.R;
import com.elmeren.jqz.tools.CompressImageHelper;
import com.elmeren.jqz.tools.StringUtils;
import com.elmeren.jqz.widgets.MyDisplayer;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.elmeren.jqz.widgets.dialog.PopupDialog;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.store.data.model.product.FilePathBean;
import com.fenvinix.store.data.model.product.ProductInfoDataBean;
import com.fenvinix.store.data.model.product.ProductSanHistoryBean;
import com.fenvinix.store.product.ProductContract;
import com.fenvinix.store.product.ProductPresenter;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

/**
 * Serves as the presenter's view: the presenter calls back showEditProductInfoImage after an
 * upload, getWxMemberManagerImageSize with the compression size, and onError with a message that
 * is toasted.
 */
public class UpdateProductImageActivity extends BaseMvpActivity<ProductPresenter> implements ProductContract.View, View.OnClickListener {

    private RecyclerView mRecyclerView;
    private TextView mTvSave;
    /**
     * Backing list shared with the adapter, in display order; items of type 0 come from the
     * incoming index, type 1 are newly picked files, and type 2 is the add tile, which initView
     * appends last and addPaths keeps last.
     */
    private List<FilePathBean> mList = new ArrayList<>();
    private BaseItemDraggableAdapter<FilePathBean, BaseViewHolder> mAdapter;

    private PopupDialog mDeleteDialog;
    private ImageView mIvTitleBarRight;

    private PopupDialog mConfirmDialog;
    private String barCode;
    private String imageName;
    /**
     * Comma-separated image numbers from the caller, such as "3,5"; initImageIndex overwrites it
     * on submit, and showEditProductInfoImage then reads it to pick the history thumbnail.
     */
    private String imageIndex;
    /**
     * Number of real images, excluding the add tile, as counted by the last initImageIndex call.
     */
    private int imageCount;
    private String jewelryName = "";
    /**
     * Highest image number handed out so far; addPaths increments it once per new photo, and it is
     * sent with the upload.
     */
    private int currentIndex;
    private CompressImageHelper compressImageHelper = new CompressImageHelper();
    private String cachePath;
    /**
     * Size limit passed to compressMoreNew; it stays 0 until the presenter reports a value.
     */
    private int mImageSize;
    private AlertDialog chooseStyleDialog;

    @Override
    public void initView() {
        // The caller must pass these extras; imageIndex must be non-null because its length is
        // read below.
        barCode = getIntent().getExtras().getString("barCode");
        new TitleBarHome(UpdateProductImageActivity.this, "扫描传图");

        imageName = getIntent().getExtras().getString("imageName");
        imageIndex = getIntent().getExtras().getString("imageIndex");
        jewelryName = getIntent().getExtras().getString("jewelryName");
        currentIndex = getIntent().getExtras().getInt("currentIndex");
        if (imageIndex.length() > 0) {
            // For example, imageIndex "3,5" yields two type 0 items with indices 3 and 5.
            if (imageIndex.contains(",")) {
                String[] split = imageIndex.split(",");
                for (String s : split) {
                    if (StringUtils.INSTANCE.isEmpty(s)) {
                        // Parsing stops at the first empty piece, so any numbers after it are
                        // dropped; every other piece must be an integer or Integer.valueOf throws
                        // NumberFormatException.
                        break;
                    }
                    FilePathBean bean = new FilePathBean();
                    bean.setIndex(Integer.valueOf(s));
                    // The file name is imageName followed by the bracketed number, so imageName
                    // "ring" and piece "3" give "ring[3].jpg", which getImageUrl turns into a
                    // loadable path.
                    bean.setFilePath(StringUtils.INSTANCE.getImageUrl(getApplicationContext(), imageName + "[" + s + "].jpg", true));
                    bean.setType(0);
                    mList.add(bean);
                }
            } else {
                FilePathBean bean = new FilePathBean();
                bean.setIndex(Integer.valueOf(imageIndex));
                bean.setFilePath(StringUtils.INSTANCE.getImageUrl(getApplicationContext(), imageName + "[" + imageIndex + "].jpg", true));
                bean.setType(0);
                mList.add(bean);
            }
        }
        // Trailing add tile: index -1 and type 2, with no file. convert renders it as the add
        // button, and initImageIndex skips it.
        FilePathBean filePathBean = new FilePathBean();
        filePathBean.setIndex(-1);
        filePathBean.setFilePath("");
        filePathBean.setType(2);
        mList.add(filePathBean);
        new TitleBarHome(UpdateProductImageActivity.this, "更新图片");
        mIvTitleBarRight = findViewById(com.tordatro.table.R.id.ivTitleBarRight);
        mIvTitleBarRight.setImageResource(R.drawable.icon_scan_small_history);
        mIvTitleBarRight.setOnClickListener(this);
        mIvTitleBarRight.setVisibility(View.VISIBLE);
        mIvTitleBarRight = findViewById(com.tordatro.table.R.id.ivTitleBarRight);
        mIvTitleBarRight = findViewById(com.tordatro.table.R.id.ivTitleBarRight);
        mIvTitleBarRight.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.rv_activity_update_product_image_new);
        mTvSave = findViewById(R.id.tv_activity_update_product_image_new_ok);
        mTvSave.setOnClickListener(this);

        mAdapter = new BaseItemDraggableAdapter<FilePathBean, BaseViewHolder>(R.layout.item_activity_update_product_image, mList) {
            @Override
            protected void convert(BaseViewHolder helper, FilePathBean item) {
                // The add tile hides the photo container and shows the add layout; every other
                // item does the reverse and loads its path with Glide, using a placeholder image
                // while loading.
                if (item.getType() == 2) {
                    helper.setGone(R.id.rl_item_activity_update_product_image, false);
                    helper.setVisible(R.id.ll_item_activity_update_product_image, true);
                } else {
                    helper.setGone(R.id.ll_item_activity_update_product_image, false);
                    helper.setVisible(R.id.rl_item_activity_update_product_image, true);
                    Glide.with(UpdateProductImageActivity.this).load(item.getFilePath()).apply(RequestOptions.placeholderOf(R.drawable.icon_default_small_pic)).into((ImageView) helper.getView(R.id.iv_item_activity_update_product_image));
                }
                helper.addOnClickListener(R.id.rl_item_activity_update_product_image_delete);
                helper.addOnClickListener(R.id.ll_item_activity_update_product_image);
                helper.addOnClickListener(R.id.tv_item_activity_update_product_image_default);
            }
        };

        // Only the delete button and the add tile are handled here; the position is the adapter
        // position, which equals the index in mList.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_item_activity_update_product_image_delete:
                        openDeleteDialog(position);
                        break;
                    case R.id.ll_item_activity_update_product_image:
                        openChoosePhotoDialog();
                        break;
                }
            }
        });

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // Directory where the picker stores camera shots and crops; it is created up front if
        // missing.
        cachePath = getExternalFilesDir(null) + "/mypics/photos/";
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        // Dragging starts from the photo container and is enabled on long press. The add tile
        // hides that container, so it offers no drag handle.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(itemDragAndSwipeCallback);
        helper.attachToRecyclerView(mRecyclerView);
        mAdapter.enableDragItem(helper, R.id.rl_item_activity_update_product_image, true);
        mAdapter.setOnItemDragListener(onItemDragListener);
        // Asynchronous request; the reply arrives in getWxMemberManagerImageSize, and until then
        // mImageSize is 0.
        getPresenter().getWxMemberManagerImageSize();
    }

    /**
     * Builds the comma-joined indices of every non-tile item in current grid order and counts them
     * into imageCount. For example, items 3, 5, 7 and the tile give "3,5,7" with imageCount 3.
     */
    private String initImageIndex() {
        imageCount = 0;
        StringBuilder builder = new StringBuilder();
        for (FilePathBean bean : mList) {
            if (2 != bean.getType()) {
                builder.append(bean.getIndex());
                builder.append(",");
                imageCount++;
            }
        }
        // When only the add tile is left, the builder is empty and deleteCharAt(-1) would throw,
        // so an empty string is returned and imageCount stays 0.
        if (mList.size() == 1) {
            return "";
        }
        return builder.deleteCharAt(builder.length() - 1).toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_product_image_new;
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        // Shared handler for the title-bar icon, the save button and the three buttons of the
        // choose-photo dialog.
        switch (v.getId()) {
            case com.tordatro.table.R.id.ivTitleBarRight:
                // Opens scan history and closes this screen without submitting the pending
                // changes.
                startActivity(new Intent(this, ScanHistoryActivity.class));
                finish();
                break;
            case R.id.tv_activity_update_product_image_new_ok:
                openConfirmDialog();
                break;
            case R.id.tv_dialog_choose_photo_single:
                // Single pick with camera, cropped to a 1:1 square of 1080 by 1080; the result
                // returns to onActivityResult under IMAGE_PICKER.
                new ImagePicker()
                        .pickType(ImagePickType.SINGLE)
                        .maxNum(1)
                        .needCamera(true)
                        .cachePath(cachePath)
                        .doCrop(1, 1, 1080, 1080)
                        .displayer(new MyDisplayer())
                        .start(UpdateProductImageActivity.this, IMAGE_PICKER);
                closeDialog();
                break;
            case R.id.tv_dialog_choose_photo_multiple:
                // Same as the single pick but allows up to nine images in one go.
                new ImagePicker()
                        .pickType(ImagePickType.MULTI)
                        .maxNum(9)
                        .needCamera(true)
                        .cachePath(cachePath)
                        .doCrop(1, 1, 1080, 1080)
                        .displayer(new MyDisplayer())
                        .start(UpdateProductImageActivity.this, IMAGE_PICKER);
                closeDialog();
                break;
            case R.id.tv_dialog_choose_photo_bg:
                closeDialog();
                break;

        }
    }

    /**
     * Request code that ties picker results back to onActivityResult.
     */
    private static final int IMAGE_PICKER = 0x0111;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a missing intent are ignored, as is an empty
        // selection below.
        if (requestCode == IMAGE_PICKER && resultCode == RESULT_OK && data != null) {
            final List<String> imageList = new ArrayList<>();
            ArrayList<ImageBean> selectList = data.getParcelableArrayListExtra("ImageBeans");
            if (selectList != null && selectList.size() > 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    imageList.add(selectList.get(i).getImagePath());
                }
            } else {
                return;
            }

            // Compresses the picked files to mImageSize, then appends the resulting paths and
            // hides the loading indicator inside the callback.
            compressImageHelper.compressMoreNew(this, imageList, mImageSize, "压缩中，请勿中断操作...", true, fileList -> {
                addPaths(fileList);
                hideLoading();
                return null;
            });
        }
    }

    /**
     * Gives each new file the next number after currentIndex. With currentIndex 6 and two files,
     * the files get indices 7 and 8, and currentIndex ends at 8.
     */
    private void addPaths(List<String> filePaths) {
        for (int i = 0; i < filePaths.size(); i++) {
            currentIndex = currentIndex + 1;
            final FilePathBean filePathBean = new FilePathBean();
            filePathBean.setIndex(currentIndex);
            filePathBean.setFilePath(filePaths.get(i));
            filePathBean.setType(1);
            // Inserting at size minus one keeps the add tile last, and each later file lands after
            // the previous one.
            mList.add(mList.size() - 1, filePathBean);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The callbacks do nothing; the draggable adapter reorders mList itself while dragging, so the
     * order submitted follows the grid.
     */
    private OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        }
    };

    @Override
    public void showProductInfo(ProductInfoDataBean dataBean) {

    }

    @Override
    public void showEditProductInfoImage(CommonBean commonBean) {
        // Records this product in local scan history once the image edit succeeds.
        ProductSanHistoryBean bean = new ProductSanHistoryBean();
        bean.setBarCode(barCode);
        bean.setTitle(jewelryName);
        String index = "";
        if (!StringUtils.INSTANCE.isEmpty(imageIndex)) {
            if (imageIndex.contains(",")) {
                // The history thumbnail uses the first index of the rebuilt imageIndex. It stays
                // empty, giving "name[].jpg", when no images remain.
                index = imageIndex.split(",")[0];
            } else {
                index = imageIndex;
            }
        }
        String phone = SPUtils.Companion.getString(UpdateProductImageActivity.this, "phone", "");
        // Removing earlier rows for the same bar code and phone before saving leaves one history
        // entry per product per user.
        LitePal.deleteAll(ProductSanHistoryBean.class, "barCode=? and phone=?", barCode, phone);
        bean.setImageUrl(StringUtils.INSTANCE.getImageUrl(getApplicationContext(), imageName + "[" + index + "].jpg", true));
        // Timestamp in epoch milliseconds, stored as a string.
        bean.setDate(new Date().getTime() + "");
        bean.setPhone(phone);
        bean.save();
        showToast(commonBean.msg);
        finish();
    }

    @Override
    public void getWxMemberManagerImageSize(Integer obj) {
        // Null, zero or negative sizes fall back to 512.
        if (obj != null && obj > 0) {
            mImageSize = obj;
        } else {
            mImageSize = 512;
        }
    }

    private void openDeleteDialog(final int position) {
        mDeleteDialog = new PopupDialog(UpdateProductImageActivity.this, R.layout.dialog_common_delete, true);
        ((TextView) mDeleteDialog.findViewById(R.id.tv_common_delete_dialog_title)).setText("要删除这张图片吗?");
        ((TextView) mDeleteDialog.findViewById(R.id.tv_common_delete_dialog_cancel)).setOnClickListener(view -> {
            closeDialog();
        });
        ((TextView) mDeleteDialog.findViewById(R.id.tv_common_delete_dialog_ok)).setOnClickListener(view -> {
            // Removes the item at the tapped position, then renumbers the following rows so their
            // positions match mList again.
            mList.remove(position);
            mAdapter.notifyItemRemoved(position);
            mAdapter.notifyItemRangeChanged(position, mList.size());
            closeDialog();
        });
        mDeleteDialog.show();
    }

    private void openConfirmDialog() {
        mConfirmDialog = new PopupDialog(UpdateProductImageActivity.this, R.layout.dialog_common_delete, true);
        ((TextView) mConfirmDialog.findViewById(R.id.tv_common_delete_dialog_title)).setText("确定提交本次修改吗?");
        ((TextView) mConfirmDialog.findViewById(R.id.tv_common_delete_dialog_cancel)).setOnClickListener(view -> {
            closeDialog();
        });
        ((TextView) mConfirmDialog.findViewById(R.id.tv_common_delete_dialog_ok)).setOnClickListener(view -> {
            // Must run before the presenter call, because it also sets imageCount, which is passed
            // alongside.
            imageIndex = initImageIndex();
            showLoading("上传中，请勿中断操作...");
            // Sends the bar code, the full list including the add tile, the base image name, the
            // count, the joined indices and the highest number used.
            getPresenter().editProductInfoImage(barCode, mList, imageName, String.valueOf(imageCount), imageIndex, String.valueOf(currentIndex));
            closeDialog();
        });
        mConfirmDialog.show();
    }

    /**
     * 选择拍照风格
     */
    private void openChoosePhotoDialog() {
        // The dialog is shown before setContentView so the custom layout replaces the content
        // AlertDialog sets up on first show; the window is then stretched to full screen.
        chooseStyleDialog = new AlertDialog.Builder(this).create();
        chooseStyleDialog.show();
        chooseStyleDialog.setContentView(R.layout.dialog_choose_photo);
        chooseStyleDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Window window = chooseStyleDialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setWindowAnimations(R.style.PopWindow_Style);
        TextView mTextViewOne = window.findViewById(R.id.tv_dialog_choose_photo_single);
        TextView mTextViewTwo = window.findViewById(R.id.tv_dialog_choose_photo_multiple);
        TextView mTextViewThree = window.findViewById(R.id.tv_dialog_choose_photo_bg);
        // All three buttons route to onClick: single pick, multiple pick, or the background, which
        // just closes the dialog.
        mTextViewOne.setOnClickListener(this);
        mTextViewTwo.setOnClickListener(this);
        mTextViewThree.setOnClickListener(this);
    }

    /**
     * Dismisses whichever of the three dialogs have been created, so one call works from any
     * dialog button.
     */
    private void closeDialog() {
        if (mDeleteDialog != null) {
            mDeleteDialog.dismiss();
        }
        if (mConfirmDialog != null) {
            mConfirmDialog.dismiss();
        }
        if (chooseStyleDialog != null) {
            chooseStyleDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing open dialogs here prevents their windows from outliving the activity.
        closeDialog();
    }
}
