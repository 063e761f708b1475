/*
 * Checks two rules behind the admin screens: a teacher account gets neither the admin entry nor a
 * working pay button on an unpaid order, and a teacher's school-binding request rejected on one
 * detail screen can't then be approved on a second detail screen opened earlier. Each test drives
 * real screens through the admin jobs' shared helpers and checks both the views and the backend
 * store.
 */
package com.obdedor.xingyikaojiao;

import static com.obdedor.xingyikaojiao.AdminJobsTest.controller;
import static com.obdedor.xingyikaojiao.AdminJobsTest.go;
import static com.obdedor.xingyikaojiao.AdminJobsTest.row;
import static com.obdedor.xingyikaojiao.AdminJobsTest.tap;
import static com.obdedor.xingyikaojiao.AdminJobsTest.userCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import backend.Store;

/** The rules the admin jobs rest on: who may pay, and how requests move. */
public class AdminRulesTest extends AppTestSupport {
    @Before
    public void reset() {
        // State is reset through the admin jobs' own helper before each test, so these tests start
        // from the same state as those tests.
        AdminJobsTest.resetAdminState();
    }

    @Test
    public void aTeacherHasNoAdminEntryNorPayButton() {
        UserActivity user = userCentre(this, "13800000003");
        // The admin entry on the user centre is hidden for this account.
        assertEquals(View.GONE, user.findViewById(R.id.constraintLayout15).getVisibility());
        UserMyOrderActivity orders = go(this, user, R.id.constraintLayout12, UserMyOrderActivity.class);
        RecyclerView rv = orders.findViewById(R.id.myOrderRecyclerView);
        waitFor("orders", () -> rv.getChildCount() > 0);
        TextView pay = (TextView) row(rv, 0, R.id.textView19);
        assertEquals("等待支付", pay.getText().toString());
        // The order's label still shows the unpaid text, but with no click listener a teacher has
        // no way to start paying from it.
        assertFalse(pay.hasOnClickListeners());
    }

    @Test
    public void rejectedRequestLeavesAndCannotBeApprovedLater() {
        AdminUserPartCheckedTeachersIsActivity menu = go(this, AdminJobsTest.hub(this), R.id.constraintLayout35, AdminUserPartCheckedTeachersIsActivity.class);
        click(menu, R.id.constraintLayout42);
        ActivityController<AdminUserPartUncheckedTeachersActivity> pending = controller(this, AdminUserPartUncheckedTeachersActivity.class);
        RecyclerView rv = pending.get().findViewById(R.id.myChildRecyclerView);
        waitFor("pending teacher", () -> texts(rv).contains("陈老师"));
        // The same pending row is tapped twice, so two detail screens for one request are open
        // before either acts; the second becomes the stale one.
        tap(row(rv, 0, R.id.constrainlayout15));
        AdminUserPartSelectedUncheckedTeacherActivity first = follow(AdminUserPartSelectedUncheckedTeacherActivity.class);
        tap(row(rv, 0, R.id.constrainlayout15));
        AdminUserPartSelectedUncheckedTeacherActivity stale = follow(AdminUserPartSelectedUncheckedTeacherActivity.class);
        click(first, R.id.button2);
        waitForToast("操作成功");
        // Rejection must remove the binding row, leave the account without a school, and send the
        // teacher a message with the rejection title.
        assertNull(backend.store.find("bindings", "teachers_id", "5"));
        assertNull(Store.s(backend.store.find("accounts", "id", "5"), "school_id"));
        assertEquals("学校绑定申请未通过", Store.s(backend.store.all("messages", "teachers_id", "5").get(0), "title"));
        // Approving on the stale screen must be refused with the already-handled toast, keep that
        // screen open and still leave the school unset.
        click(stale, R.id.button9);
        waitForToast("该申请已处理");
        assertFalse(stale.isFinishing());
        assertNull(Store.s(backend.store.find("accounts", "id", "5"), "school_id"));
        // Pausing and resuming reloads the pending list, which is now empty, so the list view is
        // hidden.
        pending.pause().resume();
        waitFor("no pending teacher", () -> rv.getVisibility() == View.GONE);
    }
}
