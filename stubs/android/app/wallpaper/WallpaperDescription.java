package android.app.wallpaper;

/**
 * Stand-in: an empty placeholder for the Android 16 class that Robolectric's ShadowWallpaperManager
 * names and SDK 35 lacks. With it on the test class path, WallpaperManager loads under Robolectric.
 */
public class WallpaperDescription {
}
