/*
 * Shows a profile's restricted browsing history as an expandable, swipeable list grouped by date,
 * inside CircleProfileActivity. When the managed profile's content filter type is none, it binds
 * an empty map and shows the header stripe with no request. Otherwise it shows the profile's
 * cached history map at once. It fetches fresh history when that cache is null or its timestamp
 * has expired, and pull-to-refresh runs the same check. A successful response is flattened into
 * the shared mProvider map, which is handed to the controller and pushed into an adapter that is
 * created once and then only updated.
 */
package com.torvilor.netgearup.core.view.circlemodule.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.responses.CircleFilteredHistoryResponse;
import com.torvilor.netgearup.core.model.vo.circle.CircleHistoryData;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleHistoryRecyclerAdapter;
import com.torvilor.netgearup.databinding.FragmentCircleRestrictedHistoryBinding;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * This fragment for display restricted history of a profile
 */
public class CircleRestrictedHistoryFragment extends CircleSwipeBaseFragment<FragmentCircleRestrictedHistoryBinding> {

    private static final String TAG = "CircleRestrictedHistoryFragment";

    /**
     * Maps each group's date label to its rows, in insertion order. It may be replaced by the
     * profile's cached map in onCreateView, and that value can be null.
     * sendFilteredHistoryAPIBasedOnTimestamp treats a null here as no cache.
     */
    @Nullable
    protected Map<String, List<CircleHistoryData>> mProvider = new LinkedHashMap<>();
    /**
     * Set once in onCreate and used for the current time, date labels and custom filters. Every
     * use is guarded against null.
     */
    @Nullable
    protected CircleProfileActivity parentActivity;
    /**
     * Rebuilt on every view creation from the saved state, so group expand states can be restored.
     */
    @Nullable
    private RecyclerViewExpandableItemManager recyclerViewExpandableItemManager;
    /**
     * Created lazily by the first non-empty setVisitedAdapter call and reused for every later
     * update.
     */
    @Nullable
    private CircleHistoryRecyclerAdapter circleHistoryRecyclerAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        parentActivity = (CircleProfileActivity) getActivity();

    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        recyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(savedInstanceState);
        // Groups without a saved state start expanded.
        recyclerViewExpandableItemManager.setDefaultGroupsExpandedState(true);
        final Profile managedProfile = circleWizardController.getManagedProfile();
        // With no managed profile, nothing is bound and the bare layout is returned.
        if (managedProfile != null) {
            // For profiles whose filter type is none, no request is sent. The empty map makes
            // setVisitedAdapter show the no-data message, and the swipe layout is hidden.
            if (CircleUIHelper.isContentFilterTypeIsNone(circleWizardController.getManagedProfile())) {
                mProvider = new LinkedHashMap<String, List<CircleHistoryData>>();
                setVisitedAdapter(mProvider);
                getBinding().llHeaderStripe.setVisibility(View.VISIBLE);
                getBinding().swipeRefreshLayout.setVisibility(View.GONE);
            } else {
                getBinding().tvNoData.setText(getString(R.string.circle_restricted_history_no_data_message));
                mProvider = managedProfile.getRestrictedHistoryData();
                // This runs the cache check now, and the listener below reruns it on each pull.
                // While the cache is fresh, a pull only stops the spinner.
                sendFilteredHistoryAPIBasedOnTimestamp(managedProfile);  //send api based on cached or pull to refresh
                getBinding().swipeRefreshLayout.setVisibility(View.VISIBLE);
                getBinding().swipeRefreshLayout.setOnRefreshListener(() ->
                        sendFilteredHistoryAPIBasedOnTimestamp(managedProfile)
                );
            }
        }

        return getBinding().getRoot();
    }

    /**
     * * send api request if cached data is missing or expired, else load list directly from cache
     *
     * @param selectedProfile Represent Profile Instance
     */
    private void sendFilteredHistoryAPIBasedOnTimestamp(@Nullable Profile selectedProfile) {
        if (selectedProfile != null && isSafe()) {
            // Compares the profile's stored fetch time against an age limit of 1L. The timestamp
            // is only set after a successful request.
            final boolean isTimeExpired = DateUtils.isTimeStampExpired(selectedProfile.getRestrictedHistoryDataTimeStamp(), 1L);
            NtgrLogger.ntgrLog(TAG, "restrictedHistory " + "  isTimeStampExpired " + isTimeExpired);
            if (mProvider != null) {
                // Cached rows are shown immediately even when expired, so the list is not blank
                // while a refresh is in flight.
                setVisitedAdapter(mProvider);
                NtgrLogger.ntgrLog(TAG, "restrictedHistory " + " cache true " + mProvider.size());
                if (isTimeExpired) {
                    if (parentActivity != null)
                        sendGetFilteredHistoryAPI(CircleUIHelper.getCurrentTime(parentActivity));
                } else {
                    // No request goes out in this branch, so the spinner started by
                    // pull-to-refresh must be stopped here or it would keep spinning.
                    getBinding().swipeRefreshLayout.setRefreshing(false);
                }
            } else {
                NtgrLogger.ntgrLog(TAG, "restrictedHistory " + " cache false ");

                if (parentActivity != null)
                    sendGetFilteredHistoryAPI(CircleUIHelper.getCurrentTime(parentActivity));
            }
        }
    }

    /**
     * Send a filter history api request to server
     *
     * @param nowTime current user time sent in the api request
     */
    private void sendGetFilteredHistoryAPI(@NonNull final String nowTime) {
        if (circleWizardController.getManagedProfile() != null) {
            NtgrLogger.ntgrLog(TAG, "restrictedHistory ");
            // The blocking dialog appears only on a first load with no cache and no swipe spinner.
            // When cached rows are already visible, the refresh runs quietly.
            if (!getBinding().swipeRefreshLayout.isRefreshing() && mProvider == null) {
                NtgrLogger.ntgrLog(TAG, "restrictedHistory " + "loader shown");
                if (parentActivity != null)
                    navController.showProgressDialog(parentActivity, getString(R.string.please_wait));
            }
            // The request is asynchronous. Each callback below runs later and must recheck that
            // the fragment and profile still exist before touching the binding.
            circleHelper.getPCFilteredHistory(circleWizardController.getManagedProfile().getId(), "0", "100", nowTime, new CircleHelper.CircleFilteredHistoryCallback() {
                @Override
                public void success(@NonNull CircleFilteredHistoryResponse circleFilteredHistoryResponse) {
                    NtgrLogger.ntgrLog(TAG, "GetFilteredHistory" + " success ");
                    // The dialog is dismissed before the isSafe check, so it closes even if the
                    // fragment has gone.
                    navController.cancelProgressDialog();
                    if (isSafe() && circleWizardController.getManagedProfile() != null) {
                        getBinding().swipeRefreshLayout.setRefreshing(false);

                        // A response with no report list shows the no-data message, but it leaves
                        // any rows already in the adapter in place.
                        if (circleFilteredHistoryResponse != null && circleFilteredHistoryResponse.getFilteredHistory() != null && circleFilteredHistoryResponse.getFilteredHistory().getReportList() != null) {
                            initListData(circleFilteredHistoryResponse.getFilteredHistory().getReportList());
                        } else {
                            showNoDataAvailable();
                        }
                        // The timestamp is refreshed on every successful response, including empty
                        // ones. Later checks within the age limit therefore reuse the cache
                        // instead of requesting again.
                        final Timestamp timeStamp = new Timestamp(System.currentTimeMillis());
                        circleWizardController.getManagedProfile().setRestrictedHistoryDataTimeStamp(timeStamp);
                    } else
                        NtgrLogger.ntgrLog(TAG, "circleWizardController.getManagedProfile() might be null");

                }

                @Override
                public void failure(int error) {
                    navController.cancelProgressDialog();
                    if (isSafe()) {
                        getBinding().swipeRefreshLayout.setRefreshing(false);
                        NtgrLogger.ntgrLog(TAG, "FilteredHistory" + " fail" + error);
                        // On failure, the fragment falls back to whatever map it already holds. A
                        // null or empty map shows the no-data message instead.
                        if (mProvider != null && mProvider.size() > 0) {
                            setVisitedAdapter(mProvider);
                            NtgrLogger.ntgrLog(TAG, "FilteredHistory" + " cache true" + mProvider.size());
                        } else
                            showNoDataAvailable();
                    }
                }
            });
        }
    }

    /**
     * Show a message for no history data available
     */
    protected void showNoDataAvailable() {
        NtgrLogger.ntgrLog(TAG, "showNoDataAvailable");
        getBinding().tvNoData.setVisibility(View.VISIBLE);
    }

    /**
     * Initialize with historical data
     *
     * @param reportArrayList arrayList of report received from api
     */
    @SuppressWarnings("ConstantConditions")
    protected void initListData(@NonNull final List<CircleFilteredHistoryResponse.Report> reportArrayList) {
        // mProvider can be null here when the profile had no cached history.
        if (mProvider == null)
            mProvider = new LinkedHashMap<>();
        NtgrLogger.ntgrLog(TAG, "CircleHistory restricted data" + reportArrayList.size());
        // Previous groups are cleared so the response fully replaces them rather than merging.
        mProvider.clear();
        for (CircleFilteredHistoryResponse.Report report : reportArrayList) {
            if (report != null) {
                // Each report nests outer key, then inner key, then a list of Time entries, each
                // holding a sites map. For example, a report with start S and data {k1: {d1:
                // [sites {a, b, ""}]}} yields two rows (S, d1, a) and (S, d1, b) under the label
                // built from k1 and S. The empty site key is skipped.
                final Map<String, HashMap<String, ArrayList<CircleFilteredHistoryResponse.Time>>> mList = report.getData();
                if (mList == null)
                    continue;
                for (Map.Entry<String, HashMap<String, ArrayList<CircleFilteredHistoryResponse.Time>>> item : mList.entrySet()) {
                    final HashMap<String, ArrayList<CircleFilteredHistoryResponse.Time>> filteredHistoryMap = item.getValue();
                    final List<CircleHistoryData> datumArrayList = new ArrayList<>();
                    // A null or empty inner map adds no group at all, so that date gets no header.
                    if (filteredHistoryMap != null && filteredHistoryMap.size() > 0) {
                        for (Map.Entry<String, ArrayList<CircleFilteredHistoryResponse.Time>> singleDate : filteredHistoryMap.entrySet()) {
                            final ArrayList<CircleFilteredHistoryResponse.Time> timeArrayList = singleDate.getValue();
                            if (timeArrayList != null)
                                for (CircleFilteredHistoryResponse.Time time : timeArrayList) {
                                    if (time != null) {
                                        final Map<String, String> sitesList = time.getSites();
                                        if (sitesList != null)
                                            for (final String sitesKey : sitesList.keySet()) {
                                                if (StringUtils.isEmpty(sitesKey))
                                                    continue;
                                                final CircleHistoryData datum = new CircleHistoryData(report.getStart(), singleDate.getKey(), sitesKey);
                                                datumArrayList.add(datum);
                                            }
                                    }
                                }
                        }

                        // Rows are sorted into the reverse of CircleHistoryData's own natural
                        // ordering.
                        Collections.sort(datumArrayList, Collections.reverseOrder());
                        if (parentActivity != null) {
                            // put replaces any earlier group with the same label, so two reports
                            // producing the same date label keep only the later one. Groups are
                            // dropped entirely if parentActivity is null.
                            mProvider.put(CircleUIHelper.getCircleHistoryDate(parentActivity, item.getKey(), report.getStart()), datumArrayList);
                        }
                        NtgrLogger.ntgrLog(TAG, "initListData restricted data" + " for " + item + " size " + datumArrayList.size());
                    }
                }
            }
        }
        NtgrLogger.ntgrLog(TAG, "initListData restrictedList data" + mProvider.size());
        // The rebuilt map is passed to the controller, tagged as restricted history.
        if (circleWizardController.getManagedProfile() != null)
            circleWizardController.updateHistoryData(mProvider, CircleProfileFragmentType.RESTRICTED_HISTORY);
        // An empty result reaches setVisitedAdapter and shows the no-data message.
        setVisitedAdapter(mProvider);

    }


    /**
     * Set the History data to recycler view, existing data is updated as per update command
     *
     * @param lists         Map set data lists
     */
    protected void setVisitedAdapter(@NonNull final Map<String, List<CircleHistoryData>> lists) {
        // An empty map never creates the adapter; it empties any existing one and shows the
        // no-data message.
        if (lists.size() > 0) {
            getBinding().tvNoData.setVisibility(View.GONE);
            // An empty filter map is used when the activity or profile is missing. It is only
            // consulted when the adapter is first built.
            Map<String, String> mCustomFilterMap = new HashMap<>();
            if (circleHistoryRecyclerAdapter == null) {

                if (parentActivity != null && circleWizardController.getManagedProfile() != null)
                    mCustomFilterMap = parentActivity.getCustomFiltersMap();
                // The adapter is wired to the recycler view and the item manager from
                // onCreateView. Later calls only swap its data, so custom filters are read once.
                circleHistoryRecyclerAdapter = setSwipeAbleExpandableRecyclerViewData(parentActivity, lists, mCustomFilterMap, getBinding().recyclerView,
                        recyclerViewExpandableItemManager, CircleProfileFragmentType.RESTRICTED_HISTORY);

            } else {
                circleHistoryRecyclerAdapter.updateData(lists);
            }
        } else {
            if (circleHistoryRecyclerAdapter != null)
                circleHistoryRecyclerAdapter.updateData(lists);
            showNoDataAvailable();
        }
    }

    /**
     * Update the Adapter list
     */
    void updateList() {
        // Redraws the current rows without changing data. It does nothing before the first
        // non-empty bind has created the adapter.
        if (circleHistoryRecyclerAdapter != null)
            circleHistoryRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_restricted_history;
    }

}
