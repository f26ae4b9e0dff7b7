/*
 * Shows and edits the lighting LED schedules of one satellite, chosen by the "mac" intent extra.
 * onCreate finds that satellite in the router status model, renders its schedule map through
 * updateScheduleList, and wires the enable checkbox, the add button and the rows to navigation and
 * device API requests. The list is swipeable: a left swipe pins a row open to reveal its delete
 * area, and starting any swipe unpins every row first. The public methods updateScheduleList,
 * updateScheduleListForRemove and updateEnableScheduleCheckbox write changes back into both
 * satellite objects and the views. The activity registers itself with navController in onResume
 * and unregisters in onDestroy.
 */
package com.torvilor.netgearup.orbi.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.OutdoorSatelliteSchedule;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.nhora.router.feature.timezone.TimeZoneSyncUseCase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ScheduleListActivity extends BaseActivity {

    /**
     * Target satellite MAC from the intent; every device API call and every navigation to the
     * create screen passes it.
     */
    @NonNull
    protected String mac = "";

    /**
     * Schedules keyed by an integer slot. After a delete, the keys are rebuilt as each schedule's
     * parsed index minus one. The same map object is handed to both satellites through
     * setOutdoorSatelliteSchedules.
     */
    @NonNull
    protected Map<Integer, OutdoorSatelliteSchedule> scheduleArray = new HashMap<>();

    /**
     * Display-ordered copy of the map's values. The adapter holds this same list object, so
     * removing from it here also changes what the adapter shows.
     */
    @NonNull
    protected ArrayList<OutdoorSatelliteSchedule> scheduleArrayList = new ArrayList<>();
    private LinearLayout llNoSchedule;
    private RecyclerView rvScheduleList;
    private CheckBox cbEnableSchedule;
    private ScheduleAdapter scheduleAdapter;
    private RecyclerViewSwipeManager recyclerViewSwipeManager;
    /**
     * Negative fraction used both as the maximum left swipe and as the slide offset of a pinned
     * row; onCreate sets -0.1 on tablets and -0.2 otherwise.
     */
    protected float swipeWidth = -0.2f;
    /**
     * Adapter position of the row whose delete area was tapped, read later by
     * updateScheduleListForRemove; it stays -1 until a delete is tapped.
     */
    protected int editPosition = -1;

    /**
     * Holds the match from currentSatellites, or else the allSatellites match, or else an empty
     * Satellite, so it is non-null once onCreate has run.
     */
    @Nullable
    public Satellite mSatellite;
    @Nullable
    public Satellite mSatelliteAll; // matching satellite from the all satellites list

    /**
     * Created in onCreate and used on every onResume, which the activity lifecycle always runs
     * after onCreate.
     */
    private TimeZoneSyncUseCase timeZoneSyncUseCase;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_list);
        mac = getIntent().getStringExtra("mac");

        getSatellite(mac);

        // When the MAC is found only in the all-satellites list, both fields point to the same
        // object, so later write-backs update it twice.
        if (mSatellite == null && mSatelliteAll != null) {
            mSatellite = mSatelliteAll;
        }

        if (mSatellite == null) mSatellite = new Satellite();

        ImageView ivBack = findViewById(R.id.iv_back);
        ImageView ivAddSchedule = findViewById(R.id.tv_create);
        llNoSchedule = findViewById(R.id.ll_no_schedule);
        rvScheduleList = findViewById(R.id.rv_schedule_list);
        cbEnableSchedule = findViewById(R.id.enabled_schedule_val);
        swipeWidth = getResources().getBoolean(R.bool.isTablet) ? -0.1f : -0.2f;

        if (mSatellite != null) {
            // A stored flag of 1 means scheduling is on. The flag is applied before the listener
            // below is attached, so this initial setChecked sends no request.
            cbEnableSchedule.setChecked(mSatellite.getLightingLEDConfigureOnBySchedule() == 1);
            updateScheduleList(mSatellite.getOutdoorSatelliteSchedules());
        }
        // Passing -1 as both position and index opens the create screen for a new schedule, unlike
        // row clicks, which pass real values.
        ivAddSchedule.setOnClickListener(view -> navController.createScheduleActivity(mac, -1, -1));

        ivBack.setOnClickListener(v -> onBackPressed());
        cbEnableSchedule.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Comparing against the stored flag, rather than the previous checkbox state, means a
            // programmatic change that already matches the model sends nothing.
            if (mSatellite != null && isChecked != (mSatellite.getLightingLEDConfigureOnBySchedule() == 1)) {
                navController.showProgressDialog(ScheduleListActivity.this, "");
                deviceAPIController.sendSetLightingLEDsOnBySchedule(mac, isChecked ? 1 : 0);
            }
        });

        // Only beforeSet does work: it registers the UP callback handler before the time zone is
        // set, and completion needs no action here.
        timeZoneSyncUseCase = new TimeZoneSyncUseCase(deviceAPIController, new TimeZoneSyncUseCase.Listener() {
            @Override
            public void beforeSet() {
                upController.registerUPCallBackHandler();
            }

            @Override
            public void setComplete() {
            }
        });
    }
    /**
     * Linear search by exact MAC in each list: the first match wins and satellites with a null MAC
     * are skipped. If nothing matches, the fields keep their earlier values, which are null on
     * first use.
     */
    private void getSatellite(String mac){
        for (Satellite item : routerStatusModel.currentSatellites) {
            if (item.getMacAddress() != null && item.getMacAddress().equals(mac)) {
                mSatellite = item;
                break;
            }
        }
        for (Satellite item : routerStatusModel.allSatellites) {
            if (item.getMacAddress() != null && item.getMacAddress().equals(mac)) {
                mSatelliteAll = item;
                break;
            }
        }
    }

    /**
     * Replaces the shown data wholesale. A null or empty map only switches to the empty view and
     * leaves the stored map, list and adapter unchanged.
     */
    public void updateScheduleList(@Nullable Map<Integer, OutdoorSatelliteSchedule> scheduleArray) {
        if (scheduleArray != null && scheduleArray.size() > 0) {
            this.scheduleArray = scheduleArray;
            if (mSatellite != null) {
                mSatellite.setOutdoorSatelliteSchedules(this.scheduleArray);
            }
            if (mSatelliteAll != null) {
                mSatelliteAll.setOutdoorSatelliteSchedules(this.scheduleArray);
            }
            rvScheduleList.setVisibility(View.VISIBLE);
            llNoSchedule.setVisibility(View.GONE);
            // Row order is the map's value iteration order, which HashMap does not tie to key
            // order.
            scheduleArrayList = new ArrayList<>(scheduleArray.values());
            rvScheduleList.setLayoutManager(new LinearLayoutManager(this));
            scheduleAdapter = new ScheduleAdapter(scheduleArrayList);
            // The old manager is released before a new one is made, so only one swipe manager is
            // attached to the RecyclerView at a time.
            if (recyclerViewSwipeManager != null) {
                recyclerViewSwipeManager.release();
            }
            recyclerViewSwipeManager = new RecyclerViewSwipeManager();
            // The manager wraps the adapter to drive swiping. The wrapped adapter is what gets set
            // on the RecyclerView, and only after that is the manager attached.
            RecyclerView.Adapter wrappedAdapter = recyclerViewSwipeManager.createWrappedAdapter(scheduleAdapter);
            rvScheduleList.setAdapter(wrappedAdapter);
            recyclerViewSwipeManager.attachRecyclerView(rvScheduleList);
        } else {
            // no schedules: show the empty view
            rvScheduleList.setVisibility(View.GONE);
            llNoSchedule.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds schedules into rows and answers the swipe manager's callbacks. Its scheduleArray field
     * is the list, and inside this class and its nested actions it hides the activity's map of the
     * same name.
     */
    private class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder> implements SwipeableItemAdapter<ScheduleAdapter.ScheduleViewHolder> {

        protected final List<OutdoorSatelliteSchedule> scheduleArray;

        public ScheduleAdapter(List<OutdoorSatelliteSchedule> scheduleArrayList) {
            this.scheduleArray = scheduleArrayList;
            // Stable ids come from getItemId, which returns the row position.
            setHasStableIds(true);
        }

        @NonNull
        @Override
        public ScheduleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(ScheduleListActivity.this).inflate(R.layout.row_schedule_list, parent, false);
            return new ScheduleViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ScheduleViewHolder holder, final int position) {
            if (scheduleArray.get(position) != null) {
                holder.tvScheduleName.setText(scheduleArray.get(position).getScheduleLabel());
                OutdoorSatelliteSchedule scheduleVal = scheduleArray.get(position);
                String enabledDays;
                // A flag of 1 for all days lists all seven day names, whatever the per-day flags
                // say.
                if (scheduleVal.getPeriodWeekDayAll() == 1){
                    enabledDays = getString(R.string.sunday_text) + ", " + getString(R.string.monday_text) + ", " + getString(R.string.tuesday_text) + ", " + getString(R.string.wednesday_text)
                            + ", " + getString(R.string.thursday_text) + ", " + getString(R.string.friday_text) + ", " + getString(R.string.saturday_text);
                } else {
                    // Each day that is set appends its name plus ", ", except Saturday, which adds
                    // no separator. For example, Sunday and Saturday set gives the Sunday text, ",
                    // ", then the Saturday text; no day set gives an empty string.
                    enabledDays =  scheduleVal.getPeriodWeekDaySunday() == 1 ? getString(R.string.sunday_text) + ", " : "";
                    enabledDays =  scheduleVal.getPeriodWeekDayMonday() == 1 ? enabledDays + getString(R.string.monday_text) + ", " : enabledDays;
                    enabledDays =  scheduleVal.getPeriodWeekDayTuesday() == 1 ? enabledDays + getString(R.string.tuesday_text) + ", " : enabledDays;
                    enabledDays =  scheduleVal.getPeriodWeekDayWednesday() == 1 ? enabledDays + getString(R.string.wednesday_text) + ", " : enabledDays;
                    enabledDays =  scheduleVal.getPeriodWeekDayThursday() == 1 ? enabledDays + getString(R.string.thursday_text) + ", " : enabledDays;
                    enabledDays =  scheduleVal.getPeriodWeekDayFriday() == 1 ? enabledDays + getString(R.string.friday_text) + ", " : enabledDays;
                    enabledDays =  scheduleVal.getPeriodWeekDaySaturday() == 1 ? enabledDays + getString(R.string.saturday_text) : enabledDays;

                }
                holder.tvDays.setText(enabledDays);
                // Start and end become 12-hour text joined by the lowercased "to" string. Under an
                // English default locale, "07:00" and "19:30" give "07:00 AM", the "to" text, then
                // "07:30 PM".
                String scheduleTime = convert24Timeto12TimeFormat(scheduleVal.getPeriodStartTime()) + " " +
                        getString(R.string.text_to).toLowerCase(Locale.getDefault()) + " " + convert24Timeto12TimeFormat(scheduleVal.getPeriodEndTime());
                holder.tvTime.setText(scheduleTime);
                // Pinned rows are drawn slid left by swipeWidth so their delete area stays
                // visible. Unpinned rows are reset to 0, which matters because holders are
                // recycled.
                holder.setMaxLeftSwipeAmount(swipeWidth);
                holder.setSwipeItemHorizontalSlideAmount(scheduleArray.get(position).isPinned() ? swipeWidth : 0);
            }
        }

        @Override
        public int getItemCount() {
            return scheduleArray.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Row holder whose swipeable container, rl_schedule, slides over the behind_views delete
         * area.
         */
        public class ScheduleViewHolder extends AbstractSwipeableItemViewHolder {

            protected final TextView tvScheduleName;
            protected final TextView tvDays;
            protected final TextView tvTime;
            protected final RelativeLayout rlBehindView;
            private final RelativeLayout rlSchedule;

            // we need to override the methods getSwipeableContainerView() of
            // AbstractSwipeableItemViewHolder. So, it returns our container view (R.id.rl_schedule).
            @NonNull
            @Override
            public View getSwipeableContainerView() {
                return rlSchedule;
            }

            public ScheduleViewHolder(@NonNull View itemView) {
                super(itemView);
                tvScheduleName = itemView.findViewById(R.id.tv_schedule_name);
                tvDays = itemView.findViewById(R.id.tv_days);
                tvTime = itemView.findViewById(R.id.tv_time);
                rlBehindView = itemView.findViewById(R.id.behind_views);
                rlSchedule = itemView.findViewById(R.id.rl_schedule);

                rlBehindView.setOnClickListener(view -> { // delete functionality
                    navController.showProgressDialog(ScheduleListActivity.this, "");
                    // The position is saved before the request so that updateScheduleListForRemove
                    // drops the same row. The request sends the schedule's index string parsed as
                    // an int, falling back to 0.
                    editPosition = getAdapterPosition();
                    deviceAPIController.sendDeleteLightingLEDOnPeriodByIndex(mac,
                            StringUtils.parseInt(scheduleArrayList.get(getAdapterPosition()).getIndex(), 0));
                });

                // Tapping the row opens the create screen in edit mode, passing the row position
                // and the parsed index (0 if it cannot be parsed).
                rlSchedule.setOnClickListener(view -> navController.createScheduleActivity(mac, getAdapterPosition(),
                        StringUtils.parseInt(scheduleArrayList.get(getAdapterPosition()).getIndex(), 0)));
            }
        }

        /**
         * Result of a finished left swipe: it marks the row pinned and refreshes it, so
         * onBindViewHolder keeps the row slid open. It uses the position captured when the swipe
         * ended.
         */
        private class SwipeLeftResultAction extends SwipeResultActionMoveToSwipedDirection {
            private int position;
            private ScheduleAdapter scheduleAdapter;

            public SwipeLeftResultAction(ScheduleAdapter scheduleAdapter, int position) {
                this.position = position;
                this.scheduleAdapter = scheduleAdapter;
            }

            @Override
            protected void onPerformAction() {
                super.onPerformAction();
                OutdoorSatelliteSchedule item = scheduleArray.get(position);

                if (!item.isPinned()) {
                    item.setPinned(true);
                    scheduleAdapter.notifyItemChanged(position);
                }
            }
        }

        /**
         * Result of any other swipe outcome: it clears the pin on a pinned row and refreshes the
         * row so it slides back.
         */
        private class UnpinResultAction extends SwipeResultActionDefault {

            private final int position;
            private final ScheduleAdapter scheduleAdapter;

            public UnpinResultAction(ScheduleAdapter scheduleAdapter, int position) {
                this.position = position;
                this.scheduleAdapter = scheduleAdapter;
            }

            @Override
            protected void onPerformAction() {
                super.onPerformAction();
                OutdoorSatelliteSchedule item = scheduleArray.get(position);

                if (item.isPinned()) {
                    item.setPinned(false);
                    scheduleAdapter.notifyItemChanged(position);
                }
            }
        }

        @Override
        public void onSwipeItemStarted(@NonNull ScheduleViewHolder holder, int position) {
            // When a new swipe starts, every pin is cleared and all rows are rebound, which closes
            // any other open row so at most one delete area shows.
            setAllDeviceListPinnedFalse();
            notifyDataSetChanged();
        }
        private void setAllDeviceListPinnedFalse() {
            for (int i = 0; i < scheduleArray.size(); i++) {
                scheduleArray.get(i).setPinned(false);
            }
        }

        @Override
        public int onGetSwipeReactionType(@NonNull ScheduleViewHolder holder, int position, int x, int y) {
            // only swiping to the left is allowed
            return 2;
        }

        @Override
        public void onSetSwipeBackground(@NonNull ScheduleViewHolder holder, int position, int type) {
            // type 0 is the neutral background
            if (type == 0) {
                holder.rlBehindView.setVisibility(View.GONE);
            } else {
                holder.rlBehindView.setVisibility(View.VISIBLE);
            }
        }

        @Nullable
        @Override
        public SwipeResultAction onSwipeItem(@NonNull ScheduleViewHolder holder, int position, int result) {
            switch (result) {
                // swipe left
                case 2:
                    return new SwipeLeftResultAction(this, position);
                // other --- unpin
                default:
                    // NO_POSITION means the row is no longer in the adapter, so no unpin action is
                    // created.
                    if (position != RecyclerView.NO_POSITION) {
                        return new UnpinResultAction(this, position);
                    } else {
                        return null;
                    }
            }
        }

        /**
         * Turns "HH:mm" text into "hh:mm a" text, returning "" for null, empty or unparseable
         * input.
         */
        private String convert24Timeto12TimeFormat(String time_24_hrs){
            String time_12_hrs = "";
            if (time_24_hrs != null && !time_24_hrs.isEmpty()) {
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                try {
                    Date date = timeFormat.parse(time_24_hrs);
                    if (date != null) {
                        // Parsing only a time leaves the date at the epoch day, and the formatted
                        // text begins with that date, which the substring after the first space
                        // drops. For example, "14:05" formats as "1970-01-01 02:05 PM", and the
                        // trimmed text after the first space is "02:05 PM".
                        timeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.getDefault());
                        String formattedTime = timeFormat.format(date);
                        if (formattedTime.contains(" ")) {
                            time_12_hrs = formattedTime.substring(formattedTime.indexOf(" ")).trim();
                        }
                    }
                } catch (ParseException e) {
                    // Parse failures are logged and the empty result is returned.
                    NtgrLogger.ntgrLog("ScheduleListActivity","convert24Timeto12TimeFormat",e);
                }
            }
            return time_12_hrs;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterScheduleListActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        navController.registerScheduleListActivity(this);
        // setTimeZone runs with the router status model on every resume, not only the first.
        timeZoneSyncUseCase.setTimeZone(routerStatusModel);
    }

    @Override
    protected void showDetectionIndicatorForResume() {
        //override this method to prevent default implementation from executing
    }

    /**
     * Applies a successful delete locally, then always shows progress and asks the device for the
     * current schedule, even when no adapter exists yet.
     */
    public void updateScheduleListForRemove() {
        if (scheduleAdapter != null) {
            OutdoorSatelliteSchedule unPinedSchedule = scheduleArray.get(editPosition);
            if (unPinedSchedule != null && unPinedSchedule.isPinned())
                unPinedSchedule.setPinned(false);
            // Removing from scheduleArrayList also removes the row from the adapter, which holds
            // the same list.
            scheduleArrayList.remove(editPosition);
            scheduleArray.clear();
            for (OutdoorSatelliteSchedule schedule : scheduleArrayList) {
                // Keys are rebuilt from each remaining schedule's index minus one, with 1 as the
                // parse fallback. For example, index "3" goes to key 2, and an unparseable index
                // goes to key 0.
                scheduleArray.put((StringUtils.parseInt(schedule.getIndex(), 1) - 1), schedule);
            }
            scheduleAdapter.notifyDataSetChanged();
            Toast.makeText(this, R.string.deleted_successfully, Toast.LENGTH_SHORT).show();
            if (scheduleArray.size() > 0) {
                if (mSatellite != null) {
                    mSatellite.setOutdoorSatelliteSchedules(this.scheduleArray);
                }
                if (mSatelliteAll != null) {
                    mSatelliteAll.setOutdoorSatelliteSchedules(this.scheduleArray);
                }
                rvScheduleList.setVisibility(View.VISIBLE);
                llNoSchedule.setVisibility(View.GONE);
            } else {
                rvScheduleList.setVisibility(View.GONE);
                llNoSchedule.setVisibility(View.VISIBLE);
            }
        }
        navController.showProgressDialog(this, "");
        deviceAPIController.sendGetCurrentLightingLEDSchedule(mac);
    }

    /**
     * On success, stores the checkbox state as 1 or 0 in both satellites; on failure, flips the
     * checkbox back.
     */
    public void updateEnableScheduleCheckbox(boolean success) {
        if (success) {
            if (mSatellite != null)
                mSatellite.setLightingLEDConfigureOnBySchedule(cbEnableSchedule.isChecked() ? 1 : 0);
            if (mSatelliteAll != null)
                mSatelliteAll.setLightingLEDConfigureOnBySchedule(cbEnableSchedule.isChecked() ? 1 : 0);
        } else {
            // store the reverted state first so the checkbox listener sends no request
            if (mSatellite != null)
                mSatellite.setLightingLEDConfigureOnBySchedule(cbEnableSchedule.isChecked() ? 0 : 1);
            if (mSatelliteAll != null)
                mSatelliteAll.setLightingLEDConfigureOnBySchedule(cbEnableSchedule.isChecked() ? 0 : 1);
            // The stored flag was just set to the inverse of the box, so flipping the box makes
            // the two equal and the listener sends nothing. For example, the user checks the box,
            // the request fails, the flag becomes 0, the box becomes unchecked, and no new request
            // goes out.
            cbEnableSchedule.setChecked(!cbEnableSchedule.isChecked());
        }
    }
}
