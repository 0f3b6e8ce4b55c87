package com.teldanix.baimi.product;

import android.app.Activity;

import com.teldanix.baimi.AppTest;

import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the product screens' tests share: the screen started for a result.
 */
abstract class ProductTestBase extends AppTest {
    /** Asserts that the activity's next start is the screen, for the request code. */
    static ShadowActivity.IntentForResult assertStarted(Activity activity, Class<?> screen, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode & 0xffff);
        return started;
    }
}
