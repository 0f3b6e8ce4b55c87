package com.teldanix.baimi.view;

import android.content.Context;
import android.widget.ImageView;

import com.teldanix.baimi.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Shows a banner's picture URLs through the app's Glide loader.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        com.teldanix.baimi.utils.ImageLoader.load(context, String.valueOf(path), imageView, R.mipmap.home_picture, R.mipmap.home_picture);
    }
}
