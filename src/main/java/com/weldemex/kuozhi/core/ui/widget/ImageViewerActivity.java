/*
 * Opens a screen that downloads one image out of a list of URLs and shows it in a bare ImageView
 * used as the whole content view. launch packs the full list and the chosen index into the Intent.
 * onCreate reads them back, fetches the image off the main thread, then sets the bitmap or toasts
 * the error.
 */
package com.weldemex.kuozhi.core.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.commonlib.utils.ActivityUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import rx.Observable;

/**
 * Shows the image at position of urls, loaded from its URL.
 */
public class ImageViewerActivity extends Activity {

    private static final String IMAGE_URLS = "image_urls";
    private static final String POSITION = "position";

    public static void launch(ArrayList<String> urls, int position) {
        // The top activity serves as the context, so launch needs an activity in front to start
        // from.
        Context context = ActivityUtils.getTopActivity();
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putStringArrayListExtra(IMAGE_URLS, urls);
        intent.putExtra(POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        // A missing position extra reads as 0, the first URL. The index must lie within the list.
        String url = getIntent().getStringArrayListExtra(IMAGE_URLS).get(getIntent().getIntExtra(POSITION, 0));
        // toMain runs the download on the io scheduler and delivers the bitmap or the failure on
        // the main thread.
        Observable.fromCallable(() -> {
            try (InputStream stream = new URL(url).openStream()) {
                // decodeStream yields null for data it cannot decode, which leaves the view blank
                // instead of raising an error. The stream is closed either way.
                return BitmapFactory.decodeStream(stream);
            }
        }).compose(HttpUtils.toMain()).subscribe(imageView::setImageBitmap, e -> ToastUtils.showShort(e.getMessage()));
    }
}
