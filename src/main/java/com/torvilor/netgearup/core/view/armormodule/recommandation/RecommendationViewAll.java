/*
 * Shows the stored security recommendations for the current router as a swipeable list. onCreate
 * picks the theme and binds the views, and each onResume reloads the list from the database
 * through ArmorUtils, sets the empty-state text, and rebuilds the adapter inside a fresh
 * RecyclerViewSwipeManager. Swiping a row left pins it open over a behind view; tapping that view
 * deletes the recommendation and calls updateList. The row button's tag carries the recommendation
 * type, which drives navigation. The pinned flag lives on each SecurityScoreModel, so swipe state
 * survives rebinding.
 */
package com.torvilor.netgearup.core.view.armormodule.recommandation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.SecurityScoreModel;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.armormodule.DataOfSecurityScore;
import com.torvilor.netgearup.core.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * onClick finishes only for the back view's id; any other id is just logged.
 */
public class RecommendationViewAll extends BaseActivity implements View.OnClickListener {

    private TextView txtNoRecommendation;
    private RecyclerView recommendationListView;
    /**
     * onResume replaces this field with a new list, so any adapter holding the old list has to be
     * rebuilt, which initListView does right after.
     */
    @NonNull
    protected List<SecurityScoreModel> securityScoreModelList = new ArrayList<>();
    /**
     * Assigned in onCreate; every later use checks for null and skips the database work if it is
     * missing.
     */
    @Nullable
    protected DatabaseManager databaseManager;
    private  RelativeLayout recommViewAllParent;
    @Nullable
    private RecyclerViewSwipeManager recyclerViewSwipeManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied after super.onCreate but before setContentView, so the inflated
        // layout picks up the Orbi or Nighthawk style.
        if(ProductTypeUtils.isOrbi()){
            setTheme(R.style.OrbiAppTheme_NoTitle);
        }
        else{
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_recommandation);
        databaseManager = DatabaseManager.getInstance(this);
        recommendationListView = findViewById(R.id.recc_list);
        txtNoRecommendation = findViewById(R.id.txt_no_recommendation);
        TextView txtBack = findViewById(R.id.nighthawk_back);
        recommViewAllParent = findViewById(R.id.recomm_view_All_parent);
        txtBack.setOnClickListener(view -> finish());
    }

    /**
     * Only non-Orbi builds repaint the parent background; Orbi keeps the layout's own color. Runs
     * on every resume.
     */
    private void setUPUi(){
        if(!ProductTypeUtils.isOrbi()){
            recommViewAllParent.setBackgroundColor( getResources().getColor(R.color.nighthawk_bg_color));
        }
    }

    private void initListView(){
        // This runs on the freshly loaded list before the adapter is built, so the adapter starts
        // from the list as ArmorUtils leaves it.
        if(databaseManager!=null) {
           ArmorUtils.checkDataForDeleteRecommendation(securityScoreModelList,databaseManager, routerStatusModel.getSerialNumber());
        }
        // Set up the RecyclerView with swipe support
        recommendationListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The anonymous subclass ties the adapter's two abstract callbacks to this activity:
        // button taps navigate, and behind-view taps delete.
        final RecommendationAdapter rcommendationAdapter = new RecommendationAdapter(securityScoreModelList) {
            @Override
            void onClickView(@NonNull View view) {
                // The tag is the recommendation type string set on the button in onBindViewHolder.
                ArmorUtils.armorRecommendationNav((String) view.getTag(), RecommendationViewAll.this);
            }
            @Override
            protected void onClickDeleteRecomm(int position) {
                // The position is the one captured when the row was last bound, used as an index
                // into the activity's list.
                SecurityScoreModel recommendationVo = securityScoreModelList.get(position);
                if(databaseManager!=null) {
                    ArmorUtils.deleteRecommendation(securityScoreModelList,recommendationVo,databaseManager,routerStatusModel.getSerialNumber());
                }
                // updateList notifies the wrapped adapter and re-checks whether the empty-state
                // text should show.
                updateList();
            }
        };
        // A new manager is made on every call, so the previous one is released first to stop it
        // driving the list.
        if (recyclerViewSwipeManager != null) {
            recyclerViewSwipeManager.release();
        }
        // The old wrapped adapter is read before setAdapter replaces it, then its wrapper chain is
        // released only after the new one is installed.
        RecyclerView.Adapter previousWrappedAdapter = recommendationListView.getAdapter();
        recyclerViewSwipeManager = new RecyclerViewSwipeManager();
        RecyclerView.Adapter rcommendationWrappedAdapter = recyclerViewSwipeManager.createWrappedAdapter(rcommendationAdapter);
        recommendationListView.setAdapter(rcommendationWrappedAdapter);
        WrapperAdapterUtils.releaseAll(previousWrappedAdapter);
        recyclerViewSwipeManager.attachRecyclerView(recommendationListView);
    }

    @Override
    public void onClick(@NonNull View view) {
        if( view.getId() == R.id.nighthawk_back) {
            finish();
        }
        else
        {
            NtgrLog.log("RecommendationViewAll", "onClick: default case called, no action available.");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens before the list loads, on every resume.
        applicationLifecycleHandler.registerWizardController(upController);
        // Clearing empties the old list object, which the previous adapter still references,
        // before a new list replaces the field.
        securityScoreModelList.clear();
        if(databaseManager!=null) {
           securityScoreModelList = ArmorUtils.getRecommendationList(routerStatusModel,databaseManager);
        }
        // Shown or hidden here on each resume, and again by updateList.
        if(securityScoreModelList.isEmpty()) {
            txtNoRecommendation.setVisibility(View.VISIBLE);
        }
        else {
            txtNoRecommendation.setVisibility(View.GONE);
        }

        // The adapter is rebuilt only after the list is reloaded, so it wraps the new list object
        // rather than the cleared one.
        initListView();
        setUPUi();
    }
    /**
     * Counts come from the adapter the RecyclerView holds, which is the swipe wrapper. The null
     * checks make this a no-op before initListView has run. For example, deleting the last item
     * gives a count of 0, which shows the empty-state text.
     */
    protected  void updateList() {
        NtgrLog.log("RecommendationViewAll", "updateList");

        if (recommendationListView != null && recommendationListView.getAdapter() != null) {
            recommendationListView.getAdapter().notifyDataSetChanged();
            NtgrLog.log("RecommendationViewAll", "updateList -> recommendation size is: "+recommendationListView.getAdapter().getItemCount());
            if(recommendationListView.getAdapter().getItemCount() == 0) {
                txtNoRecommendation.setVisibility(View.VISIBLE);
            }
            else{
                txtNoRecommendation.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Binds SecurityScoreModel rows and supplies the swipe callbacks. Only left swipes are
     * allowed, and a completed left swipe pins the row open.
     */
    abstract class RecommendationAdapter extends RecyclerView.Adapter<RecommendationAdapter.RecommandationViewHolder>
            implements SwipeableItemAdapter<RecommendationAdapter.RecommandationViewHolder>{

        /**
         * Holds the list passed in, not a copy, so deletions made on the activity's list show here
         * when both are the same object.
         */
        protected List<SecurityScoreModel> securityScoreModelsHolder;
        /**
         * Negative means a left swipe. On a tablet the row can move 10% of its width (-0.1f); on a
         * phone it can move 20% (-0.2f).
         */
        private final float swipeWidth;
        private final DataOfSecurityScore dataOfSecurityScore;

        public RecommendationAdapter(@NonNull List<SecurityScoreModel> securityScoreModels) {
            securityScoreModelsHolder=securityScoreModels;
            dataOfSecurityScore = new DataOfSecurityScore();
            // Stable ids come from getItemId, which is keyed on object identity.
            setHasStableIds(true);
            boolean isTablet = getResources().getBoolean(R.bool.isTablet);
            swipeWidth = isTablet ? -0.1f : -0.2f;
        }

        @NonNull
        @Override
        public RecommandationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view is inflated against the parent for layout params but not attached; the
            // RecyclerView attaches it.
            View view = LayoutInflater.from(RecommendationViewAll.this).inflate(R.layout.recommandation_view_all, parent, false);
            // Instantiate a ViewHolder with the inflated view.
            RecommandationViewHolder holder;
            holder = new RecommandationViewHolder(view);
            // Uses isNighthawk here, while other places in this class test !isOrbi.
            if(ProductTypeUtils.isNighthawk()) {
                holder.llContainer.setBackgroundColor( getResources().getColor(R.color.nighthawk_bg_color));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecommandationViewHolder holder, final int position) {
            // The item's type is mapped to its title, description, button label and risk icon.
            DataOfSecurityScore.RecommendationData recommendationData=dataOfSecurityScore.getRecommendationData(securityScoreModelsHolder.get(position).getType(), RecommendationViewAll.this);
            holder.title.setText(recommendationData.getTitle());
            holder.desc.setText(recommendationData.getDescription());
            if(!ProductTypeUtils.isOrbi()) {
                holder.reccButton.setTextColor(getResources().getColor(R.color.white));
                holder.reccButton.setBackgroundResource(R.drawable.purple_button_bg);
            }
            holder.reccButton.setText(recommendationData.getButtonName());
            holder.reccButton.setTag(securityScoreModelsHolder.get(position).getType());
            holder.riskImage.setImageResource(recommendationData.getRiskIconId());
            holder.reccButton.setOnClickListener(this::onClickView);
            // The lambda captures the bind-time position, which is passed to onClickDeleteRecomm.
            holder.rlBehindView.setOnClickListener(view -> onClickDeleteRecomm(position));

            // set swiping properties
            holder.setMaxLeftSwipeAmount(swipeWidth);
            // A pinned row is redrawn already slid out by swipeWidth, so rebinding keeps it open;
            // every other row is drawn at 0.
            holder.setSwipeItemHorizontalSlideAmount(securityScoreModelsHolder.get(position).isPinned() ? swipeWidth : 0);

            // This fires on every bind, including rebinds caused by notifyDataSetChanged and
            // notifyItemChanged.
            ArmorUtils.sendArmorRecommendationShownEvent(securityScoreModelsHolder.get(position).getType(), RecommendationViewAll.this);
        }

        @Override
        public int getItemCount() {
            return securityScoreModelsHolder.size();
        }

        @Override
        public int onGetSwipeReactionType(@NonNull RecommandationViewHolder holder, int position, int x, int y) {
            return SwipeableItemConstants.REACTION_CAN_SWIPE_LEFT;
        }

        @Override
        public void onSwipeItemStarted(@NonNull RecommandationViewHolder holder, int position) {
            // Starting any swipe unpins every row and rebinds them all, so after the swipe ends
            // only the swiped row can be left pinned.
            setAllDeviceListPinnedFalse();
            this.notifyDataSetChanged();
        }

        /**
         * Builds the view holder
         */

        public class RecommandationViewHolder extends AbstractSwipeableItemViewHolder {
            protected final TextView title;
            protected final TextView desc;
            protected final TextView reccButton;
            protected final View view;
            protected final ImageView riskImage;
            protected final ConstraintLayout llContainer;
            protected final RelativeLayout rlBehindView;

            @NonNull
            @Override
            public View getSwipeableContainerView() {
                return llContainer;
            }

            public RecommandationViewHolder(@NonNull View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.recc_title);
                desc = (TextView) itemView.findViewById(R.id.recc_desc);
                reccButton = (TextView) itemView.findViewById(R.id.recc_button);
                view = itemView.findViewById(R.id.separator);
                riskImage=itemView.findViewById(R.id.risk_image);
                // The separator turns white on non-Orbi builds.
                if(!ProductTypeUtils.isOrbi()) {
                    view.setBackgroundColor(getResources().getColor(R.color.white));
                }
                rlBehindView=(RelativeLayout) itemView.findViewById(R.id.behind_views);
                llContainer=(ConstraintLayout) itemView.findViewById(R.id.ll_container);
            }

        }
        abstract void onClickView( View view);

        protected abstract void onClickDeleteRecomm(int position);

        /**
         * Sets the flag on each model in the list; the caller must notify the adapter for the
         * change to be drawn.
         */
        private void setAllDeviceListPinnedFalse() {
            for (int i = 0; i < securityScoreModelsHolder.size(); i++) {
                securityScoreModelsHolder.get(i).setPinned(false);
            }
        }
        @Override
        public void onSetSwipeBackground(@NonNull RecommandationViewHolder holder, int position, int type) {
            // The neutral background hides the behind view; any other background type, here only
            // the left-swipe one, shows it.
            if(type == SwipeableItemConstants.DRAWABLE_SWIPE_NEUTRAL_BACKGROUND) {
                holder.rlBehindView.setVisibility(View.GONE);

            } else {
                holder.rlBehindView.setVisibility(View.VISIBLE);
            }

        }
        @Nullable
        @Override
        public SwipeResultAction onSwipeItem(@NonNull RecommandationViewHolder holder, int position, int result) {

            // A completed left swipe pins the row. A cancel or any other result unpins it, unless
            // the row no longer has a position, in which case no action is returned.
            switch (result) {
                // swipe left -- pin
                case SwipeableItemConstants.RESULT_SWIPED_LEFT:
                    return new SwipeLeftResultAction(this, position);
                case SwipeableItemConstants.RESULT_CANCELED:
                default:
                    if (position != RecyclerView.NO_POSITION) {
                        return new UnpinResultAction(this, position);
                    } else {
                        return null;
                    }
            }
        }

        /**
         * Leaves the row slid out in the swipe direction and marks its model pinned.
         */
        private class SwipeLeftResultAction extends SwipeResultActionMoveToSwipedDirection {

            private final int position;
            private final RecommendationAdapter recommendationAdapter;

            public SwipeLeftResultAction(RecommendationAdapter recommendationAdapter, int position) {
                this.position = position;
                this.recommendationAdapter = recommendationAdapter;
            }

            @Override
            protected void onPerformAction() {
                super.onPerformAction();

                SecurityScoreModel recommendationVo = securityScoreModelsHolder.get(position);
                // The guard skips a redundant rebind when the row is already pinned.
                if (!recommendationVo.isPinned()) {
                    recommendationVo.setPinned(true);
                    recommendationAdapter.notifyItemChanged(position);
                }
            }

        }

        /**
         * Lets the row slide back to rest and clears its pinned flag.
         */
        private class UnpinResultAction extends SwipeResultActionDefault {
            private final int position;
            private final RecommendationAdapter recommendationAdapter;

            public UnpinResultAction(@NonNull RecommendationAdapter recommendationAdapter, int position) {
                this.position = position;
                this.recommendationAdapter = recommendationAdapter;
            }

            @Override
            protected void onPerformAction() {
                super.onPerformAction();

                SecurityScoreModel recommendationVo = securityScoreModelsHolder.get(position);
                // The guard skips the rebind when the row was not pinned.
                if (recommendationVo.isPinned()) {
                    recommendationVo.setPinned(false);
                    recommendationAdapter.notifyItemChanged(position);
                }
            }

        }

        @Override
        public long getItemId(int position) {
            // Ids follow the item, so a deletion does not hand its id to the item below.
            return System.identityHashCode(securityScoreModelsHolder.get(position));
        }

    }
}
