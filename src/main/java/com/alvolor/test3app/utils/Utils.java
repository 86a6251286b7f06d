/*
 * Loads a PNG bundled under the app's assets images folder into an ImageView using Picasso.
 */
package com.alvolor.test3app.utils;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;

public final class Utils {
    private Utils() {
    }

    public static void loadImageFromAssets(@NonNull ImageView imageView, @NonNull String imageName) {
        Picasso
                .with(imageView.getContext())
                .load("file:///android_asset/images/" + imageName + ".png")
                .into(imageView);
    }
}
