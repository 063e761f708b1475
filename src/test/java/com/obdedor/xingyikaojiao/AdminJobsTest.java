/*
 * Robolectric tests that drive the school-admin screens against a test backend, checking both the
 * text on screen and the stored records after each action. Each test first clears the static
 * caches that the admin activities share, because those caches would otherwise carry one test's
 * data into the next. hub logs in, opens the admin hub and waits until its cached data is filled.
 * go, follow, click and waitFor chain screens by clicking a view and taking the activity that
 * click starts. find and copies edit the store directly to set up edge cases before any screen
 * opens.
 */
package com.obdedor.xingyikaojiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import backend.Store;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Jobs A1-A10: the school admin (13800000001, school 1) from the user centre. */
public class AdminJobsTest extends AppTestSupport {
    @Before
    public void reset() {
        // Each test starts from empty caches, so every wait in hub sees fresh answers rather than
        // the previous test's.
        resetAdminState();
    }

    /**
     * Static so other tests can call it without an instance. needRefresh goes back to false and
     * every other field to null, which is the value the waits in hub treat as not yet loaded.
     */
    static void resetAdminState() {
        AdminUserPartActivity.checkedTeachers = null;
        AdminUserPartActivity.uncheckedTeachers = null;
        AdminUserPartActivity.uncheckedTeachersPic = null;
        AdminUserPartActivity.adminCouponList = null;
        AdminUserPartActivity.adminCouponRecord = null;
        AdminUserPartActivity.adminRewardRecord = null;
        AdminUserPartActivity.adminConsumRecord = null;
        AdminUserPartActivity.payPic = null;
        AdminUserPartActivity.coupon = null;
        AdminUserPocketActivity.investPicList = null;
        AdminUserPartCheckedTeachersActivity.activity = null;
        AdminUserPartUncheckedTeachersActivity.needRefresh = false;
    }

    /** Logs in as the admin of school 1 and opens the admin hub from the user centre, once its data is in. */
    static AdminUserPartActivity hub(AppTestSupport t) {
        // constraintLayout15 on the user centre is the view that opens the admin hub.
        AdminUserPartActivity hub = go(t, userCentre(t, "13800000001"), R.id.constraintLayout15, AdminUserPartActivity.class);
        // Waits on the cached fields the hub fetches; adminRewardRecord and adminConsumRecord are
        // not among them. The last check needs one picture per teacher in uncheckedTeachers, for
        // example one picture for one teacher, so the pictures are complete and not merely
        // started.
        waitFor("admin data", () -> AdminUserPartActivity.payPic != null && AdminUserPartActivity.coupon != null
                && AdminUserPartActivity.adminCouponList != null && AdminUserPartActivity.adminCouponRecord != null
                && AdminUserPartActivity.checkedTeachers != null && AdminUserPartActivity.uncheckedTeachersPic != null
                && AdminUserPartActivity.uncheckedTeachersPic.size() == AdminUserPartActivity.uncheckedTeachers.getData().size());
        return hub;
    }

    AdminUserPartActivity hub() {
        return hub(this);
    }

    static UserActivity userCentre(AppTestSupport t, String phone) {
        // Logs in with the password 123456 for whatever phone is passed, then opens the user
        // centre through usercons.
        return go(t, t.login(phone, "123456"), R.id.usercons, UserActivity.class);
    }

    /** Clicks the view and opens the screen this starts. */
    static <T extends Activity> T go(AppTestSupport t, Activity from, int id, Class<T> screen) {
        // The click must come first, because follow takes the screen that this click started.
        click(from, id);
        return t.follow(screen);
    }

    <T extends Activity> T go(Activity from, int id, Class<T> screen) {
        return go(this, from, id, screen);
    }

    static <T extends Activity> ActivityController<T> controller(AppTestSupport t, Class<T> screen) {
        // Builds the screen from the intent started earlier and runs setup through resume. The
        // test keeps the controller so it can pause and resume the screen later, as A3 does.
        return Robolectric.buildActivity(screen, t.started(screen)).setup();
    }

    static View row(RecyclerView rv, int position, int id) {
        // Only rows that are laid out have a view holder, so an off-screen position fails this
        // assertion instead of returning null.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView.findViewById(id);
    }

    static void tap(View v) {
        v.performClick();
        // Idling the main looper runs the work posted by the click before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    JsonObject find(String collection, String id) {
        // Tests change the record this returns with addProperty and expect the backend to see the
        // change.
        return backend.store.find(collection, "id", id);
    }

    /** Adds n copies of the record with this id, each under a new id. */
    void copies(String collection, String id, int n) {
        for (int i = 0; i < n; i++) {
            // deepCopy keeps each copy apart from the source, and removing id lets the store give
            // it a new one. For example, three copies of coupon 1 add three new coupon rows.
            JsonObject c = find(collection, id).deepCopy();
            c.remove("id");
            backend.store.add(collection, c);
        }
    }

    @Test
    public void hubLoadsTheSchoolData() { // A1
        hub();
        assertEquals("150.00", AdminUserPartActivity.coupon);
        assertEquals("张老师", AdminUserPartActivity.checkedTeachers.getData().get(0).getTeacher_name());
        assertEquals("陈老师", AdminUserPartActivity.uncheckedTeachers.getData().get(0).getTeacher_name());
        assertEquals(2, AdminUserPartActivity.adminCouponList.getData().size());
        assertEquals(1, AdminUserPartActivity.adminCouponRecord.getData().size());
    }

    @Test
    public void approvedTeachersSearchOpenRemove() { // A2
        // Puts account 5, whose phone is 13800000005 and who is 陈老师, into school 1, so the
        // approved list holds two teachers.
        find("accounts", "5").addProperty("school_id", "1");
        AdminUserPartActivity hub = hub();
        AdminUserPartCheckedTeachersIsActivity menu = go(hub, R.id.constraintLayout35, AdminUserPartCheckedTeachersIsActivity.class);
        AdminUserPartCheckedTeachersActivity list = go(menu, R.id.constraintLayout41, AdminUserPartCheckedTeachersActivity.class);
        RecyclerView rv = list.findViewById(R.id.myChildRecyclerView);
        waitFor("two teachers", () -> texts(rv).contains("张老师") && texts(rv).contains("陈老师"));
        ((SearchView) list.findViewById(R.id.myTeacherSearchView)).setQuery("陈", true);
        // The expected text is 陈老师 followed by one newline, so an exact match means that row is
        // the only one shown.
        waitFor("search result", () -> texts(rv).equals("陈老师\n"));
        tap(row(rv, 0, R.id.constrainlayout15));
        AdminUserPartSelectedCheckedTeacherActivity teacher = follow(AdminUserPartSelectedCheckedTeacherActivity.class);
        assertEquals("13800000005", text(teacher, R.id.textView43));
        click(teacher, R.id.button2);
        waitForToast("移除成功");
        waitFor("list without 陈老师", () -> texts(rv).equals("张老师\n"));
        // Removing the teacher clears school_id on the account itself, not only the row in the
        // list.
        assertEquals(null, Store.s(find("accounts", "5"), "school_id"));
    }

    @Test
    public void pendingTeacherApproved() { // A3
        AdminUserPartActivity hub = hub();
        AdminUserPartCheckedTeachersIsActivity menu = go(hub, R.id.constraintLayout35, AdminUserPartCheckedTeachersIsActivity.class);
        click(menu, R.id.constraintLayout42);
        // The click on constraintLayout42 starts the list screen; a controller is kept for it so
        // the list can be paused and resumed below.
        ActivityController<AdminUserPartUncheckedTeachersActivity> pending = controller(this, AdminUserPartUncheckedTeachersActivity.class);
        RecyclerView rv = pending.get().findViewById(R.id.myChildRecyclerView);
        waitFor("pending teacher", () -> texts(rv).contains("陈老师"));
        tap(row(rv, 0, R.id.constrainlayout15));
        AdminUserPartSelectedUncheckedTeacherActivity request = follow(AdminUserPartSelectedUncheckedTeacherActivity.class);
        assertEquals("13800000005", text(request, R.id.textView43));
        click(request, R.id.button9);
        waitForToast("操作成功");
        // Approving the request closes its screen.
        assertTrue(request.isFinishing());
        // Pausing and resuming stand for coming back to the list, which must then reload and show
        // its empty state.
        pending.pause().resume();
        waitFor("no pending teacher", () -> pending.get().findViewById(R.id.NoMessage31).getVisibility() == View.VISIBLE && rv.getVisibility() == View.GONE);
        AdminUserPartCheckedTeachersActivity approved = go(menu, R.id.constraintLayout41, AdminUserPartCheckedTeachersActivity.class);
        waitFor("approved teacher", () -> texts(approved.findViewById(R.id.myChildRecyclerView)).contains("陈老师"));
        // Approval sets the account's school_id to 1.
        assertEquals("1", Store.s(find("accounts", "5"), "school_id"));
    }

    @Test
    public void balanceAndTopUpsByMonth() { // A4
        // This top-up of 300 is the amount the current month's row shows, as 300.00.
        backend.store.creditTopUp("2", "300");
        AdminUserPocketActivity pocket = go(hub(), R.id.constraintLayout36, AdminUserPocketActivity.class);
        assertEquals("450.00", text(pocket, R.id.textView117));
        // Month labels use the yyyy年-MM月 pattern, for example 2024年-02月, and the current month
        // comes first.
        String now = new SimpleDateFormat("yyyy年-MM月").format(new Date());
        waitFor("this month first", () -> texts(pocket.findViewById(R.id.recyclerView10)).startsWith(
                now + "\n提现: ¥300.00\n充值\n"));
        RecyclerView rv = pocket.findViewById(R.id.recyclerView10);
        assertTrue(texts(rv).contains("2024年-02月\n提现: ¥500.00\n充值\n"));
        // Older months are laid out only after scrolling, so the January row is checked once
        // position 2 is on screen.
        rv.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(rv).contains("2024年-01月\n提现: ¥200.00\n"));

        rv.scrollToPosition(0);
        // Adding 50.5 in the same month makes the month's total 300 + 50.5 = 350.50, which shows
        // after a pull-to-refresh.
        backend.store.creditTopUp("1", "50.5");
        ((RefreshLayout) pocket.findViewById(R.id.refreshLayout)).autoRefresh();
        // idleFor moves the paused clock forward so the refresh animation and its delayed
        // callbacks finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("new top-up shown", () -> texts(rv).startsWith(now + "\n提现: ¥350.50\n"));
    }

    @Test
    public void payCodeSeenAndSaved() throws Exception { // A5
        AdminUserPocketActivity pocket = go(hub(), R.id.constraintLayout36, AdminUserPocketActivity.class);
        AdminUserInvestActivity invest = go(pocket, R.id.textView116, AdminUserInvestActivity.class);
        View code = invest.findViewById(R.id.imageView61);
        assertNotNull(((android.widget.ImageView) code).getDrawable());
        // A long press asks for storage permission with request code 1 before saving.
        code.performLongClick();
        assertEquals(1, shadowOf(invest).getLastRequestedPermission().requestCode);
        File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        // The DCIM folder is created beforehand so the saved file has somewhere to go and the file
        // count is exact.
        dcim.mkdirs();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission result is delivered by hand, because Robolectric shows no permission
        // dialog.
        invest.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("保存成功", toast());
        File[] saved = dcim.listFiles();
        assertEquals(1, saved.length);
        // The saved file must contain exactly the bytes cached in payPic.
        assertTrue(java.util.Arrays.equals(AdminUserPartActivity.payPic, Files.readAllBytes(saved[0].toPath())));

        // the pay code has not come in yet: saving fails and says so
        backend.store.root.getAsJsonObject("settings").remove("paycode");
        // With payPic null and the paycode setting removed, the save reports 保存失败 and writes no
        // second file.
        AdminUserPartActivity.payPic = null;
        invest = go(pocket, R.id.textView116, AdminUserInvestActivity.class);
        invest.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("保存失败", toast());
        assertEquals(1, dcim.listFiles().length);
    }

    @Test
    public void certificatesUploadViewDelete() throws Exception { // A6
        AdminUserPocketActivity pocket = go(hub(), R.id.constraintLayout36, AdminUserPocketActivity.class);
        // textView120 switches the pocket's list to the certificate grid.
        click(pocket, R.id.textView120);
        RecyclerView grid = pocket.findViewById(R.id.recyclerView10);
        // Two stored certificates plus the add tile make 3 items; the child count check waits
        // until all of them are laid out.
        waitFor("two certificates and the add tile", () -> grid.getAdapter().getItemCount() == 3 && grid.getChildCount() == 3);
        tap(row(grid, 0, R.id.imageView76));
        // Tapping a certificate image opens the photo viewer with that image's url as an extra.
        assertTrue(started(ViewPhotoActivity.class).getStringExtra("url").endsWith("/img/pz1.png"));

        // Position 2 is the add tile, which comes after the two certificates.
        tap(row(grid, 2, R.id.imageView76));
        UploadInvestCertificateChoosePhotoActivity choose = follow(UploadInvestCertificateChoosePhotoActivity.class);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The camera permission result, with request code 200, is delivered by hand.
        choose.onRequestPermissionsResult(200, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        click(choose, R.id.constraintLayout23);
        // constraintLayout23 starts a GET_CONTENT picker, which the test answers with an image it
        // downloads from the backend.
        Intent pick = shadowOf(choose).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(app.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/img/photo.png").build()).execute().body().bytes());
        shadowOf(choose).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload adds certificate 3, so the grid grows to 4 items and the stored img points
        // under /uploads/.
        waitFor("uploaded certificate shown", () -> grid.getAdapter().getItemCount() == 4 && grid.getChildCount() == 4);
        assertTrue(Store.s(find("certificates", "3"), "img").startsWith(backend.url() + "/uploads/"));

        // The new certificate is now at position 2, and its imageView100 opens the confirm dialog.
        tap(row(grid, 2, R.id.imageView100));
        DialogSureCancel sure = follow(DialogSureCancel.class);
        click(sure, R.id.constraintLayout34);
        waitFor("certificate deleted", () -> grid.getAdapter().getItemCount() == 3 && grid.getChildCount() == 3);
        assertEquals(null, find("certificates", "3"));

        // a picked file that is no image: the dialog closes and nothing is sent
        tap(row(grid, 2, R.id.imageView76));
        choose = follow(UploadInvestCertificateChoosePhotoActivity.class);
        click(choose, R.id.constraintLayout23);
        pick = shadowOf(choose).getNextStartedActivityForResult().intent;
        File note = new File(app.getCacheDir(), "note.txt");
        Files.write(note.toPath(), "凭证".getBytes("UTF-8"));
        // Without this, Robolectric would decode any bytes as an image; with it turned off, the
        // text file fails to decode as it would on a device.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // decodes as a device does
        shadowOf(choose).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(note)));
        assertTrue(choose.isFinishing());
        // Teacher 1 still has two certificates, because the failed pick sent no upload.
        assertEquals(2, backend.store.all("certificates", "teachers_id", "1").size());
    }

    @Test
    public void manyCertificatesScrolled() { // A6
        // Twelve copies plus the two seeded certificates plus the add tile make 15 items.
        copies("certificates", "1", 12);
        AdminUserPocketActivity pocket = go(hub(), R.id.constraintLayout36, AdminUserPocketActivity.class);
        click(pocket, R.id.textView120);
        RecyclerView grid = pocket.findViewById(R.id.recyclerView10);
        waitFor("fifteen tiles", () -> grid.getAdapter().getItemCount() == 15 && grid.getChildCount() > 1);
        // Scrolling to the add tile at position 14 recycles the early tiles, so they come back
        // through rebinding when the grid scrolls up.
        grid.scrollToPosition(14);
        shadowOf(Looper.getMainLooper()).idle();
        // scrolled back up, every certificate shows its delete control and date again
        while (grid.canScrollVertically(-1)) {
            grid.scrollBy(0, -100);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < grid.getChildCount(); i++) {
                View tile = grid.getChildAt(i);
                // Position 14 is the add tile, which has no delete control or date, so it is
                // skipped.
                if (grid.getChildAdapterPosition(tile) < 14) {
                    assertEquals(View.VISIBLE, tile.findViewById(R.id.imageView100).getVisibility());
                    assertEquals(View.VISIBLE, tile.findViewById(R.id.textView176).getVisibility());
                }
            }
        }
    }

    @Test
    public void consumptionRecords() { // A7
        AdminUserPartConsumRecordActivity records = go(hub(), R.id.constraintLayout40, AdminUserPartConsumRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.testReportRecyclerView);
        // The records show both kinds of payment, cash and 评测币.
        waitFor("records", () -> texts(rv).contains("现金: 199.00") && texts(rv).contains("评测币: 99.00"));
        // The first row lists the title, type, name, time, school, teacher, price and cash paid,
        // each on its own line.
        assertTrue(texts(rv).startsWith("中考专业评测\n中考\n姓名: 王小红\n时间: 2024-02-21 07:50\n学校: 秦皇岛实验小学\n教师: 张老师\n199.00\n现金: 199.00\n"));
    }

    @Test
    public void redeemCoupons() { // A8
        AdminUserRewardMoneyActivity reward = go(hub(), R.id.constraintLayout39, AdminUserRewardMoneyActivity.class);
        View pager = reward.findViewById(R.id.viewPager2);
        // The first coupon shows 50, and two coupons are left.
        assertTrue(texts(pager).startsWith("50\n"));
        assertTrue(texts(pager).contains("2张"));
        click(reward, R.id.textView124);
        waitForToast("兑换成功");
        // Redeeming the 50 coupon raises the balance from 150.00 to 200.00.
        assertEquals("200.00", Store.s(find("schools", "1"), "coupon"));
        // The pager now starts at the 30 coupon, with one left.
        waitFor("one coupon left", () -> texts(pager).startsWith("30\n") && texts(pager).contains("1张"));
        assertTrue(texts(reward.findViewById(R.id.myRewardMoneyRecyclerView)).startsWith("奖励金 兑换成功\n"));
        // the last coupon was already redeemed elsewhere: the server refuses it and the balance stays
        find("coupons", "2").addProperty("status", "1");
        click(reward, R.id.textView124);
        waitForToast("该奖励金已兑换");
        assertEquals("200.00", Store.s(find("schools", "1"), "coupon"));
    }

    @Test
    public void redeemFromLaterPagesBeforeTheRecordsLoad() { // A8
        // Three copies of coupon 1 plus the two seeded coupons make five coupons in all.
        copies("coupons", "1", 3);
        AdminUserPartActivity hub = hub();
        AdminUserPartActivity.adminCouponRecord = null; // its request has not answered yet
        AdminUserRewardMoneyActivity reward = go(hub, R.id.constraintLayout39, AdminUserRewardMoneyActivity.class);
        androidx.viewpager2.widget.ViewPager2 pager = reward.findViewById(R.id.viewPager2);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // Each page is visited so ViewPager2 lays out rows up to position 4, since row can only
        // read positions that are laid out.
        for (int i = 1; i <= 4; i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View use = row(pages, 4, R.id.textView124);
        tap(use);
        // A second quick tap must not redeem twice: the store ends with 4 coupons at status 0, not
        // 3.
        tap(use);
        waitForToast("兑换成功");
        waitFor("four coupons left", () -> texts(pager).contains("4张"));
        assertEquals(4, backend.store.all("coupons", "status", "0").size());
        // After one redemption, position 0 still holds an unredeemed coupon; redeeming it leaves
        // 3.
        tap(row(pages, 0, R.id.textView124));
        waitFor("three coupons left", () -> texts(pager).contains("3张"));
        assertEquals(3, backend.store.all("coupons", "status", "0").size());
    }

    @Test
    public void myOrdersPaged() { // A9
        // Two copies of order 4, dated 1 and 2 January, add a sixth order, so with a first page of
        // five there is a second page.
        for (int i = 0; i < 2; i++) {
            JsonObject o = find("orders", "4").deepCopy();
            o.remove("id");
            o.addProperty("order_num", "2024010110000" + i);
            o.addProperty("addtime", "2024-01-0" + (i + 1) + " 08:00:00");
            backend.store.add("orders", o);
        }
        UserActivity user = userCentre(this, "13800000001");
        UserMyOrderActivity orders = go(user, R.id.constraintLayout12, UserMyOrderActivity.class);
        // Orders come newest first: the first page holds five orders and starts with
        // 20240304100006.
        waitFor("first page", () -> MainActivity.orderLIst != null && MainActivity.orderLIst.getData().size() == 5
                && "20240304100006".equals(MainActivity.orderLIst.getData().get(0).getOrder_num()));
        RefreshLayout refresh = orders.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("second page", () -> MainActivity.orderLIst.getData().size() == 6);
        // The oldest copy, dated 2024-01-01, comes last.
        assertEquals("20240101100000", MainActivity.orderLIst.getData().get(5).getOrder_num());
    }

    @Test
    public void payOrdersFromTheSchool() { // A10
        UserMyOrderActivity orders = go(userCentre(this, "13800000001"), R.id.constraintLayout12, UserMyOrderActivity.class);
        RecyclerView rv = orders.findViewById(R.id.myOrderRecyclerView);
        waitFor("orders", () -> rv.getChildCount() > 1);
        // 20240301100001, 99.00: the balance (150.00) pays all of it
        TextView pay = (TextView) row(rv, 1, R.id.textView19);
        assertEquals("去支付", pay.getText().toString());
        // Tapping 去支付 opens the balance payment screen.
        tap(pay);
        CouponPayActivity coupon = follow(CouponPayActivity.class);
        assertEquals("您是否使用99.00评测币抵扣¥99.00", text(coupon, R.id.textView139));
        click(coupon, R.id.rewardPayCons);
        waitForToast("支付成功");
        started(MainActivity.class);
        assertEquals("1", Store.s(backend.store.find("orders", "order_num", "20240301100001"), "status"));
        // Paying 99.00 from a balance of 150.00 leaves 51.00.
        assertEquals("51.00", Store.s(find("schools", "1"), "coupon"));

        // 20240304100006, 199.00: 51.00 from the balance, the rest by WeChat or Alipay, which answer unpaid here
        tap(row(rv, 0, R.id.textView19));
        coupon = follow(CouponPayActivity.class);
        assertEquals("您是否使用51.00评测币抵扣¥51.00", text(coupon, R.id.textView139));
        click(coupon, R.id.rewardPayCons);
        PayActivity payment = follow(PayActivity.class);
        click(payment, R.id.button4);
        // WeChat is not installed under Robolectric, so the first attempt fails with this toast;
        // constraintLayout36 then switches to the other payment method.
        waitForToast("微信未安装");
        click(payment, R.id.constraintLayout36);
        click(payment, R.id.button4);
        waitForToast("用户中途取消");
        assertEquals("0", Store.s(backend.store.find("orders", "order_num", "20240304100006"), "status"));
        JsonObject pending = backend.store.find("payments", "order_num", "20240304100006");
        // The pending payment keeps 199.00 − 51.00 = 148.00 still to pay, with 51.00 as coupon.
        // The balance stays 51.00 because the order remains unpaid.
        assertEquals("148.00", Store.s(pending, "pay_money"));
        assertEquals("51.00", Store.s(pending, "coupon"));
        assertEquals("51.00", Store.s(find("schools", "1"), "coupon"));
    }
}
