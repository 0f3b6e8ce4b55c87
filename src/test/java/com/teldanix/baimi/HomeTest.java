package com.teldanix.baimi;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import org.robolectric.shadows.ShadowDialog;

/**
 * Ways into the home tabs' pages for their tests.
 */
public abstract class HomeTest extends AppTest {
    /** The view of a page of the shown home tab's pager: 0 the selection page, i the i-th category. */
    protected static View page(MainActivity main, int position) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_seals + ":" + position).getView();
    }

    /** The shown dialog of the screen that holds the view of the given id, or null. */
    protected static Dialog dialogWith(Activity screen, int id) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            boolean ours = ((ContextWrapper) dialog.getContext()).getBaseContext() == screen;
            found = ours && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : found;
        }
        return found;
    }

    /** Lets the prompts that wait two seconds on the selection pages appear. */
    protected static void awaitPrompts() throws InterruptedException {
        Thread.sleep(2300);
        settle();
    }

    protected static void tapItem(View list, int position) {
        AdapterView<?> items = (AdapterView<?>) list;
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        settle();
    }

    /** Taps the banner of the given index on a selection page. */
    protected static void tapBanner(View page, int index) {
        ViewPager banners = page.findViewById(R.id.vp_seals_select);
        banners.setCurrentItem(index);
        for (int i = 0; i < banners.getChildCount(); i++) {
            if (Integer.valueOf(index).equals(banners.getChildAt(i).getTag())) {
                tap(banners.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no banner " + index);
    }
}
