package com.torvilor.netgearup.core.view.circlemodule.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.BasicLayoutInfoDataClass;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.circle.util.CircleUsageDataHelper;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.vo.circle.CircleAppUsageData;
import com.torvilor.netgearup.core.model.vo.circle.CircleCategoryData;
import com.torvilor.netgearup.core.model.vo.circle.CircleHistoryData;
import com.torvilor.netgearup.core.model.vo.circle.CircleUsageCategoryResponse;
import com.torvilor.netgearup.core.model.vo.circle.CircleUsageSiteResponse;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.utils.BottomSheetDialogHelper;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleUsageAdapter;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleUsageTimeFilterAdapter;
import com.torvilor.netgearup.databinding.FragmentCircleUsageBinding;
import com.torvilor.netgearup.databinding.LayoutUsageTimeFilterBottomsheetBinding;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

public class CircleUsageFragment extends CircleBaseFragment<FragmentCircleUsageBinding> {

    /**
     * Represents of highlighted viewed in chart.
     */
    @Nullable
    protected Highlight previousHighlight;
    /**
     * Holds reference for helper class.
     */
    @Nullable
    protected CircleUsageDataHelper circleUsageDataHelper;
    /**
     * Represents count of category usage  data.
     */
    protected short categoryUsageCount;
    /**
     * Represents count of sites usage data.
     */
    protected short sitesUsageCount;
    /**
     * Represents parent activity.
     */
    @Nullable
    protected CircleProfileActivity parentActivity;

    /**
     * Represents  usage filter data.
     */
    @NonNull
    ArrayList<String> circleUsageFilterList = new ArrayList<>();
    /**
     * Represents category data.
     */
    @NonNull
    protected Map<String, HashMap<String, String>> categoryData = new HashMap<>();
    /**
     * Represents site data.
     */
    @NonNull
    protected Map<String, HashMap<String, HashMap<String, String>>> sitesData = new HashMap<>();
    /**
     * Represents usage adapter.
     */
    @Nullable
    private CircleUsageAdapter circleUsageAdapter;

    /**
     * Shows which API is running.
     */
    private EnumSet<UsageApiResponse> currentApi = EnumSet.allOf(UsageApiResponse.class);

    /**
     * Represents map of category data
     */
    private SortedMap<String, List<CircleCategoryData>> circleCategoryMap = new TreeMap<>();

    /**
     * Represents map of app data.
     */
    private SortedMap<String, List<CircleAppUsageData>> circleAppsUsageMap = new TreeMap<>();

    /**
     * Represents graphs data.
     */
    private SortedMap<String, String> graphData = new TreeMap<>();

    /**
     * Represents profile  data.
     */
    private Profile profile;
    /**
     * Represents profile id.
     */
    @NonNull
    private String profileId = "";

    /**
     * Check is filter data request layout should be  updated.
     */
    private boolean isFromNoNFilterChange;
    /**
     * Check is wait for Category api response.
     */
    private boolean isWaitingForCategoryResponse;
    /**
     * Represents apis which needs updated
     */
    @NonNull
    private List<CircleUsageDataHelper.RequestParameter> needAPICallList = new ArrayList<>();

    /**
     * Represents time filter data.
     */
    private LayoutUsageTimeFilterBottomsheetBinding layoutTimeFilterBtmsheetBinding;

    /**
     *Represents previous selected filtered position.
     */
    private int prevSelectedPosition = 0;

    /**
     * Represents bottomSheet for time filter.
     */
    private BottomSheetDialog timeFilterBSDialog;

    /**
     * Represents behaviour of bottomSheet dialog
     */
    private BottomSheetBehavior<FrameLayout> filterBSBehavior;
    /**
     * Represents adapter for time filter.
     */
    @Nullable
    private CircleUsageTimeFilterAdapter timeFilterAdapter;

    /**
     * Represents X Axis label.
     */
    @NonNull
    protected ArrayList<String> xAxisLabel = new ArrayList<>();

    /**
     * Represents Y Axis entries.
     */
    @NonNull
    private ArrayList<BarEntry> entries = new ArrayList<>();

    /**
     * Represents list for y axis value.
     */
    @NonNull
    protected ArrayList<Float> yAxisDataList = new ArrayList<>();

    /**
     * Represents dates of the chart bars.
     */
    @NonNull
    private ArrayList<String> appsUsageDate = new ArrayList<>();

    /**
     * Represents today total time.
     */
    protected int todayTime = 0;

    /**
     * Represents  total time spent in in complete chart.
     */
    private int totalTime = 0;

    /**
     * Represents to give bar its particular x axis value.
     */
    private float xCounter = 0;

    /**
     * Represents max  hour spent in any day for chart.
     */
    private float yAxisMaxHour = 1f;

    /**
     * Represents time filter.
     */
    @NonNull
    protected UsageFilterType usageFilter = UsageFilterType.DAILY;
    /**
     * Represents is apis failed to fetch data.
     */
    protected boolean isUsageApiGotFailed = false;
    /**
     * Represents fragment methods which still need to be called before sending appsee event.
     */
    @NonNull
    protected EnumSet<CircleProfileActivity.FragmentMethods> fragmentMethods = EnumSet.of(CircleProfileActivity.FragmentMethods.RESUME_CALLED,
            CircleProfileActivity.FragmentMethods.SET_USER_VISIBILITY);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_usage;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is declared to get access of parent class
        parentActivity = (CircleProfileActivity) getActivity();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needed for using 2 Different theme in same activity
        Context contextThemeWrapper = ProductTypeUtils.isOrbi() ? new ContextThemeWrapper(parentActivity, R.style.CircleProfileOrbiTheme) :
                new ContextThemeWrapper(parentActivity, R.style.CircleProfileNHTheme);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        // The themed inflater must be passed to super.onCreateView, which inflates the layout.
        // Otherwise the views would pick up the activity theme instead of the Orbi or NH circle
        // profile theme.
        super.onCreateView(localInflater, container, savedInstanceState);

        if (parentActivity != null) {
            // disable activity pager swipe
            parentActivity.disableSwipeOfViewPager(getBinding().usagePager);
        }

        NtgrLogger.ntgrLog("CircleUsageFragment", "onCreate " + usageFilter + " " + savedInstanceState);
        // enable native scrolling for list
        getBinding().nestedScrollView.setNestedScrollingEnabled(true);
        getBinding().nestedScrollView.setFillViewport(true);
        initView();

        if (parentActivity != null && isAdded()) {
            // resize usage chart based on device Height
            CircleUIHelper.setCircleUsageGraphHeight(parentActivity, getBinding().usageChart);
        }
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // method to refresh data using API
        getBinding().swipeRefreshLayout.setOnRefreshListener(this::isRefreshFilterDataRequired);

        // method to open time filter bottom sheet
        getBinding().tvTime.setOnClickListener(view1 -> openTimeFilterSheet());

        // when tool tip cross mark clicked this method is called
        getBinding().llUsageToolTipCancell.setOnClickListener(view1 -> {
            // The flag is saved, so showUsageToolTip keeps the tip hidden on later visits.
            localStorageModel.saveSPCUsageTooltipShownShownFlag(true);
            getBinding().llToolTip.setVisibility(View.GONE);
        });
        // re-measure the current page whenever the view is scrolled
        getBinding().nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(onScrollChangedListener);

        //Listener added for MPAndroidChart actions and its view
        getBinding().usageChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            // onValueSelected method will call when any bar on chart got selected.
            @Override
            public void onValueSelected(@NonNull Entry e, Highlight h) {

                previousHighlight = h;
                // The x value is the bar index assigned from xCounter in prepareChartData, so it
                // also indexes yAxisDataList and appsUsageDate. The bound against the filter size
                // keeps the index within one bar per day, week or month.
                int position = (int) e.getX();
                if (position >= 0 && position < usageFilter.getUSAGE_FILTER_TYPE()) {
                    if (parentActivity != null) {
                        // send apsee event when any chart valued got selected by user
                        parentActivity.sendSpcApseeEvents(CircleUIHelper.getUsageBarsEventString(usageFilter), "SpcProfileCTA");
                    }

                    // xAxisLabel can be shorter than the bar list, so it gets its own size check.
                    if (circleUsageDataHelper != null && position < xAxisLabel.size()) {
                        // set Selected X Axis label through circle data helper.
                        circleUsageDataHelper.setSelectedXAxisLabel(xAxisLabel.get(position));
                    }
                    // today time spent is equal to the value of Y axis in selected position.
                    todayTime = (int) yAxisDataList.get(position).floatValue();
                    // get  average time and set details
                    setCurrentSelection(todayTime, position, usageFilter);

                    if (isSafe()) {
                        // update today total or daily average of week by using below method
                        updateDailyUsage(usageFilter, getBinding().tvTodayTotalLabel, position);
                    }
                    // update tab fragment
                    updateFragment(position);
                }

                NtgrLogger.ntgrLog("CircleUsageFragment", "onValueSelected position " + position + " from " + yAxisDataList.size() + " " + todayTime);
            }

            // onNothingSelected method will call when any bar is unselected.
            @Override
            public void onNothingSelected() {
                // if no bar selected then highlight previously selected bar
                if (previousHighlight != null && isSafe()) {
                    // onNothingSelected fires when the chart clears its selection, for example
                    // when the selected bar is tapped again. Re-applying the last highlight keeps
                    // one bar selected, so it stays consistent with the totals and tab pages shown
                    // for it.
                    getBinding().usageChart.highlightValues(new Highlight[]{previousHighlight});
                }
                NtgrLogger.ntgrLog("CircleUsageFragment", "onValueSelected noting selected ");
            }
        });

    }

    @Override
    public void onDestroyView() {
        // The scroll listener reads the binding and the pager, so it is removed while the view
        // still exists. circleUsageAdapter is nulled so that the next view builds a fresh adapter
        // in setAdapter instead of reusing one tied to the old pager.
        getBinding().nestedScrollView.getViewTreeObserver().removeOnScrollChangedListener(onScrollChangedListener);
        circleUsageAdapter = null;
        super.onDestroyView();
    }

    /**
     * Represents scroll change listener, use to fix usage chart not getting scrolled.
     */
    @Nullable
    protected ViewTreeObserver.OnScrollChangedListener onScrollChangedListener = () -> {
        // measure the view of the current page so that the pager gets its correct size
        if (circleUsageAdapter != null && isSafe()) {
            Fragment currentFragment = circleUsageAdapter.getCurrentVisibleFragment(getBinding().usagePager.getCurrentItem());
            if (currentFragment != null && (currentFragment.getView() != null)) {
                getBinding().usagePager.measureCurrentView(currentFragment.getView());
            }
        }
    };

    /**
     * Update today total or weekly Average or monthly Average based on position passed
     *
     * @param filterType     represents filter type for current data
     * @param usageLabelTV   todayTotal or average label view to be changed as per position
     * @param selectedBarPos represents position of selected bar
     */
    protected void updateDailyUsage(@NonNull UsageFilterType filterType, @NonNull TextView usageLabelTV, int selectedBarPos) {

        NtgrLogger.ntgrLog("CircleUsageFragment", "updateDailyUsage: " + filterType);
        // For each filter the last bar is the current period and gets the "this day/week/month"
        // text. Every other bar gets the label that names its own x-axis text, provided that label
        // exists. For example, WEEKLY position 3 shows the this-week label, and position 1 shows
        // the earlier-week label filled with xAxisLabel.get(1).
        switch (filterType) {
            case WEEKLY:
                // default week size is 4
                if ((selectedBarPos != UsageFilterType.WEEKLY.getUSAGE_FILTER_TYPE() - 1) && selectedBarPos < xAxisLabel.size()) {
                    usageLabelTV.setText(getString(R.string.circle_usage_daily_average_of_earlier_week_month_label, xAxisLabel.get(selectedBarPos)));
                } else {
                    usageLabelTV.setText(getString(R.string.circle_usage_daily_average_of_this_week_label));
                }
                break;
            case MONTHLY:
                // default month size is 6
                if ((selectedBarPos != UsageFilterType.MONTHLY.getUSAGE_FILTER_TYPE() - 1) && selectedBarPos < xAxisLabel.size()) {
                    usageLabelTV.setText(getString(R.string.circle_usage_daily_average_of_earlier_week_month_label, xAxisLabel.get(selectedBarPos)));
                } else {
                    usageLabelTV.setText(getString(R.string.circle_usage_monthly_average_of_this_month_label));
                }
                break;
            default:
                // default day size is 7
                if ((selectedBarPos != UsageFilterType.DAILY.getUSAGE_FILTER_TYPE() - 1) && selectedBarPos < xAxisLabel.size()) {
                    usageLabelTV.setText(getString(R.string.today_total, xAxisLabel.get(selectedBarPos)));
                } else {
                    usageLabelTV.setText(getString(R.string.circle_usage_today_total));
                }
                break;
        }
     }

    /**
     * Represent init method for setting up usage tab data
     */
    public void initView() {
        // parent activity is not null means we can proceed forward
        if (parentActivity != null) {
            // if profile is basic(not premium) then show basic  upsell screen
            if (circleHelper.isBasicProfile()) {
                // Basic profiles stop here with the upsell, and no usage helper is created on this
                // path.
                showBasicUpsellScreen();
            } else {

                // for Orbi update selected tab indicator
                if (ProductTypeUtils.isOrbi()) {
                    getBinding().inclTabLayout.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.orbi_blue));
                    getBinding().inclTabLayout.tabLayout.setTabTextColors(getResources().getColor(R.color.gray4), getResources().getColor(R.color.white));
                }

                // CircleUsageDataHelper  class object is initialized i.e helper class
                circleUsageDataHelper = new CircleUsageDataHelper(routerStatusModel.getApiCategoryMap(), routerStatusModel.getApiAppsMap());

                // check if none filter  profile is present or not
                if (CircleUIHelper.isContentFilterTypeIsNone(circleWizardController.getManagedProfile())) {
                    // show upsell for none filter profile
                    showContentFilterNoneUpsellScreen();
                } else {
                    // show usage tab with chart and all other details
                    showContentFilterNoneLayout(View.GONE);

                    // check usage tool tip should be shown or not based on shared preference
                    showUsageToolTip();
                    // initialize usage chart
                    circleUsageDataHelper.initializeChart(parentActivity, getBinding().usageChart, xAxisLabel, yAxisMaxHour, totalTime, usageFilter);

                    if (circleWizardController.getManagedProfile() != null) {
                        // get profile from circleWizardController
                        profile = circleWizardController.getManagedProfile();
                        // Without a profile id nothing is fetched from the database or the server,
                        // and the time filter stays hidden.
                        if (profile != null && !StringUtils.isEmpty(profile.getId())) {
                            // show time filter
                            getBinding().tvTime.setVisibility(View.VISIBLE);
                            // hold selected profile id
                            profileId = profile.getId();
                            // set up time filter
                            setTimeFilterDialog();

                            NtgrLogger.ntgrLog("CircleUsageFragment", "Database check " + profileId + " filter " + usageFilter.getUSAGE_FILTER_TYPE() + " profile " + profileId);

                            // First lets fetch from db
                            fetchFromDataBase();

                            // circle Usage Data Helper class which takes care of showing right data to user based on timestamp,filter,check is APi need to call is all taken care by it
                            // if any api  data needs to be fetched from server needAPICallList should have day, nday to put in API call.

                            //CircleUsageDataHelper  class checks if DB has data or not, if no data in database will make an API call  with  day, nday passed above
                            needAPICallList = circleUsageDataHelper.initializeCircleUsageFromDataBase(parentActivity, usageFilter);

                            // use cached data when apps and category usage data is stored for 7 Days
                            if (circleAppsUsageMap != null && circleAppsUsageMap.size() == UsageFilterType.DAILY.getUSAGE_FILTER_TYPE() &&
                                    circleCategoryMap != null && circleCategoryMap.size() == UsageFilterType.DAILY.getUSAGE_FILTER_TYPE()
                                    && needAPICallList.size() == 1) {
                                // since all data is available in  database no need to call API
                                currentApi.clear();
                                setAdapter();
                                NtgrLogger.ntgrLog("CircleUsageFragment", "Usage  cache  true " + circleAppsUsageMap.size() + " " + circleCategoryMap.size());
                                // refresh data if daily usage time stamp is expired
                                if (DateUtils.isTimeStampExpired(profile.getUsageDataDailyTimeStamp(), 5L)) {
                                    NtgrLogger.ntgrLog("CircleUsageFragment", "Usage  isTimeStampExpired true ");
                                    // update data refresh apis
                                    refreshUsageData(usageFilter);
                                }
                                // Returning here stops the unconditional refreshUsageData below
                                // from running a second time on the cached path.
                                return;
                            }
                            NtgrLogger.ntgrLog("CircleUsageFragment", "Usage  cache false ");
                            // since not all data is available we need to call API
                            refreshUsageData(usageFilter);
                        } else {
                            // error case
                            NtgrLogger.ntgrLog("CircleUsageFragment", "Profile Id is null");
                        }
                    } else {
                        // error case
                        NtgrLogger.ntgrLog("CircleUsageFragment", " Circle Activity or Profile or profile Id is null");
                    }
                }
            }
        } else {
            // error case
            NtgrLogger.ntgrLog("CircleUsageFragment", "Parent Activity null");
        }
    }

    /**
     * This method is responsible in updated API which needs to be updated.
     *
     * @param usageFilterType represents time filter.
     */
    private void refreshUsageData(UsageFilterType usageFilterType) {
        NtgrLogger.ntgrLog("CircleUsageFragment", "refreshUsageData called " + usageFilterType);
        // check if activity is Null or not
        if (parentActivity != null && isAdded()) {
            // execute APIs only if any data needs to be fetched
            if (!needAPICallList.isEmpty()) {
                // show loading screen for first time
                if (isLoaderRequired()) {
                    // show loader unless both education screens were already shown
                    if (!circleHelper.isEducationScreenAlreadyShown(localStorageModel, "usage_fragment") || !circleHelper.isEducationScreenAlreadyShown(localStorageModel, "history_fragment")) {
                        // Even when a loader is needed, it is shown only while at least one of the
                        // usage and history education screens has not yet been shown.
                        NtgrLogger.ntgrLog("CircleUsageFragment", "refreshUsageData loader is shown");
                        navController.showProgressDialog(parentActivity, getString(R.string.please_wait));
                    }
                }
                NtgrLogger.ntgrLog("CircleUsageFragment", "API called of " + needAPICallList.size());
                // clear stored map data
                categoryData.clear();
                sitesData.clear();

                // reset counter values
                sitesUsageCount = 0;
                categoryUsageCount = 0;

                // add API to executed
                currentApi = EnumSet.allOf(UsageApiResponse.class);
                // Execute APIs
                hitCategoryUsageApiGetUsage();
                hitSitesUsageApiGetUsage();
            } else {
                NtgrLogger.ntgrLog("CircleUsageFragment", "No API called ");
                // showing data from data base
                initDataFromCircleDataHelper();
                // no api need to call to set up chart
                setChartData();
            }
        } else {
            // error case
            NtgrLogger.ntgrLog("CircleUsageFragment", " Circle Activity is null");
        }
    }

    /**
     * Set up usage adapter, and allows time filter to appear.
     */
    private void setAdapter() {
        // removes loader so that if  loader was added it will removed it from screen
        hideLoader();
        // create adapter only if it is missing or filter changed from None
        if ((circleUsageAdapter == null || (isFromNoNFilterChange && !CircleUIHelper.isContentFilterTypeIsNone(circleWizardController.getManagedProfile()))) && isAdded()) {
            // A new adapter is built only when none exists or the profile has just left the None
            // filter; otherwise the else branch only redraws the chart. isAdded is part of the
            // condition because getChildFragmentManager throws on a fragment that is not attached.
            NtgrLogger.ntgrLog("CircleUsageFragment", "setAdapter called " + categoryUsageCount);
            // create usage adapter
            if (parentActivity != null && circleUsageDataHelper != null) {
                circleUsageAdapter = new CircleUsageAdapter(getChildFragmentManager(), parentActivity, circleUsageDataHelper);
            }
            // set pager to  adapter
            getBinding().usagePager.setAdapter(circleUsageAdapter);

            // set selected bsFilter
            if (prevSelectedPosition >= 0 && prevSelectedPosition < circleUsageFilterList.size()) {
                getBinding().tvTime.setText(circleUsageFilterList.get(prevSelectedPosition));
            }
            // check is changed from None filter
            if ((isFromNoNFilterChange && !CircleUIHelper.isContentFilterTypeIsNone(circleWizardController.getManagedProfile()))) {
                // handling case when user returns from Activate flow
                isFromNoNFilterChange = false;
            }

            // Tab setup and chart drawing are posted, so they run after the pager has taken the
            // new adapter. isSafe covers the fragment being gone by the time the message runs.
            getBinding().usagePager.post(() -> {
                if (isSafe()) {
                    getBinding().inclTabLayout.tabLayout.setupWithViewPager(getBinding().usagePager);
                    NtgrLogger.ntgrLog("CircleUsageFragment", "setAdapter setChartData called ");
                    // set up adapter and make  chart bar  show at right place
                    setChartData();
                }
            });
            // send appsee event whenever page got changed
            getBinding().usagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (fragmentMethods != null) {
                        // Selecting a page clears a NONE mark left by onPause. Swiping between
                        // pages after a return therefore reports again, but only once the resume
                        // and visibility marks are also gone.
                        fragmentMethods.remove(CircleProfileActivity.FragmentMethods.NONE);
                        sendAppseeEvent();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            setChartData();
        }
    }

    /**
     * Represents method which  get category list for particular position.
     *
     * @param day nay represents date format.
     * @param nday nday represents number of days after day.
     * @param profileId represents selected  profile id.
     */
    private void getCircleUsageCategory(@NonNull String day, @NonNull final String nday, @NonNull String profileId) {
        if (parentActivity != null && !StringUtils.isEmpty(profileId) && !StringUtils.isEmpty(day) && !StringUtils.isEmpty(nday)) {
            circleHelper.getCircleUsageCategory(profileId, day, nday, "CircleUsageFragment", new CircleHelper.CircleUsageCategoryCallback() {
                @Override
                public void success(@NonNull CircleUsageCategoryResponse circleUsageCategoryResponse,
                                    @NonNull String profileId, @NonNull String day, @NonNull String nDay) {
                    if (parentActivity != null) {
                        if (circleUsageCategoryResponse.getCategoriesUsage() != null && circleUsageCategoryResponse.getCategoriesUsage().getReportList() != null && !circleUsageCategoryResponse.getCategoriesUsage().getReportList().isEmpty()) {
                            // Only the first report of the list is stored, under the timestamp key
                            // that DateUtils derives from its start. The HashMap copy keeps
                            // categoryData separate from the response's own map.
                            CircleUsageCategoryResponse.Report report = circleUsageCategoryResponse.getCategoriesUsage().getReportList().get(0);
                            if (report != null && report.getData() != null) {
                                NtgrLogger.ntgrLog("CircleUsageFragment", "UsageCategory response received " + report.getStart());
                                categoryData.put(DateUtils.getTimeStampOfCircleUsage(parentActivity, report.getStart()), new HashMap<>(report.getData()));
                            }
                        }
                        NtgrLogger.ntgrLog("CircleUsageFragment", "UsageCategory response count " + categoryUsageCount);
                        // update category counter
                        updateCategoryUsageCounter();
                        if (usageFilter == UsageFilterType.DAILY && !StringUtils.isEmpty(day) && !StringUtils.isEmpty(nDay)) {
                            // The header progress bar is fed only from the DAILY request whose day
                            // is "0" and whose nday is "1". No other request touches the profile
                            // header.
                            if (day.equals("0") && nday.equals("1")) {
                                //update value to progressbar on summary layout of circle home screen.
                                updateProfileHeaderProgressBarData(circleUsageCategoryResponse);
                            }
                        }
                    }
                }

                @Override
                public void failure(int errorCode, @NonNull String profileId, @NonNull String day, @NonNull String nDay) {
                    // Any single failure marks the whole request set as failed, and that flag is
                    // handed to parseCircleUsageData and updateCircleUsageData. A day key with an
                    // empty map is kept only when the helper wants a monthly placeholder for it.
                    // The counter still advances, so a failed request completes the set like a
                    // successful one.
                    isUsageApiGotFailed = true;
                    NtgrLogger.ntgrLog("CircleUsageFragment", "UsageCategory response fail  " + day + " " + nday);
                    // put empty data for the failed day if fake monthly data is required for it
                    if (circleUsageDataHelper != null && circleUsageDataHelper.isFakeMonthlyDataRequired(DateUtils.getCircleUsageTimeStampForDay(parentActivity, day))) {
                        categoryData.put(DateUtils.getCircleUsageTimeStampForDay(parentActivity, day), new HashMap<>());
                    }
                    updateCategoryUsageCounter();
                }
            });
        }
    }

    /**
     * Removes Loader from screen.
     */
    private void hideLoader() {
        // The dialog is cancelled only once no request kind is pending. Calls from setAdapter or
        // updateFragment during a load therefore leave it on screen.
        if (parentActivity != null && currentApi.isEmpty()) {
            navController.cancelProgressDialog();
        }
    }

    /**
     * Represents method which  get apps list for particular position.
     *
     * @param day     represents date format.
     * @param nday    represents number of date after it.
     * @param profileId represents selected  profile id.
     */
    private void getCircleUsageAppsList(@NonNull String day, @NonNull final String nday, @NonNull final String profileId) {
        if (parentActivity != null && !StringUtils.isEmpty(profileId) && !StringUtils.isEmpty(day) && !StringUtils.isEmpty(nday)) {
            circleHelper.getCircleUsageSites(profileId, day, nday, "CircleUsageFragment", new CircleHelper.CircleUsageSitesCallback() {
                            @Override
                            public void success(@NonNull CircleUsageSiteResponse circleUsageSiteResponse, @NonNull String day, @NonNull String nDay) {
                                if (parentActivity != null) {
                                    if (circleUsageSiteResponse.getSitesUsage() != null && circleUsageSiteResponse.getSitesUsage().getReportList() != null && !circleUsageSiteResponse.getSitesUsage().getReportList().isEmpty()) {
                                        // As with categories, only the first report is used and it
                                        // is stored under the DateUtils key for its start.
                                        CircleUsageSiteResponse.Report report = circleUsageSiteResponse.getSitesUsage().getReportList().get(0);
                                        if (report != null && report.getData() != null) {
                                            NtgrLogger.ntgrLog("CircleUsageFragment", "UsageSites response received " + report.getStart());
                                            sitesData.put(DateUtils.getTimeStampOfCircleUsage(parentActivity, report.getStart()), new HashMap<>(report.getData()));
                                        }
                                    }
                                    NtgrLogger.ntgrLog("CircleUsageFragment", "UsageSites response count " + sitesUsageCount);
                                    // The counter advances whether or not a report was stored.
                                    updateSitesUsageCounter();
                                }
                            }

                            @Override
                            public void failure(int errorCode, @NonNull String day, @NonNull String nDay) {
                                // This is the same failure rule as for categories. The counter
                                // advances after the optional placeholder, so the set can still
                                // finish.
                                isUsageApiGotFailed = true;
                                NtgrLogger.ntgrLog("CircleUsageFragment", "UsageSites response fail  " + day + " " + nday);
                                // put empty data for the failed day if fake monthly data is required for it
                                if (circleUsageDataHelper != null && circleUsageDataHelper.isFakeMonthlyDataRequired(DateUtils.getCircleUsageTimeStampForDay(parentActivity, day))) {
                                    sitesData.put(DateUtils.getCircleUsageTimeStampForDay(parentActivity, day), new HashMap<>());
                                }
                                updateSitesUsageCounter();
                            }
                        }
            );
        }
    }

    /**
     * Represents method which filter and Apps and category data.
     */
    private void filterAppsAndCategoryData() {
        // Parsing needs the category map from routerStatusModel. Without it the waiting flag is
        // set, and getCategoryResponse reruns this method once the map arrives and both request
        // kinds are done.
        if (parentActivity != null && circleUsageDataHelper != null && circleUsageDataHelper.getApiCategoryMap() != null && circleUsageDataHelper.getApiCategoryMap().size() > 0) {
            NtgrLogger.ntgrLog("CircleUsageFragment", "filterAppsAndCategoryData " + categoryData.size() + " " + sitesData.size() + " filter " + usageFilter + " " + circleUsageDataHelper.getApiCategoryMap().size() + " " + isUsageApiGotFailed);
            // category map is available, no need to wait for it
            isWaitingForCategoryResponse = false;
            // calculation  present for sites and apps data, taking place in inside this method
            circleUsageDataHelper.parseCircleUsageData(parentActivity, sitesData, categoryData, profileId, usageFilter, isUsageApiGotFailed);
            // get maps  from CircleUsageDataHelper
            initDataFromCircleDataHelper();
            // updating data to CircleWizardController class
            circleWizardController.updateCircleUsageData(circleAppsUsageMap, circleCategoryMap, usageFilter, isUsageApiGotFailed);
            // refresh chart if adapter is already set up, otherwise set up adapter
            if ((circleUsageAdapter != null && (!isFromNoNFilterChange || CircleUIHelper.isContentFilterTypeIsNone(circleWizardController.getManagedProfile()))) || !isAdded()) {
                // update chart list
                setChartData();
            } else {
                // Update chart list
                setAdapter();
                // check is changed from None filter
                if (isFromNoNFilterChange && !CircleUIHelper.isContentFilterTypeIsNone(circleWizardController.getManagedProfile())) {
                    // handling case when user returns from Activate flow
                    isFromNoNFilterChange = false;
                }
            }
        } else {
            // This flag is the only thing that lets getCategoryResponse resume parsing, so it must
            // stay set until a parse with a category map has run.
            isWaitingForCategoryResponse = true;
            NtgrLogger.ntgrLog("CircleUsageFragment", "filterAppsAndCategoryData waiting for getCategoryResponse ");
        }
    }

    /**
     * Represents method set chart data through CircleUsageDataHelper
     */
    private void initDataFromCircleDataHelper() {
        if (circleUsageDataHelper != null) {
            circleCategoryMap = circleUsageDataHelper.getCircleCategoryUsageStoredDataList();
            circleAppsUsageMap = circleUsageDataHelper.getCircleAppUsageStoredDataList();
            graphData = circleUsageDataHelper.getGraphData();
            NtgrLogger.ntgrLog("CircleUsageFragment", "initDataFromCircleDataHelper " + circleAppsUsageMap.size() + " " + circleCategoryMap.size());
        }
    }

    /**
     * hit Category Usage Api for every request parameter based on usage filter
     */
    private void hitCategoryUsageApiGetUsage() {
        // For MONTHLY, a request with isHitAPi false is never sent. When the helper wants a
        // placeholder for that day, an empty map is stored and counted at once, inside this loop.
        // The category loop runs before the sites loop, so these inline counts can finish the
        // category side while SITES_USAGE still holds currentApi open.
        for (int i = 0; i < needAPICallList.size(); i++) {
            // get requestParameter from needAPICallList by passing position
            CircleUsageDataHelper.RequestParameter requestParameter = needAPICallList.get(i);
            // skip null request parameters
            if (requestParameter != null) {
                // check if usage filter is Monthly or not
                if (usageFilter == UsageFilterType.MONTHLY) {
                    // if monthly the  daily apis might need to call(fake request) or some days might need no API call
                    if (requestParameter.isHitAPi()) {
                        // API needs to hit
                        getCircleUsageCategory(requestParameter.getDay(), requestParameter.getnDay(), profileId);
                    } else {
                        // If data  is not available for  all days of month
                        // CircleUsageDataHelper class will ask to get fake request for that day.
                        if (circleUsageDataHelper != null && circleUsageDataHelper.isFakeMonthlyDataRequired(DateUtils.getTimeStampOfCircleUsage(parentActivity, requestParameter.getStartDate()))) {
                            // saving data to categoryData map so apis will proceed further
                            categoryData.put(DateUtils.getTimeStampOfCircleUsage(parentActivity, requestParameter.getStartDate()), new HashMap<>());
                            updateCategoryUsageCounter();
                        }
                    }
                } else {
                    // For WEEKLY/DAILY Usage API doesn't need to handle this case as all  days data needs to be fetched
                    getCircleUsageCategory(requestParameter.getDay(), requestParameter.getnDay(), profileId);
                }
            }
        }
    }

    /**
     * hit Site Usage Api for every request parameter based on usage filter
     */
    private void hitSitesUsageApiGetUsage() {
        // The same rule applies as in hitCategoryUsageApiGetUsage. Inline placeholder counts here
        // can be the last step of the whole set when every category request was already done, so
        // parsing may start from inside this loop.
        for (int i = 0; i < needAPICallList.size(); i++) {
            // get requestParameter from needAPICallList by passing position
            CircleUsageDataHelper.RequestParameter requestParameter = needAPICallList.get(i);
            // skip null request parameters
            if (requestParameter != null) {
                // check if usage filter is Monthly or not
                if (usageFilter == UsageFilterType.MONTHLY) {
                    // if monthly the  daily apis might need to call(fake request) or some days might need no API call
                    if (requestParameter.isHitAPi()) {
                        // API needs to hit
                        getCircleUsageAppsList(requestParameter.getDay(), requestParameter.getnDay(), profileId);
                    } else {
                        // If data  is not available for  all days of month
                        // CircleUsageDataHelper class will ask to get fake request for that day.
                        if (circleUsageDataHelper != null && circleUsageDataHelper.isFakeMonthlyDataRequired(DateUtils.getTimeStampOfCircleUsage(parentActivity, requestParameter.getStartDate()))) {
                            // saving data to sitesData map so apis will proceed further
                            sitesData.put(DateUtils.getTimeStampOfCircleUsage(parentActivity, requestParameter.getStartDate()), new HashMap<>());
                            updateSitesUsageCounter();
                        }
                    }
                } else {
                    // For WEEKLY/DAILY Usage API doesn't need to handle this case as all  days data needs to be fetched
                    getCircleUsageAppsList(requestParameter.getDay(), requestParameter.getnDay(), profileId);
                }
            }
        }
    }

    /**
     * Increase category usage counter.
     */
    protected void updateCategoryUsageCounter() {
        // Every entry of needAPICallList must lead to exactly one call here: from a success
        // callback, a failure callback or a monthly placeholder. The category side counts as
        // finished once the count reaches the list size. Parsing starts only when the sites side
        // is finished too. For example, with 7 daily requests the seventh category reply removes
        // CATEGORY_USAGE, and filterAppsAndCategoryData runs from whichever of the two counters
        // reaches 7 last.
        categoryUsageCount++;
        // if count is equal to number of api  executed then only remove it.
        if (categoryUsageCount >= needAPICallList.size()) {
            currentApi.remove(UsageApiResponse.CATEGORY_USAGE);
            // once both api has executed
            NtgrLogger.ntgrLog("CircleUsageFragment", "UsageCategory API completes execution" + categoryUsageCount);
            if (currentApi.isEmpty()) {
                // Filter the data that came from API's
                filterAppsAndCategoryData();
            }
        }
    }

    /**
     * Increase site usage counter counter.
     */
    protected void updateSitesUsageCounter() {
        // This mirrors updateCategoryUsageCounter for the sites requests. The two counters are
        // independent, so replies can arrive in any interleaving and parsing is started by
        // whichever side finishes second.
        sitesUsageCount++;
        // if count is equal to number of api  executed then only remove it.
        if (sitesUsageCount >= needAPICallList.size()) {
            currentApi.remove(UsageApiResponse.SITES_USAGE);
            // once both api has executed
            NtgrLogger.ntgrLog("CircleUsageFragment", "UsageSites   API completes execution " + sitesUsageCount);
            if (currentApi.isEmpty()) {
                // Filter the data that came from API's
                filterAppsAndCategoryData();
            }
        }
    }

    /**
     * Check if data needs to be updated and if API needs to be executed.
     */
    private void isRefreshFilterDataRequired() {
        // Only expired data resets the failure flag and rebuilds the request list. Otherwise the
        // refresh spinner is stopped at once.
        if (circleUsageAdapter != null) {
            // check if data is outdated or not
            if (circleUsageDataHelper != null && profile != null && circleUsageDataHelper.isFilterTimeStampExpired(usageFilter, profile)) {
                isUsageApiGotFailed = false;

                // getting data from DB
                fetchFromDataBase();
                if (parentActivity != null) {
                    //circle helper class which takes care of showing right data to user based on timestamp,filter,is API need to call is all taken care by it
                    // if any api  data needs to be fetched from server needAPICallList should have day, nday to put in APi call.
                    needAPICallList = circleUsageDataHelper.initializeCircleUsageFromDataBase(parentActivity, usageFilter);
                }
                // update data usage data API need to call or not, internally we check for it
                refreshUsageData(usageFilter);
                NtgrLogger.ntgrLog("CircleUsageFragment", "FilterType refreshUsageData for " + usageFilter);
            } else {
                getBinding().swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * check refresh layout is needed to be Enabled or Disabled based on current scenario.
     */
    private void enableRefreshLayoutIfRequired() {
        // disable refresh if profile type is basic
        NtgrLogger.ntgrLog("CircleUsageFragment", "enableRefreshLayoutIfRequired" + (parentActivity != null));
        // Refresh stays enabled when no activity is attached. With an activity, it is enabled only
        // for non-basic profiles whose content filter is not None.
        getBinding().swipeRefreshLayout.setEnabled(parentActivity == null || (!circleHelper.isBasicProfile() && !CircleUIHelper.isContentFilterTypeIsNone(circleWizardController.getManagedProfile())));
    }

    /**
     * Represents, whenever user changes filter this method will get called
     *
     * @param filterType changed filter type.
     */
    public void onFilterTypeChanged(@NonNull final UsageFilterType filterType) {
        // A filter change before the adapter exists is ignored here. handleSaveFilterClick has
        // already set usageFilter through initialiseUsageFilterType.
        if (circleUsageAdapter != null) {
            // set value of global field  so that everywhere we can use it.
            usageFilter = filterType;
            // check if data is outdated or not
            if (circleUsageDataHelper != null && profile != null && circleUsageDataHelper.isFilterTimeStampExpired(filterType, profile)) {

                // getting data from DB
                fetchFromDataBase();

                // circle helper class which takes care of showing right data to user based on timestamp,filter,check is APi need to call is all taken care by it
                // if any api  data needs to be fetched from server needAPICallList should have day, nday to put in APi call.
                if (parentActivity != null) {
                    needAPICallList = circleUsageDataHelper.initializeCircleUsageFromDataBase(parentActivity, usageFilter);
                }

                // update data usage data API need to call or not, internally we check for it
                refreshUsageData(usageFilter);

                NtgrLogger.ntgrLog("CircleUsageFragment", "FilterType refreshUsageData for " + usageFilter);
            } else {
                // data is up to date, show it from DB
                fetchFromDataBase();

                // When the stored data for the new filter is still current, only the database copy
                // is reloaded and drawn, with no requests.
                setChartData();
            }
        }
    }

    /**
     * Represents method which update Adapter,to show category data.
     *
     * @param circleCategoryData represents category data.
     * @param appsUsageDate      represents apps usage date.
     * @param position           represents position of adapter.
     */
    private void upDateCategoryFragment(List<CircleCategoryData> circleCategoryData, ArrayList<String> appsUsageDate, int position) {
        NtgrLogger.ntgrLog("CircleUsageFragment", "updateFragment category executed ");
        if (circleUsageAdapter != null) {
            // index 1 is the category fragment
            int index = 1;
            // Page index 1 must hold the category fragment and index 0 the apps fragment. Updates
            // go only to pages that are added and visible, so a hidden page keeps its earlier
            // data.
            Fragment categoryFragment = circleUsageAdapter.getCurrentVisibleFragment(index);
            if (categoryFragment instanceof CircleUsageCategoryFragment) {
                // current api adapter fragment is category fragment so we can use it
                CircleUsageCategoryFragment fragment1 = ((CircleUsageCategoryFragment) categoryFragment);
                NtgrLogger.ntgrLog("CircleUsageFragment", "update category fragment is added " + fragment1.isAdded() + " " + fragment1.isVisible());
                if (fragment1.isAdded() && fragment1.isVisible()) {
                    // update fragment with category data by using method below
                    fragment1.updateUsageCategoryData(circleCategoryData, appsUsageDate, position, usageFilter);
                } else {
                    // error case
                    NtgrLogger.ntgrLog("CircleUsageFragment", "update category fragment null");
                }
            } else {
                // error case
                NtgrLogger.ntgrLog("CircleUsageFragment", " update, not a instance   of categoryFragment ");
            }
        }
    }

    /**
     * Represents method which update Adapter to show apps data.
     *
     * @param circleAppsData represents app data.
     * @param appsUsageDate  represents apps usage date.
     * @param position       represents position of adapter.
     */
    private void upDateAppsFragment(List<CircleAppUsageData> circleAppsData, ArrayList<String> appsUsageDate, int position) {
        NtgrLogger.ntgrLog("CircleUsageFragment", "updateFragment APP executed ");
        if (circleUsageAdapter != null) {

            // index 0 is only supposed to be Apps fragment
            int index = 0;
            Fragment usageFragment = circleUsageAdapter.getCurrentVisibleFragment(index);
            if (usageFragment instanceof CircleUsagePlatFormsFragment) {
                // current api adapter fragment is App fragment so we can use it
                CircleUsagePlatFormsFragment fragment = (CircleUsagePlatFormsFragment) usageFragment;
                NtgrLogger.ntgrLog("CircleUsageFragment", "update platformFragment is added fragment1 " + fragment.isAdded() + " " + fragment.isVisible());
                if (fragment.isAdded() && fragment.isVisible()) {
                    // update fragment with apps data by using method below
                    fragment.updateUsageCategoryData(circleAppsData, appsUsageDate, position, usageFilter);
                } else {
                    // error case
                    NtgrLogger.ntgrLog("CircleUsageFragment", "update platformFragment null");
                }
            } else {
                // error case
                NtgrLogger.ntgrLog("CircleUsageFragment", " update, not a instance   of platformFragment ");
            }
        }
    }

    /**
     * Responsible to update ViewPager apps and Category data fragment.
     *
     * @param position represents position to be show on screen.
     */
    protected void updateFragment(int position) {
        NtgrLogger.ntgrLog("CircleUsageFragment", "updateFragment called" + position + circleAppsUsageMap.size() + " " + circleCategoryMap.size());
        // remove loader if any
        hideLoader();
        if (circleCategoryMap != null && circleAppsUsageMap != null) {
            // get category data from CircleUIHelper class by passing required parameters
            List<CircleCategoryData> categoryUsageData = CircleUIHelper.getCategoryUsageList(circleCategoryMap, appsUsageDate, position);

            // update category data value in CircleUsageCategoryFragment
            upDateCategoryFragment(categoryUsageData, appsUsageDate, position);

            // get apps data from CircleUIHelper class by passing required parameters
            List<CircleAppUsageData> appUsageData = CircleUIHelper.getAppUsageList(circleAppsUsageMap, appsUsageDate, position);
            upDateAppsFragment(appUsageData, appsUsageDate, position);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleHint) {
        super.setUserVisibleHint(isVisibleHint);
        NtgrLogger.ntgrLog("CircleUsageFragment", "setUserVisibleHint called" + isVisibleHint);
        if (fragmentMethods != null && isVisibleHint) {
            // The first event needs both the resume mark and the visibility mark removed. This
            // step removes the visibility mark and clears any NONE left by an earlier pause.
            fragmentMethods.remove(CircleProfileActivity.FragmentMethods.SET_USER_VISIBILITY);
            fragmentMethods.remove(CircleProfileActivity.FragmentMethods.NONE);
            if (fragmentMethods.isEmpty()) {
                // send apsee when user came back from another tab/screen
                sendAppseeEvent();
            }
        }
        if (isVisibleHint) {
            checkIfContentFilterIsUpdatedFromNoNe();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // NONE blocks sendAppseeEvent until a page is selected or the fragment becomes visible
        // again. A plain resume after a pause therefore sends nothing by itself.
        if (fragmentMethods != null) {
            // everytime when onPause is called, add NONE.
            fragmentMethods.add(CircleProfileActivity.FragmentMethods.NONE);
        }
    }

    /**
     * This method is responsible to sent required Apsee event by calling parent activity
     */
    protected void sendAppseeEvent() {
        // Basic profiles never send these events.
        if (parentActivity != null && !circleHelper.isBasicProfile()) {
            int pos = getBinding().usagePager.getCurrentItem();
            NtgrLogger.ntgrLog("CircleUsageFragment", "sendAppseeEvent for " + pos);
            // Events go out only while no lifecycle mark is outstanding. Page 0 reports apps, page
            // 1 reports categories, and any other page sends nothing.
            if (fragmentMethods != null && fragmentMethods.isEmpty()) {
                if (pos == 0) {
                    parentActivity.sendSpcApseeEvents("usage_apps", "SpcProfileNav");
                } else if (pos == 1) {
                    parentActivity.sendSpcApseeEvents("usage_cat", "SpcProfileNav");
                } else {
                    NtgrLogger.ntgrLog("CircleUsageFragment", "sendAppseeEvent else executed");
                }
            }
        } else {
            NtgrLogger.ntgrLog("CircleUsageFragment", "sendAppseeEvent not executed");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NtgrLogger.ntgrLog("CircleUsageFragment", " setUserVisibleHint called");
        if (fragmentMethods != null) {
            // The first resume removes RESUME_CALLED. After a pause, NONE stays in the set, so
            // this path sends nothing until visibility or a page change clears it.
            fragmentMethods.remove(CircleProfileActivity.FragmentMethods.RESUME_CALLED);
            if (fragmentMethods.isEmpty()) {
                // send apsee when user came back from another tab/screen
                sendAppseeEvent();
            }
        }
        // Check if profile is converted to None or not
        if (CircleUIHelper.isContentFilterTypeIsNone(circleWizardController.getManagedProfile())) {
            // The flag records that the profile was in the None state. A later return with a real
            // filter then rebuilds the view through checkIfContentFilterIsUpdatedFromNoNe.
            isFromNoNFilterChange = true;
            // Show None layout UI
            showContentFilterNoneUpsellScreen();
        } else {
            checkIfContentFilterIsUpdatedFromNoNe();
        }
        // enable or disable refresh layout
        enableRefreshLayoutIfRequired();
    }

    /**
     * get response from home activity and update data.
     */
    public void getCategoryResponse() {
        // update categoryDataHelper and appsDataHelper variable
        if (circleUsageDataHelper != null) {
            circleUsageDataHelper.setApiAppsMap(routerStatusModel.getApiAppsMap());
            circleUsageDataHelper.setApiCategoryMap(routerStatusModel.getApiCategoryMap());
            // start parsing the circle data if category response is received
            if (currentApi.isEmpty() && isWaitingForCategoryResponse) {
                filterAppsAndCategoryData();
            }
        }
    }

    /**
     * If  filter is updated from none to other then it will reinitialize view,*/
    private void checkIfContentFilterIsUpdatedFromNoNe() {
        // initView builds a new helper and, through setAdapter, a new pager adapter. setAdapter is
        // what clears isFromNoNFilterChange afterwards, so this check does not repeat on the next
        // resume.
        if ((isFromNoNFilterChange && !CircleUIHelper.isContentFilterTypeIsNone(circleWizardController.getManagedProfile()))) {
            // handling case when user returns from Activate flow
            initView();
        }
    }

    /**
     * check's if loader is required, based on size of stored data for selected filter
     */
    private boolean isLoaderRequired() {

        // With no helper or no stored lists, the loader is always shown. For DAILY and WEEKLY it
        // is skipped only when both stored lists already hold a full set, 7 or 4 entries.
        if (circleUsageDataHelper == null || circleUsageDataHelper.getCircleCategoryUsageStoredDataList() == null || circleUsageDataHelper.getCircleAppUsageStoredDataList() == null) {
            return true;
        }

        if (usageFilter == UsageFilterType.DAILY) {
            return !(circleUsageDataHelper.getCircleCategoryUsageStoredDataList().size() == UsageFilterType.DAILY.getUSAGE_FILTER_TYPE() && circleUsageDataHelper.getCircleAppUsageStoredDataList().size() == UsageFilterType.DAILY.getUSAGE_FILTER_TYPE());
        } else if (usageFilter == UsageFilterType.WEEKLY) {
            return !(circleUsageDataHelper.getCircleCategoryUsageStoredDataList().size() == UsageFilterType.WEEKLY.getUSAGE_FILTER_TYPE() && circleUsageDataHelper.getCircleAppUsageStoredDataList().size() == UsageFilterType.WEEKLY.getUSAGE_FILTER_TYPE());
        } else {
            return isLoaderNeedToShowForMonthly();
        }
    }

    /**
     * Check's if loader is required for monthly filter type, based on API Call count.
     */
    private boolean isLoaderNeedToShowForMonthly() {
        // For MONTHLY the loader is shown only when more than one request really goes to the
        // server. One hit with placeholders for the other days shows no loader; two hits show it.
        int count = 0;
        if (!needAPICallList.isEmpty()) {
            for (CircleUsageDataHelper.RequestParameter parameter : needAPICallList) {
                if (parameter != null && parameter.isHitAPi()) {
                    count++;
                }
            }
        }
        NtgrLogger.ntgrLog("CircleUsageFragment", " isLoaderNeedToShowForMonthly called " + count);
        return count > 1;
    }


    /**
     * Fetch Circle Usage  data from DB as string and convert it into MAP.
     */
    private void fetchFromDataBase() {
        // This method fetch data from DB and gives UI what needs to be shown to user
        List<String> dataList = null;
        if (parentActivity != null) {
            // Database rows are keyed by profile id and by the filter's bar count as a string:
            // "7", "4" or "6".
            dataList = DatabaseManager.getInstance(parentActivity).getCircleUsageData(profileId, String.valueOf(usageFilter.getUSAGE_FILTER_TYPE()));
        }
        String usageApps = "", usageCategory = "", usageGraph = "";
        // When there is no row or it has fewer than three columns, empty strings are handed to the
        // parser.
        if (dataList != null && dataList.size() >= 3) {
            //0 index has usageApps, 1 index has category data and 2 index has graph data
            usageApps = dataList.get(0);
            usageCategory = dataList.get(1);
            usageGraph = dataList.get(2);
        }
        if (circleUsageDataHelper != null) {
            // call  CircleUsageDataHelper class to parse the string data into POJO using converter class
            circleUsageDataHelper.parseDBUsageDataToPOJO(usageApps, usageCategory, usageGraph, usageFilter);
        }
        initDataFromCircleDataHelper();

        // initDataFromCircleDataHelper will initialize apps, category,and graphs map variables , either DB or API data
        NtgrLogger.ntgrLog("CircleUsageFragment", "Database cache " + circleAppsUsageMap.size());

    }

    /**
     * Represents method which set time filter.
     */
    private void setTimeFilterDialog() {
        NtgrLogger.ntgrLog("CircleUsageFragment", "setTimeFilterDialog");

        // The sheet, its adapter and the saved filter index are set up only once for this fragment
        // instance. Later initView calls keep the existing sheet and the usageFilter that was
        // chosen the first time.
        if (parentActivity != null && layoutTimeFilterBtmsheetBinding == null) {
            // create bottomSheet for time filter with its layout and behaviour
            layoutTimeFilterBtmsheetBinding = DataBindingUtil.inflate(LayoutInflater.from(parentActivity), R.layout.layout_usage_time_filter_bottomsheet, null, false);
            timeFilterBSDialog = BottomSheetDialogHelper.createBottomSheetDialog(this.parentActivity, layoutTimeFilterBtmsheetBinding);
            filterBSBehavior = timeFilterBSDialog.getBehavior();

            // get saved index from db
            prevSelectedPosition = DatabaseManager.getInstance(parentActivity).getProfileUsageFilterIndex(profileId);

            // initialize filter type object
            initialiseUsageFilterType(prevSelectedPosition);

            // create adapter for time filter
            setTimeFilterAdapter(layoutTimeFilterBtmsheetBinding.llTimeFilter, prevSelectedPosition);

            // hold changed time bsfilter
            layoutTimeFilterBtmsheetBinding.txtSaveFilter.setOnClickListener(view -> handleSaveFilterClick());
        }
    }

    /**
     * Handle click event for the "Save Filter" TextView.
     * Update the UI and trigger necessary actions if there are changes in the selected time filter.
     */
    private void handleSaveFilterClick() {
        NtgrLogger.ntgrLog("CircleUsageFragment", "TimeFilter on click ");

        // Without a filter adapter the current position equals the saved one, so nothing changes.
        int currentSelectedPosition = prevSelectedPosition;

        // if time filter adapter is present then get current selected bsfilter
        if (timeFilterAdapter != null) {
            currentSelectedPosition = timeFilterAdapter.getSelectedFilterType();
        }
        // If previous selected position is different from current selected position it's mean time filter is changed
        if (prevSelectedPosition != currentSelectedPosition) {

            // initialise usage filter type
            initialiseUsageFilterType(currentSelectedPosition);

            // method to sent apsee event, activity reference required
            sendUsageFilterChangedEvent(usageFilter);

            // usageFilter is switched before onFilterTypeChanged reads it. prevSelectedPosition is
            // updated only after the data refresh, and the new index is written to the database
            // last, so reopening the sheet starts from it.
            NtgrLogger.ntgrLog("CircleUsageFragment", "TimeFilter changed for " + usageFilter.getUSAGE_FILTER_TYPE());

            // update chart with new data
            onFilterTypeChanged(usageFilter);

            // hold latest changes to prevSelectedPosition
            prevSelectedPosition = currentSelectedPosition;
            NtgrLogger.ntgrLog("CircleUsageFragment", "TimeFilter changed " + currentSelectedPosition);

            if (prevSelectedPosition >= 0 && prevSelectedPosition < circleUsageFilterList.size()) {
                // update value to time filter text
                getBinding().tvTime.setText(circleUsageFilterList.get(prevSelectedPosition));
            }

            NtgrLogger.ntgrLog("CircleUsageFragment", "TimeFilter changed " + currentSelectedPosition);

            if (timeFilterAdapter != null) {
                timeFilterAdapter.resetPrevSelectedPositionAndSaveButton(prevSelectedPosition);
            }

            // cancel or close time filter bottom sheet
            cancelTimeFilterDialog();

            //Save current changed filter type index
            if (parentActivity != null) {
                DatabaseManager.getInstance(parentActivity).saveProfileUsageFilterIndex(profileId, prevSelectedPosition);
            }

        } else {
            NtgrLogger.ntgrLog("CircleUsageFragment", "TimeFilter not changed " + currentSelectedPosition);
        }
    }

    /**
     * Reset's previous selected position of time filter , if user changed and clicks on cancel button.
     *
     * @param position represents current position of time filter.
     */
    private void resetPreviousSelection(int position) {
        if (timeFilterAdapter != null) {
            timeFilterAdapter.notifyAdapter(position);
        }
    }

    /**
     * Cancels time filter bottom sheet.
     */
    private void cancelTimeFilterDialog() {
        BottomSheetDialogHelper.cancelBottomSheetDialog(parentActivity, timeFilterBSDialog);
    }

    /**
     * It's used to show time filter Bottom sheet.
     *
     * @param mRCViewTimeFilter represents recycler view for adapter.
     * @param prevSelectedPosition represents previous selected position.
     */
    private void setTimeFilterAdapter(@NonNull RecyclerView mRCViewTimeFilter, int prevSelectedPosition) {
        // Filter names are added only when the adapter is first built, so the list holds each name
        // once. The list index is the position saved in the database and shown in tvTime.
        if (timeFilterAdapter == null) {
            NtgrLogger.ntgrLog("CircleUsageFragment", "setTimeFilterAdapter called");

            if (parentActivity != null) {
                // add days,week and month in arrayList which we need to show on bottomsheet
                circleUsageFilterList.add(getString(R.string.circle_usage_daily));
                circleUsageFilterList.add(getString(R.string.circle_usage_weekly));
                circleUsageFilterList.add(getString(R.string.circle_usage_monthly));
                // initialise timeFilterAdapter
                timeFilterAdapter = new CircleUsageTimeFilterAdapter(parentActivity, circleUsageFilterList, layoutTimeFilterBtmsheetBinding.txtSaveFilter, prevSelectedPosition);
                mRCViewTimeFilter.setLayoutManager(new LinearLayoutManager(getActivity()));
            }
            if (timeFilterAdapter != null) {
                mRCViewTimeFilter.setAdapter(timeFilterAdapter);
            }
        } else {
            // adapter already exists, reset selection and refresh it
            timeFilterAdapter.resetPrevSelectedPositionAndSaveButton(prevSelectedPosition);
            timeFilterAdapter.notifyDataSetChanged();
            NtgrLogger.ntgrLog("CircleUsageFragment", "setTimeFilterAdapter updated");
        }
    }

    /**
     * Open time filter bottom sheet.
     */
    private void openTimeFilterSheet() {
        // Any open sheet is cancelled first. The adapter is then reset to the saved index, so a
        // choice left unsaved in an earlier sheet is not shown as selected.
        NtgrLogger.ntgrLog("CircleUsageFragment", "openTimeFilterSheet called");
        // check if bottom sheet is open or not, if open then close it
        cancelTimeFilterDialog();
        // check if dialog is null or not, if null then don't show
        if (timeFilterBSDialog != null && !timeFilterBSDialog.isShowing() && parentActivity != null && !parentActivity.isFinishing()) {
            //set previous selection highlight and update the UI.
            resetPreviousSelection(DatabaseManager.getInstance(this.parentActivity).getProfileUsageFilterIndex(profileId));
            // opens time filter dialog
            BottomSheetDialogHelper.showBottomSheetDialog(parentActivity, timeFilterBSDialog, filterBSBehavior);
        }
    }

    /**
     * Shows its basic UI including Upsell screen itself as user is in basic profile.
     */
    private void showBasicUpsellScreen() {
        CircleUIHelper.setBasicLayoutInfo(new BasicLayoutInfoDataClass(getBinding().iclBasicInfo.tvTabName, getBinding().iclBasicInfo.tvSubscription, getBinding().iclBasicInfo.tvNameBelowImage, getBinding().iclBasicInfo.tvInfoMessage, getBinding().iclBasicInfo.tvBottomButton, getBinding().iclBasicInfo.illustrationImage, getString(R.string.circle_profile_tab_usage), getString(R.string.subscription_required), getString(R.string.ed_screen_usage_header), getString(R.string.ed_screen_usage_desc, circleWizardController.getProfileName()), getString(R.string.active_smart_parental_controle), false, R.drawable.il_image_usage, parentActivity, getBinding().llPremium, getBinding().llBasicInfo, getBinding().iclBasicInfo.llBasicHeaderStripe));

        NtgrLogger.ntgrLog("CircleUsageFragment", "showBasicUpsellScreen called");
        getBinding().iclBasicInfo.tvBottomButton.setOnClickListener(view -> {
            // on click, takes to billing screen
            if (parentActivity != null) {
                parentActivity.handleCommonBilling("profile_usagetab");
                NtgrLogger.ntgrLog("CircleUsageFragment", "showBasicUpsellScreen activate called");
            }
        });
    }

    /**
     * Represents that None filter block is present for this profile.
     */
    private void showContentFilterNoneUpsellScreen() {

        NtgrLogger.ntgrLog("CircleUsageFragment", "showContentFilterNoneUpsellScreen called");

        showContentFilterNoneLayout(View.VISIBLE);

        // set tab layout info based on is content filter is on or none
        CircleUIHelper.setContentFilterNoneContent(parentActivity, 1, getBinding().inclFilterLayout.tvHeading, getBinding().inclFilterLayout.tvDesc);
        // The flag is set every time the None screen is shown, so leaving the None state later
        // forces the adapter to be rebuilt.
        isFromNoNFilterChange = true;

        getBinding().inclFilterLayout.tvChangeFilter.setOnClickListener(view -> {
            // take to content filter edit screen
            if (parentActivity != null) {
                parentActivity.openCircleFilterScreen();
            }
            NtgrLogger.ntgrLog("CircleUsageFragment", "showContentFilterNoneUpsellScreen change filter called");
        });

        // update adapter state
        setAdapter();
    }

    /**
     * Show or Hides tab according to the requirement.
     *
     * @param visibility represents visibility of content filter none layout.
     */
    private void showContentFilterNoneLayout(int visibility) {
        if (visibility == View.VISIBLE) {
            getBinding().inclFilterLayout.inclContentFilterNoneLayout.setVisibility(View.VISIBLE);
            getBinding().llUsageFilterNoneLabel.setVisibility(View.VISIBLE);
            getBinding().llUsageFilter.setVisibility(View.GONE);
            getBinding().llTodayUsage.setVisibility(View.GONE);
            // The tooltip is only hidden here; showUsageToolTip decides when it is shown again.
            getBinding().llToolTip.setVisibility(View.GONE);
            getBinding().usageChart.setVisibility(View.GONE);
            getBinding().viewBelowGraph.setVisibility(View.GONE);
        } else {
            getBinding().inclFilterLayout.inclContentFilterNoneLayout.setVisibility(View.GONE);
            getBinding().llUsageFilterNoneLabel.setVisibility(View.GONE);
            getBinding().llUsageFilter.setVisibility(View.VISIBLE);
            getBinding().llTodayUsage.setVisibility(View.VISIBLE);
            getBinding().usageChart.setVisibility(View.VISIBLE);
            getBinding().viewBelowGraph.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set up Y axis and X axis data to show in chart.
     */
    private void setChartData() {

        // don't update chart in case none filter is ON
        if (CircleUIHelper.isContentFilterTypeIsNone(circleWizardController.getManagedProfile())) {
            // With the None filter the chart is left untouched, because the None layout hides it.
            return;
        }
        if (!isSafe()) {
            return;
        }
        // clear previous chart data
        getBinding().usageChart.clear();

        // hide usage bar chart while setting it up
        getBinding().usageChart.setVisibility(View.GONE);
        // stop refresh animation
        getBinding().swipeRefreshLayout.setRefreshing(false);
        // calculate chart data
        prepareChartData(graphData, usageFilter);
        // prepareChartData must run first. It fills xAxisLabel, entries and yAxisMaxHour and sets
        // the average label, which refreshChart and setBarChartData then read.
        NtgrLogger.ntgrLog("CircleUsageFragment", "setChartData size " + xAxisLabel.size() + yAxisMaxHour + " " + usageFilter);
        if (circleUsageDataHelper != null && parentActivity != null) {
            circleUsageDataHelper.refreshChart(parentActivity, getBinding().usageChart, xAxisLabel, yAxisMaxHour, totalTime, usageFilter);
            circleUsageDataHelper.setBarChartData(parentActivity, getBinding().usageChart, entries, CircleUIHelper.getColors(parentActivity, usageFilter.getUSAGE_FILTER_TYPE()), usageFilter);

        }
        // removes loader screen if any
        hideLoader();
    }

    /**
     * Calculates all data for creating chart.
     * @param graphData represents stored data in map form
     * @param usageFilterType represents current selected time filter.
     */
    private void prepareChartData(@Nullable SortedMap<String, String> graphData, @NonNull UsageFilterType usageFilterType) {

        // reset all variables
        if (graphData != null && graphData.size() > 0) {
            // The reset runs only when graph data exists. With a null or empty map, the previous
            // bars, labels and totals stay in place and are drawn again.
            this.clearGraphData();

            NtgrLogger.ntgrLog("CircleUsageFragment", "prepareChartData size " + graphData.size() + " " + appsUsageDate.size());

            // graphData is a TreeMap keyed by date strings, so the bars follow ascending key order
            // and the last key becomes the rightmost bar. xCounter gives each bar its index. That
            // index returns as Entry.getX in onValueSelected and indexes yAxisDataList,
            // appsUsageDate and xAxisLabel.
            for (Map.Entry<String, String> entry : graphData.entrySet()) {
                appsUsageDate.add(entry.getKey());

                //  get total time from for current position
                float time = com.torvilor.netgearup.core.utils.StringUtils.parseIntWithDefaultZero(graphData.get(entry.getKey()));

                // add value to total time
                totalTime += time;

                // add entry to list of chart
                yAxisDataList.add(time);

                /* -1 bcz xCounter is starting with 0*/
                if (xCounter == (usageFilterType.getUSAGE_FILTER_TYPE() - 1)) {
                    // The bar at index size - 1 is the current period: 6 for DAILY, 3 for WEEKLY,
                    // 5 for MONTHLY. Its raw minutes become todayTime. When the map holds fewer
                    // entries than the filter size, todayTime stays 0.
                    todayTime = (int) time;
                }

                // get time in hour
                time = time / 60;

                // calculate yAxis(hours) value for selected filter
                if (yAxisMaxHour < time) {
                    // After dividing by 60 the bar height is in hours. The axis maximum starts at
                    // 1 and only grows. For example, 90 minutes gives 1.5 hours and raises the
                    // maximum to 1.5, while 30 minutes gives 0.5 and leaves it at 1.
                    yAxisMaxHour = time;
                }
                // create entry class for chart where x axis and yAxis Value should be passed
                entries.add(new BarEntry(xCounter, time));

                // calculate x axis label value for graph
                if (!StringUtils.isEmpty(entry.getKey()) && circleUsageDataHelper != null) {

                    // A label is added only for a non-empty key when a helper exists, so
                    // xAxisLabel can be shorter than entries. This is why every reader of
                    // xAxisLabel checks its size first.
                    switch (usageFilterType) {
                        case WEEKLY:
                            // add value of x axis label for selected week
                            xAxisLabel.add(circleUsageDataHelper.getXAxisWeeklyDate(parentActivity, entry.getKey(), (int) xCounter));
                            break;
                        case MONTHLY:
                            //add value of x axis label for selected month
                            xAxisLabel.add(circleUsageDataHelper.getXAxisMonthlyDate(parentActivity, entry.getKey()));
                            break;
                        default:
                            //add value of x axis label for current week.
                            xAxisLabel.add(circleUsageDataHelper.getXAxisDailyDate(parentActivity, entry.getKey()));
                            break;
                    }
                }
                // increment of x axis
                xCounter++;
            }
            NtgrLogger.ntgrLog("CircleUsageFragment", "prepareChartData today " + todayTime + " " + totalTime + " " + usageFilterType.getUSAGE_FILTER_TYPE() + " " + appsUsageDate.size());

            // sets average of complete chart to label and return.
            showAverageUI(todayTime, totalTime);
        }
    }

    /**
     * Show complete chart average in text by calculating today in complete chart.
     * @param todayTime represents bar selected time.
     * @param totalUsageTime represents total time spent in complete chart.
     */
    private void showAverageUI(int todayTime, int totalUsageTime) {

        // The number of days comes from the helper for the whole chart. Integer division
        // truncates, so 425 minutes over 7 days gives 60, and a day count of zero gives 0 instead
        // of a division error.
        if (circleUsageDataHelper != null) {
            // number of days used for the total average
            int totalNumberOfDays = circleUsageDataHelper.getTotalNumberOfDays(parentActivity, CircleUsageDataHelper.AverageType.TOTAL_AVERAGE, usageFilter, "");
            // get average for that particular time
            int totalAverage = (totalNumberOfDays > 0) ? (totalUsageTime / totalNumberOfDays) : 0;
            // update totalAverage in total chart.
            NtgrLogger.ntgrLog("CircleUsageFragment", "showAverageUI totalAverage" + totalTime + " " + totalNumberOfDays + "  " + totalAverage + " " + usageFilter.getUSAGE_FILTER_TYPE());
            // totalTime is overwritten with the per-day average here, so after prepareChartData it
            // no longer holds the sum. setCurrentSelection compares each selected bar against this
            // average.
            totalTime = totalAverage;
            setAverageUsageLabel(totalTime, usageFilter);
            NtgrLogger.ntgrLog("CircleUsageFragment", "showAverageUI todayAverage " + todayTime + " " + 0 + " " + 0 + " " + usageFilter.getUSAGE_FILTER_TYPE());
        }
    }

    /**
     * clears every value which is added in chart.
     */
    private void clearGraphData() {
        NtgrLogger.ntgrLog("CircleUsageFragment", "clearGraphData called " + todayTime + " " + totalTime + " " + usageFilter.getUSAGE_FILTER_TYPE());
        appsUsageDate.clear();
        yAxisDataList.clear();
        entries.clear();
        xAxisLabel.clear();
        // The axis maximum goes back to 1 hour, so a chart of short usage still has a one-hour
        // axis.
        yAxisMaxHour = 1f;
        xCounter = 0;
        totalTime = 0;
        todayTime = 0;
    }

    /**
     * Represents total average view and sets average usage label to chart
     *
     * @param totalUsage     represents total time spent in complete chart.
     * @param usageFilterType represents current selected time filter.
     */
    private void setAverageUsageLabel(int totalUsage, @NonNull UsageFilterType usageFilterType) {
        NtgrLogger.ntgrLog("CircleUsageFragment", "setAverageUsageLabel total " + totalTime + " " + usageFilterType.getUSAGE_FILTER_TYPE());

        // convert total  usage time into formatted string
        String formattedTime = CircleUIHelper.getCircleUsageFormattedTime(parentActivity, String.valueOf(totalUsage));

        // set formatted time to view
        if (parentActivity != null) {
            CircleUIHelper.setUsageTime(parentActivity, formattedTime, getBinding().tvAverageValue);
        }
        // set label (Daily/weekly/monthly average or today total).
        switch (usageFilterType) {
            case WEEKLY:
                getBinding().tvTodayTotalLabel.setText(getString(R.string.circle_usage_daily_average_of_this_week_label));
                getBinding().tvDailyAverageLabel.setText(getString(R.string.circle_usage_daily_average_of_four_week_label));
                break;
            case MONTHLY:
                getBinding().tvTodayTotalLabel.setText(getString(R.string.circle_usage_monthly_average_of_this_month_label));
                getBinding().tvDailyAverageLabel.setText(getString(R.string.circle_usage_monthly_average_of_six_month_label));
                break;
            default:
                getBinding().tvTodayTotalLabel.setText(getString(R.string.circle_usage_today_total));
                getBinding().tvDailyAverageLabel.setText(getString(R.string.circle_usage_daily_average_of_seven_days_label));
                break;
        }
    }

    /**
     * Handles the visibility of average arrows based on the comparison of current and total averages.
     *
     * @param currentAverage   represents current average for chart.
     * @param totalTimeAverage total time average for chart.
     */
    private void showHideAverageArrow(int currentAverage, int totalTimeAverage) {
        // Equal averages hide both arrows. Otherwise exactly one arrow stays visible, chosen by
        // which average is larger.
        if (currentAverage == totalTimeAverage) {
            // If the current average is equal to the total average, hide both arrows.
            getBinding().ivAverageArrowDown.setVisibility(View.GONE);
            getBinding().ivAverageArrowUp.setVisibility(View.GONE);
        } else {
            // Otherwise, show both arrows initially.
            getBinding().ivAverageArrowDown.setVisibility(View.VISIBLE);
            getBinding().ivAverageArrowUp.setVisibility(View.VISIBLE);
            // Hide the appropriate arrow based on the comparison result.
            if (currentAverage < totalTimeAverage) {
                getBinding().ivAverageArrowUp.setVisibility(View.GONE);
            } else {
                getBinding().ivAverageArrowDown.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set text to tv_current Average and daily current average .
     *
     * @param todayAverageTime represents today selected bar time.
     * @param barSelection     represents bar selection value.
     * @param usageFilterType  represents filter type.
     */
    protected void setCurrentSelection(int todayAverageTime, int barSelection, @NonNull UsageFilterType usageFilterType) {
        int totalNumberOfDays;
        // fall back to one day when the selected bar has no date
        if (circleUsageDataHelper != null && barSelection >= 0 && barSelection < appsUsageDate.size()) {
            totalNumberOfDays = circleUsageDataHelper.getTotalNumberOfDays(parentActivity, CircleUsageDataHelper.AverageType.CURRENT, usageFilterType, appsUsageDate.get(barSelection));
        } else {
            totalNumberOfDays = 1;
        }
        // The selected bar's minutes are divided by that bar's day count. For example, a weekly
        // bar of 700 minutes over 7 days shows 100. When the bar has no date the count falls back
        // to 1, so the raw minutes are shown; a count of zero shows 0.
        int todayAverage = (totalNumberOfDays != 0) ? (todayAverageTime / totalNumberOfDays) : 0;
        // convert today usage time into formatted string
        String formattedTime = CircleUIHelper.getCircleUsageFormattedTime(parentActivity, String.valueOf(todayAverage));

        // set formatted time to view
        if (parentActivity != null) {
            CircleUIHelper.setUsageTime(parentActivity, formattedTime, getBinding().tvTodayTotalValue);
        }
        NtgrLogger.ntgrLog("CircleUsageFragment", "setCurrentSelection todayAverageTime " + todayAverageTime + " " + totalNumberOfDays + " " + barSelection + " " + formattedTime + " " + usageFilterType.getUSAGE_FILTER_TYPE());
        // handle arrow based on value is get from chart.
        showHideAverageArrow(todayAverage, totalTime);
    }


    /**
     * Show usage tool tip.
     */
    private void showUsageToolTip() {
        NtgrLogger.ntgrLog("CircleUsageFragment", "showUsageToolTip  " + localStorageModel.isSPCUsageTooltipShown() + " " + CircleUIHelper.isContentFilterTypeIsNone(circleWizardController.getManagedProfile()));
        // check condition and handle if tool tip needs to be shown or not
        if (!localStorageModel.isSPCUsageTooltipShown() && !CircleUIHelper.isContentFilterTypeIsNone(circleWizardController.getManagedProfile())) {
            getBinding().llToolTip.setVisibility(View.VISIBLE);
        } else {
            getBinding().llToolTip.setVisibility(View.GONE);
        }
    }

    /**
     * This method updates value to progressbar on summary layout of circle home screen.
     * @param circleUsageCategoryResponse represents usage category data.
     */
    protected void updateProfileHeaderProgressBarData(@NonNull CircleUsageCategoryResponse circleUsageCategoryResponse) {
        // update profile and progressbar data on circle home screen
        if (profile != null) {
            profile.setCircleUsageCategoryResponse(circleUsageCategoryResponse);
            // The profile object is updated in place before the activity is told to refresh the
            // header from it.
            profile.setLastVisitedSPCDashboard(new Timestamp(System.currentTimeMillis()));

            NtgrLogger.ntgrLog("CircleUsageFragment","updateProfileHeaderProgressBarData "+profile.getName());

            profile.setCatUsageAPICalledOnSPCDash(false);
            if (parentActivity != null) {
                // update updateProfileHeaderProgressBarData by using usage updated time
                parentActivity.updateUsageData();
            }
        }
    }

    /**
     * Enable or Disable refresh layout.
     *
     * @param enableRefresh represents whether refresh needed or not.
     */
    public void enableRefreshLayoutIfRequired(boolean enableRefresh) {
        getBinding().swipeRefreshLayout.setEnabled(enableRefresh);
    }

    /**
     * Passes the swipe result on usage category page to the category fragment
     *
     * @param circleHistoryData represents history data.
     * @param groupPosition     represents selected profile group.
     * @param childPosition     represents selected profile child.
     */
    public void updateUsageCategorySwipeResult(@Nullable CircleHistoryData circleHistoryData, int groupPosition, int childPosition) {
        if (circleUsageAdapter != null) {
            // Index 1 is the category page, the same index upDateCategoryFragment uses.
            CircleUsageCategoryFragment fragment = (CircleUsageCategoryFragment) circleUsageAdapter.getCurrentVisibleFragment(1);
            if (fragment != null && fragment.isAdded()) {
                fragment.updateUsageCategorySwipeResult(circleHistoryData, groupPosition, childPosition);
            }
        }
    }

    /**
     * Represents different types of Usage API response like Category, and Sites usage.
     */
    public enum UsageApiResponse {
        /**
         * Represents sites usage data.
         */
        SITES_USAGE,
        /**
         * Represents category usage data.
         */
        CATEGORY_USAGE,
    }

    /**
     * Initialize UsageFilterType based on position
     *
     * @param position int value based on which UsageFilterType is selected
     */
    private void initialiseUsageFilterType(int position) {
        // initialize filed UsageFilterType
        NtgrLogger.ntgrLog("CircleUsageFragment", "initialiseUsageFilterType " + position);
        // An unknown position leaves usageFilter unchanged, which is DAILY for a new fragment.
        if (position == CircleHelper.UsageFilterPosition.DAILY.USAGE_FILTER_POSITION()) {
            usageFilter = UsageFilterType.DAILY;
        } else if (position == CircleHelper.UsageFilterPosition.WEEKLY.USAGE_FILTER_POSITION()) {
            usageFilter = UsageFilterType.WEEKLY;
        } else if (position == CircleHelper.UsageFilterPosition.MONTHLY.USAGE_FILTER_POSITION()) {
            usageFilter = UsageFilterType.MONTHLY;
        } else {
            NtgrLogger.ntgrLog("CircleUsageFragment", "initialiseUsageFilterType TimeFilter changed for unknown");
        }
    }

    /**
     * Triggers an event to notify the parent activity based on the provided usageFilterType.
     *
     * @param usageFilterType represents the type of usage filter used in the app.
     */
    private void sendUsageFilterChangedEvent(@Nullable UsageFilterType usageFilterType) {

        // Events need an attached fragment and a known filter.
        if (parentActivity == null || !isAdded() || usageFilterType == null) {
            return;
        }
        NtgrLogger.ntgrLog("CircleUsageFragment", "sendUsageFilterChangedEvent " + usageFilterType);
        String filterName;

        switch (usageFilterType) {
            case DAILY:
                filterName = "usage_view_daily";
                parentActivity.sendSpcApseeEvents(filterName, "SpcProfileCTA");
                break;
            case WEEKLY:
                filterName = "usage_view_weekly";
                parentActivity.sendSpcApseeEvents(filterName, "SpcProfileCTA");
                break;
            case MONTHLY:
                filterName = "usage_view_monthly";
                parentActivity.sendSpcApseeEvents(filterName, "SpcProfileCTA");
                break;
            default:
                NtgrLogger.ntgrLog("CircleUsageFragment", "sendUsageFilterChangedEvent TimeFilter changed for unknown");
        }
    }

    /**
     * Represents different type of usage filter.
     */

    public enum UsageFilterType {
        /**
         * Each value is the number of bars for the filter: 7 days, 4 weeks, 6 months. The same
         * number is the database filter key and the colour count, and value - 1 is the index of
         * the current period's bar.
         */
        DAILY(7),
        WEEKLY(4),
        MONTHLY(6);

        private final int value;

        UsageFilterType(int value) {
            this.value = value;
        }

        public int getUSAGE_FILTER_TYPE() {
            return value;
        }
    }
}
