/*
 * Turns drawable resources and in-memory bitmaps into Uris that a ContentResolver can open, and
 * reports file sizes. Bitmaps all go to one fixed file in the app's private files directory, so
 * each call overwrites the previous one.
 */
package com.yw.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类
 */
public class CFileUtils {
    /**
     * Every bitmap is written under this one name, so a Uri handed out earlier now points at
     * whatever bitmap was written last.
     */
    private static final String BITMAP_FILE_NAME = "wallpaper.png";

    /**
     * An android.resource Uri of the drawable. The ContentResolver opens it through the app's
     * Resources, which also hold the framework's drawables.
     */
    public static Uri getUriFromDrawableRes(Context context, int id) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + id);
    }

    /**
     * Writes the bitmap as a PNG into the app's files directory, replacing the one written before,
     * and gives that file's Uri.
     */
    public static Uri getUriFromBitmap(Context context, Bitmap bitmap) throws IOException {
        File file = new File(context.getFilesDir(), BITMAP_FILE_NAME);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect. The try-with-resources closes the
            // stream before the Uri is returned, so readers see the whole file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * 获取文件大小(字节), 文件不存在时为0
     */
    public static long getFileSize(File file) {
        return file.exists() ? file.length() : 0;
    }
}
