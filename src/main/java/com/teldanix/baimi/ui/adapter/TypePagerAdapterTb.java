/*
 * Builds the fragments for a tabbed pager of product categories. Page 0 is a selection page, and
 * the tb flag picks between the two selection fragments. Every later page is a TypeDetailFragment
 * built with 1. Pages 1 to 15 read typeId from the types entry at their own index, so types entry
 * 0 is never read. The titles array supplies both the page count and the tab labels.
 */
package com.teldanix.baimi.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.teldanix.baimi.bean.callback.GetTypeBean.TypeListBean;
import com.teldanix.baimi.ui.fragment.SealsSelectFragment;
import com.teldanix.baimi.ui.fragment.SealsSelectTbFragment;
import com.teldanix.baimi.ui.fragment.TypeDetailFragment;

import java.util.List;

public class TypePagerAdapterTb extends android.support.v4.app.FragmentPagerAdapter {
    Context context;
    String[] titles;
    /**
     * Holds the page built by the latest getItem call, which need not be the visible page.
     */
    Fragment currentFragment;
    /**
     * When true, page 0 uses SealsSelectTbFragment.
     */
    boolean useTb;
    private List<TypeListBean> types;

    public TypePagerAdapterTb(android.support.v4.app.FragmentManager fm, Context context, List<TypeListBean> types, String[] titles, boolean tb) {
        super(fm);
        this.types = types;
        this.context = context;
        this.titles = titles;
        useTb = tb;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles sets the page count and each tab label, so it needs an entry for every page.
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Positions past 15 fall to the default branch without a typeId, so position 16 gets an
        // empty bundle.
        switch (position) {
            case 0:
                if (useTb) {
                    currentFragment = new SealsSelectTbFragment();
                } else {
                    currentFragment = new SealsSelectFragment();
                }
                if (currentFragment == null) {
                    if (useTb) {
                        currentFragment = SealsSelectTbFragment.newInstance();
                    } else {
                        currentFragment = SealsSelectFragment.newInstance();
                    }

                }
                break;

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                // The typeId is stored as a string. types must hold more than position entries, so
                // at least 6 for page 5.
                bundle.putString("typeId", String.valueOf(types.get(position).getTypeId()));
                // falls through
            default:
                currentFragment = new TypeDetailFragment(1);
                if (currentFragment == null) {
                    currentFragment = TypeDetailFragment.newInstance(1);
                }
                currentFragment.setArguments(bundle);
                break;
        }
        return currentFragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /**
     * A kept page is left out of the pager's layouts while it is not among its pages, so a layout
     * it asked for meanwhile is done when the pager takes it back.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass hands back the fragment the manager already has for this position, or one
        // built through getItem.
        Fragment page = (Fragment) super.instantiateItem(container, position);
        if (page.getView() != null && page.getView().isLayoutRequested()) {
            container.requestLayout();
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept, nothing is destroyed
    }
}
