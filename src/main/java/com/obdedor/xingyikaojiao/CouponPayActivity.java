/*
 * Dialog asking whether to apply a coupon amount, with the message built from the "coupon" and
 * "money" extras. By default, confirming opens PayActivity with the order extras and closes. When
 * "allUseCoupon" is "1", that listener is replaced: confirming posts an OrderPayPost with pay type
 * "4" and pay money "0" through MainActivity.getHttpsByte, then closes.
 */
package com.obdedor.xingyikaojiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.entity.OrderPayPost;

public class CouponPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_pay);
        TextView payMessage = findViewById(R.id.textView139);
        ImageView close = findViewById(R.id.imageView66);
        ConstraintLayout rewardPayCons = findViewById(R.id.rewardPayCons);
        Handler handler = new Handler(Looper.getMainLooper());

        close.setOnClickListener(view->finish());
        // A missing extra is concatenated as the text "null".
        payMessage.setText("您是否使用"+getIntent().getStringExtra("coupon")+"评测币抵扣¥"+getIntent().getStringExtra("money"));

        rewardPayCons.setOnClickListener(view->{
            Intent intent = new Intent(view.getContext(),PayActivity.class);
            intent.putExtra("orderNum",getIntent().getStringExtra("orderNum"));
            intent.putExtra("coupon",getIntent().getStringExtra("coupon"));
            intent.putExtra("payMoney",getIntent().getStringExtra("payMoney"));
            intent.putExtra("orderName",getIntent().getStringExtra("orderName"));
            view.getContext().startActivity(intent);
            finish();
        });

        // "1".equals is safe with a null extra. A view holds one click listener, so this replaces
        // the one set at 542.
        if ("1".equals(getIntent().getStringExtra("allUseCoupon"))) {
            rewardPayCons.setOnClickListener(view->{
                OrderPayPost orderPayPost = new OrderPayPost();
                orderPayPost.setPrincipalId(MainActivity.accountLogin.getData().getId());
                orderPayPost.setOrderNum(getIntent().getStringExtra("orderNum"));
                orderPayPost.setPayType("4");
                orderPayPost.setCoupon(getIntent().getStringExtra("coupon"));
                orderPayPost.setPay_money("0");
                MainActivity.getHttpsByte.getOrderPayInfo(orderPayPost,handler,this);
                // Closes right after sending, without waiting for the response.
                finish();
            });
        }


    }
}
