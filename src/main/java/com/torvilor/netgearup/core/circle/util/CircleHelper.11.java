package com.torvilor.netgearup.core.circle.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse;
import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.circle.CircleProfileImage;
import com.torvilor.netgearup.core.model.vo.circle.FlexOffTime;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.utils.CHPServiceBaseHelper;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper for Circle profile pictures, SPC contract and subscription checks, and offtime/bedtime
 * conflict checks. Times are "HH:mm" strings. Days strings hold one digit per day, 0 to 6, plus
 * "N" markers that are removed before use.
 */
public class CircleHelper extends CHPServiceBaseHelper implements DeviceAPIController.CircleCallBackHandler {

    /**
     * Result of one profile picture download. success may carry a null bitmap together with the
     * profile.
     */
    public interface CircleDownloadProfilePicCallback {
        void success(@Nullable Bitmap bitmap, @NonNull Profile profile);

        void failure(@NonNull String errorMsg, int errorCode);
    }

    // Fetches profilepic and shows it on UI
    public void fetchAndShowProfilepic(@Nullable Context context, @Nullable Profile profile, @Nullable BaseActivity base, @Nullable TextView tvProfilePic, @Nullable ImageView profileImage) {
        // Any null argument makes the call do nothing after logging.
        if (context == null || profile == null || base == null || tvProfilePic == null || profileImage == null) {
            NtgrLogger.ntgrLog("CircleHelper","fetchAndShowProfilepic some data is null");
            return;
        }
        NtgrLogger.ntgrLog("CircleHelper","fetchAndShowProfilepic : profileId: " +profile.getId()+ " profile name: " + profile.getName());
        // Case 1 if there is no profile pic present in router send just the data
        if (TextUtils.isEmpty(profile.getProfilePicModifiedAt())) {
            NtgrLogger.ntgrLog("CircleHelper", "fetchAndShowProfilepic :profilePicModifiedAt is empty  ");
            // With no modification time, only the initials are shown and no image is looked up or
            // downloaded.
            tvProfilePic.setVisibility(View.VISIBLE);
            profileImage.setVisibility(View.GONE);
            CircleUIHelper.setProfilePic(base,profile,tvProfilePic);
            return;
        }

        // A false result ends the method, so the DB lookup and the download are skipped.
        if (!needtofetchFromAnotherRes(profile.getCircleProfileImage(), profile, tvProfilePic, profileImage, "ProfileObject")) {
            return;
        }

        // The DB lookup is keyed by router serial number and profile id.
        CircleProfileImage spcDbProfileToShow = ImageUtils.getSPCProfilePicByProfileId(context, routerStatusModel.getSerialNumber(), profile.getId());

        // Case 2 If profilepic object is null check image from data base
        if (!needtofetchFromAnotherRes(spcDbProfileToShow, profile, tvProfilePic, profileImage, "DB")) {
            // The DB image is cached on the profile, so later calls pass it to the first check.
            profile.setCircleProfileImage(spcDbProfileToShow);
        } else {
                // Case 3 if there is no profile pic in db send it to download
            downloadAndShowProfilePic(context, profile, base, tvProfilePic, profileImage);
            }
        }

    public void downloadAndShowProfilePic(@NonNull Context context, @NonNull Profile profile, @NonNull BaseActivity base, @NonNull TextView tvProfilePic, @NonNull ImageView profileImage) {
        // Set the profile images initials before profile pictures shows
        CircleUIHelper.showProfileInitials(base,tvProfilePic,profileImage,profile);
        // Initials are shown first so the view has content during the download. On failure they
        // stay, because failure only logs.
        sendDownloadProfilePicAPI(profile, new CircleDownloadProfilePicCallback() {
            @Override
            public void success(Bitmap bitmap, @NonNull Profile profile) {
                // On success the bitmap is stored under the router serial before it is shown, so a
                // later fetchAndShowProfilepic can find it in the DB.
                NtgrLogger.ntgrLog("CircleHelper", "sendDownloadProfilePicAPI  succed");

                // Store the bitmap into data base
                ImageUtils.storeProfileImage(context, bitmap, profile, routerStatusModel.getSerialNumber());
                // Set the profile images
                CircleUIHelper.showProfilePic(tvProfilePic,profileImage,bitmap);
            }

            @Override
            public void failure(@NonNull String errorMsg, int errorCode) {
                NtgrLogger.ntgrLog("CircleHelper", "sendDownloadProfilePicAPI failed");
            }
        });
    }

    // checks if SPC device trial plan in progress or not
    public boolean isSPCTrialPlanInProgress(@Nullable CustomerGetContractMFAResponse response) {
        // Every path other than a matching contract returns false, including a null response, an
        // empty list and a network failure.
        NtgrLogger.ntgrLog("CircleHelper", "isSPCTrialPlanInProgress");
        boolean isTrialPlanInProgress = false;
        // Error 9292 is tested before the contract list, so the result is false even if contracts
        // are also present.
        if (response != null && response.getMeta() != null && response.getMeta().getError() != null && response.getMeta().getError() == 9292) {//If contract Error code 9292..NO_CONTRACT_FOUND
            NtgrLogger.ntgrLog("CircleHelper", "isSPCTrialPlanInProgress -> ocCustomerGetContracts_MFA_ Error code 9292...NO_CONTRACT_FOUND");
        } else if (response != null && response.getData() != null && response.getData().getContracts() != null && !response.getData().getContracts().isEmpty()) {// All data retrived successfully from Server
            List<CustomerGetContractMFAResponse.DataBean.ContractsBean> contractList;
            contractList = response.getData().getContracts();
            for (int index = 0; index < contractList.size(); index++) {
                CustomerGetContractMFAResponse.DataBean.ContractsBean tempobject = contractList.get(index);
                if (tempobject.getRegistration_ID() != null && tempobject.getType() != null) {
                    NtgrLogger.ntgrLog("CircleHelper", " isSPCTrialPlanInProgress-> ocCustomerGetContracts_MFA_ serialNo..." + tempobject.getRegistration_ID() + ".. type..." + tempobject.getType() + ".. plantype..." + tempobject.getPlanType() + "...purchase source..." + tempobject.getSource());
                    // A match needs the router's serial number (case-insensitive), the exact type
                    // text "Parental/Circle control" and plan type "Trial". The first match ends
                    // the loop.
                    if (tempobject.getRegistration_ID().equalsIgnoreCase(routerStatusModel.serialNumber) && tempobject.getType().toString().equalsIgnoreCase("Parental/Circle control") && tempobject.getPlanType() != null && tempobject.getPlanType().equalsIgnoreCase("Trial")) {
                        isTrialPlanInProgress = true;
                        break;
                    }
                }
            }
        } else if (response != null && response.getData() != null && response.getData().getContracts() != null && response.getData().getContracts().isEmpty()) {// no contract found
            NtgrLogger.ntgrLog("CircleHelper", "isSPCTrialPlanInProgress -> ocCustomerGetContracts_MFA_ No Circle Contract Found... Contract list size <= 0");
        } else {// Server API/Network failure
            NtgrLogger.ntgrLog("CircleHelper", "isSPCTrialPlanInProgress -> ocCustomerGetContracts_MFA_ API_FAILURE");
        }
        return isTrialPlanInProgress;

    }

    // checks if SPC expired or not
    public boolean isSPCStatusExpired(@NonNull RouterStatusModel routerStatusModel) {
        // True only when the subscription status is 2; a missing subscription status gives false.
        // The parameter is used here, not the inherited routerStatusModel field.
        boolean isSPCStatusActive = false;
        // 2 is the expired subscription status
        if (routerStatusModel.getPcSubscriptionStatus() != null && 2 == routerStatusModel.getPcSubscriptionStatus().getSubscriptionStatus()) {
            isSPCStatusActive = true;
        }
        return  isSPCStatusActive;
    }

    @NonNull
    public FlexOffTime getConflictingOffTime(@Nullable CircleWizardController controller, @Nullable FlexOffTime currentFlexOffTime) {

        // Never null: with no conflict, or with a null controller or current entry, a new empty
        // FlexOffTime is returned. Callers must detect "no conflict" from its fields.
        FlexOffTime conflictingOffTimeObj = new FlexOffTime();
        if (currentFlexOffTime != null && controller != null) {

            NtgrLogger.ntgrLog("CircleHelper", "getConflictingOffTime: startTime: " + currentFlexOffTime.getStart() + ":endTime: " + currentFlexOffTime.getEnd() + ":days:" + currentFlexOffTime.getDays());

            List<FlexOffTime> enabledOfftimes = controller.getEnabledOfftimeBedtimeList();
            for (FlexOffTime offtime : enabledOfftimes) {
                // An entry with the same name as the current one is skipped, so an edited schedule
                // is not reported as clashing with its own saved copy. Only the first match is
                // returned. getName() must not be null on any enabled entry.
                if (isOffTimeOverlapping(offtime, currentFlexOffTime) && !offtime.getName().equals(currentFlexOffTime.getName())) {
                    NtgrLogger.ntgrLog("CircleHelper", "getConflictingOffTime--> offtime is conflicting with: " + offtime.getName() + ": type is: " + offtime.getType());
                    // A new object built from the match is returned, not the list entry itself.
                    conflictingOffTimeObj = new FlexOffTime(offtime);
                    break;
                }
            }
        }

        return conflictingOffTimeObj;
    }

    /*
    Checks if the passed FelxOffTime object overlaps or not with currentFlexOffTime
    */
    public boolean isOffTimeOverlapping(@Nullable FlexOffTime flexOffTime, @Nullable FlexOffTime currentFlexOffTime) {

        NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping");

        boolean startTimeOvelaps = false;
        boolean endTimeOvelaps = false;
        boolean daysOverlapps = false;
        boolean tempOffTimeInCurrentRange = false;

        if (flexOffTime != null && currentFlexOffTime != null ) {
            String tempStartTime;
            String tempEndTime;
            String tempDays;

            tempStartTime = flexOffTime.getStart();
            tempEndTime = flexOffTime.getEnd();
            // Drop the "N" markers from the days
            tempDays = flexOffTime.getDays().replace("N", "");

            NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping--> startTime: " + tempStartTime + ":endTime: " + tempEndTime + ":days:" + tempDays);
            //If bedtime is overridden such as End time < start time. Hence, splitting the bedtime into multiple offtimes for comparison.
            List<FlexOffTime> detailedOfftimeList = getDetailedOfftimeList(flexOffTime);
            //Comparing newly created bedtimes
            int detailedOfftimeListSize = detailedOfftimeList.size();
            // if bedtime is ovonight bedtime
            if (!detailedOfftimeList.isEmpty()) {
                // Only pieces whose day overlaps the current entry are kept, so a piece on a day
                // the two entries don't share cannot cause a time overlap.
                List<FlexOffTime> overlappedOffTimeList = new ArrayList<>();

                for (int index = 0; index < detailedOfftimeListSize; index++) {
                    if (areDaysOverlapping(detailedOfftimeList.get(index), currentFlexOffTime)) {
                        daysOverlapps = true;
                        overlappedOffTimeList.add(detailedOfftimeList.get(index));
                    }
                }

                int overlappedOffTimeListSize = overlappedOffTimeList.size();
                NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping--> overlappedOffTimeListSize is: " + overlappedOffTimeListSize);
                // The three checks scan the kept pieces separately, so each flag may come from a
                // different piece; the result needs only one of them.
                for (int index = 0; index < overlappedOffTimeListSize; index++) {
                    startTimeOvelaps = isStartTimeOverlapping(overlappedOffTimeList.get(index), currentFlexOffTime);
                    if (startTimeOvelaps) {
                        break;
                    }
                }
                for (int index = 0; index < overlappedOffTimeListSize; index++) {
                    endTimeOvelaps = isEndTimeOverlapping(overlappedOffTimeList.get(index), currentFlexOffTime);
                    if (endTimeOvelaps) {
                        break;
                    }
                }
                for (int index = 0; index < overlappedOffTimeListSize; index++) {
                    tempOffTimeInCurrentRange = isOffTimeInCurrentRange(overlappedOffTimeList.get(index), currentFlexOffTime);
                    if (tempOffTimeInCurrentRange) {
                        break;
                    }
                }
            } else {
                // Not overnight: the whole offtime is compared as one range, with its days as
                // given.
                daysOverlapps = areDaysOverlapping(flexOffTime, currentFlexOffTime);
                startTimeOvelaps = isStartTimeOverlapping(flexOffTime, currentFlexOffTime);
                endTimeOvelaps = isEndTimeOverlapping(flexOffTime, currentFlexOffTime);
                tempOffTimeInCurrentRange = isOffTimeInCurrentRange(flexOffTime, currentFlexOffTime);
            }

            //If days are overlapping
            NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping-> startTimeOvelaps: " + startTimeOvelaps);
            NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping-> endTimeOvelaps: " + endTimeOvelaps);
            NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping-> daysOverlapps: " + daysOverlapps);
            NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping->tempOffTimeInCurrentRange: " + tempOffTimeInCurrentRange);
            boolean isOverlapping = false;
            // The days must overlap and at least one time test must pass; a time match alone never
            // counts as a conflict.
            if (daysOverlapps && (tempOffTimeInCurrentRange || startTimeOvelaps || endTimeOvelaps))
            {
                NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping-> duplicate offtime found");
                isOverlapping = true;
            }
            NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping-> returned value is" + isOverlapping);
            return isOverlapping;

        } else {
            NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping-> flexOffTime is null");
            return false;
        }
    }

    /*This method will create list of offtime for bedtime whose start time is greater than end time.
     * Eg. if defined bedtime is from 18:00 to 17:59 then we will make 7 offtime objects with starttime 18:00 to 24:00 and other with start time 00:00 to 17:59
     */
    @NonNull
    public List<FlexOffTime> getDetailedOfftimeList(@Nullable FlexOffTime flexOffTime) {

        NtgrLogger.ntgrLog("CircleHelper", "getDetailedOfftimeList");

        List<FlexOffTime> detailedOfftimeList = new ArrayList<>();
        if (flexOffTime == null) {
            NtgrLogger.ntgrLog("CircleHelper", "getDetailedOfftimeList flexofftime is null");
            return detailedOfftimeList;
        }

        String startTime;
        String endTime;
        String daysInoffTime;
        startTime = flexOffTime.getStart();
        endTime = flexOffTime.getEnd();
        // Drop the "N" markers from the days
        daysInoffTime = flexOffTime.getDays().replace("N", "");
        // If end time < start time
        if (DateUtils.isTimeLesser(endTime, startTime, "HH:mm")) {
            NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping--> overnight bedtime found hence splitting into multiple offtimes days in offtime are:  " + daysInoffTime);

            //Create newOffTimeList
            List<FlexOffTime> newOffTimeList = new ArrayList<>();

            // Once the "N" markers are dropped, each remaining character is taken as one day
            // digit. A character that is not a digit makes Integer.parseInt below throw
            // NumberFormatException. getDays() must not be null here or in isOffTimeOverlapping.
            int daysInoffTimeLength = daysInoffTime.length();

            for (int index = 0; index < daysInoffTimeLength; index++) {
                // Each single-day entry keeps the parent's name, type, start and end, so the split
                // below still sees the overnight times.
                newOffTimeList.add(getFlexOffTimeOb(flexOffTime.getName(), flexOffTime.getType(), flexOffTime.getStart(), flexOffTime.getEnd(), daysInoffTime.substring(index, index + 1)));
            }

            int newOffTimeListSize = newOffTimeList.size();
            NtgrLogger.ntgrLog("CircleHelper", "newOffTimeListSize is :" + newOffTimeListSize);
            //The below part of the code is making foffTimes for each days.
            //Each Offtime will have two part.
            //FirstPart part1->with start time = 06:00 end time ="24:00" and days=day
            //Second part part2->with start time = 00:00 end time ="06:00" and days = day+1
            //Adding both the parts of offtime into detailedTempOffTimeList
            for (int index = 0; index < newOffTimeListSize; index++) {
                //adding first part1 of the offtime
                detailedOfftimeList.add(getFlexOffTimeOb(newOffTimeList.get(index).getName(),
                        newOffTimeList.get(index).getType(),
                        newOffTimeList.get(index).getStart(),
                        "24:00",
                        newOffTimeList.get(index).getDays()));

                //Second part part2 of the offtime adding
                int day = Integer.parseInt(newOffTimeList.get(index).getDays()) + 1;
                // Day numbers run 0 to 6, so the morning part of a bedtime that starts on day 6
                // moves to day 0 rather than 7. Example: 22:00 to 06:00 on "6" gives 22:00-24:00
                // on "6" and 00:00-06:00 on "0".
                if (day >= 7) {
                    day = 0;
                }
                detailedOfftimeList.add(getFlexOffTimeOb(newOffTimeList.get(index).getName(),
                        newOffTimeList.get(index).getType(),
                        "00:00",
                        newOffTimeList.get(index).getEnd(),
                        String.valueOf(day)));
            }
            NtgrLogger.ntgrLog("CircleHelper", "before returning detailedTempOffTimeListSize is :" + detailedOfftimeList.size());
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping--> overnight bedtime is not found hence not splitting into multiple offtimes days in offtime are:  " + daysInoffTime);

        }
        // The list is empty unless DateUtils reports the end time as earlier than the start time,
        // and callers read an empty list as "not overnight". Example: 22:00 to 06:00 on days "15"
        // yields four pieces: 22:00-24:00 day 1, 00:00-06:00 day 2, 22:00-24:00 day 5, 00:00-06:00
        // day 6.
        return detailedOfftimeList;
    }

    @NonNull
    public FlexOffTime getFlexOffTimeOb(@NonNull String name, @NonNull String type, @NonNull String start, @NonNull String end, @NonNull String days) {

        NtgrLogger.ntgrLog("CircleHelper", "getFlexOffTimeOb");

        FlexOffTime flexOffTime = new FlexOffTime();
        flexOffTime.setName(StringUtils.getStringSafe(name));
        flexOffTime.setType(StringUtils.getStringSafe(type));
        flexOffTime.setStart(StringUtils.getStringSafe(start));
        flexOffTime.setEnd(StringUtils.getStringSafe(end));
        flexOffTime.setDays(StringUtils.getStringSafe(days));

        return flexOffTime;
    }

    /*Checks if current start time is overlapping or not wih current FlexOffTime
     *
     */
    public boolean isStartTimeOverlapping(@Nullable FlexOffTime flexOffTime, @Nullable FlexOffTime currentFlexOffTime) {

        // Bounds are strict, so a current start equal to the existing start or end does not count.
        // Example: for an existing 09:00-12:00, a current start of 12:00 gives false and 11:59
        // gives true. Entries whose type contains "offtime" always use the plain range check, even
        // if their end is before their start.
        NtgrLogger.ntgrLog("CircleHelper", "isStartTimeOvelapping");
        boolean flag = false;
        if (flexOffTime != null && currentFlexOffTime != null ) {

            String tempStartTime = flexOffTime.getStart();
            String tempEndTime = flexOffTime.getEnd();

            NtgrLogger.ntgrLog("CircleHelper", "isStartTimeOvelapping-> days:" + flexOffTime.getDays() + " :start time: " + tempStartTime + " :end time: " + tempEndTime);

            // If offtime then start time should be always less than end time.
            // Case for normal offtime start time then end time
            if (flexOffTime.getType().contains("offtime") || DateUtils.isTimeLesser(tempStartTime, tempEndTime, "HH:mm")) {
                // Case if currentStartTime is between tempStartTime and tempEndTime (mean it is completely overlapping)
                if (DateUtils.isTimeGreater(currentFlexOffTime.getStart(), tempStartTime, "HH:mm") &&
                        DateUtils.isTimeLesser(currentFlexOffTime.getStart(), tempEndTime, "HH:mm")) {
                    flag = true;
                }
            } else {

                // If bedtime then start time is always greated than endtime.
                // Case when currentstart time lies between tempStartTime and 00:00
                if ((DateUtils.isTimeGreater(currentFlexOffTime.getStart(), tempStartTime, "HH:mm") &&
                        DateUtils.isTimeLesser(currentFlexOffTime.getStart(), "24:00", "HH:mm")) ||

                    // Case when currentstart time lies between 00:00 and tempEndTime

                        (DateUtils.isTimeGreater(currentFlexOffTime.getStart(), "00:00", "HH:mm") &&
                        DateUtils.isTimeLesser(currentFlexOffTime.getStart(), tempEndTime, "HH:mm"))) {

                    // This window wraps past midnight: for 22:00-06:00, a start of 23:00 or 05:00
                    // matches and 12:00 does not.
                    flag = true;
                }
            }

        } else {
            NtgrLogger.ntgrLog("CircleHelper", "isStartTimeOvelapping-> flexOffTime is null");
            flag = false;
        }
        return flag;
    }

        /*Checks if current end time is overlapping or not wih current FlexOffTime
     *
     */

    public boolean isEndTimeOverlapping(@Nullable FlexOffTime flexOffTime, @Nullable FlexOffTime currentFlexOffTime) {

        // Same rules as isStartTimeOverlapping, applied to the current end time. With strict
        // bounds, an end that falls exactly on an existing start or end is not an overlap.
        NtgrLogger.ntgrLog("CircleHelper", "isEndTimeOvelapping");
        boolean flag = false;
        if (flexOffTime != null && currentFlexOffTime != null ) {
            String tempStartTime = flexOffTime.getStart();
            String tempEndTime = flexOffTime.getEnd();

            NtgrLogger.ntgrLog("CircleHelper", "isEndTimeOvelapping-> days:" + flexOffTime.getDays() + " :start time: " + tempStartTime + " :end time: " + tempEndTime);

            // If offtime then start time should be always less than end time.
            // Case for normal offtime start time then end time
            if (flexOffTime.getType().contains("offtime") || DateUtils.isTimeLesser(tempStartTime, tempEndTime, "HH:mm")) {
                // Case if currentEndTime is between tempStartTime and tempEndTime (mean it is completely overlapping)
                if (DateUtils.isTimeGreater(currentFlexOffTime.getEnd(), tempStartTime, "HH:mm") &&
                        DateUtils.isTimeLesser(currentFlexOffTime.getEnd(), tempEndTime, "HH:mm")) {
                    flag = true;
                }
            } else {
                // If bedtime then start time is always greated than endtime.
                // Case when current end time lies between tempStartTime and 00:00
                if ((DateUtils.isTimeGreater(currentFlexOffTime.getEnd(), tempStartTime, "HH:mm") &&
                        DateUtils.isTimeLesser(currentFlexOffTime.getEnd(), "24:00", "HH:mm")) ||
                        // Case when current end time lies between 00:00 and tempEndTime
                        (DateUtils.isTimeGreater(currentFlexOffTime.getEnd(), "00:00", "HH:mm") &&
                                DateUtils.isTimeLesser(currentFlexOffTime.getEnd(), tempEndTime, "HH:mm"))) {
                    flag = true;
                }
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "isEndTimeOvelapping-> flexOffTime is null");
            flag = false;
        }
        return flag;
    }

    /*Checks if complete defined offtime falls between current FeelxOffTime
     *
     */

    public boolean isOffTimeInCurrentRange(@Nullable FlexOffTime flexOffTime, @Nullable FlexOffTime currentFlexOffTime) {

        // Unlike the start and end checks, the bounds here are inclusive, so an identical range
        // counts. The second test catches an existing range that begins inside the current one.
        // Example: an existing 10:00-11:00 inside a current 09:00-12:00 is missed by both endpoint
        // checks and found only here.
        NtgrLogger.ntgrLog("CircleHelper", "isOffTimeInCurrentRange");
        boolean flag = false;
        if (flexOffTime != null && currentFlexOffTime != null) {
            String tempStartTime = flexOffTime.getStart();
            String tempEndTime = flexOffTime.getEnd();

            NtgrLogger.ntgrLog("CircleHelper", "isOffTimeInCurrentRange-> tempStartTime" + tempStartTime + ": tempEndTime :" + tempEndTime);

            // If offtime then start time should be always less than end time.
            // Case for normal offtime start time then end time
            if (flexOffTime.getType().contains("offtime") || DateUtils.isTimeLesser(tempStartTime, tempEndTime, "HH:mm")) {
                // Case if currentFlexOffTime is between tempFlexTime (mean it is completely overlapping and can add total gap)
                if ((DateUtils.isTimeGreaterOrEqual(currentFlexOffTime.getStart(), tempStartTime, "HH:mm") &&
                        DateUtils.isTimeLesserOrEqual(currentFlexOffTime.getEnd(), tempEndTime, "HH:mm"))
                    //This condition will give the info that tempFlexTime is between CurrentFlexTime
                     || (DateUtils.isTimeGreaterOrEqual(tempStartTime, currentFlexOffTime.getStart(), "HH:mm") &&
                        DateUtils.isTimeLesser(tempStartTime, currentFlexOffTime.getEnd(), "HH:mm"))) {
                    flag = true;
                }

            } else {
                // If bedtime then start time is always greated than endtime.
                // Case when currentstart time lies between tempStartTime and 00:00
                if ((DateUtils.isTimeGreaterOrEqual(currentFlexOffTime.getStart(), tempStartTime, "HH:mm") &&
                        DateUtils.isTimeLesserOrEqual(currentFlexOffTime.getEnd(), "24:00", "HH:mm")) ||
                        // Case when currentstart time lies between 00:00 and tempEndTime
                        (DateUtils.isTimeGreaterOrEqual(currentFlexOffTime.getStart(), "00:00", "HH:mm") &&
                                DateUtils.isTimeLesserOrEqual(currentFlexOffTime.getEnd(), tempEndTime, "HH:mm"))) {
                    flag = true;
                }
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "isOffTimeInCurrentRange-> flexOffTime is null");
            flag = false;
        }
        return flag;
    }

}
