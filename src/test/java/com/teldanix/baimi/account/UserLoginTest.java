/*
 * Robolectric tests drive the password, SMS and session-expiry paths of the login screens against
 * the fake server from the AccountTest base. They check the result code each screen hands back,
 * the login fields on SealsApplication and the cached user info. Screens are chained by reading
 * the intent a screen started with started(), opening that activity with it, and feeding its
 * result back through receiveResult. Where the login screen has to react to that result, settle()
 * is called before the checks.
 */
package com.teldanix.baimi.account;

import android.content.Intent;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldanix.baimi.MainActivity;
import com.teldanix.baimi.R;
import com.teldanix.baimi.SealsApplication;
import com.teldanix.baimi.bean.callback.UserLoginBean;
import com.teldanix.baimi.ui.activity.ChangePasswordActivity;
import com.teldanix.baimi.ui.activity.UserLoginActivity;
import com.teldanix.baimi.ui.activity.UserSmsLoginActivity;
import com.teldanix.baimi.utils.DataCache;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserLoginTest extends AccountTest {
    @Test
    public void passwordLoginAnswers1002WithTheUser() {
        UserLoginActivity login = open(UserLoginActivity.class, new Intent());
        // The login button starts disabled and must turn enabled once both a phone and a password
        // are typed.
        assertFalse(login.findViewById(R.id.tv_userlogin_login).isEnabled());
        type(login, R.id.et_login_phone, "13800000001");
        type(login, R.id.et_login_password, "123456");
        // Tapping the eye icon must switch the password field to the visible-password input type,
        // which is the text class combined with the visible-password variation.
        tap(login.findViewById(R.id.iv_userlogin_isclose));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) login.findViewById(R.id.et_login_password)).getInputType());
        assertTrue(login.findViewById(R.id.tv_userlogin_login).isEnabled());
        tap(login.findViewById(R.id.tv_userlogin_login));

        // 1002 is the success code the login screen returns to its caller. The SMS and
        // registration paths below also end in it.
        assertEquals(1002, shadowOf(login).getResultCode());
        UserLoginBean bean = (UserLoginBean) shadowOf(login).getResultIntent().getSerializableExtra("bean");
        assertEquals("13800000001", bean.getPhone());
        assertTrue(login.isFinishing());
        assertTrue(SealsApplication.isLogin);
        // The app must keep the exact token the fake server holds for this account, not just any
        // non-empty value.
        assertEquals(server.accounts.byPhone("13800000001").token, SealsApplication.token);
        assertEquals("XM888", SealsApplication.inviteCode);
        assertEquals("10001", SealsApplication.memberId);
        // The user info must be cached under the "Login" cache with the key "UserInfoBean".
        assertNotNull(new DataCache(login, "Login").getObject("UserInfoBean", "UserInfoBean"));
    }

    @Test
    public void wrongPasswordShowsTheServersReasonAndLeavesTheUserLoggedOut() {
        UserLoginActivity login = open(UserLoginActivity.class, new Intent());
        type(login, R.id.et_login_phone, "13800000001");
        type(login, R.id.et_login_password, "654321");
        tap(login.findViewById(R.id.tv_userlogin_login));

        // A refused password shows the server's own message as a toast and keeps the screen open.
        assertEquals("手机号或密码错误", toast());
        assertFalse(login.isFinishing());
        assertFalse(SealsApplication.isLogin);
    }

    @Test
    public void smsLoginReturns1004AndTheLoginScreenFinishes() {
        UserLoginActivity login = open(UserLoginActivity.class, new Intent());
        // The SMS icon starts the SMS login screen. The same intent is reused further down so the
        // result can be routed back to this screen.
        tap(login.findViewById(R.id.iv_userlogin_phone));
        Intent intent = started(login);
        UserSmsLoginActivity sms = open(UserSmsLoginActivity.class, intent);
        type(sms, R.id.et_smslogin_phone, "13800000001");
        tap(sms.findViewById(R.id.tv_smslogin_getcode));
        // Once a code is requested, the code button is disabled and greyed out with gray9.
        assertFalse(sms.findViewById(R.id.tv_smslogin_getcode).isEnabled());
        assertEquals(sms.getResources().getColor(R.color.gray9), ((TextView) sms.findViewById(R.id.tv_smslogin_getcode)).getCurrentTextColor());
        type(sms, R.id.et_smslogin_code, smsCode("13800000001"));
        tap(sms.findViewById(R.id.tv_smslogin_commit));
        assertEquals(1004, shadowOf(sms).getResultCode());
        assertTrue(SealsApplication.isLogin);

        // The SMS screen's 1004 result is delivered to the login screen, which must translate it
        // into its own 1002 result.
        shadowOf(login).receiveResult(intent, 1004, null);
        settle();
        assertEquals(1002, shadowOf(login).getResultCode());
        assertEquals("10001", SealsApplication.memberId);
    }

    @Test
    public void smsLoginShowsWhyACodeOrPhoneIsRefusedOrTheServerIsUnreachable() throws IOException {
        UserSmsLoginActivity sms = open(UserSmsLoginActivity.class, new Intent());
        // A number starting with 2 is refused with 手机号不正确 when a code is requested.
        type(sms, R.id.et_smslogin_phone, "23800000001");
        tap(sms.findViewById(R.id.tv_smslogin_getcode));
        assertEquals("手机号不正确", toast());

        type(sms, R.id.et_smslogin_phone, "13800000002");
        tap(sms.findViewById(R.id.tv_smslogin_getcode));
        // The wrong code is chosen so it can never match the real one: 111111 if the real code
        // happens to be 000000, otherwise 000000.
        type(sms, R.id.et_smslogin_code, "000000".equals(smsCode("13800000002")) ? "111111" : "000000");
        tap(sms.findViewById(R.id.tv_smslogin_commit));
        assertEquals("验证码错误", toast());

        // An unregistered phone is refused at commit even though the code field still holds the
        // earlier text.
        type(sms, R.id.et_smslogin_phone, "13900000009");
        tap(sms.findViewById(R.id.tv_smslogin_commit));
        assertEquals("该手机号未注册", toast());
        assertFalse(sms.isFinishing());
        assertFalse(SealsApplication.isLogin);

        // After unreachable() the next code request must end with the timeout toast instead of
        // hanging.
        unreachable();
        tap(sms.findViewById(R.id.tv_smslogin_getcode));
        assertEquals("网络连接超时", toast());
    }

    @Test
    public void expiredLoginOpensTheLoginScreenWhoseBackKeyLogsOutOfTheMineTab() {
        login("13800000001");
        // Logging the same account in again on the server side is what makes the app's session
        // count as expired in the steps below.
        server.accounts.login(server.accounts.byPhone("13800000001"));
        ChangePasswordActivity change = open(ChangePasswordActivity.class, new Intent());
        type(change, R.id.et_changeword_old, "123456");
        type(change, R.id.et_changeword_new, "abcdef");
        type(change, R.id.et_changeword_again, "abcdef");
        tap(change.findViewById(R.id.et_changeword_commit));
        Intent intent = started(change);
        assertEquals(UserLoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login screen opened for the expired session is marked with restart=true. That is why
        // its back key logs out instead of only closing.
        assertTrue(intent.getBooleanExtra("restart", false));

        UserLoginActivity login = open(UserLoginActivity.class, intent);
        // Back on this screen must clear the session: isLogin false, token set to "", memberId
        // null. It must also finish both itself and the change-password screen.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
        assertFalse(SealsApplication.isLogin);
        assertEquals("", SealsApplication.token);
        assertTrue(login.isFinishing());
        assertTrue(change.isFinishing());
        assertNull(SealsApplication.memberId);
        // The Mine tab must then show the plain header, not the SVIP one, with a 登录 prompt.
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tv_main_mine));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_mine_hander).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_mine_hander_svip).getVisibility());
        assertEquals("登录", text(main, R.id.tv_mine_login));
    }
}
