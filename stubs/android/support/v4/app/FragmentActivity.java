package android.support.v4.app;

import android.app.Activity;

/** Empty stand-in that Glide 3.7.0 names; this app never uses support fragments. */
public class FragmentActivity extends Activity {
}
