/*
 * Shows the sites a managed profile visited, grouped under date labels in an expandable recycler.
 * When the view is created it takes the profile's cached history map; with content filter type
 * None it shows an empty list and hides the refresh layout. Otherwise it shows the cache and calls
 * the history API when the cached timestamp has expired or no cache exists, and pull-to-refresh
 * repeats the same choice. On success each report is flattened into one CircleHistoryData per
 * site, regrouped into mProvider, pushed to the controller and timestamped on the profile; on
 * failure the cached map stays on screen. mProvider is shared between the callbacks and the
 * adapter.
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
import com.torvilor.netgearup.core.model.responses.CircleVisitedHistoryResponse;
import com.torvilor.netgearup.core.model.responses.CircleVisitedHistoryResponse.Report;
import com.torvilor.netgearup.core.model.responses.CircleVisitedHistoryResponse.Time;
import com.torvilor.netgearup.core.model.vo.circle.CircleHistoryData;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleHistoryRecyclerAdapter;
import com.torvilor.netgearup.databinding.FragmentCircleVisitedHistoryBinding;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CircleVisitedHistoryFragment extends CircleSwipeBaseFragment<FragmentCircleVisitedHistoryBinding> {
   /**
    * Built once through the base class's setSwipeAbleExpandableRecyclerViewData; after that only
    * updateData is called.
    */
   @Nullable private CircleHistoryRecyclerAdapter circleHistoryRecyclerAdapter;
   @Nullable private RecyclerViewExpandableItemManager recyclerViewExpandableItemManager;
   @Nullable protected CircleProfileActivity parentActivity;
   /**
    * Date label to entries; LinkedHashMap keeps groups in insertion order. onCreateView may set it
    * to null, which later means no cache is held.
    */
   @Nullable protected Map<String, List<CircleHistoryData>> mProvider = new LinkedHashMap<>();

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      parentActivity = (CircleProfileActivity) getActivity_2();
   }

   @NonNull
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      // A new manager is made for each created view, with all groups expanded by default.
      recyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(savedInstanceState);
      recyclerViewExpandableItemManager.setDefaultGroupsExpandedState(true);
      final Profile profile = circleWizardController.getManagedProfile();
      if (profile != null) {
         // A null result routes sendVisitedHistoryAPIBasedOnTimeStamp to its no-cache branch.
         mProvider = profile.getVisitedHistoryData();

         //If parental control is COMPLETELY DISABLED
         if (CircleUIHelper.isContentFilterTypeIsNone(circleWizardController.getManagedProfile())) {
            // An empty map makes setVisitedAdapter show the no-data text.
            mProvider = new LinkedHashMap<>();
            setVisitedAdapter(mProvider);
            getBinding().llHeaderStripe.setVisibility(View.VISIBLE);
            getBinding().swipeRefreshLayout.setVisibility(View.GONE);
         }
         //If parental control is enabled
         else {
            // The message names the profile but only appears once showNoDataAvailable makes it
            // visible.
            getBinding().tvNoData.setText(getString(R.string.circle_visited_history_no_data_message, circleWizardController.getManagedProfile().getName()));
            sendVisitedHistoryAPIBasedOnTimeStamp(profile);

            //Enable swipe to refresh
            getBinding().swipeRefreshLayout.setVisibility(View.VISIBLE);
            getBinding().swipeRefreshLayout.setOnRefreshListener(() -> {
               sendVisitedHistoryAPIBasedOnTimeStamp(profile);
            });
         }
      }
      return getBinding().getRoot();
   }

   private void sendVisitedHistoryAPIBasedOnTimeStamp(@Nullable Profile profile) {
      if (profile != null) {
         // The timestamp stored after the last successful fetch decides whether the cached data
         // must be refreshed.
         boolean isTimeStampExpired = DateUtils.isTimeStampExpired(profile.getVisitedHistoryDataTimeStamp(), 1L);
         NtgrLogger.ntgrLog("CircleVisitedHistoryFragment", "visitedHistory   isTimeStampExpired " + isTimeStampExpired);
         if (mProvider != null) {
            // The cache is shown right away, even when a fetch follows.
            setVisitedAdapter(mProvider);
            NtgrLogger.ntgrLog("CircleVisitedHistoryFragment", "visitedHistory  cache true" + mProvider.size());
            if (isTimeStampExpired && parentActivity != null) {
               // The value from getCurrentTime is passed as the timezone argument.
               sendGetVisitedHistoryStatusAPI(CircleUIHelper.getCurrentTime(parentActivity));
            } else {
               //No need to hit API, hide progress bar
               getBinding().swipeRefreshLayout.setRefreshing(false);
            }
         } else {
            NtgrLogger.ntgrLog("CircleVisitedHistoryFragment", "visitedHistory   cache false");
            if (parentActivity != null) {
               sendGetVisitedHistoryStatusAPI(CircleUIHelper.getCurrentTime(parentActivity));
            }
         }
      }

   }

   private void sendGetVisitedHistoryStatusAPI(@NonNull String timezone) {
      if (circleWizardController.getManagedProfile() != null) {
         // The blocking dialog appears only on a first load: no refresh spinner running and no
         // cached map.
         if (!getBinding().swipeRefreshLayout.isRefreshing() && mProvider == null && parentActivity != null) {
            navController.showProgressDialog(parentActivity, getString(R.string.please_wait));
            NtgrLogger.ntgrLog("CircleVisitedHistoryFragment", "visitedHistory loader shown");
         }
         NtgrLogger.ntgrLog("CircleVisitedHistoryFragment", "visitedHistory ");
         circleHelper.getPCVisitedHistory(circleWizardController.getManagedProfile().getId(), "0", "100", timezone, new CircleHelper.CircleVisitedHistoryCallback() {
            @Override
            public void success(@NonNull CircleVisitedHistoryResponse circleVisitedHistoryResponse) {
               NtgrLogger.ntgrLog("CircleVisitedHistoryFragment", "GetVisitedHistory success ");
               // The dialog is cancelled before the isSafe check, so it closes even when the
               // fragment can no longer update its views.
               navController.cancelProgressDialog();
               //check if fragment is active & safe
               if (isSafe()) {
                  getBinding().swipeRefreshLayout.setRefreshing(false);
                  // A missing response, history or list shows the no-data text; otherwise the list
                  // replaces mProvider's contents.
                  if (circleVisitedHistoryResponse != null && circleVisitedHistoryResponse.getVisitedHistory() != null && circleVisitedHistoryResponse.getVisitedHistory().getList() != null) {
                     initListData(circleVisitedHistoryResponse.getVisitedHistory().getList());
                  } else {
                     showNoDataAvailable();
                  }
                  // The timestamp is set only on success, so after a failure the next visit calls
                  // the API again.
                  Timestamp timestamp = new Timestamp(System.currentTimeMillis());
                  // check if managedProfile is null

                  if (circleWizardController.getManagedProfile() != null) {
                     circleWizardController.getManagedProfile().setVisitedHistoryDataTimeStamp(timestamp);
                  } else {
                     NtgrLogger.ntgrLog("CircleVisitedHistoryFragment", "sendGetVisitedHistoryStatusAPI ->  circleWizardController.getManagedProfile() is null");
                  }
               }
            }

            @Override
            public void failure(int error) {
               navController.cancelProgressDialog();
               //check if fragment is active & safe
               if (isSafe()) {
                  getBinding().swipeRefreshLayout.setRefreshing(false);
                  NtgrLogger.ntgrLog("CircleVisitedHistoryFragment", "visitedHistory " + error);
                  // On failure a non-empty cache stays on screen instead of the no-data text.
                  if (mProvider != null && mProvider.size() > 0) {
                     setVisitedAdapter(mProvider);
                     NtgrLogger.ntgrLog("CircleVisitedHistoryFragment", "visitedHistory  cache true" + mProvider.size());
                  } else {
                     showNoDataAvailable();
                  }

               }
            }
         });

      }
   }

   /**
    * Only makes the text visible; the list is not hidden here.
    */
   protected void showNoDataAvailable() {
      NtgrLogger.ntgrLog("CircleVisitedHistoryFragment", "showNoDataAvailable");
      getBinding().tvNoData.setVisibility(View.VISIBLE);
   }

   /**
    * A Time entry with sites {"a": …, "b": …} under inner key "z" adds (start, "z", "a") and
    * (start, "z", "b"); sites with empty keys are skipped.
    */
   protected void initListData(@NonNull final List<Report> circleVisitedHistoryResponsePojoList) {

      if (mProvider == null) {
         mProvider = new LinkedHashMap<String, List<CircleHistoryData>>();
      } else {
         mProvider.clear();
      }
      NtgrLogger.ntgrLog("CircleVisitedHistoryFragment", "Circle History visited data" + circleVisitedHistoryResponsePojoList.size());

      for (Report reportObject : circleVisitedHistoryResponsePojoList) {
         if (reportObject != null) {
            Map<String, HashMap<String, ArrayList<Time>>> timeMap = reportObject.getData();
            if (timeMap != null) {
               for (Map.Entry<String, HashMap<String, ArrayList<Time>>> data : timeMap.entrySet()) {
                  List<CircleHistoryData> deviceVisitedHistoryData = new ArrayList<>();
                  HashMap<String, ArrayList<Time>> timeZoneMap = data.getValue();
                  // An empty inner map adds no group for this key.
                  if (timeZoneMap != null && timeZoneMap.size() > 0) {
                     for (Map.Entry<String, ArrayList<Time>> timeZoneData : timeZoneMap.entrySet()) {
                        ArrayList<Time> timeArrayList = timeZoneData.getValue();
                        if (timeArrayList != null) {
                           for (Time time : timeArrayList) {
                              if (time != null) {
                                 Map<String, ArrayList<String>> site = time.getSites();
                                 if (site != null) {
                                    for (String key : site.keySet()) {
                                       if (!StringUtils.isEmpty(key)) {
                                          deviceVisitedHistoryData.add(new CircleHistoryData(reportObject.getStart(), timeZoneData.getKey(), key));
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                     //arrange array list in descending reverse order
                     Collections.sort(deviceVisitedHistoryData, Collections.reverseOrder());
                     if (parentActivity != null) {
                        // Two keys or reports that give the same label replace each other, so the
                        // last one wins; nothing is stored when parentActivity is null.
                        mProvider.put(CircleUIHelper.getCircleHistoryDate(parentActivity, data.getKey(), reportObject.getStart()), deviceVisitedHistoryData);
                     }
                     NtgrLogger.ntgrLog("CircleVisitedHistoryFragment", "initListData visited data for " + data + " size " + deviceVisitedHistoryData.size());
                  }
               }
            }
         }
      }

      NtgrLogger.ntgrLog("CircleVisitedHistoryFragment", "initListData visitedList data" + mProvider.size());
      if (circleWizardController.getManagedProfile() != null) {
         // Pushes the rebuilt map to the controller before it is shown.
         circleWizardController.updateHistoryData(mProvider, CircleProfileFragmentType.VISITED_HISTORY);
      }
      setVisitedAdapter(mProvider);

   }

   /**
    * The parameter shadows the field. An empty map still reaches an existing adapter, so old
    * groups are cleared before the no-data text appears.
    */
   protected void setVisitedAdapter(@NonNull Map<String, List<CircleHistoryData>> mProvider) {
      if (mProvider.size() > 0) {
         getBinding().tvNoData.setVisibility(View.GONE);

         //Map to hold list of custom filters
         Map<String, String> customFiltersMap = new HashMap<>();
         if (parentActivity != null && circleWizardController.getManagedProfile() != null) {
            customFiltersMap = parentActivity.getCustomFiltersMap();
         }
         if (circleHistoryRecyclerAdapter == null) {
            circleHistoryRecyclerAdapter = setSwipeAbleExpandableRecyclerViewData(parentActivity, mProvider, customFiltersMap, getBinding().recyclerView, recyclerViewExpandableItemManager, CircleProfileFragmentType.VISITED_HISTORY);
         } else {
            circleHistoryRecyclerAdapter.updateData(mProvider);
         }
      } else {
         if (circleHistoryRecyclerAdapter != null) {
            circleHistoryRecyclerAdapter.updateData(mProvider);
         }
         showNoDataAvailable();
      }
   }

   /**
    * Redraws whatever data the adapter already holds; does nothing before the adapter exists.
    */
   void updateList() {
      if (circleHistoryRecyclerAdapter != null) {
         circleHistoryRecyclerAdapter.notifyDataSetChanged();
      }
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_circle_visited_history;
   }
}
