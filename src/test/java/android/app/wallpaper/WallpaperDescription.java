/*
 * Stand-in for android.app.wallpaper.WallpaperDescription (Android 16, SDK 36), which the SDK 35
 * android-all jar the tests run on does not have. Robolectric 4.18.1's ShadowWallpaperManager names
 * it in method signatures, so without it WallpaperManager cannot even be initialised under SDK 35
 * (NoClassDefFoundError; robolectric issue 11520). Only its name is needed; nothing creates one.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
