/*
 * Checks that CWallpaperUtils sets the wallpaper from a drawable id, a Bitmap or a Uri, judged by
 * the size of the Drawable read back. Also checks that the custom-wallpaper flag lives in the
 * wallpaper_custom system setting.
 */
package com.yw.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class CWallpaperUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only the intrinsic size is compared; the pixels of the Drawable read back are not checked.
     */
    private void assertWallpaperSize(int width, int height) {
        Drawable wallpaper = CWallpaperUtils.getWallpaper(app);
        assertEquals(width, wallpaper.getIntrinsicWidth());
        assertEquals(height, wallpaper.getIntrinsicHeight());
    }

    @Test
    public void setWallpaperFromADrawable() throws Exception {
        int id = android.R.drawable.ic_dialog_alert;
        Bitmap expected;
        try (InputStream in = app.getResources().openRawResource(id)) {
            // openRawResource plus decodeStream applies no density scaling, so the expected size
            // is the image's own pixel size.
            expected = BitmapFactory.decodeStream(in);
        }
        CWallpaperUtils.setWallpaper(app, id);
        assertWallpaperSize(expected.getWidth(), expected.getHeight());
    }

    @Test
    public void setWallpaperFromABitmapAndFromAUri() throws Exception {
        CWallpaperUtils.setWallpaper(app, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        assertWallpaperSize(40, 30);

        File png = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CWallpaperUtils.setWallpaper(app, Uri.fromFile(png));
        // 24 by 16 differs from the 40 by 30 set before, so this fails if the Uri was not applied.
        assertWallpaperSize(24, 16);
    }

    @Test
    public void customFlagIsASystemSetting() {
        // The setting has never been written here, so the flag must read false.
        assertFalse(CWallpaperUtils.isWallpaperCustom(app));
        CWallpaperUtils.setWallpaperCustom(app, true);
        assertTrue(CWallpaperUtils.isWallpaperCustom(app));
        // true is expected to be stored as the int 1.
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "wallpaper_custom", -1));
        CWallpaperUtils.setWallpaperCustom(app, false);
        assertFalse(CWallpaperUtils.isWallpaperCustom(app));
        // Only 1 reads as custom.
        Settings.System.putInt(app.getContentResolver(), "wallpaper_custom", 2);
        assertFalse(CWallpaperUtils.isWallpaperCustom(app));
    }
}
