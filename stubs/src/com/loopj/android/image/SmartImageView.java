// Small replacement for the smart image view library: an ImageView that loads its image from a URL
// off the UI thread and shows it; on failure it keeps what it showed.
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class SmartImageView extends ImageView {

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(final String url) {
        // A new thread for each call and no cache, unlike the library's pooled, cached loading.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    new Handler(Looper.getMainLooper()).post(() -> setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                Log.w("SmartImageView", "cannot load " + url, e);
            }
        }).start();
    }
}
