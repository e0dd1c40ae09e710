// Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in a method, so on SDK 35
// WallpaperManager fails to load without it; nothing calls it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
