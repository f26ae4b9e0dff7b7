/*
 * Shows a wizard screen that asks the user to place and power on one or more satellite units, with
 * a looping bounce-and-ripple animation, a help dialog and a button that starts a timed
 * educational slider. onCreate picks one of two satellite layouts from
 * navController.getNoOfAddSatellite(), hides every unit and ripple, and applies product-specific
 * images and colors. onResume starts updateTimerThread, which reveals the units and their ripples
 * on a fixed timeline and reposts itself every 20 seconds until onPause clears both handlers. The
 * button leads through showEducationalSliders into finishSliderAfterDelay, which waits out the
 * power-up duration and then closes the slider, advancing to the sync-button screen unless the
 * user interacted.
 */
package com.torvilor.netgearup.orbi.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.educationalslider.SliderClassContentModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.components.MyBounceInterpolator;
import com.torvilor.netgearup.core.view.components.OrbiBlurView;
import com.torvilor.netgearup.core.view.components.RippleBackground;
import com.torvilor.netgearup.core.view.components.RouterBlurView;

import java.util.Timer;

public class PositionSatellitesActivity extends BaseActivity {

	private AppCompatButton placeAndPowerBottomBtn;
	/**
	 * Ripple and unit views stay null until onCreate finds them in the inflated layout;
	 * rippleBackground3, myAnim3 and orbi3 stay null for the one-satellite layout, and the
	 * animation code uses that null as its signal to skip the third unit.
	 */
	@Nullable
	protected RippleBackground rippleBackground;
	@Nullable
	protected Animation myAnim;
	@Nullable
	protected Animation myAnim2;
	@Nullable
	protected Animation myAnim3;
	@Nullable
	protected Handler handler;
	@Nullable
	protected RippleBackground rippleBackground2;
	@Nullable
	protected RippleBackground rippleBackground3;
	@Nullable
	protected Handler customHandler;
	@Nullable
	protected RelativeLayout rlSatellite;
	@Nullable
	protected RelativeLayout orbi1;
	@Nullable
	protected RelativeLayout orbi2;
	@Nullable
	protected RelativeLayout orbi3;
	@Nullable
	protected AlertDialog alertDialog;
	protected float progress = 0;
	@NonNull
	protected Timer timer = new Timer();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is set before setContentView so the layout inflated next uses it.
		if (ProductTypeUtils.isNighthawk()) {
			setTheme(R.style.NighthawkAppTheme_NoTitle);
		}
		setContentView(R.layout.activity_placeand_power_on_satellites);

		int noOfSatellites = navController.getNoOfAddSatellite();
		placeAndPowerBottomBtn = findViewById(R.id.place_and_power_bottom_btn);

		initToolbar();
		RelativeLayout llPositionSatellites = findViewById(R.id.pos_satellite_1);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = null;
		TextView statusInfo;
		ImageView orbi3 = null;
		// Only exactly 1 picks the single-satellite layout; any other count, including 0 or 3,
		// falls to the layout with a third unit. For example, a count of 2 fills rippleBackground3
		// and this.orbi3, while a count of 1 leaves them null.
		if (noOfSatellites == 1) {
			view = inflater.inflate(R.layout.layout_satellite_1_1, null);
			// The container is cleared first so only the chosen layout is ever inside it.
			llPositionSatellites.removeAllViews();
			llPositionSatellites.addView(view);
			statusInfo = view.findViewById(R.id.orbi_wizard_status_desc);
			statusInfo.setText(R.string.orbi_place_satellites1_info);
		} else {
			view = inflater.inflate(R.layout.layout_satellite_2_2, null);
			llPositionSatellites.removeAllViews();
			llPositionSatellites.addView(view);

			rippleBackground3 = (RippleBackground) view.findViewById(R.id.satellite3);
			this.orbi3 = (RelativeLayout) view.findViewById(R.id.rl_orbi3);
			// This local ImageView shadows the RelativeLayout field this.orbi3; the image goes on
			// the local and the animation later runs on the field.
			orbi3 = (ImageView) view.findViewById(R.id.iv_orbi_3);
			if (this.orbi3 != null) {
				this.orbi3.setVisibility(View.INVISIBLE);
			}
			if (this.rippleBackground3 != null) {
				this.rippleBackground3.setVisibility(View.INVISIBLE);
			}

			statusInfo = (TextView) view.findViewById(R.id.orbi_wizard_status_desc);
			statusInfo.setText(R.string.orbi_place_satellites2_info);

			if (ProductTypeUtils.isNighthawk()) {

				orbi3.setImageResource(routerStatusModel.getRouterHeroImage());
				rippleBackground3.setRippleColor(getResources().getColor(R.color.transparent_purple));

			}
		}

		rippleBackground = (RippleBackground) view.findViewById(R.id.satellite1);
		rippleBackground2 = (RippleBackground) view.findViewById(R.id.satellite2);

		orbi1 = (RelativeLayout) view.findViewById(R.id.rl_orbi1);
		orbi2 = (RelativeLayout) view.findViewById(R.id.rl_orbi2);

		// These locals shadow the orbi1 and orbi2 fields: the ImageViews take the router images,
		// while the RelativeLayout fields are what the timed sequence animates and reveals.
		ImageView orbi1 = (ImageView) view.findViewById(R.id.iv_orbi_1);
		ImageView orbi2 = (ImageView) view.findViewById(R.id.iv_orbi_2);

		// Everything starts hidden so the first animation cycle can reveal the units one after
		// another instead of showing them all at once.
		if (this.orbi1 != null) {
			this.orbi1.setVisibility(View.INVISIBLE);
		}
		if (this.orbi2 != null) {
			this.orbi2.setVisibility(View.INVISIBLE);
		}
		if (this.rippleBackground != null) {
			this.rippleBackground.setVisibility(View.INVISIBLE);
		}
		if (this.rippleBackground2 != null) {
			this.rippleBackground2.setVisibility(View.INVISIBLE);
		}

		if (ProductTypeUtils.isNighthawk()) {

			orbi1.setImageResource(routerStatusModel.getRouterHeroImage());
			orbi2.setImageResource(routerStatusModel.getRouterHeroImage());
			rippleBackground.setRippleColor(getResources().getColor(R.color.transparent_purple));
			rippleBackground2.setRippleColor(getResources().getColor(R.color.transparent_purple));

		} else {
			// In the one-satellite case orbi3 is still null when it is passed here.
			UtilityMethods.setCorrectRouterImages(orbi1, orbi2, orbi3, routerStatusModel);
		}

		placeAndPowerBottomBtn.setOnClickListener(v -> {
			//Start Educational slider
			showEducationalSliders();
		});

		// Runs last because it needs setContentView done and placeAndPowerBottomBtn already
		// assigned.
		setNighthawkTheme();
	}

	private void setNighthawkTheme() {
		if (ProductTypeUtils.isNighthawk()) {

			findViewById(R.id.root_layout).setBackgroundResource(R.drawable.router_wizard_bg);
			placeAndPowerBottomBtn.setBackgroundResource(R.drawable.purple_button_bg);
			placeAndPowerBottomBtn.setTextColor(getResources().getColor(R.color.white));
		}
	}

	private void initToolbar() {

		((TextView) findViewById(R.id.title)).setVisibility(View.GONE);

		TextView backButton = findViewById(R.id.back_btn);
		TextView rightButton = findViewById(R.id.right_btn);
		ImageView imagetitle = findViewById(R.id.image_title);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		imagetitle.setVisibility(View.VISIBLE);
		// The help glyph in help_icon renders only with this icon font, so the typeface is set
		// before the text.
		Typeface typeface = StringUtils.getIcomoonTtfTypeface(this);
		rightButton.setTypeface(typeface);
		rightButton.setText(R.string.help_icon);
		rightButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(v -> onBackPressed());
		rightButton.setOnClickListener(v -> showWizardHelpDialog());

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		NtgrLogger.ntgrLog("PositionSatellitesActivity", "onBackPressed method called");
	}

	/**
	 * Overridden with an empty body, so this screen does nothing in this resume hook.
	 */
	@Override
	protected void showDetectionIndicatorForResume() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registration happens on every resume, not only on first creation.
		applicationLifecycleHandler.registerWizardController(upController);
		// The loop is restarted on each resume because onPause removes its pending callbacks.
		setPositionSatelliteAnimation();
	}

	private void setPositionSatelliteAnimation() {
		myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
		myAnim2 = AnimationUtils.loadAnimation(this, R.anim.bounce);
		// One interpolator is shared by all bounce animations, so every unit bounces with the same
		// curve.
		MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 15);
		if (myAnim != null) {
			myAnim.setInterpolator(interpolator);
		}
		if (myAnim2 != null) {
			myAnim2.setInterpolator(interpolator);
		}
		// myAnim3 is loaded only when the third satellite exists; the Runnable checks
		// rippleBackground3 before touching it.
		if (rippleBackground3 != null) {
			myAnim3 = AnimationUtils.loadAnimation(this, R.anim.bounce);
			myAnim3.setInterpolator(interpolator);
		}

		// A Handler built without a Looper binds to the calling thread's looper, which is the main
		// thread here in onResume.
		customHandler = new Handler();
		customHandler.post(updateTimerThread);
	}

	/**
	 * Each run resets the scene and schedules one reveal cycle; the whole cycle ends by 5400 ms,
	 * well inside the 20000 ms repost period, so cycles never overlap.
	 */
	private final Runnable updateTimerThread = new Runnable() {

		@Override
		public void run() {
			if (myAnim != null) {
				myAnim.cancel();
			}
			if (myAnim2 != null) {
				myAnim2.cancel();
			}
			if (myAnim3 != null) {
				myAnim3.cancel();
			}
			// Only the ripples are hidden again; the units stay visible after the first cycle and
			// simply bounce again.
			rippleBackground.setVisibility(View.INVISIBLE);
			rippleBackground2.setVisibility(View.INVISIBLE);
			if (rippleBackground3 != null) {
				rippleBackground3.setVisibility(View.INVISIBLE);
			}
			startOrbiAnimation();
			// Reposting itself makes an endless loop that stops only when onPause calls
			// removeCallbacksAndMessages.
			customHandler.postDelayed(this, 20000);
		}

		private void startOrbiAnimation() {

			// Each cycle replaces the field with a fresh Handler, so onPause can reach only the
			// latest one; earlier cycles' callbacks have all fired by then.
			handler = new Handler();
			// Timeline per cycle: unit 1 at 1000 ms, unit 2 at 2000 ms, unit 3 at 3000 ms, ripple
			// 1 at 3500 ms, ripple 2 at 4800 ms and ripple 3 at 5400 ms.
			handler.postDelayed(() -> {

				myAnim.start();
				orbi1.startAnimation(myAnim);
				orbi1.setVisibility(View.VISIBLE);
			}, 1000);

			handler.postDelayed(() -> {

				myAnim2.start();
				orbi2.startAnimation(myAnim2);
				orbi2.setVisibility(View.VISIBLE);
			}, 2000);

			handler.postDelayed(() -> {

				rippleBackground.setVisibility(View.VISIBLE);
				rippleBackground.startRippleAnimation();

			}, 3500);

			handler.postDelayed(() -> {

				rippleBackground2.setVisibility(View.VISIBLE);
				rippleBackground2.startRippleAnimation();

			}, 4800);

			// With one satellite rippleBackground3 is null, so neither third-unit step is queued
			// and the field orbi3 is never touched.
			if (rippleBackground3 != null) {
				handler.postDelayed(() -> {

					myAnim3.start();
					orbi3.startAnimation(myAnim3);
					orbi3.setVisibility(View.VISIBLE);
				}, 3000);

				handler.postDelayed(() -> {

					rippleBackground3.setVisibility(View.VISIBLE);
					rippleBackground3.startRippleAnimation();

				}, 5400);
			}
		}
	};

	public void showWizardHelpDialog() {
		// A no-title theme makes the dialog fill the screen, with the translucent window
		// background set further down.
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
		dialog.setContentView(R.layout.dialog_wizard_help);
		ColorDrawable backgroundColor = new ColorDrawable(getResources().getColor(R.color.transparent_dark_blue));
		// Alpha 200 out of 255 leaves the screen behind the dialog partly visible.
		backgroundColor.setAlpha(200);
		TextView close = dialog.findViewById(R.id.textView_close);
		RouterBlurView routerBlurView = dialog.findViewById(R.id.router_blur_view);
		OrbiBlurView orbiBlurView = dialog.findViewById(R.id.orbi_blur_view);
		close.setOnClickListener(v -> dialog.dismiss());

		TextView orbiWizardHelpHeadline1 = dialog.findViewById(R.id.orbi_wizard_help_headline1);
		TextView orbiWizardHelpText1 = dialog.findViewById(R.id.orbi_wizard_help_text1);
		orbiWizardHelpHeadline1.setText(R.string.orbi_place_satellites_help_heading);
		orbiWizardHelpText1.setText(R.string.orbi_place_satellites_text);
		LinearLayout llOneHeading = dialog.findViewById(R.id.orbi_wizard_help_block1);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llOneHeading.getLayoutParams();
		// Margins are in pixels, and the params object is changed in place before show so the
		// first layout pass uses it.
		params.setMargins(0, 40, 0, 0);
		dialog.show();
		// The window background is set after show, and only if a window exists.
		if (dialog.getWindow() != null) {
			dialog.getWindow().setBackgroundDrawable(backgroundColor);
		}
		// Exactly one blur view is visible, chosen by ProductTypeUtils.isOrbi().
		if (ProductTypeUtils.isOrbi()) {
			routerBlurView.setVisibility(View.GONE);
			orbiBlurView.setVisibility(View.VISIBLE);
		} else {
			orbiBlurView.setVisibility(View.GONE);
			routerBlurView.setVisibility(View.VISIBLE);
		}
	}

	private void showEducationalSliders() {
		NtgrLogger.ntgrLog("PositionSatellitesActivity", "showEducationalSliders : starting Educational slider");
		// The static SliderHelper states are set before the slider list is built so the slider
		// screen reads the power-up variants.
		SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.SATELLITE_POWER_UP);
		SliderHelper.setSliderHelperCTAState(SliderHelper.SliderHelperCTAState.SATELLITE_POWER_UP);

		SliderClassContentModel sliderClassContentModel = new SliderClassContentModel();

		sliderClassContentModel.setTitle(getString(R.string.wait_screen_power_up_satellite));
		sliderClassContentModel.setProgressBarVisible(true);
		// device remaining time
		final int timeleft = routerStatusModel.getDevicePowerUpDuration(getConfigModel()) * 1000;
		sliderClassContentModel.setProgressBarTime(timeleft);
		sliderClassContentModel.setProgressBarRunningSubtitleVisible(true);
		sliderClassContentModel.setProgressBarRunningSubtitle(getString(ProductTypeUtils.isOrbi() ? R.string.popup_delay_message : R.string.popup_delay_message_mesh));
		sliderClassContentModel.setAutoScrollEnabled(true);
		sliderClassContentModel.setSliderFragmentContentModels(SliderHelper.getSliderFragmentsListOnboarding(this, routerStatusModel, true));
		// The count comes from the list just built, so it always matches the number of fragments
		// supplied.
		sliderClassContentModel.setNumFragments(sliderClassContentModel.getSliderFragmentContentModels().size());
		sliderClassContentModel.setButtonVisibility(true);
		sliderClassContentModel.setButtonText(getString(R.string.continue_label));
		navController.showSliderScreen(sliderClassContentModel);
		// The timer starts right after the slider is requested, so the delay counts from the
		// button press and not from when the slider appears.
		finishSliderAfterDelay(timeleft);

	}

	private void finishSliderAfterDelay(long timeLeft) {
		NtgrLogger.ntgrLog("PositionSatellitesActivity", "finishSliderAfterDelay: delay = " + timeLeft);
		// Handler to navigate once the progress bar time has elapsed
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(() -> {
			// The next screen opens only when the slider is still visible and the user has not
			// interacted with it; otherwise the slider is just closed.
			if (navController.isAbstractSliderActivityVisible() && navController.getAbstractSliderActivity() != null) {
				if (!navController.getAbstractSliderActivity().isUserInteraction()) {
					navController.getAbstractSliderActivity().updateProgressBar();
					navController.openPressSatelliteSyncButtonActivity();
				}
			}
			// Runs in every case, so the slider is always finished when the delay ends.
			navController.finishEducationalSliderActivity();
		}, timeLeft);

	}


	@Override
	protected void onPause() {
		super.onPause();
		// Both handlers are cleared so no reveal step or loop repost runs while the screen is not
		// in the foreground.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (customHandler != null) {
			customHandler.removeCallbacksAndMessages(null);
		}
	}


	@Override
	protected void onDestroy() {
		// The dialog is dismissed only when it is showing and the activity is not already
		// finishing.
		if (alertDialog != null && alertDialog.isShowing() && !isFinishing()) {
			alertDialog.dismiss();
		}
		// cancel stops the timer and purge drops its cancelled tasks before the base class tears
		// down.
		timer.cancel();
		timer.purge();
		super.onDestroy();
	}

}
