// Part of the lwkandroid ImagePicker stand-in (not served): a grid of the device's images
// (MediaStore), shown through the caller's displayer. A tap picks one (single mode) or marks up
// to the maximum (multi mode, confirmed with 确定). Picked images are cropped when asked, and
// returned as the "ImageBeans" list.
package com.lwkandroid.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lwkandroid.imagepicker.data.ImageBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends Activity {
    static final String EXTRA_MULTI = "multi";
    static final String EXTRA_MAX = "max";
    static final String EXTRA_CACHE_PATH = "cachePath";
    static final String EXTRA_CROP = "crop";
    private static final int COLUMNS = 4;

    private final List<String> images = new ArrayList<>();
    private final List<String> picked = new ArrayList<>();
    private boolean multi;
    private int max;
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        multi = getIntent().getBooleanExtra(EXTRA_MULTI, false);
        max = getIntent().getIntExtra(EXTRA_MAX, 1);
        loadImages();

        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setPadding(padding, padding, padding, padding);
        done = new TextView(this);
        done.setPadding(padding, padding, padding, padding);
        done.setVisibility(multi ? View.VISIBLE : View.GONE);
        done.setOnClickListener(v -> {
            if (!picked.isEmpty()) finishWith(picked);
        });
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        root.addView(bar);

        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        grid.setAdapter(new CellAdapter());
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) images.add(path);
            }
        } catch (RuntimeException e) {
            // no permission to read the images: the grid stays empty
        }
    }

    private void updateDone() {
        done.setText("确定(" + picked.size() + "/" + max + ")");
    }

    private void onCellClicked(String path, int position, RecyclerView.Adapter<?> adapter) {
        if (!multi) {
            List<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (picked.contains(path)) {
            picked.remove(path);
        } else if (picked.size() < max) {
            picked.add(path);
        } else {
            Toast.makeText(this, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyItemChanged(position);
        updateDone();
    }

    private void finishWith(List<String> paths) {
        int[] crop = getIntent().getIntArrayExtra(EXTRA_CROP);
        ArrayList<ImageBean> result = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            result.add(new ImageBean(crop == null ? paths.get(i) : crop(paths.get(i), crop, i)));
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(ImagePicker.EXTRA_RESULT, result));
        finish();
    }

    /** The image cut to crop[0]:crop[1] around its centre, scaled to crop[2] x crop[3]; the original on failure. */
    private String crop(String path, int[] crop, int index) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0 || crop[0] <= 0 || crop[1] <= 0) return path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= crop[2] && bounds.outHeight / (options.inSampleSize * 2) >= crop[3]) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) return path;
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = (int) ((long) width * crop[1] / crop[0]);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * crop[0] / crop[1]);
        }
        Bitmap cut = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
        Bitmap scaled = Bitmap.createScaledBitmap(cut, Math.max(1, crop[2]), Math.max(1, crop[3]), true);
        String folder = getIntent().getStringExtra(EXTRA_CACHE_PATH);
        File dir = folder != null ? new File(folder) : getCacheDir();
        dir.mkdirs();
        File out = new File(dir, "crop_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }

    private class CellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int size = parent.getResources().getDisplayMetrics().widthPixels / COLUMNS;
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(size, size));
            TextView mark = new TextView(parent.getContext());
            mark.setText("✓");
            mark.setTextColor(Color.WHITE);
            mark.setBackgroundColor(0xFF2C8BFD);
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            String path = images.get(position);
            int size = cell.getLayoutParams().width;
            ImagePicker.sDisplayer.display(ImagePickerActivity.this, path, (ImageView) cell.getChildAt(0), size, size);
            cell.getChildAt(1).setVisibility(picked.contains(path) ? View.VISIBLE : View.GONE);
            cell.setOnClickListener(v -> onCellClicked(path, holder.getAdapterPosition(), this));
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
