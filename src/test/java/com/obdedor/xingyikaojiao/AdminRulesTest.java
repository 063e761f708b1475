package com.obdedor.xingyikaojiao;

import static com.obdedor.xingyikaojiao.AdminJobsTest.controller;
import static com.obdedor.xingyikaojiao.AdminJobsTest.go;
import static com.obdedor.xingyikaojiao.AdminJobsTest.row;
import static com.obdedor.xingyikaojiao.AdminJobsTest.tap;
import static com.obdedor.xingyikaojiao.AdminJobsTest.userCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import backend.Store;

/** The rules the admin jobs rest on: who may pay, how requests move, month totals, the balance, unpaid orders. */
public class AdminRulesTest extends AppTestSupport {
    @Before
    public void reset() {
        AdminJobsTest.resetAdminState();
    }

    String school1Balance() {
        return Store.s(backend.store.find("schools", "id", "1"), "coupon");
    }

    String orderStatus(String orderNum) {
        return Store.s(backend.store.find("orders", "order_num", orderNum), "status");
    }

    UserMyOrderActivity adminOrders() {
        UserMyOrderActivity orders = go(this, userCentre(this, "13800000001"), R.id.constraintLayout12, UserMyOrderActivity.class);
        waitFor("orders", () -> ((RecyclerView) orders.findViewById(R.id.myOrderRecyclerView)).getChildCount() > 1);
        return orders;
    }

    @Test
    public void aTeacherHasNoAdminEntryNorPayButton() {
        UserActivity user = userCentre(this, "13800000003");
        assertEquals(View.GONE, user.findViewById(R.id.constraintLayout15).getVisibility());
        UserMyOrderActivity orders = go(this, user, R.id.constraintLayout12, UserMyOrderActivity.class);
        RecyclerView rv = orders.findViewById(R.id.myOrderRecyclerView);
        waitFor("orders", () -> rv.getChildCount() > 0);
        TextView pay = (TextView) row(rv, 0, R.id.textView19);
        assertEquals("等待支付", pay.getText().toString());
        assertFalse(pay.hasOnClickListeners());
    }

    @Test
    public void rejectedRequestLeavesAndCannotBeApprovedLater() {
        AdminUserPartCheckedTeachersIsActivity menu = go(this, AdminJobsTest.hub(this), R.id.constraintLayout35, AdminUserPartCheckedTeachersIsActivity.class);
        click(menu, R.id.constraintLayout42);
        ActivityController<AdminUserPartUncheckedTeachersActivity> pending = controller(this, AdminUserPartUncheckedTeachersActivity.class);
        RecyclerView rv = pending.get().findViewById(R.id.myChildRecyclerView);
        waitFor("pending teacher", () -> texts(rv).contains("陈老师"));
        tap(row(rv, 0, R.id.constrainlayout15));
        AdminUserPartSelectedUncheckedTeacherActivity first = follow(AdminUserPartSelectedUncheckedTeacherActivity.class);
        tap(row(rv, 0, R.id.constrainlayout15));
        AdminUserPartSelectedUncheckedTeacherActivity stale = follow(AdminUserPartSelectedUncheckedTeacherActivity.class);
        click(first, R.id.button2);
        waitForToast("操作成功");
        assertNull(backend.store.find("bindings", "teachers_id", "5"));
        assertNull(Store.s(backend.store.find("accounts", "id", "5"), "school_id"));
        assertEquals("学校绑定申请未通过", Store.s(backend.store.all("messages", "teachers_id", "5").get(0), "title"));
        click(stale, R.id.button9);
        waitForToast("该申请已处理");
        assertFalse(stale.isFinishing());
        assertNull(Store.s(backend.store.find("accounts", "id", "5"), "school_id"));
        pending.pause().resume();
        waitFor("no pending teacher", () -> rv.getVisibility() == View.GONE);
    }

    @Test
    public void topUpsOfOneMonthAddUp() {
        backend.store.creditTopUp("2", "300");
        backend.store.creditTopUp("2", "50.5");
        AdminUserPocketActivity pocket = go(this, AdminJobsTest.hub(this), R.id.constraintLayout36, AdminUserPocketActivity.class);
        String now = new SimpleDateFormat("yyyy年-MM月").format(new Date());
        waitFor("month total", () -> texts(pocket.findViewById(R.id.recyclerView10)).startsWith(now + "\n提现: ¥350.50\n充值\n"));
        assertEquals("500.50", ((TextView) pocket.findViewById(R.id.textView117)).getText().toString());
    }

    @Test
    public void theBalanceNeverGoesBelowZero() {
        RecyclerView rv = adminOrders().findViewById(R.id.myOrderRecyclerView);
        tap(row(rv, 1, R.id.textView19));
        CouponPayActivity coupon = follow(CouponPayActivity.class);
        // meanwhile the balance was spent elsewhere
        backend.store.find("schools", "id", "1").addProperty("coupon", "50.00");
        click(coupon, R.id.rewardPayCons);
        waitForToast("评测币余额不足");
        assertEquals("50.00", school1Balance());
        assertEquals("0", orderStatus("20240301100001"));
        assertEquals(2, backend.store.all("admin_orders", null, null).size());
    }

    @Test
    public void anUnpaidOrderStaysUnpaidUntilThePaymentIsConfirmed() {
        UserMyOrderActivity orders = adminOrders();
        RecyclerView rv = orders.findViewById(R.id.myOrderRecyclerView);
        tap(row(rv, 0, R.id.textView19));
        PayActivity pay = go(this, follow(CouponPayActivity.class), R.id.rewardPayCons, PayActivity.class);
        click(pay, R.id.constraintLayout36);
        click(pay, R.id.button4);
        waitForToast("用户中途取消");
        RefreshLayout refresh = orders.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("reloaded", () -> rv.getChildCount() > 1);
        assertEquals("去支付", ((TextView) row(rv, 0, R.id.textView19)).getText().toString());
        assertEquals(View.INVISIBLE, row(rv, 0, R.id.textView20).getVisibility());
        assertEquals("0", orderStatus("20240304100006"));
        assertEquals("150.00", school1Balance());

        backend.store.confirmPayment("20240304100006");
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("paid order", () -> rv.findViewHolderForAdapterPosition(0) != null && "开始评测".equals(((TextView) row(rv, 0, R.id.textView20)).getText().toString()));
        assertEquals("0.00", school1Balance());
    }
}
