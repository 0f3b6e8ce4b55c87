/*
 * Runs a phone registration screen that collects an invitation code, phone number, SMS code and
 * password, and sends them through a LoginContract presenter that reports back through the
 * Callback methods here. The submit button stays disabled until all four fields hold non-blank
 * text. Getting an SMS code is a loop: requestSmsCode sends the phone and the current imgCode, and
 * onLoginVerification then either starts the 60-second countdown or fetches an image captcha,
 * whose dialog stores the typed answer in imgCode and calls requestSmsCode again. The invitation
 * code can come from stored invite info, from the launching intent when regType is "2", or from a
 * QR scan returned to onActivityResult. initDate reads and writes the bound views, so ButterKnife
 * binding in onCreateView has to be done first, and the receiver it registers is unregistered in
 * onDestroyView.
 */
package com.teldanix.baimi.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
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

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.teldanix.baimi.R;
import com.teldanix.baimi.SealsApplication;
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.CommonBean;
import com.teldanix.baimi.bean.callback.ImageCodeBean;
import com.teldanix.baimi.bean.callback.UserLoginBean;
import com.teldanix.baimi.bean.callback.VerificationBean;
import com.teldanix.baimi.contract.LoginContract;
import com.teldanix.baimi.mvp.presenter.RegisterPresenterImpl;
import com.teldanix.baimi.ui.activity.AgreeServiceActivity;
import com.teldanix.baimi.utils.CommonUtils;
import com.teldanix.baimi.utils.DataCache;
import com.teldanix.baimi.utils.EncryptUtils;
import com.teldanix.baimi.utils.ImageLoader;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.HashMap;


/**
 * The fragment is the click listener for every bound view and also the presenter's callback
 * target, so both user actions and server results land on the methods below.
 */
public class UserRegisterFragment extends BaseFragment implements View.OnClickListener, LoginContract.Callback {


    @BindView(R.id.iv_back_include)
    ImageView ivBack;
    @BindView(R.id.tv_title_include)
    TextView tvTitle;
    @BindView(R.id.et_register_invacode)
    EditText etInvacode;
    @BindView(R.id.iv_register_scan)
    ImageView ivScan;
    @BindView(R.id.et_register_phone)
    EditText etPhone;
    @BindView(R.id.et_register_code)
    EditText etCode;
    @BindView(R.id.tv_register_getcode)
    TextView tvGetcode;
    @BindView(R.id.et_register_password)
    EditText etPassword;
    @BindView(R.id.iv_register_isclose)
    ImageView ivIsclose;
    @BindView(R.id.tv_register_commit)
    TextView tvCommit;
    @BindView(R.id.tv_userregister_protocol)
    TextView tvUserregisterProtocol;
    @BindView(R.id.rel_register_code)
    RelativeLayout relRegisterCode;
    @BindView(R.id.ll_register_phone)
    LinearLayout llRegisterPhone;
    @BindView(R.id.rel_register_yzm)
    RelativeLayout relRegisterYzm;
    @BindView(R.id.ll_register_password)
    LinearLayout llRegisterPassword;
    @BindView(R.id.ll_userregister_protocol)
    LinearLayout llUserregisterProtocol;
    private boolean passwordVisible = false;
    /**
     * The four WeChat values are filled only when regType is "2", from the launching intent, and
     * they go into the register request only in that case.
     */
    private String openId = "";
    private String unionId = "";
    private String wechatPic = "";
    private String wechatNickname = "";
    /**
     * Starts empty, may be set from invite info or the intent in initDate, and is copied into
     * etInvacode. After that, submit reads the text field rather than this field.
     */
    private String invitationCode = "";
    /**
     * The typed captcha answer sent with each SMS request. It is reset to empty on every get-code
     * tap, so an earlier answer is never resent with a new request.
     */
    private String imgCode = "";

    Unbinder unbinder;
    private String regType;
    /**
     * Set only in onUserLoginLoaded, so JpushReceive passes null if a broadcast arrives before a
     * login result.
     */
    private String phone;
    private JpushReceive jpushReceiver;
    private String inviteInfo;
    private DataCache dataCache;
    private CountDownTimer countDownTimer;
    /**
     * Kept as a field so the anonymous listeners in showImageCodeDialog can cancel it. Each new
     * captcha dialog replaces it.
     */
    AlertDialog dialog;

    /**
     * The presenter is a RegisterPresenterImpl. Every call site casts it to LoginContract.Presenter.
     */
    @Override
    public Presenter setPresenter() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_userregister;
    }

    public static UserRegisterFragment newInstance() {
        UserRegisterFragment registerFragment = new UserRegisterFragment();
        return registerFragment;
    }

    @Override
    public void startProgressDialog(String msg) {

    }

    @Override
    public void hidingProgressDialog() {

    }

    @Override
    public void getError(Throwable throwable) {

    }

    /**
     * Caches the login bean under the "UserLoginBean" key and copies token, leaguer and phone into
     * SealsApplication's static state. A failure while saving is only printed, and the global
     * state is still updated.
     */
    @Override
    public void onUserLoginLoaded(UserLoginBean userLoginBean) {
        CommonUtils.showLoading(getActivity());
        try {
            dataCache.saveObject("UserLoginBean", "UserLoginBean", userLoginBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SealsApplication.isLogin = true;
        SealsApplication.token = userLoginBean.getToken();
        SealsApplication.leaguer = userLoginBean.getLeaguer();
        phone = userLoginBean.getPhone();
        SealsApplication.setPhone(phone);
    }


    /**
     * Builds the SMS request from the trimmed phone text and imgCode. On the first try imgCode is
     * empty, and after a captcha it holds the user's answer.
     */
    private void requestSmsCode() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", String.valueOf(1));
        paramsMap.put("phone", etPhone.getText().toString().trim());
        paramsMap.put("imgCode", imgCode);
        ((LoginContract.Presenter) presenter).requestSmsCode(paramsMap);
    }

    /**
     * The server decides whether a captcha is needed. If getIsImageCode is "1", an image code is
     * fetched and onLoginImageCode opens the dialog. Any other value means the SMS was sent, so
     * the resend countdown starts.
     */
    @Override
    public void onLoginVerification(VerificationBean verificationBean) {
        if (verificationBean.getIsImageCode().equals("1")) {
            CommonUtils.showLoading(getActivity());
            ((LoginContract.Presenter) presenter).requestImageCode(etPhone.getText().toString().trim());
        } else {
            startCountdown();
        }
    }

    @Override
    public void onLoginCommon(CommonBean commonBean) {
        // Posts message 1 so the handler dismisses loading, sets result 5002 on the activity and
        // finishes it.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onLoginImageCode(ImageCodeBean bean) {
        showImageCodeDialog(getActivity(), bean.getImgCodeUrl());
    }

    private void showImageCodeDialog(FragmentActivity context, String imagePath) {

        // Hide the loading indicator shown before requestImageCode, since the captcha is now on
        // screen.
        CommonUtils.dismissLoading();
        // Inflated with a null parent because the AlertDialog supplies its own container through
        // setView.
        RelativeLayout layout = (RelativeLayout) context.getLayoutInflater().inflate(R.layout.dialog_picvalidate, null);
        //获得dialog上的两个按钮
        TextView btn_cancel = (TextView) layout.findViewById(R.id.btn_pic_validate_cancel);
        TextView btn_sure = (TextView) layout.findViewById(R.id.btn_pic_validate_sure);
        //EditText来获取输入的内容
        EditText etPicValidate = (EditText) layout.findViewById(R.id.et_pic_validate);
        ImageView ivPicValidate = (ImageView) layout.findViewById(R.id.iv_pic_validate);
        ImageLoader.load(getActivity(), imagePath, ivPicValidate, R.mipmap.small_picture, R.mipmap.small_picture);
        //设置dialog的内容为自定义的layout
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        // Not cancelable, so back and outside touches leave it open. Only the two buttons and the
        // image close it.
        builder.setCancelable(false);
        dialog = builder.create();
        // The transparent window background lets the custom layout's own background show without
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer is stored before requestSmsCode runs because that method reads
                // imgCode. If the captcha is wrong, the server can ask for another one through
                // onLoginVerification.
                imgCode = etPicValidate.getText().toString().trim();
                requestSmsCode();
                dialog.cancel();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // Tapping the image asks for a fresh captcha and closes this dialog. The new image arrives
        // in onLoginImageCode, which opens a new dialog.
        ivPicValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.showLoading(getActivity());
                ((LoginContract.Presenter) presenter).requestImageCode(etPhone.getText().toString().trim());
                dialog.cancel();
            }
        });

    }

    @Override
    public void initDate() {
        tvTitle.setText("注册");
        ivIsclose.setBackground(getResources().getDrawable(R.mipmap.eyes_close));
        inviteInfo = CommonUtils.getInviteInfo(getActivity());
        // The invitation code is the second part of "&&"-separated invite info, and only when
        // there are at least three parts. For example, "a&&X7&&b" splits into three parts and
        // gives "X7", while "a&&X7" gives two parts and leaves the code empty.
        if (inviteInfo.contains("&&")) {
            String[] split = inviteInfo.split("&&");
            if (split.length >= 3) {
                invitationCode = split[1];
            }
        }
        // regType drives both this setup and the submit parameters. Value "2" marks a WeChat-based
        // registration whose identity comes from the intent extras.
        regType = getActivity().getIntent().getStringExtra("regType");
        dataCache = new DataCache(getActivity(), "Login");
        if (regType.equals("2")) {
            openId = getActivity().getIntent().getStringExtra("openId");
            unionId = getActivity().getIntent().getStringExtra("unionId");
            wechatPic = getActivity().getIntent().getStringExtra("wechatPic");
            wechatNickname = getActivity().getIntent().getStringExtra("wechatNickname");
            // In the "2" case the intent's invitation code replaces any value from invite info.
            // The invitation row is hidden only when that extra is non-empty.
            invitationCode = getActivity().getIntent().getStringExtra("invitationCode");
            if (invitationCode == null) {
                relRegisterCode.setVisibility(View.VISIBLE);
            } else if (invitationCode.equals("")) {
                relRegisterCode.setVisibility(View.VISIBLE);
            } else {
                relRegisterCode.setVisibility(View.GONE);
            }
        }
        // Setting the text here fires the invitation-code watcher only if bindListeners has
        // already run. Since it has not, the submit state is set explicitly at the end of
        // initDate.
        etInvacode.setText(invitationCode);
        bindListeners();
        jpushReceiver = new JpushReceive();
        IntentFilter pushFilter = new IntentFilter();
        pushFilter.addAction("JpushReceive");
        getActivity().registerReceiver(jpushReceiver, pushFilter);
        // Submit starts dimmed and disabled. The watchers below re-enable it once every field has
        // text.
        tvCommit.setAlpha(0.4f);
        tvCommit.setEnabled(false);
    }

    private void bindListeners() {
        ivBack.setOnClickListener(this);
        tvGetcode.setOnClickListener(this);
        ivIsclose.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        tvUserregisterProtocol.setOnClickListener(this);
        relRegisterCode.setOnClickListener(this);
        llRegisterPhone.setOnClickListener(this);
        relRegisterYzm.setOnClickListener(this);
        llRegisterPassword.setOnClickListener(this);
        llUserregisterProtocol.setOnClickListener(this);
        // All four watchers run the same check, so editing any one field re-evaluates all four.
        // For example, phone, code and password filled but an empty invitation code keeps submit
        // at 0.4 alpha and disabled.
        etInvacode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etPhone.getText().toString().trim().length() > 0 &&
                        etCode.getText().toString().trim().length() > 0 &&
                        etPassword.getText().toString().trim().length() > 0 &&
                        etInvacode.getText().toString().trim().length() > 0) {
                    tvCommit.setAlpha(1.0f);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setAlpha(0.4f);
                    tvCommit.setEnabled(false);
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etPhone.getText().toString().trim().length() > 0 &&
                        etCode.getText().toString().trim().length() > 0 &&
                        etPassword.getText().toString().trim().length() > 0 &&
                        etInvacode.getText().toString().trim().length() > 0) {
                    tvCommit.setAlpha(1.0f);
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
                if (etPhone.getText().toString().trim().length() > 0 &&
                        etCode.getText().toString().trim().length() > 0 &&
                        etPassword.getText().toString().trim().length() > 0 &&
                        etInvacode.getText().toString().trim().length() > 0) {
                    tvCommit.setAlpha(1.0f);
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
                if (etPhone.getText().toString().trim().length() > 0 &&
                        etCode.getText().toString().trim().length() > 0 &&
                        etPassword.getText().toString().trim().length() > 0 &&
                        etInvacode.getText().toString().trim().length() > 0) {
                    tvCommit.setAlpha(1.0f);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setAlpha(0.4f);
                    tvCommit.setEnabled(false);
                }
            }
        });
    }

    /**
     * Creates a fresh RegisterPresenterImpl with this fragment as its callback, so results come
     * back through the Callback methods here.
     */
    public LoginContract.Presenter createPresenter() {
        return new RegisterPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to the view built by the base class. The returned
        // Unbinder is kept so onDestroyView can clear those fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer stops onTick and onFinish from touching tvGetcode after unbind has
        // set it to null.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        //注销广播
        getActivity().unregisterReceiver(jpushReceiver);
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Looked up on every click, although only the four row cases below use it to show the
        // keyboard.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.iv_back_include:
                getActivity().finish();
                break;

            // Tapping anywhere on a field's surrounding row moves focus to that row's EditText and
            // opens the soft keyboard.
            case R.id.rel_register_yzm:
                etCode.setFocusable(true);
                etCode.setFocusableInTouchMode(true);
                etCode.requestFocus();
                inputMethodManager.showSoftInput(etCode, 0);
                break;
            case R.id.rel_register_code:
                etInvacode.setFocusable(true);
                etInvacode.setFocusableInTouchMode(true);
                etInvacode.requestFocus();
                inputMethodManager.showSoftInput(etInvacode, 0);
                break;
            case R.id.ll_register_password:
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                etPassword.requestFocus();
                inputMethodManager.showSoftInput(etPassword, 0);
                break;
            case R.id.ll_register_phone:
                etPhone.setFocusable(true);
                etPhone.setFocusableInTouchMode(true);
                etPhone.requestFocus();
                inputMethodManager.showSoftInput(etPhone, 0);
                break;
            case R.id.tv_register_getcode:
                // Only checks that the phone is non-blank. The number's format is left to the
                // server.
                if (etPhone.getText().toString().trim().length() > 0) {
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
            case R.id.iv_register_isclose:
                // passwordVisible true means the password is shown with the open-eye icon, false
                // means it is masked. The cursor is moved back to the end after each type change.
                if (passwordVisible) {
                    passwordVisible = false;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivIsclose.setBackground(getResources().getDrawable(R.mipmap.eyes_close));
                    etPassword.setSelection(etPassword.getText().length());
                } else {
                    passwordVisible = true;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivIsclose.setBackground(getResources().getDrawable(R.mipmap.eyes_open));
                    etPassword.setSelection(etPassword.getText().length());
                }

                break;
            case R.id.tv_register_commit:
                // A final check on the same four fields the watchers test, with a toast instead of
                // a request when any is blank.
                if (etPhone.getText().toString().trim().length() > 0) {
                    if (etCode.getText().toString().trim().length() == 0 ||
                            etPassword.getText().toString().trim().length() == 0 ||
                            etInvacode.getText().toString().trim().length() == 0 ||
                            etPhone.getText().toString().trim().length() == 0) {
                        ToastUtils.showShort("手机号、验证码、密码或邀请码不能为空!");
                    } else {
                        if (CommonUtils.isNetworkAvailable(getActivity())) {
                            HashMap<String, String> paramsMap = new HashMap<>();
                            paramsMap.put("regType", regType);
                            paramsMap.put("invitationCode", etInvacode.getText().toString().trim());
                            // The WeChat identity fields are added only for regType "2". All other
                            // types send the invitation code, SMS code, phone and password alone.
                            if (regType.equals("2")) {
                                paramsMap.put("openId", openId);
                                paramsMap.put("unionId", unionId);
                                paramsMap.put("wechatPic", wechatPic);
                                paramsMap.put("wechatNickname", wechatNickname);
                            }
                            paramsMap.put("smsCode", etCode.getText().toString().trim());
                            paramsMap.put("phone", etPhone.getText().toString().trim());
                            // The password is trimmed and passed through EncryptUtils.encrypt
                            // before it goes into the request, so the plain text is not placed in
                            // the map.
                            paramsMap.put("password", EncryptUtils.encrypt(etPassword.getText().toString().trim()));
                            ((LoginContract.Presenter) presenter).requestRegister(paramsMap);
                        } else {
                            ToastUtils.showShort("网络连接超时");
                        }
                    }
                } else {
                    ToastUtils.showShort("手机号不正确");
                }
                break;
            case R.id.iv_register_scan:
                startScan();
                break;
            case R.id.ll_userregister_protocol:
            // Both the protocol row and its text open the same service agreement page, built from
            // SealsApplication.baseUrl.
            case R.id.tv_userregister_protocol:
                startActivity(new Intent(getActivity(), AgreeServiceActivity.class)
                        .putExtra("url", SealsApplication.baseUrl + "serviceAgreement.html"));
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 5000 is the request code startScan uses for CaptureActivity. result_type 1 carries the
        // decoded text, and 2 means decoding failed.
        if (requestCode == 5000) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");

                // Putting the scan result into the field fires its watcher, so submit may become
                // enabled right away.
                etInvacode.setText(result);
                ToastUtils.showShort("解析结果:" + result);
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtils.showShort("解析二维码失败");
            }
        }
    }

    //短信倒计时
    private void startCountdown() {
        tvGetcode.setBackground(getResources().getDrawable(R.drawable.rect_forget_codegay));
        tvGetcode.setTextColor(getResources().getColor(R.color.gray9));
        tvGetcode.setEnabled(false);

        // Counts down 60 seconds, ticking every 1000 ms. The button stays disabled and gray until
        // onFinish restores its text, style and enabled state.
        countDownTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division truncates. For example, 45800 ms left shows 45 seconds.
                tvGetcode.setText("剩余" + millisUntilFinished / 1000 + "秒");
            }

            public void onFinish() {
                tvGetcode.setText("获取验证码");
                tvGetcode.setBackgroundResource(R.drawable.rect_forget_code);
                tvGetcode.setTextColor(getResources().getColor(R.color.white));
                tvGetcode.setEnabled(true);
            }
        }.start();
    }

    public void startScan() {
        // The scanner opens only when the camera permission is already granted. Otherwise the
        // permission is requested and the user has to tap scan again.
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            //跳转到扫描界面
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, 5000);
        } else {
            ToastUtils.showShort("权限不足,请打开权限");
            PermissionUtils.permission(Manifest.permission.CAMERA).request();
        }
    }


    /**
     * Handles only message 1, sent by onLoginCommon. Other message codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    CommonUtils.dismissLoading();
                    Intent intent = new Intent();
                    // Result code 5002 tells the calling activity that this screen finished
                    // through the onLoginCommon path.
                    getActivity().setResult(5002, intent);
                    getActivity().finish();
                    break;
            }
        }
    };

    /**
     * Registered in initDate for the "JpushReceive" action. Each broadcast triggers
     * requestPushAlias with the phone saved from the last login result.
     */
    public class JpushReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String jpushAlias = intent.getStringExtra("Alias");
            ((LoginContract.Presenter) presenter).requestPushAlias(phone);

        }
    }
}
