/*
 * Shows the signed-in teacher's messages as a paged list, fetched through GetHttpsByte.getMessage
 * with a Handler on the main looper and this activity as context. The filter (status and its label
 * messageType) and the paging state (pageMessage, pageEnd) are static, so MessageSelectActivity
 * can change them and request page 1 against MessageActivity.activity while this screen is still
 * open. Pull-to-refresh asks for page 1 again. Load-more asks for the next page only while pageEnd
 * is false. onResume redraws the filter label, resets the arrow icon and refreshes the adapter
 * after the dialogs close.
 */
package com.obdedor.xingyikaojiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.adapter.MessageAdapter;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.security.NoSuchAlgorithmException;

public class MessageActivity extends AppCompatActivity {
    public boolean isSlidingUpward = true;
    /**
     * Lets onResume skip the arrow reset on the first resume after onCreate. Each later resume,
     * such as after the filter dialog closes, sets the icon back to cashlist.
     */
    public boolean first = true;
    public GetHttpsByte getHttpsByte = new GetHttpsByte();
    /**
     * List position of the message last opened or deleted.
     */
    public static int position;
    public String id = null;
    public String isRead = null;
    public RecyclerView recyclerView;
    /**
     * Filter code read by setMessage: 0 all, 1 read, 2 unread. It is static, so a choice made in
     * MessageSelectActivity lasts for later instances of this screen.
     */
    public static int status = 0;
    /**
     * Label for the current filter. onResume copies it into messageTypeView each time the screen
     * returns.
     */
    public static String messageType = "全部通知";
    /**
     * Pages start at 1. Opening, refresh and every filter change reset this to 1.
     */
    public static int pageMessage = 1;
    /**
     * Load-more asks for the next page only while this is false. Opening, refresh and filter
     * changes clear it.
     */
    public static boolean pageEnd = false;

    /**
     * Instance last created, set in onCreate. MessageSelectActivity passes it to getMessage so its
     * first-page request is made for this screen.
     */
    public static Activity activity;
    public static boolean needRefresh = true;

    public TextView messageTypeView;
    public RecyclerView.OnScrollListener onScrollListener;
    public ImageButton down;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Set before the first request, so the filter dialog always has a target while this screen
        // exists.
        activity = this;
        Tools.setStatusBar(MessageActivity.this);
        recyclerView = findViewById(R.id.viewPager4);

        ImageButton back = findViewById(R.id.ib_title_back);
        ConstraintLayout selectLayout = findViewById(R.id.constraintLayout29);
        ConstraintLayout moreLayout = findViewById(R.id.moreLayout);
        messageTypeView = findViewById(R.id.textView48);
        down = findViewById(R.id.imageButton6);
        recyclerView.setLayoutManager(new LinearLayoutManager(MessageActivity.this));
        recyclerView.setAdapter(new MessageAdapter());

        selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(),MessageSelectActivity.class);
                v.getContext().startActivity(intent);
                // The arrow points up while the filter dialog is open. onResume sets it back once
                // the dialog finishes, because first is false by then.
                down.setImageResource(R.drawable.up);

            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(),MessageSetStatusActivity.class);
                v.getContext().startActivity(intent);
            }
        });




        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Paging is static and can keep values from an earlier visit, for example pageEnd true or
        // pageMessage 4. Both are reset before the first request.
        pageMessage = 1;
        pageEnd = false;
        // id and isRead are null here. setMessage replaces isRead with a value derived from status
        // anyway.
        setMessage(false, id, isRead, String.valueOf(pageMessage));

        RefreshLayout refreshLayout;
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(MessageActivity.this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(MessageActivity.this));
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setReboundDuration(100);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageMessage = 1;
                // Clears id and isRead but not status, so the chosen filter still applies:
                // setMessage derives isRead from status again.
                id = null;
                isRead = null;
                pageEnd = false;
                setMessage(false, id, isRead, String.valueOf(pageMessage));
                // Closes the header after 100 ms. This call is made right after setMessage
                // returns.
                refreshlayout.finishRefresh(100);
                needRefresh = false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 shown, pageMessage is 2, so load-more makes it 3 and
                // requests "3". When pageEnd is true the counter does not move, but the footer
                // still closes below.
                if(pageEnd==false) {
                    pageMessage++;
                    setMessage(true, id, isRead, String.valueOf(pageMessage));
                }
                refreshLayout.finishLoadMore();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        messageTypeView.setText(messageType);
        if(first==false)
            down.setImageResource(R.drawable.cashlist);
        else
            first = false;
        // Redraws every row from the adapter's current data, so changes made while another screen
        // was on top appear.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * isRead is overwritten for status 0, 1 or 2, so the argument only counts for other status
     * values. Example: status 2 sends isRead "0", status 0 sends null. The teacher id comes from
     * MainActivity.accountLogin. A NoSuchAlgorithmException is only printed.
     */
    public void setMessage(boolean isLoadMore , String id, String isRead, String page) {
        Handler handler = new Handler(getMainLooper());
        // status: 0 = all, 1 = read, 2 = unread
        switch (status) {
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
            getHttpsByte.getMessage(isLoadMore, id, isRead, MainActivity.accountLogin.getData().getId(), page, handler, MessageActivity.this);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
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
