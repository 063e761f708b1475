/*
 * Renders the home screen from static MainActivity state (login, weather, location, message count,
 * students, reports, orders) and the child lists given to each instance. Each row is built by
 * inflating layouts into the holder's container, with one path when the container is empty and a
 * rebuild path otherwise. Tab clicks set the static pageNumber and install a fresh adapter; the
 * search either rebinds row 1 or installs a fresh adapter with filtered lists. Report and order
 * content attach a load-more scroll listener, tracked in scrollListeners, that advances the static
 * page counter and requests the next page through MainActivity.getHttpsByte.
 */
package com.obdedor.xingyikaojiao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.obdedor.xingyikaojiao.AddAcitivity;
import com.obdedor.xingyikaojiao.MainActivity;
import com.obdedor.xingyikaojiao.MessageActivity;
import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.UserTestReportDetailActivity;
import com.obdedor.xingyikaojiao.entity.StudentGet;
import com.obdedor.xingyikaojiao.tool.CardTransformer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Adapter for the main screen list. It always has two rows. Row 0 is the header: greeting, avatar,
 * weather, date, city, message badge, search and the three tabs. Row 1 holds the content of the
 * tab chosen by the static pageNumber: 0 for children, 1 for reports, 2 for orders. Both rows are
 * plain LinearLayout containers that are filled by hand in onBindViewHolder. Switching tab does
 * not notify this adapter. Instead, a new MainActivityAdapter is installed on
 * R.id.mainRecyclerView, so any state that must survive a switch has to live in static fields or
 * in MainActivity. A search as it is typed only binds the content row again.
 */
public class MainActivityAdapter extends RecyclerView.Adapter<MainActivityAdapter.ViewHolder> {

    /**
     * Passed on to MainViewPagerAdapter, to each nested adapter built by a tab or search, and to
     * every MainActivity.getHttpsByte request made from this class. The enter-key search also uses
     * it to post the adapter rebuild as a separate message, so the rebuild runs after the
     * editor-action callback has returned rather than inside it.
     */
    Handler handler;
    /**
     * Used to look up R.id.mainRecyclerView when swapping adapters or attaching scroll listeners,
     * as the lifecycle owner for every Glide load, and as the context handed to network requests.
     * It must be the activity whose layout contains mainRecyclerView, or findViewById returns null
     * and the tab and search handlers fail.
     */
    Activity activity;
    /**
     * Children shown by the pager on the children tab. It may be null: on a first bind the tab
     * then shows only the invitation view, and on a rebind the content row is left as it was. The
     * search handlers replace it with a filtered list, so after a search it no longer holds every
     * student.
     */
    public List<StudentGet> studentGets;
    /**
     * Picture bytes for the children, kept index-aligned with studentGets. Both search filters add
     * to this list at the same time as to the student list, so entry k here belongs to entry k of
     * studentGets. MainViewPagerAdapter receives both lists together.
     */
    public List<byte[]> studentsPic;
    /**
     * Static so the counter survives the adapter being replaced on every tab switch. This class
     * only increments it, inside the report load-more listeners; starting from 1, the first
     * load-more asks for page 2 and the next for page 3.
     */
    public static int reportPage=1;//测评分页页码
    /**
     * Same scheme as reportPage but for orders, and incremented only by the order load-more
     * listeners. After two loads it holds 3.
     */
    public static int orderPage=1;//订单分页页码
    /**
     * Selects the content row. It defaults to 0, so the first adapter shows the children tab. A
     * value other than 0, 1 or 2 leaves every tab indicator at its layout default and, on a first
     * bind, leaves the content row empty after the old listeners are detached.
     */
    public static int pageNumber ;
    public static Toast toast;
    /**
     * The load-more listener added by this class is kept here so the children tab, or the next
     * report or order bind, can detach it from the RecyclerView. The list is static, so a new
     * adapter can still reach the listener added by an older one.
     */
    public static List<RecyclerView.OnScrollListener> scrollListeners = new ArrayList<>();
    /**
     * Set by each load-more listener's onScrolled to whether the latest dy was positive, which in
     * a RecyclerView means the content moved toward its end. It belongs to the adapter instance,
     * so it reflects whichever scroll event came last, and a load starts only if that last event
     * moved toward the end.
     */
    public boolean  isSlidingUpward= false;

    /**
     * Keeps the given references as they are. Either list may be null; the children branches check
     * for null before reading studentGets. The tab handlers pass MainActivity.studentGetList and
     * MainActivity.studentsPic here, while the search handlers pass the filtered lists.
     */
    public MainActivityAdapter(Handler handler, Activity activity, List<StudentGet> studentGets,List<byte[]> studentsPic) {
        this.handler = handler;
        this.activity = activity;
        this.studentGets = studentGets;
        this.studentsPic = studentsPic;
    }

    /**
     * Current query. The header's text watchers store the field's text here, and both filters test
     * each name with contains. An empty string is contained in every string, so an empty query
     * matches all students; the text "AB" matches "ABE" but not "ab", since the test is
     * case-sensitive.
     */
    public String search="";

    /**
     * viewType is ignored, so both rows get the same empty container. onBindViewHolder fills it by
     * hand and uses its child count to tell a first bind from a rebind.
     */
    @NonNull
    @Override
    public MainActivityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 这里可以加载您的内容视图并返回一个 ViewHolder 对象
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_linearlayout, parent, false);
        return new MainActivityAdapter.ViewHolder(view);
    }

    // 自定义的 ViewHolder 类
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);
            linearLayout = view.findViewById(R.id.linearlayout);
        }
    }
    /**
     * Latest load-more listener created by this instance. Each report or order bind overwrites it
     * and also stores it in the static scrollListeners, which is the list other binds use to
     * detach it.
     */
    public RecyclerView.OnScrollListener loadMoreListener;
    int[] viewPages = new int[]{R.layout.activity_main_content_mychild, R.layout.activity_main_content_report,
            R.layout.activity_main_content_order};
    /**
     * Position 0 builds the header and position 1 builds the content. Each position has two paths:
     * getChildCount() == 0 means the holder is fresh from onCreateViewHolder, and anything else
     * means the same holder is being bound again, for example after the search calls
     * notifyItemChanged(1). The rebind paths clear the container, or overwrite it, before adding
     * views, so views are not stacked twice.
     */
    @Override
    public void onBindViewHolder(@NonNull MainActivityAdapter.ViewHolder holder, int position) {
        // Header row. It reads only static MainActivity fields and this adapter's lists, so it can
        // be rebuilt at any time without arguments.
        if (0 == position) {
            // 在这里绑定 view 到 ViewHolder 的空 LinearLayout 中
            if (holder.linearLayout.getChildCount() == 0) {
                // Inflated with attachToRoot false so the whole header can be wired first and then
                // added once, at the end of this branch.
                View child = LayoutInflater.from(holder.linearLayout.getContext()).inflate(R.layout.activity_main_content, holder.linearLayout, false);
                //页签
                ConstraintLayout myChild =child.findViewById(R.id.mychildcons);
                ConstraintLayout report =child.findViewById(R.id.mainreportcons);
                ConstraintLayout order =child.findViewById(R.id.myordercons);
                //第一条
                TextView name=child.findViewById(R.id.textView);
                CircleImageView avatar=child.findViewById(R.id.imageView);
                TextView tempure=child.findViewById(R.id.textView2);
                ImageView weathertype=child.findViewById(R.id.imageView4);
                TextView day=child.findViewById(R.id.textView62);
                TextView city=child.findViewById(R.id.textView4);
                TextView date=child.findViewById(R.id.textView3);
                ImageView newMessageImage=child.findViewById(R.id.imageView47);
                ImageView message=child.findViewById(R.id.imageView2);
                EditText search=child.findViewById(R.id.editText34);
                ImageView searchImg=child.findViewById(R.id.imageView63);
                // Only logs the sizes of the lists this adapter was given; nothing below depends
                // on these lines.
                if (null != studentGets) {
                    Log.e("初始******", studentGets.size() + "*/*studentGets*/*");
                }
                if (null != studentsPic) {
                    Log.e("初始******", studentsPic.size() + "*/*studentsPic*/*");
                }
                // The search icon toggles the field. Hiding uses GONE, so the field takes no space
                // while closed. Opening focuses it, shows the keyboard and attaches the live
                // filter.
                searchImg.setOnClickListener(v -> {
                    if (search.getVisibility()==View.VISIBLE)
                    {
                        search.setVisibility(View.GONE);
                        // hideSoftInputFromWindow needs the window token of a view in the window
                        // that owns the keyboard; the search field's own token is used.
                        InputMethodManager inputMethodManager = (InputMethodManager) search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(search.getWindowToken(), 0);
                    }else
                    {
                        search.setVisibility(View.VISIBLE);
                        // Focus is requested before showSoftInput because the keyboard is shown
                        // for the view it targets, which in general must be focused for the
                        // keyboard to appear.
                        search.requestFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager) search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(search, 0);
                        // Opening the field attaches a watcher that filters on every keystroke and
                        // rebinds the content row. A watcher is added on each opening, and none is
                        // removed here.
                        search.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Filters MainActivity.students on every keystroke. filteredPics
                                // takes MainActivity.studentsPic at the same index i. studentsPic
                                // must therefore be at least as long as students.getData() and in
                                // the same order, or get(i) throws. stuPositionList records each
                                // match's index in the full list. For names "AB", "CD", "ABE" and
                                // the text "AB" it becomes [0, 2]. Every name must be non-null,
                                // because contains is called on it.
                                MainActivityAdapter.this.search= search.getText().toString();
                                // A null students object or null data list makes the keystroke a
                                // no-op apart from storing the text, so the content row keeps its
                                // last filtered state.
                                if (MainActivity.students != null) {
                                    if (MainActivity.students.getData() != null) {
                                        List<StudentGet> data = MainActivity.students.getData();
                                        List<StudentGet> filteredList = new ArrayList<>();
                                        List<byte[]> filteredPics = new ArrayList<>();
                                        // Rebuilt for every keystroke, so it always matches the
                                        // filtered list that is about to be bound. For example, an
                                        // entry k in the filtered list came from index
                                        // stuPositionList.get(k) in the full list.
                                        MainActivity.stuPositionList = new ArrayList<>();
                                        for (int i = 0; i < data.size(); i++) {
                                            // While MainActivity.accountLogin is null nothing
                                            // matches, so the filtered lists end up empty and the
                                            // content row is bound empty.
                                            if (null != MainActivity.accountLogin) {
                                                // Case-sensitive substring match. With an empty
                                                // field, every name matches and the full list comes
                                                // back in its original order.
                                                if (data.get(i).getName().contains(MainActivityAdapter.this.search)) {
                                                    filteredList.add(data.get(i));
                                                    filteredPics.add(MainActivity.studentsPic.get(i));
                                                    MainActivity.stuPositionList.add(i);
                                                }
                                            }
                                        }
                                        if (null != MainActivity.students) {
                                            // The filtered lists replace this adapter's lists and
                                            // only the content row is bound again, so the header's
                                            // search field stays open with its text.
                                            MainActivityAdapter.this.studentGets = filteredList;
                                            MainActivityAdapter.this.studentsPic = filteredPics;
                                            // Binds position 1 again on the same holder. Because
                                            // that holder's container already has children,
                                            // onBindViewHolder takes the rebind path at the bottom
                                            // of this method, which uses the filtered lists just
                                            // stored.
                                            notifyItemChanged(1);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }

                        });

                        // Attached on each opening of the field, next to the watcher. It runs only
                        // for IME_NULL, which is the action id reported when the enter key is
                        // pressed without a specific editor action.
                        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                if (actionId == EditorInfo.IME_NULL) {
                                    InputMethodManager inputMethodManager = (InputMethodManager) search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(search.getWindowToken(), 0);
                                    // Posting defers the rebuild until after this callback
                                    // returns. The rebuild replaces the adapter, which discards
                                    // this header and the field that raised the event.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (null != MainActivity.students) {
                                                if (null != MainActivity.students.getData()) {

                                                    List<StudentGet> filteredList = new ArrayList<>();
                                                    List<byte[]> filteredPics = new ArrayList<>();
                                                    MainActivity.stuPositionList = new ArrayList<>();
                                                    // Same filter as the watcher, except that it does
                                                    // not check MainActivity.accountLogin. Here every
                                                    // name is tested whatever the login state is.
                                                    for (int i = 0; i < MainActivity.students.getData().size(); i++) {
                                                        if (MainActivity.students.getData().get(i).getName().contains(MainActivityAdapter.this.search)) {
                                                            filteredList.add(MainActivity.students.getData().get(i));
                                                            filteredPics.add(MainActivity.studentsPic.get(i));
                                                            MainActivity.stuPositionList.add(i);
                                                        }
                                                    }
                                                    MainActivityAdapter.this.studentGets = filteredList;
                                                    MainActivityAdapter.this.studentsPic = filteredPics;
                                                    // A fresh adapter is installed with the filtered
                                                    // lists. The unqualified studentGets and studentsPic
                                                    // resolve to this adapter's fields, which were just
                                                    // replaced. The new adapter's own search text starts
                                                    // empty, and pageNumber is static, so the tab stays
                                                    // the same.
                                                    RecyclerView recyclerView = activity.findViewById(R.id.mainRecyclerView);
                                                    recyclerView.setAdapter(new MainActivityAdapter(handler, activity, studentGets, studentsPic));

                                                }
                                            }

                                        }
                                    });
                                }
                                // Returning false leaves the event unconsumed, so the field's
                                // default enter-key handling still runs.
                                return false;
                            }
                        });
                    }
                });
                //消息图片点击事件
                message.setOnClickListener(v -> {
                    Intent intent = new Intent(message.getContext(), MessageActivity.class);
                    message.getContext().startActivity(intent);
                });
                // The count is held as a string and parsed here. "0" hides the badge and "3" shows
                // it. A null count leaves the badge at its layout default, and a non-numeric
                // string makes parseInt throw NumberFormatException during the bind.
                if (null != MainActivity.newMessageCount) {
                    if (0 != Integer.parseInt(MainActivity.newMessageCount)) {
                        newMessageImage.setVisibility(View.VISIBLE);
                    } else {
                        newMessageImage.setVisibility(View.INVISIBLE);
                    }
                }
                //天气
                if (null != MainActivity.weatherTempure) {
                    tempure.setText(MainActivity.weatherTempure);
                }
                // Maps the weather description to a drawable. Each test calls equals on the
                // literal, so a null weatherType matches nothing. Any description not listed keeps
                // the image set in the layout.
                if ("多云".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w01);
                } else if ("阴".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w02);
                } else if ("小雨".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w03);
                } else if ("晴".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w13);
                } else if ("暴雪".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w04);
                } else if ("暴雨".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w05);
                } else if ("冰雹".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w06);
                } else if ("大暴雨".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w07);
                } else if ("大雾".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w08);
                } else if ("大雪".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w09);
                } else if ("大雨".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w10);
                } else if ("雷阵雨".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w11);
                } else if ("霾".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w12);
                } else if ("特大暴雨".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w14);
                } else if ("雾".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w15);
                } else if ("小雪".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w16);
                } else if ("雨夹雪".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w17);
                } else if ("阵雪".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w18);
                } else if ("阵雨".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w19);
                } else if ("中雪".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w20);
                } else if ("中雨".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w21);
                }
                // "EEEE" gives the full weekday name in the device's default locale. A new
                // formatter and a new Date are created on each bind, so the text reflects the
                // moment of binding.
                day.setText(new SimpleDateFormat("EEEE").format(new Date()));
                // Four-digit year, two-digit month and two-digit day, separated by dots. This
                // reads the clock separately from the weekday line above.
                date.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date()));

                //定位城市
                if (null != MainActivity.location) {

                    city.setText(MainActivity.location.getCity());

                }
                // Greeting and avatar are filled only after login. getData() is dereferenced
                // without a check, so a logged-in account must carry data. A null teacher name
                // gives the fallback greeting instead of the text "Hi null".
                if (null != MainActivity.accountLogin) {
                    if (MainActivity.accountLogin.getData().getTeacher_name()==null)
                    {
                        name.setText("Hi "+"未定义");
                    }else {
                        name.setText("Hi "+MainActivity.accountLogin.getData().getTeacher_name());
                    }
                    // Glide shows main8 while loading and again if the load fails. The request is
                    // tied to the activity's lifecycle.
                    Glide.with(activity)
                            .load(MainActivity.accountLogin.getData().getNick_img())
                            .placeholder(R.drawable.main8)
                            .error(R.drawable.main8)
                            .into(avatar);

                }
                /**
                 * 我孩子
                 */
                myChild.setOnClickListener(v -> {

                    // pageNumber has to be assigned before setAdapter, because the new adapter
                    // reads it while binding. The new adapter is built from
                    // MainActivity.studentGetList and MainActivity.studentsPic, so switching tab
                    // drops any search filter held in this adapter's lists and in stuPositionList.
                    pageNumber = 0;
                    // Resets the index map to the identity: with three students it becomes [0, 1,
                    // 2]. If studentGetList is null the loop's condition fails at once and the
                    // list stays empty.
                    MainActivity.stuPositionList = new ArrayList<>();
                    for (int i = 0; MainActivity.studentGetList != null && i < MainActivity.studentGetList.size(); i++) MainActivity.stuPositionList.add(i);
                    RecyclerView recyclerView = activity.findViewById(R.id.mainRecyclerView);

                    recyclerView.setAdapter(new MainActivityAdapter(handler, activity, MainActivity.studentGetList, MainActivity.studentsPic));

                });
                //测评
                report.setOnClickListener(v -> {
                    // The new adapter is given the student lists, but the report content row reads
                    // MainActivity.testReport instead, so those lists are only carried along.
                    pageNumber = 1;
                    RecyclerView recyclerView = activity.findViewById(R.id.mainRecyclerView);

                    recyclerView.setAdapter(new MainActivityAdapter(handler, activity, MainActivity.studentGetList, MainActivity.studentsPic));

                });

                //订单
                order.setOnClickListener(v -> {
                    // Same as the report tab. The order content row reads MainActivity.orderLIst.
                    pageNumber = 2;
                    RecyclerView recyclerView = activity.findViewById(R.id.mainRecyclerView);

                    recyclerView.setAdapter(new MainActivityAdapter(handler, activity, MainActivity.studentGetList, MainActivity.studentsPic));

                });
                //页标识
                ImageView childdan=child.findViewById(R.id.imageView5);
                ImageView reportdan=child.findViewById(R.id.imageView6);
                ImageView orderdan=child.findViewById(R.id.imageView7);
                // On the first-bind header, the search icon is visible only on the children tab,
                // which is the only tab whose content the filter affects.
                if (0 == pageNumber) {
                    searchImg.setVisibility(View.VISIBLE);
                    childdan.setVisibility(View.VISIBLE);
                    reportdan.setVisibility(View.INVISIBLE);
                    orderdan.setVisibility(View.INVISIBLE);
                } else if (1 == pageNumber) {
                    searchImg.setVisibility(View.INVISIBLE);
                    childdan.setVisibility(View.INVISIBLE);
                    reportdan.setVisibility(View.VISIBLE);
                    orderdan.setVisibility(View.INVISIBLE);
                } else if (2 == pageNumber) {
                    searchImg.setVisibility(View.INVISIBLE);
                    childdan.setVisibility(View.INVISIBLE);
                    reportdan.setVisibility(View.INVISIBLE);
                    orderdan.setVisibility(View.VISIBLE);
                }
                // The header is added only after every listener and value is set. This adds the
                // first and only child, which later marks the holder as already bound.
                holder.linearLayout.addView(child);

            } else {
                // Rebind path for the header. The old header is discarded and a new one is built
                // with the same lookups, so its listeners never point at views that have been
                // removed.
                holder.linearLayout.removeAllViews();
                View child = LayoutInflater.from(holder.linearLayout.getContext()).inflate(R.layout.activity_main_content, holder.linearLayout, false);
                //页签
                ConstraintLayout myChild =child.findViewById(R.id.mychildcons);
                ConstraintLayout report =child.findViewById(R.id.mainreportcons);
                ConstraintLayout order =child.findViewById(R.id.myordercons);
                //第一条
                TextView name=child.findViewById(R.id.textView);
                CircleImageView avatar=child.findViewById(R.id.imageView);
                TextView tempure=child.findViewById(R.id.textView2);
                ImageView weathertype=child.findViewById(R.id.imageView4);
                TextView day=child.findViewById(R.id.textView62);
                TextView city=child.findViewById(R.id.textView4);
                TextView date=child.findViewById(R.id.textView3);
                ImageView newMessageImage=child.findViewById(R.id.imageView47);
                ImageView message=child.findViewById(R.id.imageView2);

                EditText search=child.findViewById(R.id.editText34);
                ImageView searchImg=child.findViewById(R.id.imageView63);
                if (null != studentGets) {
                    Log.e("初始******", studentGets.size() + "*/*studentGets*/*");
                }
                if (null != studentsPic) {
                    Log.e("初始******", studentsPic.size() + "*/*studentsPic*/*");
                }
                // Unlike the first-bind header, opening the field here only attaches a watcher
                // that records the text. Filtering waits for the enter key, handled by the
                // listener attached below.
                searchImg.setOnClickListener(v -> {
                    if (search.getVisibility()==View.VISIBLE)
                    {
                        search.setVisibility(View.GONE);
                        InputMethodManager inputMethodManager = (InputMethodManager) search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(search.getWindowToken(), 0);
                    }else
                    {
                        search.setVisibility(View.VISIBLE);
                        search.requestFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager) search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(search, 0);
                        // Records the query on every change but does not rebind anything. A
                        // watcher is added each time the field is opened.
                        search.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                //搜索框输入字符时开始搜索
                                MainActivityAdapter.this.search= s.toString();
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }

                        });

                    }
                });
                // Attached once per rebuilt header, whether or not the field is open. In the
                // first-bind header it is attached only when the field is opened.
                search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId== EditorInfo.IME_NULL) {
                            InputMethodManager inputMethodManager = (InputMethodManager) search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(search.getWindowToken(), 0);
                            // Deferred for the same reason as the first-bind version: the adapter,
                            // and with it this field, is replaced inside the posted task.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null!=MainActivity.students) {
                                        if (null!=MainActivity.students.getData()) {
                                            // These log calls only trace the sizes and the query.
                                            // They have no effect on the result.
                                            Log.e("sizeb1******",  MainActivity.students.getData().size() + "*/*students*/*");
                                            List<StudentGet> filteredList = new ArrayList<>();
                                            List<byte[]> filteredPics = new ArrayList<>();
                                            MainActivity.stuPositionList = new ArrayList<>();
                                            Log.e("studentsPic******",  MainActivity.studentsPic.size() + "*/*studentsPic*/*");
                                            // Same filter and same index pairing with
                                            // MainActivity.studentsPic as before. studentsPic must
                                            // be at least as long as the student data, or get(i)
                                            // throws.
                                            for (int i = 0; i <  MainActivity.students.getData().size(); i++) {
                                                Log.e("search******",  MainActivityAdapter.this.search + "*/*search*/*");
                                                if ( MainActivity.students.getData().get(i).getName().contains( MainActivityAdapter.this.search)) {
                                                    filteredList.add( MainActivity.students.getData().get(i));
                                                    filteredPics.add( MainActivity.studentsPic.get(i));
                                                    MainActivity.stuPositionList.add(i);
                                                }

                                            }
                                            MainActivityAdapter.this.studentGets = filteredList;
                                            MainActivityAdapter.this.studentsPic = filteredPics;
                                            RecyclerView recyclerView = activity.findViewById(R.id.mainRecyclerView);
                                            // Installs a new adapter with the filtered lists.
                                            // Because of this, the next header is built by the
                                            // first-bind path again.
                                            recyclerView.setAdapter(new MainActivityAdapter(handler, activity, studentGets, studentsPic));

                                        }
                                    }

                                }
                            });
                        }
                            return false;
                    }
                });
                //消息图片点击事件
                message.setOnClickListener(v -> {
                    Intent intent = new Intent(message.getContext(), MessageActivity.class);
                    message.getContext().startActivity(intent);
                });
                // Same badge rule as the first-bind header: a parsed count of zero hides the
                // badge, and any other number shows it.
                if (null != MainActivity.newMessageCount) {
                    if (0 != Integer.parseInt(MainActivity.newMessageCount)) {
                        newMessageImage.setVisibility(View.VISIBLE);
                    } else {
                        newMessageImage.setVisibility(View.INVISIBLE);
                    }
                }
                //天气
                if (null != MainActivity.weatherTempure) {
                    tempure.setText(MainActivity.weatherTempure);
                }
                // The same description-to-drawable chain as the first-bind header. An unmatched or
                // null description leaves the layout's image.
                if ("多云".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w01);
                } else if ("阴".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w02);
                } else if ("小雨".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w03);
                } else if ("晴".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w13);
                } else if ("暴雪".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w04);
                } else if ("暴雨".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w05);
                } else if ("冰雹".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w06);
                } else if ("大暴雨".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w07);
                } else if ("大雾".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w08);
                } else if ("大雪".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w09);
                } else if ("大雨".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w10);
                } else if ("雷阵雨".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w11);
                } else if ("霾".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w12);
                } else if ("特大暴雨".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w14);
                } else if ("雾".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w15);
                } else if ("小雪".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w16);
                } else if ("雨夹雪".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w17);
                } else if ("阵雪".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w18);
                } else if ("阵雨".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w19);
                } else if ("中雪".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w20);
                } else if ("中雨".equals(MainActivity.weatherType)) {
                    weathertype.setImageResource(R.drawable.w21);
                }
                day.setText(new SimpleDateFormat("EEEE").format(new Date()));
                date.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date()));

                //定位城市
                if (null != MainActivity.location) {

                    city.setText(MainActivity.location.getCity());

                }

                // Same greeting rule: a null teacher name falls back to the placeholder name, and
                // the avatar load falls back to main8.
                if (null != MainActivity.accountLogin) {
                    if (MainActivity.accountLogin.getData().getTeacher_name()==null)
                    {
                        name.setText("Hi "+"未定义");
                    }else {
                        name.setText("Hi "+MainActivity.accountLogin.getData().getTeacher_name());
                    }
                    Glide.with(activity)
                            .load(MainActivity.accountLogin.getData().getNick_img())
                            .placeholder(R.drawable.main8)
                            .error(R.drawable.main8)
                            .into(avatar);

                }
                /**
                 * 我孩子
                 */
                myChild.setOnClickListener(v -> {

                    // Same tab handler as in the first-bind header: pageNumber is set first, then
                    // the identity index map is built, then a fresh adapter is installed.
                    pageNumber = 0;
                    MainActivity.stuPositionList = new ArrayList<>();
                    for (int i = 0; MainActivity.studentGetList != null && i < MainActivity.studentGetList.size(); i++) MainActivity.stuPositionList.add(i);
                    RecyclerView recyclerView = activity.findViewById(R.id.mainRecyclerView);

                    recyclerView.setAdapter(new MainActivityAdapter(handler, activity, MainActivity.studentGetList, MainActivity.studentsPic));

                });
                //测评
                report.setOnClickListener(v -> {
                    pageNumber = 1;
                    RecyclerView recyclerView = activity.findViewById(R.id.mainRecyclerView);

                    recyclerView.setAdapter(new MainActivityAdapter(handler, activity, MainActivity.studentGetList, MainActivity.studentsPic));

                });

                //订单
                order.setOnClickListener(v -> {
                    pageNumber = 2;
                    RecyclerView recyclerView = activity.findViewById(R.id.mainRecyclerView);

                    recyclerView.setAdapter(new MainActivityAdapter(handler, activity, MainActivity.studentGetList, MainActivity.studentsPic));

                });
                //页标识
                ImageView childdan=child.findViewById(R.id.imageView5);
                ImageView reportdan=child.findViewById(R.id.imageView6);
                ImageView orderdan=child.findViewById(R.id.imageView7);
                // The rebuilt header sets only the tab markers. The search icon's visibility is
                // not changed here and stays at its layout default.
                if (0 == pageNumber) {
                    childdan.setVisibility(View.VISIBLE);
                    reportdan.setVisibility(View.INVISIBLE);
                    orderdan.setVisibility(View.INVISIBLE);
                } else if (1 == pageNumber) {
                    childdan.setVisibility(View.INVISIBLE);
                    reportdan.setVisibility(View.VISIBLE);
                    orderdan.setVisibility(View.INVISIBLE);
                } else if (2 == pageNumber) {
                    childdan.setVisibility(View.INVISIBLE);
                    reportdan.setVisibility(View.INVISIBLE);
                    orderdan.setVisibility(View.VISIBLE);
                }
                // The rebuilt header becomes the container's only child.
                holder.linearLayout.addView(child);
            }

        }
        // Content row. On a first bind, the old tab's load-more listener is detached before the
        // chosen tab builds its own. On a rebind, each tab branch handles its listener by itself.
        if (1 == position) {

            if (holder.linearLayout.getChildCount() == 0) {
                // A new content row drops the load-more listener of the tab shown before, also when
                // this tab adds none of its own (no data or an empty list).
                RecyclerView mainList = activity.findViewById(R.id.mainRecyclerView);
                for (RecyclerView.OnScrollListener old : scrollListeners) mainList.removeOnScrollListener(old);
                scrollListeners.clear();
               // 我的孩子
                if (pageNumber == 0) {
                    // The container is already empty on a first bind. The invitation view goes in
                    // first and is swapped for the pager below if there are children to show.
                    holder.linearLayout.removeAllViews();
                    View child2 = LayoutInflater.from(holder.linearLayout.getContext()).inflate(R.layout.activity_main_content_mychild, holder.linearLayout, false);
                    //邀请
                    ImageView invation=child2.findViewById(R.id.imageView9);
                    // The invitation image opens AddAcitivity without extras.
                    invation.setOnClickListener(v -> {
                        Intent intent = new Intent(invation.getContext(), AddAcitivity.class);
                        invation.getContext().startActivity(intent);
                    });
                    holder.linearLayout.addView(child2);
                    // Load-more listeners belong to the report and order tabs. Detaching them here
                    // stops the children tab from requesting report or order pages when it is
                    // scrolled to the bottom. removeOnScrollListener does nothing for a listener
                    // that is not attached. On a first bind this runs even when studentGets is
                    // null.
                    // 在这里移除全部的OnScrollListener
                    if (scrollListeners != null) {
                        for (RecyclerView.OnScrollListener scrollListener : scrollListeners) {
                            mainList.removeOnScrollListener(scrollListener);
                        }
                    }

                    // Only a non-empty list replaces the invitation view. A null or empty
                    // studentGets leaves the invitation as the whole children tab.
                    if (studentGets != null) {
                        if (studentGets.size() > 0) {
                            holder.linearLayout.removeAllViews();
                            View viewpager = LayoutInflater.from(holder.linearLayout.getContext()).inflate(R.layout.activity_main_viewpager, holder.linearLayout, false);
                            holder.linearLayout.addView(viewpager);
                            // The lookup runs on the container, which at this point holds only the
                            // pager layout just added, so it finds that layout's pager.
                            ViewPager2 childPager = holder.linearLayout.findViewById(R.id.viewpager);
                            childPager.setPageTransformer(new CardTransformer());
                            // Keeps up to ten pages on each side of the current one alive. The
                            // rebind path uses five.
                            childPager.setOffscreenPageLimit(10);
                            // The pager receives the same two lists as this adapter, so picture k
                            // matches child k, which is the pairing kept by the search filters.
                            childPager.setAdapter(new MainViewPagerAdapter(handler, activity, studentGets, studentsPic));

                            childPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                                }

                                @Override
                                public void onPageSelected(int position) {
                                    super.onPageSelected(position);
                                    // The first card gets margins of 20 dp left and 60 dp right,
                                    // so the next card peeks in from the right; later cards get 40
                                    // dp on both sides. At density 3.0 this gives 60 px and 180
                                    // px, or 120 px on each side.
                                    if (position == 0) {
                                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childPager.getLayoutParams();
                                        layoutParams.leftMargin = dip2px(holder.itemView.getContext(), 20); // 设置左边距
                                        layoutParams.rightMargin = dip2px(holder.itemView.getContext(), 60); // 设置右边距
                                        childPager.setLayoutParams(layoutParams);
                                    } else {
                                        // 恢复 ViewPager2 的间隔
                                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childPager.getLayoutParams();
                                        layoutParams.leftMargin = dip2px(holder.itemView.getContext(), 40); // 恢复左边距
                                        layoutParams.rightMargin = dip2px(holder.itemView.getContext(), 40); // 恢复右边距
                                        childPager.setLayoutParams(layoutParams);

                                    }

                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                    super.onPageScrollStateChanged(state);
                                }
                            });

                        }
                    }


                }
                //测评
                else if (1 == pageNumber) {
                    // The empty-state layout is inflated straight into the container (attachToRoot
                    // true). It stays there when testReport, its data, or the list is missing or
                    // empty, and in that case no load-more listener is added.
                    holder.linearLayout.removeAllViews();
                    //空数据
                    LayoutInflater.from(holder.linearLayout.getContext()).inflate(R.layout.activity_main_content_empty, holder.linearLayout, true);

                    if (MainActivity.testReport != null) {

                        if (null!=MainActivity.testReport.getData()) {

                            if(MainActivity.testReport.getData().size()>0) {
                                //避免重复显示空数据视图
                                holder.linearLayout.removeAllViews();
                                View child33 = null;
                                ImageView conImg;
                                TextView conTitle;
                                TextView conTime;
                                TextView conName;
                                TextView conSchool;
                                TextView teacher;
                                TextView level;
                                TextView methods;
                                TextView statusDone;
                                TextView statusTestDo;
                                TextView statusTestDone2;
                                ConstraintLayout entry;
                                ImageView levelIcon;
                                // One card is inflated for every report in
                                // MainActivity.testReport, and all of them stay in the container.
                                // The row's height grows with the list, and the outer RecyclerView
                                // does the scrolling.
                                for (int i = 0; i < MainActivity.testReport.getData().size(); i++) {
                                    child33 = LayoutInflater.from(holder.linearLayout.getContext()).inflate(R.layout.activity_main_content_report, holder.linearLayout, false);
                                    //图片
                                    conImg = child33.findViewById(R.id.imageView10);
                                    //级别
                                    level = child33.findViewById(R.id.textView133);
                                    //教师
                                    teacher = child33.findViewById(R.id.textView132);
                                    //标题
                                    conTitle = child33.findViewById(R.id.textView9);
                                    //时间
                                    conTime = child33.findViewById(R.id.textView11);
                                    //姓名
                                    conName = child33.findViewById(R.id.textView10);
                                    //学校
                                    conSchool = child33.findViewById(R.id.textView12);
                                    //条目
                                    entry = child33.findViewById(R.id.constraintLayout27);
                                    //价格
                                    methods = child33.findViewById(R.id.textView92);

                                    statusDone = child33.findViewById(R.id.txtNoData);
                                    //测评
                                    statusTestDo = child33.findViewById(R.id.textView127);
                                    //完成
                                    statusTestDone2 = child33.findViewById(R.id.textView128);
                                    //图片
                                    levelIcon = child33.findViewById(R.id.imageView14);

                                    // i is copied into an effectively final local so the click
                                    // lambdas can capture it. The lambdas read the report again at
                                    // click time by this index.
                                    int position2 = i;
                                    String id = MainActivity.testReport.getData().get(position2).getId();
                                    // Default click handler. It is replaced below for status "0",
                                    // "1" and "2", so it is used only for any other status. It
                                    // picks type "zhuan" when heitype is "zhuan" and "pu"
                                    // otherwise.
                                    entry.setOnClickListener(v -> {
                                        Intent intent = new Intent(v.getContext(), UserTestReportDetailActivity.class);
                                        intent.putExtra("id", id);
                                        intent.putExtra("name",MainActivity.testReport.getData().get(position2).getTitle());
                                        if ("zhuan".equals(MainActivity.testReport.getData().get(position2).getHeitype())) {
                                            intent.putExtra("type", "zhuan");
                                        } else {
                                            intent.putExtra("type", "pu");
                                        }
                                        v.getContext().startActivity(intent);
                                    });
                                    Glide.with(activity)
                                            .load(MainActivity.testReport.getData().get(position2).getNick_img())
                                            .placeholder(R.drawable.mainreport0)
                                            .error(R.drawable.mainreport0)
                                            .into(conImg);

                                    //未完成
                                    if ("0".equals(MainActivity.testReport.getData().get(position2).getStatus())) {
                                        statusDone.setVisibility(View.INVISIBLE);
                                        statusTestDo.setVisibility(View.INVISIBLE);
                                        statusTestDone2.setVisibility(View.VISIBLE);
                                        entry.setOnClickListener(v -> {
                                            Toast.makeText(v.getContext(), "此评测报告尚未完成", Toast.LENGTH_SHORT).show();
                                        });
                                    } else if ("1".equals(MainActivity.testReport.getData().get(position2).getStatus())) {
                                        statusDone.setVisibility(View.INVISIBLE);
                                        statusTestDo.setVisibility(View.VISIBLE);
                                        statusTestDone2.setVisibility(View.INVISIBLE);
                                        entry.setOnClickListener(v -> {
                                            Toast.makeText(v.getContext(), "此评测报告尚未完成", Toast.LENGTH_SHORT).show();
                                        });
                                    } else if ("2".equals(MainActivity.testReport.getData().get(position2).getStatus())) {
                                        statusDone.setVisibility(View.VISIBLE);
                                        statusTestDo.setVisibility(View.INVISIBLE);
                                        statusTestDone2.setVisibility(View.INVISIBLE);
                                        int position3 = i;
                                        entry.setOnClickListener(v -> {
                                            if ("1".equals(MainActivity.testReport.getData().get(position3).getStatusz())) {
                                                Intent intent = new Intent(v.getContext(), UserTestReportDetailActivity.class);
                                                intent.putExtra("id", MainActivity.testReport.getData().get(position3).getId());
                                                intent.putExtra("position", String.valueOf(position3));
                                                intent.putExtra("type", "zhuan");
                                                intent.putExtra("name",MainActivity.testReport.getData().get(position3).getTitle());
                                                v.getContext().startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(v.getContext(), UserTestReportDetailActivity.class);
                                                intent.putExtra("id", MainActivity.testReport.getData().get(position3).getId());
                                                intent.putExtra("position", String.valueOf(position3));
                                                intent.putExtra("type", "pu");
                                                intent.putExtra("name",MainActivity.testReport.getData().get(position3).getTitle());
                                                v.getContext().startActivity(intent);
                                            }

                                        });
                                    }

                                    // Level text and icon come from heizi. A heizi outside the
                                    // five listed values leaves the layout's default text and
                                    // icon.
                                    if ("高考".equals(MainActivity.testReport.getData().get(i).getHeizi())) {
                                        level.setText("高考");
                                        levelIcon.setImageResource(R.drawable.mainreport12);
                                    } else if ("中考".equals(MainActivity.testReport.getData().get(i).getHeizi())) {
                                        level.setText("中考");
                                        levelIcon.setImageResource(R.drawable.mainreport12);
                                    } else if ("初高中".equals(MainActivity.testReport.getData().get(i).getHeizi())) {
                                        level.setText("初高中");
                                        levelIcon.setImageResource(R.drawable.mainreport8);
                                    } else if ("附中".equals(MainActivity.testReport.getData().get(i).getHeizi())) {
                                        level.setText("附中");
                                        levelIcon.setImageResource(R.drawable.mainreport12);
                                    } else if ("小学".equals(MainActivity.testReport.getData().get(i).getHeizi())) {
                                        level.setText("小学");
                                        levelIcon.setImageResource(R.drawable.mainreport8);
                                    }
                                    //首先判定是否为专家
                                    //普通的话定义是老师
                                    if ("zhuan".equals(MainActivity.testReport.getData().get(i).getHeitype())) {
                                        levelIcon.setImageResource(R.drawable.mainreport7);
                                        teacher.setText("专家: " + MainActivity.testReport.getData().get(i).getTeacher());
                                    } else {
                                        teacher.setText("教师: " + MainActivity.testReport.getData().get(i).getTeacher());
                                    }
                                    methods.setText(MainActivity.testReport.getData().get(i).getMoney());
                                    conTitle.setText(MainActivity.testReport.getData().get(i).getTitle());
                                    conTime.setText("时间: " + MainActivity.testReport.getData().get(i).getTime());
                                    conSchool.setText("学校: " + MainActivity.testReport.getData().get(i).getSchool());

                                    // TextUtils.isEmpty is true for null and for "", so either one
                                    // shows the anonymous label.
                                    String names =MainActivity.testReport.getData().get(i).getName();
                                    if (TextUtils.isEmpty(names))
                                    {
                                        names="匿名学员";
                                    }
                                    conName.setText("姓名: " + names);
                                    // Cards are added in list order, below any cards added earlier
                                    // in this loop.
                                    holder.linearLayout.addView(child33);
                                }
                                // Load-more for reports. When scrolling goes idle, the next page
                                // is requested only if three conditions all hold: the list cannot
                                // scroll further down, MainActivity.endReport is false, and the
                                // last movement was downward. reportPage is incremented before the
                                // request, so it already holds the requested page number.
                                // MainActivity.accountLogin must be set when this fires.
                                loadMoreListener = new RecyclerView.OnScrollListener() {

                                    // dy is positive when the content moves toward the end of the
                                    // list. The flag keeps the direction of the latest delta until
                                    // the scroll settles.
                                    @Override
                                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                        super.onScrolled(recyclerView, dx, dy);
                                        isSlidingUpward = dy > 0;
                                    }

                                    @Override
                                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                                        super.onScrollStateChanged(recyclerView, newState);

                                        // Checked only once the scroll has settled.
                                        // canScrollVertically(1) is false when the list cannot
                                        // move further toward its end, which means its bottom is
                                        // showing.
                                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                            //避免出现多次到底异常
                                            if (!recyclerView.canScrollVertically(1) && !MainActivity.endReport && isSlidingUpward) {
                                                reportPage++;
                                                android.util.Log.d("Constraints", "getPage " + reportPage);
                                                //请求下一页
                                                try {
                                                    MainActivity.getHttpsByte.getTestReport(0, MainActivity.accountLogin.getData().getId(), String.valueOf(reportPage), handler, activity);
                                                } catch (NoSuchAlgorithmException e) {
                                                    e.printStackTrace();
                                                }


                                            }
                                        }
                                    }
                                };
                                // Removes every listener this class has registered and then stores
                                // just this one. After these lines scrollListeners holds a single
                                // entry, the listener that is attached next.
                                for (RecyclerView.OnScrollListener old : scrollListeners) mainList.removeOnScrollListener(old);
                                scrollListeners.clear();
                                 // 保存当前的OnScrollListener实例对象
                                scrollListeners.add(loadMoreListener);
                                mainList.addOnScrollListener(loadMoreListener);

                            }

                        }
                    }
                }
                //订单
                else if (2 == pageNumber) {
                    // Starts from the empty-state layout, as the report branch does. It is
                    // replaced only when the order list has entries.
                    holder.linearLayout.removeAllViews();
                    //空数据
                    LayoutInflater.from(holder.linearLayout.getContext()).inflate(R.layout.activity_main_content_empty, holder.linearLayout, true);

                    if (MainActivity.orderLIst != null) {
                        if (null != MainActivity.orderLIst) {

                            // getData() is dereferenced here without a null check, so it must be
                            // non-null whenever orderLIst is set.
                            if (MainActivity.orderLIst.getData().size() != 0) {
                                //避免重复显示空数据视图
                                holder.linearLayout.removeAllViews();
                                View child33 = null;
                                ImageView conImg;
                                TextView conTitle;
                                TextView conTime;
                                TextView conName;
                                TextView conSchool;
                                TextView teacher;
                                TextView methods;
                                ImageView levelIcon;
                                TextView conTo2;
                                TextView conTo1;
                                TextView conTo4;
                                TextView levelText;
                                // One card is inflated for every order, and all of them stay in
                                // the container, as with the report cards.
                                for (int i = 0; i < MainActivity.orderLIst.getData().size(); i++) {
                                    child33 = LayoutInflater.from(holder.linearLayout.getContext()).inflate(R.layout.activity_main_content_order, holder.linearLayout, false);


                                    // The textView21 view is hidden in statuses "0", "1" and "2".
                                    // For any other status it keeps its layout default.
                                    conTo2 = child33.findViewById(R.id.textView21);
                                    //去评测或者开始评测
                                    conTo1 = child33.findViewById(R.id.textView20);
                                    //支付状态
                                    conTo4 = child33.findViewById(R.id.textView19);
                                    //图片
                                    conImg = child33.findViewById(R.id.imageView10);
                                    //标题
                                    conTitle = child33.findViewById(R.id.textView9);
                                    //姓名
                                    conName = child33.findViewById(R.id.textView10);

                                    //时间
                                    conTime = child33.findViewById(R.id.textView11);
                                    //教师
                                    teacher = child33.findViewById(R.id.textView18);
                                    //学校
                                    conSchool = child33.findViewById(R.id.textView12);
                                    //方式名称
                                    methods = child33.findViewById(R.id.textView38);
                                    //图片
                                    levelIcon = child33.findViewById(R.id.imageView44);
                                    //区分小学，初高中，附中，中考，高考
                                    levelText = child33.findViewById(R.id.textView134);

                                    //方式价格
                                    methods.setText(MainActivity.orderLIst.getData().get(i).getMoneyon());
                                    // Shows the student's avatar, with mainreport0 as the
                                    // placeholder and as the error image.
                                    Glide.with(activity)
                                            .load(MainActivity.orderLIst.getData().get(i).getStudentNickImg())
                                            .placeholder(R.drawable.mainreport0)
                                            .error(R.drawable.mainreport0)
                                            .into(conImg);


                                    String names = MainActivity.orderLIst.getData().get(i).getStudentName();
                                    if (TextUtils.isEmpty(names)) {
                                        names = "匿名学员";
                                    }
                                    //姓名
                                    conName.setText("姓名: " + names);
                                    //标题
                                    conTitle.setText(MainActivity.orderLIst.getData().get(i).getTitle());
                                    //时间
                                    conTime.setText("时间: " + MainActivity.orderLIst.getData().get(i).getCreateTime());
                                    //教师
                                    teacher.setText("教师: " + MainActivity.orderLIst.getData().get(i).getTeacher());
                                    //学校
                                    conSchool.setText("学校: " + MainActivity.orderLIst.getData().get(i).getSchool());

                                    // The level text comes from heizi. The icon is zhuan when
                                    // statusz is "1", and otherwise mainreport10 for 小学 and 初高中
                                    // and mainreport13 for the other three levels. For example, 附中
                                    // with statusz "0" shows mainreport13.
                                    if ("小学".equals(MainActivity.orderLIst.getData().get(i).getHeizi())) {
                                        levelText.setText("小学");

                                        if ("1".equals(MainActivity.orderLIst.getData().get(i).getStatusz())) {
                                            levelIcon.setImageResource(R.drawable.zhuan);
                                        } else {
                                            levelIcon.setImageResource(R.drawable.mainreport10);
                                        }
                                    } else if ("初高中".equals(MainActivity.orderLIst.getData().get(i).getHeizi())) {
                                        levelText.setText("初高中");
                                        if ("1".equals(MainActivity.orderLIst.getData().get(i).getStatusz())) {
                                            levelIcon.setImageResource(R.drawable.zhuan);
                                        } else {
                                            levelIcon.setImageResource(R.drawable.mainreport10);
                                        }
                                    } else if ("附中".equals(MainActivity.orderLIst.getData().get(i).getHeizi())) {
                                        levelText.setText("附中");
                                        if ("1".equals(MainActivity.orderLIst.getData().get(i).getStatusz())) {
                                            levelIcon.setImageResource(R.drawable.zhuan);
                                        } else {
                                            levelIcon.setImageResource(R.drawable.mainreport13);
                                        }
                                    } else if ("中考".equals(MainActivity.orderLIst.getData().get(i).getHeizi())) {
                                        levelText.setText("中考");
                                        if ("1".equals(MainActivity.orderLIst.getData().get(i).getStatusz())) {
                                            levelIcon.setImageResource(R.drawable.zhuan);
                                        } else {
                                            levelIcon.setImageResource(R.drawable.mainreport13);
                                        }
                                    } else if ("高考".equals(MainActivity.orderLIst.getData().get(i).getHeizi())) {
                                        levelText.setText("高考");
                                        if ("1".equals(MainActivity.orderLIst.getData().get(i).getStatusz())) {
                                            levelIcon.setImageResource(R.drawable.zhuan);
                                        } else {
                                            levelIcon.setImageResource(R.drawable.mainreport13);
                                        }
                                    }


                                    // Status "0" starts as a grey "waiting for payment" label. It
                                    // becomes a tappable pay button only when the account's
                                    // admin_id is non-null and the order's payuser is "2".
                                    // MainActivity.accountLogin and its data must be non-null
                                    // here.
                                    if ("0".equals(MainActivity.orderLIst.getData().get(i).getStatus())) {
                                        conTo2.setVisibility(View.INVISIBLE);
                                        conTo1.setVisibility(View.INVISIBLE);
                                        conTo4.setVisibility(View.VISIBLE);


                                        conTo4.setText("等待支付");
                                        conTo4.setTextColor(conTo4.getContext().getColor(R.color.gray));
                                        conTo4.setBackgroundDrawable(conTo4.getContext().getResources().getDrawable(R.drawable.semiround_light));
                                        if (null != MainActivity.accountLogin.getData().getAdmin_id()) {
                                            if ("2".equals(MainActivity.orderLIst.getData().get(i).getPayuser())) {
                                                conTo2.setVisibility(View.INVISIBLE);
                                                conTo1.setVisibility(View.INVISIBLE);
                                                conTo4.setVisibility(View.VISIBLE);


                                                conTo4.setText("去支付");
                                                conTo4.setTextColor(conTo4.getContext().getColor(R.color.gray_300));
                                                conTo4.setBackgroundDrawable(conTo4.getContext().getResources().getDrawable(R.drawable.semiround));
                                                int position1 = i;
                                                conTo4.setOnClickListener(v -> {
                                                    // The amount is built from the moneyon string, so
                                                    // "99.00" becomes 99.00. A string that is not a
                                                    // decimal number makes the BigDecimal constructor
                                                    // throw NumberFormatException on tap. The card's
                                                    // index is sent with the request.
                                                    MainActivity.getHttpsByte.getRewardPrePay(MainActivity.accountLogin.getData().getId(), new BigDecimal(MainActivity.orderLIst.getData().get(position1).getMoneyon()), position1, handler, activity);

                                                });
                                            }
                                        }
                                    } else if ("1".equals(MainActivity.orderLIst.getData().get(i).getStatus())) {
                                        conTo2.setVisibility(View.INVISIBLE);
                                        conTo1.setVisibility(View.VISIBLE);
                                        conTo4.setVisibility(View.VISIBLE);

                                        conTo4.setText("已支付");
                                        conTo4.setTextColor(conTo4.getContext().getColor(R.color.gray));
                                        conTo4.setBackgroundDrawable(conTo4.getContext().getResources().getDrawable(R.drawable.semiround_light));


                                        conTo1.setText("开始评测");
                                        int position1 = i;
                                        // Sets the static MainActivity.expert flag from statusz
                                        // before asking for the video list of the order's exam.
                                        // Each tap overwrites the flag.
                                        conTo1.setOnClickListener(v -> {
                                            //开始评测
                                            android.util.Log.d("ContentValues", "c_exam_id: " + MainActivity.orderLIst.getData().get(position1).getC_exam_id());

                                            //专家（1）还是非专家（0）
                                            if ("1".equals(MainActivity.orderLIst.getData().get(position1).getStatusz())) {
                                                MainActivity.expert = true;
                                            } else {
                                                MainActivity.expert = false;
                                            }
                                            MainActivity.getHttpsByte.getVideoList(MainActivity.orderLIst.getData().get(position1).getC_exam_id(), MainActivity.accountLogin.getData().getId(), position1, handler, activity);


                                        });
                                        //已评完
                                    } else if ("2".equals(MainActivity.orderLIst.getData().get(i).getStatus())) {
                                        conTo2.setVisibility(View.INVISIBLE);
                                        conTo4.setVisibility(View.VISIBLE);


                                        conTo4.setText("已支付");
                                        conTo4.setTextColor(conTo4.getContext().getColor(R.color.gray));
                                        conTo4.setBackgroundDrawable(conTo4.getContext().getResources().getDrawable(R.drawable.semiround_light));

                                        conTo1.setText("查看报告");
                                        conTo1.setVisibility(View.VISIBLE);
                                        int position1 = i;
                                        //点击查看报告详情


                                        conTo1.setOnClickListener(v -> {


                                            Intent intent = new Intent(v.getContext(), UserTestReportDetailActivity.class);
                                            intent.putExtra("id", MainActivity.orderLIst.getData().get(position1).getId());
                                            intent.putExtra("name",MainActivity.orderLIst.getData().get(position1).getTitle());
                                            if ("1".equals(MainActivity.orderLIst.getData().get(position1).getStatusz())) {
                                                intent.putExtra("type", "zhuan");
                                            } else {
                                                intent.putExtra("type", "pu");
                                            }
                                            v.getContext().startActivity(intent);


                                        });
                                    } else {
                                        conTo1.setVisibility(View.VISIBLE);
                                        conTo1.setText("评测中");
                                        conTo1.setTextColor(conTo1.getContext().getColor(R.color.gray));
                                        conTo1.setBackgroundDrawable(conTo1.getContext().getResources().getDrawable(R.drawable.semiround_light));

                                        conTo4.setVisibility(View.VISIBLE);
                                        conTo4.setText("已支付");
                                        conTo4.setTextColor(conTo4.getContext().getColor(R.color.gray));
                                        conTo4.setBackgroundDrawable(conTo4.getContext().getResources().getDrawable(R.drawable.semiround_light));

                                    }
                                    // Applied after the status branches, so a startzhi of "0"
                                    // hides textView20 whatever the status set. equals is called
                                    // on the value, so startzhi must be non-null for every order.
                                    if (MainActivity.orderLIst.getData().get(i).getStartzhi().equals("0")) {
                                        conTo1.setVisibility(View.INVISIBLE);

                                    }
                                    holder.linearLayout.addView(child33);
                                }
                                // Load-more for orders, with the same conditions as for reports
                                // but using MainActivity.endOrder and orderPage.
                                loadMoreListener = new RecyclerView.OnScrollListener() {

                                    @Override
                                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                        super.onScrolled(recyclerView, dx, dy);
                                        isSlidingUpward = dy > 0;
                                    }

                                    @Override
                                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                                        super.onScrollStateChanged(recyclerView, newState);

                                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                            //避免出现多次到底异常
                                            if (!recyclerView.canScrollVertically(1) && !MainActivity.endOrder && isSlidingUpward) {
                                                orderPage++;
                                                try {
                                                    MainActivity.getHttpsByte.getOrderList(0, MainActivity.accountLogin.getData().getId(), String.valueOf(orderPage), handler, activity);
                                                } catch (NoSuchAlgorithmException e) {
                                                    e.printStackTrace();
                                                }


                                            }
                                        }
                                    }
                                };
                                // Same replacement as in the report branch: after these lines only
                                // this order listener is registered by the class.
                                for (RecyclerView.OnScrollListener old : scrollListeners) mainList.removeOnScrollListener(old);
                                scrollListeners.clear();
                                // 保存当前的OnScrollListener实例对象
                                scrollListeners.add(loadMoreListener);
                                mainList.addOnScrollListener(loadMoreListener);

                            }

                        }
                    }
                }
            } else {
                // Rebind path, reached on the same holder, for example after notifyItemChanged(1)
                // from the live search. No listeners are detached up front here; each tab branch
                // handles its own.
                if (pageNumber == 0) {
                    if (studentGets != null) {
                        // The pager is rebuilt with the current, possibly filtered, lists. Here it
                        // keeps five offscreen pages on each side.
                        if (studentGets.size() > 0) {
                            holder.linearLayout.removeAllViews();
                            View viewpager = LayoutInflater.from(holder.linearLayout.getContext()).inflate(R.layout.activity_main_viewpager, holder.linearLayout, false);
                            holder.linearLayout.addView(viewpager);
                            ViewPager2 childPager = holder.linearLayout.findViewById(R.id.viewpager);
                            childPager.setPageTransformer(new CardTransformer());
                            childPager.setOffscreenPageLimit(5);
                            childPager.setAdapter(new MainViewPagerAdapter(handler, activity, studentGets, studentsPic));
                            childPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                                }

                                @Override
                                public void onPageSelected(int position) {
                                    super.onPageSelected(position);
                                    if (position == 0) {
                                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childPager.getLayoutParams();
                                        layoutParams.leftMargin = dip2px(holder.itemView.getContext(), 20); // 设置左边距
                                        layoutParams.rightMargin = dip2px(holder.itemView.getContext(), 60); // 设置右边距
                                        childPager.setLayoutParams(layoutParams);
                                    } else {
                                        // 恢复 ViewPager2 的间隔
                                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childPager.getLayoutParams();
                                        layoutParams.leftMargin = dip2px(holder.itemView.getContext(), 40); // 恢复左边距
                                        layoutParams.rightMargin =dip2px(holder.itemView.getContext(), 40); // 恢复右边距
                                        childPager.setLayoutParams(layoutParams);


                                    }

                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                    super.onPageScrollStateChanged(state);
                                }
                            });


                        } else if (studentGets.size() == 0) {
                            //邀请
                            holder.linearLayout.removeAllViews();
                            View child2 = LayoutInflater.from(holder.linearLayout.getContext()).inflate(R.layout.activity_main_content_mychild, holder.linearLayout, false);

                            //邀请
                            ImageView invation=child2.findViewById(R.id.imageView9);
                            invation.setOnClickListener(v -> {
                                Intent intent = new Intent(invation.getContext(), AddAcitivity.class);
                               invation.getContext().startActivity(intent);
                            });
                            holder.linearLayout.addView(child2);

                        }
                        // The report and order listeners are detached when studentGets is
                        // non-null. Here the static list is not cleared, so the detached listeners
                        // stay recorded in it until the next report or order bind clears it.
                        RecyclerView mainList = activity.findViewById(R.id.mainRecyclerView);
                        // 移除已注册的全部 OnScrollListener
                        if (scrollListeners != null) {
                            for (RecyclerView.OnScrollListener scrollListener : scrollListeners) {
                                mainList.removeOnScrollListener(scrollListener);
                            }
                        }
                    }

                }
                //评测
                else if (1 == pageNumber) {

                    //同时删除空状态
                    holder.linearLayout.removeAllViews();
                    if (MainActivity.testReport != null) {
                        if (null != MainActivity.testReport.getData()) {

                            // An empty report list shows the empty-state view and does not attach
                            // a load-more listener.
                            if (MainActivity.testReport.getData().size() == 0) {
                                //空数据
                                holder.linearLayout.removeAllViews();
                                LayoutInflater.from(holder.linearLayout.getContext()).inflate(R.layout.activity_main_content_empty, holder.linearLayout, true);
                            }
                            else {
                                View child33 = null;
                                ImageView conImg;
                                TextView conTitle;
                                TextView conTime;
                                TextView conName;
                                TextView conSchool;
                                TextView teacher;
                                TextView level;
                                TextView methods;
                                TextView statusDone;
                                TextView statusTestDo;
                                TextView statusTestDone2;
                                ConstraintLayout entry;
                                ImageView levelIcon;
                                for (int i = 0; i < MainActivity.testReport.getData().size(); i++) {
                                    child33 = LayoutInflater.from(holder.linearLayout.getContext()).inflate(R.layout.activity_main_content_report, holder.linearLayout, false);
                                    //图片
                                    conImg = child33.findViewById(R.id.imageView10);
                                    //级别
                                    level = child33.findViewById(R.id.textView133);
                                    //教师
                                    teacher = child33.findViewById(R.id.textView132);
                                    //标题
                                    conTitle = child33.findViewById(R.id.textView9);
                                    //时间
                                    conTime = child33.findViewById(R.id.textView11);
                                    //姓名
                                    conName = child33.findViewById(R.id.textView10);
                                    //学校
                                    conSchool = child33.findViewById(R.id.textView12);
                                    //图片
                                    levelIcon = child33.findViewById(R.id.imageView14);
                                    //条目
                                    entry = child33.findViewById(R.id.constraintLayout27);
                                    //价格
                                    methods = child33.findViewById(R.id.textView92);

                                    statusDone = child33.findViewById(R.id.txtNoData);
                                    //测评
                                    statusTestDo = child33.findViewById(R.id.textView127);
                                    //完成
                                    statusTestDone2 = child33.findViewById(R.id.textView128);
                                    int position2 = i;
                                    String id = MainActivity.testReport.getData().get(position2).getId();
                                    // Default click handler for this path. The type here is chosen
                                    // by statusz "1" rather than by heitype; status "0", "1" and
                                    // "2" replace the handler below.
                                    entry.setOnClickListener(v -> {
                                        Intent intent = new Intent(v.getContext(), UserTestReportDetailActivity.class);
                                        intent.putExtra("id", id);
                                        intent.putExtra("name",MainActivity.testReport.getData().get(position2).getTitle());
                                        if ("1".equals(MainActivity.testReport.getData().get(position2).getStatusz())) {
                                            intent.putExtra("type", "zhuan");
                                        } else {
                                            intent.putExtra("type", "pu");
                                        }
                                        v.getContext().startActivity(intent);
                                    });


                                    Glide.with(activity)
                                            .load(MainActivity.testReport.getData().get(position2).getNick_img())
                                            .placeholder(R.drawable.mainreport0)
                                            .error(R.drawable.mainreport0)
                                            .into(conImg);
                                    //未完成
                                    if ("0".equals(MainActivity.testReport.getData().get(position2).getStatus())) {
                                        statusDone.setVisibility(View.INVISIBLE);
                                        statusTestDo.setVisibility(View.INVISIBLE);
                                        statusTestDone2.setVisibility(View.VISIBLE);
                                        entry.setOnClickListener(v -> {
                                            Toast.makeText(v.getContext(), "此评测报告尚未完成", Toast.LENGTH_SHORT).show();
                                        });
                                    } else if ("1".equals(MainActivity.testReport.getData().get(position2).getStatus())) {
                                        statusDone.setVisibility(View.INVISIBLE);
                                        statusTestDo.setVisibility(View.VISIBLE);
                                        statusTestDone2.setVisibility(View.INVISIBLE);
                                        entry.setOnClickListener(v -> {
                                            Toast.makeText(v.getContext(), "此评测报告尚未完成", Toast.LENGTH_SHORT).show();
                                        });
                                    } else if ("2".equals(MainActivity.testReport.getData().get(position2).getStatus())) {
                                        statusDone.setVisibility(View.VISIBLE);
                                        statusTestDo.setVisibility(View.INVISIBLE);
                                        statusTestDone2.setVisibility(View.INVISIBLE);
                                        int position3 = i;
                                        entry.setOnClickListener(v -> {
                                            if ("1".equals(MainActivity.testReport.getData().get(position3).getStatusz())) {
                                                Intent intent = new Intent(v.getContext(), UserTestReportDetailActivity.class);
                                                intent.putExtra("id", MainActivity.testReport.getData().get(position3).getId());
                                                intent.putExtra("position", String.valueOf(position3));
                                                intent.putExtra("type", "zhuan");
                                                intent.putExtra("name",MainActivity.testReport.getData().get(position3).getTitle());
                                                v.getContext().startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(v.getContext(), UserTestReportDetailActivity.class);
                                                intent.putExtra("id", MainActivity.testReport.getData().get(position3).getId());
                                                intent.putExtra("position", String.valueOf(position3));
                                                intent.putExtra("type", "pu");
                                                intent.putExtra("name",MainActivity.testReport.getData().get(position3).getTitle());
                                                v.getContext().startActivity(intent);
                                            }

                                        });
                                    }

                                    // Same level mapping as the first-bind cards, with the expert
                                    // icon applied afterwards so it wins for "zhuan" reports.
                                    if ("高考".equals(MainActivity.testReport.getData().get(i).getHeizi())) {
                                        level.setText("高考");
                                        levelIcon.setImageResource(R.drawable.mainreport12);
                                    } else if ("中考".equals(MainActivity.testReport.getData().get(i).getHeizi())) {
                                        level.setText("中考");
                                        levelIcon.setImageResource(R.drawable.mainreport12);
                                    } else if ("初高中".equals(MainActivity.testReport.getData().get(i).getHeizi())) {
                                        level.setText("初高中");
                                        levelIcon.setImageResource(R.drawable.mainreport8);
                                    } else if ("附中".equals(MainActivity.testReport.getData().get(i).getHeizi())) {
                                        level.setText("附中");
                                        levelIcon.setImageResource(R.drawable.mainreport12);
                                    } else if ("小学".equals(MainActivity.testReport.getData().get(i).getHeizi())) {
                                        level.setText("小学");
                                        levelIcon.setImageResource(R.drawable.mainreport8);
                                    }
                                    //首先判定是否为专家
                                    //普通的话定义是老师
                                    if ("zhuan".equals(MainActivity.testReport.getData().get(i).getHeitype())) {
                                        levelIcon.setImageResource(R.drawable.mainreport7);
                                        teacher.setText("专家: " + MainActivity.testReport.getData().get(i).getTeacher());
                                    } else {
                                        teacher.setText("教师: " + MainActivity.testReport.getData().get(i).getTeacher());
                                    }
                                    methods.setText(MainActivity.testReport.getData().get(i).getMoney());
                                    conTitle.setText(MainActivity.testReport.getData().get(i).getTitle());
                                    conTime.setText("时间: " + MainActivity.testReport.getData().get(i).getTime());
                                    conSchool.setText("学校: " + MainActivity.testReport.getData().get(i).getSchool());
                                    String names =MainActivity.testReport.getData().get(i).getName();
                                    if (TextUtils.isEmpty(names))
                                    {
                                        names="匿名学员";
                                    }
                                    conName.setText("姓名: " + names);

                                    holder.linearLayout.addView(child33);

                                }
                                // The main list is looked up again because this path did not look
                                // it up at the top of the position-1 branch.
                                RecyclerView mainList = activity.findViewById(R.id.mainRecyclerView);
                                loadMoreListener = new RecyclerView.OnScrollListener() {

                                    @Override
                                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                        super.onScrolled(recyclerView, dx, dy);
                                        isSlidingUpward = dy > 0;
                                    }

                                    @Override
                                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                                        super.onScrollStateChanged(recyclerView, newState);

                                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                            //避免出现多次到底异常
                                            if (!recyclerView.canScrollVertically(1) && !MainActivity.endReport && isSlidingUpward) {
                                                reportPage++;
                                                android.util.Log.d("Constraints", "getPage " + reportPage);
                                                //请求下一页
                                                try {
                                                    MainActivity.getHttpsByte.getTestReport(0, MainActivity.accountLogin.getData().getId(), String.valueOf(reportPage), handler, activity);
                                                } catch (NoSuchAlgorithmException e) {
                                                    e.printStackTrace();
                                                }


                                            }
                                        }
                                    }
                                };
                                // Detaches and forgets earlier listeners before registering this
                                // one, so a rebind does not leave a second report listener
                                // attached.
                                for (RecyclerView.OnScrollListener old : scrollListeners) mainList.removeOnScrollListener(old);
                                scrollListeners.clear();
                                // 保存当前的OnScrollListener实例对象
                                scrollListeners.add(loadMoreListener);
                                mainList.addOnScrollListener(loadMoreListener);

                            }
                        }
                    }
                }
                //订单
                else if (2 == pageNumber) {


                    // The container is not cleared up front here. A null orderLIst leaves whatever
                    // the row showed before, and an empty list swaps in the empty-state view in
                    // the else branch below.
                    if (MainActivity.orderLIst != null) {
                        if (null != MainActivity.orderLIst) {

                            if (MainActivity.orderLIst.getData().size() != 0) {
                                //避免重复显示空数据视图

                               holder.linearLayout.removeAllViews();
                                View child33 = null;
                                ImageView conImg;
                                TextView conTitle;
                                TextView conTime;
                                TextView conName;
                                TextView conSchool;
                                TextView teacher;
                                TextView methods;
                                ImageView levelIcon;
                                TextView conTo2;
                                TextView conTo1;
                                TextView conTo4;
                                TextView levelText;
                                for (int i = 0; i < MainActivity.orderLIst.getData().size(); i++) {
                                    child33 = LayoutInflater.from(holder.linearLayout.getContext()).inflate(R.layout.activity_main_content_order, holder.linearLayout, false);


                                    conTo2 = child33.findViewById(R.id.textView21);
                                    //去评测或者开始评测
                                    conTo1 = child33.findViewById(R.id.textView20);
                                    //支付状态
                                    conTo4 = child33.findViewById(R.id.textView19);
                                    //图片
                                    conImg = child33.findViewById(R.id.imageView10);
                                    //标题
                                    conTitle = child33.findViewById(R.id.textView9);
                                    //名字
                                    conName = child33.findViewById(R.id.textView10);
                                    //时间
                                    conTime = child33.findViewById(R.id.textView11);
                                    //教师
                                    teacher = child33.findViewById(R.id.textView18);

                                    //学校
                                    conSchool = child33.findViewById(R.id.textView12);

                                    //方式名称
                                    methods = child33.findViewById(R.id.textView38);
                                    //图片
                                    levelIcon = child33.findViewById(R.id.imageView44);
                                    //区分小学，初高中，附中，中考，高考
                                    levelText = child33.findViewById(R.id.textView134);

                                    //方式价格
                                    methods.setText(MainActivity.orderLIst.getData().get(i).getMoneyon());
                                    // Same avatar load and fallback as the first-bind order cards.
                                    Glide.with(activity)
                                            .load(MainActivity.orderLIst.getData().get(i).getStudentNickImg())
                                            .placeholder(R.drawable.mainreport0)
                                            .error(R.drawable.mainreport0)
                                            .into(conImg);

                                    //标题
                                    conTitle.setText(MainActivity.orderLIst.getData().get(i).getTitle());
                                    String names = MainActivity.orderLIst.getData().get(i).getStudentName();
                                    if (TextUtils.isEmpty(names)) {
                                        names = "匿名学员";
                                    }
                                    //姓名
                                    conName.setText("姓名: " + names);

                                    //时间
                                    conTime.setText("时间: " + MainActivity.orderLIst.getData().get(i).getCreateTime());
                                    //教师
                                    teacher.setText("教师: " + MainActivity.orderLIst.getData().get(i).getTeacher());
                                    //学校
                                    conSchool.setText("学校: " + MainActivity.orderLIst.getData().get(i).getSchool());

                                    // Same level text and icon rule as the first-bind order cards:
                                    // zhuan when statusz is "1", otherwise a level-specific icon.
                                    if ("小学".equals(MainActivity.orderLIst.getData().get(i).getHeizi())) {
                                        levelText.setText("小学");

                                        if ("1".equals(MainActivity.orderLIst.getData().get(i).getStatusz())) {
                                            levelIcon.setImageResource(R.drawable.zhuan);
                                        } else {
                                            levelIcon.setImageResource(R.drawable.mainreport10);
                                        }
                                    } else if ("初高中".equals(MainActivity.orderLIst.getData().get(i).getHeizi())) {
                                        levelText.setText("初高中");
                                        if ("1".equals(MainActivity.orderLIst.getData().get(i).getStatusz())) {
                                            levelIcon.setImageResource(R.drawable.zhuan);
                                        } else {
                                            levelIcon.setImageResource(R.drawable.mainreport10);
                                        }
                                    } else if ("附中".equals(MainActivity.orderLIst.getData().get(i).getHeizi())) {
                                        levelText.setText("附中");
                                        if ("1".equals(MainActivity.orderLIst.getData().get(i).getStatusz())) {
                                            levelIcon.setImageResource(R.drawable.zhuan);
                                        } else {
                                            levelIcon.setImageResource(R.drawable.mainreport13);
                                        }
                                    } else if ("中考".equals(MainActivity.orderLIst.getData().get(i).getHeizi())) {
                                        levelText.setText("中考");
                                        if ("1".equals(MainActivity.orderLIst.getData().get(i).getStatusz())) {
                                            levelIcon.setImageResource(R.drawable.zhuan);
                                        } else {
                                            levelIcon.setImageResource(R.drawable.mainreport13);
                                        }
                                    } else if ("高考".equals(MainActivity.orderLIst.getData().get(i).getHeizi())) {
                                        levelText.setText("高考");
                                        if ("1".equals(MainActivity.orderLIst.getData().get(i).getStatusz())) {
                                            levelIcon.setImageResource(R.drawable.zhuan);
                                        } else {
                                            levelIcon.setImageResource(R.drawable.mainreport13);
                                        }
                                    }


                                    // Same payment-state rules as the first-bind order cards,
                                    // including the pay button shown only for a non-null admin_id
                                    // together with payuser "2".
                                    if ("0".equals(MainActivity.orderLIst.getData().get(i).getStatus())) {
                                        conTo2.setVisibility(View.INVISIBLE);
                                        conTo1.setVisibility(View.INVISIBLE);
                                        conTo4.setVisibility(View.VISIBLE);


                                        conTo4.setText("等待支付");
                                        conTo4.setTextColor(conTo4.getContext().getColor(R.color.gray));
                                        conTo4.setBackgroundDrawable(conTo4.getContext().getResources().getDrawable(R.drawable.semiround_light));
                                        if (null != MainActivity.accountLogin.getData().getAdmin_id()) {
                                            if ("2".equals(MainActivity.orderLIst.getData().get(i).getPayuser())) {
                                                conTo2.setVisibility(View.INVISIBLE);
                                                conTo1.setVisibility(View.INVISIBLE);
                                                conTo4.setVisibility(View.VISIBLE);


                                                conTo4.setText("去支付");
                                                conTo4.setTextColor(conTo4.getContext().getColor(R.color.gray_300));
                                                conTo4.setBackgroundDrawable(conTo4.getContext().getResources().getDrawable(R.drawable.semiround));
                                                int position1 = i;
                                                conTo4.setOnClickListener(v -> {
                                                    MainActivity.getHttpsByte.getRewardPrePay(MainActivity.accountLogin.getData().getId(), new BigDecimal(MainActivity.orderLIst.getData().get(position1).getMoneyon()), position1, handler, activity);

                                                });
                                            }
                                        }
                                    } else if ("1".equals(MainActivity.orderLIst.getData().get(i).getStatus())) {
                                        conTo2.setVisibility(View.INVISIBLE);
                                        conTo1.setVisibility(View.VISIBLE);
                                        conTo4.setVisibility(View.VISIBLE);

                                        conTo4.setText("已支付");
                                        conTo4.setTextColor(conTo4.getContext().getColor(R.color.gray));
                                        conTo4.setBackgroundDrawable(conTo4.getContext().getResources().getDrawable(R.drawable.semiround_light));


                                        conTo1.setText("开始评测");
                                        int position1 = i;
                                        conTo1.setOnClickListener(v -> {
                                            //开始评测
                                            android.util.Log.d("ContentValues", "c_exam_id: " + MainActivity.orderLIst.getData().get(position1).getC_exam_id());

                                            //专家（1）还是非专家（0）
                                            if ("1".equals(MainActivity.orderLIst.getData().get(position1).getStatusz())) {
                                                MainActivity.expert = true;
                                            } else {
                                                MainActivity.expert = false;
                                            }
                                            MainActivity.getHttpsByte.getVideoList(MainActivity.orderLIst.getData().get(position1).getC_exam_id(), MainActivity.accountLogin.getData().getId(), position1, handler, activity);


                                        });
                                        //已评完
                                    } else if ("2".equals(MainActivity.orderLIst.getData().get(i).getStatus())) {
                                        conTo2.setVisibility(View.INVISIBLE);
                                        conTo4.setVisibility(View.VISIBLE);


                                        conTo4.setText("已支付");
                                        conTo4.setTextColor(conTo4.getContext().getColor(R.color.gray));
                                        conTo4.setBackgroundDrawable(conTo4.getContext().getResources().getDrawable(R.drawable.semiround_light));

                                        conTo1.setText("查看报告");
                                        conTo1.setVisibility(View.VISIBLE);
                                        int position1 = i;
                                        //点击查看报告详情


                                        conTo1.setOnClickListener(v -> {


                                            Intent intent = new Intent(v.getContext(), UserTestReportDetailActivity.class);
                                            intent.putExtra("id", MainActivity.orderLIst.getData().get(position1).getId());
                                            intent.putExtra("name",MainActivity.orderLIst.getData().get(position1).getTitle());
                                            if ("1".equals(MainActivity.orderLIst.getData().get(position1).getStatusz())) {
                                                intent.putExtra("type", "zhuan");
                                            } else {
                                                intent.putExtra("type", "pu");
                                            }
                                            v.getContext().startActivity(intent);


                                        });
                                    } else {
                                        conTo1.setVisibility(View.VISIBLE);
                                        conTo1.setText("评测中");
                                        conTo1.setTextColor(conTo1.getContext().getColor(R.color.gray));
                                        conTo1.setBackgroundDrawable(conTo1.getContext().getResources().getDrawable(R.drawable.semiround_light));

                                        conTo4.setVisibility(View.VISIBLE);
                                        conTo4.setText("已支付");
                                        conTo4.setTextColor(conTo4.getContext().getColor(R.color.gray));
                                        conTo4.setBackgroundDrawable(conTo4.getContext().getResources().getDrawable(R.drawable.semiround_light));

                                    }
                                    // As above, a startzhi of "0" hides textView20 after the
                                    // status branch has run, so it overrides whatever that branch
                                    // set.
                                    if (MainActivity.orderLIst.getData().get(i).getStartzhi().equals("0")) {
                                        conTo1.setVisibility(View.INVISIBLE);

                                    }
                                    holder.linearLayout.addView(child33);
                                }
                                RecyclerView mainList = activity.findViewById(R.id.mainRecyclerView);
                                loadMoreListener = new RecyclerView.OnScrollListener() {

                                    @Override
                                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                        super.onScrolled(recyclerView, dx, dy);
                                        isSlidingUpward = dy > 0;
                                    }

                                    @Override
                                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                                        super.onScrollStateChanged(recyclerView, newState);

                                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                            //避免出现多次到底异常
                                            if (!recyclerView.canScrollVertically(1) && !MainActivity.endOrder) {
                                                Log.e("end2", "" + MainActivity.endOrder);
                                                if (isSlidingUpward) {
                                                    orderPage++;
                                                    try {
                                                        MainActivity.getHttpsByte.getOrderList(0, MainActivity.accountLogin.getData().getId(), String.valueOf(orderPage), handler, activity);
                                                    } catch (NoSuchAlgorithmException e) {
                                                        e.printStackTrace();
                                                    }
                                                }


                                            }
                                        }
                                    }
                                };
                                // Leaves this order listener as the only entry in scrollListeners
                                // and the only listener from this class attached to the main list.
                                for (RecyclerView.OnScrollListener old : scrollListeners) mainList.removeOnScrollListener(old);
                                scrollListeners.clear();
                                // 保存当前的OnScrollListener实例对象
                                scrollListeners.add(loadMoreListener);
                                mainList.addOnScrollListener(loadMoreListener);

                            } else {
                                // An empty order list on rebind replaces the old cards with the
                                // empty-state view.
                                holder.linearLayout.removeAllViews();
                                LayoutInflater.from(holder.linearLayout.getContext()).inflate(R.layout.activity_main_content_empty, holder.linearLayout, true);
                            }

                        }
                    }
                }

            }
        }

    }
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public  int dip2px(Context context , float dpValue)
    {
        // Multiplies by the display density and adds 0.5 before truncating, which rounds positive
        // results to the nearest pixel. At density 2.75, 20 dp gives 55.5, which becomes 55 px,
        // and 40 dp gives 110.5, which becomes 110 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public  int px2dip(Context context , float pxValue)
    {
        // The inverse conversion, with the same rounding: at density 3.0, 60 px gives 20.5, which
        // truncates to 20 dp.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
    /**
     * Always two rows, header and content, whatever the data. The header therefore exists before
     * login and before any list has loaded.
     */
    @Override
    public int getItemCount() {
        // 返回项目总数
        return 2;
    }
}
