// Stand-in for an image-loading library (com.imageloader.core): fetches an image with OkHttp off the main thread and shows it in an ImageView.
package com.imageloader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ImageLoader {
    private static final OkHttpClient client = new OkHttpClient();

    private final String url;

    private ImageLoader(String url) {
        this.url = url;
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    /** Starts the download; the image is shown when it arrives, and a failed download leaves the view as it is. */
    public void into(final ImageView view) {
        HttpUrl address = url == null ? null : HttpUrl.parse(url);
        if (address == null) return;
        client.newCall(new Request.Builder().url(address).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) return;
                    final Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                    if (bitmap == null) return;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }

    public static class Builder {
        private String url;

        public Builder load(String url) {
            this.url = url;
            return this;
        }

        public ImageLoader build() {
            return new ImageLoader(url);
        }
    }
}
