/*
 * Lets the user find a school by its exact name. onCreate stores the "flag" extra in a static
 * field, requests all schools through GetHttpsByte, and hides the list. Both search callbacks read
 * the static allSchools, which this class never assigns. They copy every school whose name equals
 * the query into the static selectedSchool and show the list only if at least one matched.
 */
package com.obdedor.xingyikaojiao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.adapter.BindSchoolAdapter;
import com.obdedor.xingyikaojiao.entity.AllSchools;
import com.obdedor.xingyikaojiao.entity.AllSchoolsData;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.tool.Tools;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class UserSettingBindSchoolActivity extends AppCompatActivity {
    public static List<byte[]> allSchoolsPic;
    public static String flag;

    public static AllSchools allSchools;
    public static List<AllSchoolsData> selectedSchool;
    /**
     * Per-search flag: set when a name matches and cleared again once the list has been made
     * visible.
     */
    public static boolean showList=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting_bind_school);

        Tools.setStatusBar(this);
        Intent intent=getIntent();
        flag=intent.getStringExtra("flag");

        GetHttpsByte getHttpsByte=new GetHttpsByte();
        // Created with no looper argument while on the UI thread, so it posts to the main looper.
        Handler handler=new Handler();
        try {
            getHttpsByte.getAllSchools(handler,this);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        SearchView searchView=findViewById(R.id.searchVIew);
        RecyclerView recyclerView=findViewById(R.id.bindRecyclerView);
        ImageButton imageButton=findViewById(R.id.ib_title_back);

        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        BindSchoolAdapter adapter=new BindSchoolAdapter();
        recyclerView.setAdapter(adapter);
        // Hidden until a search finds a match.
        recyclerView.setVisibility(View.GONE);
        showList=false;



        imageButton.setOnClickListener(v->{
            finish();
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Does nothing until allSchools and its data are present. An empty data list
                // matches nothing, so the list is hidden.
                if (allSchools!=null&&allSchools.getData()!=null) {
                    selectedSchool=new ArrayList<>();
                    for(int i=0;i<allSchools.getData().size();i++){
                        // Matching is exact and case-sensitive. For example, "North" does not
                        // match "North High".
                        if(query.equals(allSchools.getData().get(i).getName())){
                            selectedSchool.add(allSchools.getData().get(i));
                            // A new adapter is set for each match, so two matches set two adapters
                            // and the last one stays.
                            BindSchoolAdapter adapter=new BindSchoolAdapter();
                            recyclerView.setAdapter(adapter);
                            showList=true;
                        }
                    }
                    if(showList){
                        recyclerView.setVisibility(View.VISIBLE);
                        showList = false;
                    }else{
                        recyclerView.setVisibility(View.GONE);
                    }
                }
                // Returning false lets the SearchView run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Unlike submit, this also requires a non-empty list. With empty data the list's
                // visibility is left unchanged.
                if (allSchools!=null&&allSchools.getData()!=null&&allSchools.getData().size()>0) {
                    selectedSchool = new ArrayList<>();
                    for (int i = 0; i < allSchools.getData().size(); i++) {
                        if (newText.equals(allSchools.getData().get(i).getName())) {
                            selectedSchool.add(allSchools.getData().get(i));
                            Log.e("selected", selectedSchool.toString());
                            showList = true;
                            BindSchoolAdapter adapter = new BindSchoolAdapter();
                            recyclerView.setAdapter(adapter);
                        }
                    }
                    if (showList) {
                        recyclerView.setVisibility(View.VISIBLE);
                        showList = false;
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                }
                // Returning false leaves the SearchView's default handling of text changes in
                // place.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
