/*
 * Checks that two icons on the first tab's selection page open web screens whose title and loaded
 * URL come from the server. assertShows opens home, taps the icon, then opens the started screen
 * with that same intent to inspect its title and WebView.
 */
package com.teldanix.baimi;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.teldanix.baimi.ui.activity.HelperCenterActivity;
import com.teldanix.baimi.ui.activity.OnlineServiceActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WebScreensTest extends HomeTest {
    private void assertShows(Class<? extends Activity> type, int icon, String title, String page) {
        MainActivity main = open(MainActivity.class, new Intent());
        tap(page(main, 0).findViewById(icon));
        Intent intent = started(main);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The started screen is opened by hand with that intent, so it sees the extras that the
        // home screen set.
        Activity screen = open(type, intent);
        assertEquals(title, ((TextView) screen.findViewById(R.id.tv_title_include)).getText().toString());
        // getLastLoadedUrl gives the URL the shadow WebView was last asked to load.
        assertEquals(server.url() + "page?name=" + page, shadowOf((WebView) screen.findViewById(R.id.wv_web)).getLastLoadedUrl());
    }

    @Test
    public void theNewUserPictureOpensTheHelpCentreTheServerNames() {
        assertShows(HelperCenterActivity.class, R.id.iv_new_user, "帮助中心", "help");
    }

    @Test
    public void theServiceIconOpensTheServicePageTheServerNames() {
        assertShows(OnlineServiceActivity.class, R.id.iv_contact_service, "在线客服", "service");
    }
}
