/*
 * Lists videos from ExamStartVideoActivity.videoList, and for each bound row fetches play info for
 * the video's file id over OkHttp to fill in the duration and cover image. Requests go through
 * MainPlayVideoListActivity.okHttpClient, and results come back to the UI through
 * MainPlayVideoListActivity.handler, so both statics must exist before rows bind. The constructor
 * also replaces MainPlayVideoListActivity.txVodPlayer with a new player for the given activity.
 * Tapping a row opens FullScreenVideoActivity with the file id and this adapter's exam id.
 */
package com.obdedor.xingyikaojiao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.ExamStartVideoActivity;
import com.obdedor.xingyikaojiao.FullScreenVideoActivity;
import com.obdedor.xingyikaojiao.MainPlayVideoListActivity;
import com.obdedor.xingyikaojiao.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.rtmp.TXVodPlayer;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPlayVideoListAdapter  extends RecyclerView.Adapter<MainPlayVideoListAdapter.ViewHolder>{

    public Activity activity;
    public SuperPlayerModel superPlayerModel;
    /**
     * Forwarded unchanged as the "cExamId" extra on each row's click.
     */
    public String cExamId;
    //构造方法
    public MainPlayVideoListAdapter(Activity activity,String cExamId){
        this.activity = activity;
        this.cExamId = cExamId;
        MainPlayVideoListActivity.txVodPlayer = new TXVodPlayer(activity);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_exam_start_video_content,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        if(ExamStartVideoActivity.videoList!=null&&ExamStartVideoActivity.videoList.getData()!=null){
            // The URL joins a fixed play-info path with the row's video file id. Every bind,
            // including a rebind after scrolling, sends a new request.
            Request request = new Request.Builder()
                    .url("https://playvideo.qcloud.com/getplayinfo/v2/APP_ID/"+ExamStartVideoActivity.videoList.getData().get(i).getVideo())
                    .build();
            // The response is handled on OkHttp's background thread, and view changes are posted
            // to MainPlayVideoListActivity.handler, only while the row still shows this position.
            // Failures are ignored, so the row keeps its previous duration and cover.
            MainPlayVideoListActivity.okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    // Kept per reply, so rows answered at the same time keep their own values.
                    String coverImg = null;
                    String duration = null;
                    try {
                        //解析得到的json数据
                        JSONObject reply  = new JSONObject(result);
                        String videoInfoStr = reply.getString("videoInfo");
                        String coverInfoStr = reply.getString("coverInfo");
                        JSONObject videoInfo = new JSONObject(videoInfoStr);
                        String sourceStr = videoInfo.getString("sourceVideo");
                        JSONObject sourceVideo = new JSONObject(sourceStr);
                        JSONObject coverInfo = new JSONObject(coverInfoStr);
                        coverImg = coverInfo.getString("coverUrl");
                        duration = sourceVideo.getString("duration");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Duration in seconds becomes m:ss. For example, "125.6" gives m = (int)(125.6
                    // / 60) = 2 and s = round(125.6 % 60) = 6, which produces "2:06" after the
                    // zero pad.
                    if(duration!=null){
                        String time = "";
                        int m = (int) (Float.parseFloat(duration) / 60);
                        int s = Math.round((Float.parseFloat(duration) % 60));
                        time = time + m + ":";
                        if (s<10)
                            time = time + "0";
                        time = time + s;
                        String dura = time;

                        MainPlayVideoListActivity.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // By the time the reply arrives, the holder may have been recycled
                                // for another position; this check stops a late reply from writing
                                // into another row.
                                if (viewHolder.getBindingAdapterPosition() == i)
                                    viewHolder.duration.setText(dura);
                            }
                        });
                    }
                    if(coverImg!=null){
                        // The cover image is a second request, made only after the play-info reply
                        // supplies its URL, on the same shared client.
                        Request request = new Request.Builder()
                                .url(coverImg)
                                .build();
                        MainPlayVideoListActivity.okHttpClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                //读取图片
                                byte[] in2b = response.body().bytes();
                                // The bytes are read on the OkHttp thread, and decoding and
                                // display happen on the handler's thread.
                                MainPlayVideoListActivity.handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This is the same recycled-row guard as for the duration,
                                        // so a late image is dropped if the row now shows another
                                        // video.
                                        if (viewHolder.getBindingAdapterPosition() != i) {
                                            return;
                                        }
                                        // The backgroud drawable is used only when the byte array
                                        // is null.
                                        if (in2b != null) {
                                            //显示图片
                                            viewHolder.pic.setImageBitmap(BitmapFactory.decodeByteArray(in2b, 0, in2b.length));
                                        } else {
                                            viewHolder.pic.setImageResource(R.drawable.backgroud);
                                        }
                                    }
                                });
                            }
                        });
                    }

                }
            });
        }

        //显示标题
        viewHolder.title.setText(ExamStartVideoActivity.videoList.getData().get(i).getTitle());

        // The tip marker shows only for the exact string "1"; other values hide it as INVISIBLE,
        // which keeps its space.
        if("1".equals(ExamStartVideoActivity.videoList.getData().get(i).getIs_look())){
            viewHolder.tip.setVisibility(View.VISIBLE);
        }
        else{
            viewHolder.tip.setVisibility(View.INVISIBLE);
        }

        //按键
        viewHolder.video.setOnClickListener(view -> {
            // The click reads videoList at index i when tapped and sends the flag "id" with that
            // file id, so the full-screen screen gets a file id, not a URL.
            Intent intent = new Intent(view.getContext(), FullScreenVideoActivity.class);
            intent.putExtra("flag","id");
            intent.putExtra("fileID",ExamStartVideoActivity.videoList.getData().get(i).getVideo());
            intent.putExtra("cExamId",cExamId);
            view.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // The list has no rows until videoList and its data are set.
        if(ExamStartVideoActivity.videoList!=null&&ExamStartVideoActivity.videoList.getData()!=null){
            return ExamStartVideoActivity.videoList.getData().size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ConstraintLayout video;
        ImageView pic;
        TextView title;
        ImageView tip;
        TextView duration;
        SuperPlayerView superPlayerView;
        public ViewHolder(@NonNull View view) {
            super(view);
            tip = view.findViewById(R.id.imageView64);
            pic = view.findViewById(R.id.ImageView);
            title = view.findViewById(R.id.textView144);
            duration = view.findViewById(R.id.textView146);
            video = view.findViewById(R.id.constraintLayout53);
        }
    }
}
