package com.obdedor.xingyikaojiao.tool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ExamStrings {

    public static  String[] StringDou(String options,int pos){

        String strs[]=options.split(",");
        List<String> str1=new ArrayList<>();
        List<String> str2=new ArrayList<>();

        for (int i = 0; i < strs.length; i++) {
            Log.e("stringlength",strs[i].split("\\|").length+"");
            if(strs[i].split("\\|").length>1){
                String str = strs[i].split("\\|")[0];
                String name = strs[i].split("\\|")[1];
                str1.add(str);
                str2.add(name);
            }

        }

        if(pos==0){
            return  str1.toArray(new String[str1.size()]);
        }else if(pos==1){
            return str2.toArray(new String[str2.size()]);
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
