/*
 * Builds one Picasso instance that downloads through the given OkHttpClient, logs failed loads,
 * and installs itself as Picasso's global singleton. loadImage then scales each image to fit
 * inside its ImageView.
 */
package com.melranor.config.common;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

public class ImageUtil {
    public final Picasso PICASSO;

    public ImageUtil(Context context, OkHttpClient httpClient) {
        // Uses the application context so the instance does not hold on to an Activity.
        PICASSO = new Picasso.Builder(context.getApplicationContext()).downloader(new OkHttpDownloader(httpClient))
                                                                      .listener((picasso, uri, exception) -> {
                                                                          Log.d("Image load error",
                                                                                  "Image " + uri.toString() +
                                                                                          " Exception: " +
                                                                                          exception.getMessage());
                                                                      })
                                                                      .build();
        // Picasso throws if a singleton instance already exists, so this class must be constructed
        // at most once per process.
        Picasso.setSingletonInstance(PICASSO);
    }

    public void loadImage(ImageView iv, String url) {
        PICASSO.load(url).fit().centerInside().into(iv);
    }
}
