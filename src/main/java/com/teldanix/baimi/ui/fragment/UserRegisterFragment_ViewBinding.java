/*
 * Binds each annotated field of UserRegisterFragment to its view by resource id, and clears them
 * all again on unbind. ButterKnife.bind finds this class by its name suffix and calls the
 * constructor with the fragment and its root view. The binding holds the fragment in target until
 * unbind, and unbind can succeed only once.
 */
package com.teldanix.baimi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.baimi.R;


public class UserRegisterFragment_ViewBinding<T extends UserRegisterFragment> implements Unbinder {
    protected T target;

    @UiThread
    public UserRegisterFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or its view has a
        // different type. The quoted field name appears in that error message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_include, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_include, "field 'tvTitle'", TextView.class);
        target.etInvacode = Utils.findRequiredViewAsType(source, R.id.et_register_invacode, "field 'etInvacode'", EditText.class);
        target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_register_scan, "field 'ivScan'", ImageView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etCode'", EditText.class);
        target.tvGetcode = Utils.findRequiredViewAsType(source, R.id.tv_register_getcode, "field 'tvGetcode'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etPassword'", EditText.class);
        target.ivIsclose = Utils.findRequiredViewAsType(source, R.id.iv_register_isclose, "field 'ivIsclose'", ImageView.class);
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_register_commit, "field 'tvCommit'", TextView.class);
        target.tvUserregisterProtocol = Utils.findRequiredViewAsType(source, R.id.tv_userregister_protocol, "field 'tvUserregisterProtocol'", TextView.class);
        target.relRegisterCode = Utils.findRequiredViewAsType(source, R.id.rel_register_code, "field 'relRegisterCode'", RelativeLayout.class);
        target.llRegisterPhone = Utils.findRequiredViewAsType(source, R.id.ll_register_phone, "field 'llRegisterPhone'", LinearLayout.class);
        target.relRegisterYzm = Utils.findRequiredViewAsType(source, R.id.rel_register_yzm, "field 'relRegisterYzm'", RelativeLayout.class);
        target.llRegisterPassword = Utils.findRequiredViewAsType(source, R.id.ll_register_password, "field 'llRegisterPassword'", LinearLayout.class);
        target.llUserregisterProtocol = Utils.findRequiredViewAsType(source, R.id.ll_userregister_protocol, "field 'llUserregisterProtocol'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // After these are cleared, any fragment code that touches a bound view, such as a late
        // timer tick, sees null.
        target.ivBack = null;
        target.tvTitle = null;
        target.etInvacode = null;
        target.ivScan = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvGetcode = null;
        target.etPassword = null;
        target.ivIsclose = null;
        target.tvCommit = null;
        target.tvUserregisterProtocol = null;
        target.relRegisterCode = null;
        target.llRegisterPhone = null;
        target.relRegisterYzm = null;
        target.llRegisterPassword = null;
        target.llUserregisterProtocol = null;

        // Dropping the reference releases the fragment and sets up the double-unbind check above.
        this.target = null;
    }
}
