/*
 * Opens a version-check dialog. It reads the installed versionName into version and posts an empty
 * form to the version endpoint. When the reply parses into a VersionInfo with data,
 * GetHttpsByte.getVersion is called on the UI thread with 0, the device brand and this activity.
 * The confirm button and both blank areas close the dialog.
 */
package com.obdedor.xingyikaojiao;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obdedor.xingyikaojiao.entity.VersionInfo;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.tool.Tools;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UserSettingUpdateActivity extends Activity {
    /**
     * Filled from the package manager during onCreate. It stays null if the package lookup fails.
     */
    String version;
    /**
     * Looked up at creation; nothing in this class writes to it.
     */
    TextView info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_update_version);
        Tools.setStatusBar(this);
        info = findViewById(R.id.textView183);
        ConstraintLayout confirmConstraint = findViewById(R.id.confirmConstraint);
        ConstraintLayout topBlank = findViewById(R.id.constraintLayout68);
        ConstraintLayout bottomBlank = findViewById(R.id.constraintLayout69);

        OkHttpClient okHttpClient = new OkHttpClient();
        // A form with no fields, so the POST request carries an empty body.
        FormBody formBody = new FormBody.Builder().build();
        final Handler handler = new Handler();
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(GetHttpsByte.prefix + "/api/loginc/android_t_banben")
                .post(formBody)
                .build();
        // OkHttp runs these callbacks on a background thread, not on the main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string before parsing.
                String body = response.body().string();
                Gson gson = new Gson();
                VersionInfo versionInfo;
                try {
                    versionInfo = gson.fromJson(body, VersionInfo.class);
                } catch (JsonSyntaxException e) {
                    return;
                }
                // Empty JSON makes Gson return null. That, a body that is not JSON and a response
                // without data end here silently, as do network failures in onFailure.
                if (versionInfo == null) return;
                if (versionInfo.getData() == null) return;
                // getVersion receives this activity, so it is called on the main thread rather
                // than on the network thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new GetHttpsByte().getVersion(0, Tools.getDeviceBrand(), UserSettingUpdateActivity.this);
                    }
                });

            }
        });


        confirmConstraint.setOnClickListener(view -> {
            finish();
        });
        topBlank.setOnClickListener(view -> {
            finish();
        });
        bottomBlank.setOnClickListener(view -> {
            finish();
        });
    }
}
