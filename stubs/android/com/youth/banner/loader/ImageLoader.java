package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the 1.4 banner's image loader type, which no registry serves. The app extends it
 * to show one banner image in the ImageView the banner gives it.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
