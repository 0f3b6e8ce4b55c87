/*
 * Runs the screen that links a phone number to the account given by the openId and unionId in the
 * host activity's intent. Requesting a code sends the phone to the presenter. Its verification
 * reply either starts a 60-second resend lockout, or fetches a picture and shows a dialog. The
 * dialog's answer goes into imgCode and is sent with a repeated code request. Committing sends the
 * phone, SMS code and both ids. A login reply is cached and stored in SealsApplication and
 * triggers a user-info request, and the user-info reply closes the activity with result 1005.
 */
package com.teldanix.baimi.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.teldanix.baimi.R;
import com.teldanix.baimi.SealsApplication;
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.ImageCodeBean;
import com.teldanix.baimi.bean.callback.UserInfoBean;
import com.teldanix.baimi.bean.callback.UserLoginBean;
import com.teldanix.baimi.bean.callback.VerificationBean;
import com.teldanix.baimi.mvp.contract.UserLoginContract;
import com.teldanix.baimi.mvp.presenter.UserLoginPresenter;
import com.teldanix.baimi.utils.CommonUtils;
import com.teldanix.baimi.utils.DataCache;
import com.teldanix.baimi.utils.ImageLoader;

import java.util.HashMap;

public class BindPhoneFragment extends BaseFragment implements View.OnClickListener, UserLoginContract.Callback {
    @BindView(R.id.iv_back_include)
    ImageView ivBack;
    @BindView(R.id.tv_title_include)
    TextView tvTitle;
    @BindView(R.id.et_bindphone_phone)
    EditText etPhone;
    @BindView(R.id.et_bindphone_code)
    EditText etCode;
    @BindView(R.id.tv_bindphone_getcode)
    TextView tvGetcode;
    @BindView(R.id.tv_bindphone_commit)
    TextView tvCommit;
    @BindView(R.id.ll_bindphone_phone)
    LinearLayout llPhone;
    @BindView(R.id.rel_bindphone_yzm)
    RelativeLayout relYzm;

    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields hold views only
     * between those two calls.
     */
    Unbinder unbinder;

    private String openId;
    private String unionId;
    /**
     * Last timer started by startCountDown, kept so onDestroyView can stop it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Answer typed into the image-code dialog. It is reset to empty on every get-code tap, so the
     * first request of each attempt goes out without one, and only the dialog's confirm button
     * fills it before resending.
     */
    private String imgCode = "";
    /**
     * Created in initDate under the name "Login"; both callbacks save their beans into it.
     */
    private DataCache loginCache;
    /**
     * 弹框
     */
    AlertDialog dialog;

    @Override
    public Presenter setPresenter() {
        return createPresenter();
    }

    public static BindPhoneFragment newInstance() {
        BindPhoneFragment fragment = new BindPhoneFragment();
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_bindphone;
    }

    public UserLoginContract.Presenter createPresenter() {
        return new UserLoginPresenter(this);
    }

    @Override
    public void startProgressDialog(String message) {

    }

    @Override
    public void hidingProgressDialog() {

    }

    @Override
    public void onLoginInfoUserLogin(UserLoginBean userLoginBean) {
        // A failed cache write is only printed; the global login state below is still set and the
        // user-info request is still sent.
        try {
            loginCache.saveObject("UserLoginBean", "UserLoginBean", userLoginBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SealsApplication.isLogin = true;
        SealsApplication.leaguer = userLoginBean.getLeaguer();
        // 存储token
        SealsApplication.token = userLoginBean.getToken();
        // 保存手机号
        SealsApplication.setPhone(userLoginBean.getPhone() + "");
        ((UserLoginContract.Presenter)presenter).requestUserInfo();
    }

    @Override
    public void onLoginInfoVerification(VerificationBean verificationBean) {
        // Only the exact string "1" asks for an image code. Loading is shown and a picture is
        // requested for the same trimmed phone, and the reply arrives in onLoginInfoImageCode. Any
        // other value starts the resend lockout directly.
        if (verificationBean.getIsImageCode().equals("1")) {
            CommonUtils.showLoading(getActivity());
            ((UserLoginContract.Presenter)presenter).requestImageCode(etPhone.getText().toString().trim());
        } else {
            startCountDown();
        }
    }

    @Override
    public void onLoginInfoImageCode(ImageCodeBean imageCodeBean) {
        // The loading shown before the picture request is dismissed inside showImageCodeDialog.
        showImageCodeDialog(getActivity(), imageCodeBean.getImgCodeUrl());

    }

    @Override
    public void onLoginInfoUserInfo(UserInfoBean userInfoBean) {
        // Ends the loading that the commit tap showed.
        CommonUtils.dismissLoading();

        try {
            loginCache.saveObject("UserInfoBean", "UserInfoBean", userInfoBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-empty custom invite code wins. For example, custom "" with default "X1" stores
        // "X1", while custom "Y2" stores "Y2".
        if (CommonUtils.isEmpty(userInfoBean.getCustomizeInviteCode())) {
            //使用默认邀请码
            SealsApplication.inviteCode = userInfoBean.getInviteCode();
        } else {
            //使用自定义邀请码
            SealsApplication.inviteCode = userInfoBean.getCustomizeInviteCode();
        }
        SealsApplication.memberId = String.valueOf(userInfoBean.getMemberId());
        Intent intent = new Intent();
        // Result code 1005 goes back to the launching activity, which closes right after.
        getActivity().setResult(1005, intent);
        getActivity().finish();
    }

    @Override
    public void getError(Throwable error) {

    }

    @Override
    public void initDate() {
        // Both ids come from the host activity's intent; if an extra is absent the value is null
        // and goes into the bind request as null.
        openId = getActivity().getIntent().getStringExtra("openId");
        unionId = getActivity().getIntent().getStringExtra("unionId");
        loginCache = new DataCache(getActivity(), "Login");

        tvTitle.setText("绑定手机号");
        ivBack.setOnClickListener(this);
        llPhone.setOnClickListener(this);
        tvGetcode.setOnClickListener(this);
        relYzm.setOnClickListener(this);
        tvCommit.setOnClickListener(this);

        // 默认提交按钮灰暗
        tvCommit.setAlpha(0.4f);
        // Commit starts dim and disabled; the two watchers below turn it on only while both fields
        // hold non-blank text.
        tvCommit.setEnabled(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable arg0) {
                // Same check as the code watcher, so editing either field re-evaluates both. A
                // filled phone with a code of "  " stays disabled because trim leaves the code
                // empty.
                if (etPhone.getText().toString().trim().length() > 0 && etCode.getText().toString().trim().length() > 0) {
                    tvCommit.setAlpha(1.0f);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setAlpha(0.4f);
                    tvCommit.setEnabled(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable arg0) {
                if (etPhone.getText().toString().trim().length() > 0 && etCode.getText().toString().trim().length() > 0) {
                    tvCommit.setAlpha(1.0f);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setAlpha(0.4f);
                    tvCommit.setEnabled(false);
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.iv_back_include:
                getActivity().finish();
                break;
            case R.id.ll_bindphone_phone:
                // Tapping the row around a field moves focus into it and opens the keyboard; the
                // field is made focusable first so requestFocus can take effect.
                etPhone.setFocusable(true);
                etPhone.setFocusableInTouchMode(true);
                etPhone.requestFocus();
                imm.showSoftInput(etPhone, 0);
                break;
            case R.id.rel_bindphone_yzm:
                etCode.setFocusable(true);
                etCode.setFocusableInTouchMode(true);
                etCode.requestFocus();
                imm.showSoftInput(etCode, 0);
                break;
            case R.id.tv_bindphone_getcode:
                // Only emptiness is checked, not the number's format.
                if (etPhone.getText().toString().trim().length() <= 0) {
                    ToastUtils.showShort("手机号不正确");
                    return;
                }
                // Clear any earlier image answer so this request goes out without one;
                // onLoginInfoVerification then decides whether a picture is needed.
                imgCode = "";
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    requestSmsCode();

                } else {
                    ToastUtils.showShort("网络连接超时");
                    return;
                }
                break;
            case R.id.tv_bindphone_commit:
                // The code field needs no check here because the button is enabled only while it
                // is non-blank.
                if (etPhone.getText().toString().trim().length() <= 0) {
                    ToastUtils.showShort("手机号不正确");
                    return;
                }
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    // This loading is dismissed in onLoginInfoUserInfo.
                    CommonUtils.showLoading(getActivity());
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("openId", openId);
                    hashMap.put("unionId", unionId);
                    hashMap.put("smsCode", etCode.getText().toString().trim());
                    hashMap.put("phone", etPhone.getText().toString().trim());
                    ((UserLoginContract.Presenter)presenter).requestBindPhone(hashMap);
                }else {
                    ToastUtils.showShort("网络连接超时");
                    return;
                }
                break;
        } /* end switch */
    }

    /**
     * Sends type "1" with the trimmed phone and the current imgCode, which is empty on the first
     * attempt and the dialog's answer on the retry.
     */
    private void requestSmsCode() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", String.valueOf(1));
        hashMap.put("phone", etPhone.getText().toString().trim());
        hashMap.put("imgCode", imgCode);
        ((UserLoginContract.Presenter)presenter).requestSmsCode(hashMap);

    }

    private void startCountDown() {
        // The button is greyed and disabled before the timer runs, so no second request can start
        // during the lockout.
        tvGetcode.setBackground(getResources().getDrawable(R.drawable.rect_forget_codegay));
        tvGetcode.setTextColor(getResources().getColor(R.color.gray9));
        tvGetcode.setEnabled(false);
        // 60000 ms in total with a 1000 ms tick. Integer division shows whole seconds left, so
        // 4500 ms remaining prints 4.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                tvGetcode.setText("剩余" + l / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Restores the label, background and white text, and re-enables the button.
                tvGetcode.setText("获取验证码");
                tvGetcode.setBackgroundResource(R.drawable.rect_forget_code);
                tvGetcode.setTextColor(getResources().getColor(R.color.white));
                tvGetcode.setEnabled(true);
            }
        }.start();
    }

    private void showImageCodeDialog(FragmentActivity activity, String imgPath) {
        CommonUtils.dismissLoading();
        RelativeLayout root = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.dialog_picvalidate, null);
        TextView btn_sure = (TextView) root.findViewById(R.id.btn_pic_validate_sure);
        TextView btn_cancel = (TextView) root.findViewById(R.id.btn_pic_validate_cancel);
        final EditText et_pic_validate = (EditText) root.findViewById(R.id.et_pic_validate);
        ImageView iv_pic_validate = (ImageView) root.findViewById(R.id.iv_pic_validate);
        // The same placeholder shows while loading and on failure.
        ImageLoader.load(getActivity(), imgPath, iv_pic_validate, R.mipmap.small_picture, R.mipmap.small_picture);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(root);
        // The dialog can't be dismissed by back or an outside touch, so it closes only through its
        // buttons or a tap on the picture.
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed answer is stored before resending because requestSmsCode reads
                // imgCode; an empty answer is sent as empty.
                imgCode = et_pic_validate.getText().toString().trim();
                requestSmsCode();
                dialog.cancel();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
            }
        });
        iv_pic_validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the picture asks for a new one and closes this dialog; the reply opens a
                // fresh dialog through onLoginInfoImageCode.
                CommonUtils.showLoading(getActivity());
                ((UserLoginContract.Presenter)presenter).requestImageCode(etPhone.getText().toString().trim());
                dialog.cancel();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound to the view returned by super.onCreateView and stay null until this
        // runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancel the timer before unbinding; otherwise a later tick or onFinish would touch
        // tvGetcode after unbind sets it to null.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        unbinder.unbind();
    }
}
