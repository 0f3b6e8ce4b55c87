/*
 * Robolectric tests cover WeChat login, with WeChat faked by installing its package and handing
 * UMShareAPI an account map. A bound union id logs straight in. An unbound one goes through
 * BindPhoneActivity, and an unknown one through registration in WeChat mode. Bind and register
 * results (1005, 5002) are checked on the screen that returns them, and the bind result is fed
 * back so the login screen can answer 1002.
 */
package com.teldanix.baimi.account;

import android.content.Intent;
import android.view.View;

import com.teldanix.baimi.R;
import com.teldanix.baimi.SealsApplication;
import com.teldanix.baimi.server.Account;
import com.teldanix.baimi.ui.activity.BindPhoneActivity;
import com.teldanix.baimi.ui.activity.UserLoginActivity;
import com.teldanix.baimi.ui.activity.UserRegisterActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WechatLoginTest extends AccountTest {
    @Test
    public void aBoundAccountLogsInOnceWechatIsInstalled() {
        UserLoginActivity login = open(UserLoginActivity.class, new Intent());
        // Without the com.tencent.mm package installed, the WeChat button only shows a toast.
        tap(login.findViewById(R.id.iv_userlogin_wechat));
        assertEquals("您还没有安装微信", toast());

        login = signIn("wx-union-10002");
        assertEquals(1002, shadowOf(login).getResultCode());
        assertTrue(SealsApplication.isLogin);
        assertEquals("10002", SealsApplication.memberId);
        // A bound account gets its own member id and invite code, not those of the phone test
        // user.
        assertEquals("BM10002", SealsApplication.inviteCode);
    }

    @Test
    public void anUnboundAccountBindsAPhone() {
        UserLoginActivity login = signIn("wx-union-10003");
        Intent intent = started(login);
        // An unbound union id must open BindPhoneActivity and carry the union id along.
        assertEquals(BindPhoneActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("wx-union-10003", intent.getStringExtra("unionId"));
        BindPhoneActivity bind = open(BindPhoneActivity.class, intent);
        // A phone already bound to another account is refused before any code is checked.
        type(bind, R.id.et_bindphone_phone, "13800000001");
        type(bind, R.id.et_bindphone_code, "123456");
        tap(bind.findViewById(R.id.tv_bindphone_commit));
        assertEquals("该手机号已被绑定", toast());
        assertFalse(bind.isFinishing());

        type(bind, R.id.et_bindphone_phone, "13900000004");
        tap(bind.findViewById(R.id.tv_bindphone_getcode));
        type(bind, R.id.et_bindphone_code, smsCode("13900000004"));
        tap(bind.findViewById(R.id.tv_bindphone_commit));
        // 1005 is the bind screen's success code. It logs in the WeChat account's member, 10003,
        // and the server now links the phone to that union id.
        assertEquals(1005, shadowOf(bind).getResultCode());
        assertTrue(SealsApplication.isLogin);
        assertEquals("10003", SealsApplication.memberId);
        assertEquals("13900000004", server.accounts.byWechat("wx-union-10003").phone);

        shadowOf(login).receiveResult(intent, 1005, null);
        // No settle() is needed here: the login screen turns 1005 into 1002 and finishes as soon
        // as the result arrives.
        assertEquals(1002, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void anUnknownAccountRegistersWithItsWechatIdentity() {
        UserLoginActivity login = signIn("wx-union-new");
        Intent intent = started(login);
        // An unknown union id opens registration with regType "2" and the WeChat nickname. The
        // code row must still be shown in this mode.
        assertEquals("2", intent.getStringExtra("regType"));
        assertEquals("微信昵称", intent.getStringExtra("wechatNickname"));
        UserRegisterActivity register = open(UserRegisterActivity.class, intent);
        assertEquals(View.VISIBLE, register.findViewById(R.id.rel_register_code).getVisibility());
        type(register, R.id.et_register_invacode, "XM888");
        type(register, R.id.et_register_phone, "13900000005");
        tap(register.findViewById(R.id.tv_register_getcode));
        type(register, R.id.et_register_code, smsCode("13900000005"));
        type(register, R.id.et_register_password, "qwerty");
        tap(register.findViewById(R.id.tv_register_commit));

        assertEquals(5002, shadowOf(register).getResultCode());
        Account account = server.accounts.byPhone("13900000005");
        // The new account keeps the WeChat union id and nickname it was registered with.
        assertEquals("wx-union-new", account.unionId);
        assertEquals("微信昵称", account.nickName);
    }

    /** Taps WeChat login with WeChat installed and signed in as the given account. */
    private UserLoginActivity signIn(String unionId) {
        install("com.tencent.mm");
        Map<String, String> account = new HashMap<>();
        // The open id is derived by swapping "union" for "open", for example wx-union-10002
        // becomes wx-open-10002. The avatar URL points at the fake server's pic endpoint.
        account.put("openid", unionId.replace("union", "open"));
        account.put("unionid", unionId);
        account.put("iconurl", server.url() + "pic?name=" + unionId);
        account.put("name", "微信昵称");
        // The map is set on UMShareAPI before the tap, so the WeChat login reads this profile.
        UMShareAPI.setAccount(account);
        UserLoginActivity login = open(UserLoginActivity.class, new Intent());
        tap(login.findViewById(R.id.iv_userlogin_wechat));
        return login;
    }
}
