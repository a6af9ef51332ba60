/*
 * Starts the news read-aloud service and tracks which list icon shows the play or pause image.
 * openReadNewsService passes the title and content id to SPWindowManagerService and stores that id
 * with status 0 through SPUtils. On API 23 and later, it does this only once overlay permission is
 * granted. readIcon holds one icon tied to playback: setReadNewsIcon resets the previous icon to
 * play before taking the new one, and setIconPause and setIconPlay change whichever icon is held,
 * doing nothing while it is null.
 */
package com.melrario.news.support.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.ImageView;

import com.melrario.news.AppContext;
import com.melrario.news.service.SPWindowManagerService;
import com.melrario.zstj.R;

public class ReadNewsUtils {
    public static ImageView readIcon;
    public static boolean isReadNews;
    public static void openReadNewsService(Context context, Integer speakContentID,
                                           String speakTitle){
        Intent service = new Intent(AppContext.getInstance(), SPWindowManagerService.class);
        service.putExtra("speakTitle",speakTitle);
        service.putExtra("speakContentID",speakContentID);

        // Without overlay permission the service is not started and nothing is stored; the user is
        // sent to the settings screen, and the caller must invoke this again afterwards. Below API
        // 23 there is no check.
        if (Build.VERSION.SDK_INT >=23){
            if (!Settings.canDrawOverlays(AppContext.getInstance())) {
                T.show(AppContext.getInstance(), "此功能需要悬浮窗权限！", 1, 2);
                //若没有权限，提示获取.
                Intent intent= new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName()));
                // NEW_TASK lets the settings screen start even when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                context.startService(service);
                SPUtils.put(AppContext.getInstance(),"news_speak_id",speakContentID);
                SPUtils.put(AppContext.getInstance(),"news_speak_status",0);
            }
        }
        else{
            context.startService(service);
            SPUtils.put(AppContext.getInstance(),"news_speak_id",speakContentID);
            SPUtils.put(AppContext.getInstance(),"news_speak_status",0);
        }
    }
     public static void setReadNewsIcon(ImageView readIcon){
         if(ReadNewsUtils.readIcon!=null){
             ReadNewsUtils.readIcon.setImageResource(R.drawable.btn_newslist_play_normal);
         }
         ReadNewsUtils.readIcon=readIcon;
     }
     public static void setIconPause(){
         if(readIcon!=null) {
             readIcon.setImageResource(R.drawable.btn_newslist_pause_normal);
         }
     }
    public static void setIconPlay(){
        if(readIcon!=null) {
            readIcon.setImageResource(R.drawable.btn_newslist_play_normal);
        }
    }

}
