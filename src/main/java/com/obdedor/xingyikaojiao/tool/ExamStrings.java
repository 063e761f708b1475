/*
 * Splits comma-separated "id|url" option strings into their parts.
 */
package com.obdedor.xingyikaojiao.tool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ExamStrings {

    /**
     * pos 0 returns ids, 1 returns urls, and any other value returns the raw comma pieces.
     * Example: "a|x,b,c|y" gives [a, c], [x, y] or [a|x, b, c|y]. Pieces with no second part, such
     * as "b" or "a|" (split drops the trailing empty part), are skipped, and parts after the
     * second are ignored.
     */
    public static  String[] StringDou(String options,int pos){

        String strs[]=options.split(",");
        List<String> ids=new ArrayList<>();
        List<String> urls=new ArrayList<>();

        for (int i = 0; i < strs.length; i++) {
            Log.e("stringlength",strs[i].split("\\|").length+"");
            if(strs[i].split("\\|").length>1){
                String id = strs[i].split("\\|")[0];
                String url = strs[i].split("\\|")[1];
                ids.add(id);
                urls.add(url);
            }

        }

        if(pos==0){
            return  ids.toArray(new String[ids.size()]);
        }else if(pos==1){
            return urls.toArray(new String[urls.size()]);
        }else{
            return strs;
        }


    }

    public static  void StringShu(String option){

        String strs[]=option.split(",");

        for (int i = 0; i < strs.length; i++) {
            if(strs[i].split("\\|").length>1){
                String str = strs[i].split("\\|")[0];
                String name = strs[i].split("\\|")[1];
            }
        }

    }


}
