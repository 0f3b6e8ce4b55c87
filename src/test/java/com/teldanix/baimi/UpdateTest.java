/*
 * Drives the update dialog that a started MainActivity shows from the version entry in the
 * server's data: a plain update handed to the system DownloadManager, a forced one downloaded in
 * the app and then handed to the package installer, a forced download that fails, one that ends
 * with no installer and no file, and no dialog for the installed version. The tests edit
 * HomeApi.DATA's version object in place, so @Before raises versionCode to 2 and @After puts both
 * codes back to 1 for other tests that use that data.
 */
package com.teldanix.baimi;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldanix.baimi.server.HomeApi;
import com.teldanix.baimi.update.ApkStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTest {
    /**
     * getAsJsonObject returns the member object itself, so edits here change what the server
     * answers.
     */
    private final JsonObject version = HomeApi.DATA.getAsJsonObject("version");
    private final File apk = new File(ApkStorage.apkDir + "海豹满满.apk");

    @Before
    public void offerVersionTwo() {
        version.addProperty("versionCode", 2);
        install("com.android.providers.downloads");
        // Storage starts mounted, and the failure test unmounts it only after the screen has
        // opened.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        apk.delete();
    }

    @After
    public void offerTheInstalledVersion() {
        version.addProperty("versionCode", 1);
        version.addProperty("minVersionCode", 1);
    }

    @Test
    public void anUpdateThatIsNotForcedGoesToTheDownloadManager() {
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tv_main_tb));
        // The dialog is taken as the last shown dialog that has the update title view.
        Dialog dialog = updateDialog();
        assertEquals("1.修复已知问题\n2.首页改版", ((TextView) dialog.findViewById(R.id.tv_updata_title)).getText().toString());
        // With minVersionCode not raised, the update is not forced and the close button shows.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_updata_close).getVisibility());
        tap(dialog.findViewById(R.id.tv_updata_updata));
        assertFalse(dialog.isShowing());
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // The first request must fetch versionCode 2 from the server, save to the apk path and
        // carry the release notes as its description.
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals(server.url() + "app/download?versionCode=2", shadowOf(request).getUri().toString());
        assertEquals(apk.getPath(), shadowOf(request).getDestination().getPath());
        assertEquals("1.修复已知问题\n2.首页改版", shadowOf(request).getDescription().toString());
    }

    @Test
    public void aForcedUpdateCannotBeClosedAndDownloadsInTheAppThenOpensTheInstaller() throws Exception {
        // Raising minVersionCode to 2 makes version 2 required.
        version.addProperty("minVersionCode", 2);
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tv_main_tb));
        Dialog dialog = updateDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_updata_close).getVisibility());
        tap(dialog.findViewById(R.id.tv_updata_updata));
        // The tap shows the progress row in the dialog instead of closing the dialog.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_updata_pb).getVisibility());
        // The download runs on its own thread, so the installer intent is polled for.
        Intent install = awaitInstaller(main);
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv_updata_loading)).getText().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
        // The saved file must begin with the server's payload line for version 2.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("update package of version 2\n"));
    }

    @Test
    public void aForcedUpdateWhoseDownloadFailsSaysSoAndOffersItAgain() throws Exception {
        version.addProperty("minVersionCode", 2);
        MainActivity main = open(MainActivity.class, new Intent());
        // Unmounting storage after the open makes each download attempt below fail.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        int toasts = 0;
        // The counter accumulates, so the second round expects two toasts in all.
        for (int tab : new int[] {R.id.tv_main_seals, R.id.tv_main_tb}) {
            tap(main.findViewById(tab));
            Dialog dialog = updateDialog();
            tap(dialog.findViewById(R.id.tv_updata_updata));
            assertEquals(null, awaitInstaller(main));
            // After the failure, the update button is back and the progress row hidden, so the
            // update can be tried again.
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_updata_updata).getVisibility());
            assertEquals(View.GONE, dialog.findViewById(R.id.ll_updata_pb).getVisibility());
            assertEquals(++toasts, ShadowToast.shownToastCount());
            assertEquals("下载失败", toast());
        }
    }

    /**
     * Tapped straight after launch, the download gives no installer intent within the wait and
     * leaves no file at the apk path.
     */
    @Test
    public void theLauncherOffersANewerVersionAndDeletesADownloadNotSignedLikeTheApp() throws Exception {
        version.addProperty("minVersionCode", 2);
        MainActivity main = open(MainActivity.class, new Intent());
        tap(updateDialog().findViewById(R.id.tv_updata_updata));
        assertEquals(null, awaitInstaller(main));
        assertFalse(apk.exists());
    }

    @Test
    public void theLauncherOffersNothingForTheInstalledVersion() {
        // With versionCode back at 1, the server offers the installed version and no update dialog
        // appears.
        version.addProperty("versionCode", 1);
        open(MainActivity.class, new Intent());
        assertEquals(null, updateDialog());
    }

    /** The latest update dialog shown. */
    private static Dialog updateDialog() {
        // Later matches overwrite earlier ones, so the last in shown order wins; null when no
        // dialog has the title view.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            found = dialog.findViewById(R.id.tv_updata_title) != null ? dialog : found;
        }
        return found;
    }

    /** Waits for the download thread to hand the file to the installer; null when it never does. */
    private static Intent awaitInstaller(MainActivity main) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about five seconds, each letting the main looper run the work
        // posted to it.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            // Each intent started since the last look is read off, and any that are not VIEW are
            // passed over.
            for (Intent intent = started(main); intent != null; intent = started(main)) {
                if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                    return intent;
                }
            }
        }
        return null;
    }
}
