package com.torvilor.netgearup.core.utils.armormodule;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.SecurityScoreModel;
import com.torvilor.netgearup.core.utils.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * Says why the security score changed between two entries of the score history: the criterion of
 * highest priority whose points moved the way the total moved. Criteria are read as type -> points
 * maps; a type missing from a map counts 0.
 */
public class ScoreLogViewResultantString {

    @NonNull
    private final Map<String, Integer> mapCurMetrics;
    @NonNull
    private final Map<String, Integer> mapPrevMetrics;
    @NonNull
    private final List<SecurityScoreModel> riskSecurityData;
    private final int curTotalScore;
    private final int prevTotalScore;

    /**
     * @param riskSecurityData the score criteria in priority order
     */
    public ScoreLogViewResultantString(@NonNull Map<String, Integer> mapCurMetrics, @NonNull Map<String, Integer> mapPrevMetrics,
                                       @NonNull List<SecurityScoreModel> riskSecurityData, @Nullable String curTotalScore, @Nullable String prevTotalScore) {
        this.mapCurMetrics = mapCurMetrics;
        this.mapPrevMetrics = mapPrevMetrics;
        this.riskSecurityData = riskSecurityData;
        this.curTotalScore = StringUtils.parseInt(curTotalScore, 0);
        this.prevTotalScore = StringUtils.parseInt(prevTotalScore, 0);
    }

    /**
     * The criterion that explains the change, as a copy whose score is its change in points
     * (above 0: it raised the score, below 0: it lowered it) and whose calScore is its points now;
     * null when no criterion moved the way the total did.
     */
    @Nullable
    public SecurityScoreModel getResultantText() {
        int direction = Integer.signum(curTotalScore - prevTotalScore);
        for (SecurityScoreModel model : riskSecurityData) {
            int cur = points(mapCurMetrics, model.getType());
            int change = cur - points(mapPrevMetrics, model.getType());
            if (change != 0 && (direction == 0 || Integer.signum(change) == direction)) {
                return new SecurityScoreModel(model.getType(), model.getWeight(), change, model.getState(),
                        model.getStrIdScoreUp(), model.getStrIdScoreDown(), model.getPriority(), cur);
            }
        }
        return null;
    }

    /**
     * For the oldest entry, which has nothing before it: the text key of the criterion of highest
     * priority that adds points to it, or of the first that adds none when none does; null with
     * no criteria.
     */
    @Nullable
    public String getLastRowData(@NonNull Map<String, Integer> mapCurMetrics, @NonNull List<SecurityScoreModel> riskSecurityData) {
        for (SecurityScoreModel model : riskSecurityData) {
            if (points(mapCurMetrics, model.getType()) > 0) {
                return model.getStrIdScoreUp();
            }
        }
        for (SecurityScoreModel model : riskSecurityData) {
            if (points(mapCurMetrics, model.getType()) <= 0) {
                return model.getStrIdScoreDown();
            }
        }
        return null;
    }

    private static int points(@NonNull Map<String, Integer> metrics, @Nullable String type) {
        Integer value = metrics.get(type);
        return value == null ? 0 : value;
    }
}
