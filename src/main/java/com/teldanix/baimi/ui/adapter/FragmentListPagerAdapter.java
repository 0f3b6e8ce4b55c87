/*
 * Pages a caller-supplied list of fragments, one page per element in list order. The list is kept
 * by reference, so edits to it appear once the pager is told the data changed.
 */
package com.teldanix.baimi.ui.adapter;

import android.support.v4.app.Fragment;

import java.util.List;

public class FragmentListPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(android.support.v4.app.FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // no fixed position, so pages are recreated on refresh
        return POSITION_NONE;
    }
}
