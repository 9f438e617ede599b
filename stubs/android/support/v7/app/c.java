package android.support.v7.app;

import android.app.Activity;

/** Stand-in for the support library's activity base: a plain platform Activity. */
public class c extends Activity {
}
