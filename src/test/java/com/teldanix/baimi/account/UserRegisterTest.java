/*
 * Robolectric tests cover phone registration from the clipboard or a scanned invite code, the
 * image-captcha throttle on code requests, and refused registrations. All of them run against the
 * AccountTest fake server. A successful registration returns 5002 to the login screen, which turns
 * it into 1002 and logs the new user in. The inviter's team list then shows the new member.
 * requestCode opens the register screen in phone mode and asks for a code. The private type
 * overload answers the captcha dialog.
 */
package com.teldanix.baimi.account;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.teldanix.baimi.R;
import com.teldanix.baimi.SealsApplication;
import com.teldanix.baimi.server.Account;
import com.teldanix.baimi.ui.activity.AgreeServiceActivity;
import com.teldanix.baimi.ui.activity.MemberActivity;
import com.teldanix.baimi.ui.activity.UserLoginActivity;
import com.teldanix.baimi.ui.activity.UserRegisterActivity;
import com.teldanix.baimi.utils.EncryptUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserRegisterTest extends AccountTest {
    @Test
    public void registersWithTheSmsCodeJoinsTheInvitersTeamAndTheLoginScreenFinishes() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard text wraps the invite code in && markers. The register screen must pull
        // BM10001 out of it into the invite field.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "快来注册&&BM10001&&领券"));
        UserLoginActivity login = open(UserLoginActivity.class, new Intent());
        tap(login.findViewById(R.id.tv_userlogin_register));
        Intent intent = started(login);
        // regType "1" marks plain phone registration; the WeChat path in WechatLoginTest uses "2".
        assertEquals("1", intent.getStringExtra("regType"));
        UserRegisterActivity register = open(UserRegisterActivity.class, intent);
        assertEquals("BM10001", text(register, R.id.et_register_invacode));

        type(register, R.id.et_register_phone, "13900000001");
        tap(register.findViewById(R.id.tv_register_getcode));
        // After a code is sent, the button label becomes a countdown starting with 剩余.
        assertTrue(text(register, R.id.tv_register_getcode).startsWith("剩余"));
        type(register, R.id.et_register_code, smsCode("13900000001"));
        type(register, R.id.et_register_password, "qwerty");
        assertTrue(register.findViewById(R.id.tv_register_commit).isEnabled());
        tap(register.findViewById(R.id.tv_register_commit));

        // 5002 is the register screen's success code. The login screen turns it into 1002.
        assertEquals(5002, shadowOf(register).getResultCode());
        Account account = server.accounts.byPhone("13900000001");
        // The server must store the password exactly as EncryptUtils.encrypt produces it, not as
        // plain text.
        assertEquals(EncryptUtils.encrypt("qwerty"), account.password);
        shadowOf(login).receiveResult(intent, 5002, null);
        settle();
        assertEquals(1002, shadowOf(login).getResultCode());
        assertTrue(SealsApplication.isLogin);
        assertEquals(String.valueOf(account.memberId), SealsApplication.memberId);

        login("13800000001");
        MemberActivity team = open(MemberActivity.class, new Intent());
        // The inviter's direct team goes from 25, as seen in MemberTest, to 26 with the new
        // member, who also appears in the list.
        assertEquals("直属团队:26     团队会员:6", text(team, R.id.tv_member_member));
        assertTrue(texts(team.findViewById(R.id.lv_member)).contains("13900000001"));
    }

    @Test
    public void aSecondCodeWithinAMinuteNeedsTheImageCaptcha() {
        // The second request for the same phone comes right after the first, which is what brings
        // up the captcha dialog.
        requestCode("13900000002");
        UserRegisterActivity again = requestCode("13900000002");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String captcha = server.accounts.captchas.get("13900000002");
        // A four-digit answer that surely differs from the real captcha: 1111 if it is 0000,
        // otherwise 0000. A wrong answer must close the dialog, open a fresh one and reset the
        // button label to 获取验证码.
        type(dialog, captcha.equals("0000") ? "1111" : "0000");
        assertFalse(dialog.isShowing());
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(retry != dialog && retry.isShowing());
        assertEquals("获取验证码", text(again, R.id.tv_register_getcode));

        // Reads the server's captcha again at this point instead of reusing the earlier value.
        type(retry, server.accounts.captchas.get("13900000002"));
        assertTrue(text(again, R.id.tv_register_getcode).startsWith("剩余"));
        assertTrue(smsCode("13900000002") != null);
    }

    @Test
    public void refusesARegisteredPhoneAWrongCodeAndAnUnknownInviteCode() {
        UserRegisterActivity register = requestCode("13900000003");
        String code = smsCode("13900000003");
        type(register, R.id.et_register_invacode, "BM10001");
        type(register, R.id.et_register_password, "qwerty");
        // Each row holds phone, code, invite code and expected toast. Only one field per row is
        // wrong, so each toast pins down one server check.
        String[][] refused = {{"13800000001", code, "BM10001", "该手机号已注册"},
                {"13900000003", code.equals("000000") ? "111111" : "000000", "BM10001", "验证码错误"},
                {"13900000003", code, "NOSUCH", "邀请码不存在"}};
        for (String[] form : refused) {
            type(register, R.id.et_register_phone, form[0]);
            type(register, R.id.et_register_code, form[1]);
            type(register, R.id.et_register_invacode, form[2]);
            tap(register.findViewById(R.id.tv_register_commit));
            assertEquals(form[3], toast());
            assertFalse(register.isFinishing());
        }
        // No account may exist for the phone after all three refusals.
        assertNull(server.accounts.byPhone("13900000003"));
        assertFalse(SealsApplication.isLogin);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scansAnInviteCodeAndOpensTheAgreement() throws Exception {
        // Grants the camera permission so the scan button can open the capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Draws a 200x200 QR code for BM10002 pixel by pixel, black for set cells and white
        // otherwise. It is saved as invite.png in the app's external pictures folder.
        BitMatrix matrix = new QRCodeWriter().encode("BM10002", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File folder = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try (FileOutputStream out = new FileOutputStream(new File(folder, "invite.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UserRegisterActivity register = open(UserRegisterActivity.class, new Intent().putExtra("regType", "1"));
        tap(register.findViewById(R.id.iv_register_scan));
        Intent scan = started(register);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The capture screen's result intent is fed back to the register screen as RESULT_OK. The
        // scanned text must land in the invite field.
        shadowOf(register).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        assertEquals("BM10002", text(register, R.id.et_register_invacode));

        tap(register.findViewById(R.id.tv_userregister_protocol));
        Intent agreement = started(register);
        assertEquals(AgreeServiceActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement link is the server URL plus serviceAgreement.html. The WebView must load
        // exactly that URL, and fetching it must return the 服务协议 heading.
        assertEquals(server.url() + "serviceAgreement.html", agreement.getStringExtra("url"));
        AgreeServiceActivity page = open(AgreeServiceActivity.class, agreement);
        assertEquals(agreement.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.wv_web)).getLastLoadedUrl());
        try (InputStream in = new URL(agreement.getStringExtra("url")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>服务协议</h3>"));
        }
    }

    /** Opens the register screen and asks for a code to the phone. */
    private UserRegisterActivity requestCode(String phone) {
        // regType "1" opens the phone registration mode. The screen is returned so callers can go
        // on typing into it or check it.
        UserRegisterActivity register = open(UserRegisterActivity.class, new Intent().putExtra("regType", "1"));
        type(register, R.id.et_register_phone, phone);
        tap(register.findViewById(R.id.tv_register_getcode));
        return register;
    }

    /** Answers the captcha dialog. */
    private static void type(AlertDialog dialog, String captcha) {
        ((TextView) dialog.findViewById(R.id.et_pic_validate)).setText(captcha);
        // Tapping the confirm button is what submits the typed captcha.
        tap(dialog.findViewById(R.id.btn_pic_validate_sure));
    }
}
