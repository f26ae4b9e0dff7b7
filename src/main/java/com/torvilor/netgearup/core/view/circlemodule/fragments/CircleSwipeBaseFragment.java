/*
 * Base for Circle profile list screens whose rows can be swiped to change or remove a site's
 * filter. Subclasses fill a RecyclerView through one of the two setup methods, which give the row
 * adapters the shared listener below. That listener sends swipe actions either to backend add or
 * delete calls through circleHelper, or to a bottom sheet where a new state ("On", "Unmanaged" or
 * "Off") is picked and saved. On success the row's swipe state is reset to NONE and the host
 * activity shows a banner; on failure an alert with the localized backend error is shown. The
 * sheet, its option lists and its option adapter are built once and reused, and the host activity
 * is kept in a field that the banner code reads.
 */
package com.torvilor.netgearup.core.view.circlemodule.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.vo.circle.CircleAppUsageData;
import com.torvilor.netgearup.core.model.vo.circle.CircleHistoryData;
import com.torvilor.netgearup.core.model.vo.circle.CustomFilterState;
import com.torvilor.netgearup.core.utils.BottomSheetDialogHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleAppUsageAdapter;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleHistoryRecyclerAdapter;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleUrlCtaAdapter;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleUrlManagerRecyclerAdapter;
import com.torvilor.netgearup.databinding.LayoutUrlCtaBottomSheetBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Subclasses inherit circleWizardController, circleHelper and navController from
 * CircleBaseFragment; every backend call here needs a managed profile from circleWizardController
 * and does nothing without one.
 */
public abstract class CircleSwipeBaseFragment<DB extends ViewDataBinding> extends CircleBaseFragment<DB> {



    /**
     * After a filter is added or deleted, the affected filter or history row is set back to NONE,
     * so it is shown unswiped again.
     */
    public enum SwipeState {
        LEFT, RIGHT, NONE;
    }

    /**
     * Selects which list a row came from: the backend success path, the analytics event prefix,
     * the header text and the extra time-limit option all branch on it.
     */
    public enum CircleProfileFragmentType {
        VISITED_HISTORY, RESTRICTED_HISTORY, URL_MANAGER_RESTRICTED, URL_MANAGER_LIMITED, URL_MANAGER_UNLIMITED, USAGE_PLATFORM, USAGE_CATEGORY;
    }



    /**
     * Set by setActivity and overwritten by each setup call, even when that call returns early.
     * The listener below passes this field, not a parameter, so when it is null the progress
     * dialog and error alert are skipped, and showBanner shows nothing.
     */
    @Nullable
    protected CircleProfileActivity activity;

    /**
     * Option labels and descriptions for the sheet, filled only once when the option adapter is
     * first created, in the order limited, unlimited, restricted; both lists stay the same length.
     */
    @NonNull
    private ArrayList<String> urlCtaOptions = new ArrayList<>();
    @NonNull
    private ArrayList<String> urlCtaDesc = new ArrayList<>();
    /**
     * Null until the first sheet is shown; that null check is what makes
     * showUrlCtaBottomSheetDialog build the sheet instead of reusing it.
     */
    private LayoutUrlCtaBottomSheetBinding layoutUrlCtaBottomSheetBinding;
    private BottomSheetBehavior<FrameLayout> filterBSBehavior;
    private BottomSheetDialog urlCtaBSDialog;
    /**
     * Created on the first setUrlCTAAdapter call with an activity and refreshed with notifyDataSet
     * afterwards; the Save handler reads the selected state from it.
     */
    @Nullable
    private CircleUrlCtaAdapter circleUrlCtaAdapter;


    /**
     * Row adapters call these from swipe menus; implementations receive the adapter and positions
     * so the row can be updated once the backend replies.
     */
    public interface SwipedIteMClickListener {
        void urlFilterDeleted(@NonNull CustomFilterState filterState, @NonNull RecyclerView.Adapter<?> adapter, int groupPosition, int childPosition, @NonNull CircleProfileFragmentType FRAGMENT_TYPE);

        void leftMenuClicked(@NonNull CustomFilterState filterState, @Nullable CircleHistoryData circleHistoryData, @Nullable Map<String, String> customFiltersMap, int groupPosition, int childPosition, @NonNull RecyclerView.Adapter<?> adapter, @NonNull CircleProfileFragmentType FRAGMENT_TYPE, @NonNull SwipedIteMClickListener swipedIteMClickListener);

        void urlFilterChanged(@NonNull CustomFilterState filterState, @Nullable CircleHistoryData circleHistoryData, int groupPosition, int childPosition, @NonNull RecyclerView.Adapter<?> adapter, @NonNull CircleProfileFragmentType FRAGMENT_TYPE);

        void browseURL(@NonNull String site);
    }

    /**
     * Default implementation given to both row adapters; each callback passes the field activity
     * to the matching method of this class.
     */
    @NonNull
    protected SwipedIteMClickListener swipedItemClickListener = new SwipedIteMClickListener() {

        @Override
        public void urlFilterDeleted(@NonNull CustomFilterState filterState, @NonNull RecyclerView.Adapter adapter, int groupPosition, int childPosition, @NonNull CircleProfileFragmentType FRAGMENT_TYPE) {
            // Only the group position is used; a delete always updates the list as a URL-manager
            // list and shows the delete banner.
            deleteCustomFilterFromUrl(activity, filterState, adapter, groupPosition);

        }

        @Override
        public void leftMenuClicked(@NonNull CustomFilterState filterState, @Nullable CircleHistoryData circleHistoryData, @Nullable Map<String, String> customFiltersMap, int groupPosition, int childPosition, @NonNull RecyclerView.Adapter<?> adapter, @NonNull CircleProfileFragmentType FRAGMENT_TYPE, @NonNull SwipedIteMClickListener swipedIteMClickListener) {
            // The sheet's Save button later calls urlFilterChanged on the listener passed here,
            // which for these adapters is this same object.
            showUrlCtaBottomSheetDialog(activity, filterState, circleHistoryData, customFiltersMap, groupPosition, childPosition, adapter, FRAGMENT_TYPE, swipedIteMClickListener);
        }

        @Override
        public void urlFilterChanged(@NonNull CustomFilterState filterState, CircleHistoryData circleHistoryData, int groupPosition, int childPosition, @NonNull RecyclerView.Adapter adapter, @NonNull CircleProfileFragmentType FRAGMENT_TYPE) {
            addCustomFilter(activity, filterState, circleHistoryData, adapter, groupPosition, childPosition, FRAGMENT_TYPE);
        }

        @Override
        public void browseURL(@NonNull String site) {
            NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "url: " + site + " activity: " + activity);


            if (!site.startsWith("http://") && !site.startsWith("https://")) {
                site = "http://" + site;
            }

            CircleUIHelper.browseUrlInBottomSheet(activity, site);
        }
    };

    public void setActivity(@NonNull CircleProfileActivity activity) {
        this.activity = activity;

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "onViewCreated method called");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "onCreate method called");
    }

    /**
     * Here visibility means whether data exists: View.GONE hides the list and shows the empty
     * text, and any other value shows the list and hides the text.
     */
    void showNoDataAvailable(@Nullable CircleProfileActivity circleProfileActivity, @NonNull RecyclerView recyclerView, @NonNull TextView tvNoData, int visibility) {
        if (View.GONE == visibility) {
            recyclerView.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            if(null != circleProfileActivity){

               // The sites-manager message replaces the layout text only when the managed
               // profile's content filter type is not none; otherwise the text view keeps what it
               // already shows.
               if(!CircleUIHelper.isContentFilterTypeIsNone(circleProfileActivity.circleWizardController.getManagedProfile())) {
                   tvNoData.setText(getString(R.string.circle_sites_manager_no_data_message));
               }

            }
            NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "no data available ");
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "show recyclerView ");
        }
    }

    /**
     * Builds an expandable, swipeable list of history rows grouped by map key. It returns null and
     * leaves the RecyclerView untouched when the map is null or empty.
     */
    @Nullable
    CircleHistoryRecyclerAdapter setSwipeAbleExpandableRecyclerViewData(CircleProfileActivity parentActivity, @Nullable Map<String, List<CircleHistoryData>> mProvider, @NonNull Map<String, String> customFiltersMap, @NonNull RecyclerView recyclerView, @Nullable RecyclerViewExpandableItemManager recyclerViewExpandableItemManager, @NonNull CircleProfileFragmentType CIRCLE_PROFILE_FRAGMENT_TYPE) {
        NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "setSwipeableExpandableRecyclerViewData");
        this.activity = parentActivity;

        if (mProvider == null || mProvider.size() <= 0) {
            // No records found
            return null;
        }
        RecyclerView.Adapter wrappedAdapter = null;
        RecyclerViewSwipeManager recyclerViewSwipeManager = null;
        RecyclerView.Adapter adapter;
        // The swipe manager is always created here, so the later null check on it always passes.
        recyclerViewSwipeManager = new RecyclerViewSwipeManager();


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        // The row adapter gets the shared listener, so swipe actions in history rows reach
        // addCustomFilter or the bottom sheet.
        adapter = new CircleHistoryRecyclerAdapter(activity, mProvider, customFiltersMap, swipedItemClickListener, CIRCLE_PROFILE_FRAGMENT_TYPE);

        // The expandable wrapper sits inside the swipe wrapper. When no expandable manager is
        // passed, wrappedAdapter stays null and the view is given a null adapter.
        if (recyclerViewExpandableItemManager != null) {
            wrappedAdapter = recyclerViewExpandableItemManager.createWrappedAdapter(adapter);
            wrappedAdapter = recyclerViewSwipeManager.createWrappedAdapter(wrappedAdapter);
        }

        recyclerView.setAdapter(wrappedAdapter);

        if (recyclerViewExpandableItemManager != null) {
            recyclerViewExpandableItemManager.attachRecyclerView(recyclerView);

        }

        if (recyclerViewSwipeManager != null) {
            recyclerViewSwipeManager.attachRecyclerView(recyclerView);
        }


        // Returns the unwrapped row adapter so callers work on the data adapter and not on the
        // wrappers.
        return (CircleHistoryRecyclerAdapter) adapter;

    }

    /**
     * Flat swipeable list of filter states for the URL-manager tabs. It returns null and leaves
     * the RecyclerView untouched when the list is null or empty or the activity is null.
     */
    @Nullable
    CircleUrlManagerRecyclerAdapter setSwipeAbleExpandableRecyclerViewData(@Nullable CircleProfileActivity parentActivity, @Nullable List<CustomFilterState> filterStateArrayList, @NonNull RecyclerView recyclerView, @NonNull CircleProfileFragmentType CIRCLE_PROFILE_FRAGMENT_TYPE) {
        NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "setSwipeableRecyclerViewData");
        CircleUrlManagerRecyclerAdapter adapter;
        RecyclerViewSwipeManager recyclerViewSwipeManager;
        this.activity = parentActivity;

        if (filterStateArrayList == null || filterStateArrayList.isEmpty() || parentActivity == null) {

            return null;
        }

        adapter = new CircleUrlManagerRecyclerAdapter(activity, filterStateArrayList, swipedItemClickListener, CIRCLE_PROFILE_FRAGMENT_TYPE);
        recyclerViewSwipeManager = new RecyclerViewSwipeManager();
        recyclerView.setLayoutManager(new LinearLayoutManager(parentActivity));

        recyclerView.setAdapter(recyclerViewSwipeManager.createWrappedAdapter(adapter));


        recyclerViewSwipeManager.attachRecyclerView(recyclerView);


        return adapter;
    }

    /**
     * Sends the chosen filter state to the backend for the managed profile, then updates the
     * screen that asked. Nothing at all happens when there is no managed profile.
     */
    protected void addCustomFilter(@Nullable final CircleProfileActivity parentActivity, @NonNull final CustomFilterState filterState, @Nullable final CircleHistoryData circleHistoryData, @NonNull final RecyclerView.Adapter<?> adapter, final int groupPosition, final int childPosition, @NonNull final CircleProfileFragmentType FRAGMENT_TYPE) {
        NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "AddCircleCustomFilterToUrl " + filterState);
        if (circleWizardController.getManagedProfile() != null) {
            if (parentActivity != null) {
                // The progress dialog is shown only with an activity, but both callbacks cancel it
                // either way.
                navController.showProgressDialogBackEnable(parentActivity, getString(R.string.please_wait));
            }
            circleHelper.addCustomFilterToUrl(filterState, circleWizardController.getManagedProfile().getId(), new CircleHelper.CircleAddCustomFilterUrlCallback() {

                @Override
                public void success(@NonNull BaseResModel circleFilteredHistoryResponse) {
                    navController.cancelProgressDialog();
                    NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "AddCircleCustomFilterToUrl " + circleFilteredHistoryResponse);

                    // Usage-category rows are updated by the activity itself; history rows also
                    // reset their history item; any other type, such as the URL-manager and
                    // usage-platform lists, goes through the four-argument update with isDelete
                    // false.
                    if (FRAGMENT_TYPE == CircleProfileFragmentType.USAGE_CATEGORY) {
                        if (circleHistoryData != null) {
                            circleHistoryData.setCurrentSwipeState(SwipeState.NONE);
                        }

                        if (parentActivity != null) {
                            parentActivity.updateUsageCategorySwipeResult(filterState, circleHistoryData, groupPosition, childPosition);
                        }

                    } else if (FRAGMENT_TYPE == CircleProfileFragmentType.VISITED_HISTORY || FRAGMENT_TYPE == CircleProfileFragmentType.RESTRICTED_HISTORY) {
                        setCustomFilterData(filterState, circleHistoryData, adapter, groupPosition);
                    } else {
                        setCustomFilterData(filterState, adapter, groupPosition, false);
                    }

                }

                @Override
                public void failure(int errorCode) {
                    navController.cancelProgressDialog();

                    NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "AddCircleCustomFilterToUrl fail " + errorCode);
                    if (parentActivity != null) {
                        // The error code is turned into a localized message for the alert; without
                        // an activity the failure is only logged.
                        navController.showAlertDialog(parentActivity, UtilityMethods.getLocalizedUpBackendError(errorCode, parentActivity), errorCode);
                    }

                }
            });
        }
    }

    /**
     * Removes the site's custom filter for the managed profile; like addCustomFilter it does
     * nothing when no managed profile is set.
     */
    protected void deleteCustomFilterFromUrl(@Nullable final CircleProfileActivity parentActivity, @NonNull final CustomFilterState filterState, @NonNull final RecyclerView.Adapter<?> adapter, final int groupPosition) {
        NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "deleteCustomFilterFromUrl " + filterState);
        if (circleWizardController.getManagedProfile() != null) {
            if (parentActivity != null) {
                navController.showProgressDialogBackEnable(parentActivity, getString(R.string.please_wait));
            }
            circleHelper.deleteCustomFilterFromUrl(filterState, circleWizardController.getManagedProfile().getId(), new CircleHelper.CircleDeleteCustomFilterUrlCallback() {

                @Override
                public void success(@NonNull BaseResModel circleFilteredHistoryResponse) {
                    navController.cancelProgressDialog();
                    NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "deleteCustomFilterFromUrl " + circleFilteredHistoryResponse);
                    // isDelete true selects the delete variant of the banner text for the filter's
                    // state.
                    setCustomFilterData(filterState, adapter, groupPosition, true);
                }

                @Override
                public void failure(int errorCode) {
                    navController.cancelProgressDialog();

                    NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "deleteCustomFilterFromUrl fail " + errorCode);
                    if (parentActivity != null) {
                        navController.showAlertDialog(parentActivity, UtilityMethods.getLocalizedUpBackendError(errorCode, parentActivity), errorCode);
                    }


                }
            });
        }
    }

    /**
     * Does nothing for a null filter state. Otherwise it resets the swipe state, lets a
     * URL-manager adapter update the row at groupPosition through swipeRightAfterDelete, and shows
     * the banner; other adapters only get the banner.
     */
    protected void setCustomFilterData(@Nullable CustomFilterState filterState, @NonNull final RecyclerView.Adapter<?> adapter, final int groupPosition, boolean isDelete) {
        if (filterState != null) {
            filterState.setCurrentSwipeState(SwipeState.NONE);

            if (adapter instanceof CircleUrlManagerRecyclerAdapter) {
                CircleUrlManagerRecyclerAdapter urlManagerAdapter = (CircleUrlManagerRecyclerAdapter) adapter;
                urlManagerAdapter.swipeRightAfterDelete(groupPosition);
            }
            showBanner(filterState.getState(), filterState.getSite(), isDelete);
        }
    }

    /**
     * History variant: performs the shared update with isDelete false and also resets the history
     * row, so both the filter and the row appear unswiped.
     */
    protected void setCustomFilterData(@NonNull final CustomFilterState filterState, @Nullable CircleHistoryData circleHistoryData, @NonNull final RecyclerView.Adapter<?> adapter, final int groupPosition) {
        setCustomFilterData(filterState, adapter, groupPosition, false);
        if (circleHistoryData != null) {
            circleHistoryData.setCurrentSwipeState(SwipeState.NONE);
        }
    }

    /**
     * Picks the banner text from the new state and the isDelete flag, for example "Off" with
     * isDelete false gives the restricted success text. It uses the activity field, so a null
     * field means no banner, and an unknown state is only logged.
     */
    private void showBanner(@NonNull String state, @NonNull String sites, boolean isDelete) {
        NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "CustomFilter success " + state + " isDelete " + isDelete);
        if (activity != null) {
            switch (state) {
                case "On":
                    activity.showBanner(activity.getResources().getString(isDelete ? R.string.circle_history_limited_cta_delete_success : R.string.circle_history_limited_cta_success), sites, state, isDelete);
                    break;
                case "Unmanaged":
                    activity.showBanner(activity.getResources().getString(isDelete ? R.string.circle_history_unlimited_cta_delete_success : R.string.circle_history_unlimited_cta_success), sites, state, isDelete);
                    break;
                case "Off":
                    activity.showBanner(activity.getResources().getString(isDelete ? R.string.circle_history_restricted_cta_delete_success : R.string.circle_history_restricted_cta_success), sites, state, isDelete);
                    break;
                default:
                    NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "showBanner: default case called, no action available.");
                    break;
            }
        }
    }

    /**
     * The sheet is built on the first call and reused after that. The save listener is attached
     * on every call, so it uses the type, adapter, positions, history row and listener that were
     * passed most recently.
     */
    protected void showUrlCtaBottomSheetDialog(@NonNull CircleProfileActivity activity, @NonNull CustomFilterState filterState, @Nullable CircleHistoryData circleHistoryData, @Nullable Map<String, String> customFiltersMap, int groupPosition, int childPosition, @NonNull RecyclerView.Adapter<?> adapter, @NonNull CircleProfileFragmentType FRAGMENT_TYPE, @NonNull SwipedIteMClickListener swipedIteMClickListener) {
        NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "setTimeFilterDialog called");
        if (layoutUrlCtaBottomSheetBinding == null) {
            NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "setTimeFilterDialog created " + FRAGMENT_TYPE );
            // The sheet layout is inflated without a parent and given to the dialog built by
            // BottomSheetDialogHelper; the behavior is kept for the later show calls.
            layoutUrlCtaBottomSheetBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_url_cta_bottom_sheet, null, false);
            urlCtaBSDialog = BottomSheetDialogHelper.createBottomSheetDialog(activity, layoutUrlCtaBottomSheetBinding);
            filterBSBehavior = urlCtaBSDialog.getBehavior();
            openFilterCtaBottomSheet(activity);
            // On the first call the sheet is shown before the option list is attached; on later
            // calls the options are refreshed first and the sheet is shown after.
            setUrlCTAAdapter(activity, layoutUrlCtaBottomSheetBinding.llTimeFilter, filterState.getSite(), customFiltersMap, groupPosition, adapter, FRAGMENT_TYPE, swipedIteMClickListener);
        } else {

            setUrlCTAAdapter(activity, layoutUrlCtaBottomSheetBinding.llTimeFilter, filterState.getSite(), customFiltersMap, groupPosition, adapter, FRAGMENT_TYPE, swipedIteMClickListener);
            openFilterCtaBottomSheet(activity);
        }
            // Save handler. For USAGE_PLATFORM the caller must pass a CircleAppUsageAdapter and a
            // CircleUsagePlatFormsFragment listener, or the casts throw ClassCastException. Every
            // other type reports through urlFilterChanged.
            layoutUrlCtaBottomSheetBinding.txtSaveFilter.setOnClickListener(view -> {
                if(FRAGMENT_TYPE == CircleProfileFragmentType.USAGE_PLATFORM){

                    CircleAppUsageAdapter circleAppUsageAdapter = (CircleAppUsageAdapter)adapter;
                    // The app at groupPosition is looked up again when Save is tapped, and the new
                    // state is sent with it through changeAppFilterClicked.
                    CircleAppUsageData circleAppUsageData = circleAppUsageAdapter.getSelectedApp(groupPosition);
                    if(null != circleAppUsageData){
                        if(null != circleUrlCtaAdapter){
                            CustomFilterState customFilterState = circleUrlCtaAdapter.getCustomFilter();
                            if(null != customFilterState){
                                sendAppSeeEvents(activity,FRAGMENT_TYPE,customFilterState);
                                CircleUsagePlatFormsFragment.SwipedIteMClickListener swipedClickListener = (CircleUsagePlatFormsFragment.SwipedIteMClickListener) swipedIteMClickListener;

                                swipedClickListener.changeAppFilterClicked(circleAppUsageData,groupPosition,customFilterState.getState());
                            }

                        }else{
                            NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "setTimeFilterDialog saves null ");
                        }
                    }else{
                        NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "setTimeFilterDialog saves null ");
                    }


                }else {


                if (null != circleUrlCtaAdapter) {
                    CustomFilterState customFilterState = circleUrlCtaAdapter.getCustomFilter();
                    // A null selection sends nothing, but the dialog is still dismissed below.
                    if (null != customFilterState) {
                        NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "setTimeFilterDialog saves " + customFilterState.getSite() + " " + customFilterState.getState());

                        sendAppSeeEvents(activity, FRAGMENT_TYPE, customFilterState);
                        swipedIteMClickListener.urlFilterChanged(customFilterState, circleHistoryData, groupPosition, childPosition, adapter, FRAGMENT_TYPE);
                    }

                }
            }

                // Runs after either branch, so every Save tap closes the sheet whether or not a
                // change was sent.
                cancelUrlCtaDialog(activity);
            });

            // Re-applies the save button state, since setOnClickListener makes the view clickable.
            if (circleUrlCtaAdapter != null) {
                circleUrlCtaAdapter.enableSaveButton();
            }


        // The header is set last, after the sheet binding has been created on the first call,
        // since setUrlCtaBottomSheetHeader writes into that binding.
        setUrlCtaBottomSheetHeader(activity, filterState, FRAGMENT_TYPE);
    }

    /**
     * Sends one analytics event whose name joins a prefix taken from the list type with the new
     * state, for example URL_MANAGER_RESTRICTED with "Off" gives "urlmgr_setrestricted". The tab
     * type sets only the prefix, so a URL_MANAGER_LIMITED row changed to "Off" also sends
     * "urlmgr_setrestricted". It does nothing when any argument is null.
     */
    private void sendAppSeeEvents(@Nullable CircleProfileActivity circleProfileActivity, @Nullable CircleProfileFragmentType FRAGMENT_TYPE, @Nullable CustomFilterState customFilterState) {
        if (FRAGMENT_TYPE != null && customFilterState != null && circleProfileActivity != null) {
            NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "sendAppSeeEvents called "+ customFilterState.getSite() +" "+ customFilterState.getState());

            switch (FRAGMENT_TYPE){
                case VISITED_HISTORY:
                case RESTRICTED_HISTORY:
                    switch (customFilterState.getState()){
                        case "On":

                            circleProfileActivity.sendSpcApseeEvents("history_setlimited","SpcProfileCTA");
                            break;
                            case "Unmanaged":
                                    circleProfileActivity.sendSpcApseeEvents("history_setunlimited","SpcProfileCTA");
                            break;
                            case "Off":
                                circleProfileActivity.sendSpcApseeEvents("history_setrestricted","SpcProfileCTA");
                                break;
                        default:
                            NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "sendAppSeeEvents: inner switch, default case called, no action available.");
                            break;
                    }
                    break;
                case URL_MANAGER_LIMITED:
                case URL_MANAGER_UNLIMITED:
                case URL_MANAGER_RESTRICTED:
                    switch (customFilterState.getState()) {
                        case "On":
                            circleProfileActivity.sendSpcApseeEvents("urlmgr_setlimited","SpcProfileCTA");
                            break;
                        case "Unmanaged":
                            circleProfileActivity.sendSpcApseeEvents("urlmgr_setunlimited","SpcProfileCTA");
                            break;
                        case "Off":
                            circleProfileActivity.sendSpcApseeEvents("urlmgr_setrestricted","SpcProfileCTA");
                            break;
                        default:
                            NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "sendAppSeeEvents: inner switch, default case called, no action available.");
                            break;
                    }
                    break;

                case USAGE_PLATFORM:
                case USAGE_CATEGORY:
                    switch (customFilterState.getState()){
                        case "On":
                            circleProfileActivity.sendSpcApseeEvents("usage_setlimited","SpcProfileCTA");
                            break;
                        case "Unmanaged":
                            circleProfileActivity.sendSpcApseeEvents("usage_setunlimited","SpcProfileCTA");
                            break;
                        case "Off":
                            circleProfileActivity.sendSpcApseeEvents("usage_setrestricted","SpcProfileCTA");
                            break;
                        default:
                            NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "sendAppSeeEvents: inner switch, default case called, no action available.");
                            break;
                    }
                    break;
                    default:
                        NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "sendAppSeeEvents: outer switch, default case called, no action available.");
                        break;
            }
        }
    }

    /**
     * Requires layoutUrlCtaBottomSheetBinding to be already inflated. For USAGE_PLATFORM the
     * header is the app or category name found by the filter's id in the activity's localized and
     * API app maps; other types show the site. When that value is empty, the generic sheet title
     * is used.
     */
    private void setUrlCtaBottomSheetHeader(@Nullable CircleProfileActivity circleProfileActivity, @Nullable CustomFilterState filterState, CircleProfileFragmentType FRAGMENT_TYPE) {
        NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "setUrlCtaBottomSheetHeader  " + filterState + " " + FRAGMENT_TYPE );

        if(circleProfileActivity != null)
        {
            if (FRAGMENT_TYPE == CircleProfileFragmentType.USAGE_PLATFORM) {
                if (filterState != null && !StringUtils.isEmpty(filterState.getId())) {
                    String url = CircleUIHelper.getCategoryOrAppNameById(circleProfileActivity, filterState.getId(), circleProfileActivity.getLocalizedAppsMap(), circleProfileActivity.getApiAppsMap(), true);
                    layoutUrlCtaBottomSheetBinding.txtSelFilterHeader.setText(url);
                } else {
                    layoutUrlCtaBottomSheetBinding.txtSelFilterHeader.setText(circleProfileActivity.getResources().getString(R.string.url_cta_bottomsheet_title));
                }
            } else {
                if (filterState != null && !StringUtils.isEmpty(filterState.getSite())) {
                    layoutUrlCtaBottomSheetBinding.txtSelFilterHeader.setText(filterState.getSite());
                } else {
                    layoutUrlCtaBottomSheetBinding.txtSelFilterHeader.setText(circleProfileActivity.getResources().getString(R.string.url_cta_bottomsheet_title));
                }
            }
        }else {
            NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "setUrlCtaBottomSheetHeader null " + filterState + " " + FRAGMENT_TYPE);
        }

    }

    /**
     * The first call with an activity builds the option lists and the adapter. Later calls only
     * pass the new site, filter map, app and position to notifyDataSet, so the list stays as first
     * built.
     */
    private void setUrlCTAAdapter(@Nullable CircleProfileActivity activity, @NonNull RecyclerView recyclerView, @Nullable String selectedUrl, @Nullable Map<String, String> customFiltersMap, int groupPosition, @NonNull RecyclerView.Adapter<?> adapter, CircleProfileFragmentType FRAGMENT_TYPE,@NonNull SwipedIteMClickListener swipedIteMClickListener) {
        if(activity != null) {
            CircleAppUsageData selectedCircleAppUsageData = null;
            if(FRAGMENT_TYPE == CircleProfileFragmentType.USAGE_PLATFORM){
                CircleAppUsageAdapter circleAppUsageAdapter = (CircleAppUsageAdapter)adapter;
                // Only USAGE_PLATFORM passes an app adapter; the selected app lets the option
                // adapter show that app's current state.
                selectedCircleAppUsageData = circleAppUsageAdapter.getSelectedApp(groupPosition);

            }

            if (circleUrlCtaAdapter == null) {
                NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "setUrlCTAAdapter called");

                urlCtaDesc.add(activity.getString(R.string.url_cta_sub_text_limited));
                urlCtaDesc.add(activity.getString(R.string.url_cta_sub_text_un_limited));
                urlCtaDesc.add(activity.getString(R.string.url_cta_sub_text_restricted));
                urlCtaOptions.add(activity.getString(R.string.bottom_sheet_cta_limited));
                urlCtaOptions.add(activity.getString(R.string.bottom_sheet_cta_unlimited));
                urlCtaOptions.add(activity.getString(R.string.bottom_sheet_cta_restricted));

                // The time-limit option is added only if the first sheet is opened from
                // USAGE_PLATFORM. The empty description keeps both lists at four entries, for
                // example four options and four descriptions.
                if(FRAGMENT_TYPE == CircleProfileFragmentType.USAGE_PLATFORM){
                    urlCtaOptions.add(activity.getString(R.string.set_a_time_limit));
                    urlCtaDesc.add("");
                }


                // The Save view is given to the option adapter, which turns it on or off by
                // selection through enableSaveButton.
                circleUrlCtaAdapter = new CircleUrlCtaAdapter(activity,  urlCtaOptions, urlCtaDesc, layoutUrlCtaBottomSheetBinding.txtSaveFilter, selectedUrl, customFiltersMap, groupPosition, FRAGMENT_TYPE,selectedCircleAppUsageData, swipedIteMClickListener);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(circleUrlCtaAdapter);
            } else {

                circleUrlCtaAdapter.notifyDataSet(selectedUrl, customFiltersMap,selectedCircleAppUsageData, groupPosition, FRAGMENT_TYPE);
                NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "setUrlCTAAdapter updated " + selectedUrl + " " + FRAGMENT_TYPE);
            }
        }else {
            NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "setUrlCTAAdapter activity null");
        }
    }

    /**
     * Closes the shared sheet dialog through BottomSheetDialogHelper; the Save handler and
     * openFilterCtaBottomSheet both use it.
     */
    public void cancelUrlCtaDialog(@Nullable BaseActivity activity) {
        BottomSheetDialogHelper.cancelBottomSheetDialog(activity, urlCtaBSDialog);
    }

    private void openFilterCtaBottomSheet(CircleProfileActivity circleProfileActivity) {
        NtgrLogger.ntgrLog("CircleSwipeBaseFragment", "openTimeFilterSheet called");
        // Cancels the same dialog before showing it, so reopening the sheet starts from a closed
        // dialog.
        cancelUrlCtaDialog(circleProfileActivity);
        BottomSheetDialogHelper.showBottomSheetDialog(circleProfileActivity, urlCtaBSDialog, filterBSBehavior);
    }

    /** The URL-manager tabs: lists the managed profile's sites whose filter is in the state; a row can be swiped to change or remove it. */
    protected void showSitesWithFilterState(@NonNull String state, @NonNull CircleProfileFragmentType type, @NonNull RecyclerView recyclerView, @NonNull TextView tvNoData) {
        // Only filters whose state equals the given string exactly are kept, for example "Off" for
        // the restricted tab. A missing profile or filter list gives an empty list.
        List<CustomFilterState> sites = new ArrayList<>();
        com.torvilor.netgearup.core.model.vo.circle.Profile profile = circleWizardController.getManagedProfile();
        if (profile != null && profile.getCustomFilters() != null) {
            for (CustomFilterState filterState : profile.getCustomFilters()) {
                if (state.equals(filterState.getState())) {
                    sites.add(filterState);
                }
            }
        }
        NtgrLogger.ntgrLog(getClass().getSimpleName(), "sites " + sites.size());
        // The host must be a CircleProfileActivity or this cast throws; if the fragment is
        // detached, getActivity returns null and the setup call returns null without changing the
        // list.
        CircleProfileActivity parentActivity = (CircleProfileActivity) getActivity();
        setSwipeAbleExpandableRecyclerViewData(parentActivity, sites, recyclerView, type);
        // An empty list hides the RecyclerView and shows the empty text, while the earlier setup
        // call, having returned null, left the old adapter in place.
        showNoDataAvailable(parentActivity, recyclerView, tvNoData, sites.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
