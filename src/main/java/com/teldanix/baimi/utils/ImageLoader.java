package com.teldanix.baimi.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a picture from its URL into a view through Glide, with a placeholder while it loads and
 * an error picture when it fails.
 */
public class ImageLoader {
    public static void load(Context context, String url, ImageView view, int placeholder, int error) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(error)).into(view);
    }

    /**
     * As load, cropped to a circle for a user's head picture.
     */
    public static void loadHeadImage(Context context, String url, ImageView view, int placeholder, int error) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(error).circleCrop()).into(view);
    }
}
