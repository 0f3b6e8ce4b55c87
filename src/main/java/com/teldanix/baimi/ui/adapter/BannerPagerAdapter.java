package com.teldanix.baimi.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teldanix.baimi.R;
import com.teldanix.baimi.utils.ImageLoader;

import java.util.List;

/**
 * The home banner's pages. Positions grow without end and wrap onto the images, so the carousel
 * can always move forward; each page's view carries its image index as an Integer tag for the
 * click listener.
 */
public class BannerPagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final List<String> images;
    private final BannerClickListener listener;

    public interface BannerClickListener {
        void onBannerClick(View view);
    }

    public BannerPagerAdapter(Activity activity, List<String> images, ViewPager pager, BannerClickListener listener) {
        this.activity = activity;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.load(activity, images.get(position % images.size()), image, R.mipmap.home_picture, R.mipmap.home_picture);
        // Glide keeps its own tag on the image, so the index tag goes on a frame around it.
        FrameLayout page = new FrameLayout(activity);
        page.addView(image);
        page.setTag(position % images.size());
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBannerClick(v);
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
