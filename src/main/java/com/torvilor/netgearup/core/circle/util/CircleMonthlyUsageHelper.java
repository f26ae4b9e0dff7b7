/*
 * Walks a list of profiles one at a time. For each profile it takes the monthly periods from
 * CircleUsageDataHelper and asks CircleHelper for the category and site usage of every period.
 * Once all of that profile's answers are in, it hands the gathered maps to the parse step and
 * moves on to the next profile. The chain advances only through the callbacks, so a profile starts
 * only after the previous one has finished, and no call blocks.
 */
package com.torvilor.netgearup.core.circle.util;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.circle.CircleUsageCategoryResponse;
import com.torvilor.netgearup.core.model.vo.circle.CircleUsageSiteResponse;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleUsageFragment.UsageFilterType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches the monthly usage of the profiles in the background, one profile after the other, so
 * the usage screen can show the months without waiting. Each profile's months are parsed and
 * stored by the CircleUsageDataHelper.
 */
public class CircleMonthlyUsageHelper {
    private static final String TAG = "CircleMonthlyUsageHelper";
    private static final String SCREEN = "CircleMonthlyUsageHelper";

    @NonNull private final Context context;
    @NonNull private final CircleUsageDataHelper circleUsageDataHelper;
    @NonNull private final Activity activity;
    @NonNull private final CircleHelper circleHelper;
    @NonNull private final LocalStorageModel localStorageModel;
    @NonNull private final RouterStatusModel routerStatusModel;

    public CircleMonthlyUsageHelper(@NonNull Context context, @NonNull CircleUsageDataHelper circleUsageDataHelper, @NonNull Activity activity,
                                    @NonNull CircleHelper circleHelper, @NonNull LocalStorageModel localStorageModel, @NonNull RouterStatusModel routerStatusModel) {
        this.context = context;
        this.circleUsageDataHelper = circleUsageDataHelper;
        this.activity = activity;
        this.circleHelper = circleHelper;
        this.localStorageModel = localStorageModel;
        this.routerStatusModel = routerStatusModel;
    }

    /**
     * A null list does nothing; an empty list only logs completion.
     */
    public void getUsageMonthlyData(@Nullable List<Profile> profileList) {
        if (profileList != null) {
            fetchProfile(profileList, 0);
        }
    }

    /**
     * Recursive step: index runs from 0 up to the list size, where the chain stops with a log
     * line.
     */
    private void fetchProfile(@NonNull List<Profile> profiles, int index) {
        if (index >= profiles.size()) {
            NtgrLogger.ntgrLog(TAG, "getUsageMonthlyData done for " + profiles.size() + " profiles");
            return;
        }
        String profileId = profiles.get(index).getId();
        // Profiles without an id are skipped and send no requests.
        if (profileId == null) {
            fetchProfile(profiles, index + 1);
            return;
        }
        // One request per monthly period, each carrying its start and end day.
        List<CircleUsageDataHelper.RequestParameter> requests = circleUsageDataHelper.initializeCircleUsageFromDataBase(activity, UsageFilterType.MONTHLY);
        // Per-profile maps keyed by the period timestamp that DateUtils builds from a report's
        // start; the callbacks below fill them.
        Map<String, HashMap<String, String>> categoryData = new HashMap<>();
        Map<String, HashMap<String, HashMap<String, String>>> sitesData = new HashMap<>();
        // Two answers are awaited per period, one for categories and one for sites, so 3 periods
        // give 6. A one-element array lets the callbacks change the count.
        int[] pending = {requests.size() * 2};
        // Set by any failed request. The parse step receives it together with whatever data did
        // arrive.
        boolean[] failed = {false};
        Runnable done = () -> {
            // Each answer, success or failure, counts down exactly once. The last answer parses
            // the data and starts the next profile, so every callback path must run done once.
            if (--pending[0] == 0) {
                circleUsageDataHelper.parseCircleUsageData(activity, sitesData, categoryData, profileId, UsageFilterType.MONTHLY, failed[0]);
                fetchProfile(profiles, index + 1);
            }
        };
        // With no periods the count starts at 0 and no callback would ever bring it to zero, so
        // the next profile starts here and nothing is parsed.
        if (requests.isEmpty()) {
            fetchProfile(profiles, index + 1);
            return;
        }
        for (CircleUsageDataHelper.RequestParameter request : requests) {
            // All requests for the profile are sent at once, so answers may arrive in any order.
            circleHelper.getCircleUsageCategory(profileId, request.getDay(), request.getnDay(), SCREEN, new CircleHelper.CircleUsageCategoryCallback() {
                @Override
                public void success(@NonNull CircleUsageCategoryResponse response, @NonNull String day, @NonNull String nday, @NonNull String screen) {
                    if (response.getCategoriesUsage() != null && response.getCategoriesUsage().getReportList() != null
                            && !response.getCategoriesUsage().getReportList().isEmpty()) {
                        // Only the first report of a response is stored. A later answer with the
                        // same period key replaces an earlier one.
                        CircleUsageCategoryResponse.Report report = response.getCategoriesUsage().getReportList().get(0);
                        if (report != null && report.getData() != null && report.getStart() != null) {
                            categoryData.put(DateUtils.getTimeStampOfCircleUsage(activity, report.getStart()), new HashMap<>(report.getData()));
                        }
                    }
                    done.run();
                }

                @Override
                public void failure(int upCloudErrorCode, @NonNull String id, @NonNull String day, @NonNull String nday) {
                    // A failure still counts down, so the chain moves on to the next profile.
                    failed[0] = true;
                    done.run();
                }
            });
            circleHelper.getCircleUsageSites(profileId, request.getDay(), request.getnDay(), SCREEN, new CircleHelper.CircleUsageSitesCallback() {
                @Override
                public void success(@NonNull CircleUsageSiteResponse response, @NonNull String day, @NonNull String nday) {
                    if (response.getSitesUsage() != null && response.getSitesUsage().getReportList() != null
                            && !response.getSitesUsage().getReportList().isEmpty()) {
                        CircleUsageSiteResponse.Report report = response.getSitesUsage().getReportList().get(0);
                        if (report != null && report.getData() != null && report.getStart() != null) {
                            sitesData.put(DateUtils.getTimeStampOfCircleUsage(activity, report.getStart()), new HashMap<>(report.getData()));
                        }
                    }
                    done.run();
                }

                @Override
                public void failure(int upCloudErrorCode, @NonNull String day, @NonNull String nday) {
                    failed[0] = true;
                    done.run();
                }
            });
        }
    }
}
