/*
 * Handles the intent WeChat sends back and turns a successful authorization into an app login.
 * onCreate hands the intent to the WeChat API, which calls back onReq or onResp. onResp swaps the
 * code for an openid through OkHttp on a worker thread. The only path that does not close the
 * screen here is the one that hands the openid, a main-thread Handler and this activity to
 * GetHttpsByte.wxLogin. Every failure path closes the screen, and the failures after the request
 * do so through that Handler.
 */
package com.obdedor.xingyikaojiao.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.obdedor.xingyikaojiao.LoginRegistActivity;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WeChat's answer to the SendAuth.Req of LoginRegistActivity. The code is traded for the user's
 * openid at WeChat's sign-in service, then GetHttpsByte.wxLogin logs in with it and finishes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /** Base URL of WeChat's sign-in service. */
    public static String wxPrefix = "https://api.weixin.qq.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false for an intent the WeChat API does not recognise; in that case
        // nothing else would close this screen.
        if (!WXAPIFactory.createWXAPI(this, LoginRegistActivity.APP_ID, false).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not served; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled, denied or failed authorization closes the screen without making any network
        // call.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        // The Handler is created on the main thread during onResp, so work posted from the OkHttp
        // callback thread runs on the UI thread, where finish must be called.
        Handler handler = new Handler();
        Request request = new Request.Builder()
                .url(wxPrefix + "/sns/oauth2/access_token?appid=" + LoginRegistActivity.APP_ID
                        + "&secret=YOUR_WECHAT_APP_SECRET&code=" + ((SendAuth.Resp) resp).code + "&grant_type=authorization_code")
                .build();
        // enqueue runs the request on OkHttp's worker threads, so neither callback may touch views
        // directly.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(WXEntryActivity.this::finish);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // openid starts empty so that a body that fails to parse, or one without openid,
                // reaches the same finish path; optString returns an empty string for a missing
                // key.
                String openid = "";
                try {
                    openid = new JSONObject(response.body().string()).optString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (openid.isEmpty()) {
                    handler.post(WXEntryActivity.this::finish);
                } else {
                    // The login is started from the worker thread with the main-thread Handler and
                    // this activity. This method does not close the screen on this path.
                    new GetHttpsByte().wxLogin(openid, handler, WXEntryActivity.this);
                }
            }
        });
    }
}
