/*
 * Shows score history entries in a RecyclerView, one row each, from a list the caller owns and may
 * change before notifying. onBindViewHolder formats the entry's timestamp with the locale's medium
 * date and short time and shows its total score. It then asks changeText for the reason line.
 * changeText prefers the entry's resultant criterion, falls back to its first-score text, and
 * otherwise leaves the line blank.
 */
package com.torvilor.netgearup.core.view.armormodule.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.SecurityScoreModel;
import com.torvilor.netgearup.core.model.responses.ScoreHistoryItem;
import com.torvilor.netgearup.core.utils.StringUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * One row per score history entry: its date, its total score and why it changed from the entry
 * before it (the oldest row: what it started from). Holds the caller's list by reference.
 */
public class ScoreLogAdapter extends RecyclerView.Adapter<ScoreLogAdapter.ScoreLogViewHolder> {

    private final Activity activity;
    private final List<ScoreHistoryItem> scoreHistoryItems;

    public ScoreLogAdapter(@NonNull Activity activity, @NonNull List<ScoreHistoryItem> scoreHistoryItems) {
        this.activity = activity;
        this.scoreHistoryItems = scoreHistoryItems;
    }

    @NonNull
    @Override
    public ScoreLogViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.score_log_adapter, viewGroup, false);
        return new ScoreLogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreLogViewHolder holder, int pos) {
        ScoreHistoryItem item = scoreHistoryItems.get(pos);
        // getDate is used as epoch milliseconds, which new Date expects. The formatter follows the
        // device's default locale and time zone.
        holder.date.setText(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(item.getDate())));
        holder.score.setText(item.getTotalScore());
        holder.change.setText(changeText(item));
    }

    /** The text of the criterion's own string key when the app has one, else the change in points. */
    @NonNull
    private String changeText(@NonNull ScoreHistoryItem item) {
        SecurityScoreModel resultant = item.getResultantString();
        if (resultant != null) {
            // The score is truncated toward zero, so 2.7 shows as 2 and -0.4 as 0. A change of 0
            // fails the points > 0 test and reads as going down by 0.
            int points = (int) resultant.getScore();
            // A fall is shown as a positive size: -5 points becomes 5 in the went-down string.
            // Each branch passes its own up or down string key along with the formatted default.
            return points > 0
                    ? StringUtils.updateValue(resultant.getStrIdScoreUp(), activity.getString(R.string.score_log_went_up, points), activity)
                    : StringUtils.updateValue(resultant.getStrIdScoreDown(), activity.getString(R.string.score_log_went_down, -points), activity);
        }
        // Without a resultant criterion, the entry's last-object string is used as the key, with
        // the generic first-score text as its default.
        if (item.getLastObjectString() != null) {
            return StringUtils.updateValue(item.getLastObjectString(), activity.getString(R.string.score_log_first_score), activity);
        }
        // With neither present, the line is set to blank, so a recycled row does not keep another
        // entry's reason.
        return "";
    }

    @Override
    public int getItemCount() {
        return scoreHistoryItems.size();
    }

    public static class ScoreLogViewHolder extends RecyclerView.ViewHolder {
        protected final TextView date;
        protected final TextView score;
        protected final TextView change;

        public ScoreLogViewHolder(@NonNull View view) {
            super(view);
            date = view.findViewById(R.id.score_log_date);
            score = view.findViewById(R.id.score_log_score);
            change = view.findViewById(R.id.score_log_change);
        }
    }
}
