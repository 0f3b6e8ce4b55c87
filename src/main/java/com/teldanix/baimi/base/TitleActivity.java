package com.teldanix.baimi.base;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldanix.baimi.R;
import com.teldanix.baimi.utils.ImageLoader;

/**
 * A screen under the title bar (include_title) whose back arrow finishes it. As a callback it
 * shows no dialog of its own; BasePresenter has already told the user why a request failed.
 */
public class TitleActivity extends FragmentActivity implements BaseCallback {
    protected TextView tvTitle;
    /** The code typed into the image captcha dialog, "" while none is asked for. */
    protected String imgCode = "";
    private CountDownTimer countDownTimer;

    protected void setContentView(int layoutResID, String title) {
        setContentView(layoutResID);
        tvTitle = (TextView) findViewById(R.id.tv_title_include);
        tvTitle.setText(title);
        findViewById(R.id.iv_back_include).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Asks for an SMS code, sending imgCode; a screen with a get-code button overrides it. */
    protected void requestSmsCode() {
    }

    /**
     * Shows the image captcha at url; its sure button keeps the typed code in imgCode and asks for
     * the SMS code again.
     */
    protected void showImageCodeDialog(String url) {
        View layout = getLayoutInflater().inflate(R.layout.dialog_picvalidate, null);
        final EditText etPic = (EditText) layout.findViewById(R.id.et_pic_validate);
        ImageLoader.load(this, url, (ImageView) layout.findViewById(R.id.iv_pic_validate),
                R.mipmap.small_picture, R.mipmap.small_picture);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(layout).setCancelable(false).create();
        layout.findViewById(R.id.btn_pic_validate_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgCode = etPic.getText().toString().trim();
                dialog.cancel();
                requestSmsCode();
            }
        });
        layout.findViewById(R.id.btn_pic_validate_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Greys the get-code button and counts sixty seconds down on it, then gives it back its own
     * look.
     */
    protected void startCountDown(final TextView tvGetcode) {
        final Drawable background = tvGetcode.getBackground();
        final ColorStateList textColors = tvGetcode.getTextColors();
        tvGetcode.setBackgroundResource(R.drawable.rect_forget_codegay);
        tvGetcode.setTextColor(getResources().getColor(R.color.gray9));
        tvGetcode.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetcode.setText("剩余" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                tvGetcode.setEnabled(true);
                tvGetcode.setText("获取验证码");
                tvGetcode.setBackground(background);
                tvGetcode.setTextColor(textColors);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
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
}
