/*
 * Renders a short list of filter choices for one selected URL or platform and tracks which one the
 * user picked. Rows 0, 1 and 2 stand for the filters "On", "Unmanaged" and "Off"; row 3 is an
 * action row without radio or description, which on the usage-platform screen starts the
 * time-limit flow through the listener. getUrlCurrentFilter seeds customFilter from
 * customFiltersMap, falling back to a default per fragment type, and snapshots it in
 * customFilterInitial. Each tap updates customFilter, redraws all rows and calls enableSaveButton,
 * which enables the save view only while the two values differ; getCustomFilter hands the current
 * choice back as a CustomFilterState.
 */
package com.torvilor.netgearup.core.view.circlemodule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.vo.circle.CircleAppUsageData;
import com.torvilor.netgearup.core.model.vo.circle.CustomFilterState;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleSwipeBaseFragment;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleUsagePlatFormsFragment;
import com.torvilor.netgearup.databinding.CircleUrlCtaItemBinding;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * This CircleUrlCtaAdapter will helps us to show and handle url CTA view.
 **/
public class CircleUrlCtaAdapter extends RecyclerView.Adapter<CircleUrlCtaAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private List<String> urlDesc;
    private List<String> urlFilter;
    /**
     * Starts empty, so getCustomFilter returns null until a filter has been loaded or tapped.
     */
    private String customFilter = "";
    /**
     * Value loaded for the current URL; the save view compares against it, and CTA icons appear
     * only once it is non-empty.
     */
    private String customFilterInitial = "";
    private String selectedUrl;
    private Map<String, String> customFiltersMap;
    private TextView tvSaveTimeFilter;
    private CircleProfileActivity circleProfileActivity;
    private CircleSwipeBaseFragment.SwipedIteMClickListener swipedIteMClickListener;
    private CircleSwipeBaseFragment.CircleProfileFragmentType fragmentType;
    private CircleAppUsageData circleAppUsageData;
    /**
     * Passed back through addTimeLimitClicked together with circleAppUsageData.
     */
    private int ctaSelectionGroupPosition;

    /**
     * This will helps us to add data and initialise with data.
     */
    public CircleUrlCtaAdapter(@NonNull CircleProfileActivity circleProfileActivity, @Nullable List<String> urlFilter,
                               @NonNull  List<String> urlDesc, @NonNull TextView tvSaveTimeFilter,
                               @Nullable String selectedUrl, @Nullable Map<String, String> customFiltersMap, int ctaSelectionGroupPosition,
                               @Nullable CircleSwipeBaseFragment.CircleProfileFragmentType FRAGMENT_TYPE,
                               @Nullable CircleAppUsageData circleAppUsageData, @NonNull CircleSwipeBaseFragment.SwipedIteMClickListener swipedIteMClickListener) {
        this.circleProfileActivity = circleProfileActivity;
        this.urlFilter = urlFilter;
        this.urlDesc = urlDesc;
        this.swipedIteMClickListener = swipedIteMClickListener;
        this.customFiltersMap = customFiltersMap;
        this.tvSaveTimeFilter = tvSaveTimeFilter;
        fragmentType = FRAGMENT_TYPE;
        this.selectedUrl = selectedUrl;
        this.circleAppUsageData = circleAppUsageData;
        this.ctaSelectionGroupPosition = ctaSelectionGroupPosition;
        // Runs last because it reads selectedUrl, customFiltersMap and fragmentType set above.
        getUrlCurrentFilter();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final int layoutId = R.layout.circle_url_cta_item;

        if(mLayoutInflater==null)
        {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        // Inflated against the parent without attaching, so the parent's layout params apply.
        final CircleUrlCtaItemBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutId, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // Radio state depends on the row, the selected URL and the current filter; the helper
        // makes the decision.
        if (CircleUIHelper.isCTASelected(position, selectedUrl, customFilter)) {
            viewHolder.circleUrlCtaItemBinding.tvRadio.setText(circleProfileActivity.getResources().getString(R.string.round_tick_icon));
            viewHolder.circleUrlCtaItemBinding.tvRadio.setTextColor(circleProfileActivity.getResources().getColor(R.color.accent_green));
        }else{
            viewHolder.circleUrlCtaItemBinding.tvRadio.setText(circleProfileActivity.getResources().getString(R.string.round_deselected_icon));
            viewHolder.circleUrlCtaItemBinding.tvRadio.setTextColor(circleProfileActivity.getResources().getColor(R.color.gray4));
        }

        // Row count follows urlFilter, so rows at or past urlDesc.size() get only the radio state,
        // with no text, icon or click handler.
        if (position >=0 && position < urlDesc.size()) {
            viewHolder.circleUrlCtaItemBinding.tvCtaOption.setText(urlFilter.get(position));

            // Row 3 is the action row: INVISIBLE keeps the description's space, while GONE removes
            // the radio entirely.
            if (position == 3) {
                viewHolder.circleUrlCtaItemBinding.tvDesc.setVisibility(View.INVISIBLE);
                viewHolder.circleUrlCtaItemBinding.tvRadio.setVisibility(View.GONE);
            } else {
                viewHolder.circleUrlCtaItemBinding.tvDesc.setVisibility(View.VISIBLE);
                viewHolder.circleUrlCtaItemBinding.tvRadio.setVisibility(View.VISIBLE);
                viewHolder.circleUrlCtaItemBinding.tvDesc.setText(urlDesc.get(position));
            }

           setCTAIcon(position, viewHolder.circleUrlCtaItemBinding.tvCtaIcon);
            viewHolder.circleUrlCtaItemBinding.clUrlRow.setOnClickListener(view -> {
                // Only on the usage-platform screen with usage data; the cast requires the
                // listener to be the CircleUsagePlatFormsFragment variant.
                if(fragmentType != null && fragmentType == CircleSwipeBaseFragment.CircleProfileFragmentType.USAGE_PLATFORM
                        && position == 3 && circleAppUsageData != null) {
                    circleProfileActivity.sendSpcApseeEvents("usage_settimelimit", "SpcProfileCTA");
                    ((CircleUsagePlatFormsFragment.SwipedIteMClickListener)swipedIteMClickListener).addTimeLimitClicked(circleAppUsageData,ctaSelectionGroupPosition);
                }
                // For row 3 the filter stays as it was; the full redraw moves the radio tick to
                // the new choice.
                urlCTAOptionClicked(position);
                notifyDataSetChanged();
                enableSaveButton();
            });
        }
    }

    /**
     * This will helps us to set icon image icon or text.
     * @param position given position
     * @param ctaIcon CTA icon generally On, Off and unmanaged
     */
    private void setCTAIcon(int position, TextView ctaIcon) {
        // Rows 0 and 3 and above keep "On"; row 3 is then skipped, so it never gets an icon.
        String filterValue = "On";
       switch (position){

            case 1:
                filterValue = "Unmanaged";
                break;
           case  2:
               filterValue = "Off";
               break;

        }
        if (!StringUtils.isEmpty(customFilterInitial)) {
            if (position != 3) {
                ctaIcon.setVisibility(View.VISIBLE);
                CircleUIHelper.setCircleFilterText(circleProfileActivity, ctaIcon, filterValue);
            }
        }
        NtgrLogger.ntgrLog("CircleUrlCtaAdapter", "setCTAIcon,  " + position + " " + customFilter);
    }

    /**
     * This method update selected filter custom_filter.
     * @param position selected item position.
     */
    private void urlCTAOptionClicked(int position) {
        // Example: tapping row 2 sets "Off"; row 3 keeps the previous value; row 0 and any row
        // past 3 set "On".
        switch (position) {
            case 1:
                customFilter = "Unmanaged";
                break;
            case 2:
                customFilter = "Off";
                break;
            case 3:
                break;
            default:
                customFilter = "On";
                break;
        }
        NtgrLogger.ntgrLog("CircleUrlCtaAdapter", "websiteCtaClicked  " + position + " " + customFilter);
    }

    @Nullable
    public CustomFilterState getCustomFilter() {
        CustomFilterState customFilterState = null;
        // Both a URL and a non-empty filter are needed, otherwise there is nothing to save.
        if (selectedUrl != null && !StringUtils.isEmpty(customFilter)) {
            customFilterState = new CustomFilterState(selectedUrl, customFilter);
        }
        return customFilterState;
    }

    @Override
    public int getItemCount() {
        //noinspection ConstantConditions
        return urlFilter != null ? urlFilter.size() : 0;
    }

    /**
     * This method allows us notify changes.
     * @param selectedUrl2 selected url.
     * @param customFiltersMap custom filter model map.
     */
    public void notifyDataSet(@Nullable String selectedUrl2, @Nullable Map<String, String> customFiltersMap, @Nullable CircleAppUsageData circleAppUsageData, int ctaSelectionGroupPosition,
                              @Nullable CircleSwipeBaseFragment.CircleProfileFragmentType FRAGMENT_TYPE) {
        this.circleAppUsageData = circleAppUsageData;
        this.ctaSelectionGroupPosition = ctaSelectionGroupPosition;
        selectedUrl = selectedUrl2;
        this.customFiltersMap = customFiltersMap;

        fragmentType = FRAGMENT_TYPE;
        NtgrLogger.ntgrLog("CircleUrlCtaAdapter", "notifyDataSet " + selectedUrl + " " + fragmentType);
        // With an empty URL the new values are stored but the old filter, rows and save state stay
        // as they were.
        if (!StringUtils.isEmpty(selectedUrl)) {
            getUrlCurrentFilter();
            notifyDataSetChanged();
            enableSaveButton();
        }
    }

    /**
     * this will helps as to get url current filter.
     */
    private void getUrlCurrentFilter() {
        if (!StringUtils.isEmpty(selectedUrl)) {
            NtgrLogger.ntgrLog("CircleUrlCtaAdapter", "getUrlCurrentFilter  " + selectedUrl + " " + fragmentType);
            // The map lookup may return null; StringUtils.isEmpty treats null and "" alike.
            customFilter = customFiltersMap != null ? customFiltersMap.get(selectedUrl) : "";
            if (StringUtils.isEmpty(customFilter)) {
                // Example: VISITED_HISTORY with no map entry gives "On"; a null or unlisted type
                // leaves the filter empty.
                if (fragmentType != null) {
                    switch (fragmentType) {
                        case URL_MANAGER_RESTRICTED:
                        case RESTRICTED_HISTORY:
                            customFilter = "Off";
                            break;
                        case VISITED_HISTORY:
                        case URL_MANAGER_LIMITED:
                        case USAGE_CATEGORY:
                        case USAGE_PLATFORM:
                            customFilter = "On";
                            break;
                        case URL_MANAGER_UNLIMITED:
                            customFilter = "Unmanaged";
                            break;
                        default:
                            break;
                    }
                }
            }
            // Re-snapshotted on each load, so the save view starts disabled for a newly selected
            // URL.
            customFilterInitial = customFilter;
        }
    }

    /**
     * This method helps us to enable save button.
     */
    public void enableSaveButton() {
        NtgrLogger.ntgrLog("CircleUrlCtaAdapter", "enableSaveButton  " + customFilterInitial + " " + customFilter);
        // Example: initial "Off" and a tap on row 0 make the filter "On", so the save view becomes
        // opaque and clickable; tapping row 2 again dims it back to 0.5.
        if (customFilterInitial != null && customFilterInitial.equals(customFilter)) {
            tvSaveTimeFilter.setAlpha(0.5F);
            tvSaveTimeFilter.setClickable(false);
        } else {
            tvSaveTimeFilter.setAlpha(1.0F);
            tvSaveTimeFilter.setClickable(true);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected final CircleUrlCtaItemBinding circleUrlCtaItemBinding;

        public ViewHolder(@NonNull final CircleUrlCtaItemBinding circleUsageTimeSpinnerItemBinding) {
            super(circleUsageTimeSpinnerItemBinding.getRoot());
            circleUrlCtaItemBinding = circleUsageTimeSpinnerItemBinding;
        }
    }
}
