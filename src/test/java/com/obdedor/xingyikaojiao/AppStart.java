package com.obdedor.xingyikaojiao;

import android.app.Dialog;
import android.content.Intent;

import com.obdedor.xingyikaojiao.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The app's start (README), not one of the tests: the backend stand-in, then the launcher screen, and what it shows. */
public class AppStart extends AppTestSupport {
    @Test
    public void start() {
        WXEntryActivity.wxPrefix = backend.url();
        WelcomeActivity welcome = open(WelcomeActivity.class, new Intent(app, WelcomeActivity.class));
        System.out.println("== backend stand-in at " + backend.url());
        System.out.println("== " + welcome.getClass().getSimpleName() + "\n" + texts(welcome.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog\n" + texts(dialog.getWindow().getDecorView()));
        }
    }
}
