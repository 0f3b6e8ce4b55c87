/*
 * Drives a password reset screen: the user enters a phone number, obtains an SMS code, and submits
 * that code with a new password. Taps on the get-code and submit buttons build string maps for a
 * VerificationCodeContract.Presenter made in createPresenter. Results come back through the
 * callbacks onVerificationLoaded, onImageCodeLoaded and onPasswordReset. When onVerificationLoaded
 * asks for an image code, a dialog shows the image, stores what the user types in imgCode and
 * repeats the SMS request with it. ButterKnife injects the views in onCreateView, and
 * onDestroyView releases them after stopping the countdown timer.
 */
package com.teldanix.baimi.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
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
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.CommonBean;
import com.teldanix.baimi.bean.callback.ImageCodeBean;
import com.teldanix.baimi.bean.callback.VerificationBean;
import com.teldanix.baimi.contract.VerificationCodeContract;
import com.teldanix.baimi.mvp.presenter.UserForgetPresenter;
import com.teldanix.baimi.utils.CommonUtils;
import com.teldanix.baimi.utils.EncryptUtils;
import com.teldanix.baimi.utils.ImageLoader;

import java.util.HashMap;

public class UserForgetFragment extends BaseFragment implements View.OnClickListener, VerificationCodeContract.Callback {
    @BindView(R.id.iv_back_include)
    ImageView ivBack;
    @BindView(R.id.tv_title_include)
    TextView tvTitle;
    @BindView(R.id.et_forget_phone)
    EditText etPhone;
    @BindView(R.id.et_forget_code)
    EditText etCode;
    @BindView(R.id.tv_forget_getcode)
    TextView tvGetcode;
    @BindView(R.id.et_forget_password)
    EditText etPassword;
    @BindView(R.id.iv_forget_isclose)
    ImageView ivIsclose;
    @BindView(R.id.tv_forget_commit)
    TextView tvCommit;
    @BindView(R.id.ll_forget_phone)
    LinearLayout llForgetPhone;
    @BindView(R.id.rel_forget_yzm)
    RelativeLayout relForgetYzm;
    @BindView(R.id.ll_forget_password)
    LinearLayout llForgetPassword;
    /**
     * Timer behind the get-code button's 60-second lockout, kept so onDestroyView can cancel it.
     */
    private CountDownTimer countDownTimer;
    Unbinder unbinder;
    /**
     * Image code typed in the picture dialog and sent with every SMS request; the get-code button
     * resets it to empty so an earlier entry is not sent again.
     */
    private String imgCode = "";
    /**
     * The most recently built picture dialog; each reload replaces it, and the dialog's click
     * handlers close whichever one is stored here.
     */
    AlertDialog picValidateDialog;

    public static UserForgetFragment newInstance() {
        return new UserForgetFragment();
    }

    @Override
    public Presenter setPresenter() {
        // The presenter returned is a UserForgetPresenter that holds this fragment as its
        // callback; later code casts the inherited presenter field to
        // VerificationCodeContract.Presenter at each use.
        return createPresenter();
    }

    @Override
    public void startProgressDialog(String message) {

    }

    @Override
    public void hidingProgressDialog() {

    }

    @Override
    public void getError(Throwable e) {

    }

    @Override
    public void onPasswordReset(CommonBean commonBean) {
        // The server message is shown whatever the outcome; only a flag of "1" closes the host
        // activity.
        ToastUtils.showShort(commonBean.getRetMsg());
        if (commonBean.getRetFlag().equals("1")) {
            getActivity().finish();
        }
    }

    @Override
    public void onVerificationLoaded(VerificationBean verificationBean) {
        // With a flag of "1", the SMS step first needs an image code, so a loading indicator opens
        // and an image code is requested for the trimmed phone number, which reaches
        // onImageCodeLoaded; any other value starts the 60-second lockout at once.
        if (verificationBean.getIsImageCode().equals("1")) {
            CommonUtils.showLoading(getActivity());
            ((VerificationCodeContract.Presenter) presenter).requestImageCode(etPhone.getText().toString().trim());
        } else {
            startCountDown();
        }
    }

    @Override
    public void onImageCodeLoaded(ImageCodeBean imageCodeBean) {
        showImageCodeDialog(getActivity(), imageCodeBean.getImgCodeUrl());
    }

    private void showImageCodeDialog(FragmentActivity activity, String imageUrl) {
        // Closes the loading indicator opened before requestImageCode was called.
        CommonUtils.dismissLoading();
        RelativeLayout layout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.dialog_picvalidate, null);
        TextView tvCancel = (TextView) layout.findViewById(R.id.btn_pic_validate_cancel);
        TextView tvSure = (TextView) layout.findViewById(R.id.btn_pic_validate_sure);
        EditText etPicValidate = (EditText) layout.findViewById(R.id.et_pic_validate);
        ImageView ivPicValidate = (ImageView) layout.findViewById(R.id.iv_pic_validate);
        // The same placeholder image is used while loading and on error.
        ImageLoader.load(getActivity(), imageUrl, ivPicValidate, R.mipmap.small_picture, R.mipmap.small_picture);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(layout);
        // Not cancelable, so back presses and outside taps leave it open; only the two buttons or
        // a tap on the image close it.
        builder.setCancelable(false);
        picValidateDialog = builder.create();
        // A transparent window background lets the layout's own background form the visible frame.
        picValidateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        picValidateDialog.show();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the typed code into the shared field before requestSmsCode sends it; an
                // empty entry is sent as an empty string.
                imgCode = etPicValidate.getText().toString().trim();
                requestSmsCode();
                picValidateDialog.cancel();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picValidateDialog.cancel();
            }
        });
        // Tapping the image reloads the image code
        ivPicValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current dialog closes right away, and the next onImageCodeLoaded builds a
                // new one with the fresh image.
                CommonUtils.showLoading(getActivity());
                ((VerificationCodeContract.Presenter) presenter).requestImageCode(etPhone.getText().toString().trim());
                picValidateDialog.cancel();
            }
        });

    }


    @Override
    public void initDate() {
        tvTitle.setText("忘记密码");
        // Starts with the closed-eye icon to match passwordVisible being false.
        ivIsclose.setBackground(getResources().getDrawable(R.mipmap.eyes_close));
        bindListeners();
        // Submit starts disabled and dimmed because the text watchers only run once some text
        // changes.
        tvCommit.setEnabled(false);
        tvCommit.setAlpha(0.4f);
    }

    private void startCountDown() {
        // Grays out and disables the button so the SMS request cannot be repeated while the timer
        // runs.
        tvGetcode.setBackground(getResources().getDrawable(R.drawable.rect_forget_codegay));
        tvGetcode.setTextColor(getResources().getColor(R.color.gray9));
        tvGetcode.setEnabled(false);
        // Runs 60000 ms in total, with one tick every 1000 ms.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division drops the fraction, so a remaining time of l = 45300 shows 45.
                tvGetcode.setText("剩余" + l / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Restores the button's label, background, text color and clickability once the
                // countdown ends.
                tvGetcode.setText("获取验证码");
                tvGetcode.setBackgroundResource(R.drawable.rect_forget_code);
                tvGetcode.setTextColor(getResources().getColor(R.color.white));
                tvGetcode.setEnabled(true);
            }
        }.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_userforget;
    }

    public VerificationCodeContract.Presenter createPresenter() {
        return new UserForgetPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // ButterKnife fills the @BindView fields from the returned view; the Unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled before unbinding because unbind sets the bound views to null, and
        // a later tick or finish would then touch a null tvGetcode.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        unbinder.unbind();
    }


    /**
     * Tracks whether the password shows as plain text; each tap on the eye icon flips it.
     */
    private boolean passwordVisible = false;

    private void bindListeners() {
        // Looked up once and captured by the three row click handlers below.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        ivBack.setOnClickListener(this);
        tvGetcode.setOnClickListener(this);
        ivIsclose.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submit is enabled at full opacity only when phone, code and password are all
                // non-empty after trimming; any blank field dims it to 0.4 and disables it. All
                // three watchers run this same test, so typing in any field re-evaluates it.
                if (etPhone.getText().toString().trim().length() > 0 && etCode.getText().toString().trim().length() > 0
                        && etPassword.getText().toString().trim().length() > 0) {
                    tvCommit.setAlpha(1f);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setAlpha(0.4f);
                    tvCommit.setEnabled(false);
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same three-field check as the phone watcher.
                if (etPhone.getText().toString().trim().length() > 0 && etCode.getText().toString().trim().length() > 0
                        && etPassword.getText().toString().trim().length() > 0) {
                    tvCommit.setAlpha(1f);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setAlpha(0.4f);
                    tvCommit.setEnabled(false);
                }
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same three-field check as the phone watcher.
                if (etPhone.getText().toString().trim().length() > 0 && etCode.getText().toString().trim().length() > 0
                        && etPassword.getText().toString().trim().length() > 0) {
                    tvCommit.setAlpha(1f);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setAlpha(0.4f);
                    tvCommit.setEnabled(false);
                }
            }
        });
        llForgetPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the row moves focus into the field and opens the soft
                // keyboard for it.
                etPhone.setFocusable(true);
                etPhone.setFocusableInTouchMode(true);
                etPhone.requestFocus();
                imm.showSoftInput(etPhone, 0);
            }
        });
        relForgetYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same focus-and-keyboard behavior, for the code row.
                etCode.setFocusable(true);
                etCode.setFocusableInTouchMode(true);
                etCode.requestFocus();
                imm.showSoftInput(etCode, 0);
            }
        });
        llForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same focus-and-keyboard behavior, for the password row.
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                etPassword.requestFocus();
                imm.showSoftInput(etPassword, 0);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_include://返回
                // The back arrow closes the host activity.
                getActivity().finish();
                break;
            case R.id.tv_forget_getcode://获取验证码
                // Only a trimmed number of 11 characters goes on to the request.
                if (etPhone.getText().toString().trim().length() == 11) {
                    // Clears any earlier image code so this request starts without one; the
                    // picture dialog supplies a new value if one is required.
                    imgCode = "";
                    if (CommonUtils.isNetworkAvailable(getActivity())) {
                        requestSmsCode();
                    } else {
                        ToastUtils.showShort("网络连接超时");
                    }
                } else {
                    ToastUtils.showShort("手机号不正确");
                }
                break;
            case R.id.iv_forget_isclose://密码显示隐藏
                if (passwordVisible) {
                    passwordVisible = false;
                    // Returns to masked input: the text class combined with the password
                    // variation.
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                    ivIsclose.setBackground(getResources().getDrawable(R.mipmap.eyes_close));
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the text.
                    etPassword.setSelection(etPassword.getText().length());
                } else {
                    passwordVisible = true;
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                    ivIsclose.setBackground(getResources().getDrawable(R.mipmap.eyes_open));
                    etPassword.setSelection(etPassword.getText().length());
                }
                break;
            case R.id.tv_forget_commit://确定
                // Each missing piece gets its own message, checked in order: empty phone first,
                // then an empty code or password, then no network.
                if (etPhone.getText().toString().trim().length() > 0) {
                    if (etCode.getText().toString().trim().length() > 0 && etPassword.getText().toString().trim().length() > 0) {
                        if (CommonUtils.isNetworkAvailable(getActivity())) {

                            HashMap<String, String> map = new HashMap<>();
                            map.put("smsCode", etCode.getText().toString().trim());
                            map.put("phone", etPhone.getText().toString().trim());
                            // Only the password passes through EncryptUtils.encrypt; the code and
                            // phone go in as trimmed text.
                            map.put("password", EncryptUtils.encrypt(etPassword.getText().toString().trim()));
                            ((VerificationCodeContract.Presenter) presenter).requestResetPassword(map);
                        } else {
                            ToastUtils.showShort("网络连接超时");
                        }
                    } else {
                        ToastUtils.showShort("验证码或密码不能为空!");
                    }
                } else {
                    ToastUtils.showShort("手机号不能为空");
                }
                break;

        }
    }

    private void requestSmsCode() {
        HashMap<String, String> map = new HashMap<>();
        // Builds the SMS request from the trimmed phone and the current imgCode, which is empty on
        // the first try and holds the user's entry after the picture dialog.
        map.put("type", String.valueOf(2));
        map.put("phone", etPhone.getText().toString().trim());
        map.put("imgCode", imgCode);
        ((VerificationCodeContract.Presenter) presenter).requestSmsCode(map);
    }
}
