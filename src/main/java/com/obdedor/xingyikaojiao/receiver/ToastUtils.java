package com.obdedor.xingyikaojiao.receiver;

import android.content.Context;
import android.widget.Toast;

/**
 * One reusable short toast: a new text replaces the one on screen.
 */
public class ToastUtils {
    private static Toast toast;

    public static void showShort(Context context, String text) {
        cancel();
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
