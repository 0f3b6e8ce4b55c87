/*
 * Shows one category's products: the title comes from the name extra, and a type-detail fragment
 * is added into the layout's frame on first creation.
 */
package com.teldanix.baimi.ui.activity;

import android.os.Bundle;

import com.teldanix.baimi.R;
import com.teldanix.baimi.base.TitleActivity;
import com.teldanix.baimi.ui.fragment.TypeDetailFragment;

/**
 * A category's products under its name (extras name, typeId; intentType "1" for Taobao).
 */
public class KindDetailActivity extends TitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kind, getIntent().getStringExtra("name"));
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            // Any intentType other than "1", null included, picks mode 0.
            TypeDetailFragment fragment = TypeDetailFragment.newInstance("1".equals(getIntent().getStringExtra("intentType")) ? 1 : 0);
            Bundle args = new Bundle();
            args.putString("typeId", String.valueOf(getIntent().getIntExtra("typeId", 0)));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_kind, fragment).commit();
        }
    }
}
