/*
 * Runs a change-password screen. Tapping a row focuses its field and opens the keyboard, and the
 * commit button checks the inputs before sending both passwords to the presenter. The checks run
 * in a fixed order, and each failure shows one toast and stops. Both passwords are trimmed and
 * passed through EncryptUtils.encrypt before they go into the request map. The presenter's reply
 * arrives in onCommonActionLoaded, which either closes the activity with result 3004 or shows the
 * returned message.
 */
package com.teldanix.baimi.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.teldanix.baimi.R;
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.CommonBean;
import com.teldanix.baimi.contract.CommonActionContract;
import com.teldanix.baimi.mvp.presenter.CommonActionPresenter;
import com.teldanix.baimi.utils.CommonUtils;
import com.teldanix.baimi.utils.EncryptUtils;

import java.util.HashMap;

public class ChangePasswordFragment extends BaseFragment implements CommonActionContract.Callback {
    @BindView(R.id.iv_back_include)
    ImageView ivBack;
    @BindView(R.id.tv_title_include)
    TextView tvTitle;
    @BindView(R.id.et_changeword_old)
    EditText etOld;
    @BindView(R.id.et_changeword_new)
    EditText etNew;
    @BindView(R.id.et_changeword_commit)
    TextView etCommit;
    @BindView(R.id.et_changeword_again)
    EditText etAgain;

    @BindView(R.id.ll_changeword_old)
    LinearLayout llOld;
    @BindView(R.id.ll_changeword_new)
    LinearLayout llNew;
    @BindView(R.id.ll_changeword_again)
    LinearLayout llAgain;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @Override
    public Presenter setPresenter() {
        return createPresenter();
    }

    public static ChangePasswordFragment newInstance(){
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_changepassword;
    }

    public CommonActionContract.Presenter createPresenter(){
        return new CommonActionPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void startProgressDialog(String message) {

    }

    @Override
    public void hidingProgressDialog() {

    }

    @Override
    public void getError(Throwable error) {

    }

    @Override
    public void initDate() {
        tvTitle.setText("修改密码");
        setListeners();
    }

    private void setListeners() {

        // Looked up once and captured by the three row listeners, hence final.
        final InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        llOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etOld.setFocusable(true);
                etOld.setFocusableInTouchMode(true);
                etOld.requestFocus();
                imm.showSoftInput(etOld, 0);
            }
        });
        llNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etNew.setFocusable(true);
                etNew.setFocusableInTouchMode(true);
                etNew.requestFocus();
                imm.showSoftInput(etNew, 0);
            }
        });
        llAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAgain.setFocusable(true);
                etAgain.setFocusableInTouchMode(true);
                etAgain.requestFocus();
                imm.showSoftInput(etAgain, 0);
            }
        });

        etCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mismatch is checked first, so new "abc123" with confirmation "abc124" stops here
                // whatever the length.
                if (!etAgain.getText().toString().trim().equals(etNew.getText().toString().trim())){
                    ToastUtils.showShort("两次密码不一致");
                }else if (etAgain.getText().toString().trim().length()<6||etAgain.getText().toString().trim().length()>18){
                    ToastUtils.showShort("密码长度不对");
                }else if (etOld.getText().toString().trim().length()<=0||etNew.getText().toString().trim().length()<=0){
                    ToastUtils.showShort("密码不能为空");
                }else {
                    // No loading is shown, so the screen stays usable while the request is
                    // pending.
                    if(CommonUtils.isNetworkAvailable(getActivity())){
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("oldPassword", EncryptUtils.encrypt(etOld.getText().toString().trim()));
                        hashMap.put("newPassword", EncryptUtils.encrypt(etNew.getText().toString().trim()));
                        ((CommonActionContract.Presenter)presenter).requestChangePassword(hashMap);
                    }else {
                        ToastUtils.showShort("网络连接超时");
                        return;
                    }

                }
            }
        });
    }

    @Override
    public void onCommonActionLoaded(CommonBean commonBean) {
        // Only a retFlag of exactly "1" counts as success; result 3004 goes back to the launching
        // activity before it closes.
        if(commonBean.getRetFlag().equals("1")){
            Intent intent = new Intent();
            getActivity().setResult(3004, intent);
            getActivity().finish();
        }else{
            ToastUtils.showShort(commonBean.getRetMsg());
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
