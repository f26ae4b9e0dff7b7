package com.torvilor.netgearup.core.view.armormodule;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.DeleteRecommedationModel;
import com.torvilor.netgearup.core.model.SecurityScoreModel;
import com.torvilor.netgearup.core.model.responses.GetSecurityScore;
import com.torvilor.netgearup.core.model.responses.ScoreHistoryItem;
import com.torvilor.netgearup.core.model.vo.armorthreatcount.ThreatWithCount;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.SpeedTestUtil;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.armormodule.ArmorHelper;
import com.torvilor.netgearup.core.utils.armormodule.DataOfSecurityScore;
import com.torvilor.netgearup.core.utils.armormodule.DateParse;
import com.torvilor.netgearup.core.utils.armormodule.updatescore.UpdateScoreFactory;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.armormodule.scoretable.scorehelper.SecurityScoreInit;
import com.torvilor.nhora.armor.ArmorExpirationBannerState;
import com.torvilor.nhora.armor.ArmorExpirationBannerUseCase;
import com.torvilor.nhora.cam.CamWrapper;
import com.warkiz.tickseekbar.TickSeekBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;

public class ScoreActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout scoreViewEduRv;
    private TickSeekBar tck59, tck70, tck80, tck90, tck100;
    private TextView riskCount, riskTitle, riskDesc, graphDateRange;
    /**
     * Nullable and protected, so every use checks for null before touching it; it is hidden once
     * the chart is drawn or the history fetch yields nothing.
     */
    @Nullable
    protected ProgressBar graphProgress;
    private TextView bannerText;
    private RelativeLayout bannerRl;

    private TextView scoreViewLog;
    private CoordinatorLayout armorScoreParent;
    private RelativeLayout riskParent;
    /**
     * Nullable like graphProgress; each access is null-guarded before drawing or setting the
     * no-data text.
     */
    @Nullable
    protected LineChart chart;
    private RelativeLayout howCanImproveRl;
    private View dividerBelowTiles, dividerAboveTiles;
    private DatabaseManager databaseManager;
    /**
     * Holds score history keyed by local date as yyyy-MM-dd, in ascending date order because
     * LinkedHashMap keeps insertion order and the input is sorted first; after
     * prepareForScoreChart it holds at most seven entries, each a day whose score differs from the
     * next kept day.
     */
    @NonNull
    private Map<String, ScoreHistoryItem> scoreHistoryItemMap = new LinkedHashMap<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);

        databaseManager = DatabaseManager.getInstance(ScoreActivity.this);
        graphProgress = findViewById(R.id.graph_progress);
        armorScoreParent = findViewById(R.id.armor_score_parent);
        howCanImproveRl = findViewById(R.id.how_can_improve_rl);
        ImageView scoreViewEduImage = findViewById(R.id.score_view_edu);
        scoreViewEduRv = findViewById(R.id.score_view_edu_rv);
        riskParent = findViewById(R.id.risk_parent);
        //for tickseekbar arrows
        Drawable thumbDrawable = AppCompatResources.getDrawable(this,R.drawable.sp_ic_arrow_down);
        if(thumbDrawable != null) {
            Drawable d= DrawableCompat.wrap(thumbDrawable);
            DrawableCompat.setTint(d, Color.WHITE);
            tck59 = findViewById(R.id.tck_59);
            // The first bar covers scores 0 to 59 directly, while each later bar spans only 0 to 9
            // and is given the score minus its band start in setCSSforScoreAndDesc.
            tck59.setMax(59);
            tck59.setMin(0);
            tck59.setThumbDrawable(d);

            tck70 = findViewById(R.id.tck_70);
            tck70.setMin(0);
            tck70.setMax(9);
            tck70.setThumbDrawable(d);

            tck80 = findViewById(R.id.tck_80);
            tck80.setMin(0);
            tck80.setMax(9);
            tck80.setThumbDrawable(d);

            tck90 =findViewById( R.id.tck_90);
            tck90.setMin(0);
            tck90.setMax(9);
            tck90.setThumbDrawable(d);

            tck100 = findViewById( R.id.tck_100);
            tck100.setMin(0);
            tck100.setMax(9);
            tck100.setThumbDrawable(d);
        }

        TextView nighthawkBack = findViewById(R.id.nighthawk_back);
        riskCount = findViewById(R.id.risk_count);
        riskTitle = findViewById(R.id.tv_risk_name);
        riskDesc = findViewById(R.id.risk_desc);
        graphDateRange = findViewById(R.id.graph_date_range);

        ImageView bannerArrow = findViewById(R.id.banner_arrow);
        bannerArrow.setOnClickListener(this);
        bannerText = findViewById(R.id.banner_text);
        bannerRl = findViewById(R.id.banner_rl);
        findViewById(R.id.banner_clickable).setOnClickListener(this);

        dividerBelowTiles = findViewById(R.id.divider_below_tiles);
        dividerAboveTiles = findViewById(R.id.divider_above_tiles);

        chart = findViewById(R.id.chart);
        chart.setNoDataText("");

        scoreViewLog = findViewById(R.id.tv_score_view_log);
        scoreViewLog.setOnClickListener(v -> {
            NtgrEventManager.armorLandingCTAEvent("viewscorelog",routerStatusModel.getSerialNumber());
            navController.startArmorScoreLogActivity();
        });
        findViewById(R.id.nighthawk_back).setOnClickListener(view -> {
            finish();
        });

        howCanImproveRl.setOnClickListener( v -> {
            navController.showRecommendationViewAllView();
        });

        nighthawkBack.setOnClickListener( view -> {
            finish();
        });

        // The education panel stays hidden for good once the user has dismissed it, because the
        // dismissal is persisted in localStorageModel.
        if (localStorageModel.getScoreViewEducationStatus()) {
            scoreViewEduRv.setVisibility(View.GONE);
        }


        scoreViewEduImage.setOnClickListener((v) -> {
            localStorageModel.saveScoreViewEducationStatus(true);
            scoreViewEduRv.setVisibility(View.GONE);
        });

    }

    /**
     * Applies the alternate theme colours and backgrounds only when ProductTypeUtils.isOrbi() is
     * false; otherwise the layout's own styling is left as is. Runs on every resume, after the
     * score has been set.
     */
    private void setupUi() {
        if(!ProductTypeUtils.isOrbi()){
            armorScoreParent.setBackgroundColor(getResources().getColor(R.color.nighthawk_bg_color));
            scoreViewLog.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.purple_button_bg, getTheme()));
            scoreViewLog.setTextColor(getResources().getColor(R.color.white));
            dividerAboveTiles.setBackgroundColor(getResources().getColor(R.color.white));
            dividerBelowTiles.setBackgroundColor(getResources().getColor(R.color.white));
            riskParent.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.armor_night_hawk_theme, getTheme()));
            scoreViewEduRv.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.armor_night_hawk_theme, getTheme()));
            findViewById(R.id.ll_graph).setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.armor_graph_nh_theme, getTheme()));

        }

    }

    /**
     * Any score above 100, or NaN (for which the comparison is false), returns before the text or
     * bars are touched. Otherwise the rounded score picks a style object for colour, title and
     * description, all five bars are hidden, and exactly one is shown for the band the score falls
     * in. Example: a rounded score of 73 fails the 60 and 70 checks, passes the 80 check, and sets
     * tck80 to progress 3. A rounded score of 100 leaves all bars hidden and only logs.
     */
    private void setCSSforScoreAndDesc(float score) {

        if (!(score <= 100)) {
            return;
        }
        int roundedScore = ArmorUtils.getRoundedScore(score);
        DataOfSecurityScore.ScoreCSS scoreCSS = new DataOfSecurityScore().getObjectAccordingScore(roundedScore);
        riskCount.setText(String.valueOf(roundedScore));
        riskCount.setTextColor(getResources().getColor(scoreCSS.getColor()));
        riskTitle.setText(getResources().getString(scoreCSS.getScoreTitle()));
        riskDesc.setText(getResources().getString(scoreCSS.getDesc()));

        // All bars are reset first so that a bar shown on an earlier resume with a different score
        // does not stay visible alongside the new one.
        tck59.setVisibility(View.INVISIBLE);
        tck70.setVisibility(View.INVISIBLE);
        tck80.setVisibility(View.INVISIBLE);
        tck90.setVisibility(View.INVISIBLE);
        tck100.setVisibility(View.INVISIBLE);

        if (roundedScore >= 0 && roundedScore < 60) {
            tck59.setProgress(roundedScore);
            tck59.setVisibility(View.VISIBLE);
        } else if (roundedScore < 70) {
            tck70.setProgress(roundedScore - 60f);
            tck70.setVisibility(View.VISIBLE);
        } else if (roundedScore < 80) {
            tck80.setProgress(roundedScore - 70f);
            tck80.setVisibility(View.VISIBLE);
        } else if (roundedScore < 90) {
            tck90.setProgress(roundedScore - 80f);
            tck90.setVisibility(View.VISIBLE);
        } else if (roundedScore < 100) {
            tck100.setProgress(roundedScore - 90f);
            tck100.setVisibility(View.VISIBLE);
        } else {
            NtgrLogger.ntgrLog("ScoreActivity", "No action required");
        }
    }

    /**
     * Walks scoreHistoryItemMap in its date order, turning each item into a chart entry whose x is
     * its position and whose y is the parsed total score (0 when it cannot be parsed). Each entry
     * carries an arrow direction compared with the previous score, and the first and last dates
     * feed the date-range label. Must run after prepareForScoreChart has filled the map.
     */
    private void initchart() {
        if (graphProgress != null) {
            graphProgress.setVisibility(View.GONE);
        }

        List<BaseEntry> values = new ArrayList<>();
        // One label slot per map entry; a slot stays null when its date key cannot be parsed.
        String[] labels = new String[scoreHistoryItemMap.size()];

        float scoreTotal;
        // Starts at the smallest positive normal float, so a history made only of zero scores
        // keeps this value as the maximum passed to getYAxisMaxValue.
        float maxScore = Float.MIN_NORMAL;
        int i = 0;
        // Float.MIN_VALUE is the smallest positive float, used as a marker for "no previous score"
        // so the first entry is always neutral.
        float previousScore = Float.MIN_VALUE;
        DateParse startGraphDateRaw = null, endGraphDateRaw = null;
        for (Map.Entry<String, ScoreHistoryItem> entry : scoreHistoryItemMap.entrySet()) {
            String dateOfScore = entry.getKey();
            scoreTotal = StringUtils.parseFloat(entry.getValue().getTotalScore(), 0f);

            if (scoreTotal >= maxScore) {
                maxScore = scoreTotal;
            }

            DateParse dateFormat = DateUtils.getDateTimeFromString(dateOfScore);
            if (dateFormat != null) {
                // Label is month/day, so a key of 2023-04-09 would give whatever getMonth and
                // getDate return joined by a slash.
                labels[i] = dateFormat.getMonth() + "/" + dateFormat.getDate();
            }

            Entry value = new Entry(i, scoreTotal);

            // Example: scores 70, 70, 65, 80 give arrows neutral (first), neutral (equal), down,
            // up.
            if (previousScore == Float.MIN_VALUE) {
                value.setData(new ThreatWithCount("", scoreTotal, dateOfScore, ThreatWithCount.Arrow.NEUTRAL.ordinal()));
            } else if (previousScore == scoreTotal) {
                value.setData(new ThreatWithCount("", scoreTotal, dateOfScore, ThreatWithCount.Arrow.NEUTRAL.ordinal()));
            } else if (scoreTotal < previousScore) {
                value.setData(new ThreatWithCount("", scoreTotal, dateOfScore, ThreatWithCount.Arrow.DOWN.ordinal()));
            } else {
                value.setData(new ThreatWithCount("", scoreTotal, dateOfScore, ThreatWithCount.Arrow.UP.ordinal()));
            }

            values.add(value);

            // With a single entry index 0 is also the last index, so start and end dates are the
            // same.
            if (i == 0) {
                startGraphDateRaw = DateUtils.getDateTimeFromString(dateOfScore);
            }
            if (i == scoreHistoryItemMap.size() - 1) {
                endGraphDateRaw = DateUtils.getDateTimeFromString(dateOfScore);
            }

            previousScore = scoreTotal;
            i++;
        }

        float YAxisMaxValue = SpeedTestUtil.getYAxisMaxValue(maxScore);
        if (chart != null) {
            chart.getAxisLeft().setAxisMaximum(YAxisMaxValue);
            chart.getLegend().setEnabled(false);
            chart.getAxisLeft().setAxisMaximum(YAxisMaxValue);
            // Both product branches draw the same values and labels; only the second colour
            // argument differs.
            if (ProductTypeUtils.isOrbi()) {
                CDManagmentHelper.drawLineChart(this, chart, values, labels, R.color.white, R.color.white, R.color.white);
            } else {
                CDManagmentHelper.drawLineChart(this, chart, values, labels, R.color.white, R.color.insight, R.color.white);
            }
        }

        // The range text is built from the first and last parsed dates, either of which may be
        // null if its key did not parse.
        String graphRangeValue = SpeedTestUtil.graphRangeValue(startGraphDateRaw, endGraphDateRaw);

        graphDateRange.setText(graphRangeValue);

    }

    /**
     * Null or empty input returns at once, leaving the previous map, chart and progress bar
     * untouched. Otherwise it rebuilds the map from items dated now or earlier in the device time
     * zone, drops consecutive same-score days, keeps the seven latest days, publishes the result
     * to routerStatusModel, and redraws. It expects the list sorted by ascending date, as onResume
     * does before calling it.
     */
    protected void prepareForScoreChart(@Nullable List<ScoreHistoryItem> scoreHistoryArrayList) {

        if (scoreHistoryArrayList == null || scoreHistoryArrayList.isEmpty()) {
            return;
        }

        scoreHistoryItemMap.clear();

        for (int i = 0; i < scoreHistoryArrayList.size(); i++) {

            // get date store time
            long scoreTimeInMilli = scoreHistoryArrayList.get(i).getDate();
            DateTime scoreTime = DateUtils.getDateTimeFromMillisec(scoreTimeInMilli).toDateTime(DateTimeZone.forTimeZone(TimeZone.getDefault()));
            // Items stamped in the future are skipped, so they never reach the map or the chart.
            if (scoreTime.isBeforeNow() || scoreTime.isEqualNow()) {
                String dateOfScore = scoreTime.toString("yyyy-MM-dd");
                // Two items on the same local day share a key: the later one replaces the value,
                // but the key keeps the position of the first insertion.
                scoreHistoryItemMap.put(dateOfScore, scoreHistoryArrayList.get(i));
                NtgrLogger.ntgrLog("ScoreActivity", "prepareForScoreChart -> Score history added in scoreHistoryItemMap for date : " + scoreTime.toString("yyyy-MM-dd") + " is : " + new Gson().toJson(scoreHistoryArrayList.get(i)));
            }
        }
        NtgrLogger.ntgrLog("ScoreActivity", "prepareForScoreChart -> scoreHistoryItemMap before removeSeqSameScoreData : " + new Gson().toJson(scoreHistoryItemMap.values()));

        // Same-score pruning runs before the seven-day cut, so the seven kept days are the latest
        // days where the score changed.
        removeSeqSameScoreData();
        NtgrLogger.ntgrLog("ScoreActivity", "prepareForScoreChart -> scoreHistoryItemMap after removeSeqSameScoreData: " + new Gson().toJson(scoreHistoryItemMap.values()));

        List<String> keyList = new ArrayList<>(scoreHistoryItemMap.keySet());
        if (keyList.size() > 7) {
            // Example: ten keys give subList(3, 10), the last seven by date; the max with zero is
            // only a guard since this branch needs more than seven keys.
            List<String> last7Days = keyList.subList(Math.max(keyList.size() - 7, 0), keyList.size());
            Map<String, ScoreHistoryItem> newScoreMap = new LinkedHashMap<>();
            for (String key : last7Days) {
                newScoreMap.put(key, scoreHistoryItemMap.get(key));
            }
            scoreHistoryItemMap.clear();
            scoreHistoryItemMap.putAll(newScoreMap);
            NtgrLogger.ntgrLog("ScoreActivity", "prepareForScoreChart -> scoreHistoryItemMap after removed more than MAX_COUNT_LIMIT: " + new Gson().toJson(scoreHistoryItemMap.values()));

        }
        List<ScoreHistoryItem> scoreList = new ArrayList<>(scoreHistoryItemMap.values());
        // The pruned, trimmed list is shared through routerStatusModel, so other screens that read
        // it see the same at most seven items.
        routerStatusModel.setScoreHistoryItem(scoreList);
        initchart();
    }

    /**
     * Compares each day with the next one in date order and removes the earlier day when both
     * total scores are equal strings, so each run of equal scores keeps only its last day.
     * Example: A=80, B=80, C=80, D=85 removes A and B and keeps C and D. Keys come from a snapshot
     * list, so removing from the map does not disturb the loop, and a null item or null score on
     * either side is never removed.
     */
    private void removeSeqSameScoreData() {
        List<String> keyList = new ArrayList<>(scoreHistoryItemMap.keySet());
        if (keyList.isEmpty()) {
            return;
        }
        for (int i = 0; i < keyList.size() - 1; i++) {
            ScoreHistoryItem current = scoreHistoryItemMap.get(keyList.get(i));
            ScoreHistoryItem next = scoreHistoryItemMap.get(keyList.get(i + 1));

            if (current == null || next == null) {
                continue;
            }

            String currentScore = current.getTotalScore();
            String nextScore = next.getTotalScore();
            // Scores are compared as strings, so "80" and "80.0" count as different scores.
            if (currentScore != null && currentScore.equals(nextScore)) {
                NtgrLogger.ntgrLog("ScoreActivity", "removeSeqSameScoreData -> removed history due to same score on next date : " + keyList.get(i) + " Score : " + currentScore + " Score history : " + new Gson().toJson(current));
                scoreHistoryItemMap.remove(keyList.get(i));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and only unregistered in onDestroy.
        navController.registerArmorScoreActivity(this);
        List<SecurityScoreInit.ScoreType> scoreTypeList = new ArrayList<>();
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_BLOCKED_THREATS);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_LOCAL_PROTECTION);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_VULNERABLE_DEVICES);

        // The factory is told to calculate from the dashboard and given the three score types
        // before getUpdateFact computes the score shown on screen.
        UpdateScoreFactory.getInstance(this).hitScoreCalcFromDashBoard();
        UpdateScoreFactory.getInstance(this).addScoreTypeInList(scoreTypeList);
        float score = UpdateScoreFactory.getInstance(this).getUpdateFact(routerStatusModel);
        setCSSforScoreAndDesc(score);

        // History is only requested when both an access token and the stored device ID for this
        // serial number are non-empty; otherwise the chart is not drawn on this resume.
        if (!TextUtils.isEmpty(CamWrapper.get().getAccessToken()) && !TextUtils.isEmpty(localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken()))) {
            armorHelper.hitNativeArmorScoreGetApi(new ArmorHelper.GetScoreForNativeArmorCallback() {
                @Override
                public void success(@NonNull GetSecurityScore getSecurityScoreResponse) {
                    // An empty or missing history shows the no-data text instead of a chart and
                    // hides the progress spinner.
                    if (getSecurityScoreResponse.getScoreHistory() == null || getSecurityScoreResponse.getScoreHistory().isEmpty()) {
                        if (graphProgress != null) {
                            graphProgress.setVisibility(View.GONE);
                        }
                        if (chart != null) {
                            chart.setNoDataText("No data available.");
                            chart.invalidate();
                        }
                        return;
                    }
                    NtgrLogger.ntgrLog("ScoreActivity", "onResume -> Score history before sort date wise : " + new Gson().toJson(getSecurityScoreResponse.getScoreHistory()));
                    LinkedList<ScoreHistoryItem> scoreHistoryItems = getSecurityScoreResponse.getScoreHistory();
                    // Sorts the response's list in place by timestamp, ascending, because
                    // prepareForScoreChart depends on date order for pruning and for keeping the
                    // latest seven days.
                    Collections.sort(scoreHistoryItems, (item1, item2) -> {
                        return Long.compare(item1.getDate(), item2.getDate());
                    });
                    NtgrLogger.ntgrLog("ScoreActivity", "onResume -> Score history after sort date wise : " + new Gson().toJson(getSecurityScoreResponse.getScoreHistory()));

                    ScoreActivity.this.prepareForScoreChart(scoreHistoryItems);
                }

                @Override
                public void failure(@Nullable String error, int errorCode) {
                    if (graphProgress != null) {
                        graphProgress.setVisibility(View.GONE);
                    }
                    if (chart != null) {
                        chart.setNoDataText("No data available.");
                        chart.invalidate();
                    }
                }
            });
        }

        setupUi();
        // Each recommendation from this query is checked against its stored dismissal record; what
        // remains in the list decides whether the improve row is shown.
        List<SecurityScoreModel> list = databaseManager.getDataWhereInclueZeroAndProrityNEZero();
        Iterator<SecurityScoreModel> iterator = list.iterator();

        while (iterator.hasNext()) {
            SecurityScoreModel securityScoreModel = iterator.next();
            DeleteRecommedationModel deleteRecommedationModel = databaseManager.getRecommendationDataFromQuery(securityScoreModel.getType(), routerStatusModel.serialNumber);
            // A dismissal newer than 90 days hides the recommendation by removing it from the
            // list. An older one has its record deleted, so the recommendation stays listed and
            // shows again. Example: dismissed 30 days ago is hidden; dismissed 120 days ago is
            // shown again and its record removed.
            if (deleteRecommedationModel != null && deleteRecommedationModel.isValidData()) {
                DateTime dt = DateTime.parse(deleteRecommedationModel.getDatetime());
                Days d = Days.daysBetween(dt.toLocalDateTime(), DateTime.now().toLocalDateTime());
                int dayDiff = d.getDays();
                if (dayDiff <= 90) {
                    // The iterator's remove is used so the list can shrink safely during
                    // iteration.
                    iterator.remove();
                } else {
                    databaseManager.deleteDeleteRecommendationData(deleteRecommedationModel);
                }
            }
        }

        // The improve row shows only when the score is below 99 and at least one recommendation
        // survived the dismissal filter; a score of 99 or more hides it even with recommendations
        // left.
        if (score < 99 && !list.isEmpty()) {
            howCanImproveRl.setVisibility(View.VISIBLE);
        } else {
            howCanImproveRl.setVisibility(View.GONE);
        }

        // Runs last in onResume, after the score and recommendations are set, using the expiry
        // time held in routerStatusModel.
        viewChangeForExpWithIn30Days(routerStatusModel.getBdExpireTimeMillis());
    }

    @Override
    public void onClick(@NonNull View v) {
        if (v.getId() == R.id.banner_clickable) {
            bestBuyHelper.onExpiryBannerClick(this, billingSdkHandler, true);
        } else {
            NtgrLogger.ntgrLog("ScoreActivity", "onClick: default case called, no action available.");
        }
    }

    /**
     * Public so code outside this class can call it; it opens the purchase cart for this activity.
     */
    public void productNotRegisteredCallBack() {
        NtgrLogger.ntgrLog("ScoreActivity", "productNotRegisteredCallBack()");
        billingSdkHandler.openBdCart(this);
    }

    public void finishBillingCallBack(@NonNull String errorCode, @NonNull String errorMessage) {
        NtgrLogger.ntgrLog("ScoreActivity", "finishBillingCallBack()..." + errorCode);
        // Codes 1018, 1019 and 1024 go straight to the overview; 1017 first refreshes purchased
        // contract data and then goes to the overview. Any other code leaves the user on this
        // screen.
        switch (errorCode) {
            case "1018":
            case "1019":
            case "1024":
                navController.showOverview(routerStatusModel.deviceClass);
                break;
            case "1017":
                billingSdkHandler.refreshGetPurchasedContractsData();
                navController.showOverview(routerStatusModel.deviceClass);
                break;
            default:
                // case the user coming by press back button on the billing screen in this scenario user will be stopped on the same page and allow him to continue
                NtgrLogger.ntgrLog("ScoreActivity", "finishBillingCallBack() default case, User coming by press back button... stop user on the same last screen");
                break;
        }
    }

    /**
     * Hands the error code and message to navController to show the initialization error for this
     * activity.
     */
    public void errorBillingInitializationCallBack(@NonNull String errorCode, @NonNull String errorMessage) {
        NtgrLogger.ntgrLog("ScoreActivity", "errorBillingInitializationCallBack()..." + errorCode);
        navController.showBillingInitializationError(this, errorCode, errorMessage);
    }

    /**
     * Passes the expiry time and router to the billing handler, whose callback state is then
     * applied to the banner layout and text; the last argument is left null.
     */
    private void viewChangeForExpWithIn30Days(long bdExpTime) {
        NtgrLogger.ntgrLog("ScoreActivity", "viewChangeForExpWithIn30Days..." + bdExpTime);
        billingSdkHandler.checkArmorExpiryDate(getLocalClassName(), bdExpTime, routerStatusModel, state -> {
            ArmorExpirationBannerUseCase.setBannerFromState(state, this, bannerRl, bannerText, null);
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        NtgrLogger.ntgrLog("ScoreActivity", "onStop method called");

    }

    /**
     * Pairs with the registration done in onResume, so the activity stays registered with
     * navController while stopped and is released only here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterArmorScoreActivity();
    }
}
