/*
 * Shows a share sheet for the report image held in UserTestReportDetailActivity.bitmap and sends
 * it to WeChat, either as a chat message or as a Moments post, through the WeChat Open SDK.
 * onCreate creates the API client with LoginRegistActivity.APP_ID and closes the screen if WeChat
 * is not installed. Each share button builds the request in sharePicture and then finishes;
 * tapping the outer layout just dismisses the screen.
 */
package com.obdedor.xingyikaojiao;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.tool.Tools;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareActivity extends Activity {
    private static final int THUMB_SIZE = 150;
    IWXAPI wxapi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        Tools.setStatusBar(ShareActivity.this);
        ImageView shareToChat=findViewById(R.id.imageView97);
        ImageView shareToMoments=findViewById(R.id.imageView98);
        ConstraintLayout shareCons=findViewById(R.id.shareCons);
        shareCons.setOnClickListener(v -> {
            finish();
        });
        wxapi = WXAPIFactory.createWXAPI(this,LoginRegistActivity.APP_ID);
        // This check runs before the share listeners are attached, so no share can start without
        // WeChat installed.
        if ( !wxapi.isWXAppInstalled()) {
            Toast.makeText(this, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        shareToChat.setOnClickListener(v -> {
            Toast.makeText(v.getContext(), "请稍后", Toast.LENGTH_SHORT).show();
            // WXSceneSession targets a chat, while WXSceneTimeline below targets Moments; the
            // scene is the only difference between the two buttons.
            sharePicture(UserTestReportDetailActivity.bitmap,SendMessageToWX.Req.WXSceneSession);
            finish();
        });
        shareToMoments.setOnClickListener(v ->{
            Toast.makeText(v.getContext(), "请稍后", Toast.LENGTH_SHORT).show();
            sharePicture(UserTestReportDetailActivity.bitmap,SendMessageToWX.Req.WXSceneTimeline);
            finish();
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Creates the client again on every resume, replacing the one made in onCreate.
        wxapi = WXAPIFactory.createWXAPI(this,LoginRegistActivity.APP_ID);
    }

    /**
     * Builds the image payload from a scaled copy of the bitmap, plus a thumbnail one tenth of the
     * report's width and height; for example, 1080×1920 gives 108×192.
     */
    private void sharePicture(Bitmap bitmap,int scene) {
        WXImageObject imgObject = new WXImageObject(Tools.compressScaleBitmap(bitmap,UserTestReportDetailActivity.height,UserTestReportDetailActivity.width));
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObject;
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap,UserTestReportDetailActivity.width/10,UserTestReportDetailActivity.height/10, true);
        // The source bitmap is recycled only after both the payload and the thumbnail have been
        // made from it; after this it can no longer be drawn.
        bitmap.recycle();
        msg.thumbData = Tools.bmpToByteArray(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = Tools.buildTransaction("imgshareappdata");
        req.message = msg;
        req.scene = scene;
        wxapi.sendReq(req);
    }
}
