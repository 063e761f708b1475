/*
 * Opens the user agreement page in a WebView, with a back button that closes the screen.
 */
package com.obdedor.xingyikaojiao;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.obdedor.xingyikaojiao.tool.Tools;

public class UserAgreementActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        Tools.setStatusBar(this);
        WebView webView = this.findViewById(R.id.webview2);
        ImageButton ib_title_back = this.findViewById(R.id.ib_title_back);

        // Keep page navigation inside this WebView
        webView.setWebViewClient(new WebViewClient());
        // A fixed address is loaded on every open. Nothing is cached here.
        webView.loadUrl("https://www.edu-portal.example/index/logine/agreement.html");
        ib_title_back.setOnClickListener(v -> {
            UserAgreementActivity.this.finish();
        });
    }
}
