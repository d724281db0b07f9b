/*
 * Shows one theme's page. onCreateView finds the Theme for id, or builds one from the website or
 * asset root, loads its images from storage or the network, and wires the apply button to save the
 * choice in preferences. After layout, showButtons slides the header views in, and the end of the
 * buttons-holder slide calls continueSetup. continueSetup either plays the stored gif or downloads
 * it behind a progress bar, then shows the apply button and starts the endless swing of the "on"
 * image. Tapping the background toggles the apply button once the theme is downloaded. Applying a
 * theme can request an interstitial ad, which is shown as soon as it loads.
 */
package com.telvobex.Fragments;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvobex.Activities.MainActivity3;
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

public class ThemeFragment extends Fragment {
    ImageView bg;
    private InterstitialAd interstitialAd;
    ImageView profImageView;
    ImageView back;
    public Theme tm;
    public Button apply;
    /**
     * visibleMode records whether a background tap last showed the apply button; loadingVisible
     * keeps showLoading and hideLoading from sliding the holder twice.
     */
    int currentPage =1;
    private boolean applyFlag=false;
    boolean visibleMode=true;
    boolean loadingVisible=false;
    boolean applyVisible=false;
    boolean backVisible=false;
    private View view;
    private int id;
    RelativeLayout buttonsHolder;
    RelativeLayout loadingHolder;
    ProgressBar progressBar;
    GifDrawable gifFromStream;
    GifImageView gifImageView;
    ImageView on, off;
    TextView loading_txt;
    boolean  buttonsHolderAnimated=false;

    /**
     * Needed before onCreateView on a fresh page; without it id stays 0.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Keeps the id for the page that Android rebuilds, e.g. after a turn of the device.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("id", id);
    }

    @Override
    public void onDestroy() {
        // Nulling tm makes continueSetup a no-op from now on; the GifDrawable is recycled to free
        // its decoded frames.
        tm=null;
        Log.e("destroy","destroy all");
        gifImageView.destroyDrawingCache();
        gifImageView=null;
        if(gifFromStream!=null) {
            gifFromStream.recycle();
            gifFromStream=null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_theme_viewer , container,false);
        // A restored id overrides any value given through setId.
        if(savedInstanceState!=null) id=savedInstanceState.getInt("id");
        tm = Theme.getTheme(id);
        // Ids above 2 use the WEB_SITE root and the rest use ASSETS_URL; for example, id 3 gives
        // WEB_SITE + "/3/bg.jpg". A Theme built here is not added to Theme.themes.
        if(id>2)
  tm= (tm==null)? new Theme(id,"Theme "+id,getActivity(),ApplicationConstant.WEB_SITE):tm;
        else tm= (tm==null)? new Theme(id,"Theme "+id,getActivity(),ApplicationConstant.ASSETS_URL):tm;

        bg =view.findViewById(R.id.bg);
        profImageView = view.findViewById(R.id.profile_pic);

        apply=view.findViewById(R.id.apply);
        // If this theme is already the saved one, the button is only labelled and gets no
        // listener, so tapping it does nothing.
        if(PrefLoader.LoadPref("Theme",getActivity())==(tm.id)){
            apply.setText("      CURRENT THEME      ");
            apply.setTextColor(Color.parseColor("#777777"));
        }else
            apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  // The stored choice can have changed since the view was built, for example by an
                  // earlier tap on this same button.
                  if(PrefLoader.LoadPref("Theme",getActivity())==tm.id){
                      return;
                  }
                    // Both values are stored as strings: "enabled" as "1" and "Theme" as the id's
                    // digits, which LoadPref compares as a number above.
                    PrefLoader.SavePref("enabled","1",getActivity());
                    PrefLoader.SavePref("Theme",tm.id+"",getActivity());
                    Toast.makeText(getActivity(),"Theme Selected",Toast.LENGTH_SHORT).show();
                    apply.setText("      CURRENT THEME      ");
                    apply.setTextColor(Color.parseColor("#777777"));
                    applyFlag = true;
                    // The activity-wide flag limits ad requests to the first apply on any page of
                    // this activity; the ad is shown from onAdLoaded.
                    if(!((MainActivity3) getActivity()).interstitialFlag) {
                        requestNewInterstitial();
                        ((MainActivity3) getActivity()).interstitialFlag = true;

                    }
              }
            });
        loadingHolder =view.findViewById(R.id.loading_holder);
        progressBar = view.findViewById(R.id.progress);
        progressBar.setMax(100);

        on = view.findViewById(R.id.on);
        off = view.findViewById(R.id.off);
        gifImageView = view.findViewById(R.id.gif_viewer);
        buttonsHolder =view.findViewById(R.id.buttonsHolder);
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until the theme is marked downloaded.
                if(!tm.downloaded)return;

                if(visibleMode){
                    visibleMode=false;

                    hideApply();

                }else {
                    visibleMode=true;
                    showApply();

                }
                Log.e("apply",""+apply.getY());
                Log.e("boool",""+visibleMode);

            }
        });
        // A downloaded theme is decoded from storage at the sizes given, such as 420 by 800 for
        // the background. Otherwise each image is fetched from the theme's URLs, shown, and saved
        // under the id folder.
        if(tm.downloaded) {
            bg.setImageBitmap(FileUtility.loadImageFromStorage(tm.id+"","bg.jpg",getActivity(),420,800));
            on.setImageBitmap(FileUtility.loadImageFromStorage(tm.id+"","on.png",getActivity(),120,120));
            off.setImageBitmap(FileUtility.loadImageFromStorage(tm.id+"","off.png",getActivity(),120,120));
            profImageView.setImageBitmap(FileUtility.loadImageFromStorage(tm.id+"","profile.png",getActivity(),250,250));
            Log.e("images loaded" ,"from storage");

        }else {
            // The dialog does not stop the requests below.
            if (!MainActivity3.isNetworkAvailable(view.getContext())) {
                MainActivity3.showNetworkDialog(view.getContext());
            }
            try {
                // Each callback returns early on error, so a failed image is neither shown nor saved.
                Ion.with(this).load(tm.bg).asBitmap().setCallback(new FutureCallback<Bitmap>() {
                    @Override
                    public void onCompleted(Exception e, Bitmap result) {
                        if(e!=null)return;
                        bg.setImageBitmap(result);
                        FileUtility.saveToInternalStorage(result,tm.id+"","bg.jpg",getActivity());
                    }
                });
                Ion.with(this).load(tm.profilePic).asBitmap().setCallback(new FutureCallback<Bitmap>() {
                    @Override
                    public void onCompleted(Exception e, Bitmap result) {
                        if(e!=null)return;
                        profImageView.setImageBitmap(result);
                        FileUtility.saveToInternalStorage(result,tm.id+"","profile.png",getActivity());
                    }
                });
                Ion.with(this).load(tm.on).asBitmap().setCallback(new FutureCallback<Bitmap>() {
                    @Override
                    public void onCompleted(Exception e, Bitmap result) {
                        if(e!=null)return;
                        on.setImageBitmap(result);
                        FileUtility.saveToInternalStorage(result,tm.id+"","on.png",getActivity());
                    }
                });
                Ion.with(this).load(tm.off).asBitmap().setCallback(new FutureCallback<Bitmap>() {
                    @Override
                    public void onCompleted(Exception e, Bitmap result) {
                        if(e!=null)return;
                        off.setImageBitmap(result);
                        FileUtility.saveToInternalStorage(result,tm.id+"","off.png",getActivity());
                    }
                });
            }catch (Exception e){

            }
        }
        // Posting defers the work until after layout, so showButtons and the offsets below read
        // measured heights rather than 0.
        on.post(new Runnable() {
            @Override
            public void run() {

                showButtons();

            }
        });

        progressBar.post(new Runnable() {
            @Override
            public void run() {
                // Starts the loading holder one height lower; showLoading later slides it back up
                // by that height.
                loadingHolder.setY(loadingHolder.getY()+loadingHolder.getHeight());
            }
        });
        apply.post(new Runnable() {
            @Override
            public void run() {

                // Starts the apply button 1.5 of its heights lower, matching the gap that
                // showApply later targets.
                apply.setY((float)( apply.getY()+  apply.getHeight() *1.5));
            }
        });
// The ad id comes from the face_ads string resource; the listener shows the ad once it has loaded.
this.interstitialAd = new InterstitialAd(getActivity(), getResources().getString(R.string.face_ads));
        this.interstitialAd.setAdListener(new onAdListner());
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        return view;

    }

    /**
     * Each slide moves the holder one of its heights over 200 ms; the flag keeps repeated calls
     * from stacking offsets.
     */
    void showLoading(){
        if(loadingVisible){
            return;
        }
        loadingVisible=true;
        loadingHolder.animate().yBy(-loadingHolder.getHeight()).setDuration(200);
    }
    void hideLoading(){
        if(!loadingVisible){
            return;
        }
        loadingVisible=false;
        loadingHolder.animate().yBy(loadingHolder.getHeight()).setDuration(200);
    }
    /**
     * Targets a spot 1.5 button heights above the bottom of bg; for example, a bg height of 1600
     * and an apply height of 100 give y 1450.
     */
    void showApply(){
        applyVisible=true;
        apply.animate().y((float) (bg.getHeight()-apply.getHeight()*1.5)).setDuration(250);
    }
    void hideApply(){
        applyVisible=false;
        // Moves the button to the bottom edge of bg.
        apply.animate().y(bg.getHeight()).setDuration(250);
    }
    void showBack(){
    }
    void hideBack(){
    backVisible=false;
    }

    /**
     * Any failure while opening or decoding the stored gif, including a missing file, is caught
     * and logged, and the gif view keeps its previous drawable.
     */
    void loadFromStorage(){
        try {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(tm.getSavedGif(getActivity()));
            gifFromStream= new GifDrawable(bufferedInputStream);

            gifImageView.setImageDrawable(gifFromStream);
            Log.e("gif loaded", "from storage");
        } catch (Exception e) {
            Log.e("error", "something went wrong while loading gif from storage " + e.getMessage());
        }
    }
    void continueSetup() {
        // tm is null once the fragment is destroyed, which the slide-in's end can outlast.
        if(tm==null)return;
        // The apply button appears 400 ms after the stored gif starts, and the swing animation
        // starts at once.
        if(tm!=null && tm.downloaded){
            loadFromStorage();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showApply();
                }
            },400);
            startOnRotate();
        }else {
            showLoading();
            // The gif is downloaded here through Ion directly, so Theme.startDownload and its
            // image saves are not used on this path.
            tm.downloading=true;
            Ion.with(this)
                    .load(tm.gif)
                    .progress(new ProgressCallback() {
                        @Override
                        public void onProgress(long downloaded, long total) {
                            // Whole percent of bytes received, truncated; for example, 512 of 2048
                            // gives 25. An unknown total (0 or less) shows 0.
                            int progress=total>0?(int)(downloaded*100/total):0;
                            // setProgress is called on whatever thread Ion delivers progress on.
                            progressBar.setProgress(progress);
                            try {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            }catch (Exception e){}
                            Log.e("progress", progress + "");
                        }
                    })
                    .asInputStream()
                    .setCallback(new FutureCallback<InputStream>() {
                        @Override
                        public void onCompleted(Exception e, InputStream result) {
                            // On success the swing starts, loading hides and apply shows before
                            // the stream is saved to bg.gif and read back for display. The theme
                            // is then marked downloaded, and "downloaded" fires, which its own
                            // listener also handles.
                            if (e == null) {
                                startOnRotate();
                                hideLoading();
                                showApply();
                                try {
                                    FileUtility.saveInputStreamToInternalStorage(result, tm.id + "", "bg.gif", getActivity());

                                    loadFromStorage();
                                } catch (Exception e1) {
                                    Log.e("error", "something went wrong " + e1.getMessage());
                                }
                                tm.downloading = false;
                                tm.downloaded = true;
                                tm.event.myCallback(null, "downloaded");
                            } else {
                                // On failure the loading bar stays up and apply stays hidden.
                                tm.event.myCallback(null, "faild");
                                tm.downloading = false;
                            }
                        }

                    });
        }
    }
@Override
    public void onPause() {
        // Only the flag changes here; a gif request that is already running still finishes through
        // its callback.
        tm.downloading=false;
        super.onPause();
    }

    void showButtons(){
        // Drops the holder by its height and slides it back over 300 ms; the end of this slide is
        // what calls continueSetup.
        buttonsHolder.setY(buttonsHolder.getY()+buttonsHolder.getHeight());
        buttonsHolder.animate().yBy(-buttonsHolder.getHeight()).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                continueSetup();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        TextView number =view.findViewById(R.id.number);
        TextView name =view.findViewById(R.id.name);
        LinearLayout profileContainer =view.findViewById(R.id.profileContainer);
        RelativeLayout themeContainer=view.findViewById(R.id.theme_container);

        // The number, profile and name views drop in from above, while the theme container fades
        // in after a 200 ms delay.
        slideFromTopAnimation(number);
        slideFromTopAnimation(profileContainer);
        slideFromTopAnimation(name);
        themeContainer.setAlpha(0);
        themeContainer.animate().alpha(1f).setStartDelay(200).setDuration(200);

    }
    public void slideFromTopAnimation(View view){
        // Uses integer division, so a screen height of 1800 lifts the view 600 px, and the
        // animation brings it back down over 300 ms after 100 ms.
        view.setY(view.getY() - ScreenUtility.height/3);
        view.animate().yBy(ScreenUtility.height/3).setDuration(300).setStartDelay(100);
    }
    void startOnRotate(){
        // Moves "on" up by half its width and left by a fifth of it while turning -50 degrees over
        // 300 ms, then reverses. The reverse's end calls this method again, so the swing repeats
        // with no stop in this class. For example, a width of 120 gives 60 px up and 24 px left.
        on.animate().translationYBy(-on.getWidth()/2).setDuration(300).translationXBy(-on.getWidth()/5).setDuration(300).rotationBy(-50f).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                on.animate().rotationBy(50f).setDuration(300).translationYBy(on.getWidth()/2).setDuration(300).translationXBy(on.getWidth()/5).setDuration(300).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        startOnRotate();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
    /**
     * Shows the ad only if it has loaded; any exception is swallowed.
     */
    private void displayInterstitial() {
        try {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }catch (Exception e){

       }
    }

    private  void requestNewInterstitial() {
        interstitialAd.loadAd();
    }
    /**
     * Only onAdLoaded acts, and it displays the ad as soon as it arrives; errors, dismissals and
     * clicks are ignored.
     */
    class onAdListner implements InterstitialAdListener{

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
