/*
 * Edits the user's settings: the save button sends the trimmed nickname to the presenter behind a
 * loading dialog. Its callback shows the server message as a toast and, on success, returns the
 * nickname to the caller. The password button starts the password screen for a result, which
 * onActivityResult matches to show a success toast.
 */
package com.teldanix.baimi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.teldanix.baimi.R;
import com.teldanix.baimi.base.TitleActivity;
import com.teldanix.baimi.bean.callback.CommonBean;
import com.teldanix.baimi.contract.CommonContract;
import com.teldanix.baimi.mvp.presenter.CommonPresenter;
import com.teldanix.baimi.utils.CommonUtils;

import java.util.HashMap;

/**
 * Settings: a new nickname, saved on the server and answered with 3002 and "nickname", and the
 * way to change the password (3004 when changed).
 */
public class MineSettingActivity extends TitleActivity implements CommonContract.Callback {
    private final CommonContract.Presenter presenter = new CommonPresenter(this);
    private EditText etNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minesetting, "设置");
        etNickname = (EditText) findViewById(R.id.et_setting_nickname);
        findViewById(R.id.tv_setting_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                // The field is trimmed but not checked, so an empty nickname is still sent and the
                // server decides what to do with it.
                map.put("nickName", etNickname.getText().toString().trim());
                CommonUtils.showLoading(MineSettingActivity.this);
                presenter.requestChangeNickname(map);
            }
        });
        findViewById(R.id.tv_setting_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MineSettingActivity.this, ChangePasswordActivity.class), 3003);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: 3003 is the request sent above and 3004 the password screen's
        // answer; a plain back press returns RESULT_CANCELED and shows nothing.
        if (requestCode == 3003 && resultCode == 3004) {
            ToastUtils.showShort("密码修改成功");
        }
    }

    @Override
    public void onCommonLoaded(CommonBean commonBean) {
        CommonUtils.dismissLoading();
        ToastUtils.showShort(commonBean.getRetMsg());
        if ("1".equals(commonBean.getRetFlag())) {
            // The nickname is read again from the field when the answer arrives, so an edit made
            // while the request was pending is what gets returned.
            setResult(3002, new Intent().putExtra("nickname", etNickname.getText().toString().trim()));
            finish();
        }
    }
}
