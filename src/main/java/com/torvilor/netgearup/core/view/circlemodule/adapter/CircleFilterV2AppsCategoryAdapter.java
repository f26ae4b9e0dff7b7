/*
 * Shows either the app (platform) list or the category list, picked from a map under the key "app"
 * or "category" and sorted by name. Each row shows a localized name, an optional parent category,
 * an icon, a description and a status read from an id-to-state map. Tapping the status area hands
 * the item to an UpdateListener as a platform or a category. Tapping the row toggles the
 * description and swaps the icon for a collapse arrow. The notifyAdapter overloads reselect the
 * list for the current mode and rebind. The listener must be set before any status is tapped.
 */
package com.torvilor.netgearup.core.view.circlemodule.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.vo.circle.FilterState;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleFilterV2Activity;
import com.torvilor.netgearup.databinding.CircleFilterv2AppCategoryListBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CircleFilterV2AppsCategoryAdapter extends RecyclerView.Adapter<CircleFilterV2AppsCategoryAdapter.ChildViewHolder> {
    /**
     * List taken straight from the source map and sorted in place. It is null when the map lacks
     * the mode's key.
     */
    private  List<FilterState> filterStates;
    private  LayoutInflater layoutInflater;
    /**
     * Chooses the map key, the name map for titles and which listener method a status tap calls.
     */
    private  boolean isApps;
    /**
     * Stays null until setUpdateListener runs. Status taps call it without a check.
     */
    private  CircleFilterV2Activity.UpdateListener updateListener;

    @NonNull
    private final BaseActivity baseActivity;

    @NonNull
    public Map<String,String> localizedCategoryMap;
    @NonNull
    public Map<String,String> localizedApsMap;
    /**
     * May be null, in which case initListItems leaves the current list as it is.
     */
    private Map<String, ArrayList<FilterState>> appsCategoryMAp;
    /**
     * Keyed by filter id. A null or empty value leaves a row's status blank.
     */
    Map<String,String> filtersStateMap;

    public CircleFilterV2AppsCategoryAdapter(@NonNull BaseActivity baseActivity,
                                             @Nullable Map<String, ArrayList<FilterState>> appsCategoryMAp,
                                             boolean isApps,
                                             @NonNull Map<String,String> filtersStateMap,
                                             @NonNull Map<String,String> localizedCategoryMap,
                                             @NonNull Map<String,String> localizedApsMap
                                             ) {
        this.baseActivity = baseActivity;
        this.localizedCategoryMap=localizedCategoryMap;
        this.localizedApsMap=localizedApsMap;
        this.isApps = isApps;
        this.appsCategoryMAp=appsCategoryMAp;
        this.filtersStateMap=filtersStateMap;
        // Runs after all fields are assigned, since it reads appsCategoryMAp to choose the list.
        initListItems(isApps);
        NtgrLogger.ntgrLog("CircleFilterV2AppsCategoryAdapter","constructor -> cat "+
                CircleUIHelper.getCategoryFilterList().size() +" apps "+CircleUIHelper.getAppsFilterList().size()+" "+isApps);
    }

    public void setUpdateListener(@NonNull CircleFilterV2Activity.UpdateListener listener) {

        updateListener=listener;
    }


    @Override
    public int getItemCount() {
        return filterStates != null ? filterStates.size() : 0;
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        if (layoutInflater == null) {
            // The inflater comes from the activity rather than the parent's context and is reused
            // for later rows.
            layoutInflater = LayoutInflater.from(baseActivity);
        }
        CircleFilterv2AppCategoryListBinding circleFilterv2AppPrivacyListBinding = DataBindingUtil.inflate(layoutInflater, R.layout.circle_filterv2_app_category_list, null, false);
        return new ChildViewHolder(circleFilterv2AppPrivacyListBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {

        if (position >= 0 && position < filterStates.size()) {
            FilterState filterState = filterStates.get(position);
            NtgrLogger.ntgrLog("CircleFilterV2AppsCategoryAdapter", "onBindChildViewHolder -> " + filterState.toString());
            String id = filterState.getId();

            // Description, icon and collapsed state are reset on every bind, so a recycled
            // expanded row starts collapsed with its own icon.
            CircleUIHelper.setDescriptionText(baseActivity, id, holder.listItemContentLevelBinding.descText);
            CircleUIHelper.setPlatformIcon(baseActivity,id,holder.listItemContentLevelBinding.appIcon);
            holder.listItemContentLevelBinding.descContainer.setVisibility(View.GONE);

            // In app mode the title comes from the app name map and the parent category shows only
            // when non-empty. Category rows always hide the parent line.
            if(isApps){
                holder.listItemContentLevelBinding.title.setText(CircleUIHelper.getCategoryOrAppName(filterState,localizedApsMap,false));

                String parentCat = CircleUIHelper.getParentCategoryName(filterState,localizedCategoryMap,baseActivity.routerStatusModel);
                if(!TextUtils.isEmpty(parentCat)){
                    holder.listItemContentLevelBinding.parentCategoryName.setVisibility(View.VISIBLE);
                    holder.listItemContentLevelBinding.parentCategoryName.setText(parentCat);
                }else{
                    holder.listItemContentLevelBinding.parentCategoryName.setVisibility(View.GONE);
                }

            }else{
                holder.listItemContentLevelBinding.title.setText(CircleUIHelper.getCategoryOrAppName(filterState,localizedCategoryMap,true));
                holder.listItemContentLevelBinding.parentCategoryName.setVisibility(View.GONE);
            }
            String status = filtersStateMap.get(filterState.getId() );
            // Status text is set only when the map holds a non-empty value for this id. Otherwise
            // it is cleared, so a recycled row shows no earlier item's status.
            if(status!=null&& !StringUtils.isEmpty(filtersStateMap.get(filterState.getId() ))) {
                CircleUIHelper.setCircleFilterText(baseActivity, holder.listItemContentLevelBinding.status, status);
            } else {
                holder.listItemContentLevelBinding.status.setText("");
            }

           // Status taps only forward the item to the listener. This adapter does not change
           // filtersStateMap, so a new status appears after a notifyAdapter call.
           holder.listItemContentLevelBinding.llStatus.setOnClickListener(v -> {
                NtgrLogger.ntgrLog("CircleFilterV2AppsCategoryAdapter", "onBindChildViewHolder() -> status tapped ");
                if(isApps){
                    updateListener.updatedPlatform(filterState);
                }else{
                    updateListener.updatedCategory(filterState);
                }

            });
            // The whole row toggles the description. The status area has its own listener.
            holder.listItemContentLevelBinding.getRoot().setOnClickListener(v -> {
                handleExpandCollapseBtnClick(holder,filterState);
            });
        }

    }

    /**
     * The icon view doubles as the expand indicator. Expanding replaces the platform icon with the
     * collapse drawable, and collapsing restores it through setPlatformIcon.
     */
    private void handleExpandCollapseBtnClick(ChildViewHolder holder, FilterState filterState) {

        if(holder.listItemContentLevelBinding.descContainer.isShown()){
            NtgrLogger.ntgrLog("CircleFilterV2AppsCategoryAdapter", "onBindChildViewHolder() -> item collapsed");
            holder.listItemContentLevelBinding.descContainer.setVisibility(View.GONE);
            CircleUIHelper.setPlatformIcon(baseActivity,filterState.getId(),holder.listItemContentLevelBinding.appIcon);

        }else{
            NtgrLogger.ntgrLog("CircleFilterV2AppsCategoryAdapter", "onBindChildViewHolder() -> item expanded");
            holder.listItemContentLevelBinding.descContainer.setVisibility(View.VISIBLE);
            holder.listItemContentLevelBinding.appIcon.setImageDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.ic_collapse_black));
        }


    }


    /**
     * Picks the list under "app" or "category" and sorts it in place with
     * FilterState.Comparators.NAME. The list inside the caller's map is reordered too. A missing
     * key makes filterStates null and the count 0.
     */
    private void initListItems(boolean isApps) {
        if (appsCategoryMAp != null) {
            if(isApps){
                filterStates = appsCategoryMAp.get("app");
            } else{
                filterStates = appsCategoryMAp.get("category");

            }


            if(filterStates != null) {
                Collections.sort(filterStates,FilterState.Comparators.NAME);
                NtgrLogger.ntgrLog("CircleFilterV2AppsCategoryAdapter","initListItems "+isApps+" "+filterStates.size());

            }

        }

    }

    /**
     * Replaces the source map and the status map, then reselects and re-sorts the list for the
     * given mode.
     */
    public void notifyAdapter(@Nullable Map<String, ArrayList<FilterState>> appsCategoryMAp,
                              @NonNull Map<String, String> filterStatesMap, boolean isApps) {
        NtgrLogger.ntgrLog("CircleFilterV2AppsCategoryAdapter","notifyAdapter -> "+ isApps+" "+filterStatesMap.size());
        this.isApps = isApps;
        this.filtersStateMap=filterStatesMap;
        this.appsCategoryMAp=appsCategoryMAp;
        initListItems(isApps);

        notifyDataSetChanged();
    }

    /**
     * Keeps the current source map but reselects the list, so changing isApps here switches
     * between the app rows and the category rows.
     */
    public void notifyAdapter(@NonNull Map<String, String> filterStatesMap, boolean isApps) {
        NtgrLogger.ntgrLog("CircleFilterV2AppsCategoryAdapter","notifyAdapter -> "+ isApps+" "+filterStatesMap.size());
        this.isApps = isApps;
        this.filtersStateMap=filterStatesMap;


        initListItems(isApps);

       notifyDataSetChanged();
    }

    /**
     * Ids equal positions, so they follow the row order rather than the item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {

    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {

    }

    /**
     * Holds the row binding for the bind and click handlers.
     */
    public class ChildViewHolder extends RecyclerView.ViewHolder {

        protected final CircleFilterv2AppCategoryListBinding listItemContentLevelBinding;

        public ChildViewHolder(@NonNull CircleFilterv2AppCategoryListBinding view) {
            super(view.getRoot());
            this.listItemContentLevelBinding = view;

        }
    }

}
