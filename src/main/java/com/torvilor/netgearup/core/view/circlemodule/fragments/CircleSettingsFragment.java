/*
 * Runs the settings step of a parental-control profile inside CircleProfileActivity, with four
 * rows: bed time, off time, content level and time limit. Taps open the host activity's editors,
 * or its billing flow when the profile is basic. onCreate caches the host; onCreateView wires the
 * listeners and then calls initView, which styles the screen, sets the starting visibility and
 * ends in updateSubtitles. onResume calls updateSubtitles again, so text edited on a sub-screen
 * shows on return. Subtitles and the choice between a "set up" label and an arrow per row come
 * from circleWizardController's managed profile, filter and flex off time, read through
 * CircleUIHelper.
 */
package com.torvilor.netgearup.core.view.circlemodule.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.circle.util.ImageUtils;
import com.torvilor.netgearup.core.model.vo.circle.FlexOffTime;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimit;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity;
import com.torvilor.netgearup.databinding.FragmentCircleSettingBinding;

import java.util.ArrayList;
import java.util.List;

import static com.torvilor.netgearup.core.utils.NtgrLogger.ntgrLog;

public class CircleSettingsFragment extends CircleBaseFragment<FragmentCircleSettingBinding> {

    private final static String TAG = "CircleSettingsFragment";
    /**
     * Set once in onCreate and null while no activity is attached. Most click handlers check it
     * before using it, but initView and updateSubtitles also call it directly.
     */
    @Nullable
    protected CircleProfileActivity parentActivity = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast means this fragment must be hosted by CircleProfileActivity; any other host
        // fails here with a ClassCastException.
        parentActivity = (CircleProfileActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the controller's profile data each time the fragment returns to the foreground,
        // so subtitles reflect changes saved on the bed time, off time, filter or time limit
        // screens.
        updateSubtitles();
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // Taps on the whole rows navigate only for non-basic profiles and do nothing for basic
        // ones; for basic profiles, only the "set up" labels below react, by opening billing.
        getBinding().llBedTime.setOnClickListener(view -> {
            if(parentActivity != null && !circleHelper.isBasicProfile()) {
                parentActivity.openCircleBedTimeSettingScreen();
            }
        });
        getBinding().llOfftime.setOnClickListener(view -> {
            if(parentActivity != null && !circleHelper.isBasicProfile()) {
                parentActivity.openCircleOffTimeScreen();
            }
        });
        // Unlike the other rows, this one does not check parentActivity, and it opens the filter
        // V2 activity through navController. The contentSetUp label instead opens the host's
        // openCircleFilterScreen.
        getBinding().llContentLevel.setOnClickListener(view -> {
            if(!circleHelper.isBasicProfile()) {
                sendAppseeEvent("settings_content","SpcProfileNav");
                navController.openCircleFilterV2Activity();
            }
        });
        getBinding().llTimeLimit.setOnClickListener(view -> {
            if(parentActivity != null && !circleHelper.isBasicProfile()) {
                parentActivity.openCircleTimeLimitScreen();
            }
        });

        // Each setup label sends a basic profile to billing with the source "profile_settingstab",
        // and otherwise opens the same editor as its row.
        getBinding().bedTimeSetup.setOnClickListener(view -> {
            if(parentActivity != null) {
                if(circleHelper.isBasicProfile()) {
                    parentActivity.handleCommonBilling("profile_settingstab");
                } else {
                    parentActivity.openCircleBedTimeSettingScreen();
                }
            }
        });
        getBinding().offtimeSetup.setOnClickListener(view -> {
            if(parentActivity != null) {
                if(circleHelper.isBasicProfile()) {
                    parentActivity.handleCommonBilling("profile_settingstab");
                } else {
                    parentActivity.openCircleOffTimeScreen();
                }
            }
        });
        getBinding().contentSetUp.setOnClickListener(view -> {
            if(parentActivity != null) {
                if(circleHelper.isBasicProfile()) {
                    parentActivity.handleCommonBilling("profile_settingstab");
                } else {
                    sendAppseeEvent("settings_content","SpcProfileNav");
                    parentActivity.openCircleFilterScreen();
                }
            }
        });
        // For a non-basic profile whose content filter type is none, this tap does nothing;
        // updateSubtitles also hides this label in that case.
        getBinding().timeSetup.setOnClickListener(view -> {
            if(parentActivity != null) {
                if(circleHelper.isBasicProfile()) {
                    parentActivity.handleCommonBilling("profile_settingstab");
                }
                else if (!CircleUIHelper.isContentFilterTypeIsNone(circleWizardController.getManagedProfile()))
                {
                    parentActivity.openCircleTimeLimitScreen();
                }
            }
        });
        // isAdded guards against a tap reaching a detached fragment. The promo path finishes the
        // host activity, while the congrats path leaves it open and passes along whether the flow
        // started from a profile upgrade.
        getBinding().btnContinue.setOnClickListener(view -> {
            if(parentActivity != null && isAdded()) {
                if(CircleUIHelper.isSPCMyTimePromoNeedToBeShown(parentActivity, circleHelper, localStorageModel, circleWizardController, routerStatusModel)) {

                    navController.openSPCMyTimePromoActivity("", "from_settings");
                    parentActivity.finish();
                } else {
                    navController.openSPCCongratsActivity(parentActivity.isFromProfileUpgrade());
                }
            }
        });
        getBinding().delete.setOnClickListener(v -> handleDeleteClick());

        View view = getBinding().getRoot();
        initView();
        return view;
    }

    /**
     * Needs both the host and a managed profile; if either is missing, the tap is only logged and
     * no dialog appears.
     */
    private void handleDeleteClick() {
        if(parentActivity != null && circleWizardController.getManagedProfile() != null) {
            navController.showDeleteProfileConfirmDialog(parentActivity, circleWizardController.getManagedProfile().getId(), new CircleHelper.CircleDeleteProfileCallback()
            {
                @Override
                public void success() {
                    ntgrLog(TAG, "Delete profile success");
                    // The managed profile is read again inside the callback because it may have
                    // become null since the dialog opened. The profile image is deleted and the
                    // devices are moved to the home profile's id before the profile object is
                    // removed from the router model's list.
                    if (circleWizardController.getManagedProfile() != null) {
                        ImageUtils.deleteProfileImageFromDb(parentActivity.getAppContext(), routerStatusModel.getSerialNumber(), circleWizardController.getManagedProfile().getId());
                        CDManagmentHelper.reAssignDevices(circleWizardController.getManagedProfile().getId(), CDManagmentHelper.getHomeProfile(routerStatusModel).getId() , routerStatusModel);
                        routerStatusModel.getPcProfileList().remove(circleWizardController.getManagedProfile());
                    } else ntgrLog(TAG, "handleDeleteClick -> success circleWizardController.getManagedProfile() is null");

                    // Both success and failure cancel the progress dialog. Success then closes the
                    // host, while failure keeps it open and shows a toast built from the backend
                    // status code.
                    navController.cancelProgressDialog();
                    parentActivity.finish();
                }

                @Override
                public void failure(int statusCode) {
                    ntgrLog(TAG, "Delete profile failure");
                    navController.cancelProgressDialog();
                    Toast.makeText(parentActivity, UtilityMethods.getLocalizedUpBackendError(statusCode, parentActivity), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            ntgrLog(TAG, "handleDeleteClick -> parentActivity or circleWizardController.getManagedProfile() is null");
        }
    }

    /**
     * Only the typeface and colour styling is guarded by the parentActivity check. The visibility
     * logic below reads parentActivity directly.
     */
    private void initView() {
        if(parentActivity != null) {
            // The four icon TextViews get the icomoon typeface so their text renders as icon
            // glyphs.
            getBinding().bedTimeIcon.setTypeface(StringUtils.getIcomoonTtfTypeface(parentActivity));
            getBinding().contentIcon.setTypeface(StringUtils.getIcomoonTtfTypeface(parentActivity));
            getBinding().timeLimitIcon.setTypeface(StringUtils.getIcomoonTtfTypeface(parentActivity));
            getBinding().offTimeIcon.setTypeface(StringUtils.getIcomoonTtfTypeface(parentActivity));

            // Orbi products get the primary text colour on the icons and blue rounded backgrounds
            // on the setup labels and the Continue button; other products keep the layout's
            // defaults.
            if (ProductTypeUtils.isOrbi()) {
                getBinding().bedTimeIcon.setTextColor(getResources().getColor(R.color.orbi_primary_text_color));
                getBinding().bedTimeSetup.setBackground(ContextCompat.getDrawable(parentActivity, R.drawable.round_rect_chart_blue));

                getBinding().contentIcon.setTextColor(getResources().getColor(R.color.orbi_primary_text_color));
                getBinding().contentSetUp.setBackground(ContextCompat.getDrawable(parentActivity, R.drawable.round_rect_chart_blue));
                
                getBinding().timeLimitIcon.setTextColor(getResources().getColor(R.color.orbi_primary_text_color));
                getBinding().timeSetup.setBackground(ContextCompat.getDrawable(parentActivity, R.drawable.round_rect_chart_blue));

                getBinding().offTimeIcon.setTextColor(getResources().getColor(R.color.orbi_primary_text_color));
                getBinding().offtimeSetup.setBackground(ContextCompat.getDrawable(parentActivity, R.drawable.round_rect_chart_blue));

                getBinding().btnContinue.setBackground(ContextCompat.getDrawable(parentActivity, R.drawable.blue_button_bg));
            }
        }
        // Starts invisible; the basic branch below turns it VISIBLE through
        // makeArrowsGoneAndSetupVisible, and the non-basic branch sets it to GONE.
        getBinding().contentSetUp.setVisibility(View.INVISIBLE);

        ntgrLog(TAG, "isCreateProfile::"+parentActivity.isCreateProfile()+"::: is onboarding ::"+parentActivity.isOnboarding());

        // Delete is hidden while creating a profile or onboarding, and otherwise for any profile
        // whose id contains the substring "home", so that profile cannot be deleted from here.
        if (parentActivity.isCreateProfile()|| parentActivity.isOnboarding()) {
            getBinding().delete.setVisibility(View.INVISIBLE);
        } else {
            Profile profile = circleWizardController.getManagedProfile();
            if(profile != null && profile.getId().contains("home")) {
                getBinding().delete.setVisibility(View.INVISIBLE);
            }
        }

        ntgrLog(TAG, "is basic profile::"+circleHelper.isBasicProfile() +"::");

        // Basic profiles show the premium-feature text on all four labels, have no arrows and no
        // subtitles, and their labels route taps to billing.
        if(circleHelper.isBasicProfile()) {
            getBinding().contentSetUp.setText(getString(R.string.circle_premium_feature));
            getBinding().bedTimeSetup.setText(getString(R.string.circle_premium_feature));
            getBinding().timeSetup.setText(getString(R.string.circle_premium_feature));
            getBinding().offtimeSetup.setText(getString(R.string.circle_premium_feature));
            makeArrowsGoneAndSetupVisible();
            getBinding().contentTypeSubtitle.setVisibility(View.GONE);
            getBinding().offtimeSubtitle.setVisibility(View.GONE);
            getBinding().bedTimeSubtitle.setVisibility(View.GONE);
            getBinding().timeLimitSubtitle.setVisibility(View.GONE);
        } else {
            // For non-basic profiles, content level always shows its arrow. Whether the other
            // three rows show a label or an arrow is decided afterwards in setSetUpBtnVisibility,
            // which updateSubtitles calls.
            getBinding().contentLevelArrowRight.setVisibility(View.VISIBLE);
            getBinding().contentSetUp.setVisibility(View.GONE);
            getBinding().contentTypeSubtitle.setVisibility(View.VISIBLE);
            getBinding().offtimeSubtitle.setVisibility(View.VISIBLE);
            getBinding().bedTimeSubtitle.setVisibility(View.VISIBLE);
            getBinding().timeLimitSubtitle.setVisibility(View.VISIBLE);
        }

        // In update mode the Continue button is removed, so editing ends through the host's own
        // navigation.
        if (parentActivity.isUpdateMode()) {
            getBinding().btnContinue.setVisibility(View.GONE);
        }
        // Runs last so setSetUpBtnVisibility and the time-limit check can override the non-basic
        // defaults set above.
        updateSubtitles();
    }

    /**
     * Called only for basic profiles: every row shows its "set up" label (with premium text)
     * instead of an arrow.
     */
    private void makeArrowsGoneAndSetupVisible() {
        getBinding().contentLevelArrowRight.setVisibility(View.GONE);
        getBinding().bedtimeArrowRight.setVisibility(View.GONE);
        getBinding().downtimeArrowRight.setVisibility(View.GONE);
        getBinding().timelimitArrowRight.setVisibility(View.GONE);
        getBinding().contentSetUp.setVisibility(View.VISIBLE);
        getBinding().bedTimeSetup.setVisibility(View.VISIBLE);
        getBinding().timeSetup.setVisibility(View.VISIBLE);
        getBinding().offtimeSetup.setVisibility(View.VISIBLE);
    }
    /**
     * Analytics go through the host activity; with no host, the event is dropped.
     */
    private void sendAppseeEvent(@NonNull String typeName, @NonNull String eventName) {
        if (parentActivity != null) {
            parentActivity.sendSpcApseeEvents(typeName, eventName);
        }
    }

    private void updateSubtitles() {
        // Computed before the managed-profile check, so the content subtitle is updated even
        // without a profile; it is empty when there is no host. The same text is also passed into
        // the time-limit subtitle.
        final String contentLevelSubtitle = parentActivity != null ? CircleUIHelper.getContentLevelSubtitle(parentActivity, circleWizardController.getProfileFilter()) : "";
        getBinding().contentTypeSubtitle.setText(contentLevelSubtitle);
        ntgrLog("CircleSettingsFragment", "updateSubtitles() -> contentLevel: " + contentLevelSubtitle);

        // Without a managed profile, the time, off time and bed time subtitles and the label/arrow
        // states keep whatever they showed before.
        if (circleWizardController.getManagedProfile() == null)
            return;

        // Null category or platform filter lists are replaced with empty lists. Today's limits and
        // whether time limits are enabled are passed alongside.
        final String timeLimit = CircleUIHelper.getTimeLimitSubtitle(parentActivity, CircleUIHelper.getTodayTimeLimits(circleWizardController.getManagedProfile()), contentLevelSubtitle!=null? contentLevelSubtitle:"",
                circleWizardController.getManagedProfile().getCategoryFilters()!=null? circleWizardController.getManagedProfile().getCategoryFilters():new ArrayList<>(),
                circleWizardController.getManagedProfile().getPlatformFilters()!=null? circleWizardController.getManagedProfile().getPlatformFilters():new ArrayList<>(),
                CircleUIHelper.isProfileTimeLimitEnabled(circleWizardController.getManagedProfile().getTimeLimits()));
        getBinding().timeLimitSubtitle.setText(timeLimit);

        ntgrLog("CircleSettingsFragment", "updateSubtitles() -> OffTime: " +  CircleUIHelper.getDowntimeSubtitle(parentActivity, circleWizardController.getProfileFlexOffTime()) +
                "; BedTime: " +  CircleUIHelper.getBedTimeSubtitle(parentActivity, circleWizardController.getProfileFlexOffTime()) +
                "; TimeLimit: " +timeLimit);


        // Runs before the content-filter check below, so when the filter type is none, that check
        // overrides whatever label or arrow this set for the time-limit row.
        setSetUpBtnVisibility();
        getBinding().offtimeSubtitle.setText(CircleUIHelper.getDowntimeSubtitle(parentActivity, circleWizardController.getProfileFlexOffTime()));
        getBinding().bedTimeSubtitle.setText(CircleUIHelper.getBedTimeSubtitle(parentActivity, circleWizardController.getProfileFlexOffTime()));

        // For a non-basic profile with content filter type none, both the time-limit label and its
        // arrow are hidden and the row is disabled. The else branch re-enables the row, so
        // changing the filter restores taps on the next resume.
        if(CircleUIHelper.isContentFilterTypeIsNone(circleWizardController.getManagedProfile()) && !circleHelper.isBasicProfile()) {
            getBinding().timelimitArrowRight.setVisibility(View.GONE);
            getBinding().timeSetup.setVisibility(View.GONE);
            getBinding().llTimeLimit.setEnabled(false);
            getBinding().llTimeLimit.setClickable(false);
        } else {
            getBinding().llTimeLimit.setEnabled(true);
            getBinding().llTimeLimit.setClickable(true);
        }

    }

    /**
     * Basic profiles keep the labels set by makeArrowsGoneAndSetupVisible. For others, an empty
     * list shows the setup label and a non-empty list shows the arrow; for example, no bed time
     * entries and two time limits give a bed time label and a time limit arrow. The time limits
     * here come from circleWizardController.getTimeLimits, not from the managed profile used for
     * the subtitle.
     */
    private void setSetUpBtnVisibility() {
        ntgrLog(TAG, "setSetUpBtnVisibility");
        if(circleHelper.isBasicProfile()) {
            ntgrLog(TAG, "setSetUpBtnVisibility--> profile is basic so returning from this method");
            return;
        }
        List<TimeLimit> timeLimits = circleWizardController.getTimeLimits();
        List<FlexOffTime> offTimeEntries = CircleUIHelper.getDowntimeList(circleWizardController.getProfileFlexOffTime());
        List<FlexOffTime> bedTimeEntries = CircleUIHelper.getBedTimeList(circleWizardController.getProfileFlexOffTime());

        showArrowOrSetup(getBinding().bedTimeSetup, getBinding().bedtimeArrowRight, bedTimeEntries.isEmpty());
        showArrowOrSetup(getBinding().timeSetup, getBinding().timelimitArrowRight, timeLimits.isEmpty());
        showArrowOrSetup(getBinding().offtimeSetup, getBinding().downtimeArrowRight, offTimeEntries.isEmpty());
    }

    /**
     * Exactly one of the two views ends up VISIBLE and the other GONE, so the row never shows both
     * or neither.
     */
    private void showArrowOrSetup(@NonNull final TextView setUpTv, @NonNull final ImageView arrowImg, boolean showSetUp) {
        ntgrLog(TAG, "showArrowOrSetup : showSetUp: "+showSetUp);

        if (showSetUp) {
            setUpTv.setVisibility(View.VISIBLE);
            arrowImg.setVisibility(View.GONE);
        } else {
            setUpTv.setVisibility(View.GONE);
            arrowImg.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_setting;
    }
}
