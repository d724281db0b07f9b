/*
 * Starts the app by building the shared Theme.themes list: one theme per folder under the bundled
 * app_themes assets, then remote themes from a themes.json fetched from the web site. A response
 * that parses is cached in preferences and leads to DeviceChooser. A failed request waits 300 ms,
 * then replays the cached response or, with none cached, opens MainActivity3 with the bundled
 * themes only. A parse failure or an empty list shows a retry dialog that reruns the whole
 * sequence.
 */
package com.telvobex.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.telvobex.Data.Theme;
import com.telvobex.R;
import com.telvobex.Utilities.ApplicationConstant;
import com.telvobex.Utilities.PrefLoader;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Read from the response's themes_count and sent on as the "count" extra; it stays 0 until a
     * response parses that far.
     */
    private int count;

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        tryToConnect();

        AppsFlyerLib.getInstance().setCollectIMEI(false);
        AppsFlyerLib.getInstance().setCollectAndroidID(false);
        AppsFlyerLib.getInstance().startTracking(getApplication(), "YOUR_APPSFLYER_DEV_KEY");

    }

    /**
     * Counts the entries directly under an asset path; a path that cannot be listed (IOException)
     * gives 0, so no bundled themes are added.
     */
    private int listAssetFiles(String path) {

        String[] list;
        try {
            list = getAssets().list(path);
            return list.length;
        } catch (IOException e) {
            return 0;
        }

    }

    void tryToConnect() {
        // Every call replaces the shared list, so pressing Try again rebuilds it rather than
        // appending duplicate bundled themes.
        Theme.themes = new ArrayList<>();
        // bundled themes are numbered from 1 after their asset folders
        for (int i = 0; i < listAssetFiles("app_themes"); i++) {
            // With three asset folders the loop adds themes with ids 1, 2 and 3, named "1", "2"
            // and "3"; the folder count is re-read on each loop test.
            Theme th = new Theme(i + 1, i + 1 + "", this, ApplicationConstant.ASSETS_URL);
            Theme.themes.add(th);
        }
        Ion.with(this).
                load(ApplicationConstant.WEB_SITE +"/themes.json").
                noCache().
                asString().
                setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        if (e == null) {
                            if (handleResponse(result)) {
                                // Only a response whose handling ran without an exception is
                                // cached, so the offline fallback never replays one that failed.
                                PrefLoader.SavePref("lastResult", result, SplashActivity.this);
                            }
                        } else {
                            initLocals();
                        }
                    }
                });
        System.err.println("Theme.");

    }

    void initLocals() {
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {

                // fall back to the last cached server response, if any
                if (PrefLoader.LoadPrefString("lastResult", SplashActivity.this).length() > 2) {
                    // The cached text goes through the same parse and navigation as a live
                    // response; the return value is not needed because the text is already stored.
                    handleResponse(PrefLoader.LoadPrefString("lastResult", SplashActivity.this));
                } else {
                    Toast.makeText(SplashActivity.this, "init locals only", Toast.LENGTH_LONG).show();
                    Theme.init(SplashActivity.this);
                    Intent i = new Intent(SplashActivity.this, MainActivity3.class);
                    i.putExtra("count", count);
                    startActivity(i);
                    finish();
                }
            }
        }, 300);


    }

    /**
     * Parses the server JSON, appends the remote themes and, if the list is not empty, initialises
     * themes and opens DeviceChooser. It returns false after showing the retry dialog when
     * anything throws, including a missing themes_count or themes key.
     */
    boolean handleResponse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            count = json.getInt("themes_count");
            JSONArray themesUrls = json.getJSONArray("themes");
            // Entries before index 2 are not read, and each later one gets id index + 1: a
            // five-entry array adds ids 3, 4 and 5.
            for (int i = 2; i < themesUrls.length(); i++) {
                Theme th = new Theme(i + 1, themesUrls.getString(i), this, ApplicationConstant.WEB_SITE);
                Theme.themes.add(th);
            }
            // Empty only when there are no asset folders and the array has two or fewer entries.
            if (Theme.themes.isEmpty()) {
                showDialog();
            } else {
                Theme.init(this);
                Intent i = new Intent(this, DeviceChooser.class);
                i.putExtra("count", count);
                startActivity(i);
                finish();
            }
            return true;
        } catch (Exception ex) {
            Log.e("handelResonse exp", ex.getMessage());
            ex.printStackTrace();
            showDialog();
            return false;
        }
    }

    void showDialog() {
        AlertDialog.Builder builder;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("Something went wrong!")
                .setMessage("Check your internet connection and try again!")
                .setPositiveButton("Try again", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        tryToConnect();
                    }
                })
                .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        // Skipped once the activity is finishing, since the callback can arrive after the user has
        // already left the screen.
        if (!isFinishing())
            builder.show();
    }


}
