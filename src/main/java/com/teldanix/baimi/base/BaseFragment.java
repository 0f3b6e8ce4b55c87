package com.teldanix.baimi.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId(), binds its views and sets presenter before onCreateView returns; runs
 * initDate() once the subclass has bound its own views too.
 */
public abstract class BaseFragment extends Fragment {
    protected Presenter presenter;

    public abstract Presenter setPresenter();

    public abstract int getLayoutId();

    public abstract void initDate();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        presenter = setPresenter();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDate();
    }
}
