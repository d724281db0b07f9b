/*
 * Models one theme by its number. The constructor builds five asset URLs under root/id/ and
 * listens for its own "downloaded" event. The static themes list is the registry that getTheme
 * searches, and selectedId and selected hold the chosen theme. init reads the "Theme" preference,
 * resolves selected from the registry and refreshes each theme's downloaded flag, so the registry
 * should be filled before init runs. startDownload fetches four images and the gif with Ion; only
 * the gif's completion changes downloading and downloaded and fires "downloaded" or "faild"
 * through event.
 */
package com.telvobex.Data;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.telvobex.Activities.MainActivity3;
import com.telvobex.Utilities.FileUtility;
import com.telvobex.Utilities.PrefLoader;
import com.telvobex.events.Event;
import com.telvobex.events.EventHandler;
import com.telvobex.events.MyEventObj;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Theme {
    public   int id;
    public String bg;
    public boolean downloaded =false;
    public boolean downloading = false;
    /**
     * Registry searched by getTheme and init; nothing in this file adds to it.
     */
    public static List<Theme> themes=new ArrayList<>();
    public String on,off,gif;
    public String profilePic;
    public String name;
    public static Theme selected ;
    /**
     * Stays -1 until init loads the preference; the constructor makes any theme built afterwards
     * with this id the selected one.
     */
    public static int selectedId=-1;
    public MyEventObj event=new MyEventObj();

    public Theme(int id , String name    ,final Context context ,String root) {
        this.id = id;
        if(id==selectedId) {
            selected = this;
        }
        this.name = name;

        // For example, root "r" and id 5 give "r/5/bg.jpg", "r/5/bg.gif", "r/5/profile.png",
        // "r/5/on.png" and "r/5/off.png".
        bg = root + "/" + id + "/bg.jpg";
        gif = root + "/" + id + "/bg.gif";
        profilePic = root + "/" + id + "/profile.png";
        on = root + "/" + id + "/on.png";
        off = root + "/" + id + "/off.png";
        Log.e("url" , bg);

        // Firing "downloaded" on event from anywhere, including the fragment, also marks this
        // theme as downloaded.
        event.addEventListner("downloaded", new EventHandler() {
            @Override
            public void callback(Event firedEvent) {
         downloaded=true;
            }
        });
    }
    /**
     * Linear scan that returns the first theme with a matching id, or null when none matches or
     * the list is empty.
     */
    public static Theme getTheme(int id){
        for(int i=0;i<themes.size();i++){
            if(themes.get(i).id==id){
                return themes.get(i);
            }
        }
        return null;
    }

    public static void  init( Context context ){
        selectedId= PrefLoader.LoadPref("Theme",context);

        selected = getTheme(selectedId);
        for ( int i= 0; i<themes.size();i++){
            themes.get(i).checkIfDownloaded(context);
        }
    }
    /**
     * Only the presence of bg.gif in the id-named storage folder decides the flag; the jpg and png
     * files are not checked. The stream is opened only to test that the file exists and is closed
     * at once, and a failed close is ignored.
     */
    public boolean checkIfDownloaded(Context context){
        InputStream inputStream=FileUtility.loadInputStreamFromStorage(id+"","bg.gif",context);
        if(inputStream!=null){
            downloaded=true;
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }else downloaded=false;
        Log.e("Theme " , id+" downloaded is "+downloaded);
        return downloaded;
    }
    /**
     * Returns null when the gif is not stored; otherwise the caller receives an open stream.
     */
    public InputStream getSavedGif(Context context){
        InputStream inputStream=FileUtility.loadInputStreamFromStorage(id+"","bg.gif",context);
        if(inputStream==null) Log.e("getSavedGif: ","inputstream is null ");
        return inputStream;
    }

    public void startDownload(final Context context){

        // The dialog only informs the user; the requests below are still made without a network.
        if (!MainActivity3.isNetworkAvailable(context)) {
           MainActivity3.showNetworkDialog(context);
        }
        downloading = true;
        // Listeners receive this theme as the event's object, while the completion events below
        // pass null.
        event.myCallback(this,"startDownload");
        // Each image is saved only when its request reports no error.
        Ion.with(context).load(bg).asBitmap().setCallback(new FutureCallback<Bitmap>() {
            @Override
            public void onCompleted(Exception e, Bitmap result) {
                if(e==null)
                    FileUtility.saveToInternalStorage(result,id+"","bg.jpg",context);
            }
        });
        Ion.with(context).load(profilePic).asBitmap().setCallback(new FutureCallback<Bitmap>() {
            @Override
            public void onCompleted(Exception e, Bitmap result) {
                if(e==null)
                    FileUtility.saveToInternalStorage(result,id+"","profile.png",context);
            }
        });
        Ion.with(context).load(on).asBitmap().setCallback(new FutureCallback<Bitmap>() {
            @Override
            public void onCompleted(Exception e, Bitmap result) {
                if(e==null)
                    FileUtility.saveToInternalStorage(result,id+"","on.png",context);
            }
        });
        Ion.with(context).load(off).asBitmap().setCallback(new FutureCallback<Bitmap>() {
            @Override
            public void onCompleted(Exception e, Bitmap result) {
                if(e==null)
                    FileUtility.saveToInternalStorage(result,id+"","off.png",context);
            }
        });
        Ion.with(context)
                .load( gif)

                .asInputStream()
                .setCallback(new FutureCallback<InputStream>() {
                    @Override
                    public void onCompleted(Exception e, InputStream result) {
                        // The gif is saved before the flags change, so a "downloaded" listener can
                        // read bg.gif from storage.
                        if(e==null) {
                            FileUtility.saveInputStreamToInternalStorage(result,id+"","bg.gif",context);
                            downloading=false;
                            downloaded=true;
                            event.myCallback(null,"downloaded");
                        }else {
                        // "faild" is the event name that listeners must match; downloaded stays
                        // unchanged on failure.
                        event.myCallback(null,"faild");
                        downloading=false;
                        }
                    }

                });

   }


}
