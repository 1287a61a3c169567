/*
 * Test support: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in a
 * method signature, and android-all 15 (SDK 35, which these tests run on) lacks it, so any
 * WallpaperManager call failed to find the shadow's methods. This empty class lets them resolve.
 */
package android.app.wallpaper

class WallpaperDescription
