/*
 * Shows an agreement web page that the user must accept or decline, with links to separate
 * agreement and privacy screens. Accepting closes this screen and stores a marker under "my_id" in
 * the "mypref" preferences. Declining finishes and removes every task of the app.
 */
package com.obdedor.xingyikaojiao;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.tool.Tools;

import java.util.List;

public class ForceAgreementActivity extends Activity {




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_agreement);
        Tools.setStatusBar(this);


        WebView webView = findViewById(R.id.webViewForce);
        ConstraintLayout accept = findViewById(R.id.constraintLayout72);
        ConstraintLayout decline = findViewById(R.id.constraintLayout73);
        // A plain `WebViewClient` keeps link navigation inside this `WebView` instead of handing
        // it to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://www.agreement.example/index/logine/agreement2.html?sysName=%E6%98%9F%E8%89%BA%E8%80%83%E6%95%99%E5%B8%88%E7%89%88");

        TextView txtXie=findViewById(R.id.txtXie);//用户协议
        TextView txtYin=findViewById(R.id.txtYin);//隐私条款

        txtYin.setOnClickListener(v -> {//隐私条款
            Intent intent=new Intent(ForceAgreementActivity.this, UserPrivacyActivity.class);
            startActivity(intent);
        });
        txtXie.setOnClickListener(v -> {//用户协议
            Intent intent=new Intent(ForceAgreementActivity.this, UserAgreementActivity.class);
            startActivity(intent);
        });

        accept.setOnClickListener(v -> {
            // `finish()` only schedules the close, so the preference write below still runs.
            // `commit()` writes synchronously before the listener returns.
            finish();
            SharedPreferences preferences = getSharedPreferences("mypref", MODE_PRIVATE);//创建对象
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("my_id", "id");//保存值
            editor.commit();
        });

        decline.setOnClickListener(v -> {
            ActivityManager am;
            am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            //获得当前运行的task(任务)
            List<ActivityManager.AppTask> taskInfoList = am.getAppTasks();
            // Every task of this app is finished and removed, closing the whole app and not just
            // this screen.
            for (ActivityManager.AppTask taskInfo : taskInfoList) {
                taskInfo.finishAndRemoveTask();
            }
        });
    }
}
