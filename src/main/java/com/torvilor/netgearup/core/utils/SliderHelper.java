/*
 * Drives the educational slider screens shown while a router or mesh system is being set up. It
 * decides whether sliders apply, builds the ordered list of slide content models from string-array
 * resources, and times the screen. One static CountDownTimer fills a ProgressBar over a fixed
 * duration, while a separate java.util.Timer posts page advances to the main thread so a ViewPager
 * cycles through the slides. killTimer stops both; the first updateProgressBar overload calls it
 * when its countdown ends, then asks the NavController to finish the slider activity. Shared
 * static state (CTA state, title state, selected product, the showing flag and a lazily built
 * experiment holder) is set by callers and read here to pick slide content, titles and analytics
 * events.
 */
package com.torvilor.netgearup.core.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.educationalslider.SliderClassContentModel;
import com.torvilor.netgearup.core.model.vo.educationalslider.SliderFragmentContentModel;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.components.ProgressActivity;
import com.torvilor.netgearup.databinding.ActivityAbstractSliderBinding;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.netgearup.router.view.RouterWizardActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.text.WordUtils;

public final class SliderHelper {

	/**
	 * Fallback titles used by getEducationalSliderTitle. The two personalization strings are
	 * returned when no Context is available to load localized text, and SATELLITES_POWER_UP is
	 * returned when the status model is null.
	 */
	public static final String PERSONALIZATION_NH = "Personalizing Router";
	public static final String PERSONALIZATION_ORBI = "Personalizing Orbi";
	public static final String SATELLITES_POWER_UP = "Satellites Starting Up";
	public static final long DELAY_TO_SHOW_PROGRESS_COMPLETE = 500; // ms
	/**
	 * Auto-scroll timing pair: an extended first period is the interval plus the increment, e.g.
	 * 10000 + 20000 = 30000 ms, after which handleAutoAdvanceSlider drops back to the plain
	 * interval. The values actually used there come from the SliderClassContentModel getters in
	 * updateAutoAdvanceSliderWithPrimaryCTA.
	 */
	public static final long AUTO_SCROLL_INTERVAL_DEFAULT_TIME = 10000L;
	public static final long AUTO_SCROLL_INTERVAL_INCREMENT_WITH_DEFAULT_TIME = 20000L;
	/**
	 * Declared int because the progress overloads take the total time as int and use it as the
	 * ProgressBar max. 300000 ms is five minutes, which at a 1000 ms tick gives about 300 onTick
	 * calls.
	 */
	public static final int AUTO_CONNECT_DEFAULT_TIME_OUT = 300000; // ms
	public static final long PROGRESS_DEFAULT_INCREMENT_TIME = 1000L; // ms
	public static final long DELAY_TO_EXECUTE_NEXT_STEP_AFTER_QR_CODE_SCAN = 1000L; // ms
	/**
	 * Background Timer that schedules page advances. It is replaced on every autoAdvanceSlider
	 * call and nulled by cancelAutoSlideTimer, so null means auto-advance is stopped.
	 */
	@Nullable
	private static Timer autoSlideTimer;
	/**
	 * The progress countdown most recently started; cancelTimer cancels and clears whatever this
	 * field holds.
	 */
	@Nullable
	private static CountDownTimer timer;

	/**
	 * Process-wide CTA state; this class only stores and returns it, so its meaning is defined by
	 * the callers of the getter and setter.
	 */
	@NonNull
	private static SliderHelperCTAState sliderHelperCTAState = SliderHelperCTAState.NONE;
	/**
	 * Selects the case used by getEducationalSliderTitle; it stays PERSONALIZATION until a caller
	 * sets another state.
	 */
	private static SliderHelperSliderTitleState sliderHelperSliderTitleState = SliderHelperSliderTitleState.PERSONALIZATION;
	/**
	 * Read by getSliderFragmentsListOnboarding, where MESH adds the satellite and add-satellite
	 * slides even when the status model is not a mesh router.
	 */
	private static SliderHelperProductSelected sliderHelperProductSelected = SliderHelperProductSelected.NONE;
	/**
	 * Task paired with autoSlideTimer, kept so cancelAutoSlideTimer can cancel it as well as the
	 * Timer.
	 */
	@Nullable
	private static TimerTask timerTask;
	/**
	 * Set through setSliderShowing and read by checkAndSendBackgroundEventsWhileAutoConnect as one
	 * of the conditions for the suspended event.
	 */
	public static boolean isSliderShowing;
	
	/**
	 * Built on first use by getAppIot6GhzExp and then reused, so the IoT and 6 GHz flags are read
	 * once per process.
	 */
	private static AppIot6GhzExp appIot6GhzExp;
	
	/**
	 * Every member is static; the private constructor keeps the class from being instantiated.
	 */
	private SliderHelper(){
		// nop
	}

	/**
	 * Both conditions must hold; && short-circuits, so the router check is skipped when the
	 * feature flag is off.
	 */
	public static boolean isEducationalSliderEnabled(@NonNull final RouterStatusModel routerStatusModel){
		return OptimizelyHelper.isEducationalSlidersFeatureEnabled() && isRouterSupportEducationalSliders(routerStatusModel);
	}

	/**
	 * Any device class that is neither a cable router nor an extender, as judged by
	 * ProductTypeUtils on routerStatusModel.deviceClass, counts as supported.
	 */
	public static boolean isRouterSupportEducationalSliders(@NonNull final RouterStatusModel routerStatusModel){
		return !ProductTypeUtils.isCableRouter(routerStatusModel.deviceClass) && !ProductTypeUtils.isExtender(routerStatusModel.deviceClass);

	}

	/**
	 * Runs a countdown that fills the bar from zero to totalTimeMilliSeconds, then stops both
	 * timers and finishes the slider activity through navController. The bar may be null; the
	 * countdown and the finish still run.
	 */
	public static void updateProgressBar(@Nullable final ProgressBar progressBar, final int totalTimeMilliSeconds,
										 final long updateTimeMilliSeconds, @NonNull final NavController navController){

		NtgrLogger.ntgrLog(SliderHelper.class.getSimpleName(),"updateProgressBar : totalTimeMilliSeconds = " + totalTimeMilliSeconds + " updateTimeMilliSeconds = " + updateTimeMilliSeconds);
		// Cancels the countdown held in the field first, so that countdown no longer writes to a
		// bar or triggers a second finish.
		cancelTimer();
		timer = new CountDownTimer(totalTimeMilliSeconds, updateTimeMilliSeconds) {
			// Progress is elapsed time: with a total of 300000 and 299000 ms left, the bar shows
			// 1000 of 300000.
			public void onTick(final long millisUntilFinished) {

				if(progressBar != null){
					progressBar.setMax(totalTimeMilliSeconds);
					progressBar.setProgress(((int)(totalTimeMilliSeconds - millisUntilFinished)));
				}
			}

			// The last onTick need not land exactly on zero, so the bar is set to full here before
			// the activity is closed.
			public void onFinish() {
				NtgrLogger.ntgrLog(SliderHelper.class.getSimpleName(),"updateProgressBar : onFinish");
				if(progressBar != null){
					progressBar.setMax(totalTimeMilliSeconds);
					progressBar.setProgress(totalTimeMilliSeconds);
				}
				// Both the countdown and the auto-slide Timer are stopped here, so page advances
				// stop along with the progress.
				killTimer();
				navController.finishEducationalSliderActivity();
			}
		}.start();
		
	}

	/**
	 * Variant that continues from a point already reached: initialUpdatedProgress is added to the
	 * elapsed time. On finish it sends a completion event and stops the timers, but does not
	 * finish the activity.
	 */
	public static void updateProgressBar(@Nullable final ProgressBar progressBar, final int initialUpdatedProgress, final int totalTimeMilliSeconds,
												 final long updateTimeMilliSeconds){

		NtgrLogger.ntgrLog(SliderHelper.class.getSimpleName(),"updateProgressBar : totalTimeMilliSeconds = " + totalTimeMilliSeconds + " updateTimeMilliSeconds = " + updateTimeMilliSeconds);
		timer = new CountDownTimer(totalTimeMilliSeconds, updateTimeMilliSeconds) {
			public void onTick(final long millisUntilFinished) {

				if(progressBar != null){
					progressBar.setMax(totalTimeMilliSeconds);
					// Example: total 60000, initialUpdatedProgress 15000 and 59000 ms left gives
					// 60000 + 15000 - 59000 = 16000, so the bar runs ahead of elapsed time by the
					// initial amount.
					progressBar.setProgress(((int)(totalTimeMilliSeconds + initialUpdatedProgress - millisUntilFinished)));
				}
			}

			public void onFinish() {
				NtgrLogger.ntgrLog(SliderHelper.class.getSimpleName(),"updateProgressBar : onFinish");
				// The completion event is sent before the bar is filled and the timers are
				// stopped.
				NtgrEventManager.sendOnBoardingScreenEvent("Screen_SearchingNetwork",
						"educational_slider_progress_completed");
				if(progressBar != null){
					progressBar.setMax(totalTimeMilliSeconds);
					progressBar.setProgress(totalTimeMilliSeconds);
				}
				killTimer();
			}
		}.start();
		
	}

	/**
	 * A second call does nothing because the field is cleared after cancelling; the auto-slide
	 * Timer is not touched here.
	 */
	public static void cancelTimer(){
		if(timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Stops both the progress countdown and the auto-advance Timer; both onFinish handlers call
	 * it.
	 */
	public static void killTimer(){
		cancelTimer();
		cancelAutoSlideTimer();
	}
	/**
	 * Starts cycling the pager: the first advance comes after autoAdvancedDuration and then
	 * repeats at that period until handleAutoAdvanceSlider swaps in autoAdvancedDurationDefault.
	 * Any earlier auto-slide Timer is cancelled first, so only one schedule runs.
	 */
	public static void autoAdvanceSlider(@Nullable final ViewPager viewPager, final int totalSliders, final long autoAdvancedDuration, final long autoAdvancedDurationDefault) {

		NtgrLogger.ntgrLog(SliderHelper.class.getSimpleName(), "autoAdvanceSlider : totalSliders = " + totalSliders + " autoAdvancedDuration = " + autoAdvancedDuration
				+ " autoAdvancedDurationDefault = " + autoAdvancedDurationDefault);
		cancelAutoSlideTimer();
		autoSlideTimer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// TimerTask.run executes on the Timer's own thread, and a ViewPager must be
				// changed on the main thread, so the advance is posted to the main Looper.
				new Handler(Looper.getMainLooper()).post(() -> handleAutoAdvanceSlider(viewPager, totalSliders, autoAdvancedDuration, autoAdvancedDurationDefault));
			}
		};
		// The initial delay and the repeat period are both autoAdvancedDuration.
		autoSlideTimer.schedule(timerTask, autoAdvancedDuration, autoAdvancedDuration);
	}

	/**
	 * Moves to the next page, wrapping to the first after the last. If this period was the
	 * extended one, it restarts the schedule at the default period. A null pager stops
	 * auto-advance.
	 */
	protected static void handleAutoAdvanceSlider(@Nullable final ViewPager viewPager, final int totalSliders, final long autoAdvancedDuration,
												  final long autoAdvancedDurationDefault) {
		if(viewPager != null){
			final int currentPage = viewPager.getCurrentItem();
			// With totalSliders 5, page 4 wraps to 0 and page 2 goes to 3.
			final int nextPage = currentPage == totalSliders - 1 ? 0 : currentPage  + 1;
			viewPager.setCurrentItem(nextPage, true);
			NtgrLogger.ntgrLog(SliderHelper.class.getSimpleName(),"autoAdvanceSlider : run currentPage = " + nextPage);
			
			// set the auto scroll duration again to default progress bar time
			if(autoAdvancedDuration != autoAdvancedDurationDefault){
				// autoAdvanceSlider cancels the current Timer before scheduling the new one. After
				// an extended first period of 30000 ms, later advances come every 10000 ms when
				// the default is 10000. Once both durations are equal this branch no longer runs.
				autoAdvanceSlider(viewPager, totalSliders, autoAdvancedDurationDefault, autoAdvancedDurationDefault);
			}

		} else {
			NtgrLogger.ntgrLog(SliderHelper.class.getSimpleName(),"autoAdvanceSlider : run : viewPager is null");
			// Without a pager there is nothing to advance, so the repeating task is stopped rather
			// than firing every period.
			cancelAutoSlideTimer();
		}
	}

	/**
	 * Cancels the Timer, which discards its scheduled tasks, and the TimerTask itself, then clears
	 * both fields so the next autoAdvanceSlider starts from a clean state.
	 */
	private static void cancelAutoSlideTimer(){
		if(autoSlideTimer != null){
			autoSlideTimer.cancel();
			autoSlideTimer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}
	/**
	 * Builds the list of educational sliders shown while onboarding a router or Orbi.
	 */
	@NonNull
	public static List<SliderFragmentContentModel> getSliderFragmentsListOnboarding(@NonNull final Context context,
																					@NonNull final RouterStatusModel routerStatusModel, final boolean isSetupForAddingSatellites) {

		// isOrbi picks the _orbi or _nh resource variants throughout and gates the color slide. It
		// comes from ProductTypeUtils, not from routerStatusModel.
		final boolean isOrbi = ProductTypeUtils.isOrbi();
		// satellite count lookup; the result is not used
		if(routerStatusModel.getNumSatellites() <= 0) {
			routerStatusModel.getAllSatellites().size();
		}
		
		// Slides are appended in display order, so moving a block changes where it appears in the
		// pager. Example: isNetgearPlusSupported true, the IoT/6 GHz experiment off, not adding
		// satellites, and neither a mesh router nor a MESH selection. The list then holds 2
		// default, 2 security and 5 connection slides, nine in all.
		final List<SliderFragmentContentModel> educationalSlidersList = new ArrayList<>();

		if(!FeatureListHelper.isNetgearPlusSupported()) {
			// AAA sliders
			educationalSlidersList.add(getAAASlider(context));
		}

		// Adds zero, one or two slides depending on the experiment's IoT and 6 GHz variables.
		if(getAppIot6GhzExp().isFeatureEnabled) {
			// Add IOT & 6ghz slider
			educationalSlidersList.addAll(getIot6GzSlider(context));
		}

		// WiFi network and guest network sliders
		educationalSlidersList.addAll(getDefaultOnboardingSliders(context, isOrbi));

		// setup for adding satellites
		if(isOrbi && isSetupForAddingSatellites) { // Orbi Colour slider
			educationalSlidersList.add(getOrbiSatelliteColorSlider(context));
		}

		// The placement slide needs the adding-satellites flag plus any one of: isOrbi, a mesh
		// router model, or MESH chosen as the product. The same test guards the coverage slide
		// further down.
		if(isSetupForAddingSatellites && (isOrbi || ProductTypeUtils.isMeshRouter(routerStatusModel) || SliderHelper.getSliderHelperProductSelected().equals(SliderHelperProductSelected.MESH))) {
			educationalSlidersList.add(getOrbiMeshSatelliteDecsSlider(context, isOrbi));
		}

		// SPC slider
		if(!FeatureListHelper.isNetgearPlusSupported() && (FeatureListHelper.isCircleSupported(routerStatusModel.getFeatureList().getCircle()) || FeatureListHelper.checkSPCSupportedOnlyFromFeatureList(routerStatusModel))) {
			// SPC needs isNetgearPlusSupported false and support from either isCircleSupported or
			// checkSPCSupportedOnlyFromFeatureList. The same test guards the second SPC set.
			educationalSlidersList.add(getSPCSlider(context, isOrbi));
		}

		// wpa2 & ndn
		educationalSlidersList.addAll(getSecuritySlidersList(context));

		// Satellite coverage
		if(isSetupForAddingSatellites && (isOrbi || ProductTypeUtils.isMeshRouter(routerStatusModel) || SliderHelper.getSliderHelperProductSelected().equals(SliderHelperProductSelected.MESH))) {
			educationalSlidersList.add(getOrbiMeshSatelliteCoverageSlider(context, isOrbi));
		}

		educationalSlidersList.addAll(getConnectionSlidersList(context, isOrbi));

		// SPC second set of sliders
		if(!FeatureListHelper.isNetgearPlusSupported() && (FeatureListHelper.isCircleSupported(routerStatusModel.getFeatureList().getCircle()) || FeatureListHelper.checkSPCSupportedOnlyFromFeatureList(routerStatusModel))) {
			educationalSlidersList.addAll(getSPCSlidersSecondSet(context, isOrbi));
		}
		// Armor
		if(!FeatureListHelper.isNetgearPlusSupported() && ArmorUtils.isArmorEnabled(routerStatusModel.getBaseResponseModel())){
			// ArmorUtils reads the base response model. This slide, AAA, SPC and pro support all
			// require isNetgearPlusSupported to be false.
			educationalSlidersList.add(getArmorSlider(context, isOrbi));
		}

		// Pro support dashboard
		if(!FeatureListHelper.isNetgearPlusSupported()){
			educationalSlidersList.add(getProSupportSlider(context));
		}
		// Add Satellite
		if(ProductTypeUtils.isMeshRouter(routerStatusModel) || SliderHelper.getSliderHelperProductSelected().equals(SliderHelperProductSelected.MESH)) {
			// Unlike the placement and coverage slides, this one depends on neither
			// isSetupForAddingSatellites nor isOrbi; isOrbi only chooses its text array.
			educationalSlidersList.add(getMeshSlider(context, isOrbi));
		}

		return educationalSlidersList;
	}

	/**
	 * IMAGE slides carry a drawable resource id as their image content and TTF_ICON slides carry
	 * an icon string; the AAA slide uses a drawable.
	 */
	@NonNull
	public static SliderFragmentContentModel getAAASlider(@NonNull final Context context) {
		return updateEducationalFragmentContent(context.getString(R.string.slider_aaa_header), SliderFragmentContentModel.ImageType.IMAGE,
				R.drawable.aaa_awareness, getEducationalSliderFragmentContentList(context.getResources()
						.getStringArray(R.array.slider_aaa_descriptions)));
	}

	/**
	 * Each slide is included only if its experiment variable is true. Both variables default to
	 * false and stay false when the experiment's feature is off, so the list may be empty.
	 */
	@NonNull
	public static List<SliderFragmentContentModel> getIot6GzSlider(@NonNull final Context context){
		final List<SliderFragmentContentModel> educationalSlidersList = new ArrayList<>();
		if(getAppIot6GhzExp().isEduSlidersIotEnabled) {
			educationalSlidersList.add(updateEducationalFragmentContent(context.getString(R.string.slider_iot_header), SliderFragmentContentModel.ImageType.IMAGE,
					R.drawable.il_image_iot, getEducationalSliderFragmentContentList(context.getResources()
							.getStringArray(R.array.slider_iot_descriptions))));
		}
		if(getAppIot6GhzExp().isEduSliders6GhzEnabled) {
			educationalSlidersList.add(updateEducationalFragmentContent(context.getString(R.string.slider_6g_header), SliderFragmentContentModel.ImageType.IMAGE,
					R.drawable.il_image_6g, getEducationalSliderFragmentContentList(context.getResources()
							.getStringArray(R.array.slider_6g_descriptions))));
		}
		return educationalSlidersList;
	}
	/**
	 * Two slides: a Wi-Fi network slide whose text array depends on isOrbi, and a guest network
	 * slide with shared text.
	 */
	@NonNull
	public static List<SliderFragmentContentModel> getDefaultOnboardingSliders(@NonNull final Context context, final boolean isOrbi) {
		final List<SliderFragmentContentModel> defaultSlidersList = new ArrayList<>();

		defaultSlidersList.add(updateEducationalFragmentContent(context.getString(R.string.slider_doing_more_header), SliderFragmentContentModel.ImageType.TTF_ICON,
				context.getString(R.string.list_icon_thin), getEducationalSliderFragmentContentList(context.getResources()
						.getStringArray(isOrbi ? R.array.slider_wifi_network_desc_orbi : R.array.slider_wifi_network_desc_nh))));

		defaultSlidersList.add(updateEducationalFragmentContent(context.getString(R.string.slider_staying_secure_header), SliderFragmentContentModel.ImageType.TTF_ICON,
				context.getString(R.string.lock_icon_thin), getEducationalSliderFragmentContentList(context.getResources()
						.getStringArray(R.array.slider_guest_network_desc))));

		return defaultSlidersList;
	}

	/**
	 * Reuses the doing-more header and list icon, with text from the router ring array.
	 */
	@NonNull
	public static SliderFragmentContentModel getOrbiSatelliteColorSlider(@NonNull final Context context) {
		return updateEducationalFragmentContent(context.getString(R.string.slider_doing_more_header),
				SliderFragmentContentModel.ImageType.TTF_ICON, context.getString(R.string.list_icon_thin),
				getEducationalSliderFragmentContentList(context.getResources().getStringArray(R.array.slider_router_ring_desc_orbi)));
	}

	/**
	 * Placement text is chosen by isOrbi; the header and speed icon are shared with the speed test
	 * slide.
	 */
	@NonNull
	public static SliderFragmentContentModel getOrbiMeshSatelliteDecsSlider(@NonNull final Context context, final boolean isOrbi) {
		return updateEducationalFragmentContent(context.getString(R.string.slider_tuning_up_header),
				SliderFragmentContentModel.ImageType.TTF_ICON,
				context.getString(R.string.speed_limit_icon), getEducationalSliderFragmentContentList(context.getResources().getStringArray(isOrbi ? R.array.slider_orbi_satellite_placement_desc : R.array.slider_mesh_satellite_placement_desc)));
	}

	@NonNull
	public static SliderFragmentContentModel getSPCSlider(@NonNull final Context context, final boolean isOrbi) {
		return updateEducationalFragmentContent(context.getString(R.string.slider_planning_ahead_header),
				SliderFragmentContentModel.ImageType.TTF_ICON, context.getString(R.string.schedule_icon),
				getEducationalSliderFragmentContentList(context.getResources().getStringArray(isOrbi ? R.array.slider_circle_set_limit_desc_orbi : R.array.slider_circle_set_limit_desc_nh)));
	}

	/**
	 * The password and NDN slides share the staying-secure header and lock icon; only their text
	 * arrays differ.
	 */
	@NonNull
	public static List<SliderFragmentContentModel> getSecuritySlidersList(@NonNull final Context context) {
		final List<SliderFragmentContentModel> securitySlidersList = new ArrayList<>();

		securitySlidersList.add(updateEducationalFragmentContent(context.getString(R.string.slider_staying_secure_header), SliderFragmentContentModel.ImageType.TTF_ICON,
				context.getString(R.string.lock_icon_thin), getEducationalSliderFragmentContentList(context.getResources()
						.getStringArray(R.array.slider_create_pwd_desc))));

		securitySlidersList.add(updateEducationalFragmentContent(context.getString(R.string.slider_staying_secure_header), SliderFragmentContentModel.ImageType.TTF_ICON,
				context.getString(R.string.lock_icon_thin), getEducationalSliderFragmentContentList(context.getResources()
						.getStringArray(R.array.slider_ndn_desc))));

		return securitySlidersList;
	}
	
	/**
	 * Coverage text is chosen by isOrbi; the caller adds this slide only when adding satellites.
	 */
	@NonNull
	public static SliderFragmentContentModel getOrbiMeshSatelliteCoverageSlider(@NonNull final Context context, final boolean isOrbi) {
		return updateEducationalFragmentContent(context.getString(R.string.slider_doing_more_header), SliderFragmentContentModel.ImageType.TTF_ICON,
				context.getString(R.string.list_icon_thin), getEducationalSliderFragmentContentList(context.getResources()
						.getStringArray(isOrbi ? R.array.slider_satellite_desc_orbi : R.array.slider_satellite_desc_nh)));
	}

	/**
	 * Five slides in fixed order: smart devices, modem, speed test, anywhere access and device
	 * manager. isOrbi switches the text of the first and third only.
	 */
	@NonNull
	public static List<SliderFragmentContentModel> getConnectionSlidersList(@NonNull final Context context, final boolean isOrbi) {
		final List<SliderFragmentContentModel> securitySlidersList = new ArrayList<>();

		securitySlidersList.add(updateEducationalFragmentContent(context.getString(R.string.slider_doing_more_header), SliderFragmentContentModel.ImageType.TTF_ICON,
				context.getString(R.string.list_icon_thin), getEducationalSliderFragmentContentList(context.getResources()
						.getStringArray(isOrbi ? R.array.slider_smart_devices_desc_orbi : R.array.slider_smart_devices_desc_nh))));

		securitySlidersList.add(updateEducationalFragmentContent(context.getString(R.string.slider_doing_more_header),
				SliderFragmentContentModel.ImageType.TTF_ICON, context.getString(R.string.list_icon_thin),
				getEducationalSliderFragmentContentList(context.getResources().getStringArray(R.array.slider_modem_desc))));

		securitySlidersList.add(updateEducationalFragmentContent(context.getString(R.string.slider_tuning_up_header),
				SliderFragmentContentModel.ImageType.TTF_ICON, context.getString(R.string.speed_limit_icon),
				getEducationalSliderFragmentContentList(context.getResources().getStringArray(isOrbi ? R.array.slider_speed_test_desc_orbi : R.array.slider_speed_test_desc_nh))));

		securitySlidersList.add(updateEducationalFragmentContent(context.getString(R.string.slider_taking_charge_header),
				SliderFragmentContentModel.ImageType.TTF_ICON, context.getString(R.string.wrench_setting_thin),
				getEducationalSliderFragmentContentList(context.getResources().getStringArray(R.array.slider_anywhere_access_desc))));

		securitySlidersList.add(updateEducationalFragmentContent(context.getString(R.string.slider_taking_charge_header),
				SliderFragmentContentModel.ImageType.TTF_ICON, context.getString(R.string.wrench_setting_thin),
				getEducationalSliderFragmentContentList(context.getResources().getStringArray(R.array.slider_device_manager_desc))));

		return securitySlidersList;
	}

	/**
	 * Two slides: parental controls, whose text varies with isOrbi, and pause Wi-Fi.
	 */
	@NonNull
	public static List<SliderFragmentContentModel> getSPCSlidersSecondSet(@NonNull final Context context, final boolean isOrbi) {
		final List<SliderFragmentContentModel> securitySlidersList = new ArrayList<>();

		securitySlidersList.add(updateEducationalFragmentContent(context.getString(R.string.slider_taking_charge_header),
				SliderFragmentContentModel.ImageType.TTF_ICON, context.getString(R.string.wrench_setting_thin),
				getEducationalSliderFragmentContentList(context.getResources().getStringArray(isOrbi ?
						R.array.slider_parental_controls_desc_orbi : R.array.slider_parental_controls_desc_nh))));

		securitySlidersList.add(updateEducationalFragmentContent(context.getString(R.string.slider_taking_charge_header),
				SliderFragmentContentModel.ImageType.TTF_ICON, context.getString(R.string.wrench_setting_thin),
				getEducationalSliderFragmentContentList(context.getResources().getStringArray(R.array.slider_pc_pause_wifi_desc))));

		return securitySlidersList;
	}

	/**
	 * Shares the planning-ahead header and schedule icon with the SPC, pro support and mesh
	 * slides; text is chosen by isOrbi.
	 */
	@NonNull
	public static SliderFragmentContentModel getArmorSlider(@NonNull final Context context, final boolean isOrbi) {
		return updateEducationalFragmentContent(context.getString(R.string.slider_planning_ahead_header),
				SliderFragmentContentModel.ImageType.TTF_ICON, context.getString(R.string.schedule_icon),
				getEducationalSliderFragmentContentList(context.getResources().getStringArray(isOrbi ?
						R.array.slider_armor_desc_orbi : R.array.slider_armor_desc_nh)));
	}

	@NonNull
	public static SliderFragmentContentModel getProSupportSlider(@NonNull final Context context) {
		return updateEducationalFragmentContent(context.getString(R.string.slider_planning_ahead_header),
				SliderFragmentContentModel.ImageType.TTF_ICON, context.getString(R.string.schedule_icon),
				getEducationalSliderFragmentContentList(context.getResources().getStringArray(R.array.slider_pro_support_desc)));
	}

	@NonNull
	public static SliderFragmentContentModel getMeshSlider(@NonNull final Context context, final boolean isOrbi) {
		return updateEducationalFragmentContent(context.getString(R.string.slider_planning_ahead_header),
				SliderFragmentContentModel.ImageType.TTF_ICON, context.getString(R.string.schedule_icon),
				getEducationalSliderFragmentContentList(context.getResources().getStringArray(isOrbi ?
						R.array.slider_add_satellite_desc_orbi : R.array.slider_add_satellite_desc_nh)));
	}

	/**
	 * A separate four-slide set that getSliderFragmentsListOnboarding does not call. All four are
	 * IMAGE slides, each pairing an activation title, a drawable and a message array.
	 */
	@NonNull
	public static List<SliderFragmentContentModel> getSliderFragmentsListSPC(@NonNull final Context context) {
		final List<SliderFragmentContentModel> securitySlidersList = new ArrayList<>();

		securitySlidersList.add(updateEducationalFragmentContent(context.getString(R.string.circle_activation_set_limit_title),
				SliderFragmentContentModel.ImageType.IMAGE, R.drawable.il_image_timelimit,
					getEducationalSliderFragmentContentList(context.getResources().getStringArray(R.array.circle_activation_set_limit_msg))));

		securitySlidersList.add(updateEducationalFragmentContent(context.getString(R.string.circle_activation_usage_title),
				SliderFragmentContentModel.ImageType.IMAGE, R.drawable.il_image_usage,
					getEducationalSliderFragmentContentList(context.getResources().getStringArray(R.array.circle_activation_usage_history_msg))));

		securitySlidersList.add(updateEducationalFragmentContent(context.getString(R.string.circle_activation_filter_title),
				SliderFragmentContentModel.ImageType.IMAGE, R.drawable.il_image_cont_filter,
					getEducationalSliderFragmentContentList(context.getResources().getStringArray(R.array.circle_activation_filter_content_msg))));

		securitySlidersList.add(updateEducationalFragmentContent(context.getString(R.string.circle_activation_my_time_title),
				SliderFragmentContentModel.ImageType.IMAGE, R.drawable.il_image_mytime,
					getEducationalSliderFragmentContentList(context.getResources().getStringArray(R.array.circle_activation_my_time_msg))));

		return securitySlidersList;
	}

	/**
	 * imageContent is typed Object so one builder serves both image kinds. Callers pass an Integer
	 * drawable id for IMAGE and an icon String for TTF_ICON; the pairing is not checked here.
	 */
	@NonNull
	private static SliderFragmentContentModel updateEducationalFragmentContent(final String headerString, final SliderFragmentContentModel.ImageType imageType,
																			  final Object imageContent, final List<String> textContentList){
		final SliderFragmentContentModel sliderFragmentContentModel = new SliderFragmentContentModel();
		sliderFragmentContentModel.setHeaderText(headerString);
		sliderFragmentContentModel.setImageType(imageType);
		sliderFragmentContentModel.setImageResource(imageContent);
		sliderFragmentContentModel.setTextContentList(textContentList);
		return sliderFragmentContentModel;
	}

	
	/**
	 * Arrays.asList alone returns a fixed-size view backed by the array. Copying into a new
	 * ArrayList gives a list that can grow and does not write through to the resource array.
	 */
	@NonNull
	public static List<String> getEducationalSliderFragmentContentList(@NonNull final String[] contentList){
		return new ArrayList<>(Arrays.asList(contentList));
	}

	/**
	 * Uses the pending SSID when band2GStatus has a non-empty one. Otherwise it uses the localized
	 * word for network with its first letters lowercased. Either way the value is formatted into
	 * the same delay message.
	 */
	@NonNull
	public static String getSliderProgressBarSubTitle(@NonNull final Context context, @NonNull final RouterStatusModel routerStatusModel){

		final String finalMessageString;
		if(routerStatusModel.band2GStatus != null && routerStatusModel.band2GStatus.getPendingNewSsid() != null &&
				!routerStatusModel.band2GStatus.getPendingNewSsid().isEmpty()){

			finalMessageString = context.getString(R.string.connecting_wifi_delay_message_updated, routerStatusModel.band2GStatus.getPendingNewSsid());

		} else {

			// WordUtils.uncapitalize lowercases the first letter of each whitespace-separated
			// word, so a resource value of Network becomes network inside the sentence.
			finalMessageString = context.getString(R.string.connecting_wifi_delay_message_updated, WordUtils.uncapitalize(context.getString(R.string.network)));
		}

		NtgrLogger.ntgrLog(SliderHelper.class.getSimpleName(), "getSliderProgressBarSubTitle searchingWiFiMsg = " + finalMessageString);

		return finalMessageString;
	}

	@NonNull
	public static SliderHelperCTAState getSliderHelperCTAState() {
		return sliderHelperCTAState;
	}

	public static void setSliderHelperCTAState(@NonNull final SliderHelperCTAState sliderHelperCTAState) {
		SliderHelper.sliderHelperCTAState = sliderHelperCTAState;
	}

	public static void setSliderHelperSliderTitleState(@NonNull final SliderHelperSliderTitleState sliderHelperSliderTitleState){
		SliderHelper.sliderHelperSliderTitleState = sliderHelperSliderTitleState;
	}

	/**
	 * Sends the suspended event when any waiting state is active: the slider flag, the searching
	 * or power-up flags of the wizards and progress screen, or the router power-up dialog. When
	 * none is set, nothing is sent.
	 */
	public static void checkAndSendBackgroundEventsWhileAutoConnect(){
		NtgrLogger.ntgrLog(SliderHelper.class.getSimpleName(), "checkAndSendBackgroundEventsWhileAutoConnect : isSliderShowing = " + isSliderShowing);
    	if(isSliderShowing || OrbiWizardActivity.isSearchingOrbi() || RouterWizardActivity.isSearchingRouter()
				|| ProgressActivity.isSearchingWiFi() || OrbiWizardActivity.isSatellitePowerOn() || NavController.isRouterPowerUpDialogShowing()){
			OptimizelyHelper.trackEvent("EVENT_EducationalSliders_Suspended");
		}
	}

	@NonNull
	public static SliderHelperProductSelected getSliderHelperProductSelected() {
		return sliderHelperProductSelected;
	}

	public static void setSliderHelperProductSelected(@NonNull final SliderHelperProductSelected sliderHelperProductSelected) {
		SliderHelper.sliderHelperProductSelected = sliderHelperProductSelected;
	}

	/**
	 * Maps the stored title state to a localized title. Where both variants exist,
	 * ProductTypeUtils.isOrbi chooses between the orbi and nh strings.
	 */
	@NonNull
	public static String getEducationalSliderTitle(@Nullable final Context context, @Nullable final RouterStatusModel routerStatusModel){

		String sliderTitle;

		NtgrLogger.ntgrLog(SliderHelper.class.getSimpleName(), "getEducationalSliderTitle : sliderHelperSliderTitleState = " + sliderHelperSliderTitleState);
		// Without a Context no resources can be read, so a fixed English title is returned
		// whatever the title state.
		if(context == null) {

			return ProductTypeUtils.isOrbi() ? PERSONALIZATION_ORBI : PERSONALIZATION_NH;
		}

		switch (sliderHelperSliderTitleState) {

			case REBOOT_OF_ROUTER:
				sliderTitle = ProductTypeUtils.isOrbi() ? context.getString(R.string.reboot_of_orbi) : context.getString(R.string.reboot_of_nh);
				break;

			case ROUTER_POWER_UP:
				sliderTitle = ProductTypeUtils.isOrbi() ? context.getString(R.string.router_power_up_orbi) : context.getString(R.string.router_power_up_nh);
				break;

			// The title is plural only for more than one satellite: 0 or 1 uses the singular
			// string, and a null model falls back to SATELLITES_POWER_UP.
			case SATELLITE_POWER_UP: {

				if(routerStatusModel != null) {
					final int numSatellitesConnected = routerStatusModel.getNumSatellites();
					sliderTitle = numSatellitesConnected > 1 ? context.getString(R.string.wait_screen_power_up_satellites) : context.getString(R.string.wait_screen_power_up_satellite);
				}else {
					sliderTitle = SATELLITES_POWER_UP;
				}

			}
			break;

			case CONNECTING_TO_ROUTER:
				sliderTitle = ProductTypeUtils.isOrbi() ? context.getString(R.string.connecting_to_orbi) : context.getString(R.string.connecting_to_nh);
				break;

			case FIRMWARE_UPDATE:
				sliderTitle = context.getString(R.string.updating_firmware);
				break;

			case SATELLITE_DETECTION:
				sliderTitle = context.getString(R.string.detecting_satellites);
				break;

			case PERSONALIZATION:
			default: // default value
				sliderTitle = ProductTypeUtils.isOrbi() ? context.getString(R.string.personalization_orbi) : context.getString(R.string.personalization_nh);
				break;
		}

		return sliderTitle;
	}

	/**
	 * Restarts auto-advance with a longer first period, interval plus increment. This happens only
	 * when auto-scroll is on and the bar has not yet reached the model's progress bar time. Later
	 * periods fall back to the plain interval in handleAutoAdvanceSlider.
	 */
	public static void updateAutoAdvanceSliderWithPrimaryCTA(@NonNull final SliderClassContentModel sliderClassContentModel, @NonNull final ActivityAbstractSliderBinding mActivityAbstractSliderBinding) {
		NtgrLogger.ntgrLog(SliderHelper.class.getSimpleName(), "updateAutoAdvanceSliderWithPrimaryCTA", NtgrLogger.LogType.V);
		if(sliderClassContentModel.isAutoScrollEnabled() && mActivityAbstractSliderBinding.pbEducationalSlider.getProgress() != sliderClassContentModel.getProgressBarTime()) {
			autoAdvanceSlider(mActivityAbstractSliderBinding.educationalViewPager, sliderClassContentModel.getNumFragments(),
					sliderClassContentModel.getAutoScrollInterval() + sliderClassContentModel.getAutoScrollIntervalIncrementWith(), sliderClassContentModel.getAutoScrollInterval());
		}
	}

	/**
	 * Stored by setSliderHelperCTAState and returned by the getter; no code here branches on it.
	 */
	public enum SliderHelperCTAState {
		NONE, WIFI_SETTINGS_UPDATE, ORBI_ONBOARDING_PERSONALISE,
		NH_ONBOARDING_PERSONALISE, WAIT_SCREEN, WAIT_SCREEN_NH, NH_ROUTER_NOT_FOUND, ORBI_ROUTER_NOT_FOUND, SATELLITE_POWER_UP
	}

	/**
	 * Appends in order and returns the same listWhereToAdd instance, which is changed in place;
	 * listToAdd is only read.
	 */
	@NonNull
	public static List<SliderFragmentContentModel> addListOfSlidersToAnotherList(@NonNull final List<SliderFragmentContentModel> listToAdd, @NonNull final List<SliderFragmentContentModel> listWhereToAdd){
		for (final SliderFragmentContentModel sliderFragmentContentModel : listToAdd){
			listWhereToAdd.add(sliderFragmentContentModel);
		}
		return listWhereToAdd;
	}

	/**
	 * Experiment holder for the IoT and 6 GHz slides. The feature flag is read once in the
	 * constructor, and the two variables are read only when it is on; otherwise they keep false.
	 */
	private static class AppIot6GhzExp extends OptimizelyExp {

		protected boolean isFeatureEnabled;
		protected boolean isEduSlidersIotEnabled = false;
		protected boolean isEduSliders6GhzEnabled = false;

		public AppIot6GhzExp(String expKey) {
			super(expKey);

			isFeatureEnabled = OptimizelyHelper.isIot6GhzEducationalSlidersFeatureEnabled();

			if (isFeatureEnabled) {

				String key = "App_EducationalSliders_IoT";
				// The current field value (false) is passed with the fetched variable to
				// updateValue, and its result becomes the field.
				isEduSlidersIotEnabled = updateValue(getFeatureVariableBoolean(key), isEduSlidersIotEnabled);

				key = "App_EducationalSliders_6GHz";
				isEduSliders6GhzEnabled = updateValue(getFeatureVariableBoolean(key), isEduSliders6GhzEnabled);
			}

		}

	}

	/**
	 * Lazy single instance: the first call builds it with the experiment key, and later calls
	 * return the cached object.
	 */
	private static AppIot6GhzExp getAppIot6GhzExp() {

		if (appIot6GhzExp == null) {
			appIot6GhzExp = new AppIot6GhzExp("app_educationalsliders_iot_and_6ghz");
		}
		return appIot6GhzExp;
	}

	public static void setSliderShowing(final boolean sliderShowing) {
		isSliderShowing = sliderShowing;
	}

	/**
	 * Set by callers; of these values, only MESH is tested in this class, in
	 * getSliderFragmentsListOnboarding.
	 */
	public enum SliderHelperProductSelected {
		NONE, ROUTER, EXTENDER, CABLE_ROUTER, MESH, LTE_ROUTER, ORBI, CABLE_ORBI, LTE_ORBI
	}

	/**
	 * Each value has its own case in getEducationalSliderTitle. FIRMWARE_UPDATE,
	 * SATELLITE_DETECTION and SATELLITE_POWER_UP produce titles that do not depend on isOrbi.
	 */
	public enum SliderHelperSliderTitleState {
		REBOOT_OF_ROUTER, ROUTER_POWER_UP, SATELLITE_POWER_UP, CONNECTING_TO_ROUTER, PERSONALIZATION, FIRMWARE_UPDATE, SATELLITE_DETECTION
	}

}
