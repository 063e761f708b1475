/*
 * Shows one message: a web page built from the hashed message id, and a title, send time and
 * picture fetched from the message_t endpoint. The message id comes from the intent extra "id".
 * The OkHttp response is parsed by Gson into MessageDetail. On the callback thread, the picture is
 * either downloaded from the img URL or read from the bundled scene drawable. The view updates are
 * then posted to the main thread through a Handler.
 */
package com.obdedor.xingyikaojiao;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.obdedor.xingyikaojiao.entity.MessageDetail;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.CurrentTime;
import com.obdedor.xingyikaojiao.tool.Hash;
import com.obdedor.xingyikaojiao.tool.Tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MessageDetailAcitivity extends AppCompatActivity {
    /**
     * Filled on the OkHttp callback thread and read by the posted runnable. It is assigned before
     * the post, so the runnable reads the finished array.
     */
    byte[] picture = null;
    private String url = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail_acitivity);
        Tools.setStatusBar(MessageDetailAcitivity.this);
        ImageButton back = findViewById(R.id.ib_title_back);
        ImageView pic = findViewById(R.id.imageView75);
        TextView title = findViewById(R.id.textView170);
        TextView time = findViewById(R.id.textView171);
        WebView webView = findViewById(R.id.web_notice);

        // The web page loads only when the "id" extra is non-empty. The id goes into the query
        // string only after Hash.getIdMD5 has transformed it.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("id"))){
            try {
                url = "https://www.vendor-site.example/index/login/html?id=" + Hash.getIdMD5(getIntent().getStringExtra("id"), 2) + "&teacher=1";
                webView.loadUrl(url);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        OkHttpClient client = new OkHttpClient();
        Gson gson = new Gson();
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread. This lets the OkHttp callback hand view updates back to it.
        final Handler handler = new Handler();
        // This local url hides the field of the same name. It is the API endpoint, while the field
        // holds the WebView address.
        String url = GetHttpsByte.prefix + "/api/teacherc/message_t";
        FormBody formBody = null;
        try {
            String tokTime = CurrentTime.getTimeTokenDay();
            // The token is hashed from the day string from CurrentTime together with
            // GetHttpsByte.token and the endpoint path. Both the token and the day string are sent
            // in the form.
            String token = Hash.getToken(tokTime,GetHttpsByte.token+"/api/teacherc/message_t");
            formBody = new FormBody.Builder()
                    .add("id", getIntent().getStringExtra("id"))
                    .add("teachers_id", MainActivity.accountLogin.getData().getId())
                    .add("token",token)
                    .add("tokenday",tokTime)
                    .build();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url(url).post(formBody).build();

        // enqueue runs the callback off the main thread. That is why the image download inside it
        // can use the blocking execute() call.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonData = response.body().string();
                MessageDetail messageDetail = gson.fromJson(jsonData,MessageDetail.class);
                // If Gson returns null or the response has no data object, nothing is shown and
                // the views stay as laid out.
                if(null != messageDetail && null != messageDetail.getData()){
                    // An empty img string selects the bundled picture. A non-empty string is
                    // treated as a URL and downloaded.
                    if (messageDetail.getData().getImg().isEmpty()) {
                        // no image from the server, fall back to the bundled picture
                        try (InputStream inputStream = getResources().openRawResource(R.drawable.scene)) {
                            // Copies the raw resource in 8 KB chunks until read returns -1.
                            // try-with-resources closes the stream even if a read throws.
                            byte[] buffer = new byte[8192];
                            int count = 0;
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            while ((count = inputStream.read(buffer)) > -1) {
                                byteArrayOutputStream.write(buffer, 0, count);
                            }
                            byteArrayOutputStream.flush();
                            picture = byteArrayOutputStream.toByteArray();
                        }
                    } else {
                        Request request = new Request.Builder().url(messageDetail.getData().getImg()).build();
                        Response responses = client.newCall(request).execute();
                        // Reads the whole image body into memory at once, on the callback thread.
                        picture= responses.body().bytes();
                    }
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            // decodeByteArray returns null for bytes that are not a decodable
                            // image, and the ImageView is then cleared.
                            pic.setImageBitmap(BitmapFactory.decodeByteArray(picture, 0, picture.length));
                            title.setText(messageDetail.getData().getTitle());
                            time.setText(messageDetail.getData().getSend_time());
                        }
                    });
                }
            }
            @Override
            public void onFailure(Call call, IOException e) {
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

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
