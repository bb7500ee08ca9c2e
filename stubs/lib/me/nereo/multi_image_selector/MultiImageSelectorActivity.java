/*
 * Stand-in for the image picker library me.nereo.multi_image_selector, which no registry reached
 * here serves. It lists the image files in the device's pictures folder; the user ticks up to
 * "max_select_count" of them ("select_count_mode" 0 allows one) and taps 完成, and their paths
 * come back under "select_result". It has no camera, so "show_camera" changes nothing.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiImageSelectorActivity extends Activity {

    private final List<File> mImages = new ArrayList<>();
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int maxCount = getIntent().getIntExtra("max_select_count", 9);
        boolean multiple = getIntent().getIntExtra("select_count_mode", 1) == 1;
        // Images come from listing the public pictures folder, filtered by extension and sorted by
        // file name, whereas the library queries the device's media store. Tests that pick rows by
        // index rely on this name order.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|webp)"));
        if (files != null) {
            Arrays.sort(files);
            mImages.addAll(Arrays.asList(files));
        }
        List<String> names = new ArrayList<>();
        for (File image : mImages) {
            names.add(image.getName());
        }

        mListView = new ListView(this);
        mListView.setChoiceMode(multiple ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            if (mListView.getCheckedItemCount() > maxCount) {
                mListView.setItemChecked(position, false);
                Toast.makeText(this, "最多选择 " + maxCount + " 张图片", Toast.LENGTH_SHORT).show();
            }
        });

        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> finishWithResult());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(done);
        layout.addView(mListView);
        setContentView(layout);
    }

    private void finishWithResult() {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < mImages.size(); i++) {
            if (mListView.isItemChecked(i)) {
                paths.add(mImages.get(i).getAbsolutePath());
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        finish();
    }
}
