package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for the support library's alert dialog: the platform AlertDialog. */
public class b extends AlertDialog {
    b(Context context) {
        super(context);
    }

    /** Its builder: a(int) title, b(int) message, a(text, listener) positive, b(text, listener) negative, b() create. */
    public static class a_2 {
        private final b dialog;

        public a_2(Context context) {
            dialog = new b(context);
        }

        public a_2 a(int title) {
            dialog.setTitle(title);
            return this;
        }

        public a_2 b(int message) {
            dialog.setMessage(dialog.getContext().getText(message));
            return this;
        }

        public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        public b b() {
            return dialog;
        }
    }
}
