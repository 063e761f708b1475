/*
 * Checks login rules that LoginJobsTest does not cover: a short or wrong SMS code, a school leader
 * with no school application, the first-login prompt to bind a school, and a WeChat code that was
 * never issued. The tests share LoginJobsTest's reset and helpers, so each starts without stored
 * consent, login or shared screen state. sms opens the SMS login screen directly with the
 * agreement already ticked, skipping the chooser and its dialog.
 */
package com.obdedor.xingyikaojiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class LoginRulesTest extends AppTestSupport {
    @Before
    public void reset() {
        LoginJobsTest.reset(app, backend);
    }

    LoginVerficationLoginInActivity sms(String tel) {
        LoginVerficationLoginInActivity sms = open(LoginVerficationLoginInActivity.class, new Intent(app, LoginVerficationLoginInActivity.class));
        type(sms, R.id.phone, tel);
        click(sms, R.id.linear_agree);
        return sms;
    }

    RegistAccountActivity regist(String tel) {
        RegistAccountActivity regist = open(RegistAccountActivity.class, new Intent(app, RegistAccountActivity.class).putExtra("flag", "0").putExtra("agree", true));
        type(regist, R.id.editTextTextPersonName2, tel);
        type(regist, R.id.editTextTextPersonName5, "123456");
        type(regist, R.id.editTextTextPersonName8, "123456");
        type(regist, R.id.editTextTextPersonName9, "123456");
        type(regist, R.id.editTextTextPersonName3, "某老师");
        return regist;
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        LoginVerficationLoginInActivity sms = sms("13800000003");
        String code = LoginJobsTest.code(backend, sms, R.id.textView77, "13800000003");
        // Five digits are refused locally before any request is made.
        type(sms, R.id.editTextTextPersonName5, "12345");
        click(sms, R.id.constraintLayout17);
        assertEquals("请输入6位验证码", toast());
        // Picks a six-digit code that is sure to differ from the one issued: "000000", or "000001"
        // if "000000" was the issued code.
        type(sms, R.id.editTextTextPersonName5, code.equals("000000") ? "000001" : "000000");
        click(sms, R.id.constraintLayout17);
        waitForToast("验证码错误");
        assertNull(shadowOf(app).getNextStartedActivity());
        // A refused code starts no screen and stores no login.
        assertFalse(restartOpensMain());
    }

    @Test
    public void leaderWithoutApplicationIsSentToRegisterTheSchool() {
        LoginPhoneLogInActivity login = open(LoginPhoneLogInActivity.class, new Intent(app, LoginPhoneLogInActivity.class));
        type(login, R.id.phone, "13800000007");
        type(login, R.id.editTextTextPersonName5, "123456");
        click(login, R.id.linear_agree);
        click(login, R.id.constraintLayout17);
        AdminRegistSchoolActivity school = follow(AdminRegistSchoolActivity.class);
        // This leader's login opens the school form, carrying school id "4".
        assertEquals("4", school.getIntent().getStringExtra("schoolId"));
        // The name is checked before the licence.
        click(school, R.id.constraintLayout17);
        assertEquals("请输入学校名称", toast());
        type(school, R.id.phone, "新学校");
        click(school, R.id.constraintLayout17);
        assertEquals("请上传营业执照", toast());

        AdminRegistSchoolPhotoChooseDialog photo = LoginJobsTest.licence(this, school, R.id.constraintLayout23);
        // The file is never created, so reading the picked image fails and nothing is uploaded.
        Uri gone = Uri.fromFile(new File(app.getCacheDir(), "gone.png"));
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(gone));
        assertEquals("图片读取失败,请重新选择", toast());

        click(school, R.id.linear_agree);
        synchronized (backend.store) { // the stand-in answers the upload only after the tap below
            photo = LoginJobsTest.licence(this, school, R.id.constraintLayout24);
            shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
            // Cleared so that toast() reads the toast from the tap below.
            ShadowToast.reset();
            click(school, R.id.constraintLayout17);
            // While the upload is still pending, the field is not yet "已上传", so submitting still
            // asks for a licence.
            assertEquals("请上传营业执照", toast());
        }
        // Once the block ends, the upload can finish and the same submit goes through.
        waitFor("licence uploaded", () -> "已上传".equals(((EditText) school.findViewById(R.id.editTextTextPersonName5)).getText().toString()));
        click(school, R.id.constraintLayout17);
        started(AdminRegistSchoolResultActivity.class);
    }

    @Test
    public void firstLoginPromptBindsTheLoggedInTeacher() {
        LoginVerficationLoginInActivity sms = sms("13800000005");
        type(sms, R.id.editTextTextPersonName5, LoginJobsTest.code(backend, sms, R.id.textView77, "13800000005"));
        click(sms, R.id.constraintLayout17);
        follow(MainActivity.class);
        // A teacher with no school sees a prompt after login, and confirming it opens the school
        // search.
        Activity prompt = follow(MainPlayVideoConfirmActivity.class);
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("请先绑定学校"));
        prompt.findViewById(R.id.constraintLayout34).performClick();
        UserSettingBindSchoolActivity search = follow(UserSettingBindSchoolActivity.class);
        RecyclerView list = search.findViewById(R.id.bindRecyclerView);
        waitFor("schools", () -> UserSettingBindSchoolActivity.allSchools != null);
        ((SearchView) search.findViewById(R.id.searchVIew)).setQuery("秦皇岛实验小学", true);
        waitFor("match", () -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.bindSchoolDetail).performClick();
        click(follow(DialogSureCancel.class), R.id.constraintLayout34);
        Activity result = follow(BindSchoolResultActivity.class);
        click(result, R.id.completcons);
        started(MainActivity.class);
        assertTrue(result.isFinishing());
        // Completing the bind returns to MainActivity and leaves exactly one binding for teacher
        // 5.
        assertEquals(1, backend.store.all("bindings", "teachers_id", "5").size());
    }

    @Test
    public void unknownWeChatCodeLogsNobodyIn() {
        // A code that was never issued closes the entry screen, starts nothing and leaves no
        // logged-in account.
        Activity entry = open(WXEntryActivity.class, LoginJobsTest.wxAnswer(app, "not-issued"));
        waitFor("entry closed", entry::isFinishing);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(MainActivity.accountLogin);
    }
}
