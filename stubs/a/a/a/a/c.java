package a.a.a.a;

import android.content.Context;

/** Plain stand-in for the crash reporting set-up: keeps the kits it is given, reports nothing. */
public class c {
    public static Object[] kits;

    public static void a(Context context, Object... kits) {
        c.kits = kits;
    }
}
