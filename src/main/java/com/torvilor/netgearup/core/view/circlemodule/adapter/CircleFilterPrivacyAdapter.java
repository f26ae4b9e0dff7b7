/*
 * Binds each CategoryFilterState to a row whose toggle follows a shared id-to-state map, not the
 * item's own state field. A toggle click flips the value relative to the map, writes "On" or "Off"
 * into the item and hands it to the activity's updateCategoryFilterStatus. The adapter never edits
 * the map itself, so the toggle shown after a rebind depends on the activity passing a new map
 * through notifyAdapter. The expanded or collapsed description is plain view state and is reset to
 * collapsed on every bind.
 */
package com.torvilor.netgearup.core.view.circlemodule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.vo.circle.CategoryFilterState;
import com.torvilor.netgearup.core.model.vo.circle.FilterState;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleFilterV2Activity;
import com.torvilor.netgearup.databinding.CircleFilterPrivacyItemBinding;

import java.util.List;
import java.util.Map;

/**
 * CircleFilterPrivacyAdapter
 * <p>
 * RecyclerView Adapter for category privacy filters.
 * Each item has a toggle to turn the filter on or off and an expandable description.
 */
public class CircleFilterPrivacyAdapter extends RecyclerView.Adapter<CircleFilterPrivacyAdapter.ViewHolder> {

    private List<CategoryFilterState> filterStates;
    /**
     * Keyed by filter id. Only the exact value "On" counts as checked. Any other value or a
     * missing id reads as off.
     */
    private Map<String,String> filtersStateMap;
    /**
     * Localized names used by CircleUIHelper to build each row title.
     */
    private Map<String,String> localizedCategoryMap;
    private CircleFilterV2Activity circleFilterV2Activity;
    private LayoutInflater layoutInflater;

    public CircleFilterPrivacyAdapter(@NonNull CircleFilterV2Activity circleFilterV2Activity,
                                      @NonNull List<CategoryFilterState> filterStates,
                                      @NonNull Map<String,String> localizedCategoryMap,
                                      @NonNull Map<String,String> filtersStateMap) {
        this.circleFilterV2Activity = circleFilterV2Activity;
        this.filterStates = filterStates;
        this.localizedCategoryMap=localizedCategoryMap;
        this.filtersStateMap = filtersStateMap;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,  final int viewType) {

        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(viewGroup.getContext());
        }
        CircleFilterPrivacyItemBinding circleUsageListItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.circle_filter_privacy_item, viewGroup, false);
        return new ViewHolder(circleUsageListItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (position >= 0 && position < filterStates.size()) {
            FilterState filterState = filterStates.get(position);

            holder.listItemContentLevelBinding.title.setText(CircleUIHelper.getCategoryOrAppName(filterState,localizedCategoryMap,true));
            // A filter id that is absent from the map shows the toggle unchecked.
            holder.listItemContentLevelBinding.toggle.setChecked("On".equals(filtersStateMap.get(filterState.getId() )));
            // toggle click listener
            holder.listItemContentLevelBinding.toggle.setOnClickListener(v -> {
                // The new state is the inverse of the map value at click time, not of the toggle
                // widget. For example, map value "Off" gives checked true and state "On".
                boolean checked = !"On".equals(filtersStateMap.get(filterState.getId() ));
                NtgrLogger.ntgrLog("CircleFilterPrivacyAdapter", "toggle clicked "+filterState.getName()+" "+checked);
                if(checked){
                    filterState.setState("On");
                }else{
                    filterState.setState("Off");
                }

                // The item is mutated in place before it is passed on, so the list entry already
                // carries the new state.
                circleFilterV2Activity.updateCategoryFilterStatus(filterState,true);

            });

            CircleUIHelper.setDescriptionText(circleFilterV2Activity,filterStates.get(position).getId(),holder.listItemContentLevelBinding.descText);


            // Every bind collapses the description, because holders are recycled and an expanded
            // row would otherwise carry over to another item.
            holder.listItemContentLevelBinding.descContainer.setVisibility(View.GONE);
            holder.listItemContentLevelBinding.arrow.setImageDrawable(ContextCompat.getDrawable(circleFilterV2Activity, R.drawable.cam_ic_expand_more_black));
            holder.listItemContentLevelBinding.container.setOnClickListener(v -> {
                // The branch keys off isShown, which is false whenever the container or any of its
                // ancestors is not visible.
                if(holder.listItemContentLevelBinding.descContainer.isShown()){
                    holder.listItemContentLevelBinding.descContainer.setVisibility(View.GONE);
                    holder.listItemContentLevelBinding.arrow.setImageDrawable(ContextCompat.getDrawable(circleFilterV2Activity, R.drawable.cam_ic_expand_more_black));
                }else{
                    holder.listItemContentLevelBinding.descContainer.setVisibility(View.VISIBLE);
                    holder.listItemContentLevelBinding.arrow.setImageDrawable(ContextCompat.getDrawable(circleFilterV2Activity, R.drawable.ic_collapse_black));
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return filterStates != null ? filterStates.size() : 0;
    }

    /**
     * Replaces both references, which are held rather than copied, and rebinds every row.
     */
    public void notifyAdapter(@NonNull List<CategoryFilterState> filterStates, @NonNull Map<String, String> filtersStateMap) {
        this.filtersStateMap=filtersStateMap;
        this.filterStates = filterStates;
        notifyDataSetChanged();
    }
    /**
     * Holder class
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected final CircleFilterPrivacyItemBinding listItemContentLevelBinding;


        public ViewHolder(@NonNull CircleFilterPrivacyItemBinding view){
            super(view.getRoot());
            this.listItemContentLevelBinding=view;
        }
    }


}
