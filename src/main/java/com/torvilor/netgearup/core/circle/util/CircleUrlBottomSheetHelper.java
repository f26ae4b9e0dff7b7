/*
 * Builds one bottom sheet and then reuses it. The sheet lists three option strings (limited,
 * unlimited, restricted) for a selected category or application filter. The first call to
 * showUrlCtaBottomSheetDialog inflates the layout, creates the dialog and its behavior, shows it,
 * builds the list adapter and wires the save action. Later calls reuse all of these: they push the
 * new FilterState into the existing adapter and then show the sheet again. On save, the adapter's
 * current filter goes back to CircleFilterV2Activity as either a platform update or a category
 * update, and the sheet is cancelled. The binding, dialog, behavior and adapter are state shared
 * across every showing.
 */
package com.torvilor.netgearup.core.circle.util;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.circle.FilterState;
import com.torvilor.netgearup.core.utils.BottomSheetDialogHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleFilterV2Activity;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleFilterCtaAdapter;
import com.torvilor.netgearup.databinding.LayoutUrlCtaBottomSheetBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Class used to handle UI operations for showing url cta list view input dialog
 * */
public class CircleUrlBottomSheetHelper
{
    /**
     * Built once by setUrlCTAAdapter and afterwards only refreshed through notifyDataSet. It stays
     * null if the binding was still null when the adapter was first requested.
     */
    @Nullable
    private CircleFilterCtaAdapter circleUrlCtaAdapter;
    /**
     * Option labels; parallel to urlCtaDesc and filled in the same order (limited, unlimited,
     * restricted), so index i here belongs with index i there. Both lists go to the adapter.
     */
    @NonNull
    private List <String> urlCtaOptions = new ArrayList <>();
    @NonNull
    private List <String> urlCtaDesc = new ArrayList <>();

    /**
     * Null until the first showUrlCtaBottomSheetDialog call. That null check is what separates the
     * first-time setup path from the reuse path.
     */
    @Nullable
    public LayoutUrlCtaBottomSheetBinding layoutUrlCtaBottomSheetBinding;

    /**
     * Created together with filterBSBehavior from the binding on the first show. Every later open
     * and cancel reuses this same pair.
     */
    private BottomSheetDialog urlCtaBSDialog;
    private BottomSheetBehavior <FrameLayout> filterBSBehavior;
    /**
     * Used only as the context for the list's LinearLayoutManager. The dialog itself is built from
     * the activity passed to each method.
     */
    private BaseActivity baseActivity;

    /**
     * Constructor to initialize BaseActivity
     *
     * @param activity BaseActivity used
     */
    public CircleUrlBottomSheetHelper(@NonNull BaseActivity activity)
    {
        baseActivity = activity;
    }

    /**
     * This method is used to set url cta bottom sheet
     *
     * @param activity         BaseActivity
     * @param selectedCategory FilterState
     * @param isApplications   boolean, true for applications & false for category filter
     */

    public void showUrlCtaBottomSheetDialog(@NonNull BaseActivity activity,
                                            @NonNull FilterState selectedCategory,
                                            boolean isApplications)
    {
        NtgrLogger.ntgrLog("CircleUrlBottomSheetHelper", "setTimeFilterDialog called");
        if (layoutUrlCtaBottomSheetBinding == null)
        {
            NtgrLogger.ntgrLog("CircleUrlBottomSheetHelper",
                    "setTimeFilterDialog created ");
            // The view is inflated with no parent because the dialog helper attaches it to the
            // bottom sheet.
            layoutUrlCtaBottomSheetBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.layout_url_cta_bottom_sheet, null, false);
            urlCtaBSDialog = BottomSheetDialogHelper.createBottomSheetDialog(activity,
                    layoutUrlCtaBottomSheetBinding);
            filterBSBehavior = urlCtaBSDialog.getBehavior();

            // On this first path the sheet is shown before the adapter is attached. The reuse path
            // below updates the adapter first and shows afterwards.
            openFilterCtaBottomSheet(activity);

            setUrlCTAAdapter(activity, layoutUrlCtaBottomSheetBinding.llTimeFilter,
                    selectedCategory, isApplications);

            // This listener is registered only once, so the lambda keeps the activity from the
            // first call even if later calls pass a different one.
            layoutUrlCtaBottomSheetBinding.txtSaveFilter.setOnClickListener(view ->
            {
                if (activity instanceof CircleFilterV2Activity)
                {
                    if (circleUrlCtaAdapter != null)
                    {
                        // The adapter's own flag picks the update: application filters go to the
                        // platform update and category filters to the category update. Each update
                        // receives the adapter's current custom filter.
                        if (circleUrlCtaAdapter.isApp())
                        {
                            ((CircleFilterV2Activity) activity).updatePlateFormFilterStatus
                                    (circleUrlCtaAdapter.getCustomFilter());
                        } else
                        {
                            ((CircleFilterV2Activity) activity).updateCategoryFilterStatus
                                    (circleUrlCtaAdapter.getCustomFilter(), false);
                        }
                    }
                    // The sheet is cancelled after save even when no adapter exists, but only when
                    // the host is a CircleFilterV2Activity.
                    cancelUrlCtaDialog(activity);
                }
            });

            if (circleUrlCtaAdapter != null)
            {
                // Called only on the creation path. The reuse path relies on notifyDataSet for the
                // adapter's state instead.
                circleUrlCtaAdapter.enableSaveButton();
            }
        } else
        {
            setUrlCTAAdapter(activity, layoutUrlCtaBottomSheetBinding.llTimeFilter,
                    selectedCategory, isApplications);
            openFilterCtaBottomSheet(activity);
        }

        // The header is set on every call, on both paths. The filter's id is looked up in the
        // activity's localized category map or application map, depending on isApplications.
        if (activity instanceof CircleFilterV2Activity)
        {
            CircleFilterV2Activity circleFilterV2Activity = ((CircleFilterV2Activity) activity);
            Map <String, String> categoryApiResponse = circleFilterV2Activity.getLocalizedCategoryMap();
            Map <String, String> appCategoryApiResponse = circleFilterV2Activity.getLocalizedApsMap();
            String selectedCategoryAppTitle = CircleUIHelper.getCategoryOrAppNameById(activity, selectedCategory
                    .getId(), categoryApiResponse, appCategoryApiResponse, isApplications);
            layoutUrlCtaBottomSheetBinding.txtSelFilterHeader.setText(selectedCategoryAppTitle);
        }

    }

    /**
     * This method is used to set url cta adapter
     *
     * @param circleProfileActivity BaseActivity
     * @param recyclerView          binding view of RecyclerView to set Adapter for url CTA selection dialog
     * @param selectedCategory      FilterState
     * @param isApp                 boolean, true for applications & false for category filter
     */
    public void setUrlCTAAdapter(@Nullable BaseActivity circleProfileActivity, @NonNull RecyclerView recyclerView, @NonNull
            FilterState selectedCategory, boolean isApp)
    {
        // With a null activity nothing changes apart from a log entry.
        if (circleProfileActivity != null)
        {
            if (circleUrlCtaAdapter == null)
            {
                // On this path the six strings are read from resources and appended once. Later
                // calls take the else branch and leave both lists as they are.
                NtgrLogger.ntgrLog("CircleUrlBottomSheetHelper",
                        "setUrlCTAAdapter called");
                //CTA desc
                urlCtaDesc.add(circleProfileActivity.getString(R.string.url_cta_sub_text_limited));
                urlCtaDesc.add(circleProfileActivity.getString(R.string.url_cta_sub_text_un_limited));
                urlCtaDesc.add(circleProfileActivity.getString(R.string.url_cta_sub_text_restricted));

                //Options
                urlCtaOptions.add(circleProfileActivity.getString(R.string.bottom_sheet_cta_limited));
                urlCtaOptions.add(circleProfileActivity.getString(R.string.bottom_sheet_cta_unlimited));
                urlCtaOptions.add(circleProfileActivity.getString(R.string.bottom_sheet_cta_restricted));

                if (layoutUrlCtaBottomSheetBinding != null)
                    circleUrlCtaAdapter = new CircleFilterCtaAdapter(circleProfileActivity, urlCtaOptions,
                            urlCtaDesc, layoutUrlCtaBottomSheetBinding.txtSaveFilter, selectedCategory, isApp);

                recyclerView.setLayoutManager(new LinearLayoutManager(baseActivity));
                recyclerView.setAdapter(circleUrlCtaAdapter);
            } else
            {
                // Later calls keep the same adapter and lists, and only hand it the new
                // FilterState and the app/category flag.
                circleUrlCtaAdapter.notifyDataSet(selectedCategory, isApp);
                NtgrLogger.ntgrLog("CircleUrlBottomSheetHelper",
                        "setUrlCTAAdapter updated " + selectedCategory + " " + isApp);
            }
        } else
        {
            NtgrLogger.ntgrLog("CircleUrlBottomSheetHelper",
                    "setUrlCTAAdapter activity null");
        }
    }

    /**
     * This method is used to cancel the url cta bottom sheet
     *
     * @param circleProfileActivity BaseActivity
     */
    public void cancelUrlCtaDialog(@NonNull BaseActivity circleProfileActivity)
    {
        // Delegates to the shared helper with the stored dialog, which is null until the first
        // show has created it.
        BottomSheetDialogHelper.cancelBottomSheetDialog(circleProfileActivity, urlCtaBSDialog);
    }

    /**
     * This method is used to open the url cta bottom sheet
     *
     * @param circleProfileActivity context
     */
    public void openFilterCtaBottomSheet(@NonNull BaseActivity circleProfileActivity)
    {
        NtgrLogger.ntgrLog("CircleUrlBottomSheetHelper",
                "openTimeFilterSheet called");
        // Each open runs the same cancel-then-show sequence with the stored dialog and behavior.
        // Both are null until showUrlCtaBottomSheetDialog has run its first-time path, so this
        // method must not be called before that.
        cancelUrlCtaDialog(circleProfileActivity);
        BottomSheetDialogHelper.showBottomSheetDialog(circleProfileActivity, urlCtaBSDialog, filterBSBehavior);
    }
}
