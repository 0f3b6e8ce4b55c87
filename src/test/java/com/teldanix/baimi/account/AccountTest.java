package com.teldanix.baimi.account;

import android.app.Activity;
import android.widget.EditText;

import com.teldanix.baimi.AppTest;
import com.teldanix.baimi.server.MineApi;
import com.teldanix.baimi.utils.EncryptUtils;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The account tests' ground: the server's log kept, where the SMS gateway writes its codes, and
 * the log, the seeded users' passwords, their teams, WeChat sign-in and the SMS codes' times (so
 * the next code needs no captcha) put back after each test.
 */
public abstract class AccountTest extends AppTest {
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    private List<MineApi.Member> members;

    @Before
    public void keepServerLog() {
        server.log = new PrintStream(LOG, true);
        members = new ArrayList<>(server.mine.members);
    }

    @After
    public void restoreAccounts() {
        server.accounts.byPhone("13800000001").password = EncryptUtils.encrypt("123456");
        server.accounts.byPhone("13800000002").password = EncryptUtils.encrypt("123456");
        server.mine.members.retainAll(members);
        UMShareAPI.setAccount(null);
        server.accounts.smsSent.clear();
        server.log = System.out;
    }

    /** The SMS code last sent to the phone, as the gateway logged it. */
    protected static String smsCode(String phone) {
        String code = null;
        for (String line : LOG.toString().split("\n")) {
            if (line.startsWith("SMS " + phone + " ")) {
                code = line.substring(line.lastIndexOf(' ') + 1).trim();
            }
        }
        return code;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
