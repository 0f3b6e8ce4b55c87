/*
 * Covers the password flows against the server's account store: resetting a forgotten password
 * with the SMS code the gateway logged, changing it while logged in, and the change form's
 * refusals. AccountTest puts both seeded passwords back to 123456 after each test, which the
 * checks here rely on.
 */
package com.teldanix.baimi.account;

import android.content.Intent;
import android.widget.TextView;

import com.teldanix.baimi.R;
import com.teldanix.baimi.ui.activity.ChangePasswordActivity;
import com.teldanix.baimi.ui.activity.UserForgetActivity;
import com.teldanix.baimi.ui.activity.UserLoginActivity;
import com.teldanix.baimi.utils.EncryptUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordTest extends AccountTest {
    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        UserLoginActivity login = open(UserLoginActivity.class, new Intent());
        tap(login.findViewById(R.id.tv_userlogin_forget));
        UserForgetActivity forget = open(UserForgetActivity.class, started(login));
        // A seven-digit number leaves the get-code button's text unchanged.
        type(forget, R.id.et_forget_phone, "1380000");
        tap(forget.findViewById(R.id.tv_forget_getcode));
        assertEquals("获取验证码", ((TextView) forget.findViewById(R.id.tv_forget_getcode)).getText().toString());
        type(forget, R.id.et_forget_phone, "13800000002");
        tap(forget.findViewById(R.id.tv_forget_getcode));
        String code = smsCode("13800000002");
        type(forget, R.id.et_forget_password, "654321");
        // The wrong code is built to differ from the real one: 111111 if the sent code happens to
        // be 000000, else 000000.
        type(forget, R.id.et_forget_code, code.equals("000000") ? "111111" : "000000");
        tap(forget.findViewById(R.id.tv_forget_commit));
        assertEquals("验证码错误", toast());
        // A refused code keeps the screen open, so the same form is then resubmitted with the
        // right code.
        assertFalse(forget.isFinishing());

        type(forget, R.id.et_forget_code, code);
        tap(forget.findViewById(R.id.tv_forget_commit));
        assertEquals("密码已重置", toast());
        assertTrue(forget.isFinishing());
        assertEquals(EncryptUtils.encrypt("654321"), server.accounts.byPhone("13800000002").password);
    }

    @Test
    public void changedPasswordAnswers3004() {
        login("13800000001");
        ChangePasswordActivity change = open(ChangePasswordActivity.class, new Intent());
        type(change, R.id.et_changeword_old, "123456");
        type(change, R.id.et_changeword_new, "abcdef");
        type(change, R.id.et_changeword_again, "abcdef");
        tap(change.findViewById(R.id.et_changeword_commit));
        // Success is reported by result code 3004, and the stored hash becomes that of abcdef.
        assertEquals(3004, shadowOf(change).getResultCode());
        assertEquals(EncryptUtils.encrypt("abcdef"), server.accounts.byPhone("13800000001").password);
    }

    @Test
    public void changeRefusesPasswordsThatDifferOrAreTooShortOrAWrongOldOne() {
        login("13800000001");
        ChangePasswordActivity change = open(ChangePasswordActivity.class, new Intent());
        // Each row is the old, new and repeated new password and the expected toast: a mismatch, a
        // five-letter new password, an empty old one, and a wrong old one.
        String[][] cases = {{"123456", "abcdef", "abcdeg", "两次密码不一致"}, {"123456", "abcde", "abcde", "密码长度不对"},
                {"", "abcdef", "abcdef", "密码不能为空"},
                {"654321", "abcdef", "abcdef", "原密码错误"}};
        for (String[] form : cases) {
            type(change, R.id.et_changeword_old, form[0]);
            type(change, R.id.et_changeword_new, form[1]);
            type(change, R.id.et_changeword_again, form[2]);
            // Clearing toasts before each tap means each round checks only the toast from its own
            // tap.
            ShadowToast.reset();
            tap(change.findViewById(R.id.et_changeword_commit));
            assertEquals(form[3], toast());
        }
        // None of the refusals closes the screen or changes the stored password.
        assertFalse(change.isFinishing());
        assertEquals(EncryptUtils.encrypt("123456"), server.accounts.byPhone("13800000001").password);
    }
}
