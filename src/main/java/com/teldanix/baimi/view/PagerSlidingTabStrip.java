/*
 * Builds one TextView per adapter page title inside a single LinearLayout and keeps the marked
 * page's index in current. updateTabs uses that index to colour the text, and onDraw uses it to
 * paint the underline. setViewPager must run after the pager has its adapter, because it reads the
 * page count and titles at once. The colour and size setters can be called before or after it,
 * since updateTabs only walks the tabs that exist at that moment.
 */
package com.teldanix.baimi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tabs, one for each page title of a ViewPager. A tab tap moves the pager;
 * the pager's page changes mark the tab, keep it in view and go on to the listener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Holds the tabs in page order, so child i is page i; onPageSelected and onDraw both rely on
     * that match.
     */
    private final LinearLayout tabs;
    /**
     * Reused for every underline; its colour is set to selectedColor just before each draw.
     */
    private final Paint linePaint = new Paint();
    private ViewPager pager;
    /**
     * Receives every pager event after the strip has handled it; may stay null, and each call
     * checks for that.
     */
    private ViewPager.OnPageChangeListener listener;
    private int selectedColor = Color.RED;
    private int textColor = Color.DKGRAY;
    /**
     * Size in pixels, applied with COMPLEX_UNIT_PX so it is not scaled again; starts as 14 sp
     * converted for this display.
     */
    private int textSizePx;
    /**
     * Before setViewPager this is 0 with no tabs, and getChildAt then returns null, which onDraw
     * checks for.
     */
    private int current;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the tab row to the strip's full width when the tabs together are narrower than
        // the strip.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, so without this the underline would never be
        // painted.
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setTextColorSelected(int color) {
        selectedColor = color;
        updateTabs();
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabs();
    }

    public void setTextSize(int sizePx) {
        textSizePx = sizePx;
        updateTabs();
    }

    /**
     * Reads the adapter at once, so the pager must already have one or getAdapter() is null here.
     */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Stored before updateTabs so both the recolouring and the next onDraw follow the
                // new page.
                current = position;
                updateTabs();
                View tab = tabs.getChildAt(position);
                if (tab != null) {
                    // Centres the tab in the strip: a 100 px tab at left 500 in a 400 px strip
                    // scrolls to 500 - (400 - 100) / 2 = 350.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
        // Clears any earlier tabs so a repeated call rebuilds the row instead of appending to it.
        tabs.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Final copy of i that the click listener can capture.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width follows the title plus 12 dp padding on each side, so tabs differ in width and
            // the row can overflow and scroll.
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Applies the current colours and size to the new tabs and marks the pager's current page.
        updateTabs();
    }

    /**
     * Walks every tab, so a setter called before setViewPager changes nothing until the tabs
     * exist.
     */
    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == current ? selectedColor : textColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(current);
        if (tab != null) {
            linePaint.setColor(selectedColor);
            // Draws a 6 px bar along the bottom edge from the marked tab's left to its right, in
            // the selected colour.
            canvas.drawRect(tab.getLeft(), getHeight() - 6, tab.getRight(), getHeight(), linePaint);
        }
    }
}
