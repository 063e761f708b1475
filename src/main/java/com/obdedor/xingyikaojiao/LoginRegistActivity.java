/*
 * Serves as the entry screen offering SMS login, password login and WeChat login. Each choice
 * first shows a DialogForceAgreeSimple built with a code (33, 22 or 11) and this activity's
 * handler. The handler switches on msg.arg1 using those same codes to open the matching login
 * screen or start WeChat authorization.
 */
package com.obdedor.xingyikaojiao;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.DialogForceAgreeSimple;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class LoginRegistActivity extends AppCompatActivity {

    public static Activity activity;
    public static String unionid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // Holds the latest instance for other code to reach, until it is destroyed.
        activity = this;
        handlerDialogForceAgreeSimple = new HandlerDialogForceAgreeSimple();

        Window window = getWindow();
        // 状态栏透明化
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        ImageView wxLogin = findViewById(R.id.imageView39);
        ConstraintLayout cons_password = findViewById(R.id.constraintLayout16);
        ConstraintLayout cons_sms = findViewById(R.id.constraintLayout15);
        cons_sms.setOnClickListener(v -> {
            new DialogForceAgreeSimple(this, R.style.dialog_bottom, 33, handlerDialogForceAgreeSimple).show();
        });
        cons_password.setOnClickListener(v -> {
            new DialogForceAgreeSimple(this, R.style.dialog_bottom, 22, handlerDialogForceAgreeSimple).show();
        });
        wxLogin.setOnClickListener(v -> {
            new DialogForceAgreeSimple(this, R.style.dialog_bottom, 11, handlerDialogForceAgreeSimple).show();
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After normal back handling, every task of this app is finished and removed, so back from
        // this screen leaves the app.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> mAppTaskList = am.getAppTasks();
        for (ActivityManager.AppTask task : mAppTaskList) {
            task.finishAndRemoveTask();
        }
    }

    private IWXAPI api;
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Creates and registers the WeChat API client with APP_ID. It runs on each WeChat choice,
     * replacing api, and must come before any use of api.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        api.registerApp(APP_ID);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points to this instance, so a newer
        // instance that has replaced it is not wiped.
        if (activity == this) {
            activity = null;
        }
    }

    private HandlerDialogForceAgreeSimple handlerDialogForceAgreeSimple;

    /**
     * Created in onCreate on the main thread, before any listener can show a dialog, so its
     * messages are handled on the main looper.
     */
    class HandlerDialogForceAgreeSimple extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The codes match those given to the dialogs in onCreate; any other arg1 is ignored.
            // The two login choices finish this screen, so back from them does not return here.
            switch (msg.arg1) {
                case 33:
                    Intent intent = new Intent(LoginRegistActivity.this, LoginVerficationLoginInActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case 22:
                    Intent intent1 = new Intent(LoginRegistActivity.this, LoginPhoneLogInActivity.class);
                    startActivity(intent1);
                    finish();
                    break;
                case 11:
                    regToWx();
                    // Without the WeChat app installed, only a toast is shown. Otherwise an
                    // authorization request asks for the snsapi_userinfo scope and carries a state
                    // string that comes back with the response.
                    if (!api.isWXAppInstalled()) {
                        //提醒用户没有安装微信
                        ToastUtils.showShort(LoginRegistActivity.this, "您的设备未安装微信客户端");
                    } else {
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "xing_yi_kao";
                        api.sendReq(req);
                    }
                    break;
            }
        }
    }
}
