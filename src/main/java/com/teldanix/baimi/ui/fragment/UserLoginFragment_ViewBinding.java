/*
 * Finds each bound view of UserLoginFragment in the inflated layout, assigns it to the matching
 * field, and sets those fields back to null on unbind. The constructor runs when onCreateView
 * calls ButterKnife.bind, and unbind runs through the Unbinder the fragment keeps and calls in
 * onDestroyView.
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

public class UserLoginFragment_ViewBinding<T extends UserLoginFragment> implements Unbinder {
    /**
     * Holds the fragment until unbind; null here means the bindings are already cleared.
     */
    protected T target;
    @UiThread
    public UserLoginFragment_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or has another view
        // type. The quoted field name is used in that error message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_include, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_include, "field 'tvTitle'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_userlogin_icon, "field 'ivIcon'", ImageView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etPassword'", EditText.class);
        target.ivIsclose = Utils.findRequiredViewAsType(source, R.id.iv_userlogin_isclose, "field 'ivIsclose'", ImageView.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_userlogin_login, "field 'tvLogin'", TextView.class);
        target.tvForget = Utils.findRequiredViewAsType(source, R.id.tv_userlogin_forget, "field 'tvForget'", TextView.class);
        target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_userlogin_wechat, "field 'ivWechat'", ImageView.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_userlogin_phone, "field 'ivPhone'", ImageView.class);
        target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_userlogin_register, "field 'tvRegister'", TextView.class);
        target.llUserloginPhone = Utils.findRequiredViewAsType(source, R.id.ll_userlogin_phone, "field 'llUserloginPhone'", LinearLayout.class);
        target.relUserloginPassword = Utils.findRequiredViewAsType(source, R.id.rel_userlogin_password, "field 'relUserloginPassword'", RelativeLayout.class);
        target.llForget = Utils.findRequiredViewAsType(source, R.id.ll_userlogin_forget, "field 'llForget'", LinearLayout.class);
        target.llRegister = Utils.findRequiredViewAsType(source, R.id.ll_userlogin_register, "field 'llRegister'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Setting the fields to null means the fragment no longer holds the views of a destroyed
        // layout.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivIcon = null;
        target.etPhone = null;
        target.etPassword = null;
        target.ivIsclose = null;
        target.tvLogin = null;
        target.tvForget = null;
        target.ivWechat = null;
        target.ivPhone = null;
        target.tvRegister = null;
        target.llUserloginPhone = null;
        target.relUserloginPassword = null;
        target.llForget = null;
        target.llRegister = null;

        this.target = null;
    }
}
