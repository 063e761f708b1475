/*
 * Builds coupon pages for the admin user from the static AdminUserPartActivity.adminCouponList;
 * each page is an empty LinearLayout container that onBindViewHolder fills with either a no-data
 * layout or a coupon layout. getItemCount sets isEmpty and onBindViewHolder reads it, so binding
 * relies on the count having been read first. A coupon page shows that coupon's number and the
 * total remaining, and its use button records the exchange in adminCouponRecord, sends the request
 * through GetHttpsByte and removes the coupon from the shared list, so later positions shift down.
 */
package com.obdedor.xingyikaojiao.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.AdminUserPartActivity;
import com.obdedor.xingyikaojiao.MainActivity;
import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.entity.AdminCouponRecordData;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;

public class AdminUserRewardMoneyViewPagerAdapter extends RecyclerView.Adapter<AdminUserRewardMoneyViewPagerAdapter.ViewHolder>{

    /**
     * Set only by getItemCount: true when there is no coupon list, no data or no entry, in which
     * case the single page shows the no-data layout.
     */
    boolean isEmpty = false;
    /**
     * Passed on to GetHttpsByte.AdminUseCoupon together with a Handler created at bind time.
     */
    Activity activity = null;

    public AdminUserRewardMoneyViewPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every page starts as the same empty container and its real content is inflated into it
        // at bind time, so one view type serves both the empty and the coupon state.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_linearlayout_match, parent, false);
        return new AdminUserRewardMoneyViewPagerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(isEmpty) {
            // Old children are removed before adding, so a holder reused from a coupon page ends
            // up showing only the no-data layout.
            View v = LayoutInflater.from(holder.linearLayout.getContext()).inflate(R.layout.activity_admin_user_reward_money_pager_content_no_data, holder.linearLayout, false);
            holder.linearLayout.removeAllViews();
            holder.linearLayout.addView(v);
        }else{
            // A newly created holder has no children yet, so the coupon layout can be added
            // without clearing anything.
            if(holder.linearLayout.getChildCount() == 0) {
                View v = LayoutInflater.from(holder.linearLayout.getContext()).inflate(R.layout.activity_admin_user_reward_money_pager_content, holder.linearLayout, false);
                TextView couponNum = v.findViewById(R.id.textView121);
                TextView use = v.findViewById(R.id.textView124);
                TextView remain = v.findViewById(R.id.textView131);
                couponNum.setText(AdminUserPartActivity.adminCouponList.getData().get(position).getCoupon_num());
                // Shows the total number of coupons left, not an index, e.g. three coupons give
                // "3张" on every page.
                remain.setText(AdminUserPartActivity.adminCouponList.getData().size()+"张");
                Handler handler = new Handler();
                // The click first adds a record built from this coupon to the front of
                // adminCouponRecord, once those records are loaded. It then sends the use request
                // and removes the coupon at the position captured when the page was bound. A second
                // tap before the reply would take the next coupon, so the click works once.
                use.setOnClickListener(view -> {
                    view.setOnClickListener(null);
                    GetHttpsByte ghb = new GetHttpsByte();
                    AdminCouponRecordData data = new AdminCouponRecordData();
                    data.setTitle(AdminUserPartActivity.adminCouponList.getData().get(position).getTitle());
                    data.setShop_time(AdminUserPartActivity.adminCouponList.getData().get(position).getShop_time());
                    data.setCoupon_num(AdminUserPartActivity.adminCouponList.getData().get(position).getCoupon_num());
                    if (AdminUserPartActivity.adminCouponRecord != null && AdminUserPartActivity.adminCouponRecord.getData() != null) {
                        AdminUserPartActivity.adminCouponRecord.getData().add(0, data);
                    }
                    // Sends the logged-in account id from MainActivity.accountLogin with the id of
                    // the coupon at the captured position; the coupon is removed from the list
                    // only after this call returns.
                    ghb.AdminUseCoupon(MainActivity.accountLogin.getData().getId(), AdminUserPartActivity.adminCouponList.getData().get(position).getId(), handler, activity);
                    // Removing shifts every later coupon down one index, e.g. with coupons A, B,
                    // C, using A at 0 leaves B at 0 and C at 1.
                    AdminUserPartActivity.adminCouponList.getData().remove(position);
                });
                holder.linearLayout.addView(v);
            }else{
                // A reused holder still holds the previous page's layout, so it is cleared before
                // the coupon layout is rebuilt exactly as in the first-bind branch.
                holder.linearLayout.removeAllViews();
                View v = LayoutInflater.from(holder.linearLayout.getContext()).inflate(R.layout.activity_admin_user_reward_money_pager_content, holder.linearLayout, false);
                TextView couponNum = v.findViewById(R.id.textView121);
                TextView use = v.findViewById(R.id.textView124);
                TextView remain = v.findViewById(R.id.textView131);
                couponNum.setText(AdminUserPartActivity.adminCouponList.getData().get(position).getCoupon_num());
                remain.setText(AdminUserPartActivity.adminCouponList.getData().size()+"张");
                Handler handler = new Handler();
                // Does the same as the first-bind listener.
                use.setOnClickListener(view -> {
                    view.setOnClickListener(null);
                    GetHttpsByte ghb = new GetHttpsByte();
                    AdminCouponRecordData data = new AdminCouponRecordData();
                    data.setTitle(AdminUserPartActivity.adminCouponList.getData().get(position).getTitle());
                    data.setShop_time(AdminUserPartActivity.adminCouponList.getData().get(position).getShop_time());
                    data.setCoupon_num(AdminUserPartActivity.adminCouponList.getData().get(position).getCoupon_num());
                    if (AdminUserPartActivity.adminCouponRecord != null && AdminUserPartActivity.adminCouponRecord.getData() != null) {
                        AdminUserPartActivity.adminCouponRecord.getData().add(0, data);
                    }
                    ghb.AdminUseCoupon(MainActivity.accountLogin.getData().getId(), AdminUserPartActivity.adminCouponList.getData().get(position).getId(), handler, activity);
                    AdminUserPartActivity.adminCouponList.getData().remove(position);
                });
                holder.linearLayout.addView(v);
            }

        }

    }

    @Override
    public int getItemCount() {
        // Null list, null data or no entries give one page and mark the adapter empty; otherwise
        // there is one page per coupon.
        if(AdminUserPartActivity.adminCouponList == null || AdminUserPartActivity.adminCouponList.getData() == null || AdminUserPartActivity.adminCouponList.getData().size() == 0) {
            isEmpty = true;
            return 1;
        }
        isEmpty = false;
        return AdminUserPartActivity.adminCouponList.getData().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linearLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.linearlayout);
        }
    }
}
