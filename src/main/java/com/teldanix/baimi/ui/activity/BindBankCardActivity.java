/*
 * Collects an account name, card number and SMS code, checks them and posts them to bind the
 * withdrawal bank account. With intent extra type "2", the bound account is loaded first into the
 * fields. The SMS answer may ask for an image captcha, which is fetched and shown with
 * showImageCodeDialog. On a successful bind the activity returns result 3006 with the entered name
 * and card.
 */
package com.teldanix.baimi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.teldanix.baimi.R;
import com.teldanix.baimi.SealsApplication;
import com.teldanix.baimi.base.TitleActivity;
import com.teldanix.baimi.bean.callback.CardDetailBean;
import com.teldanix.baimi.bean.callback.CommonBean;
import com.teldanix.baimi.bean.callback.ImageCodeBean;
import com.teldanix.baimi.bean.callback.VerificationBean;
import com.teldanix.baimi.contract.CardDetailContract;
import com.teldanix.baimi.mvp.presenter.CardDetailPresenter;
import com.teldanix.baimi.utils.CommonUtils;

import java.util.HashMap;

/**
 * Binds the bank account withdrawals go to ("type" "1" none bound yet, "2" a bound one to change,
 * loaded first) with the SMS code sent to the user's phone; a bound account answers 3006 with
 * "name" and "card".
 */
public class BindBankCardActivity extends TitleActivity implements CardDetailContract.Callback {
    /**
     * Built with this activity as its view, so every answer comes back through the
     * CardDetailContract.Callback methods below.
     */
    private final CardDetailContract.Presenter presenter = new CardDetailPresenter(this);
    private EditText etName;
    private EditText etCard;
    private EditText etCode;
    private TextView tvGetcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindbankcard, "绑定银行卡");
        etName = (EditText) findViewById(R.id.et_bindcard_name);
        etCard = (EditText) findViewById(R.id.et_bindcard_card);
        etCode = (EditText) findViewById(R.id.et_bindcard_code);
        tvGetcode = (TextView) findViewById(R.id.tv_bindcard_getcode);
        tvGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgCode = "";
                requestSmsCode();
            }
        });
        findViewById(R.id.tv_bindcard_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in the order name, card, code, and only the first empty one
                // is reported. Values are trimmed, so whitespace-only input counts as empty.
                if (etName.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("开户姓名不能为空");
                } else if (etCard.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("银行卡号不能为空");
                } else if (etCode.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("验证码不能为空");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("accountName", etName.getText().toString().trim());
                    map.put("applyAccount", etCard.getText().toString().trim());
                    map.put("phone", SealsApplication.phone);
                    map.put("code", etCode.getText().toString().trim());
                    // This loading indicator is dismissed in onCardCommon when the bind answer
                    // arrives.
                    CommonUtils.showLoading(BindBankCardActivity.this);
                    presenter.requestBindCard(map);
                }
            }
        });
        // Only type "2" loads the existing account. Any other value, including a missing extra,
        // leaves the fields empty, since "2".equals accepts null.
        if ("2".equals(getIntent().getStringExtra("type"))) {
            presenter.requestCardDetail();
        }
    }

    @Override
    public void onCardDetailLoaded(CardDetailBean cardDetailBean) {
        // Fields are filled only when retFlag is "1" and the account is not "0".
        if ("1".equals(cardDetailBean.getRetFlag()) && !"0".equals(cardDetailBean.getApplyAccount())) {
            etName.setText(cardDetailBean.getAccountName());
            etCard.setText(cardDetailBean.getApplyAccount());
        }
    }

    @Override
    public void onCardCommon(CommonBean commonBean) {
        CommonUtils.dismissLoading();
        ToastUtils.showShort(commonBean.getRetMsg());
        if ("1".equals(commonBean.getRetFlag())) {
            // Name and card are read again from the fields, trimmed, when the answer arrives. The
            // result therefore holds what the fields contain at that moment.
            setResult(3006, new Intent().putExtra("name", etName.getText().toString().trim())
                    .putExtra("card", etCard.getText().toString().trim()));
            finish();
        }
    }

    @Override
    protected void requestSmsCode() {
        HashMap<String, String> map = new HashMap<>();
        // This type "2" belongs to the SMS request and is sent with every code request, whatever
        // the intent's type extra is.
        map.put("type", "2");
        map.put("phone", SealsApplication.phone);
        map.put("imgCode", imgCode);
        CommonUtils.showLoading(this);
        presenter.requestSmsCode(map);
    }

    @Override
    public void onCardImageCode(ImageCodeBean imageCodeBean) {
        showImageCodeDialog(imageCodeBean.getImgCodeUrl());
    }

    @Override
    public void onCardVerification(VerificationBean verificationBean) {
        CommonUtils.dismissLoading();
        // The captcha flag is checked before retFlag, so an answer that needs an image code brings
        // up the captcha instead of a countdown or a message.
        if ("1".equals(verificationBean.getIsImageCode())) {
            presenter.requestImageCode(SealsApplication.phone);
        } else if ("1".equals(verificationBean.getRetFlag())) {
            imgCode = "";
            startCountDown(tvGetcode);
        } else {
            ToastUtils.showShort(verificationBean.getRetMsg());
        }
    }
}
