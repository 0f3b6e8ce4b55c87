/*
 * Robolectric tests cover the settings screen: the nickname is saved on the server and handed back
 * to the caller, an empty one is refused, and the change-password screen's result is reported.
 */
package com.teldanix.baimi.mine;

import android.content.Intent;
import android.widget.EditText;

import com.teldanix.baimi.AppTest;
import com.teldanix.baimi.R;
import com.teldanix.baimi.server.Account;
import com.teldanix.baimi.ui.activity.ChangePasswordActivity;
import com.teldanix.baimi.ui.activity.MineSettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineSettingTest extends AppTest {
    @Test
    public void savesTheNicknameOnTheServerAndAnswersIt() {
        Account user = login("13800000002");
        // The server Account is changed in place, so its nickname is restored in finally and the
        // change does not outlive this test.
        String before = user.nickName;
        try {
            MineSettingActivity setting = open(MineSettingActivity.class, new Intent());
            ((EditText) setting.findViewById(R.id.et_setting_nickname)).setText(" 福仔 ");
            tap(setting.findViewById(R.id.tv_setting_save));
            assertTrue(setting.isFinishing());
            // 3002 is the settings screen's result code, with the new nickname as the "nickname"
            // extra.
            assertEquals(3002, shadowOf(setting).getResultCode());
            assertEquals("福仔", shadowOf(setting).getResultIntent().getStringExtra("nickname"));
            assertEquals("福仔", user.nickName);
        } finally {
            user.nickName = before;
        }
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        login("13800000002");
        MineSettingActivity setting = open(MineSettingActivity.class, new Intent());
        // Saving without typing anything must show 昵称不能为空 and keep the screen open.
        tap(setting.findViewById(R.id.tv_setting_save));
        assertEquals("昵称不能为空", toast());
        assertFalse(setting.isFinishing());
    }

    @Test
    public void opensTheChangeOfPasswordAndTellsWhenItIsDone() {
        login("13800000002");
        MineSettingActivity setting = open(MineSettingActivity.class, new Intent());
        tap(setting.findViewById(R.id.tv_setting_password));
        Intent password = started(setting);
        assertEquals(ChangePasswordActivity.class.getName(), password.getComponent().getClassName());
        // A 3004 result from the change-password screen must produce the 密码修改成功 toast.
        shadowOf(setting).receiveResult(password, 3004, new Intent());
        assertEquals("密码修改成功", toast());
    }
}
