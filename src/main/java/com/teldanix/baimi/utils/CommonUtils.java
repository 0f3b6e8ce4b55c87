/*
 * Static helpers the screens call directly. One loading dialog is held at a time in a static
 * field: showLoading closes any previous one first, and dismissLoading clears it, including when
 * saveImages calls it after its downloads finish. canClick shares one timestamp across all
 * callers, so an accepted tap on any screen blocks taps everywhere for a second. Apart from these,
 * state lives only in the search history preference file.
 */
package com.teldanix.baimi.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Small helpers the screens share: the loading dialog, network and app checks, formatting, the
 * clipboard, the search history and saving pictures.
 */
public class CommonUtils {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    private static final long CLICK_INTERVAL = 1000;

    /**
     * Only one dialog is tracked, and it keeps the context given to showLoading until it is
     * dismissed.
     */
    private static ProgressDialog loading;
    private static long lastClickTime;

    public static void showLoading(Context context) {
        // Closing the old dialog first means a second showLoading never leaves an untracked dialog
        // on screen.
        dismissLoading();
        loading = new ProgressDialog(context);
        loading.setMessage("加载中...");
        // Only taps outside the dialog are ignored; back can still close it.
        loading.setCanceledOnTouchOutside(false);
        loading.show();
    }

    public static void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // The field is reset even when the dialog was already hidden, so a later call does
        // nothing.
        loading = null;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as offline.
        return info != null && info.isConnected();
    }

    public static boolean isNotNull(View view) {
        return view != null;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /**
     * False when the last allowed click was less than a second ago, so a double tap opens one
     * screen.
     */
    public static boolean canClick() {
        long now = System.currentTimeMillis();
        // Example: a tap at t is accepted, one at t+600 ms is refused, and one at t+1000 ms is
        // accepted, because a gap equal to the interval passes.
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        // Only accepted taps move the timestamp, so refused taps do not stretch the wait.
        lastClickTime = now;
        return true;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 stands for an unknown version, returned only when the app's own package cannot be
            // found.
            return 0;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isPinduoduoInstalled(Context context) {
        return isAppInstalled(context, "com.xunmeng.pinduoduo");
    }

    public static boolean isAlipayClientAvailable(Context context) {
        return isAppInstalled(context, ALIPAY_PACKAGE);
    }

    public static boolean openAlipay(Context context) {
        return openApp(context, ALIPAY_PACKAGE);
    }

    public static void openWeChat(Context context) {
        openApp(context, "com.tencent.mm");
    }

    /**
     * getLaunchIntentForPackage gives null when the app is absent or has no launcher screen, and
     * false then reports that nothing opened; openWeChat ignores this result.
     */
    private static boolean openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * The text on the clipboard, where a shared invitation leaves "text&&CODE&&text"; "" when the
     * clipboard holds no text.
     */
    public static String getInviteInfo(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // A clipboard that is empty, or whose first item holds no text, yields "", so callers can
        // test for an empty string instead of null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    public static String getSearchHistory(Context context) {
        // The whole history is one string under the key "history" in the "search" preferences
        // file, and it is "" until something is saved; its format is set by the callers that build
        // and split it.
        return history(context).getString("history", "");
    }

    public static void putSearchHistory(String history, Context context) {
        // apply writes to disk in the background, but a read made right after it already sees the
        // new value.
        history(context).edit().putString("history", history).apply();
    }

    private static SharedPreferences history(Context context) {
        return context.getSharedPreferences("search", Context.MODE_PRIVATE);
    }

    /**
     * A price without trailing zeros: "12.50" gives "12.5", "12.00" gives "12". Text that is no
     * number comes back as it is.
     */
    public static String formatPrice(String price) {
        try {
            // Rounds to two places first: "12.345" gives "12.35" and "12.344" gives "12.34". Null
            // or non-numeric text throws, which the catch below turns into the input.
            return new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return price;
        }
    }

    /**
     * The count in units of ten thousand with one decimal: 12345 gives "1.2".
     */
    public static String formatTenThousand(int count) {
        // ROUND_DOWN truncates toward zero: 19999 gives "1.9", not "2.0", and -15500 gives "-1.5".
        return new BigDecimal(count).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN).toPlainString();
    }

    public static int toInt(String number) {
        try {
            // Fractions are dropped toward zero, so "3.9" gives 3; null or non-numeric text gives
            // 0.
            return new BigDecimal(number).intValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Formats epoch milliseconds; a null pattern means yyyy-MM-dd.
     */
    public static String formatDate(long millis, String pattern) {
        // A new formatter is made on each call, using the device's default locale and time zone.
        return new SimpleDateFormat(pattern == null ? "yyyy-MM-dd" : pattern).format(new Date(millis));
    }

    public static boolean isSameDate(String first, String second) {
        // Plain string equality; a null first value never matches, not even another null.
        return first != null && first.equals(second);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // Calendar counts months from 0, so one is added to make January 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Keeps the first three and last four characters of an account and stars the rest.
     */
    public static String maskAccount(String account) {
        // Null, or text of seven characters or fewer, comes back unchanged. Example: "abcdefghijk"
        // gives "abc****hijk", with one star for each character between the kept ends.
        if (account == null || account.length() <= 7) {
            return account;
        }
        StringBuilder masked = new StringBuilder(account.substring(0, 3));
        for (int i = 3; i < account.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(account.substring(account.length() - 4)).toString();
    }

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }

    /**
     * The width in pixels of text drawn at the given size in dp.
     */
    public static float getTextWidth(String text, int sizeDp) {
        Paint paint = new Paint();
        // dp2px uses the display density, so the width matches what the screen draws.
        paint.setTextSize(ConvertUtils.dp2px(sizeDp));
        return paint.measureText(text);
    }

    public static void setTextStyle(TextView view, String text, int sizePx, String color) {
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        view.setTextColor(Color.parseColor(color));
    }

    /**
     * The title in the given colour after an icon of widthDp x heightDp.
     */
    public static CharSequence getTitleWithIcon(Context context, String title, int iconRes, int colorRes, int widthDp, int heightDp) {
        // There are two leading spaces: the image span replaces the first, the second separates
        // icon and title, and the colour span starts at index 2 so it covers only the title.
        SpannableString text = new SpannableString("  " + title);
        Drawable icon = context.getResources().getDrawable(iconRes);
        // An ImageSpan's drawable takes its size from these bounds, and without them the icon
        // would take up no space.
        icon.setBounds(0, 0, ConvertUtils.dp2px(widthDp), ConvertUtils.dp2px(heightDp));
        text.setSpan(new ImageSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), 2, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static void showPopupBelow(PopupWindow popup, View anchor, int xOffset, int yOffset) {
        popup.showAsDropDown(anchor, xOffset, yOffset);
    }

    /**
     * Downloads each picture into the gallery on a worker thread, then closes the loading dialog.
     */
    public static void saveImages(final Activity activity, final ArrayList<String> urls) {
        // The application context is used so the thread keeps no reference to the activity while
        // it downloads.
        final Context context = activity.getApplicationContext();
        new Thread() {
            @Override
            public void run() {
                // Files go into the app's own pictures folder first, and insertImage then copies
                // each one into the shared gallery.
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                for (int i = 0; i < urls.size(); i++) {
                    try {
                        InputStream in = new URL(urls.get(i)).openStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        // A time stamp plus the index keeps names distinct within one batch, even
                        // when two pictures finish in the same millisecond.
                        File file = new File(dir, System.currentTimeMillis() + "_" + i + ".png");
                        FileOutputStream out = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.close();
                        MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The dialog must be closed on the main thread, so dismissLoading is posted to the
                // main looper once the loop ends.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }
        }.start();
    }
}
