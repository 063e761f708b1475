/*
 * Dialog for paying an order with WeChat or Alipay. Order number, coupon, amount and name come
 * from intent extras. The selected method is kept in payMethod and shown by swapping the two radio
 * drawables. The WeChat API object is created and registered in onCreate and dropped in onDestroy.
 * Tapping the complete button shows a wait toast and sends an OrderPayPost through
 * GetHttpsByte.getOrderPayInfo with a main-looper Handler.
 */
package com.obdedor.xingyikaojiao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.entity.OrderPayPost;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayActivity extends Activity {
    /**
     * Order name from the "orderName" extra, stored statically when the dialog opens.
     */
    public static String title;
    /**
     * Non-null only between onCreate and onDestroy.
     */
    public static IWXAPI api=null;
    public static  String payMethod;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        Tools.setStatusBar(PayActivity.this);
        GetHttpsByte ghb = new GetHttpsByte();
        Handler handler = new Handler(getMainLooper());
        RadioButton wechat_radioButton = findViewById(R.id.radioButton3);
        RadioButton zhifubao_radioButton = findViewById(R.id.radioButton4);
        ConstraintLayout close = findViewById(R.id.consl);
        ConstraintLayout cancel = findViewById(R.id.constraintLayout34);
        ConstraintLayout cl_zhifubao = findViewById(R.id.constraintLayout36);
        ConstraintLayout cl_wechat = findViewById(R.id.constraintLayout35);
        Button complete_payment = findViewById(R.id.button4);
        api = WXAPIFactory.createWXAPI(PayActivity.this,null);
        // The app id is registered as soon as the API object is created, before any payment
        // request can be made.
        api.registerApp("YOUR_WX_APP_ID");
        // WeChat is the default. The drawable set below matches it, so the screen and payMethod
        // agree before any tap.
        payMethod = "wx";
        title = getIntent().getStringExtra("orderName");
        Log.d("ContentValues", "title: "+title);
        cl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechat_radioButton.setButtonDrawable(R.drawable.pay1);
                zhifubao_radioButton.setButtonDrawable(R.drawable.unselect);
                // Each row sets its own drawable to pay1 and the other to unselect, so at most one
                // looks selected and payMethod follows the last row tapped.
                payMethod = "wx";
            }
        });
        cl_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechat_radioButton.setButtonDrawable(R.drawable.unselect);
                zhifubao_radioButton.setButtonDrawable(R.drawable.pay1);
                payMethod = "alipay";
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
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

        wechat_radioButton.setButtonDrawable(R.drawable.pay1);

        complete_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(PayActivity.this,"请稍侯",Toast.LENGTH_LONG).show();
                OrderPayPost orderPayPost = new OrderPayPost();
                // The two branches differ only in payType: "1" for wx and "2" for alipay. Any
                // other payMethod value sends nothing, although the toast has already been shown.
                if("wx".equals(payMethod)){
                    orderPayPost.setPrincipalId(MainActivity.accountLogin.getData().getId());
                    orderPayPost.setOrderNum(getIntent().getStringExtra("orderNum"));
                    orderPayPost.setPayType("1");
                    orderPayPost.setCoupon(getIntent().getStringExtra("coupon"));
                    orderPayPost.setPay_money(getIntent().getStringExtra("payMoney"));
                    ghb.getOrderPayInfo(orderPayPost,handler,PayActivity.this);
                }else if("alipay".equals(payMethod)){
                    orderPayPost.setPrincipalId(MainActivity.accountLogin.getData().getId());
                    orderPayPost.setOrderNum(getIntent().getStringExtra("orderNum"));
                    orderPayPost.setPayType("2");
                    orderPayPost.setCoupon(getIntent().getStringExtra("coupon"));
                    orderPayPost.setPay_money(getIntent().getStringExtra("payMoney"));
                    ghb.getOrderPayInfo(orderPayPost,handler,PayActivity.this);

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the static reference when the dialog is destroyed.
        api = null;
    }
}
