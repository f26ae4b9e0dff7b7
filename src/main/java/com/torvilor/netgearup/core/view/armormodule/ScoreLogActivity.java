/*
 * Shows the router's security score history as a list, newest first, and attaches to each entry a
 * summary of how it differs from the entry before it. onCreate loads priority-ordered score
 * criteria from the database and, when the router model has history, may refresh those priorities
 * before building the list. getScoreHistory sorts and copies the history into the adapter's list,
 * then processData compares each entry with the next older one through
 * ScoreLogViewResultantString. getScoreMapfromScoreData turns each entry's loosely typed criteria
 * list into a name-to-score map for those comparisons.
 */
package com.torvilor.netgearup.core.view.armormodule;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.SecurityScoreModel;
import com.torvilor.netgearup.core.model.responses.ScoreHistoryItem;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.armormodule.ScoreLogViewResultantString;
import com.torvilor.netgearup.core.utils.armormodule.SecurityScoreInitialize;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.armormodule.adapter.ScoreLogAdapter;
import com.torvilor.netgearup.core.view.armormodule.scoretable.scorehelper.SecurityScoreInit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreLogActivity extends BaseActivity {
    private static final String TAG = "ScoreLogActivity";
    private DatabaseManager databaseManager;
    private RelativeLayout scoreLogParent;
    /**
     * Score criteria rows from the database in priority order; every comparison in processData
     * uses them, and checkArmorPriority reloads them after a priority update.
     */
    private List<SecurityScoreModel> riskSecurityData;
    private ScoreLogAdapter scoreLogAdapter;
 
    /**
     * The adapter receives this list once, so it is cleared and refilled in place rather than
     * replaced, and the adapter keeps seeing the same list.
     */
    @NonNull
    private List<ScoreHistoryItem> scoreHistoryItems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_log);
        databaseManager = DatabaseManager.getInstance(this);
        TextView tvNoScoreLog =  findViewById(R.id.tv_no_scorelog);
        findViewById(R.id.nighthawk_back).setOnClickListener(v -> finish());
        scoreLogParent = findViewById(R.id.score_log_parent);
        riskSecurityData = databaseManager.getDataWithPriorityOrder();
        // Null or empty history shows only the empty-state text; the RecyclerView is never set up
        // and scoreLogAdapter stays null.
        if (routerStatusModel.getScoreHistoryItem() == null || routerStatusModel.getScoreHistoryItem().isEmpty()){
            tvNoScoreLog.setVisibility(View.VISIBLE);
        }else{
            //check if armor priority is updated or not, if not we sync db with default priority
            checkArmorPriority();
            tvNoScoreLog.setVisibility(View.GONE);
            // The adapter must exist before getScoreHistory, which calls notifyDataSetChanged on
            // it; checkArmorPriority runs first so the comparisons use the updated priorities.
            intScoreList();
            getScoreHistory();
        }
        setUpUI();
    }

    private void setUpUI() {
        if (!ProductTypeUtils.isOrbi()){
            scoreLogParent.setBackgroundColor(getResources().getColor(R.color.nighthawk_bg_color));
        }
    }

    /*Syncs the security score list table in the db with the default priorities*/
    private void checkArmorPriority() {
        for (SecurityScoreModel model : riskSecurityData){
            //armor type is having a priority other than 10, db update needed
            if (model.getType().equals(SecurityScoreInit.ScoreType.ST_ARMOR_ENABLED.name()) && model.getPriority() != 10){
                NtgrLogger.ntgrLog(TAG, "checkArmorPriority : db is having different Armor priority. It will update the priority for only once");
                // The list is reloaded after the update so processData sees the new priorities;
                // the break stops the update from running again for later rows.
                SecurityScoreInitialize.updatePriorityForOlderUsers(riskSecurityData, databaseManager);
                riskSecurityData = databaseManager.getDataWithPriorityOrder();//update the data
                break;
            }
        }
    }

    private void getScoreHistory()
    {
        scoreHistoryItems.clear();
        List<ScoreHistoryItem> scoreItems = routerStatusModel.getScoreHistoryItem();
        // Sorts by date descending, newest first: for dates 5 and 9 the comparator returns 1 for
        // (5, 9), so 9 goes first. The list returned by the router model is sorted in place.
        Collections.sort(scoreItems, (o1, o2) -> o1.getDate() < o2.getDate() ? 1 : (o1.getDate() > o2.getDate()) ? -1 : 0);
        scoreHistoryItems.addAll(scoreItems);
        processData(scoreHistoryItems);
        scoreLogAdapter.notifyDataSetChanged();
    }

    private void processData(@Nullable List<ScoreHistoryItem> scoreHistoryList) {
        if(scoreHistoryList == null){
            return;
        }
        ScoreLogViewResultantString objScoreLogViewResultantString = null;
        int i = 0;
        // Pairs each entry with the next older one and writes the result onto the newer entry. For
        // three entries, i=0 compares 0 with 1 and i=1 compares 1 with 2, and the loop ends with i
        // at 2.
        for (i = 0; i < scoreHistoryList.size() - 1; i ++)
        {
            //int i starts from 0..it means here will get the 2 object -- will process it and store the output to first (i.e. array of 0 index)
            //first one will be latest data in the list
            Map<String, Integer> mapCurMetrics = getScoreMapfromScoreData(scoreHistoryList.get(i).getScoreByCriteria());
            Map<String, Integer> mapPrevMetrics = getScoreMapfromScoreData(scoreHistoryList.get(i+1).getScoreByCriteria());
            objScoreLogViewResultantString = new ScoreLogViewResultantString(
                    mapCurMetrics, mapPrevMetrics,
                    riskSecurityData,
                    scoreHistoryList.get(i).getTotalScore(),
                    scoreHistoryList.get(i + 1).getTotalScore());
            SecurityScoreModel resultantText = objScoreLogViewResultantString.getResultantText();
            scoreHistoryList.get(i).setResultantString(resultantText);
            NtgrLogger.ntgrLog(TAG, "resultant Security score model: " + resultantText);
        }

        // The oldest entry has no older neighbour, so it gets last-row text from the helper built
        // for the final pair. With a single entry the loop never runs, the helper stays null and
        // no text is set.
        if (objScoreLogViewResultantString != null && i == scoreHistoryList.size() - 1)
        {
            Map<String, Integer> mapCurMetrics = getScoreMapfromScoreData(scoreHistoryList.get(i).getScoreByCriteria());
            String lastRowText = objScoreLogViewResultantString.getLastRowData(mapCurMetrics, riskSecurityData);
            scoreHistoryList.get(i).setLastObjectString(lastRowText);
        }
    }

    @NonNull
    private Map<String, Integer> getScoreMapfromScoreData(@Nullable List<Object> criteriaList) {
        Map<String, Integer> retMap = new LinkedHashMap<String, Integer>();
        if(criteriaList == null){
            return retMap;
        }
        //get the score based on criteria name
        String scoreData = new Gson().toJson(criteriaList);
        try {
            JSONArray jsonArray = new JSONArray(scoreData);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Iterator<String> itr = jsonObject.keys();
                while (itr.hasNext()) {
                    String key = itr.next();
                    String value = "";
                    try {
                        value = jsonArray.getJSONObject(i).get(key).toString();
                    } catch (JSONException e) {
                        NtgrLogger.ntgrLog(TAG ,"getScoreMapfromScoreData() Inside catch block " + e.getMessage(), e);
                    }
                    // A value that is not an integer, or the empty string left after a
                    // JSONException, makes parseInt throw; the outer catch then ends parsing, and
                    // the map keeps only the entries read so far. A repeated key keeps its last
                    // value.
                    retMap.put(key, Integer.parseInt(value));
                }
            }
        }catch (Exception e){
            NtgrLogger.ntgrLog(TAG , "getScoreMapfromScoreData -> Exception" + e.getMessage(), e);
        }
        return retMap;
    }

    private void intScoreList() {
        RecyclerView scoreRecyclerView = findViewById(R.id.score_list);
        scoreRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        scoreLogAdapter = new ScoreLogAdapter(this, scoreHistoryItems);
        scoreRecyclerView.setAdapter(scoreLogAdapter);
    }
}
