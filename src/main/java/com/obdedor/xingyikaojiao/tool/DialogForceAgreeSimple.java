/*
 * Bottom-anchored agreement dialog that, when the user agrees, sends the constructor's flag back
 * through a Handler. The constructor stores context, handler and flag, and the flag reaches the
 * receiver unchanged as msg.arg1. onCreate sets the layout, pins the window full width to the
 * bottom edge, and wires one agree button plus two links that open the agreement and privacy
 * screens. Only the agree button reports back.
 */
package com.obdedor.xingyikaojiao.tool;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.UserAgreementActivity;
import com.obdedor.xingyikaojiao.UserPrivacyActivity;

public class DialogForceAgreeSimple extends Dialog {
    private TextView btnAgree;
    private TextView txtProtocol, txtYinsi;
    private Context context;
    private Handler handler;
    private int flag;

    public DialogForceAgreeSimple(Context context, int theme, int flag, Handler handler) {
        super(context, theme);
        this.context = context;
        this.handler=handler;
        this.flag=flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_force_agree_simple);

        Window window = this.getWindow();
        // Bottom gravity with y = 0 keeps the dialog flush against the bottom edge, and
        // MATCH_PARENT width spreads it across the screen; setAttributes applies both changes.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = 0;
        window.setAttributes(lp);

        btnAgree = findViewById(R.id.agree);
        txtProtocol = findViewById(R.id.txt_protocol);
        txtYinsi = findViewById(R.id.txt_yinsi);

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // sendMessage only queues the message and the handler runs it later from its
                // queue; arg1 lets one handler serve several dialogs built with different flags.
                Message msg = handler.obtainMessage();
                msg.arg1 = flag;
                handler.sendMessage(msg);
                dismiss();

            }
        });

        txtProtocol.setOnClickListener((View v)->
                {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), UserAgreementActivity.class);
                    v.getContext().startActivity(intent);
                }

        );

        txtYinsi.setOnClickListener((View v) ->
                {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), UserPrivacyActivity.class);
                    v.getContext().startActivity(intent);
                }

        );
    }
    


}
