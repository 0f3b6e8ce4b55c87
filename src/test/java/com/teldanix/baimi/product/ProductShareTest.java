/*
 * Exercises the product share screen end to end. The share helper logs in, opens a detail screen,
 * taps its share button and opens the share screen from the intent that detail started, so the
 * screen receives whatever the detail passed on. Tests then read its text and picture strip, tap
 * its copy, download, WeChat, QQ and Moments buttons, and check toasts, the clipboard, saved
 * files, sent intents and dialogs. Work the screen does on its own threads is awaited with
 * waitFor, which settles and polls. ShareAction's share result is set through a static call, so it
 * is reset to false after every test.
 */
package com.teldanix.baimi.product;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.teldanix.baimi.R;
import com.teldanix.baimi.ui.activity.ProductDetailActivity;
import com.teldanix.baimi.ui.activity.ProductDetailActivityTb;
import com.teldanix.baimi.ui.activity.ProductShareActivity;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** In native graphics, which MediaStore needs to decode the pictures the screen downloads. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductShareTest extends ProductTestBase {
    /**
     * Share text expected for product pdd58: the title, current price, coupon price and the mini
     * program code line, joined by newlines. Several tests compare against it.
     */
    private static final String PDD58_TEXT = "拼多多 羊毛大衣\n现售价¥244.8元\n领券价¥239.8元\n微信中长按识别小程序码立即购买";

    /**
     * Runs after each test so the true result set for the Moments share cannot carry over into
     * another test.
     */
    @After
    public void resetShareResult() {
        ShareAction.setShareResult(false);
    }

    /** Opens the share screen as the product's detail does, logged in. */
    private ProductShareActivity share(Class<? extends android.app.Activity> detail, Intent intent) {
        login("13800000001");
        android.app.Activity activity = open(detail, intent);
        tap(activity.findViewById(R.id.tv_producdetail_share));
        // Opening the intent the detail screen started, rather than a fresh one, keeps the extras
        // the detail put there.
        return open(ProductShareActivity.class, started(activity));
    }

    private ProductShareActivity sharePdd58() {
        return share(ProductDetailActivity.class, new Intent().putExtra("productId", "pdd58"));
    }

    /** Settles until the condition holds, for work the screen does on its own threads. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls for up to 15 seconds. The assertion comes before each settle, so a condition that
        // never holds fails with "timed out" instead of hanging the run.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            settle();
            // The short sleep gives the screen's background threads time to progress between
            // settles.
            Thread.sleep(20);
        }
    }

    @Test
    public void showsTheShareTextAndPicksUpToEightPictures() {
        ProductShareActivity activity = sharePdd58();
        assertEquals(PDD58_TEXT, text(activity, R.id.et_productshare));
        // The counter shows how many more pictures may be picked, so it reads 8 while none is
        // picked.
        assertEquals("8", text(activity, R.id.tv_productshare_number));
        ViewGroup pictures = activity.findViewById(R.id.ll_productshare_pic);
        // There are nine pictures, one more than may be picked, so the loop below reaches the cap.
        assertEquals(9, pictures.getChildCount());
        // Taps 1 to 8 pick pictures and bring the counter from 8 down to 0. The ninth tap is
        // refused with the toast, and the counter stays at 0.
        for (int i = 0; i < 9; i++) {
            tap(pictures.getChildAt(i).findViewById(R.id.iv_productshare_item));
        }
        assertEquals("0", text(activity, R.id.tv_productshare_number));
        assertEquals("最多选择8张图片", toast());
        // Tapping a picked picture unpicks it and frees one place, so the counter goes from 0 to
        // 1.
        tap(pictures.getChildAt(0).findViewById(R.id.iv_productshare_item));
        assertEquals("1", text(activity, R.id.tv_productshare_number));
    }

    @Test
    public void aTaobaoProductWithoutCouponSharesItsCommandWithoutTheCouponLine() {
        // Here the coupon price is 0 and the discount and original prices are equal. The expected
        // text keeps the current price line, drops the coupon line and ends with the product's
        // Taobao command.
        ProductShareActivity activity = share(ProductDetailActivityTb.class, new Intent().putExtra("productId", "tb5")
                .putExtra("couponPrice", "0").putExtra("discountPrice", "173.3").putExtra("originalPrice", "173.3"));
        assertEquals("淘宝 百褶半身裙\n现售价¥173.3元\n长按识别二维码或复制本条信息打开【手机淘宝】即可购买{---￥tb-9005-10001￥---}",
                text(activity, R.id.et_productshare));
    }

    @Test
    public void copiesTheText() {
        ProductShareActivity activity = sharePdd58();
        tap(activity.findViewById(R.id.ll_copytxt));
        ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // The clip carries the label Label and the whole share text.
        assertEquals("Label", clip.getDescription().getLabel());
        assertEquals(PDD58_TEXT, clip.getItemAt(0).getText());
        assertEquals("文案已复制到剪切板", toast());
    }

    @Test
    public void savesThePickedPicturesAndTheCodeToTheGallery() throws Exception {
        final ProductShareActivity activity = sharePdd58();
        ViewGroup pictures = activity.findViewById(R.id.ll_productshare_pic);
        // Two pictures are picked; together with the code, the download should save three files.
        tap(pictures.getChildAt(0).findViewById(R.id.iv_productshare_item));
        tap(pictures.getChildAt(3).findViewById(R.id.iv_productshare_item));
        tap(activity.findViewById(R.id.ll_dowmpic));
        // The download shows a dialog at once and closes it when the background work ends, which
        // waitFor uses as its signal.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Files land in the app's external Pictures folder: the two picked pictures plus the code
        // make 3.
        File[] saved = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(3, saved.length);
        // Downloading also copies the share text to the clipboard.
        assertEquals(PDD58_TEXT, ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void sendsThePicturesToWeChatOrQqOnceInstalled() throws Exception {
        final ProductShareActivity activity = sharePdd58();
        // Before the packages are installed, each button only toasts and starts nothing.
        tap(activity.findViewById(R.id.ll_wechat));
        assertEquals("您还没有安装微信", toast());
        tap(activity.findViewById(R.id.ll_qq));
        assertEquals("您还没有安装QQ", toast());

        install("com.tencent.mm");
        install("com.tencent.mobileqq");
        ViewGroup pictures = activity.findViewById(R.id.ll_productshare_pic);
        tap(pictures.getChildAt(1).findViewById(R.id.iv_productshare_item));
        // A one-element array lets the anonymous Callable hand the started intent back, since it
        // can only capture effectively final locals.
        final Intent[] sent = new Intent[1];
        // The same callable waits first for the WeChat start and later for the QQ one.
        Callable<Boolean> started = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                sent[0] = started(activity);
                return sent[0] != null;
            }
        };
        tap(activity.findViewById(R.id.ll_wechat));
        waitFor(started);
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent[0].getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent[0].getAction());
        ArrayList<Uri> images = sent[0].getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // One picked picture gives two streams, and the second must point at a file already
        // written with content.
        assertEquals(2, images.size());
        assertTrue(new File(images.get(1).getPath()).length() > 0);

        tap(activity.findViewById(R.id.ll_qq));
        waitFor(started);
        assertEquals("com.tencent.mobileqq.activity.JumpActivity", sent[0].getComponent().getClassName());
    }

    @Test
    public void aBeanWithoutPicturesOpensAndAPictureThatFailsToDownloadIsLeftOut() throws Exception {
        login("13800000001");
        // The bean JSON is left unclosed so each screen can finish it: the first with no
        // productPics, the second with one picture URL on the test server.
        String bean = "{\"productTitle\":\"拼多多 羊毛大衣\",\"productSharePicUrl\":\"" + server.url() + "no-such-picture\"";
        ProductShareActivity noPictures = open(ProductShareActivity.class, new Intent().putExtra("productsharebean", bean + "}"));
        // Without productPics, the picture strip is hidden rather than shown empty.
        assertEquals(View.GONE, noPictures.findViewById(R.id.hcv_productshare_sv).getVisibility());

        final ProductShareActivity activity = open(ProductShareActivity.class, new Intent()
                .putExtra("productsharebean", bean + ",\"productPics\":[\"" + server.url() + "pic?name=a\"]}"));
        install("com.tencent.mm");
        tap(((ViewGroup) activity.findViewById(R.id.ll_productshare_pic)).getChildAt(0).findViewById(R.id.iv_productshare_item));
        tap(activity.findViewById(R.id.ll_wechat));
        final Intent[] sent = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                sent[0] = started(activity);
                return sent[0] != null;
            }
        });
        // A picture was picked, yet only one stream is sent, so a download that fails is dropped
        // from the share instead of stopping it.
        assertEquals(1, sent[0].getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // After one more settle, the download dialog must be closed even though a download failed.
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sharesTheCodeToMomentsThroughUmeng() {
        ProductShareActivity activity = sharePdd58();
        install("com.tencent.mm");
        // Makes the Umeng share report success for this test; the After method resets it.
        ShareAction.setShareResult(true);
        tap(activity.findViewById(R.id.ll_friendcircle));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After the Moments share, the text box holds only the product title.
        assertEquals("拼多多 羊毛大衣", text(activity, R.id.et_productshare));
    }

    @Test
    public void theShowDialogBroadcastOffersWeChat() {
        ProductShareActivity activity = sharePdd58();
        // The showDialog broadcast makes the screen show a dialog offering to share in WeChat.
        activity.sendBroadcast(new Intent("showDialog"));
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("去微信分享"));

        // Once the fragment in the content area is removed, the same broadcast shows no new
        // dialog, and the latest dialog is still the first one. The test thus ties the reaction to
        // that fragment.
        activity.getSupportFragmentManager().beginTransaction().remove(activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).commitNow();
        activity.sendBroadcast(new Intent("showDialog"));
        settle();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
