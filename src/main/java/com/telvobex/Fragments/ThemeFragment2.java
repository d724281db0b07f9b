/*
 * Shows one theme preview page. It builds a Theme for the given id and fills the background,
 * profile and on/off images, either from internal storage or by downloading them with Ion and
 * saving them under the theme id. The user can choose the theme as the current one through
 * preferences. After layout, showButtons slides the controls in, and the end of that slide calls
 * continueSetup, which downloads the animated gif behind a progress bar or loads the saved copy,
 * then raises the apply button and starts the looping motion of the on image. Flags such as
 * visibleMode and loadingVisible record which panels are on screen, and an interstitial ad is
 * shown from its listener once it reports loaded.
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

public class ThemeFragment2 extends Fragment
{
	public Button apply;
	int currentPage = 1;

	private InterstitialAd interstitialAd;
 	private boolean applyFlag = false;
	boolean visibleMode = true;
	boolean loadingVisible = false;
	boolean applyVisible = false;
	boolean backVisible = false;
	boolean buttonsHolderAnimated = false;
	RelativeLayout loadingHolder;
	RelativeLayout buttonsHolder;

	ProgressBar progressBar;
	TextView loading_txt;
	private int id;

	/**
	 * Must be called before onCreateView, since the id selects the Theme and, through it, the
	 * storage folder and download URLs; unset it stays 0.
	 */
	public void setId(int id)
	{
		this.id = id;
	}

	private View view;
	public Theme tm;

	/**
	 * Clearing tm lets late callbacks such as continueSetup see that the fragment is gone, and
	 * recycling the gif drawable releases its native frame memory; gifFromStream is still null if
	 * no gif was ever loaded.
	 */
	@Override
	public void onDestroy()
	{
		tm = null;
		Log.e("destroy","destroy all");
		gifImageView.destroyDrawingCache();
		gifImageView = null;
		if (gifFromStream != null)
		{
			gifFromStream.recycle();
			gifFromStream = null;
		}
		super.onDestroy();

	}

	ImageView profImageView,bg,back,on,off;
	 GifDrawable gifFromStream ;
	 GifImageView gifImageView;

	@Nullable

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.activity_theme_viewer, container, false);
 		tm = Theme.getTheme(id);

		// When no Theme comes back for the id, one is built here: ids above 2 use the web site
		// base and ids up to 2 use the assets base.
		if (id > 2)
		{
			tm = tm != null ? tm : new Theme(id, "Theme " + id, getActivity(), ApplicationConstant.WEB_SITE);
		}
		else
		{
			tm = tm != null ? tm : new Theme(id, "Theme " + id, getActivity(), ApplicationConstant.ASSETS_URL);
		}



		bg = view.findViewById(R.id.bg);
		profImageView = view.findViewById(R.id.profile_pic);
 		apply = view.findViewById(R.id.apply);

		// A theme that is already the saved choice gets a grey label and no click listener, so
		// tapping it does nothing.
		if (PrefLoader.LoadPref("Theme", getActivity()) == tm.id)
		{
			apply.setText("      CURRENT THEME      ");
			apply.setTextColor(Color.parseColor("#777777"));

		}
		else
		{
			apply.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// The saved choice can change after the listener is attached, so it is checked
					// again on each click.
					if (PrefLoader.LoadPref("Theme", getActivity()) == tm.id)
						return;

					// Each selection writes both preferences: enabled as "1" and Theme as the id
					// in string form.
					PrefLoader.SavePref("enabled", "1", getActivity());
					PrefLoader.SavePref("Theme", tm.id + "", getActivity());
					Toast.makeText(getActivity(), "Theme Selected", Toast.LENGTH_SHORT).show();
					apply.setText("      CURRENT THEME      ");
					apply.setTextColor(Color.parseColor("#777777"));

					applyFlag = true;

				}
			});
		}


		loadingHolder = view.findViewById(R.id.loading_holder);
		progressBar = view.findViewById(R.id.progress);
		// The bar counts whole percent, matching the 0 to 100 value worked out in continueSetup.
		progressBar.setMax(100);

		on = view.findViewById(R.id.on);
		off = view.findViewById(R.id.off);
		gifImageView = view.findViewById(R.id.gif_viewer);


		buttonsHolder = view.findViewById(R.id.buttonsHolder);

		bg.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{

				// Taps are ignored until the gif has been downloaded, because until then
				// continueSetup has not raised the apply button.
				if (!tm.downloaded)
					return;

				if (visibleMode)
				{
					visibleMode = false;
					hideApply();
				}
				else
				{
					visibleMode = true;
					showApply();
 				}

				Log.e("apply", "" + apply.getY());
				Log.e("boool", "" + visibleMode);
			}
		});

		if (tm.downloaded)
		{
			bg.setImageBitmap(FileUtility.loadImageFromStorage("" + tm.id, "bg.jpg", getActivity(),420,800));
			on.setImageBitmap(FileUtility.loadImageFromStorage("" + tm.id, "on.png", getActivity(),120,120));
			off.setImageBitmap(FileUtility.loadImageFromStorage("" + tm.id, "off.png", getActivity(),120,120));
			profImageView.setImageBitmap(FileUtility.loadImageFromStorage("" + tm.id, "profile.png", getActivity(),250,250));
			Log.e("images loaded", "from storage");
		}
		else
		{
			// With no network the dialog is shown but the requests still start; each callback
			// returns early on error and leaves that image empty.
			if (!MainActivity3.isNetworkAvailable(view.getContext()))
			{
				MainActivity3.showNetworkDialog(view.getContext());
			}

			try
			{

				// Each image is saved under the theme id with a fixed file name, the same names
				// the stored branch above reads back on a later visit.
				Ion.with(this).load(tm.bg).asBitmap().setCallback(new FutureCallback<Bitmap>()
				{
					@Override
					public void onCompleted(Exception e, Bitmap result)
					{
						if (e != null) return;
						bg.setImageBitmap(result);
 						FileUtility.saveToInternalStorage(result, "" + tm.id, "bg.jpg", getActivity());
					}
				});

				Ion.with(this).load(tm.profilePic).asBitmap().setCallback(new FutureCallback<Bitmap>()
				{
					@Override
					public void onCompleted(Exception e, Bitmap result)
					{
						if (e != null) return;
						profImageView.setImageBitmap(result);
						FileUtility.saveToInternalStorage(result, "" + tm.id, "profile.png", getActivity());
					}
				});

				Ion.with(this).load(tm.on).asBitmap().setCallback(new FutureCallback<Bitmap>()
				{
					@Override
					public void onCompleted(Exception e, Bitmap result)
					{
						if (e != null) return;
						on.setImageBitmap(result);
						FileUtility.saveToInternalStorage(result, "" + tm.id, "on.png", getActivity());

					}
				});

				Ion.with(this).load(tm.off).asBitmap().setCallback(new FutureCallback<Bitmap>()
				{
					@Override
					public void onCompleted(Exception e, Bitmap result)
					{
						if (e != null) return;
						off.setImageBitmap(result);
						FileUtility.saveToInternalStorage(result, "" + tm.id, "off.png", getActivity());

					}
				});


			}
			catch (Exception e)
			{

			}

 		}


		// Posting waits for layout, so the heights and positions read by showButtons are measured
		// values rather than zero.
		on.post(new Runnable()
		{
			@Override
			public void run()
			{
				showButtons();
			}
		});

		progressBar.post(new Runnable()
		{
			@Override
			public void run()
			{
				// Moves the loading panel down by its own height, so showLoading can slide it back
				// up by that same amount.
				loadingHolder.setY(loadingHolder.getY() + loadingHolder.getHeight());

			}
		});

		apply.post(new Runnable()
		{
			@Override
			public void run()
			{

				// Parks the button 1.5 heights lower. showApply later targets bg height minus 1.5
				// heights: with bg 1000 and button 80 it lands at y 880, and hideApply sends it to
				// y 1000.
				apply.setY((float) (apply.getY() + apply.getHeight() * 1.5));


			}
		});


		interstitialAd = new InterstitialAd(getActivity(), getResources().getString(R.string.face_ads));
		interstitialAd.setAdListener(new onAdListner());
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

		return view;
	}

	void showBack()
	{
	}

	/**
	 * The flag stops repeat calls, since yBy moves by an offset: two showLoading calls in a row
	 * would otherwise lift the panel two heights.
	 */
	void showLoading()
	{
		if (loadingVisible)
			return;
		loadingVisible = true;
		loadingHolder.animate().yBy(-loadingHolder.getHeight()).setDuration(200);
	}

	void hideLoading()
	{
		if (!loadingVisible)
			return;
		loadingVisible = false;
		loadingHolder.animate().yBy(loadingHolder.getHeight()).setDuration(200);
	}

	/**
	 * No guard is needed here because y() animates to a fixed position, so repeating it does not
	 * add up.
	 */
	void showApply()
	{

		applyVisible = true;
		apply.animate().y((float) (bg.getHeight() - apply.getHeight() * 1.5)).setDuration(250);
	}

	void hideApply()
	{
		applyVisible = false;
		apply.animate().y(bg.getHeight()).setDuration(250);
	}

	void hideBack()
	{
		backVisible = false;
	}


	/**
	 * Any failure reading or decoding the saved gif is logged and leaves the view without a
	 * drawable.
	 */
	void loadFromStorage()
	{
		try
		{
			BufferedInputStream buf = new BufferedInputStream(tm.getSavedGif(getActivity()));
			gifFromStream = new GifDrawable(buf);

			gifImageView.setImageDrawable(gifFromStream);
			Log.e("gif loaded", "from storage");
		}
		catch (Exception e)
		{
			Log.e("error", "something went wrong while loading gif from storage " + e.getMessage());
		}


	}

	void continueSetup()
	{
		// tm is null once the fragment is destroyed, which the slide-in's end can outlast.
		if (tm == null)
			return;
		if (!tm.downloaded)
		{
			showLoading();

			// The downloading flag stays set while the request is running and is cleared in both
			// completion branches and in onPause.
			tm.downloading = true;
			Ion.with(this).load(tm.gif).progress(new ProgressCallback()
			{
				@Override
				public void onProgress(long downloaded, long total)
				{
					// Whole percent of the gif received, e.g. 512 of 2048 bytes gives 25; an unknown
					// total (0 or less) gives 0.
					int progress = total > 0 ? (int) ((downloaded * 100) / total) : 0;
					progressBar.setProgress(progress);
					try
					{
						getActivity().runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
							}
						});

					}
					catch (Exception e)
					{

					}
					Log.e("progress", progress + "");

				}
			}).asInputStream().setCallback(new FutureCallback<InputStream>()
			{
				@Override
				public void onCompleted(Exception e, InputStream result)
				{

					if (e == null)
					{

						// The motion and the apply button start before saving, so they still run
						// if writing to storage fails.
						startOnRotate();

						hideLoading();
						showApply();
 						try
						{

							// The stream is first written to bg.gif and then read back through
							// loadFromStorage, so the gif shown is the stored copy.
							FileUtility.saveInputStreamToInternalStorage(result, "" + tm.id, "bg.gif", getActivity());
							loadFromStorage();
						}
						catch (Exception e1)
						{
							Log.e("error", "something went wrong " + e1.getMessage());
						}

						// gif loaded

						tm.downloading = false;
						tm.downloaded = true;
						// The outcome reaches tm.event as a string, "downloaded" here and the
						// other label in the error branch below.
						tm.event.myCallback(null, "downloaded");
					}
					else
					{
						tm.event.myCallback(null, "faild");
						tm.downloading = false;
					}
				}
			});
		}
		else
		{
			loadFromStorage();
			// Loads the saved gif at once, brings in the apply button after 400 ms, and starts the
			// on image's motion.
			new Handler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					showApply();
				}
			}, 400);

			startOnRotate();
		}
	}

	@Override
	public void onPause()
	{
				tm.downloading = false;
		super.onPause();
	}

	void showButtons()
	{

		// Drops the holder one height below its laid-out spot and animates it back up. The end of
		// this slide calls continueSetup, so setup starts only after the controls arrive.
		buttonsHolder.setY(buttonsHolder.getY() + buttonsHolder.getHeight());
		buttonsHolder.animate().yBy(-buttonsHolder.getHeight()).setDuration(300).
				setListener(new Animator.AnimatorListener()
				{
					@Override
					public void onAnimationStart(Animator animation)
					{

					}

					@Override
					public void onAnimationEnd(Animator animation)
					{
						continueSetup();
					}

					@Override
					public void onAnimationCancel(Animator animation)
					{

					}

					@Override
					public void onAnimationRepeat(Animator animation)
					{

					}
				});

		TextView number = view.findViewById(R.id.number);
		TextView name = view.findViewById(R.id.name);
		LinearLayout profileContainer = view.findViewById(R.id.profileContainer);
		RelativeLayout themeContainer = view.findViewById(R.id.theme_container);

		slideFromTopAnimation(number);
		slideFromTopAnimation(profileContainer);
		slideFromTopAnimation(name);
		themeContainer.setAlpha(0);
		themeContainer.animate().alpha(1).setStartDelay(200).setDuration(200);

	}

	public void slideFromTopAnimation(View view)
	{
		// Lifts the view by a third of ScreenUtility.height and animates it back down after a 100
		// ms delay over 300 ms; with a height of 1920 the shift is 640 px.
		view.setY(view.getY() - ScreenUtility.height / 3);
		view.animate().yBy(ScreenUtility.height / 3).setDuration(300).setStartDelay(100);

	}

	void startOnRotate()
	{

		// All three changes run together over 300 ms: up half the width, left a fifth of it, and
		// 50 degrees anticlockwise. With width 120 that is 60 px up and 24 px left. The end
		// listener reverses each change and then calls startOnRotate again, so the motion loops.
		on.animate().translationYBy(-on.getWidth() / 2).setDuration(300)
				.translationXBy(-on.getWidth() / 5).setDuration(300).rotationBy(-50).setDuration(300)
				.setListener(new Animator.AnimatorListener()
				{
					@Override
					public void onAnimationStart(Animator animation)
					{

					}

					@Override
					public void onAnimationEnd(Animator animation)
					{
						on.animate().rotationBy(50).setDuration(300)
								.translationYBy(on.getWidth() / 2).setDuration(300)
								.translationXBy(on.getWidth() / 5).setDuration(300).
								setListener(new Animator.AnimatorListener()
								{
									@Override
									public void onAnimationStart(Animator animation)
									{

									}

									@Override
									public void onAnimationEnd(Animator animation)
									{
										startOnRotate();

									}

									@Override
									public void onAnimationCancel(Animator animation)
									{

									}

									@Override
									public void onAnimationRepeat(Animator animation)
									{

									}
								});

					}

					@Override
					public void onAnimationCancel(Animator animation)
					{

					}

					@Override
					public void onAnimationRepeat(Animator animation)
					{

					}
				});
	}


	/**
	 * Shows the ad only if it has already loaded, and any exception from the ad call is swallowed.
	 */
	private void displayInterstitial()
	{
		try
		{
			if (interstitialAd.isAdLoaded())
			{
				interstitialAd.show();

			}
		}
		catch (Exception e)
		{

		}

	}

	private void requestNewInterstitial()
	{
		interstitialAd.loadAd();
	}

	/**
	 * Only onAdLoaded acts, showing the ad as soon as it arrives; the other events do nothing.
	 */
	class onAdListner implements InterstitialAdListener
	{
		@Override
		public void onInterstitialDisplayed(Ad ad)
		{
 		}

		@Override
		public void onInterstitialDismissed(Ad ad)
		{
 		}

		@Override
		public void onError(Ad ad, AdError adError)
		{

		}

		@Override
		public void onAdLoaded(Ad ad)
		{
			displayInterstitial();

		}

		@Override
		public void onAdClicked(Ad ad)
		{

		}

		@Override
		public void onLoggingImpression(Ad ad)
		{

		}
	}
}
