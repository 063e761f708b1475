/*
 * Dialog offering two bulk actions on the teacher's messages. Each sends
 * GetHttpsByte.setMessageStatus with its action code ("du" or "del"), the signed-in teacher id, a
 * Handler and this activity. The dialog does not close itself after either action. The other three
 * areas only finish the dialog. Toasts are cancelled on stop, pause and destroy.
 */
package com.obdedor.xingyikaojiao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;

import java.security.NoSuchAlgorithmException;

public class MessageSetStatusActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_set_status);
        Tools.setStatusBar(MessageSetStatusActivity.this);
        // One GetHttpsByte and one Handler, created on the main thread, serve both action buttons.
        GetHttpsByte ghb = new GetHttpsByte();
        Handler handler = new Handler();
        ConstraintLayout cLHome = findViewById(R.id.constraintLayout27);
        ConstraintLayout cancel = findViewById(R.id.constraintLayout28);
        ConstraintLayout close = findViewById(R.id.constraintLayout29);

        ConstraintLayout cLRead = findViewById(R.id.constraintLayout37);
        ConstraintLayout cLDelete = findViewById(R.id.constraintLayout38);

        cLRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The action code is passed unchanged. A NoSuchAlgorithmException is only
                    // printed.
                    ghb.setMessageStatus("du",MainActivity.accountLogin.getData().getId(),handler,MessageSetStatusActivity.this);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }

            }
        });
        cLDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ghb.setMessageStatus("del",MainActivity.accountLogin.getData().getId(),handler,MessageSetStatusActivity.this);

                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }

            }
        });


        // Here the home area only finishes the dialog. It does not open MainActivity as
        // MessageSelectActivity's does.
        cLHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Any toast still showing from ToastUtils is cancelled on stop, pause and destroy.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ToastUtils.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToastUtils.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtils.cancel();
    }
}
