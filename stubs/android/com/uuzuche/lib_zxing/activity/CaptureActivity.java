/*
 * Unlike the library's scanner, which keeps a camera preview open until it reads a code, this
 * activity never shows a screen and tries only the newest picture there. Every failure still
 * finishes with RESULT_OK, result_type 2 and an empty result_string: a missing folder, no matching
 * file, an unreadable image or no QR code.
 */
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for lib_zxing's CaptureActivity, the camera QR scanner, which no registry serves. There
 * is no camera: its "camera roll" is the app's getExternalFilesDir(Environment.DIRECTORY_PICTURES).
 * It decodes the QR code in the newest image file there with zxing core and finishes at once
 * with RESULT_OK and the extras result_type (1 decoded, 2 failed) and result_string (the text).
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = decode(newestPicture());
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", text == null ? 2 : 1);
        bundle.putString("result_string", text == null ? "" : text);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    private File newestPicture() {
        File folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = folder == null ? null : folder.listFiles();
        File newest = null;
        if (files != null) {
            for (File file : files) {
                boolean image = file.getName().toLowerCase().matches(".*\\.(png|jpe?g|webp|bmp|gif)");
                if (file.isFile() && image && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
        }
        return newest;
    }

    private String decode(File picture) {
        if (picture == null) {
            return null;
        }
        Bitmap bitmap;
        try {
            InputStream in = new FileInputStream(picture);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new QRCodeReader().decode(image).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
