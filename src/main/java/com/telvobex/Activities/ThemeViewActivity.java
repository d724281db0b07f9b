/*
 * Shows one theme's preview and lets the user select it, looking the theme up by the "id" extra
 * and building a new Theme when the shared list lacks it. Still images come from internal storage
 * once the theme is downloaded; otherwise each is fetched and saved. After layout the button bar
 * slides in, and only when that slide ends does continueSetup load or download the animated gif,
 * reveal the apply button and start the swinging "on" icon. Selecting the theme sets applyFlag, so
 * leaving afterwards requests an interstitial ad that is shown once it has loaded.
 */
package com.telvobex.Activities;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvobex.Data.Theme;
import com.telvobex.R;
import com.telvobex.Utilities.ApplicationConstant;
import com.telvobex.Utilities.FileUtility;
import com.telvobex.Utilities.PrefLoader;
import com.telvobex.Utilities.ScreenUtility;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;

import java.io.BufferedInputStream;
import java.io.InputStream;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ThemeViewActivity extends AppCompatActivity {
    public Button apply;
    public Theme tm;
    int currentPage = 1;
    /**
     * Set when the theme is applied on this screen; the back button or back press then requests
     * one interstitial and clears it, so there is one request per apply.
     */
    private boolean applyFlag = false;
    /**
     * True while the apply and back buttons are shown; each background tap flips it and slides
     * both buttons in or out.
     */
    boolean visibleMode = true;
    /**
     * Guards showLoading and hideLoading, whose moves are relative: without it, two shows in a row
     * would lift the loading bar by twice its height.
     */
    boolean loadingVisible = false;
    boolean applyVisible = false;
    boolean backVisible = false;
    ImageView bg, profImageView, on, off, back;
    GifImageView gifImageView;
    ProgressBar progressBar;
    RelativeLayout buttonsHolder;
    boolean buttonsHolderAnimated = false;

    RelativeLayout loadingHolder;
    TextView loading_txt;
    GifDrawable gifFromStream;
    private InterstitialAd interstitialAd;

    /**
     * Only the theme id travels in the intent, and context is cast to Activity to start it, so
     * callers must pass an Activity.
     */
    public static void openActivity(Theme tm, Context context, View transViewIcon, View sharedView2, View sharedView, View textTitle) {
        Intent intent = new Intent(context, ThemeViewActivity.class);
        intent.putExtra("id", tm.id);
        ((Activity) context).startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        tm = null;
        Log.e("destroy", "destroy all");
        gifImageView.destroyDrawingCache();
        gifImageView = null;
        if (gifFromStream != null) {
            // The gif is recycled only when one was decoded, because the field stays null if
            // loading failed or never ran.
            gifFromStream.recycle();
            gifFromStream = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_viewer);
        // The "id" extra is required: without extras getExtras returns null and this line throws,
        // and a missing key yields 0.
        int id = getIntent().getExtras().getInt("id");
        tm = Theme.getTheme(id);
        // themes above 2 come from the web site, the others from the assets
        if (id > 2)
            tm = tm != null ? tm : new Theme(id, "Theme " + id, this, ApplicationConstant.WEB_SITE);
        else
            tm = tm != null ? tm : new Theme(id, "Theme " + id, this, ApplicationConstant.ASSETS_URL);

        bg = findViewById(R.id.bg);

        profImageView = findViewById(R.id.profile_pic);
        apply = findViewById(R.id.apply);
        // When this theme is already the saved selection, the button is restyled as a label and
        // gets no click listener at all.
        if (PrefLoader.LoadPref("Theme", this) == tm.id) {
            apply.setText("      CURRENT THEME      ");
            apply.setTextColor(Color.parseColor("#777777"));
        } else {
            apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener stays attached after a successful apply, so this check makes
                    // later taps do nothing.
                    if (PrefLoader.LoadPref("Theme", ThemeViewActivity.this) == tm.id) return;
                    PrefLoader.SavePref("enabled", "1", ThemeViewActivity.this);
                    // enabled is stored as "1" and the id as text under the same "Theme" key that
                    // the checks above compare against.
                    PrefLoader.SavePref("Theme", tm.id + "", ThemeViewActivity.this);
                    Toast.makeText(ThemeViewActivity.this, "Theme Selected", Toast.LENGTH_SHORT).show();
                    apply.setText("      CURRENT THEME      ");
                    apply.setTextColor(Color.parseColor("#777777"));

                    applyFlag = true;
                }
            });
        }

        loadingHolder = findViewById(R.id.loading_holder);
        progressBar = findViewById(R.id.progress);
        progressBar.setMax(100);
        on = findViewById(R.id.on);
        off = findViewById(R.id.off);
        gifImageView = findViewById(R.id.gif_viewer);
        buttonsHolder = findViewById(R.id.buttonsHolder);
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the gif is downloaded, taps on the background are ignored; afterwards
                // hide moves apply and back off-screen and show brings them back.
                if (!tm.downloaded) return;
                if (visibleMode) {
                    visibleMode = false;
                    hideApply();
                    hideBack();
                } else {
                    showBack();
                    visibleMode = true;
                    showApply();
                }
                Log.e("back", back.getY() + "");
                Log.e("apply", apply.getY() + "");
                Log.e("boool", visibleMode + "");
            }
        });
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After an apply, leaving requests an interstitial; the activity finishes straight
                // after, and the ad listener shows the ad only once it reports loaded.
                if (applyFlag) {
                    requestNewInterstitial();
                    applyFlag = false;
                }
                finish();
            }
        });

        if (tm.downloaded) {
            bg.setImageBitmap(FileUtility.loadImageFromStorage(tm.id + "", "bg.jpg", this, 420, 800));
            on.setImageBitmap(FileUtility.loadImageFromStorage(tm.id + "", "on.png", this, 120, 120));
            off.setImageBitmap(FileUtility.loadImageFromStorage(tm.id + "", "off.png", this, 120, 120));
            profImageView.setImageBitmap(FileUtility.loadImageFromStorage(tm.id + "", "profile.png", this, 250, 250));
            Log.e("images loaded", "from storage");

        } else {
            try {
                // Otherwise each image is fetched and, unless its request fails, shown and saved
                // under the theme id with the same file names the stored branch reads.
                Ion.with(this)
                        .load(tm.bg)
                        .asBitmap()
                        .setCallback(new FutureCallback<Bitmap>() {
                            @Override
                            public void onCompleted(Exception e, Bitmap result) {
                                if (e == null) {
                                    bg.setImageBitmap(result);
                                    FileUtility.saveToInternalStorage(result, tm.id + "", "bg.jpg", ThemeViewActivity.this);
                                }
                            }
                        });

                Ion.with(this)
                        .load(tm.profilePic)
                        .asBitmap()
                        .setCallback(new FutureCallback<Bitmap>() {
                            @Override
                            public void onCompleted(Exception e, Bitmap result) {
                                if (e == null) {
                                    profImageView.setImageBitmap(result);
                                    FileUtility.saveToInternalStorage(result, tm.id + "", "profile.png", ThemeViewActivity.this);
                                }
                            }
                        });

                Ion.with(this)
                        .load(tm.on)
                        .asBitmap()
                        .setCallback(new FutureCallback<Bitmap>() {
                            @Override
                            public void onCompleted(Exception e, Bitmap result) {
                                if (e == null) {
                                    on.setImageBitmap(result);
                                    FileUtility.saveToInternalStorage(result, tm.id + "", "on.png", ThemeViewActivity.this);
                                }
                            }
                        });
                Ion.with(this)
                        .load(tm.off)
                        .asBitmap()
                        .setCallback(new FutureCallback<Bitmap>() {
                            @Override
                            public void onCompleted(Exception e, Bitmap result) {
                                if (e == null) {
                                    off.setImageBitmap(result);
                                    FileUtility.saveToInternalStorage(result, tm.id + "", "off.png", ThemeViewActivity.this);
                                }
                            }
                        });
            } catch (Exception ex) {
            }

        }

        // Posting to the view's queue runs the slide-in after the first layout pass, when
        // getHeight and getY return real sizes rather than 0.
        on.post(new Runnable() {
            @Override
            public void run() {
                showButtons();
            }
        });
        // once laid out, move the loading bar and the apply button below their visible spots
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                loadingHolder.setY(loadingHolder.getY() + loadingHolder.getHeight());
            }
        });
        apply.post(new Runnable() {
            @Override
            public void run() {
                // With a 40 px tall button it moves 60 px down; showApply later sets an absolute y
                // instead of moving it back by the same amount.
                apply.setY((float) (apply.getY() + apply.getHeight() * 1.5));
            }
        });
        // The ad is built here but only loaded from requestNewInterstitial; the listener shows it
        // from onAdLoaded.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.face_ads));
        interstitialAd.setAdListener(new onAdListner());
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

    }


    void showLoading() {
        if (loadingVisible) return;
        loadingVisible = true;
        loadingHolder.animate().yBy(-loadingHolder.getHeight()).setDuration(200);
    }

    void hideLoading() {
        if (!loadingVisible) return;
        loadingVisible = false;
        loadingHolder.animate().yBy(loadingHolder.getHeight()).setDuration(200);
    }

    /**
     * Sets an absolute y, so repeated calls land in the same place: with an 800 px background and
     * a 40 px button the top goes to 800 - 60 = 740, while hideApply puts it at 800.
     */
    void showApply() {
        applyVisible = true;
        apply.animate().y((float) (bg.getHeight() - apply.getHeight() * 1.5)).setDuration(250);

    }

    void hideApply() {
        applyVisible = false;
        apply.animate().y(bg.getHeight()).setDuration(250);
    }

    /**
     * Parks the back button half its height below the top; hideBack sets it to minus its height,
     * fully above the top edge.
     */
    void showBack() {
        back.animate().y(back.getHeight() / 2).setDuration(250);
    }

    void hideBack() {
        backVisible = false;
        back.animate().y(-back.getHeight()).setDuration(250);
    }

    /**
     * Decodes the saved gif through a buffered stream into gifFromStream, which onDestroy
     * recycles; any failure is only logged, and the view keeps its current image.
     */
    void loadFromStorage() {
        try {
            BufferedInputStream is = new BufferedInputStream(tm.getSavedGif(this));
            gifFromStream = new GifDrawable(is);
            gifImageView.setImageDrawable(gifFromStream);
            Log.e("gif loaded", "from storage");
        } catch (Exception ex) {
            Log.e("error", "something went wrong while loading gif from storage " + ex.getMessage());
        }
    }

    void continueSetup() {
        // tm is null once the activity is destroyed, which the slide-in's end can outlast.
        if (tm == null) return;
        // A downloaded theme plays its stored gif at once, shows apply 400 ms later and starts the
        // swing; the other branch runs the same steps only after the gif arrives.
        if (tm != null && tm.downloaded) {
            loadFromStorage();
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showApply();
                }
            }, 400);
            startOnRotate();
        } else {
            showLoading();
            // Stays true until the request completes or the activity pauses.
            tm.downloading = true;

            Ion.with(this).
                    load(tm.gif).
                    progress(new ProgressCallback() {
                        @Override
                        public void onProgress(long downloaded, final long total) {
                            // Multiplying before dividing keeps the integer percent. 512 of 2048
                            // bytes gives 51200 / 2048 = 25, where dividing first would give 0. An
                            // unknown total (0 or less) shows 0.
                            int progress = total > 0 ? (int) (downloaded * 100L / total) : 0;
                            progressBar.setProgress(progress);
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            } catch (Exception ex) {
                            }
                            Log.e("progress", progress + "");
                        }
                    }).
                    asInputStream().
                    setCallback(new FutureCallback<InputStream>() {
                        @Override
                        public void onCompleted(Exception e, InputStream result) {
                            if (e == null) {
                                // On success the swing, the lowered loading bar and the apply
                                // button come first, then the stream is saved as bg.gif and shown;
                                // a save or load error is only logged, and the theme is still
                                // marked downloaded.
                                startOnRotate();
                                hideLoading();
                                showApply();
                                try {
                                    FileUtility.saveInputStreamToInternalStorage(result, tm.id + "", "bg.gif", ThemeViewActivity.this);
                                    loadFromStorage();
                                } catch (Exception ex) {
                                    Log.e("error", "something went wrong " + ex.getMessage());
                                }
                                tm.downloading = false;
                                tm.downloaded = true;
                                // tm.event is told "downloaded" here or "faild" below, so whatever
                                // listens on the theme learns the outcome.
                                tm.event.myCallback(null, "downloaded");
                            } else {
                                // On failure downloaded stays false, so the background-tap toggle
                                // stays disabled and the loading bar stays up, with no retry here.
                                tm.event.myCallback(null, "faild");
                                tm.downloading = false;
                            }
                        }
                    });

        }
    }


    @Override
    protected void onPause() {
        // Leaving the foreground clears downloading, but the request is not cancelled here, so its
        // callback can still mark the theme downloaded.
        tm.downloading = false;
        super.onPause();
    }

    /**
     * Moves the button bar down by its height and animates it back up over 300 ms; the end
     * callback is the only place continueSetup is called, so the gif step waits for this slide.
     */
    void showButtons() {
        buttonsHolder.setY(buttonsHolder.getY() + buttonsHolder.getHeight());
        buttonsHolder.animate().yBy(-buttonsHolder.getHeight()).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                continueSetup();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        TextView numberText = findViewById(R.id.number);
        TextView nameText = findViewById(R.id.name);
        LinearLayout profileContainer = findViewById(R.id.profileContainer);
        RelativeLayout themeContainer = findViewById(R.id.theme_container);
        slideFromTopAnimation(numberText);
        slideFromTopAnimation(profileContainer);
        slideFromTopAnimation(nameText);
        themeContainer.setAlpha(0);
        // The theme container starts transparent and fades in over 200 ms after a 200 ms delay,
        // alongside the sliding views.
        themeContainer.animate().alpha(1).setStartDelay(200).setDuration(200);


    }

    public void slideFromTopAnimation(View view) {
        // Lifts the view by a third of ScreenUtility.height, then drops it back over 300 ms after
        // a 100 ms delay; with a height of 1920 it starts 640 px higher.
        view.setY(view.getY() - ScreenUtility.height / 3);
        view.animate().yBy(ScreenUtility.height / 3).setDuration(300).setStartDelay(100);
    }

    // swings the "on" button back and forth endlessly
    void startOnRotate() {
        // Each later setDuration overrides the earlier one, so the whole move takes 300 ms: a 120
        // px wide icon rises 60 px, shifts 24 px left and turns 50 degrees counter-clockwise.
        on.animate().translationYBy(-on.getWidth() / 2).setDuration(300).translationXBy(-on.getWidth() / 5).setDuration(300).rotationBy(-50).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The return step undoes the same offsets, read from the width again, and its end
                // calls startOnRotate, which keeps the swing going.
                on.animate().rotationBy(50).setDuration(300).translationYBy(on.getWidth() / 2).setDuration(300).translationXBy(on.getWidth() / 5).setDuration(300).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        startOnRotate();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    @Override
    public void onBackPressed() {

        // A back press follows the same rule as the back button: one ad request per apply, then
        // normal back handling closes the screen.
        if (applyFlag) {
            requestNewInterstitial();
            applyFlag = false;
        }
        super.onBackPressed();
    }

    // facebook ads
    private void displayInterstitial() {
        try {
            // Shows the ad only if it reports loaded; any exception from showing it is swallowed.
            if (interstitialAd.isAdLoaded()) {

                interstitialAd.show();
            }
        } catch (Exception ee) {
        }
    }

    private void requestNewInterstitial() {
        // Starts an asynchronous load whose result arrives through onAdListner.
        interstitialAd.loadAd();
    }


    /**
     * Only onAdLoaded acts, showing the ad as soon as it is ready; errors, dismissal and clicks
     * are ignored.
     */
    class onAdListner implements InterstitialAdListener {

        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {

        }

        @Override
        public void onError(Ad ad, AdError adError) {

        }

        @Override
        public void onAdLoaded(Ad ad) {
            displayInterstitial();
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

    }

}
