/*
 * Runs a bottom tab bar whose five tab views, in TAB_IDS order, each switch the frame fl_main to
 * one page. A page's fragment is built the first time its tab is chosen and is then only hidden
 * and shown, so each page keeps its state. The click listeners, switchTab and setOnResetListener
 * all share currentTab. switchTab sets currentTab to the new tab before committing, so a page that
 * registers a reset listener while it is being added is filed under its own index.
 */
package com.teldanix.baimi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.teldanix.baimi.ui.fragment.MineFragment;
import com.teldanix.baimi.ui.fragment.SealsFragment;
import com.teldanix.baimi.ui.fragment.SealsTbFragment;
import com.teldanix.baimi.ui.fragment.SearchFragment;
import com.teldanix.baimi.ui.fragment.SuperVipFragment;

/**
 * The launcher: a bottom tab bar over the top-level pages. A page is made when its tab is first
 * chosen; choosing the current tab again resets that page through the listener it registered.
 */
public class MainActivity extends FragmentActivity {
    /**
     * The position of an id here is its tab index: pages, resetListeners and currentTab all use
     * it, and index 0 opens first.
     */
    private static final int[] TAB_IDS = {R.id.tv_main_seals, R.id.tv_main_tb, R.id.tv_main_search, R.id.tv_main_svip, R.id.tv_main_mine};

    /**
     * Holds one fragment per tab index, null until that tab is first chosen and kept after that.
     */
    private final Fragment[] pages = new Fragment[TAB_IDS.length];
    /**
     * Keyed by tab index; a second registration for the same index replaces the first.
     */
    private final SparseArray<OnResetListener> resetListeners = new SparseArray<>();
    /**
     * Starts at -1, meaning nothing is shown yet, so the first switchTab hides nothing and differs
     * from every tab.
     */
    private int currentTab = -1;

    public interface OnResetListener {
        void onReset();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null means the fragment manager restores no saved fragments, which matches the
        // empty pages array after a recreation.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only this branch handles a tap on the tab already shown; switchTab would
                    // ignore it.
                    if (tab == currentTab) {
                        OnResetListener listener = resetListeners.get(tab);
                        if (listener != null) {
                            listener.onReset();
                        }
                    } else {
                        switchTab(tab);
                    }
                }
            });
        }
        switchTab(0);
    }

    /**
     * Registers the reset of the page being made, which is the current tab's.
     */
    public void setOnResetListener(OnResetListener listener) {
        resetListeners.put(currentTab, listener);
    }

    public void switchTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            // Hides the old page rather than removing it, so its views and state survive.
            transaction.hide(pages[currentTab]);
        }
        currentTab = tab;
        if (pages[tab] == null) {
            pages[tab] = newPage(tab);
            transaction.add(R.id.fl_main, pages[tab]);
        } else {
            transaction.show(pages[tab]);
        }
        // Runs the transaction at once, so the new page is attached before the tab colours change.
        transaction.commitNow();
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(getResources().getColor(i == tab ? R.color.textbanner1 : R.color.gray6));
        }
    }

    private Fragment newPage(int tab) {
        // Switches on the resource id, not the index, so reordering TAB_IDS keeps each page with
        // its tab; tv_main_tb falls to the default branch.
        switch (TAB_IDS[tab]) {
            case R.id.tv_main_seals:
                return new SealsFragment();
            case R.id.tv_main_search:
                return new SearchFragment();
            case R.id.tv_main_svip:
                return new SuperVipFragment();
            case R.id.tv_main_mine:
                return MineFragment.newInstance();
            default:
                return new SealsTbFragment();
        }
    }
}
