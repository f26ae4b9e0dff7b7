/*
 * Binds a list of subscription contracts to rows showing the plan name, one end date shared by
 * every row and an auto-renewal switch, and turns a flip of the switch into an
 * AutoRenewToggleClick call. Switching on goes straight to onAutoRenewFlagClick; switching off
 * goes to onAutoRenewDialog with selectedMethod, so the listener can ask first. Flipping the
 * switch doesn't change the stored contract: the stored flag changes only through
 * notifyDataInList, which updates the contract and rebinds the row.
 */
package com.torvilor.commonbillingsdk.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.commonbillingsdk.R;
import com.torvilor.commonbillingsdk.billingcommonutils.AutoRenewToggleClick;
import com.torvilor.commonbillingsdk.model.ContractsDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a service's subscriptions: plan, end date and, for paid plans, the auto-renewal
 * switch.
 */
public class SubscriptionDetailAdapter extends RecyclerView.Adapter<SubscriptionDetailAdapter.ViewHolder> {
    /**
     * Compared ignoring case, so "true" or "TRUE" shows the switch on; any other flag, null
     * included, shows it off.
     */
    private static final String AUTO_RENEW_ON = "True";
    private static final String AUTO_RENEW_OFF = "False";

    private final String selectedMethod;
    private final Activity activity;
    /**
     * The adapter's own copy, so later changes to the caller's list don't reach the rows.
     */
    private final List<ContractsDetailModel.DataBean.ContractsBean> contracts = new ArrayList<>();
    private boolean showAutoRenew;
    private String endDate = "";
    private AutoRenewToggleClick toggleClick;

    public SubscriptionDetailAdapter(String selectedMethod, Activity activity) {
        this.selectedMethod = selectedMethod;
        this.activity = activity;
    }

    public void setOnItemClickListener(AutoRenewToggleClick toggleClick) {
        this.toggleClick = toggleClick;
    }

    /**
     * Replaces rows and settings without notifying the RecyclerView, so the rows redraw only after
     * the caller notifies it; a null list leaves no rows.
     */
    public void updateFeatures(List<ContractsDetailModel.DataBean.ContractsBean> list, boolean showAutoRenew, String endDate) {
        contracts.clear();
        if (list != null) {
            contracts.addAll(list);
        }
        this.showAutoRenew = showAutoRenew;
        this.endDate = endDate;
    }

    /**
     * Puts the row's switch to the given state, after the cloud answered (or to undo a refused
     * change).
     */
    public void notifyDataInList(String autoRenewFlag, int position) {
        // Out-of-range positions, such as -1 for a row no longer bound, are ignored.
        if (position >= 0 && position < contracts.size()) {
            contracts.get(position).setIsAutoRenew(autoRenewFlag);
            notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.bil_subscription_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContractsDetailModel.DataBean.ContractsBean contract = contracts.get(position);
        holder.planName.setText(contract.getProductName() != null ? contract.getProductName() : contract.getPlanType());
        holder.endDate.setText(endDate);
        // Cleared before setChecked, so setting a recycled row's switch doesn't fire the listener
        // of the row it showed before.
        holder.autoRenew.setOnCheckedChangeListener(null);
        holder.autoRenew.setVisibility(showAutoRenew ? View.VISIBLE : View.GONE);
        boolean on = AUTO_RENEW_ON.equalsIgnoreCase(contract.getIsAutoRenew());
        holder.autoRenew.setChecked(on);
        holder.autoRenew.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> {
            if (toggleClick == null) {
                return;
            }
            // on was captured at bind time, so it is the state before this flip; for example, on
            // true, a flip to off gives old True, new False and takes the dialog path.
            String oldState = on ? AUTO_RENEW_ON : AUTO_RENEW_OFF;
            String newState = checked ? AUTO_RENEW_ON : AUTO_RENEW_OFF;
            // Read at click time, since the row may have moved since binding.
            int row = holder.getAdapterPosition();
            if (checked) {
                toggleClick.onAutoRenewFlagClick(row, newState, contract, oldState);
            } else {
                toggleClick.onAutoRenewDialog(newState, row, oldState, contract, selectedMethod);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contracts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView planName;
        final TextView endDate;
        final SwitchCompat autoRenew;

        ViewHolder(View itemView) {
            super(itemView);
            planName = itemView.findViewById(R.id.bil_row_plan_name);
            endDate = itemView.findViewById(R.id.bil_row_end_date);
            autoRenew = itemView.findViewById(R.id.bil_row_auto_renew);
        }
    }
}
