/*
 * Lets the user create or edit one lighting schedule for an outdoor satellite, chosen by the MAC
 * address passed in the launching intent. onCreate finds that satellite in routerStatusModel's
 * current and all-satellite lists. When editing, it fills the form from the stored schedule, then
 * wires up the day buttons, brightness slider, time pickers and save button. The chosen days,
 * times and brightness live in this activity's fields: handleSaveBtnClick sends them to the device
 * through deviceAPIController, and the public updateSatelliteSchedule writes the same values into
 * the satellite's schedule map, pushes that map back into the shared router model and closes the
 * screen.
 */
package com.torvilor.netgearup.orbi.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.OutdoorSatelliteSchedule;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.components.CustomIntervalTimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps the form state in fields so that the click handlers, time picker listeners,
 * handleSaveBtnClick and updateSatelliteSchedule all read and write the same values; day flags are
 * 0 or 1 and times are 24-hour "HH:mm" strings.
 */
public class CreateScheduleActivity extends BaseActivity{

    /**
     * Replaced in onCreate by the "mac" intent extra, which may be null, in which case
     * getSatellite matches no satellite.
     */
    private String mac = "";
    /**
     * mSatellite is the match from the current-satellite list and mSatelliteAll the match from the
     * all-satellite list; onCreate falls back to mSatelliteAll and then to a new Satellite, so
     * mSatellite is non-null once onCreate has run.
     */
    @Nullable
    public Satellite mSatellite, mSatelliteAll;
    /**
     * One-based schedule number, while the satellite's schedule map is keyed by index - 1;
     * onCreate overwrites it from the intent, or sets it to map size + 1 for a new schedule.
     */
    private int index = 2;
    /**
     * The midnight defaults are what a new schedule starts with; onCreate reads hours and minutes
     * from character positions 0-2 and 3-5 of these strings.
     */
    private String startTime = "00:00", endTime = "00:00";
    private Button btnSave;
    private EditText etScheduleName;
    private AppCompatSeekBar satelliteLightsBrightness;
    private TextView tvStartTime, tvEndTime;

    /**
     * Tap counters that make the start and end rows toggle: 0 means the picker is hidden, 1 means
     * the last tap opened it.
     */
    private int startTimeTap = 0;
    private int endTimeTap = 0;
    private RelativeLayout rlStartTimePicker, rlEndTimePicker;
    private CustomIntervalTimePicker startTimePicker, endTimePicker;

    /**
     * Each day flag is 1 when that day is selected and 0 otherwise; they start at 0 and change
     * only through the loaded schedule or the day buttons.
     */
    private int periodWeekDaySunday;
    private int periodWeekDayMonday;
    private int periodWeekDayTuesday;
    private int periodWeekDayWednesday;
    private int periodWeekDayThursday;
    private int periodWeekDayFriday;
    private int periodWeekDaySaturday;
    /**
     * Set only in handleSaveBtnClick, and updateSatelliteSchedule stores whatever value was
     * computed there.
     */
    private int periodWeekDayAll;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout picks it up.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_create_schedule);

        mac = getIntent().getStringExtra("mac");
        // schedule_arr_pos serves only as a flag: -1 means create a new schedule, and any other
        // value means edit the schedule at the intent's index.
        int scheduleArrPos = getIntent().getIntExtra("schedule_arr_pos", -1);
        index = getIntent().getIntExtra("index", -1);

        getSatellite(mac);

        // Prefer the current-list match, then the all-list match, then an empty Satellite, so
        // later code can call mSatellite without a null check.
        if (mSatellite == null && mSatelliteAll != null) {
            mSatellite = mSatelliteAll;
        }
        if (mSatellite == null) {
            mSatellite = new Satellite();
        }

        ImageView ivBack = findViewById(R.id.iv_back);
        Button btnMon = findViewById(R.id.btn_mon);
        Button btnTues = findViewById(R.id.btn_tues);
        Button btnWed = findViewById(R.id.btn_wed);
        Button btnThurs = findViewById(R.id.btn_thurs);
        Button btnFri = findViewById(R.id.btn_fri);
        Button btnSat = findViewById(R.id.btn_sat);
        Button btnSun = findViewById(R.id.btn_sun);
        btnSave = findViewById(R.id.btn_save);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        TextView tvHeading = findViewById(R.id.create_schedule_heading);

        satelliteLightsBrightness = findViewById(R.id.satellite_lights_brightness);
        // Progress runs from 0 to 75 and is saved as progress + 25, so stored brightness ranges
        // from 25 to 100; for example, progress 50 is saved as "75".
        satelliteLightsBrightness.setMax(75);
        etScheduleName = findViewById(R.id.tv_schedule_name);
        rlStartTimePicker = findViewById(R.id.rl_start_time_picker);
        rlEndTimePicker = findViewById(R.id.rl_end_time_picker);

        RelativeLayout rlStart = findViewById(R.id.rl_start);
        RelativeLayout rlEnd = findViewById(R.id.rl_end);

        startTimePicker = findViewById(R.id.start_time_picker);
        endTimePicker = findViewById(R.id.end_time_picker);

        // Each button shows the first two characters of the localized day name; for example, a
        // name of "Sunday" gives "Su".
        btnSun.setText(setDaysTextUptoStart2Dig(getString(R.string.sunday_text)));
        btnMon.setText(setDaysTextUptoStart2Dig(getString(R.string.monday_text)));
        btnTues.setText(setDaysTextUptoStart2Dig(getString(R.string.tuesday_text)));
        btnWed.setText(setDaysTextUptoStart2Dig(getString(R.string.wednesday_text)));
        btnThurs.setText(setDaysTextUptoStart2Dig(getString(R.string.thursday_text)));
        btnFri.setText(setDaysTextUptoStart2Dig(getString(R.string.friday_text)));
        btnSat.setText(setDaysTextUptoStart2Dig(getString(R.string.saturday_text)));

        Map<Integer, OutdoorSatelliteSchedule> outdoorSatelliteSchedules = mSatellite.getOutdoorSatelliteSchedules();
        // A new schedule enters this block even without a map, but editing requires an existing
        // map.
        if(outdoorSatelliteSchedules != null || scheduleArrPos == -1) {
            if(scheduleArrPos == -1) {
                // The new schedule number follows the existing ones: with two stored schedules,
                // index becomes 3, and "{?}" in the default name and heading is replaced by "3".
                index = (outdoorSatelliteSchedules != null ? outdoorSatelliteSchedules.size() : 0)+1;
                tvStartTime.setText(convert24Timeto12TimeFormat(startTime));
                tvEndTime.setText(convert24Timeto12TimeFormat(endTime));
                tvHeading.setText(getString(R.string.text_schedule).replace("{?}", ""+index));
                etScheduleName.setText(getString(R.string.text_schedule).replace("{?}", ""+index));
                etScheduleName.setHint(getString(R.string.text_schedule).replace("{?}", ""+index));
            } else {
                try {
                    // The map key is zero-based, so the schedule at index 1 is read from key 0;
                    // any exception during this lookup and prefill is caught and logged, and the
                    // remaining fields keep their defaults.
                    OutdoorSatelliteSchedule outdoorSatelliteSchedule = outdoorSatelliteSchedules.get(index - 1);
                    if(outdoorSatelliteSchedule != null) {
                    // Reverses the +25 offset used when saving, so a stored "75" sets progress 50;
                    // an unparsable value falls back to 0 before the offset is subtracted.
                    satelliteLightsBrightness.setProgress(StringUtils.parseInt(outdoorSatelliteSchedule.getLightingLEDsBrightness(), 0) - 25);
                    startTime = outdoorSatelliteSchedule.getPeriodStartTime();
                    tvStartTime.setText(convert24Timeto12TimeFormat(startTime));
                    endTime = outdoorSatelliteSchedule.getPeriodEndTime();
                    tvEndTime.setText(convert24Timeto12TimeFormat(endTime));

                    etScheduleName.setText(outdoorSatelliteSchedule.getScheduleLabel());
                    etScheduleName.setHint(getString(R.string.text_schedule).replace("{?}", ""+index));
                    tvHeading.setText(outdoorSatelliteSchedule.getScheduleLabel());

                    // Passing "off" to setButtonBackground paints the day as selected and tags it
                    // "on", because the argument names the state being left; a stored 1 therefore
                    // selects the day and sets its flag.
                    if (outdoorSatelliteSchedule.getPeriodWeekDaySunday() == 1) {
                        setButtonBackground(btnSun, "off");
                        periodWeekDaySunday = 1;
                    } else {
                        setButtonBackground(btnSun, "on");
                        periodWeekDaySunday = 0;
                    }

                    if (outdoorSatelliteSchedule.getPeriodWeekDayMonday() == 1) {
                        setButtonBackground(btnMon, "off");
                        periodWeekDayMonday = 1;
                    } else {
                        setButtonBackground(btnMon, "on");
                        periodWeekDayMonday = 0;
                    }

                    if (outdoorSatelliteSchedule.getPeriodWeekDayTuesday() == 1) {
                        setButtonBackground(btnTues, "off");
                        periodWeekDayTuesday = 1;
                    } else {
                        setButtonBackground(btnTues, "on");
                        periodWeekDayTuesday = 0;
                    }

                    if (outdoorSatelliteSchedule.getPeriodWeekDayWednesday() == 1) {
                        setButtonBackground(btnWed, "off");
                        periodWeekDayWednesday = 1;
                    } else {
                        setButtonBackground(btnWed, "on");
                        periodWeekDayWednesday = 0;
                    }

                    if (outdoorSatelliteSchedule.getPeriodWeekDayThursday() == 1) {
                        setButtonBackground(btnThurs, "off");
                        periodWeekDayThursday = 1;
                    } else {
                        setButtonBackground(btnThurs, "on");
                        periodWeekDayThursday = 0;
                    }

                    if (outdoorSatelliteSchedule.getPeriodWeekDayFriday() == 1) {
                        setButtonBackground(btnFri, "off");
                        periodWeekDayFriday = 1;
                    } else {
                        setButtonBackground(btnFri, "on");
                        periodWeekDayFriday = 0;
                    }

                    if (outdoorSatelliteSchedule.getPeriodWeekDaySaturday() == 1) {
                        setButtonBackground(btnSat, "off");
                        periodWeekDaySaturday = 1;
                    } else {
                        setButtonBackground(btnSat, "on");
                        periodWeekDaySaturday = 0;
                    }
                    }
                }catch (Exception e){
                    NtgrLogger.ntgrLog("CreateScheduleActivity", "Exception CreateScheduleActivity"+e.getMessage(), e);
                }
            }
        }

        // Runs after the prefill so that the save button reflects the loaded name and days.
        setSaveButtonBackground();

        // Hours and minutes are read by position from the "HH:mm" string, and a part that does not
        // parse falls back to 0.
        int hoursStart = StringUtils.parseInt(startTime.substring(0, 2), 0);
        int minutesStart = StringUtils.parseInt(startTime.substring(3, 5), 0);
        startTimePicker.setCurrentHour(hoursStart);
        startTimePicker.setCurrentMinute(minutesStart);

        // A stored end of "24:00" is shown on the picker as 00:00, and handleSaveBtnClick turns
        // "00:00" back into "24:00" before sending.
        if (endTime.equals("24:00")) {
            endTime = "00:00";
        }
        int hoursEnd = StringUtils.parseInt(endTime.substring(0, 2), 0);
        int minutesEnd = StringUtils.parseInt(endTime.substring(3, 5), 0);
        endTimePicker.setCurrentHour(hoursEnd);
        endTimePicker.setCurrentMinute(minutesEnd);

        // Re-checks the save button after every edit, so clearing the name disables it.
        etScheduleName.addTextChangedListener (new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setSaveButtonBackground();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivBack.setOnClickListener( v-> onBackPressed());

        satelliteLightsBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snaps the released position up to the next quarter (1-25 to 25, 26-50 to 50,
                // 51-75 to 75), giving a brightness of 50, 75 or 100; position 0 is left alone and
                // saves as 25.
                if(seekBar.getProgress() > 0 && seekBar.getProgress() <= 25)
                    seekBar.setProgress(25);
                else if(seekBar.getProgress() > 25 && seekBar.getProgress() <= 50)
                    seekBar.setProgress(50);
                else if(seekBar.getProgress() > 50 && seekBar.getProgress() <= 75)
                    seekBar.setProgress(75);
                else
                    NtgrLogger.ntgrLog("CreateScheduleActivity", "No action required");
            }
        });

        // The tag holds the day's current state, and "off" means unselected, so a tap selects the
        // day and sets its flag to 1; any other tag clears it. Every day button below follows the
        // same toggle and then re-checks the save button.
        btnMon.setOnClickListener( v-> {
            if (btnMon.getTag().toString().equalsIgnoreCase("off")) {
                setButtonBackground(btnMon, "off");
                periodWeekDayMonday = 1;
            } else {
                setButtonBackground(btnMon, "on");
                periodWeekDayMonday = 0;
            }
            setSaveButtonBackground();
        });

        btnTues.setOnClickListener( v-> {
            if (btnTues.getTag().toString().equalsIgnoreCase("off")) {
                setButtonBackground(btnTues, "off");
                periodWeekDayTuesday = 1;
            } else {
                setButtonBackground(btnTues, "on");
                periodWeekDayTuesday = 0;
            }
            setSaveButtonBackground();
        });

        btnWed.setOnClickListener( v-> {
            if (btnWed.getTag().toString().equalsIgnoreCase("off")) {
                setButtonBackground(btnWed, "off");
                periodWeekDayWednesday = 1;
            } else {
                setButtonBackground(btnWed, "on");
                periodWeekDayWednesday = 0;
            }
            setSaveButtonBackground();
        });

        btnThurs.setOnClickListener( v-> {
            if (btnThurs.getTag().toString().equalsIgnoreCase("off")) {
                setButtonBackground(btnThurs, "off");
                periodWeekDayThursday = 1;
            } else {
                setButtonBackground(btnThurs, "on");
                periodWeekDayThursday = 0;
            }
            setSaveButtonBackground();
        });

        btnFri.setOnClickListener( v-> {
            if (btnFri.getTag().toString().equalsIgnoreCase("off")) {
                setButtonBackground(btnFri, "off");
                periodWeekDayFriday = 1;
            } else {
                setButtonBackground(btnFri, "on");
                periodWeekDayFriday = 0;
            }
            setSaveButtonBackground();
        });

        btnSat.setOnClickListener( v-> {
            if (btnSat.getTag().toString().equalsIgnoreCase("off")) {
                setButtonBackground(btnSat, "off");
                periodWeekDaySaturday = 1;
            } else {
                setButtonBackground(btnSat, "on");
                periodWeekDaySaturday = 0;
            }
            setSaveButtonBackground();
        });

        btnSun.setOnClickListener( v-> {
            if (btnSun.getTag().toString().equalsIgnoreCase("off")) {
                setButtonBackground(btnSun, "off");
                periodWeekDaySunday = 1;
            } else {
                setButtonBackground(btnSun, "on");
                periodWeekDaySunday = 0;
            }
            setSaveButtonBackground();
        });

        // The first tap opens the start picker and installs its listener, and the next tap hides
        // it and resets the counter; the start and end counters are independent, so both pickers
        // can be open at once.
        rlStart.setOnClickListener( v-> {
            if (startTimeTap == 0) {
                showTimePicker(tvStartTime);
                startTimeTap++;
            } else {
                rlStartTimePicker.setVisibility(View.GONE);
                startTimeTap = 0;
            }
        });

        rlEnd.setOnClickListener( v-> {
            if (endTimeTap == 0) {
                showTimePicker(tvEndTime);
                endTimeTap++;
            } else {
                rlEndTimePicker.setVisibility(View.GONE);
                endTimeTap = 0;
            }
        });

        btnSave.setOnClickListener( v-> handleSaveBtnClick());
    }

    private void handleSaveBtnClick() {
        // The name is checked after trimming, while setSaveButtonBackground checks the untrimmed
        // length, so a name made only of spaces enables the button but is rejected here with a
        // toast.
        if(etScheduleName.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, R.string.enter_schedule_name, Toast.LENGTH_LONG).show();
            return;
        }

        navController.showProgressDialog(this,"");

        // Becomes 1 only when all seven days are selected; with six days selected, it is 0.
        periodWeekDayAll = (periodWeekDaySunday == 1 && periodWeekDayMonday == 1 && periodWeekDayTuesday == 1 && periodWeekDayWednesday == 1 && periodWeekDayThursday == 1 && periodWeekDayFriday == 1 && periodWeekDaySaturday == 1) ? 1 : 0;
        // A midnight end is sent as "24:00", so a schedule from 18:00 to 00:00 goes out as 18:00
        // to 24:00; endTime keeps this value, and updateSatelliteSchedule stores it.
        if (endTime.equals("00:00")) {
            endTime = "24:00";
        }

        // Brightness is sent as the string of progress + 25 and the name is sent trimmed, the same
        // values updateSatelliteSchedule puts into the stored schedule.
        deviceAPIController.sendSetLightingLEDOnPeriod(mac, index, startTime, endTime, periodWeekDayAll, periodWeekDaySunday, periodWeekDayMonday, periodWeekDayTuesday, periodWeekDayWednesday, periodWeekDayThursday, periodWeekDayFriday, periodWeekDaySaturday, (satelliteLightsBrightness.getProgress() + 25) +"", etScheduleName.getText().toString().trim());
    }

    /**
     * Enables saving only when the name is non-empty and at least one day is selected; it runs
     * after the prefill, after each name edit and after each day toggle.
     */
    protected void setSaveButtonBackground() {
        if((etScheduleName.getText().toString().length() > 0) && (periodWeekDayMonday == 1 || periodWeekDayTuesday == 1 || periodWeekDayWednesday == 1 || periodWeekDayThursday == 1 || periodWeekDayFriday == 1 || periodWeekDaySaturday == 1 || periodWeekDaySunday == 1)) {
            btnSave.setBackgroundResource(R.drawable.blue_button_bg);
            btnSave.setEnabled(true);
        }
        else {
            btnSave.setBackgroundResource(R.drawable.grey_button_bg);
            btnSave.setEnabled(false);
        }
    }
    /**
     * When the text is shorter than two characters, substring throws; the exception is logged and
     * the full text is returned unchanged.
     */
    private String setDaysTextUptoStart2Dig(String text) {
        try {
            return text.substring(0, 2);
        } catch (Exception e) {
            NtgrLogger.ntgrLog("CreateScheduleActivity", "setDaysTextUptoStart2Dig -> Exception" + e.getMessage(), e);
        }
        return text;
    }

    /**
     * Picks the picker by comparing the view reference with tvStartTime, so any other view opens
     * the end picker. The listener is installed again on each opening, replacing the previous one,
     * and formats with Locale.US so the stored time stays ASCII "HH:mm"; for example, 7 and 5
     * become "07:05".
     */
    private void showTimePicker(TextView tvTime) {
        if(tvTime == tvStartTime) {
            rlStartTimePicker.setVisibility(View.VISIBLE);
            startTimePicker.setOnTimeChangedListener((view, hourOfDay, minute) -> {
                startTime = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
                tvStartTime.setText(convert24Timeto12TimeFormat(startTime));
            });
        } else {
            rlEndTimePicker.setVisibility(View.VISIBLE);
            endTimePicker.setOnTimeChangedListener((view, hourOfDay, minute) -> {
                endTime = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
                tvEndTime.setText(convert24Timeto12TimeFormat(endTime));
            });
        }
    }

    /**
     * A type of "off" shows the button as selected (filled, white text) and tags it "on"; any
     * other type shows it unselected with an outline and tags it "off". The click handlers read
     * this tag as the day's current state.
     */
    private void setButtonBackground(Button button, String type) {
        if (type.equalsIgnoreCase("off")) {
            button.setBackgroundResource(R.drawable.blue_circle_fill);
            button.setTextColor(Color.WHITE);
            button.setTag("on");
        } else {
            button.setBackgroundResource(R.drawable.blue_circle_outline);
            button.setTextColor(ContextCompat.getColor(this, R.color.gray4));
            button.setTag("off");
        }
    }

    /**
     * Takes the first satellite in each list whose MAC equals mac and skips entries that have no
     * MAC; when nothing matches, the fields keep their previous values.
     */
    private void getSatellite(String mac) {
        // current satellites
        for (Satellite sat : routerStatusModel.currentSatellites) {
            if (sat.getMacAddress() == null) {
                continue;
            }
            if (sat.getMacAddress().equals(mac)) {
                mSatellite = sat;
                break;
            }
        }

        // all satellites
        for (Satellite sat : routerStatusModel.allSatellites) {
            if (sat.getMacAddress() == null) {
                continue;
            }
            if (sat.getMacAddress().equals(mac)) {
                mSatelliteAll = sat;
                break;
            }
        }
    }

    /**
     * Builds a schedule from the current form fields and stores it under key index - 1, replacing
     * any entry already there. If mSatellite already has a map, that same map object is updated in
     * place; otherwise a new HashMap is created. It uses periodWeekDayAll and the "24:00" end form
     * exactly as handleSaveBtnClick last left them.
     */
    public void updateSatelliteSchedule() {
        Map<Integer, OutdoorSatelliteSchedule> outdoorSatelliteSchedules;
        if (null != mSatellite && null != mSatellite.getOutdoorSatelliteSchedules())
            outdoorSatelliteSchedules =  mSatellite.getOutdoorSatelliteSchedules();
        else
            outdoorSatelliteSchedules = new HashMap<>();

        OutdoorSatelliteSchedule outdoorSatelliteSchedule = new OutdoorSatelliteSchedule();
        outdoorSatelliteSchedule.setIndex(index+"");
        outdoorSatelliteSchedule.setScheduleLabel(etScheduleName.getText().toString().trim());
        outdoorSatelliteSchedule.setLightingLEDsBrightness((satelliteLightsBrightness.getProgress() + 25)+"");
        outdoorSatelliteSchedule.setPeriodStartTime(startTime);
        outdoorSatelliteSchedule.setPeriodEndTime(endTime);

        outdoorSatelliteSchedule.setPeriodWeekDayAll(periodWeekDayAll);
        outdoorSatelliteSchedule.setPeriodWeekDaySunday(periodWeekDaySunday);
        outdoorSatelliteSchedule.setPeriodWeekDayMonday(periodWeekDayMonday);
        outdoorSatelliteSchedule.setPeriodWeekDayTuesday(periodWeekDayTuesday);
        outdoorSatelliteSchedule.setPeriodWeekDayWednesday(periodWeekDayWednesday);
        outdoorSatelliteSchedule.setPeriodWeekDayThursday(periodWeekDayThursday);
        outdoorSatelliteSchedule.setPeriodWeekDayFriday(periodWeekDayFriday);
        outdoorSatelliteSchedule.setPeriodWeekDaySaturday(periodWeekDaySaturday);

        // Both satellite objects are given the same map instance; after that, the router model
        // lists are updated by MAC, navController receives the map and the screen closes.
        outdoorSatelliteSchedules.put(index-1, outdoorSatelliteSchedule);
        mSatellite.setOutdoorSatelliteSchedules(outdoorSatelliteSchedules);
        if (null != mSatelliteAll) {
            mSatelliteAll.setOutdoorSatelliteSchedules(outdoorSatelliteSchedules);
        }
        updateCurrentSatelliteArray();
        updateAllSatelliteArray();
        navController.updateScheduleList(outdoorSatelliteSchedules);

        onBackPressed();
    }

    /**
     * Copies mSatellite's map onto the first entry in currentSatellites with the same MAC; null
     * entries and entries without a MAC are skipped, and nothing changes when mSatellite has no
     * map.
     */
    private void updateCurrentSatelliteArray() {
        if (null == mSatellite) {
            return;
        }
        for (int i = 0; i < routerStatusModel.currentSatellites.size(); i++) {
            Satellite sat = routerStatusModel.currentSatellites.get(i);
            if (null == sat || null == sat.getMacAddress()) {
                continue;
            }
            if (null == mSatellite.getOutdoorSatelliteSchedules()) {
                continue;
            }
            if (sat.getMacAddress().equals(mSatellite.getMacAddress())) {
                routerStatusModel.currentSatellites.get(i).setOutdoorSatelliteSchedules(mSatellite.getOutdoorSatelliteSchedules());
                break;
            }
        }
    }

    /**
     * Does the same for allSatellites: only the first entry whose MAC matches gets mSatellite's
     * map, and nothing changes when mSatellite has no map.
     */
    private void updateAllSatelliteArray() {
        if (null == mSatellite) {
            return;
        }

        for (int i = 0; i < routerStatusModel.allSatellites.size(); i++) {
            Satellite sat = routerStatusModel.allSatellites.get(i);
            if (null == sat || null == mSatellite.getOutdoorSatelliteSchedules()) {
                continue;
            }
            if (null == sat.getMacAddress()) {
                continue;
            }

            if (sat.getMacAddress().equals(mSatellite.getMacAddress())) {
                routerStatusModel.allSatellites.get(i).setOutdoorSatelliteSchedules(mSatellite.getOutdoorSatelliteSchedules());
                break;
            }
        }
    }

    /**
     * This activity is registered with navController only while it is resumed; the registration is
     * dropped on pause and added again on resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        navController.unRegisterCreateScheduleActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        navController.registerCreateScheduleActivity(this);
    }

    /**
     * Parses "HH:mm" in the default locale, formats the resulting date as a date followed by
     * 12-hour time, and returns everything from the first space, including that space; for
     * example, "13:05" gives " 01:05 PM" in an English locale. Null, empty or unparsable input
     * returns an empty string.
     */
    private String convert24Timeto12TimeFormat(String strTime){
        if(strTime != null && !strTime.isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Date date;
            try {
                date = sdf.parse(strTime);
                if (date != null) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.getDefault());
                    String dateNow = simpleDateFormat.format(date);
                    return dateNow.contains(" ") ? dateNow.substring(dateNow.indexOf(" ")) : "";
                }
            }catch (ParseException e) {
                NtgrLogger.ntgrLog("CreateScheduleActivity","convert24Timeto12TimeFormat", e);
            }
            return "";
        }else{
            return "";
        }
    }
}
