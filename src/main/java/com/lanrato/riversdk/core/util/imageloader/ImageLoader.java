package com.lanrato.riversdk.core.util.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import com.lanrato.riversdk.common.log.LogHelper;
import com.lanrato.riversdk.common.utils.StringVerifyUtil;

import java.io.InputStream;
import java.net.URL;

/**
 * Sets an image on an ImageView from a uri: "drawable://<resource id>" at once, an http(s) image
 * downloaded off the main thread and set on it. Other uris are left alone.
 */
public class ImageLoader {
    public static final String TAG = ImageLoader.class.getSimpleName();
    private static final String DRAWABLE = "drawable://";

    private final Handler mMainHandler;

    private ImageLoader(Context context) {
        mMainHandler = new Handler(context.getMainLooper());
    }

    /**
     * A loader holds no images, so each call may have its own: none outlives its context.
     */
    public static ImageLoader getInstance(Context context) {
        return new ImageLoader(context);
    }

    public void load(final String uri, final ImageView imageView) {
        if (StringVerifyUtil.isEmpty(uri)) {
            return;
        }
        if (uri.startsWith(DRAWABLE)) {
            imageView.setImageResource(Integer.parseInt(uri.substring(DRAWABLE.length())));
        } else if (uri.startsWith("http://") || uri.startsWith("https://")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputStream in = new URL(uri).openStream();
                        final Bitmap bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    } catch (Exception e) {
                        LogHelper.i(TAG, "load " + uri + " failed: " + e);
                    }
                }
            }).start();
        }
    }
}
