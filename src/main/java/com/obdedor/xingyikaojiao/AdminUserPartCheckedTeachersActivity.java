/*
 * Lists the admin's checked teachers with a search box and pull-to-refresh, and reloads from the
 * server on every resume. An empty query calls getAdminCheckedTeacherList and any other text calls
 * searchAdminCheckedTeacherList, both with the static main-looper handler. setView switches
 * between the list and a no-data panel based on AdminUserPartActivity.checkedTeachers.
 * selectedPosition tells AdminUserPartSelectedCheckedTeacherActivity which entry to show.
 */
package com.obdedor.xingyikaojiao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.adapter.AdminUserPartCheckedTeachersAdapter;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.security.NoSuchAlgorithmException;

public class AdminUserPartCheckedTeachersActivity extends AppCompatActivity {

    public SearchView searchView;
    public ConstraintLayout conNoData;
    public RecyclerView recyclerView;

    /**
     * Static, so it keeps its last value across openings; it starts at 0, and the detail screen
     * uses it as an index into checkedTeachers' data.
     */
    public static int selectedPosition = 0;
    /**
     * handler and activity are set in onCreate; being static, both refer to the most recently
     * created instance of this screen.
     */
    public static Handler handler;
    public static Activity activity;
    /**
     * Latest text from the search box, typed or submitted; null until the user types, which
     * getHttpInfo treats like an empty query.
     */
    public String queryText = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_user_part_checked_teachers);
        Tools.setStatusBar(this);

        ImageButton backButton = findViewById(R.id.ib_title_back);

        handler = new Handler(getMainLooper());
        activity = this;

        backButton.setOnClickListener((v)->{
            finish();
        });

        conNoData = findViewById(R.id.cons_no_data);
        searchView = findViewById(R.id.myTeacherSearchView);
        //修改输入字样
        EditText searchText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchText.setTextColor(getResources().getColor(R.color.gray_100));
        searchText.setHintTextColor(getResources().getColor(R.color.txtHint));
        searchText.setTextSize(15);
        searchText.setHint("搜索教师");
        searchText.setLeft(15);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting stores the text and requests at once; returning false leaves the
                // SearchView's default submit handling in place.
                queryText = s;
                getHttpInfo(queryText);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Typing only records the text, and a later pull-to-refresh or resume uses it even
                // if it was never submitted; e.g. clearing the box to "" brings back the full list
                // on the next refresh.
                queryText = s;
                return false;
            }
        });

        recyclerView = findViewById(R.id.myChildRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AdminUserPartCheckedTeachersAdapter checkedTeachersAdapter = new AdminUserPartCheckedTeachersAdapter();
        recyclerView.setAdapter(checkedTeachersAdapter);

        RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setHeaderHeight(50f);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setReboundDuration(300);
        //刷新事件
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            getHttpInfo(queryText);

            // The header closes after a fixed 100 ms; nothing here waits on the request's reply.
            refreshlayout.finishRefresh(100);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, the first one after onCreate included, so coming back from the
        // detail screen reloads with the current query.
        getHttpInfo(queryText);
    }

    /**
     * Expects MainActivity.accountLogin and its data to be set, since the id is read without a
     * null check. TextUtils.isEmpty is true for both null and "", so either one loads the whole
     * list. A NoSuchAlgorithmException is only printed and nothing is shown to the user.
     */
    public void getHttpInfo(String query) {

        GetHttpsByte ghb = new GetHttpsByte();
        try {
            if(TextUtils.isEmpty(query)) {
                ghb.getAdminCheckedTeacherList(MainActivity.accountLogin.getData().getId(), handler, this);
            }else {
                ghb.searchAdminCheckedTeacherList(MainActivity.accountLogin.getData().getId(), query, handler, this);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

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

    /**
     * The search box and list show only when checkedTeachers and its data are non-null and the
     * data has at least one entry. A null result, null data or size 0 all hide both, search box
     * included, and show the no-data panel.
     */
    public void setView() {
        if (AdminUserPartActivity.checkedTeachers != null) {
            if (AdminUserPartActivity.checkedTeachers.getData() != null) {
                if (AdminUserPartActivity.checkedTeachers.getData().size() > 0) {
                    searchView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    conNoData.setVisibility(View.GONE);
                } else {
                    searchView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    conNoData.setVisibility(View.VISIBLE);
                }
            }else {
                searchView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                conNoData.setVisibility(View.VISIBLE);
            }
        }else {
            searchView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            conNoData.setVisibility(View.VISIBLE);
        }
    }
}
