/*
 * Shows and edits the content settings of the managed profile held by circleWizardController: a
 * four-level age filter, a list of privacy categories and a two-tab pager of app and category
 * toggles. onCreate sets the theme and binding, loads localized name maps (cached on
 * routerStatusModel) and then calls initView, which rebuilds filtersStateMap, appsCategoryMap, the
 * privacy adapter and the pager from the profile. Tapping a level sends contentSelectionNext
 * behind a progress dialog, and updateContentFilter closes that dialog and rebuilds the view.
 * Toggle changes go through updatePlateFormFilterStatus or updateCategoryFilterStatus. On success
 * they write the new state into filtersStateMap, the profile's filter lists and the visible list.
 * filtersStateMap, keyed by filter id, is the shared state the adapters and fragments read through
 * the getters.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.circle.util.CircleUrlBottomSheetHelper;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.circle.CategoryFilterState;
import com.torvilor.netgearup.core.model.vo.circle.Filter;
import com.torvilor.netgearup.core.model.vo.circle.FilterState;
import com.torvilor.netgearup.core.model.vo.circle.PlatformFilterState;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleFilterPrivacyAdapter;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleFilterV2PagerAdapter;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleFilterV2AppsCategoryFragment;
import com.torvilor.netgearup.databinding.ActivityCircleFilterV2Binding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Also acts as the click listener for the four level buttons, which share one onClick handler.
 */
public class CircleFilterV2Activity extends BaseActivity implements View.OnClickListener {

    private final String TAG="CircleFilterV2Activity";
    /**
     * Category id to localized label, taken from routerStatusModel's cache or built once by
     * CircleUIHelper in onCreate.
     */
    private Map<String,String> localizedCategoryMap=new HashMap<>();
    @Nullable
    protected HashMap<String, ArrayList<FilterState>> appsCategoryMap = new HashMap<>();
    private Map<String,String> localizedApsMap=new HashMap<>();
    /**
     * contentFilter, contentFilterApi and contentFilterDesc are parallel lists read from resource
     * arrays, so one index gives a button label, the id sent to the API and its description.
     */
    private List<String> contentFilter;
    private List<String> contentFilterApi;
    private List<String> contentFilterDesc;
    @NonNull
    protected Map<String, String> filtersStateMap = new HashMap<>();
    @Nullable
    protected CircleFilterPrivacyAdapter circleFilterPrivacyAdapter;
    @NonNull
    protected static List<CategoryFilterState> privacyFilterList = new ArrayList<>();
    private ActivityCircleFilterV2Binding filterV2Binding;
    private CircleFilterV2PagerAdapter circleFilterV2PagerAdapter;
    @Nullable
    protected CircleUrlBottomSheetHelper circleUrlBottomSheetHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //change default theme for as per product type
        if(ProductTypeUtils.isOrbi()){
            // The theme has to be set before DataBindingUtil.setContentView inflates the layout,
            // or the layout would not pick up the product-specific styles.
            setTheme(R.style.CircleProfileOrbiTheme);
        }else{
            setTheme(R.style.CircleProfileNHTheme);
        }

        filterV2Binding= DataBindingUtil.setContentView(this, R.layout.activity_circle_filter_v2);
        CircleUIHelper.updateHeaderBGColorWithText(this,filterV2Binding.circleHeader,getString(R.string.content));
        // The maps are built only when the cached category map exists but is empty, and both are
        // then stored for later screens. A null cached map falls to the else branch, so the local
        // fields can end up null, which the getters allow.
        if(routerStatusModel.getLocalizeCategoryMap()!=null&& routerStatusModel.getLocalizeCategoryMap().size()==0) {
            localizedApsMap = CircleUIHelper.getLocalizedCategoryORAppsMap(this, true);
            localizedCategoryMap = CircleUIHelper.getLocalizedCategoryORAppsMap(this, false);
            routerStatusModel.setLocalizeCategoryMap(localizedCategoryMap);
            routerStatusModel.setLocalizeAppsMap(localizedApsMap);
        }else {
            localizedApsMap=routerStatusModel.getLocalizeAppsMap();
            localizedCategoryMap=routerStatusModel.getLocalizeCategoryMap();
        }
        filterV2Binding.circleHeader.backBtn.setOnClickListener(view -> {
            NtgrLogger.ntgrLog(TAG, "onBackPressed");
            onBackPressed();
        });
        circleUrlBottomSheetHelper=new CircleUrlBottomSheetHelper(this);
        if (ProductTypeUtils.isOrbi()){
            // setTabTextColors takes the normal colour first and the selected colour second, so
            // unselected tabs are gray4 and the selected tab is white.
            filterV2Binding.inclTabLayout.tabLayout.setTabTextColors(getResources().getColor(R.color.gray4),getResources().getColor(R.color.white));
        }

        filterV2Binding.appCategoryPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change pushes the current maps into the fragment now shown, because
                // updates are only applied to the visible fragment.
                updateAppsCategoryList(appsCategoryMap,filtersStateMap);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Returning true consumes every touch on the pager, so swiping never changes the page; the
        // tab layout wired up in setAppsCategoryViewPager is how the user switches tabs.
        filterV2Binding.appCategoryPager.setOnTouchListener((view, event) -> true);
        filterV2Binding.appCategoryPager.disableScroll(true);

        // All four level buttons route to onClick, which tells them apart by view id.
        setOnClickListeners(filterV2Binding.child,filterV2Binding.teen,filterV2Binding.adult,filterV2Binding.none);
        initView();
    }

    public void initView() {
        // contentFilterApi is read in English so its values can be compared with the profile's
        // filter ids whatever the device language is; the other two lists are in the device
        // language and are only shown.
        contentFilter = Arrays.asList(getResources().getStringArray(R.array.age_to_show));
        contentFilterApi = Arrays.asList(StringUtils.getStringArrayByLocale(getAppContext(), R.array.age, Locale.ENGLISH));
        contentFilterDesc = Arrays.asList(getResources().getStringArray(R.array.age_description));
        // The detail section appears only when the managed profile has a filter whose id is not
        // "None"; otherwise the "None" block is shown and the maps, adapter and pager are left as
        // they were.
        if(circleWizardController.getManagedProfile()!=null&& circleWizardController.getManagedProfile().getFilter()!=null && !"None".equals(circleWizardController.getManagedProfile().getFilter().getId())){
            filterV2Binding.llNone.setVisibility(View.GONE);
            filterV2Binding.llScrollView.setVisibility(View.VISIBLE);
            // Order matters: the applied-state map must be built first, because
            // getAppsCategoryFiltersMAp and the privacy adapter both read filtersStateMap.
            getAppsCategoryAppliedFiltersMap();
            getAppsCategoryFiltersMAp();
            privacyFilterList = CircleUIHelper.getPrivacyFilterList();
            setCircleFilterPrivacyAdapter(this, privacyFilterList, localizedCategoryMap,filtersStateMap);
            setAppsCategoryViewPager();
        }else{
            filterV2Binding.llNone.setVisibility(View.VISIBLE);
            filterV2Binding.llScrollView.setVisibility(View.GONE);
        }

        // Runs in both branches so that the level buttons always match the profile's filter.
        setContentFilterData();
    }

    /**
     * Builds a fresh id-to-state map from the profile's category and platform filters; with no
     * managed profile the previous map is kept.
     */
    public void getAppsCategoryAppliedFiltersMap() {
        if(circleWizardController.getManagedProfile()!=null) {
            List<CategoryFilterState> categoryFilters = circleWizardController.getManagedProfile().getCategoryFilters();
            List<PlatformFilterState> platformFilters = circleWizardController.getManagedProfile().getPlatformFilters();
            filtersStateMap = CircleUIHelper.getProfileFilterStates(categoryFilters, platformFilters);
        }
    }
    /**
     * The first call creates a vertical list and the adapter. Later calls, such as initView
     * running again from updateContentFilter, hand the new list and the filtersStateMap field to
     * notifyAdapter instead of rebuilding.
     */
    private void setCircleFilterPrivacyAdapter(CircleFilterV2Activity circleFilterV2Activity, List<CategoryFilterState> privacyFilterList, Map<String, String> localizedCategoryMap, Map<String, String> stateMap) {
        //set adapter to recycler view
        if (circleFilterPrivacyAdapter == null) {//initial case
            RecyclerView.LayoutManager gridLayoutManager = new LinearLayoutManager(circleFilterV2Activity, RecyclerView.VERTICAL, false);
            filterV2Binding.privacyRecycler.setLayoutManager(gridLayoutManager);
            circleFilterPrivacyAdapter = new CircleFilterPrivacyAdapter(circleFilterV2Activity, privacyFilterList, localizedCategoryMap, stateMap);
            filterV2Binding.privacyRecycler.setAdapter(circleFilterPrivacyAdapter);
        } else {//update case
            circleFilterPrivacyAdapter.notifyAdapter(privacyFilterList, filtersStateMap);
        }
    }

    /**
     * Sets this activity as the listener on each view passed in; an empty call does nothing.
     */
    private void setOnClickListeners(TextView... views) {
        for (TextView view : views) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Maps the tapped button to a filter index and builds the analytics name. For example, the
     * teen button gives TEEN_FILTER and the name "content_setAsTeen". An unknown id leaves
     * selection at -1 and the bare "content_setAs", which the event sender skips and the range
     * check logs as invalid. The index reads contentFilterApi and contentFilterDesc, so the filter
     * constants must match the order of the resource arrays.
     */
    @Override
    public void onClick(@NonNull View v) {
        int selection = -1;
        String sendSpc = "content_setAs";
        int id = v.getId();
        if (id == R.id.child) {
            selection = CircleHelper.KIDS_FILTER;
            sendSpc += "Kid";
        } else if (id == R.id.teen) {
            selection = CircleHelper.TEEN_FILTER;
            sendSpc += "Teen";
        } else if (id == R.id.adult) {
            selection = CircleHelper.ADULT_FILTER;
            sendSpc += "Adult";
        } else if (id == R.id.none) {
            selection = CircleHelper.NONE_FILTER;
            sendSpc += "None";
        }
        sendSpcNavigationEvent(sendSpc);
        if (selection >= 0 && selection <= 3) {
            NtgrLogger.ntgrLog(TAG, "onClick filter selection selection is " + selection);
            navController.showProgressDialog(this, getString(R.string.please_wait));
            if(circleWizardController.getManagedProfile() != null) {
                // The progress dialog stays up until updateContentFilter cancels it.
                circleWizardController.contentSelectionNext(contentFilterApi.get(selection), contentFilterDesc.get(selection),new Profile(circleWizardController.getManagedProfile()));
            }
        } else {
            NtgrLogger.ntgrLog(TAG, "onClick invalid selection");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // While this screen is in front, it registers with navController and stops background
        // polling and device update tasks.
        navController.registerCircleFilterV2Activity(this);
        UtilityMethods.setNeedToStartPooling(false);
        deviceAPIController.stopUpdateTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume so navController drops this activity once it is
        // destroyed.
        navController.unRegisterCircleFilterV2Activity();
    }

    /**
     * Needs a managed profile with a filter. It labels the buttons from positions 0 to 3 of
     * contentFilter, so the age_to_show array must hold at least four entries, then highlights the
     * current level.
     */
    private void setContentFilterData() {
        Filter filter=null;
        if(circleWizardController.getManagedProfile()!=null){
            filter=circleWizardController.getManagedProfile().getFilter();
        }
        // if the content filter is selected,it must in saved api filter list
        if(filter!=null&&contentFilter!=null&&circleWizardController.getManagedProfile()!=null) {
            filterV2Binding.child.setText(contentFilter.get(0));
            filterV2Binding.teen.setText(contentFilter.get(1));
            filterV2Binding.adult.setText(contentFilter.get(2));
            filterV2Binding.none.setText(contentFilter.get(3));
            selectFilterLayout(filter.getId());
        }
    }

    /**
     * Closes the dialog opened in onClick and rebuilds the whole screen from the updated profile;
     * on this second pass the adapter and pager take their update paths.
     */
    public void updateContentFilter() {
        navController.cancelProgressDialog();
        initView();
    }

    /**
     * An empty id returns at once, and an id missing from contentFilterApi leaves the buttons
     * unchanged. Otherwise all four backgrounds are reset and the button at the id's index is
     * highlighted, so only one button ever shows as selected.
     */
    private void selectFilterLayout(String selectedFilter) {
        if (org.apache.commons.lang3.StringUtils.isEmpty(selectedFilter))
            return;

        if (contentFilterApi.contains(selectedFilter)) {
            //Make all unselected
            filterV2Binding.child.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_filter_v2_default_drawable));
            filterV2Binding.teen.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_filter_v2_default_drawable));
            filterV2Binding.adult.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_filter_v2_default_drawable));
            filterV2Binding.none.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_filter_v2_default_drawable));

            // The same index gives both the description text and, in the switch below, the button
            // to highlight.
            String contentDesc = contentFilterDesc.get(contentFilterApi.indexOf(selectedFilter));
            Filter filter=null;
            if(circleWizardController.getManagedProfile()!=null){
                filter=circleWizardController.getManagedProfile().getFilter();
            }
            // The description goes into contentDescription, inside the detail section, for any
            // real filter, and into contentDescriptionNone when the filter is "None", since the
            // detail section is then hidden.
            if(filter!=null&&!"None".equals(filter.getId())) {
                filterV2Binding.contentDescription.setText(contentDesc);
                filterV2Binding.contentDescription.setVisibility(View.VISIBLE);
                filterV2Binding.contentDescriptionNone.setVisibility(View.GONE);
            }else{
                filterV2Binding.contentDescriptionNone.setText(contentDesc);
                filterV2Binding.contentDescription.setVisibility(View.GONE);
                filterV2Binding.contentDescriptionNone.setVisibility(View.VISIBLE);
            }
            //Setting selected Layout
            switch (contentFilterApi.indexOf(selectedFilter)) {
                case CircleHelper.KIDS_FILTER:
                    filterV2Binding.child.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_filter_v2_selected_drawable));
                    break;
                case CircleHelper.TEEN_FILTER:
                    filterV2Binding.teen.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_filter_v2_selected_drawable));
                    break;
                case CircleHelper.ADULT_FILTER:
                    filterV2Binding.adult.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_filter_v2_selected_drawable));
                    break;
                case CircleHelper.NONE_FILTER:
                    filterV2Binding.none.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_filter_v2_selected_drawable));
                    break;
            }
        }
    }


    /**
     * getSupportedFilterStates returns apps and category maps keyed by filter level id; only the
     * entry for the profile's current level is kept. Without a profile filter, appsCategoryMap is
     * left unchanged.
     */
    private void getAppsCategoryFiltersMAp(){
        Map<String, HashMap<String, ArrayList<FilterState>>>  appsCategoryFiltersMap = CircleUIHelper.getSupportedFilterStates(routerStatusModel.getPcCategoryList(), filtersStateMap);
        //get avaliable filter from apsCategoryMap
        Filter filter=null;
        if(circleWizardController.getManagedProfile()!=null) {
             filter = circleWizardController.getManagedProfile().getFilter();
        }

        if(filter!=null){
            appsCategoryMap=appsCategoryFiltersMap.get(filter.getId());
            if (appsCategoryMap!=null){
                NtgrLogger.ntgrLog(TAG, "getAppsCategoryFiltersMAp"+appsCategoryMap.size());
            }
        }
    }

    /**
     * The first call creates the pager adapter and links the tab layout to the pager; later calls
     * only refresh the visible fragment with the current maps.
     */
    public void setAppsCategoryViewPager(){
        if (circleFilterV2PagerAdapter == null){//initial case
            circleFilterV2PagerAdapter = new CircleFilterV2PagerAdapter(getSupportFragmentManager(), this);
            filterV2Binding.appCategoryPager.setAdapter(circleFilterV2PagerAdapter);
            filterV2Binding.inclTabLayout.tabLayout.setupWithViewPager(filterV2Binding.appCategoryPager);
        }else{
            updateAppsCategoryList(appsCategoryMap,filtersStateMap);
        }
    }

    /**
     * The getters return the live fields rather than copies, so adapters and fragments see later
     * changes to the same map instance.
     */
    @Nullable
    public Map<String,String> getLocalizedCategoryMap(){
        return localizedCategoryMap;
    }

    @Nullable
    public Map<String,ArrayList<FilterState>> getAppsCategoryMap(){
        return appsCategoryMap;
    }
    @Nullable
    public Map<String,String> getLocalizedApsMap(){
        return localizedApsMap;
    }

    @NonNull
    public Map<String,String> getFiltersStateMap(){
        return filtersStateMap;
    }

    /**
     * Only pages 0 and 1 are handled, with page 0 treated as apps and page 1 as categories. A
     * fragment that is not visible is skipped and gets refreshed when its page is selected. The
     * parameter shadows the filtersStateMap field.
     */
    protected void updateAppsCategoryList(@Nullable HashMap<String,ArrayList<FilterState>> apsCategoryMap,@Nullable Map<String,String> filtersStateMap){
        if(circleFilterV2PagerAdapter != null){
            int currentIndex = filterV2Binding.appCategoryPager.getCurrentItem();
            if(currentIndex<0||currentIndex>1){
                return;
            }
            Fragment fragment = circleFilterV2PagerAdapter.getCurrentVisibleFragment(currentIndex);
            if(fragment instanceof CircleFilterV2AppsCategoryFragment && fragment.isVisible()) {
                CircleFilterV2AppsCategoryFragment circleFilterV2AppsCategoryFragment = (CircleFilterV2AppsCategoryFragment) fragment;
                circleFilterV2AppsCategoryFragment.updateAppsOrCategoryList(apsCategoryMap, filtersStateMap, currentIndex == 0);
            }
        }
    }

    /**
     * Refreshes only the toggle states on the tab that matches isApps, index 0 for apps and 1 for
     * categories, and only if that fragment is visible.
     */
    protected void updateAppsCategoryFilterStateList(@NonNull Map<String, String> filtersMap, boolean isApps){
        if(circleFilterV2PagerAdapter != null){
            Fragment fragment = circleFilterV2PagerAdapter.getCurrentVisibleFragment(isApps?0:1);
            if(fragment instanceof CircleFilterV2AppsCategoryFragment && fragment.isVisible()) {
                CircleFilterV2AppsCategoryFragment circleFilterV2AppsCategoryFragment = (CircleFilterV2AppsCategoryFragment) fragment;
                circleFilterV2AppsCategoryFragment.updateAppsOrCategoryListState(filtersMap, isApps);
            }
        }
    }

    private void sendSpcNavigationEvent(String id) {
        // The bare prefix "content_setAs" means no button was matched in onClick, so no event is
        // sent for it.
        if (org.apache.commons.lang3.StringUtils.isEmpty(id)||id.equals("content_setAs")) {
            NtgrLogger.ntgrLog(TAG,"setSpcNavigationEvent not send, id is null");
            return;
        }
        NtgrEventManager.setSpcNavigationOrCtaEvent(id, routerStatusModel.getSerialNumber(), "SpcProfileCTA");
        NtgrLogger.ntgrLog(TAG,"setSpcNavigationEvent send "+id);
    }
    /**
     * Copies a confirmed state change into the in-memory profile's category list by id, so a later
     * rebuild through getAppsCategoryAppliedFiltersMap shows the new state. Every entry with a
     * matching id is updated, and an id with no match adds nothing.
     */
    protected void updateProfileCategory(@NonNull final FilterState filtersState) {
        NtgrLogger.ntgrLog(TAG,"updateProfileCategory called "+filtersState);
        List<CategoryFilterState> categoryFilterStateList=null;
        if(circleWizardController.getManagedProfile()!=null) {
            categoryFilterStateList = circleWizardController.getManagedProfile().getCategoryFilters();

        }
        if(categoryFilterStateList!=null) {
            for (CategoryFilterState categoryFilterState : categoryFilterStateList) {
                if (categoryFilterState.getId().equals(filtersState.getId())) {
                    categoryFilterState.setState(filtersState.getState());
                }
            }
        }
    }

    /**
     * Works like updateProfileCategory, but on the profile's platform (app) filter list.
     */
    protected void updateProfileApps(@NonNull final FilterState filtersState) {
        NtgrLogger.ntgrLog(TAG,"updateProfileApps called "+filtersState);
        List<PlatformFilterState> platformFilterStateList=null;
        if(circleWizardController.getManagedProfile()!=null) {
            platformFilterStateList = circleWizardController.getManagedProfile().getPlatformFilters();
        }
        if(platformFilterStateList!=null) {
            for (PlatformFilterState platformFilterState : platformFilterStateList) {
                if (platformFilterState.getId().equals(filtersState.getId())) {
                    platformFilterState.setState(filtersState.getState());
                }
            }
        }
    }

    @NonNull
    public UpdateListener updateListener = new UpdateListener() {
        @Override
        public void updatedPlatform(@NonNull final FilterState filtersState) {
            circleUrlBottomSheetHelper.showUrlCtaBottomSheetDialog( CircleFilterV2Activity.this,filtersState,true);
        }

        @Override
        public void updatedCategory(@NonNull final FilterState filtersState) {
            circleUrlBottomSheetHelper.showUrlCtaBottomSheetDialog(CircleFilterV2Activity.this,filtersState,false);
        }
    };

    /**
     * Converts the generic FilterState into a PlatformFilterState, with the name as the platform,
     * and sends it for the managed profile. Local state changes only on success: the shared map,
     * the profile and the apps tab. A failure shows a localized error toast and leaves everything
     * as it was.
     */
    public void updatePlateFormFilterStatus(@NonNull final FilterState filterState){
        NtgrLogger.ntgrLog(TAG, "updatedPlatform API called");
        PlatformFilterState platformFilterState=new PlatformFilterState();
        platformFilterState.setId(filterState.getId());
        platformFilterState.setPlatform(filterState.getName());
        platformFilterState.setState(filterState.getState());
        navController.showProgressDialog(CircleFilterV2Activity.this, CircleFilterV2Activity.this.getString(R.string.please_wait));
        if(circleWizardController.getManagedProfile() != null){
        circleHelper.updatePlatform(circleWizardController.getManagedProfile().getId(), platformFilterState, new CircleHelper.CircleUpdatePlatformCallback() {
            @Override
            public void success() {
                NtgrLogger.ntgrLog(TAG, "updatedPlatform -> success");
                navController.cancelProgressDialog();
                // The map is updated before the fragment refresh below because that refresh reads
                // filtersStateMap.
                filtersStateMap.put(filterState.getId(), filterState.getState());
                updateProfileApps(filterState);
                updateAppsCategoryFilterStateList(filtersStateMap,true);
            }

            @Override
            public void failure(int errorCode) {
                NtgrLogger.ntgrLog(TAG, "updatedPlatform -> failure -> " + errorCode);
                navController.cancelProgressDialog();
                Toast.makeText(CircleFilterV2Activity.this, UtilityMethods.getLocalizedUpBackendError(errorCode, CircleFilterV2Activity.this), Toast.LENGTH_SHORT).show();

            }
        });
        }

    }

    /**
     * Works like updatePlateFormFilterStatus but for a category. isPrivacy chooses whether the
     * privacy list or the categories tab is refreshed on success. When the privacy adapter does
     * not exist yet, the categories tab is refreshed instead.
     */
    public void updateCategoryFilterStatus(@NonNull final FilterState filterState,boolean isPrivacy){
        NtgrLogger.ntgrLog(TAG, "updateCategory API called");
        CategoryFilterState categoryFilterState=new CategoryFilterState();
        categoryFilterState.setId(filterState.getId());
        categoryFilterState.setCategory(filterState.getName());
        categoryFilterState.setState(filterState.getState());

        NtgrLogger.ntgrLog(TAG, "updatedCategory API called");
        navController.showProgressDialog(this, CircleFilterV2Activity.this.getString(R.string.please_wait));
        if(circleWizardController.getManagedProfile() != null){
        circleHelper.updateCategory(circleWizardController.getManagedProfile().getId(), categoryFilterState, new CircleHelper.CircleUpdateCategoryCallback() {
            @Override
            public void success() {
                NtgrLogger.ntgrLog(TAG, "updatedCategory -> success");
                navController.cancelProgressDialog();
                filtersStateMap.put(filterState.getId(), filterState.getState());
                updateProfileCategory(filterState);
                if(circleFilterPrivacyAdapter!=null&&isPrivacy) {
                    circleFilterPrivacyAdapter.notifyAdapter(privacyFilterList,filtersStateMap);
                }else{
                    updateAppsCategoryFilterStateList(filtersStateMap,false);
                }
            }

            @Override
            public void failure(int errorCode) {
                NtgrLogger.ntgrLog(TAG, "updatedCategory -> failure -> " + errorCode);
                navController.cancelProgressDialog();
                Toast.makeText(CircleFilterV2Activity.this, UtilityMethods.getLocalizedUpBackendError(errorCode, CircleFilterV2Activity.this), Toast.LENGTH_SHORT).show();
            }
        });
        }

    }

    /**
     * Callback for a toggle change on a platform or a category; the updateListener field
     * implements it by opening the bottom sheet.
     */
    public interface UpdateListener {
        void updatedPlatform(@NonNull final FilterState filterState);
        void updatedCategory(@NonNull final FilterState filterState);
    }
}
