/*
 * Dialog-style screen for choosing which messages MessageActivity lists: all, read or unread. It
 * highlights the current choice from MessageActivity.status. Picking an option writes status and
 * the label, resets paging to page 1, requests page 1 for MessageActivity.activity, and then
 * finishes. MessageActivity.onResume then shows the new label and redraws the list. status must be
 * written before setMessage, because setMessage derives isRead from it.
 */
package com.obdedor.xingyikaojiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.tool.Tools;

import java.security.NoSuchAlgorithmException;

public class MessageSelectActivity extends Activity {
    public GetHttpsByte getHttpsByte = new GetHttpsByte();
    public Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_select);
        Tools.setStatusBar(MessageSelectActivity.this);
        ConstraintLayout cLHome = findViewById(R.id.contraintLayout28);
        ConstraintLayout close = findViewById(R.id.constrainLayout27);
        ConstraintLayout cancel = findViewById(R.id.contraintLayout26);
        ConstraintLayout more = findViewById(R.id.moreLayout);
        ConstraintLayout cl_all = findViewById(R.id.constraintLayout16);
        ConstraintLayout cl_read = findViewById(R.id.constraintLayout17);
        ConstraintLayout cl_unread = findViewById(R.id.constraintLayout18);
        TextView tv_all = findViewById(R.id.textView65);
        TextView tv_read = findViewById(R.id.textView66);
        TextView tv_unread = findViewById(R.id.textView67);

        // A status outside 0 to 2 leaves all three labels in their layout colors.
        if(MessageActivity.status==0) {
            tv_all.setTextColor(getColor(R.color.black_100));
            tv_read.setTextColor(getColor(R.color.gray));
            tv_unread.setTextColor(getColor(R.color.gray));
        }
        else if(1 == MessageActivity.status){
            tv_all.setTextColor(getColor(R.color.gray));
            tv_read.setTextColor(getColor(R.color.black_100));
            tv_unread.setTextColor(getColor(R.color.gray));
        }
        else if(2 == MessageActivity.status){
            tv_all.setTextColor(getColor(R.color.gray));
            tv_read.setTextColor(getColor(R.color.gray));
            tv_unread.setTextColor(getColor(R.color.black_100));
        }

        cl_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: status becomes 1 first, so setMessage maps it to isRead "1" whatever is
                // passed. pageEnd and pageMessage are reset so that later load-more requests count
                // from page 1.
                MessageActivity.status = 1;
                MessageActivity.messageType = "已读通知";
                MessageActivity.pageEnd = false;
                MessageActivity.pageMessage = 1;
                // The request is made with MessageActivity.activity as context, so the result goes
                // to the list screen rather than this dialog, which finishes right after.
                setMessage(false, null, "1", "1");
                finish();

            }
        });
        cl_unread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageActivity.status = 2;
                MessageActivity.messageType = "未读通知";
                MessageActivity.pageEnd = false;
                MessageActivity.pageMessage = 1;
                setMessage(false, null, "0", "1");
                finish();

            }
        });
        cl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageActivity.messageType = "全部通知";
                MessageActivity.status = 0;
                MessageActivity.pageMessage = 1;
                MessageActivity.pageEnd = false;
                // Status 0 makes setMessage send isRead as null.
                setMessage(false, null, null, "1");
                finish();
            }
        });

        // Opens MainActivity without finishing this dialog, unlike the other areas, which only
        // close it.
        cLHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(),MainActivity.class);
                startActivity(intent);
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
     * Mirrors MessageActivity.setMessage, except that status is read from MessageActivity and the
     * context is MessageActivity.activity. The Handler is built on the thread running the click,
     * the main thread.
     */
    public void setMessage(boolean isLoadMore , String id, String isRead, String page) {
        Handler handler = new Handler();
        // status: 0 = all, 1 = read, 2 = unread
        switch (MessageActivity.status) {
            case 0:
                isRead = null;
                break;
            case 1:
                isRead = "1";
                break;
            case 2:
                isRead = "0";
                break;
        }
        try {
            getHttpsByte.getMessage(isLoadMore, id, isRead, MainActivity.accountLogin.getData().getId(), page, handler, MessageActivity.activity);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
