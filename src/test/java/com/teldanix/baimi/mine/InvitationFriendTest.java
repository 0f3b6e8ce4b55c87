/*
 * A Robolectric test logs in a user and opens the invitation screen. It checks the code and link
 * shown there, and that the link is served by the fake server with the same code. It also checks
 * what the copy button puts on the clipboard.
 */
package com.teldanix.baimi.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.teldanix.baimi.AppTest;
import com.teldanix.baimi.R;
import com.teldanix.baimi.ui.activity.InvitationFriendActivity;

import org.junit.Test;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InvitationFriendTest extends AppTest {
    @Test
    public void showsTheInviteCodeAndTheLinkThatOpensAndCopiesTheInvitation() throws IOException {
        login("13800000001");
        InvitationFriendActivity invitation = open(InvitationFriendActivity.class, new Intent());
        assertEquals("邀请码:XM888", ((TextView) invitation.findViewById(R.id.tv_invitation_code)).getText().toString());
        // The invite link is the server URL plus invite?code= and the user's code.
        String link = server.url() + "invite?code=XM888";
        assertEquals(link, ((TextView) invitation.findViewById(R.id.tv_invitation_url)).getText().toString());
        HttpURLConnection page = (HttpURLConnection) new URL(link).openConnection();
        assertEquals(200, page.getResponseCode());
        // The \A delimiter makes Scanner return the whole response body in one token.
        assertTrue(new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("邀请码 XM888"));
        tap(invitation.findViewById(R.id.tv_invitation_copy));
        ClipboardManager clipboard = (ClipboardManager) invitation.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text wraps the code in && markers. This is the same form UserRegisterTest
        // puts on the clipboard for the register screen to pick the code out of.
        assertEquals("注册领券省钱，邀请码&&XM888&&" + link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制邀请链接", toast());
    }
}
