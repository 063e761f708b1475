/*
 * Shows a fixed web page in a WebView, with a back button that closes the screen.
 */
package com.obdedor.xingyikaojiao;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.obdedor.xingyikaojiao.tool.Tools;

public class UserPrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_privacy);

        Tools.setStatusBar(this);
        WebView webView=findViewById(R.id.webview2);
        ImageButton ib_title_back=findViewById(R.id.ib_title_back);

        // With a WebViewClient set, links the page opens load inside this WebView rather than in
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://www.app-portal.example/index/logine/agreement2.html?sysName=%E6%98%9F%E8%89%BA%E8%80%83%E6%95%99%E5%B8%88%E7%89%88");

        ib_title_back.setOnClickListener(v->{
            finish();
        });
    }
}
