/*
 * Shows a test report page in a WebView and lets the user export it as a long image or a PDF.
 * onCreate reads the report id, name and type from the launching Intent, configures the WebView
 * and loads one of two report URLs chosen by type. The share button renders the whole page to a
 * bitmap through saveImage, and the PDF button hands the WebView to Tools.printPDF.
 * onRequestPermissionsResult resumes the image or PDF export once permission is granted, keyed by
 * request code. The isSharing, isPause and isStop flags let deleteFile remove the exported PDF
 * when the activity returns after an export.
 */
package com.obdedor.xingyikaojiao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.obdedor.xingyikaojiao.entity.ExamType;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Hash;
import com.obdedor.xingyikaojiao.tool.Tools;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

public class UserTestReportDetailActivity extends AppCompatActivity {
    WebView mWebView;
    ImageView longImg;
    /**
     * Static, so shared across instances; reset to null at the start of every saveImage call and
     * left null when the captured page has no size.
     */
    public static Bitmap bitmap;
    /**
     * Size in pixels of the last captured page, copied from the Picture in saveImage; a 1080 by
     * 5000 page gives a 21,600,000-byte ARGB_8888 bitmap at 4 bytes per pixel.
     */
    public static int width;
    public static int height;
    /**
     * Holds the most recently created instance, set in onCreate.
     */
    public static Activity activity;
    /**
     * Report name from the "name" extra; it names both the saved PNG and the PDF file.
     */
    public static String name;
    /**
     * Set when the PDF button is pressed; together with isPause and isStop it is cleared only in
     * deleteFile.
     */
    private boolean isSharing;
    private boolean isPause;
    private boolean isStop;
    /**
     * Built in onCreate from the external storage root, an app folder and the report name; a
     * missing name extra yields a file called "null.pdf" through string concatenation.
     */
    public static String pdfFilePath;
    private static File mPDFDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "pdf");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView creates the WebView, so the WebView draws the whole
        // document rather than only the visible area; both capturePicture and the PDF export rely
        // on this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 启用缓慢完全绘制
            WebView.enableSlowWholeDocumentDraw();
        }
        setContentView(R.layout.activity_user_test_report_detail);

        Tools.setStatusBar(this);
        activity = this;
        // The id is hashed before it goes into the report URL and is forwarded unhashed to
        // ShareActivity.
        String id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        ImageButton back = findViewById(R.id.ib_title_back);
        ImageView share = findViewById(R.id.img_share);
        ImageView download = findViewById(R.id.img_download);
        ImageView pdf = findViewById(R.id.img_pdf);
        longImg = findViewById(R.id.img_long);
        back.setOnClickListener(view -> finish());

        download.setOnClickListener(view -> {
            // The download button does not save anything itself; it opens another screen with flag
            // "2".
            Intent intent = new Intent(view.getContext(), UserSettingPersonalChooseSexActivity.class);
            intent.putExtra("flag", "2");
            view.getContext().startActivity(intent);
        });
        // 分享功能，进入分享界面
        share.setOnClickListener(view -> {
            try {
                // Flag 1 opens ShareActivity, but only if a non-empty bitmap was produced.
                saveImage(mWebView, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });

        mWebView = findViewById(R.id.webview2);

        WebSettings webSettings = mWebView.getSettings();
        // 启用内容访问权限
        webSettings.setAllowContentAccess(true);
        // 隐藏缩放按钮，禁止缩放
        webSettings.setBuiltInZoomControls(false);
        // 设置WebView在页面加载时适应屏幕大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        //支持内容的重新布局
        webSettings.setUseWideViewPort(true);
        // With a wide viewport, overview mode zooms out so the page fits the screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // 设置混合内容模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https report page load http sub-resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        pdfFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/星艺考教师版/" + name + ".pdf";
        mWebView.setWebChromeClient(new WebChromeClient());
        //设置Web视图
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from following any link clicked inside the
                // report, so the loaded report stays on screen.
                return true;
            }
        });
        mWebView.setDrawingCacheEnabled(true);
        mWebView.buildDrawingCache();
        // Exposes the interface to page scripts under the name "JavaScriptInterface"; only methods
        // marked @JavascriptInterface are callable from them.
        mWebView.addJavascriptInterface(new JavaScriptInterface(this), "JavaScriptInterface");
        String type = getIntent().getStringExtra("type");
        // 调用网页，获取报告
        try {
            // "zhuan" selects summary_phone with hash mode 0, and every other value selects
            // summary_p_phone with mode 1; the type extra must be present because equals is called
            // on it.
            if (type.equals("zhuan")) {
                mWebView.loadUrl(GetHttpsByte.prefix + "/index/logine/summary_phone?c_student_exam_id=" + Hash.getIdMD5(id, 0));
            } else {
                mWebView.loadUrl(GetHttpsByte.prefix + "/index/logine/summary_p_phone?c_student_exam_id=" + Hash.getIdMD5(id, 1));
            }
        } catch (NoSuchAlgorithmException e) {
            // If the hash cannot be computed, no URL is loaded and the page stays blank.
            e.printStackTrace();
        }
        // 生成PDF文件
        pdf.setOnClickListener(view -> {
            // Set before export so a later pause, stop and return lets deleteFile remove the PDF.
            isSharing = true;
            Tools.printPDF(this, mWebView, pdfFilePath, 0);
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1 saves the long image to the gallery, code 101 needs every requested permission,
        // and code 102 checks only the first result and exports in mode 1.
        if (requestCode == 1) {
            boolean hasPermission = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            if (hasPermission) {// 有存储的权限
                try {
                    saveImage(mWebView, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 101) {
            boolean hasPermission = true;
            // An empty grantResults leaves hasPermission true, because the loop never runs.
            for (int r : grantResults) {
                if (r == PackageManager.PERMISSION_DENIED) {// 有一个权限没有得到申请，就跳出循环
                    hasPermission = false;
                    break;
                }
            }
            if (hasPermission) {// 有存储的权限
                Tools.webViewToPdf(this, mWebView, pdfFilePath, 0);
            }

        } else if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    Tools.webViewToPdf(this, mWebView, pdfFilePath, 1);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * @description: 保存长图，flag 为 0 时保存到相册，否则进入分享界面
     * @param: [android.view.View, int]
     * @return: void
     */
    public void saveImage(View view, int flag) throws IOException {

        // capturePicture records the whole document, not only the visible part.
        Picture picture = mWebView.capturePicture();
        width = picture.getWidth();
        height = picture.getHeight();
        bitmap = null;
        // A page that has not laid out yet gives zero width or height, so no bitmap is made; save
        // mode then shows the failure toast and share mode does nothing.
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            picture.draw(canvas);
            longImg.setImageBitmap(bitmap);
        }

        if (flag == 0) {
            if (null != bitmap) {
                // The PNG file name is the report name, e.g. "Math" becomes "Math.png".
                Tools.saveBitmapToGallery(this, name + ".png", bitmap);
                ToastUtils.showShort(getApplicationContext(), "图片已保存至" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_PICTURES + "/星艺考教师版 文件夹");
            } else {
                ToastUtils.showShort(getApplicationContext(), "下载失败");
            }
        } else {
            if (null != bitmap) {
                Intent intent = new Intent(this, ShareActivity.class);
                // Only the id and name travel in the Intent; the bitmap stays in the static field.
                intent.putExtra("id", getIntent().getStringExtra("id"));
                intent.putExtra("title", getIntent().getStringExtra("name"));
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("TAG", "onRestart");
        // onRestart is followed by onStart, and both call deleteFile; the first call clears the
        // flags, so the second does nothing.
        deleteFile();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("TAG", "onStart");
        deleteFile();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("TAG", "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("TAG", "onPause");
        isPause = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("TAG", "onStop");
        isStop = true;
    }

    private void deleteFile() {
        Log.e("TAG-----//", String.valueOf(isSharing) + String.valueOf(isPause) + String.valueOf(isStop));
        // All three flags must be set, meaning a PDF export was started and the activity has since
        // been paused and stopped; clearing them afterwards makes the next export start a new
        // cycle.
        if (isSharing && isPause && isStop) {
            Log.e("TAG-----//", "分享成功");
            File file = new File(pdfFilePath);
            if (file.exists()) {
                file.delete();
            }
            isSharing = false;
            isPause = false;
            isStop = false;
        }
    }

    /**
     * Bridge object added to the WebView in onCreate; pages reach it only through annotated
     * methods.
     */
    public class JavaScriptInterface {
        ExamType model = new ExamType();
        Context mContext;

        /** Instantiate the interface and set the context */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void testObjcCallback(ExamType content) {
            Log.e("1111", "2222");
        }
    }
}
