/*
 * Logs in with an SMS code. The get-code button checks the phone length and calls requestSmsCode,
 * and the presenter's answer either fetches an image captcha for the base class's
 * showImageCodeDialog or starts the countdown. The commit button sends phone and code. A
 * successful login is cached, copied into the application's static session fields and answered
 * with 1004.
 */
package com.teldanix.baimi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.teldanix.baimi.R;
import com.teldanix.baimi.SealsApplication;
import com.teldanix.baimi.base.TitleActivity;
import com.teldanix.baimi.bean.callback.ImageCodeBean;
import com.teldanix.baimi.bean.callback.UserLoginBean;
import com.teldanix.baimi.bean.callback.VerificationBean;
import com.teldanix.baimi.contract.LoginVerificationContract;
import com.teldanix.baimi.mvp.presenter.SmsLoginPresenter;
import com.teldanix.baimi.utils.CommonUtils;
import com.teldanix.baimi.utils.DataCache;

import java.util.HashMap;

/**
 * Logs in with an SMS code: the code (after the image captcha when the server asks for one), then
 * the login, which answers the login screen with 1004.
 */
public class UserSmsLoginActivity extends TitleActivity implements LoginVerificationContract.Callback {
    private final LoginVerificationContract.Presenter presenter = new SmsLoginPresenter(this);
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smslogin, "验证码登录");
        etPhone = (EditText) findViewById(R.id.et_smslogin_phone);
        etCode = (EditText) findViewById(R.id.et_smslogin_code);
        tvGetcode = (TextView) findViewById(R.id.tv_smslogin_getcode);
        tvGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked: any 11 characters pass, digits or not.
                if (etPhone.getText().toString().trim().length() != 11) {
                    ToastUtils.showShort("手机号不正确");
                } else {
                    requestSmsCode();
                }
            }
        });
        findViewById(R.id.tv_smslogin_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is not checked again here, so the login request goes out with whatever
                // phone text is in the field.
                if (etCode.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("验证码不能为空");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("phone", etPhone.getText().toString().trim());
                map.put("smsCode", etCode.getText().toString().trim());
                CommonUtils.showLoading(UserSmsLoginActivity.this);
                presenter.requestSmsLogin(map);
            }
        });
    }

    /**
     * Overrides a base-class method; imgCode is an inherited field, cleared after each successful
     * send.
     */
    @Override
    protected void requestSmsCode() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "3");
        map.put("phone", etPhone.getText().toString().trim());
        map.put("imgCode", imgCode);
        CommonUtils.showLoading(this);
        presenter.requestSmsCode(map);
    }

    @Override
    public void onVerifyResult(VerificationBean verificationBean) {
        CommonUtils.dismissLoading();
        // The captcha check comes first: when isImageCode is "1" the captcha is fetched whatever
        // retFlag says.
        if ("1".equals(verificationBean.getIsImageCode())) {
            presenter.requestImageCode(etPhone.getText().toString().trim());
        } else if ("1".equals(verificationBean.getRetFlag())) {
            // Clearing imgCode after a sent code means the next request starts without the old
            // captcha answer.
            imgCode = "";
            startCountDown(tvGetcode);
        } else {
            ToastUtils.showShort(verificationBean.getRetMsg());
        }
    }

    @Override
    public void onVerifyImageCode(ImageCodeBean imageCodeBean) {
        showImageCodeDialog(imageCodeBean.getImgCodeUrl());
    }

    @Override
    public void onVerifyUserLogin(UserLoginBean userLoginBean) {
        CommonUtils.dismissLoading();
        if (!"1".equals(userLoginBean.getRetFlag())) {
            ToastUtils.showShort(userLoginBean.getRetMsg());
            return;
        }
        // The bean is saved in the "Login" cache before the static fields are set from it, so the
        // cache and the static fields hold the same session.
        new DataCache(this, "Login").saveObject("UserLoginBean", "UserLoginBean", userLoginBean);
        SealsApplication.isLogin = true;
        SealsApplication.token = userLoginBean.getToken();
        SealsApplication.leaguer = userLoginBean.getLeaguer();
        SealsApplication.setPhone(userLoginBean.getPhone());
        // 1004 tells the calling screen that the login is done; no data goes with it.
        setResult(1004);
        finish();
    }
}
