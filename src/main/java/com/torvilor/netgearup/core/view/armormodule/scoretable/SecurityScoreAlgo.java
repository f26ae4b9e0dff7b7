/*
 * Shows the security score criteria from the database as rows whose include state can be switched
 * by hand, with the resulting total score beneath. onCreate loads the rows and hands the same list
 * object to an adapter subclass. That subclass's four callbacks rewrite a row's state and score,
 * then notifiedList redraws the row and recomputes the total through calculateScoreForAlgoTest. A
 * result of 1000 or more is shown as a not-initialized message instead of a number.
 */
package com.torvilor.netgearup.core.view.armormodule.scoretable;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.SecurityScoreModel;
import com.torvilor.netgearup.core.utils.armormodule.SecurityScoreInitialize;
import com.torvilor.netgearup.core.utils.armormodule.updatescore.UpdateScoreFactory;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.armormodule.scoretable.scorehelper.SecurityScoreInit;

import java.util.ArrayList;
import java.util.List;

public class SecurityScoreAlgo extends BaseActivity {

    /**
     * Rows read from the database in onCreate; initSecurityAlgoList then points list at this same
     * object.
     */
    @NonNull
    protected List<SecurityScoreModel> securityScoreModels = new ArrayList<>();
    @NonNull
    protected List<SecurityScoreModel> list = new ArrayList<>();
    /**
     * Checked for null before every write, since findViewById can return null.
     */
    @Nullable
    protected TextView calcResult;
    private SecurityScoreAlgoAdapter securityScoreAlgoAdapter;
    private RecyclerView calcList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_score_algo);
        DatabaseManager mDb = DatabaseManager.getInstance(this);
        calcList = findViewById(R.id.calc_list);
        calcResult = findViewById(R.id.calc_result);
        // When the armor status reads 0, the factory update runs before the rows are read from the
        // database below.
        if (routerStatusModel.getArmorCurrentStatus() == 0) {
            UpdateScoreFactory.getInstance(this).updateInCaseArmorNotActivate();
        }
        conditionForSmartConnect(mDb);
        securityScoreModels = mDb.getAllDataFromSecurityTabe();
        initSecurityAlgoList();
        float calcScore = calculateScoreForAlgoTest(list);

        if (calcResult != null) {
            // 1000 is what the calculator returns when any criterion is still not initialized, so
            // no number is shown then.
            if (calcScore >= 1000) {
                calcResult.setText(getResources().getString(R.string.criteria_not_init));
            } else {
                // rounded to the nearest whole number
                calcResult.setText(getString(R.string.txt_total_score, ((int) (calcScore + 0.5))));
            }
        }
    }

    private void initSecurityAlgoList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        calcList.setLayoutManager(linearLayoutManager);
        calcList.setItemAnimator(new DefaultItemAnimator());
        calcList.setHasFixedSize(true);
        // Aliases the loaded rows rather than copying them, so the adapter's edits are exactly
        // what later calculations read.
        list = securityScoreModels;

        securityScoreAlgoAdapter = new SecurityScoreAlgoAdapter(this, list) {

            // Each callback changes the model only when the row is not already in the target
            // state. onBindViewHolder checks radio buttons from code, which fires these callbacks,
            // so the check keeps a bind from rewriting the score or posting another refresh.
            @Override
            void setToNonInit(int pos) {
                if (list.get(pos).getState() != SecurityScoreInitialize.StateType.NOT_INITIALIZE.ordinal()) {
                    list.get(pos).setState(SecurityScoreInitialize.StateType.NOT_INITIALIZE.ordinal());
                    list.get(pos).setScore(0);
                    notifiedList(pos);
                }
            }

            @Override
            void setToInclude(int pos) {
                if (list.get(pos).getState() != SecurityScoreInitialize.StateType.INCLUDE.ordinal()) {
                    list.get(pos).setState(SecurityScoreInitialize.StateType.INCLUDE.ordinal());
                    list.get(pos).setScore(0);
                    notifiedList(pos);
                }
            }

            @Override
            void setToNonInclude(int pos) {
                if (list.get(pos).getState() != SecurityScoreInitialize.StateType.NOT_INCLUDE.ordinal()) {
                    list.get(pos).setState(SecurityScoreInitialize.StateType.NOT_INCLUDE.ordinal());
                    list.get(pos).setScore(0);
                    notifiedList(pos);
                }
            }

            // Unlike setToInclude, this stores the full weight as the score, so weight 20 gives
            // score 20; because the guard tests for INCLUDE, a row that is already included is
            // left unchanged.
            @Override
            void setToIncludeMax(int pos) {
                if (list.get(pos).getState() != SecurityScoreInitialize.StateType.INCLUDE.ordinal()) {
                    list.get(pos).setState(SecurityScoreInitialize.StateType.INCLUDE.ordinal());
                    list.get(pos).setScore(list.get(pos).getWeight());
                    notifiedList(pos);
                }
            }
        };

        calcList.setAdapter(securityScoreAlgoAdapter);
    }

    /**
     * Posts the redraw and recalculation to the main thread instead of running them inline,
     * because the callbacks can fire while RecyclerView is binding a row, and notifyItemChanged is
     * refused during a layout pass.
     */
    protected void notifiedList(final int pos) {
        new Handler(Looper.getMainLooper()).post(() -> {
            securityScoreAlgoAdapter.notifyItemChanged(pos);
            float calcScore = calculateScoreForAlgoTest(list);

            if (calcResult != null) {
                if (calcScore >= 1000) {
                    calcResult.setText(getResources().getString(R.string.criteria_not_init));
                } else {
                    // rounded to the nearest whole number
                    calcResult.setText(getString(R.string.txt_total_score, ((int) (calcScore + 0.5))));
                }
            }
        });
    }

    /**
     * Returns 1000 as soon as one row is NOT_INITIALIZE; otherwise it sums every row not marked
     * NOT_INCLUDE and scales the sum so the included weights map to 99. Blocked threats add weight
     * minus a fifth of the score, vulnerable devices and local protection add weight minus score
     * (both floored at 0), and other types add their score. Example: blocked threats with weight
     * 20 and score 50 adds 10, another type with weight 30 and score 30 adds 30, and 40 × 99/50 =
     * 79.2, shown as 79.
     */
    private float calculateScoreForAlgoTest(@NonNull List<SecurityScoreModel> smmList) {

        int totalWeightInclui = 0;
        float totalScore = 0.0f;

        for (int i = 0; i < smmList.size(); i++) {
            if (smmList.get(i).getState() == SecurityScoreInitialize.StateType.NOT_INITIALIZE.ordinal())
                return 1000.0f;
            else if (!(smmList.get(i).getState() == SecurityScoreInitialize.StateType.NOT_INCLUDE.ordinal())) {
                totalWeightInclui += smmList.get(i).getWeight();
                if (smmList.get(i).getType().equals(SecurityScoreInit.ScoreType.ST_BLOCKED_THREATS.name())) {
                    totalScore += Math.max(0, smmList.get(i).getWeight() - (smmList.get(i).getScore() * 0.2));
                } else if (smmList.get(i).getType().equals(SecurityScoreInit.ScoreType.ST_VULNERABLE_DEVICES.name()) ||
                        smmList.get(i).getType().equals(SecurityScoreInit.ScoreType.ST_LOCAL_PROTECTION.name())) {
                    totalScore += Math.max(0, smmList.get(i).getWeight() - smmList.get(i).getScore());
                } else
                    totalScore += smmList.get(i).getScore();
            }
        }

        // scale the score of the included criteria to 99
        float factorAdd = totalWeightInclui != 0 ? (99.0f / totalWeightInclui) : 1.0f;
        // With no included rows the factor stays 1 and the sum is 0, so an all-excluded table
        // yields 0 instead of dividing by zero.
        return totalScore * factorAdd;

    }
}
