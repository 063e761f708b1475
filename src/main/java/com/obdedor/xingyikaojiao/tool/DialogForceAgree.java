/*
 * Shows a non-cancelable agreement dialog and reports the user's choice to a Handler that the
 * caller passes in. showDialog inflates the layout, stores its views in the fields, shows the
 * dialog and then wires the listeners. The two buttons dismiss it and send a Message whose obj is
 * "agree" or "disagree". The two text links open the agreement or privacy screen without closing
 * the dialog. Each call overwrites the fields with the newest dialog's views.
 */
package com.obdedor.xingyikaojiao.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.UserAgreementActivity;
import com.obdedor.xingyikaojiao.UserPrivacyActivity;

public class DialogForceAgree {

    private ConstraintLayout btnDisagree, btnAgree;
    private TextView txtProtocol, txtYinsi;
    private WebView webView;


    public void showDialog(final Activity context, Handler handler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //填充自定义布局
        View view = LayoutInflater.from(context).inflate(R.layout.activity_force_agreement, null);
        builder.setView(view);

        webView = view.findViewById(R.id.webViewForce);
        btnDisagree = view.findViewById(R.id.constraintLayout73);
        btnAgree = view.findViewById(R.id.constraintLayout72);
        txtProtocol = view.findViewById(R.id.txtXie);
        txtYinsi = view.findViewById(R.id.txtYin);

        //创建对话框
        final AlertDialog dialog = builder.create();
        // The transparent window background lets the inflated layout's own shape show in place of
        // the default dialog frame; getWindow() is usable here because create() has run.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Outside taps and the back key are both disabled, so leaving the dialog from its own
        // controls goes through the two buttons and their message.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // The receiver can tell the two buttons apart only by comparing msg.obj with these
                // strings.
                Message msg = handler.obtainMessage();
                msg.obj = "disagree";
                handler.sendMessage(msg);



            }
        });

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Message msg = handler.obtainMessage();
                msg.obj = "agree";
                handler.sendMessage(msg);



            }
        });

        txtProtocol.setOnClickListener((View v)->
                {
                    Intent intent = new Intent();
                    // The flag extra, 0 here and 1 for the privacy link, is the only data passed
                    // to the opened screen.
                    intent.putExtra("flag", 0);
                    intent.setClass(v.getContext(), UserAgreementActivity.class);
                    v.getContext().startActivity(intent);
                }

        );

        txtYinsi.setOnClickListener((View v) ->
                {
                    Intent intent = new Intent();
                    intent.putExtra("flag", 1);
                    intent.setClass(v.getContext(), UserPrivacyActivity.class);
                    v.getContext().startActivity(intent);
                }

        );

    }
}
