/*
 * Lets the user request a cash withdrawal: it shows the withdrawable maximum, the user's phone and
 * bound account, takes an amount and an SMS code, and submits them through the presenter. Getting
 * a code runs as a loop: requestSmsCode sends the phone and imgCode, onVerificationLoaded either
 * starts a 60-second countdown or fetches an image code, and onImageCode opens a dialog whose
 * answer goes back through requestSmsCode. User info is first read from the local cache in
 * initDate and refreshed on every onResume, and a newly bound bank card returns through
 * onActivityResult. The commit button is enabled only when the amount, the code and a real account
 * are all present, a rule repeated in three places.
 */
package com.teldanix.baimi.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.teldanix.baimi.R;
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.CommonBean;
import com.teldanix.baimi.bean.callback.ImageCodeBean;
import com.teldanix.baimi.bean.callback.UserInfoBean;
import com.teldanix.baimi.bean.callback.VerificationBean;
import com.teldanix.baimi.contract.UserInfoVerificationContract;
import com.teldanix.baimi.mvp.presenter.ApplyCashPresenter;
import com.teldanix.baimi.ui.activity.BindBankCardActivity;
import com.teldanix.baimi.utils.CommonUtils;
import com.teldanix.baimi.utils.DataCache;
import com.teldanix.baimi.utils.ImageLoader;

import java.math.BigDecimal;
import java.util.HashMap;

public class ApplyCashFragment extends BaseFragment implements UserInfoVerificationContract.Callback {

    @BindView(R.id.iv_back_include)
    ImageView     ivBack;
    @BindView(R.id.tv_title_include)
    TextView      tvTitle;
    @BindView(R.id.tv_applycash_money)
    TextView      tvMoney;
    @BindView(R.id.et_applycash_money)
    EditText      etMoney;
    @BindView(R.id.tv_applycash_phone)
    TextView      tvPhone;
    @BindView(R.id.et_applycash_code)
    EditText      etCode;
    @BindView(R.id.tv_applycash_getcode)
    TextView      tvGetcode;
    @BindView(R.id.ll_applycash_card)
    LinearLayout  llApplycashCard;
    @BindView(R.id.tv_applycash_account)
    TextView      tvAccount;
    @BindView(R.id.tv_applycash_commit)
    TextView      tvCommit;

    /**
     * Cache store named "Login"; it holds the last successful UserInfoBean under the key
     * UserInfoBean.
     */
    private DataCache       dataCache;
    /**
     * Current user info: read from the cache in initDate and replaced only when a refresh returns
     * retFlag "1".
     */
    private UserInfoBean    userInfo;
    private CountDownTimer  countDownTimer;
    /**
     * The image code dialog now shown; its buttons and image close it through this field.
     */
    AlertDialog             dialog;
    /**
     * accountType is "1" while no account is bound and "2" once one is, and is sent as the "type"
     * extra to BindBankCardActivity. imgCode holds the answer typed into the image code dialog and
     * is empty for a first SMS request. maxWithdraw comes from the starting intent and caps the
     * amount.
     */
    private String accountName, applyAccount, accountType, imgCode = "", maxWithdraw = "", balance = "";


    @Override
    public Presenter setPresenter() {
        return createPresenter();
    }

    public static ApplyCashFragment newInstance() {
        return new ApplyCashFragment();
    }

    @Override
    public void startProgressDialog(String msg) {

    }

    @Override
    public void hidingProgressDialog() {

    }

    @Override
    public void getError(Throwable e) {

    }

    @Override
    public void onCommon(CommonBean commonBean) {
        // Closes any loading indicator still shown, such as the one started when the withdrawal is
        // submitted.
        CommonUtils.dismissLoading();
        // On retFlag "1" the screen closes; the server message is shown as a toast in either case.
        if (commonBean.getRetFlag().equals("1")) {
            getActivity().finish();
        }
        ToastUtils.showShort(commonBean.getRetMsg());
    }

    @Override
    public void onVerificationLoaded(VerificationBean verificationBean) {
        // isImageCode "1" means an image code is needed, so one is fetched for the same phone
        // number; any other value starts the resend countdown.
        if (verificationBean.getIsImageCode().equals("1")) {
            CommonUtils.showLoading(getActivity());
            ((UserInfoVerificationContract.Presenter) presenter).requestImageCode(tvPhone.getText().toString().trim());
        } else {
            startCountDown();
        }
    }

    @Override
    public void onImageCode(ImageCodeBean imageCodeBean) {
        // Opens the dialog with the fetched image; the loading indicator from the image code
        // request is dismissed inside it.
        showImageCodeDialog(getActivity(), imageCodeBean.getImgCodeUrl());
    }

    /**
     * imageUrl is the image address handed to ImageLoader, with small_picture used while loading
     * and on failure.
     */
    private void showImageCodeDialog(FragmentActivity activity, String imageUrl) {
        // Ends the loading indicator that was started before requestImageCode.
        CommonUtils.dismissLoading();

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_picvalidate, null);

        TextView cancelButton = (TextView) view.findViewById(R.id.btn_pic_validate_cancel);
        TextView sureButton = (TextView) view.findViewById(R.id.btn_pic_validate_sure);
        final EditText picValidateInput = (EditText) view.findViewById(R.id.et_pic_validate);
        final ImageView picImage = (ImageView) view.findViewById(R.id.iv_pic_validate);
        ImageLoader.load(getActivity(), imageUrl, picImage, R.mipmap.small_picture, R.mipmap.small_picture);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        // Not cancelable, so the back key or a tap outside cannot close it; only the two buttons
        // and the image do.
        builder.setCancelable(false);
        dialog = builder.create();
        // A transparent window background lets only the dialog layout's own background show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed answer must be stored in imgCode before requestSmsCode reads it; an
                // empty answer is sent as an empty string.
                imgCode = picValidateInput.getText().toString().trim();
                requestSmsCode();
                dialog.cancel();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // Tapping the image requests a fresh image code
        picImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.showLoading(getActivity());
                ((UserInfoVerificationContract.Presenter) presenter).requestImageCode(tvPhone.getText().toString().trim());
                // The old dialog closes now; onImageCode opens a new one with the fresh image.
                dialog.cancel();
            }
        });
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean userInfoBean) {
        // After a failed refresh userInfo is still the copy read from the cache in initDate, so
        // the fields below are filled from that copy instead.
        if (userInfoBean.getRetFlag().equals("1")) {
            try {
                // A failure to save is only logged; userInfo is still updated on the next line.
                dataCache.saveObject("UserInfoBean", "UserInfoBean", userInfoBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            userInfo = userInfoBean;
        }
        accountName = userInfo.getAccountName();
        tvPhone.setText(userInfo.getPhone());
        // applyAccount "0" means no account is bound, so the placeholder text is shown and the
        // applyAccount field keeps its previous value; otherwise the masked account number is
        // shown.
        if (userInfo.getApplyAccount().equals("0")) {
            tvAccount.setText("立即绑定");
            accountType = "1";
        } else {
            applyAccount = userInfo.getApplyAccount();
            tvAccount.setText(CommonUtils.maskAccount(applyAccount));
            accountType = "2";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes user info each time the fragment resumes, including after returning from
        // BindBankCardActivity.
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            ((UserInfoVerificationContract.Presenter) presenter).requestUserInfo();
        } else {
            ToastUtils.showShort("网络连接超时");
        }
    }

    @Override
    public void initDate() {
        tvTitle.setText("提现申请");
        dataCache = new DataCache(getActivity(), "Login");
        userInfo = (UserInfoBean) dataCache.getObject("UserInfoBean", "UserInfoBean");
        // Both extras come from the intent that started the host activity; maxWithdraw must parse
        // as a number, because the input filter and the commit check both convert it.
        maxWithdraw = getActivity().getIntent().getStringExtra("maxWithdraw");
        balance = getActivity().getIntent().getStringExtra("balance");
        tvMoney.setText("当前账户余额" + maxWithdraw + "元");
        bindListeners();
        // Same account rule as onUserInfoLoaded, applied here to the cached info.
        if (userInfo.getApplyAccount().equals("0")) {
            tvAccount.setText("立即绑定");
            accountType = "1";
        } else {
            applyAccount = userInfo.getApplyAccount();
            tvAccount.setText(CommonUtils.maskAccount(applyAccount));
            accountType = "2";
        }
        // The commit button starts dimmed and disabled; the two text watchers and onActivityResult
        // turn it on.
        tvCommit.setAlpha(0.4f);
        tvCommit.setEnabled(false);
    }

    private void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enable rule: a non-blank amount, a non-blank code, and an account text that is
                // neither empty nor the placeholder. Example: amount "10" and code "123456" with
                // the placeholder still shown leave the button disabled at 40 percent alpha.
                if (etMoney.getText().toString().trim().length() > 0 &&
                        etCode.getText().toString().trim().length() > 0 &&
                        tvAccount.getText().toString().trim().length() > 0 &&
                        !tvAccount.getText().toString().equals("立即绑定")) {
                    tvCommit.setAlpha(1f);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setAlpha(0.4f);
                    tvCommit.setEnabled(false);
                }

            }
        });
        // Limits the amount to two decimals, nine characters and the withdrawable maximum
        etMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A leading dot becomes "0.", so typing "." into an empty field gives "0.".
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // A second decimal point is dropped.
                if (source.equals(".") && dest.toString().contains(".")) {
                    return "";
                }
                // Once a dot is followed by two digits, e.g. "12.34" where ".34" has length 3, all
                // further input is dropped.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3) {
                        return "";
                    }
                }
                // Caps the text at nine characters; e.g. with eight characters present, a
                // two-character paste is dropped.
                if (dest.toString().length() + source.toString().length() > 9) {
                    return "";
                }
                // The candidate value is dest with source appended, compared against maxWithdraw;
                // e.g. with maxWithdraw "100", typing "5" after "10" gives 105, which is refused
                // with a toast.
                if (dest.toString().length() == 0) {
                    if (Float.valueOf(source.toString()) > Float.valueOf(maxWithdraw)) {
                        ToastUtils.showShort("输入金额不能大于余额");
                        return "";
                    }
                } else {
                    if (Float.valueOf(dest.toString() +
                            source.toString()) > Float.valueOf(maxWithdraw)) {
                        ToastUtils.showShort("输入金额不能大于余额");
                        return "";
                    }
                }

                // Returning null keeps the input as typed.
                return null;
            }
        }});
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same enable rule as the amount watcher, so editing either field updates the
                // button.
                if (etMoney.getText().toString().trim().length() > 0 &&
                        etCode.getText().toString().trim().length() > 0 &&
                        tvAccount.getText().toString().trim().length() > 0 &&
                        !tvAccount.getText().toString().equals("立即绑定")) {
                    tvCommit.setAlpha(1f);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setAlpha(0.4f);
                    tvCommit.setEnabled(false);
                }

            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled while the checks run and enabled again in every branch,
                // including right after the request is sent.
                tvCommit.setEnabled(false);
                if (etMoney.getText().toString().length() <= 0) {
                    ToastUtils.showShort("提现金额不能为空");
                    tvCommit.setEnabled(true);
                } else if (new BigDecimal(etMoney.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() > new
                        BigDecimal(maxWithdraw).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()) {
                    ToastUtils.showShort("不能超出最大提现额度");
                    tvCommit.setEnabled(true);
                } else if (etCode.getText().toString().length() <= 0) {
                    ToastUtils.showShort("验证码不能为空");
                    tvCommit.setEnabled(true);
                } else if (tvAccount.getText().toString().length() <= 0 || tvAccount.getText().toString().equals("立即绑定")) {
                    ToastUtils.showShort("提现账号不能为空");
                    tvCommit.setEnabled(true);
                } else if (CommonUtils.isNetworkAvailable(getActivity())) {
                    CommonUtils.showLoading(getActivity());
                    // Request body: the amount as typed, the bound account, the phone shown on
                    // screen and the SMS code.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("withdrawPrice", etMoney.getText().toString());
                    map.put("applyAccount", applyAccount);
                    map.put("phone", tvPhone.getText().toString());
                    map.put("code", etCode.getText().toString());
                    ((UserInfoVerificationContract.Presenter) presenter).requestApplyCash(map);
                    tvCommit.setEnabled(true);
                } else {
                    ToastUtils.showShort("网络连接超时");
                    tvCommit.setEnabled(true);
                }
            }
        });
        tvGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request goes out when the phone text has 11 characters. imgCode is cleared so
                // this first request carries no image code.
                if (tvPhone.getText().toString().trim().length() == 11) {
                    imgCode = "";
                    requestSmsCode();
                } else {
                    ToastUtils.showShort("手机号不正确");
                }
            }
        });
        llApplycashCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens card binding with accountType as the "type" extra and request code 2003,
                // which onActivityResult matches.
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    Intent intent = new Intent(getActivity(), BindBankCardActivity
                            .class);
                    intent.putExtra("type", accountType);
                    startActivityForResult(intent, 2003);
                } else {
                    ToastUtils.showShort("网络连接超时");
                }
            }
        });
    }

    private void requestSmsCode() {
        HashMap<String, String> map = new HashMap<>();
        // SMS request fields: type is fixed at "2", along with the phone shown on screen and the
        // current imgCode.
        map.put("type", String.valueOf(2));
        map.put("phone", tvPhone.getText().toString().trim());
        map.put("imgCode", imgCode);
        ((UserInfoVerificationContract.Presenter) presenter).requestSmsCode(map);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of binding a bank card
        if (requestCode == 2003 && resultCode == 3006) {
            accountName = data.getStringExtra("name");
            applyAccount = data.getStringExtra("card");
            tvAccount.setText(CommonUtils.maskAccount(applyAccount));
            accountType = "2";
            // tvAccount has no text watcher, so the enable rule is run again by hand after its
            // text changes.
            if (etMoney.getText().toString().trim().length() > 0 &&
                    etCode.getText().toString().trim().length() > 0 &&
                    tvAccount.getText().toString().trim().length() > 0 &&
                    !tvAccount.getText().toString().equals("立即绑定")) {
                tvCommit.setAlpha(1f);
                tvCommit.setEnabled(true);
            } else {
                tvCommit.setAlpha(0.4f);
                tvCommit.setEnabled(false);
            }
        }
    }

    private void startCountDown() {
        // Greys out and disables the code button while the countdown runs.
        tvGetcode.setBackground(getResources().getDrawable(R.drawable.rect_apply_cash_codegay));
        tvGetcode.setTextColor(getResources().getColor(R.color.gray9));
        tvGetcode.setEnabled(false);
        // The countdown lasts 60000 ms in 1000 ms ticks, and the label shows whole seconds left;
        // e.g. 59400 ms remaining shows 59.
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tvGetcode.setText("剩余" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Restores the button's text, colours and clickability so a new code can be
                // requested.
                tvGetcode.setText("获取验证码");
                tvGetcode.setBackgroundResource(R.drawable.rect_apply_cash_code);
                tvGetcode.setTextColor(getResources().getColor(R.color.white));
                tvGetcode.setEnabled(true);
            }
        }.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_applycash;
    }

    public UserInfoVerificationContract.Presenter createPresenter() {
        return new ApplyCashPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks from writing to views that are being torn down; the timer
        // stays null until a countdown has started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
