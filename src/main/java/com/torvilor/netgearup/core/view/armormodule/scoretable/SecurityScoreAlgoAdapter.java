/*
 * Binds each security score criterion to a row with a label and four radio buttons, and turns
 * button checks into calls on four abstract callbacks that the host activity implements.
 * onCreateViewHolder wires the listeners once per holder, and onBindViewHolder checks the button
 * matching the row's stored state, which fires those same listeners. The host must therefore
 * ignore a callback for the state a row already has. The list passed in is kept by reference, so
 * the host's edits to its models appear on the next bind.
 */
package com.torvilor.netgearup.core.view.armormodule.scoretable;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.SecurityScoreModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.armormodule.SecurityScoreInitialize;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.armormodule.scoretable.scorehelper.SecurityScoreInit;

import java.util.List;
import java.util.Locale;

public abstract class SecurityScoreAlgoAdapter extends RecyclerView.Adapter<SecurityScoreAlgoAdapter.SecurityScoreAlgoViewHolder> {

    private final Activity activity;
    private final List<SecurityScoreModel> scoreCriteriaList;

    /**
     * The activity must be a BaseActivity, because binding remote management and guest Wi-Fi rows
     * casts it to read router status.
     */
    public SecurityScoreAlgoAdapter(@NonNull Activity activity, @NonNull List<SecurityScoreModel> scoreCriteriaList) {
        this.activity = activity;
        this.scoreCriteriaList = scoreCriteriaList;
    }

    @NonNull
    @Override
    public SecurityScoreAlgoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).
                inflate(R.layout.security_score_algo_adapter, viewGroup, false);

        final SecurityScoreAlgoViewHolder holder = new SecurityScoreAlgoViewHolder(view);
        // Listeners are set once per holder and read the position at click time through
        // getAdapterPosition, because a recycled holder is later bound to other rows; they act
        // only when a button becomes checked and ignore unchecking.
        holder.nIncl.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked)
                setToNonInclude(holder.getAdapterPosition());
        });

        holder.incl.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked)
                setToInclude(holder.getAdapterPosition());
        });

        holder.nInit.setOnCheckedChangeListener((compoundButton1, isChecked) -> {
            if (isChecked)
                setToNonInit(holder.getAdapterPosition());
        });

        holder.inclMax.setOnCheckedChangeListener((compoundButton1, isChecked) -> {
            if (isChecked)
                setToIncludeMax(holder.getAdapterPosition());
        });

        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull final SecurityScoreAlgoViewHolder securityScoreAlgoViewHolder, final int pos) {
        final SecurityScoreModel securityScoreModel = scoreCriteriaList.get(pos);
        // The label is the type name followed by the weight after w- and the score after s-, in
        // parentheses.
        securityScoreAlgoViewHolder.type.setText(String.format(Locale.getDefault(), "%s (w-%d s-%s)",
                securityScoreModel.getType(), securityScoreModel.getWeight(), securityScoreModel.getScore()));

        // An included row shows on incl or inclMax depending on the criterion. Types with a score
        // rule recompute the same contribution the host's calculation uses, while remote
        // management and guest Wi-Fi types look at live router status instead of the stored score.
        if (securityScoreModel.getState() == SecurityScoreInitialize.StateType.INCLUDE.ordinal()) {

            if (securityScoreModel.getType().equals(SecurityScoreInit.ScoreType.ST_BLOCKED_THREATS.name())) {
                int contribution = 0;
                // The cast to int truncates, so only a contribution under 1 maps to incl. For
                // example, weight 10 and score 60 give max(0, 10 − 12) = 0 and check incl, while
                // score 20 gives 6 and checks inclMax.
                contribution += (int) Math.max(0, (securityScoreModel.getWeight() - (securityScoreModel.getScore() * (0.2))));
                if (contribution <= 0) {
                    securityScoreAlgoViewHolder.incl.setChecked(true);
                } else {
                    securityScoreAlgoViewHolder.inclMax.setChecked(true);
                }
            } else if (securityScoreModel.getType().equals(SecurityScoreInit.ScoreType.ST_VULNERABLE_DEVICES.name()) ||
                    securityScoreModel.getType().equals(SecurityScoreInit.ScoreType.ST_LOCAL_PROTECTION.name())) {
                int contribution = 0;
                // Same rule without the fifth: weight 15 and score 15 give 0 and check incl, while
                // score 5 gives 10 and checks inclMax.
                contribution += (int) Math.max(0, securityScoreModel.getWeight() - securityScoreModel.getScore());
                if (contribution <= 0) {
                    securityScoreAlgoViewHolder.incl.setChecked(true);
                } else {
                    securityScoreAlgoViewHolder.inclMax.setChecked(true);
                }
            } else if (securityScoreModel.getType().equals(SecurityScoreInit.ScoreType.ST_REMOTE_MANAGEMENT.name())) {
                // The stored score is not consulted here: an unclaimed router checks incl and a
                // claimed one checks inclMax.
                if (!(((BaseActivity) activity).routerStatusModel.isClaimed())) {
                    securityScoreAlgoViewHolder.incl.setChecked(true);
                } else {
                    securityScoreAlgoViewHolder.inclMax.setChecked(true);
                }

            } else if (securityScoreModel.getType().equals(SecurityScoreInit.ScoreType.ST_GUEST_WIFI_ENABLED.name())) {
                // Each guest Wi-Fi type reads the status object named in its branch on the host's
                // router model; disabled checks incl, enabled checks inclMax.
                if (!(((BaseActivity) activity).routerStatusModel.guestStatus.getEnabled())) {
                    securityScoreAlgoViewHolder.incl.setChecked(true);
                } else {
                    securityScoreAlgoViewHolder.inclMax.setChecked(true);
                }

            } else if (securityScoreModel.getType().equals(SecurityScoreInit.ScoreType.ST_GUEST_WIFI_5G_1_ENABLED.name())) {
                if (!(((BaseActivity) activity).routerStatusModel.guest5GStatus.getEnabled())) {
                    securityScoreAlgoViewHolder.incl.setChecked(true);
                } else {
                    securityScoreAlgoViewHolder.inclMax.setChecked(true);
                }

            } else if (securityScoreModel.getType().equals(SecurityScoreInit.ScoreType.ST_GUEST_WIFI_5G_2_ENABLED.name())) {
                if (!(((BaseActivity) activity).routerStatusModel.guest5G1Status.getEnabled())) {
                    securityScoreAlgoViewHolder.incl.setChecked(true);
                } else {
                    securityScoreAlgoViewHolder.inclMax.setChecked(true);
                }

            } else if (securityScoreModel.getType().equals(SecurityScoreInit.ScoreType.ST_GUEST_WIFI_6G_ENABLED.name())) {
                if (!(((BaseActivity) activity).routerStatusModel.guest6GStatus.getEnabled())) {
                    securityScoreAlgoViewHolder.incl.setChecked(true);
                } else {
                    securityScoreAlgoViewHolder.inclMax.setChecked(true);
                }

            } else {
                int contribution = 0;
                // Other types use the truncated stored score, so a score of 0.7 counts as 0 and
                // checks incl.
                contribution += (int) securityScoreModel.getScore();

                if (contribution <= 0) {
                    securityScoreAlgoViewHolder.incl.setChecked(true);
                } else {
                    securityScoreAlgoViewHolder.inclMax.setChecked(true);
                }
            }
        } else if (securityScoreModel.getState() == SecurityScoreInitialize.StateType.NOT_INCLUDE.ordinal()) {
            securityScoreAlgoViewHolder.nIncl.setChecked(true);
        } else if (securityScoreModel.getState() == SecurityScoreInitialize.StateType.NOT_INITIALIZE.ordinal()) {
            securityScoreAlgoViewHolder.nInit.setChecked(true);
        } else {
            // States other than the three handled above are only logged, and no button is checked
            // for them.
            NtgrLogger.ntgrLog("No action required");
        }
    }

    @Override
    public int getItemCount() {
        return scoreCriteriaList.size();
    }

    /**
     * Each is called with the adapter position of the row whose matching button became checked:
     * nInit, incl, nIncl and inclMax respectively.
     */
    abstract void setToNonInit(int pos);

    abstract void setToInclude(int pos);

    abstract void setToNonInclude(int pos);

    abstract void setToIncludeMax(int pos);

    /**
     * Holds the row's label and its four radio buttons, looked up once when the holder is created
     * so that binds do not search the view tree again.
     */
    public static class SecurityScoreAlgoViewHolder extends RecyclerView.ViewHolder {
        protected final RadioButton nInit;
        protected final RadioButton incl;
        protected final RadioButton nIncl;
        protected final RadioButton inclMax;
        protected final TextView type;

        public SecurityScoreAlgoViewHolder(@NonNull View view) {
            super(view);
            nInit = view.findViewById(R.id.not_init);
            incl = view.findViewById(R.id.incl);
            nIncl = view.findViewById(R.id.not_incl);
            inclMax = view.findViewById(R.id.incl_max);
            type = view.findViewById(R.id.type);
        }
    }
}
