/*
 * Static helpers for an Android app, shared by its screens: defaulting text, hiding the keyboard,
 * styling the status bar, saving or shrinking bitmaps, rounded decimal division, rendering a
 * WebView into a PDF, launching the camera or an app store page, reading device details, clearing
 * view references held by the input method manager, and comparing dotted version strings. The PDF
 * path is a chain of calls. printPDF checks the storage permission and calls webViewToPdf, which
 * opens the output file and starts the WebView's print adapter. The layout callback then calls
 * onLayoutSuccess, whose write callback either shares the file through the WeChat SDK or shows the
 * saved location. That chain reads and updates the static name and pdfFilePath fields of
 * UserTestReportDetailActivity, and stores the latest job's ranges, descriptor and adapter in
 * static fields here.
 */
package com.obdedor.xingyikaojiao.tool;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.android.dx.stock.ProxyBuilder;
import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.UserTestReportDetailActivity;
import com.obdedor.xingyikaojiao.receiver.StatusBarUtil;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Locale;
import java.util.Random;

/**
 * @Description:设置数据字符串相关工具
 */
public class Tools {
    /**
     * Directory under the public Pictures folder, used only as the DATA path in
     * saveBitmapToGallery; it is created there with mkdirs on each save, not here.
     */
    private static File mPicDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "星艺考教师版");


    /**
     * 设置TEXT
     * 为空时设置为指定内容
     */
    public static String setTxt(String txt, String replace) {
        // TextUtils.isEmpty is true for both null and "", so either one yields replace; a string
        // of spaces is not empty and is returned unchanged.
        if (TextUtils.isEmpty(txt)) {
            return replace;
        }
        return txt;
    }


    /**
     * 键盘消失
     */
    public static boolean keyboardDismiss(Activity activity) {
        // The result is true only when the input method actually hid; with no focused view there
        // is no window token to pass, so the method returns false without touching the keyboard.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = activity.getCurrentFocus();
        if (inputMethodManager != null && focusView != null) {
            return inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
        return false;
    }


    /**
     * 沉浸式状态栏
     */
    public static void setStatusBar(Activity activity) {
        // Below API 23 nothing is changed. Both branches set the color, and full-screen mode also
        // makes the bar transparent; because the three helpers below return constants, every call
        // takes the full-screen path with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.setStatusBarColor(activity, getStatusBarColor());//状态栏变色
                StatusBarUtil.transparencyBar(activity);//改成全透明
            } else {
                StatusBarUtil.setStatusBarColor(activity, getStatusBarColor());//状态栏变色
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(activity, true, isUseFullScreenMode());//状态栏字体是深色，不写默认为亮色
            }
        }
    }

    /**
     * Constant true, so setStatusBar always asks StatusBarUtil for dark status-bar text and icons.
     */
    protected static boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    /**
     * 是否使用全屏模式
     *
     * @return
     */
    protected static boolean isUseFullScreenMode() {
        return true;
    }


    /**
     * 设置状态栏色值
     */
    protected static int getStatusBarColor() {
        // Returns a color resource id, not a resolved ARGB value; StatusBarUtil receives the id as
        // it is.
        return R.color.trans;
    }

    /**
     * 获取当前activity的状态栏高度
     *
     * @return
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        Resources res = activity.getResources();
        // Looks up the platform dimension by name at run time. If the platform has no such
        // resource, the id is 0 and getDimensionPixelSize throws Resources.NotFoundException, so
        // the initial 0 is never what gets returned.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = res.getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    //*************************************************************************   将bitmap保存至相册     start
    public static Uri saveBitmapToGallery(final Context mContext, String filename, Bitmap bitmap) {
        ContentResolver resolver = null;
        OutputStream outputStream = null;
        Uri result = null;
        try {
            long fileSize;
            //存入文件 和 数据库,并获取大小
            ByteArrayOutputStream out = new ByteArrayOutputStream(3686400);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            fileSize = out.size();
            out.close();

            // 写入文件
            mPicDir.mkdirs();
            String fileFullName = new File(mPicDir, filename).getAbsolutePath();
            // 插入数据库
            resolver = mContext.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, fileFullName);
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filename);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
            // MediaStore date columns hold seconds, hence the division of milliseconds by 1000;
            // all three columns get the same value.
            long time = System.currentTimeMillis() / 1000;
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, time);
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, time);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, time);
            values.put(MediaStore.Images.ImageColumns.SIZE, fileSize);
            values.put(MediaStore.Images.ImageColumns.WIDTH, bitmap.getWidth());
            values.put(MediaStore.Images.ImageColumns.HEIGHT, bitmap.getHeight());
            // insert returns null when the provider rejects the row; the early return still runs
            // the finally block, which skips the close because no stream was opened.
            result = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (result == null) return null;
            outputStream = resolver.openOutputStream(result);
            // Any exception in this block, from compression, insert or opening the stream, is
            // logged and turns the result into null, so callers must treat null as failure.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


    /**
     * Bitmap to Byte
     */
    public static byte[] bitmapToByteArray(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100 with no size limit; JPEG has no alpha channel, so transparent pixels
        // lose their transparency.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }


    /**
     * Bitmap to Small Byte
     *
     * @param bm
     * @return
     */
    public static byte[] bmpToByteArray(Bitmap bm) {
        // Tries JPEG qualities 100, 90, … down to 20, at most nine encodes, stopping at the first
        // result of 64 KiB or less. The loop ends once options reaches 10, so quality 10 is never
        // tried and the returned bytes can still exceed 64 KiB.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
        options -= 10;
        while (baos.toByteArray().length > 64 * 1024 && options != 10) {
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return baos.toByteArray();
    }


    /**
     * doc 生成交易号
     *
     * @param type 前缀，默认为 时间戳
     */
    public static String buildTransaction(final String type) {
        // For example, type "img" gives "img" followed by the current millisecond count, and null
        // gives the count alone; two calls within the same millisecond give equal results.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * doc 等比压缩Bitmap
     *
     * @param bm     原图
     * @param height 目标长
     * @param wight  目标宽
     * @return
     */
    public static Bitmap compressScaleBitmap(Bitmap bm, int height, int wight) {
        // Chooses one divisor, large, for both sides so the aspect ratio holds. Heights up to 4500
        // keep 1 (no scaling), up to 10000 use 1.05, up to 14200 use 1.2. Taller images step len
        // down by 100 until it is at most 13000, adding 0.02 per step above 22000 and 0.012
        // otherwise. For example, height 15000 takes 20 steps, so large is about 1.24, and width
        // 1080 becomes div(1080, 1.24) = 870.97, cast to 870.
        int len = height;
        double large = 1;
        if (height > 14200) {
            do {
                len -= 100;
                if (len > 22000) {
                    large += 0.02;
                } else {
                    large += 0.012;
                }
            } while (len > 10000 * 1.3);
        } else if (height <= 14200 && height > 5000 * 2) {
            large = 1.2;
        } else if (height <= 5000 * 2 && height > 1500 * 3) {
            large = 1.05;
        }
        Log.e("//**//////////*//len", String.valueOf(len));
        Log.e("//**//////////*//large", String.valueOf(large));

        // createScaledBitmap takes width before height, which is why wight is passed first even
        // though the parameters are declared height then wight.
        return Bitmap.createScaledBitmap(bm, (int) div(wight, large), (int) div(height, large), true);
    }

    /**
     * Rounds the quotient to two decimal places, for example div(2, 3) gives 0.67.
     */
    public static double div(double v1, double v2) {
        return div(v1, v2, 2);
    }


    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        // A zero divisor makes BigDecimal.divide throw ArithmeticException, and NaN or infinite
        // inputs make the BigDecimal constructor throw NumberFormatException, because
        // Double.toString gives text such as "NaN".
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Building from Double.toString keeps the short decimal form, so 0.1 becomes exactly 0.1
        // rather than its full binary expansion, and HALF_UP rounding then behaves as it does on
        // paper: div(10, 3, 2) gives 3.33.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Copies a whole file into memory one byte at a time; a missing or unreadable file is logged
     * and yields null, so callers must check for null.
     */
    public static byte[] inputStreamToByte(String pat) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(pat);
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != -1) {
                bout.write(c);
            }
            byte[] bs = bout.toByteArray();
            bout.close();
            return bs;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    //*************************************************************************   将bitmap保存至相册     end

    //*************************************************************************   截webview的长图pdf     start

    public static PageRange[] ranges;
    /**
     * These statics are overwritten by each webViewToPdf call; the callbacks use final copies
     * taken during that call, so a later call does not swap the values a pending layout or write
     * will use.
     */
    public static ParcelFileDescriptor descriptor;
    public static PrintDocumentAdapter printAdapter;


    /**
     * When the permission is missing, nothing retries automatically. The activity receives request
     * code 101 in its permission result and must call again. Runtime requests exist only from API
     * 23, so older devices just get a toast.
     */
    public static void printPDF(final Activity activity, WebView mWebView, String filePath, final int flag) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            webViewToPdf(activity, mWebView, filePath, flag);//执行截屏与生成pdf
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);//获取权限
            } else {
                ToastUtils.showShort(activity, "请打开读写权限");
            }
        }
    }

    /**
     * Creates the folder first so that the renamed path built below has a parent directory.
     * filePath itself is used unchanged when it does not exist yet.
     */
    public static void webViewToPdf(final Activity activity, WebView mWebView, String filePath, final int flag) {
        //生成文件夹
        String filePP = Environment.getExternalStorageDirectory().getAbsolutePath() + "/星艺考教师版";
        File file = new File(filePP);
        if (!file.exists()) {
            file.mkdirs();
        }

        String path = filePath;
        try {

            File defineFile = new File(path);
            //先判断是否有重名的pdf
            if (defineFile.exists()) {
                UserTestReportDetailActivity.name += "(1)";
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/星艺考教师版/" + UserTestReportDetailActivity.name + ".pdf";
                defineFile = new File(path);
                UserTestReportDetailActivity.pdfFilePath = path;
            }
            // createNewFile returns false rather than failing when the file already exists; the
            // descriptor is then opened read-write on that file, and onWrite fills it later.
            defineFile.createNewFile();
            descriptor = ParcelFileDescriptor.open(defineFile, ParcelFileDescriptor.MODE_READ_WRITE);
            PrintAttributes.MediaSize mediaSize = PrintAttributes.MediaSize.ISO_A4;
            PrintAttributes.Builder builder = new PrintAttributes.Builder();
            builder.setMediaSize(mediaSize);
            // Both dpi values are 500, and margins are zero so the page area is the full A4 sheet.
            builder.setResolution(new PrintAttributes.Resolution("id", "print", 500, 500));
            builder.setColorMode(PrintAttributes.COLOR_MODE_COLOR);
            builder.setMinMargins(PrintAttributes.Margins.NO_MARGINS);           //无边距
            PrintAttributes printAttributes = builder.build();
            // Integer arithmetic on the WebView's content height. For example, a content height of
            // 5000 with ISO A4's 11690-mil height gives 2500000 / 11690 = 213, truncated.
            // PageRange bounds are inclusive, so pages 0 to 213 are requested.
            int endPage = mWebView.getContentHeight() * 500 / mediaSize.getHeightMils();
            ranges = new PageRange[]{new PageRange(0, endPage)};
            // The print adapter's lifecycle requires onStart before onLayout, and onLayout before
            // onWrite; the callbacks below keep that order.
            printAdapter = mWebView.createPrintDocumentAdapter();
            printAdapter.onStart();
            // Final copies for capture by the anonymous handler, taken now so later writes to the
            // static fields do not affect this job.
            final PageRange[] finalRanges = ranges;
            final PrintDocumentAdapter finalPrintAdapter = printAdapter;
            final ParcelFileDescriptor finalDescriptor = descriptor;
            String mPdfFileName = UserTestReportDetailActivity.name + ".pdf";

            Log.e("*****filename//", mPdfFileName);
            final String finalPdfFilePath = path;
            final String fileName = mPdfFileName;
            // LayoutResultCallback is an abstract class, not an interface, so
            // java.lang.reflect.Proxy cannot implement it; ProxyBuilder generates a subclass at
            // run time that sends every method call to the handler. The same attributes are passed
            // as both old and new.
            printAdapter.onLayout(printAttributes,
                    printAttributes, new CancellationSignal(), getLayoutResultCallback(new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            // Only onLayoutFinished continues to the write step; any other call
                            // through the proxy, including onLayoutFailed or onLayoutCancelled,
                            // shows the failure toast.
                            if (method.getName().equals("onLayoutFinished")) {
                                onLayoutSuccess(activity, finalDescriptor, finalRanges, finalPrintAdapter, flag, finalPdfFilePath, fileName);
                            } else {
                                ToastUtils.showShort(activity, "下载失败,请重试");
                            }
                            return null;
                        }
                    }),
                    new Bundle());
        } catch (FileNotFoundException e) {
            // I/O failures, from creating the file, opening the descriptor or building the proxy,
            // are only logged, so the user sees no message in that case.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void onLayoutSuccess(final Activity mActivity, ParcelFileDescriptor descriptor, PageRange[] ranges,
                                        PrintDocumentAdapter printAdapter, final int flag, final String pdfFilePath, final String fileName) throws IOException {
        // The print adapter API exists from API 19, so on older versions nothing is written and no
        // toast appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            PrintDocumentAdapter.WriteResultCallback writeResultCallback = getWriteResultCallback(new
                    InvocationHandler() {
                        @Override
                        public Object invoke(Object o, Method method, Object[] objects) {
                            if (method.getName().equals("onWriteFinished")) {
                                // flag 0 shares the file through WeChat with scene 0; any other
                                // value only reports the save folder.
                                if (flag == 0) {
                                    sharePdf(mActivity, pdfFilePath, 0, fileName);
                                } else {
                                    ToastUtils.showShort(mActivity, "文件已保存至" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/星艺考教师版 文件夹");
                                }
                            } else {
                                ToastUtils.showShort(mActivity, "下载失败");
                            }
                            return null;
                        }
                    });
            // Writes the requested page range into the same descriptor opened in webViewToPdf; the
            // write callback is again a generated subclass, because WriteResultCallback is also an
            // abstract class.
            printAdapter.onWrite(ranges, descriptor, new CancellationSignal(), writeResultCallback);
        }
    }

    public static PrintDocumentAdapter.LayoutResultCallback getLayoutResultCallback(InvocationHandler
                                                                                            handler) throws IOException {
        // Generating the class can fail with IOException, which is why these factories declare it
        // and why webViewToPdf catches it.
        return ProxyBuilder.forClass(PrintDocumentAdapter.LayoutResultCallback.class).handler(handler).build();
    }

    public static PrintDocumentAdapter.WriteResultCallback getWriteResultCallback(InvocationHandler handler) throws IOException {
        return ProxyBuilder.forClass(PrintDocumentAdapter.WriteResultCallback.class)
                .handler(handler).build();
    }

    // 点击分享pdf
    public static void sharePdf(Activity activity, String filePath, int wxScene, String title) {
        //获取操作接口
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        // The file is referenced by its path, so it must still exist when WeChat reads it; no
        // thumbnail is attached, and the result of sendReq is not checked.
        WXFileObject fileObject = new WXFileObject();
        fileObject.setFilePath(filePath);

        WXMediaMessage msg = new WXMediaMessage(fileObject);
        msg.title = title;//文件名
        msg.mediaObject = fileObject;
        msg.setThumbImage(null);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction value lets the SDK's response be matched to this request; two shares
        // within one millisecond would get the same value.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = wxScene;//分享场景 wxScene   0:分享到好友 1：分享到朋友圈

        api.sendReq(req);
    }
//*************************************************************************   截webview的长图pdf     end


    //*************************************************************************   Android 7调用相机打开activity   start

    public static void takePhotoBiggerThan7(Activity activity, File tempFile, int requestCode) {
        Uri mPhotoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mPhotoUri = FileProvider.getUriForFile(activity, "com.obdedor.xingyikaojiao.fileprovider", tempFile);
        } else {
            mPhotoUri = Uri.fromFile(tempFile);
        }
        // 启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The grant flags let the camera app write the photo to that URI; the caller then reads
        // tempFile when the result arrives under requestCode.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (mPhotoUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        }
        // When no camera app resolves, nothing starts and no result ever comes back under requestCode.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
//*************************************************************************   Android 7调用相机打开activity   end


    //*************************************************************************   Android 获取系统语言   start


    /**
     * 获取当前系统语言
     *
     * @return 语言代码
     */
    public static String getSystemLanguage() {
        // Returns the language part of the default locale only, such as "zh" or "en", without
        // country or script.
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取当前系统上的语言列表(Locale列表)
     *
     * @return 语言列表
     */
    public static Locale[] getSystemLanguageList() {
        // Lists every locale the Java runtime supports, not the languages the user selected.
        return Locale.getAvailableLocales();
    }

    //*************************************************************************   Android 获取系统语言   end


    //*************************************************************************   获取手机系统相关信息包括：系统版本号，手机型号，设备型号  start


    /**
     * 获取系统版本号
     *
     * @return
     */
    public static String getSystemVersion() {
        // The three getters below return raw Build fields, which are used in showSystemParameter.
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     *
     * @return
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取设备厂商
     *
     * @return
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    //*************************************************************************   获取手机系统相关信息包括：系统版本号，手机型号，设备型号  end

    //*************************************************************************   获取手机系统相关信息 跳转至供应商平台 start


    /**
     * 跳转到应用的应用市场下载界面
     *
     * @param context     Context
     * @param appPkg      应用包名
     * @param marketPkg   要跳转的商店包名
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg))
                return;
            // An empty appPkg returns without doing anything. An empty marketPkg leaves the intent
            // unpinned, so any app that handles market: URIs can open it.
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);

            // NEW_TASK is needed when context is not an Activity. If no store app is installed,
            // startActivity throws ActivityNotFoundException, which the catch only logs.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 检查系统设备参数
     */
    public static void showSystemParameter() {
        // All lines are logged at error level; the final line always prints the constant true.
        Log.e("系统参数：", "手机厂商：" + Tools.getDeviceBrand());
        Log.e("系统参数：", "手机型号：" + Tools.getSystemModel());
        Log.e("系统参数：", "手机当前系统语言：" + Tools.getSystemLanguage());
        Log.e("系统参数：", "Android系统版本号：" + Tools.getSystemVersion());
        Log.e("系统参数：", "不区分大小写:" + true);
    }

    /**
     * 修复Activity的InputMethodManager的内存泄漏
     * 通过反射的方式，将InputMethodManager持有的activity置为null
     *
     * @param destContext
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        // Clears private view fields of the InputMethodManager by reflection; a null context or
        // missing service returns early.
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object obj_get = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                // getDeclaredField looks only at the runtime class, not its superclasses. A field
                // missing on this platform version throws NoSuchFieldException, which is caught,
                // so the loop moves on to the next name.
                f = imm.getClass().getDeclaredField(param);
                if (f.isAccessible() == false) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    // A field is cleared only when its view belongs to destContext. The first view
                    // found from another context ends the whole loop, so the fields after it are
                    // left as they are. Null or non-View values are simply skipped.
                    if (v_get.getContext() == destContext) {
                        f.set(imm, null);
                    } else {
                        // 不是想要目标销毁的view，说明该imm不是这个activity的，跳出循环
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    //*************************************************************************   获取手机系统相关信息 end


    //*************************************************************************   APP版本号比较  start


    /**
     * 版本号比较，按"."分段逐段比较数值
     *
     * @param service 服务器版本号
     * @param current 本地版本号
     * @return 1:服务器版本较大 -1:本地版本较大 0:相同
     */
    public static int versionCompare(String service, String current) {
        // Segments are compared as integers, not as text: "1.10" against "1.9" gives 1, and "1.2"
        // against "1.2.1" gives -1. A non-numeric segment throws NumberFormatException, and a null
        // argument throws NullPointerException.
        if (service.equals(current)) {
            return 0;
        }
        String[] service_array = service.split("\\.");
        String[] current_array = current.split("\\.");
        int minLength;
        boolean serviceLonger;
        if (service_array.length > current_array.length) {
            minLength = current_array.length;
            serviceLonger = true;
        } else {
            minLength = service_array.length;
            serviceLonger = false;
        }
        for (int idx = 0; idx < minLength; idx++) {
            if (Integer.valueOf(service_array[idx]) - Integer.valueOf(current_array[idx]) > 0) {
                return 1;
            }
            if (Integer.valueOf(service_array[idx]) - Integer.valueOf(current_array[idx]) < 0) {
                return -1;
            }
        }
        // 前面都相等时，较长的版本号中剩余位有大于0的则较大
        if (serviceLonger) {
            for (int idx = minLength; idx < service_array.length; idx++) {
                if (Integer.valueOf(service_array[idx]) > 0) {
                    return 1;
                }
            }
        } else {
            for (int idx = minLength; idx < current_array.length; idx++) {
                if (Integer.valueOf(current_array[idx]) > 0) {
                    return -1;
                }
            }
        }
        return 0;
    }

    //*************************************************************************   APP版本号比较  end


    //*************************************************************************   获取范围随机数  start

    /**
     * 获取随机数
     *
     * @return
     */
    public static float getRandomInt(int msecond) {
        // nextInt returns a value from 0 up to msecond minus one, widened to float, and throws
        // IllegalArgumentException when msecond is zero or negative; each call creates a new
        // Random.
        Random random = new Random();
        return random.nextInt(msecond);
    }
//*************************************************************************   获取范围随机数  end
}
