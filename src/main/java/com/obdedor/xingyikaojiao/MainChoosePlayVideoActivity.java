/*
 * Screen for choosing an exam video. It shows a pager and a list, asks the server for the video
 * exam list, and logs the id of the exam on each selected page. The selection reads the static
 * examType, which must already hold an entry for every page that can be selected.
 */
package com.obdedor.xingyikaojiao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obdedor.xingyikaojiao.adapter.ChoosePlayVideoPagerAdapter;
import com.obdedor.xingyikaojiao.adapter.MainChoosePlayVideoAdapter;
import com.obdedor.xingyikaojiao.entity.ExamList;
import com.obdedor.xingyikaojiao.entity.ExamType;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.security.NoSuchAlgorithmException;

public class MainChoosePlayVideoActivity extends AppCompatActivity {
    /**
     * Static fields shared with other screens; for example, the confirm dialog sets flag to 0
     * before it opens this screen.
     */
    public static ExamType examType;
    public static int flag;
    public static ExamList examList;
    public static int num;
    public static boolean change;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_choose_play_video);
        //沉浸式状态栏
        Tools.setStatusBar(this);
        GetHttpsByte getHttpsByte = new GetHttpsByte();

        Handler handler = new Handler(getMainLooper());

        //完成对控件的配置
        ImageButton imageButton = findViewById(R.id.ib_title_back);
        ViewPager2 viewPager2 = findViewById(R.id.viewPager4);
        RecyclerView recyclerView = findViewById(R.id.beginTestRecyclerVIew);
        // Both adapters are built without arguments, so this code passes them no data.
        recyclerView.setAdapter(new MainChoosePlayVideoAdapter());
        viewPager2.setAdapter(new ChoosePlayVideoPagerAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Position indexes straight into examType's data, so examType must be loaded when
                // a page is selected.
                Log.d("TAG", "onPageSelected: " + examType.getData().get(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        try {
            // Only the digest exception is caught; it is printed and the screen stays without a
            // list.
            getHttpsByte.getVideoExamList(false, handler, this);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Only the heights and over-scroll are set and no refresh listener is attached, so pulling
        // gives the bounce effect but reloads nothing.
        RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setHeaderHeight(100);
        refreshLayout.setFooterHeight(100);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);

        imageButton.setOnClickListener(v -> {
            // Back opens the main screen with a new intent instead of finishing this activity.
            Intent intent = new Intent(v.getContext(), MainActivity.class);
            v.getContext().startActivity(intent);
        });
    }
}
