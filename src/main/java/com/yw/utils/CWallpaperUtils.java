/*
 * Sets the system wallpaper from a drawable resource id, a bitmap or a content Uri; the first two
 * get a Uri from CFileUtils and pass it to the Uri overload, which streams it into
 * WallpaperManager. A custom-wallpaper flag is kept separately as a system int through
 * CSharePreUtils.
 */
package com.yw.utils;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * 壁纸管理工具类
 */
public class CWallpaperUtils {
    private static final String WALLPAPER_CUSTOM = "wallpaper_custom";  //是否为自定义壁纸
    /**
     * 设置壁纸
     */
    @SuppressLint("MissingPermission")
    public static void setWallpaper(Context context, int id) throws IOException {
        Uri uri = CFileUtils.getUriFromDrawableRes(context, id);
        setWallpaper(context, uri);
    }

    @SuppressLint("MissingPermission")
    public static void setWallpaper(Context context, Bitmap bitmap) throws IOException {
        Uri uri = CFileUtils.getUriFromBitmap(context, bitmap);
        setWallpaper(context, uri);
    }

    @SuppressLint("MissingPermission")
    public static void setWallpaper(Context context, Uri uri) throws IOException {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        // The stream is closed after setStream, even when that throws IOException.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            wallpaperManager.setStream(in);
        }
    }

    public static void setWallpaperCustom(Context context, boolean custom) {
        CSharePreUtils.putSystemInt(context, WALLPAPER_CUSTOM, custom ? 1 : 0);
    }

    public static boolean isWallpaperCustom(Context context) {
        // Only a stored 1 counts as custom; an unset value reads as 0.
        return CSharePreUtils.getSystemInt(context, WALLPAPER_CUSTOM, 0) == 1;
    }

    /**
     * 获取壁纸
     */
    public static Drawable getWallpaper(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        return wallpaperManager.getDrawable();
    }
}
