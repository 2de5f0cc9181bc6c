package io.flutter.plugins.webviewflutter;

/**
 * Ad service stand-in: the string helper that MobileAds joins its preload keys with.
 */
public final class d_2 {

    private d_2() {
    }

    public static String i(String first, String second, String third) {
        return first + second + third;
    }
}
