/*
 * Drives the login screen: phone-and-password login, WeChat authorization, and links to SMS login,
 * registration and password recovery. Password login and a WeChat account that is already bound
 * both store a login bean in the cache and in SealsApplication's static session fields, then call
 * the presenter's requestUserInfo. When the profile arrives, onUserInfoLoaded caches it, sets the
 * invite code and member id, returns result 1002 with the bean and finishes the activity. WeChat
 * authorization fills four fields that onWechatLoginLoaded later forwards to the bind-phone or
 * registration screens. cacheManager is only created in initDate, so the callbacks and the exit
 * handler rely on initDate having run first.
 */
package com.teldanix.baimi.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.teldanix.baimi.MainActivity;
import com.teldanix.baimi.R;
import com.teldanix.baimi.SealsApplication;
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.UserInfoBean;
import com.teldanix.baimi.bean.callback.UserLoginBean;
import com.teldanix.baimi.bean.callback.WechatLoginBean;
import com.teldanix.baimi.contract.UserInfoContract;
import com.teldanix.baimi.mvp.presenter.LoginPresenter;
import com.teldanix.baimi.ui.activity.BindPhoneActivity;
import com.teldanix.baimi.ui.activity.UserForgetActivity;
import com.teldanix.baimi.ui.activity.UserRegisterActivity;
import com.teldanix.baimi.ui.activity.UserSmsLoginActivity;
import com.teldanix.baimi.utils.ActivityCollector;
import com.teldanix.baimi.utils.CommonUtils;
import com.teldanix.baimi.utils.DataCache;
import com.teldanix.baimi.utils.EncryptUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页面
 */

public class UserLoginFragment extends BaseFragment implements View.OnClickListener, UserInfoContract.Callback {

    @BindView(R.id.iv_back_include)
    ImageView ivBack;
    @BindView(R.id.tv_title_include)
    TextView tvTitle;
    @BindView(R.id.iv_userlogin_icon)
    ImageView ivIcon;
    @BindView(R.id.et_login_phone)
    EditText etPhone;
    @BindView(R.id.et_login_password)
    EditText etPassword;
    @BindView(R.id.iv_userlogin_isclose)
    ImageView ivIsclose;
    @BindView(R.id.tv_userlogin_login)
    TextView tvLogin;
    @BindView(R.id.tv_userlogin_forget)
    TextView tvForget;
    @BindView(R.id.iv_userlogin_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_userlogin_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_userlogin_register)
    TextView tvRegister;
    @BindView(R.id.ll_userlogin_phone)
    LinearLayout llUserloginPhone;
    @BindView(R.id.rel_userlogin_password)
    RelativeLayout relUserloginPassword;
    @BindView(R.id.ll_userlogin_forget)
    LinearLayout llForget;
    @BindView(R.id.ll_userlogin_register)
    LinearLayout llRegister;
    /**
     * Set in onCreateView and used in onDestroyView, where unbinding sets every bound view field
     * back to null.
     */
    Unbinder unbinder;

    /**
     * Starts false, which matches the eyes_close icon that initDate sets; only the eye-icon click
     * flips it.
     */
    private boolean passwordVisible = false;//密码可见与不可见
    /**
     * Created in initDate under the name "Login"; both login callbacks and the profile callback
     * write to it, and a restart exit clears it.
     */
    private DataCache cacheManager;
    /**
     * Read from the activity intent's "restart" extra, defaulting to false; when true, leaving
     * this screen also wipes the session.
     */
    private boolean isRestart;//重启应用
    /**
     * Set by either login callback and sent back as the "bean" extra in onUserInfoLoaded.
     */
    private UserLoginBean userLoginBean;//登录之后的用户信息

    //Callback>>
    @Override
    public Presenter setPresenter() {
        // Delegates to createPresenter, so each call builds a new LoginPresenter bound to this
        // fragment.
        return createPresenter();
    }

    public static UserLoginFragment newInstance() {
        return new UserLoginFragment();
    }

    @Override
    public void startProgressDialog(String loadingMsg) {

    }

    @Override
    public void hidingProgressDialog() {

    }

    @Override
    public void getError(Throwable throwable) {

    }

    /**
     * Password-login success. A failed cache write is only printed, so login still proceeds; the
     * static session fields are filled before the profile request is made.
     */
    @Override
    public void onUserLoginLoaded(UserLoginBean bean) {
        try {
            cacheManager.saveObject("UserLoginBean", "UserLoginBean", bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        userLoginBean = bean;
        SealsApplication.isLogin = true;
        SealsApplication.leaguer = userLoginBean.getLeaguer();
        SealsApplication.token = userLoginBean.getToken();
        SealsApplication.setPhone(String.valueOf(userLoginBean.getPhone()));
        ((UserInfoContract.Presenter) presenter).requestUserInfo();

    }

    /**
     * Branches on the string code from isIsBunder: "2" opens BindPhoneActivity, "1" copies the
     * response into a UserLoginBean and follows the same steps as password login, "0" opens
     * registration. Any other value, including null, matches no branch and does nothing.
     */
    @Override
    public void onWechatLoginLoaded(WechatLoginBean wechatLoginBean) {
        if ("2".equals(wechatLoginBean.isIsBunder())) {
            //未绑定
            Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
            // openId and unionId hold the values from the most recent authListener.onComplete.
            intent.putExtra("openId", openId);
            intent.putExtra("unionId", unionId);
            // Request code 1001; onActivityResult reacts to results 1004, 5002 and 1005 for this
            // code.
            startActivityForResult(intent, 1001);
        } else if ("1".equals(wechatLoginBean.isIsBunder())) {
            //已绑定
            UserLoginBean bean = new UserLoginBean();
            bean.setLeaguer(wechatLoginBean.getLeaguer());
            bean.setMemberId(wechatLoginBean.getMemberId());
            bean.setNickName(wechatLoginBean.getNickName());
            bean.setToken(wechatLoginBean.getToken());
            bean.setPhone(wechatLoginBean.getPhone());
            bean.setUserPic(wechatLoginBean.getUserPic());
            try {
                cacheManager.saveObject("UserLoginBean", "UserLoginBean", bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            userLoginBean = bean;
            SealsApplication.isLogin = true;
            SealsApplication.leaguer = userLoginBean.getLeaguer();
            SealsApplication.token = userLoginBean.getToken();
            SealsApplication.setPhone(String.valueOf(userLoginBean.getPhone()));
            ((UserInfoContract.Presenter) presenter).requestUserInfo();
        } else if ("0".equals(wechatLoginBean.isIsBunder())) {
            //未注册--直接到注册页面
            Intent intent = new Intent(getActivity(), UserRegisterActivity.class);
            // regType "2" marks a registration that starts from WeChat, as opposed to "1" from the
            // register button.
            intent.putExtra("regType", "2");
            intent.putExtra("openId", openId);
            intent.putExtra("unionId", unionId);
            intent.putExtra("wechatPic", wechatPic);
            intent.putExtra("wechatNickname", wechatNickname);
            // The invitation code comes from the server response, not from the WeChat profile
            // data.
            intent.putExtra("invitationCode", wechatLoginBean.getInvitationCode());//邀请码
            startActivityForResult(intent, 1001);
        }
    }

    /**
     * These four fields are filled by authListener.onComplete and read back in
     * onWechatLoginLoaded, so they always hold the values from the last authorization.
     */
    private String openId;
    private String unionId;
    private String wechatPic;
    private String wechatNickname;
    /**
     * Receives the WeChat authorization result. Only onComplete moves the login forward, by
     * sending the four profile values to requestWechatLogin; error and cancel just show a toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         *授权开始的回调
         *
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * 授权成功的回调
         *
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         * @param data     用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A key that is missing from the map gives null, and HashMap stores that null in
            // params unchanged.
            openId = data.get("openid");
            unionId = data.get("unionid");
            wechatPic = data.get("iconurl");
            wechatNickname = data.get("name");
            HashMap<String, String> params = new HashMap<>();
            params.put("openId", openId);
            params.put("unionId", unionId);
            params.put("wechatPic", wechatPic);
            params.put("wechatNickname", wechatNickname);
            ((UserInfoContract.Presenter) presenter).requestWechatLogin(params);
        }

        /**
         * 授权失败的回调
         *
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showShort("失败：" + t.getMessage());
        }

        /**
         * 授权取消的回调
         *
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showShort("取消了");
        }
    };

    /**
     * Last step of the password, bound-WeChat and refresh-after-child-screen paths; it closes the
     * loading dialog opened earlier. If it is reached through onActivityResult without a login
     * callback having run first, userLoginBean is still null and the "bean" extra is null.
     */
    @Override
    public void onUserInfoLoaded(UserInfoBean infoBean) {
        CommonUtils.dismissLoading();
        try {
            cacheManager.saveObject("UserInfoBean", "UserInfoBean", infoBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The custom invite code wins when present. When isEmpty reports it empty, the default
        // invite code is used instead.
        if (CommonUtils.isEmpty(infoBean.getCustomizeInviteCode())) {
            SealsApplication.inviteCode = infoBean.getInviteCode();
        } else {
            SealsApplication.inviteCode = infoBean.getCustomizeInviteCode();
        }
        SealsApplication.memberId = String.valueOf(infoBean.getMemberId());

        Intent intent = new Intent();
        intent.putExtra("bean", userLoginBean);
        // Result 1002 is the same code that the 1005 branch of onActivityResult sends.
        getActivity().setResult(1002, intent);
        getActivity().finish();
    }
    //<<Callback


    @Override
    public void initDate() {
        // Sets up the first screen state. The login button starts disabled at 40% opacity, and
        // only the text watchers enable it.
        tvTitle.setVisibility(View.GONE);
        ivIsclose.setBackground(getResources().getDrawable(R.mipmap.eyes_close));
        isRestart = getActivity().getIntent().getBooleanExtra("restart", false);
        cacheManager = new DataCache(getActivity(), "Login");

        // Listeners are bound only after cacheManager exists, because clicks can lead to callbacks
        // that write to it.
        bindListeners();

        tvLogin.setAlpha(0.4f);
        tvLogin.setEnabled(false);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        ivBack.setOnClickListener(this);
        ivIsclose.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        ivWechat.setOnClickListener(this);
        ivPhone.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        llUserloginPhone.setOnClickListener(this);
        relUserloginPassword.setOnClickListener(this);
        llForget.setOnClickListener(this);
        llRegister.setOnClickListener(this);

        // Both watchers run the same check, so editing either field re-checks the pair. trim()
        // makes text of only spaces count as empty. For example, phone "138" with password "   "
        // keeps the button disabled.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etPhone.getText().toString().trim().length() > 0 && etPassword.getText().toString().trim().length() > 0) {
                    tvLogin.setAlpha(1f);
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setAlpha(0.4f);
                    tvLogin.setEnabled(false);
                }
            }
        });
        // Mirrors the phone watcher, so clearing the password also disables the button again.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etPhone.getText().toString().trim().length() > 0 && etPassword.getText().toString().trim().length() > 0) {
                    tvLogin.setAlpha(1f);
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setAlpha(0.4f);
                    tvLogin.setEnabled(false);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_userlogin;
    }

    public UserInfoContract.Presenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view, then ButterKnife fills the bound fields. Those fields
        // stay null until this runs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the social SDK for the host activity before the view fields are cleared by
        // unbind.
        UMShareAPI.get(getActivity()).release();
        unbinder.unbind();
    }

    /**
     * 处理退出事件
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (isRestart) {
                        CommonUtils.dismissLoading();
                        SealsApplication.isLogin = false;
                        SealsApplication.token = "";
                        SealsApplication.leaguer = 0;
                        SealsApplication.clearLoginInfo();
                        cacheManager.clear();
                        ActivityCollector.getInstance().finishAllExcept(MainActivity.class, false);
                    }
                    // Runs with or without a restart, so leaving this screen always finishes the
                    // host activity.
                    getActivity().finish();
                    break;
            }
        }
    };

    /**
     * 处理返回键的方法
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // Handles only the first back event, where the repeat count is 0. Repeats from a held key
        // and all other keys return false, leaving them to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handler.sendEmptyMessage(1);
            return true;
        }
        return false;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.iv_back_include:
                //返回
                handler.sendEmptyMessage(1);
                break;
            case R.id.ll_userlogin_phone:
                // Tapping the row around the phone field moves focus into the field and forces the
                // soft keyboard open.
                etPhone.setFocusable(true);
                etPhone.setFocusableInTouchMode(true);
                etPhone.requestFocus();
                manager.showSoftInput(etPhone, InputMethodManager.SHOW_FORCED);
                etPhone.setFocusable(true);
                etPhone.setFocusableInTouchMode(true);
                etPhone.requestFocus();
                manager.showSoftInput(etPhone, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.rel_userlogin_password:
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                etPassword.requestFocus();
                manager.showSoftInput(etPassword, InputMethodManager.SHOW_FORCED);
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                etPassword.requestFocus();
                manager.showSoftInput(etPassword, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.iv_userlogin_isclose:
                //显示/隐藏密码
                if (passwordVisible) {
                    //隐藏密码
                    passwordVisible = false;
                    // Switching the input type changes how the text is shown. The selection is
                    // then put at the end of the text, so the cursor stays after the last
                    // character.
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivIsclose.setBackground(getResources().getDrawable(R.mipmap.eyes_close));
                    etPassword.setSelection(etPassword.getText().length());
                } else {
                    //显示密码
                    passwordVisible = true;
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    ivIsclose.setBackground(getResources().getDrawable(R.mipmap.eyes_open));
                    etPassword.setSelection(etPassword.getText().length());
                }
                break;
            case R.id.tv_userlogin_login:
                //登录
                if (etPhone.getText().toString().trim().length() > 0 && etPassword.getText().toString().trim().length() > 0) {
                    if (CommonUtils.isNetworkAvailable(getActivity())) {
                        CommonUtils.showLoading(getActivity());
                        HashMap<String, String> params = new HashMap<>();
                        params.put("phone", etPhone.getText().toString().trim());
                        // The password is trimmed before it is encrypted, so leading and trailing
                        // spaces are never sent.
                        params.put("password", EncryptUtils.encrypt(etPassword.getText().toString().trim()));
                        ((UserInfoContract.Presenter) presenter).requestLogin(params);
                    } else {
                        ToastUtils.showShort("网络连接超时");
                    }
                } else {
                    ToastUtils.showShort("用户名或密码不能为空");
                }
                break;
            // Both the row and its label open the forgot-password screen. It is not started for a
            // result, so nothing comes back here.
            case R.id.ll_userlogin_forget:
            case R.id.tv_userlogin_forget:
                //忘记密码
                Intent forgetIntent = new Intent(getActivity(), UserForgetActivity.class);
                startActivity(forgetIntent);
                break;
            case R.id.iv_userlogin_wechat:
                //微信登录
                if (!CommonUtils.isWeChatInstalled(getActivity())) {
                    ToastUtils.showShort("您还没有安装微信");
                } else {
                    if (CommonUtils.isNetworkAvailable(getActivity())) {
                        loginWithWechat();
                    } else {
                        ToastUtils.showShort("网络连接超时");
                    }
                }
                break;
            case R.id.iv_userlogin_phone:
                //手机号登录
                Intent phoneIntent = new Intent(getActivity(), UserSmsLoginActivity.class);
                // Started with request code 1001, so it shares the result handling used by the
                // bind and register screens.
                startActivityForResult(phoneIntent, 1001);
                break;
            case R.id.tv_userlogin_register:
            case R.id.ll_userlogin_register:
                //注册
                Intent intent = new Intent(getActivity(), UserRegisterActivity.class);
                intent.putExtra("regType", "1");
                startActivityForResult(intent, 1001);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1004) {
            //刷新用户信息
            CommonUtils.showLoading(getActivity());
            ((UserInfoContract.Presenter) presenter).requestUserInfo();
        }
        if (requestCode == 1001 && resultCode == 5002) {
            //刷新用户信息
            CommonUtils.showLoading(getActivity());
            ((UserInfoContract.Presenter) presenter).requestUserInfo();
        }
        if (requestCode == 1001 && resultCode == 1005) {
            //设置结果并关闭页面
            Intent intent = new Intent();
            getActivity().setResult(1002, intent);
            getActivity().finish();
        }
    }

    /**
     * 微信登录
     */
    private void loginWithWechat() {
        // isNeedAuthOnGetUserInfo(true) makes getPlatformInfo go through authorization before it
        // returns the WeChat profile. The result arrives in authListener, tied to the current
        // activity.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(getActivity()).setShareConfig(config);
        UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
    }
}
