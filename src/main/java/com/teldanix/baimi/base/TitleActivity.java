package com.teldanix.baimi.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.teldanix.baimi.R;

/**
 * A screen under the title bar (include_title) whose back arrow finishes it. As a callback it
 * shows no dialog of its own; BasePresenter has already told the user why a request failed.
 */
public class TitleActivity extends FragmentActivity implements BaseCallback {
    protected TextView tvTitle;

    protected void setContentView(int layoutResID, String title) {
        setContentView(layoutResID);
        tvTitle = (TextView) findViewById(R.id.tv_title_include);
        tvTitle.setText(title);
        findViewById(R.id.iv_back_include).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void startProgressDialog(String message) {
    }

    @Override
    public void hidingProgressDialog() {
    }

    @Override
    public void getError(Throwable error) {
    }
}
