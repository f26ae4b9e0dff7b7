/*
 * Lists stored notifications in a swipe-enabled RecyclerView and keeps the list in step with the
 * database. Rows are read through DatabaseManager, filtered by ArmorUtils.purgeNotifications and
 * copied in place into routerStatusModel's notification list, which the adapter also holds.
 * Swiping a row left pins it open to reveal a delete view; tapping that view removes the
 * notification from the database and the list. Tapping the row itself sends a read event and opens
 * a firmware or detail screen. The list is refreshed on resume and whenever a push arrives, and
 * each refresh marks all rows as read.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.notification.Notification;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;

import java.util.List;

/**
 * Activity to display list of notification items
 */
public class NotificationActivity extends BaseActivity implements DeviceAPIController.PushReceivedHandler {

    /**
     * Log tag used by every log call in this activity and its nested classes.
     */
    public static final String CLASS_NAME = NotificationActivity.class.getSimpleName();

    /**
     * Empty-state view, whose visibility is switched by setVisiblityForEmptyLayout.
     */
    private RelativeLayout notificationLayoutEmpty;
    /**
     * Created in onCreate; updatePNList dereferences it, so it relies on onCreate having run
     * first.
     */
    private NotificationAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is chosen from the product type before setContentView, so the layout inflates
        // with it.
        if (ProductTypeUtils.isOrbi()) { // only using for Orbi
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {  // only using for Nighthawk
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_notification);
        RecyclerView recyclerView = findViewById(R.id.list_notification_new);
        TextView closeIcon = findViewById(R.id.icon_close);
        ImageView filterIcon = findViewById(R.id.icon_filter);
        notificationLayoutEmpty = findViewById(R.id.notification_layout_empty);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The model list is refreshed before the adapter is built, so the first bind sees current
        // data.
        createUpdatedNotificationList();
        adapter = new NotificationAdapter(routerStatusModel.getNotificationList());
        RecyclerViewSwipeManager recyclerViewSwipeManager = new RecyclerViewSwipeManager();

        // The swipe manager wraps the adapter. The wrapper receives the swipe gestures and calls
        // back the SwipeableItemAdapter methods below.
        final RecyclerView.Adapter wrappedAdapter = recyclerViewSwipeManager.createWrappedAdapter(adapter);
        recyclerView.setAdapter(wrappedAdapter);
        recyclerViewSwipeManager.attachRecyclerView(recyclerView);

        closeIcon.setOnClickListener(view -> onBackPressed());
        filterIcon.setOnClickListener(view -> {
            // Filtering is not implemented
        });

        // Marks the stored rows as read once the list is shown; updatePNList repeats this after
        // each refresh.
        DatabaseManager.getInstance(this).updateAllRowsAsRead(1);

        // The deep-link flag is cleared before the dialog is shown, so the dialog appears once per
        // deep link.
        if (deepLinkStatus.getOpenNotification()) {
            deepLinkStatus.setOpenNotification(false);
            navController.showAlertDialog(this, getString(R.string.offline_mode_notification_msg), 0);
        }

        // If the loaded list contains an Armor report deep-link notification, a
        // "NotificationReceived" event is sent with source "BellIcon".
        if (ArmorUtils.isArmorReportDeepLinkNotification(routerStatusModel.getNotificationList())) {
            NtgrEventManager.sendArmorReportNotificationEvent("NotificationReceived", ArmorUtils.getHardwareBundle(), "BellIcon", ArmorUtils.getArmorReportDeepLinkNotification(routerStatusModel));
        }
    }

    /**
     * Shows the empty layout only when the model list has no items.
     */
    protected void setVisiblityForEmptyLayout() {

        if (routerStatusModel.getNotificationList().size() > 0) {
            notificationLayoutEmpty.setVisibility(View.GONE);
        } else {
            notificationLayoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Push callbacks arrive through newPushReceived while this activity is registered.
        deviceAPIController.registerPushReceivedHandler(this);
        navController.registerNotificationActivity(this);
        // Refreshing on resume picks up notifications stored while the screen was away.
        updatePNList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterNotificationActivity();
    }


    /**
     * Updating the notification list in Notification Activity
     */
    public void updatePNList() {
        NtgrLogger.ntgrLog(CLASS_NAME, "Inside updatePNlist");
        createUpdatedNotificationList();
        adapter.notifyDataSetChanged();
        setVisiblityForEmptyLayout();
        DatabaseManager.getInstance(this).updateAllRowsAsRead(1);
    }

    private void createUpdatedNotificationList() {
        // The model list is replaced only when the purged database list has a different size. For
        // example, with 5 rows on screen and 5 purged rows in the database, nothing changes even
        // if the entries differ; with 4 rows, the model list is cleared and refilled.
        List<Notification> updatedList = ArmorUtils.purgeNotifications(this, DatabaseManager.getInstance(this).getNotifications());
        if (updatedList.size() != routerStatusModel.getNotificationList().size()) {
            // The list is changed in place rather than swapped, so the adapter, which holds the
            // list returned by getNotificationList, sees the new contents. This works only if that
            // getter returns the same list each time.
            routerStatusModel.getNotificationList().clear();
            routerStatusModel.getNotificationList().addAll(updatedList);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.torvilor.netgearup.core.control.DeviceAPIController.PushReceivedHandler#newPushReceived(boolean)
     */
    @Override
    public void newPushReceived(boolean pushReceived) {
        // A false flag is ignored, so only real pushes trigger a refresh.
        if (pushReceived) {
            updatePNList();
        }
    }

    /**
     * Adapter to list the Notification List
     */
    public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> implements SwipeableItemAdapter<NotificationAdapter.ViewHolder> {

        /**
         * Holds the list passed in rather than a copy, so edits to the model list show up here.
         */
        protected final List<Notification> notificationArrayList;
        /**
         * A negative value slides the row left by a fraction of its width: 0.1 on tablets, 0.2
         * otherwise. It caps the left swipe and sets where a pinned row rests.
         */
        private final float swipeWidth;

        public NotificationAdapter(@NonNull List<Notification> notificationList) {
            notificationArrayList = notificationList;
            // Stable ids come from getItemId, which returns the position.
            setHasStableIds(true);
            swipeWidth = getResources().getBoolean(R.bool.isTablet) ? -0.1f : -0.2f;
        }

        @Override
        public int getItemCount() {
            return notificationArrayList.size();
        }

        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_notification, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
            viewHolder.notificationTitle.setText(notificationArrayList.get(position).getTitle());
            viewHolder.notificationDescription.setText(notificationArrayList.get(position).getDescription());
            // The stored time string is parsed to a long and falls back to 0 when it cannot be
            // parsed, then formatted by DateUtils.
            viewHolder.notificationTime.setText(DateUtils.getDate(StringUtils.parseLong(notificationArrayList.get(position).getTime(), 0L), NotificationActivity.this));
            viewHolder.setMaxLeftSwipeAmount(swipeWidth);
            // Pinned rows are drawn already slid open by swipeWidth, and unpinned rows are drawn
            // closed.
            viewHolder.setSwipeItemHorizontalSlideAmount(notificationArrayList.get(position).isPinned() ? swipeWidth : 0);

            // The position is captured at bind time, and the bounds check skips the delete if the
            // list has since shrunk below it. The database row goes first, then the list entry,
            // then a full redraw.
            viewHolder.rlBehindView.setOnClickListener(v -> {
                if (position >= 0 && position < routerStatusModel.getNotificationList().size()) {
                    deleteNotificationFromDB(routerStatusModel.getNotificationList().get(position));
                    routerStatusModel.getNotificationList().remove(position);
                    notifyDataSetChanged();
                }
                // The empty layout is updated here only once the last item is gone.
                if (routerStatusModel.getNotificationList() != null && routerStatusModel.getNotificationList().isEmpty()) {
                    setVisiblityForEmptyLayout();
                }
            });
        }

        @Override
        public void onSwipeItemStarted(@NonNull ViewHolder holder, int position) {
            // Starting a swipe on any row unpins every row and redraws, so at most the row being
            // swiped stays open.
            setAllNotificationListPinnedFalse();
            notifyDataSetChanged();
        }

        private void setAllNotificationListPinnedFalse() {
            for (int i = 0; i < notificationArrayList.size(); i++) {
                notificationArrayList.get(i).setPinned(false);
            }
        }

        @Override
        public void onSetSwipeBackground(@NonNull ViewHolder viewHolder, int position, int type) {
            // The delete view behind the row shows during a swipe and is hidden for the neutral
            // background.
            if (type == RecyclerViewSwipeManager.DRAWABLE_SWIPE_NEUTRAL_BACKGROUND) {
                viewHolder.rlBehindView.setVisibility(View.GONE);
            } else {
                viewHolder.rlBehindView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        @Nullable
        public SwipeResultAction onSwipeItem(@NonNull ViewHolder viewHolder, int position, int result) {
            // A left swipe pins the row. Any other result with a valid position unpins it, and
            // null means no action is taken.
            if (result == RecyclerViewSwipeManager.RESULT_SWIPED_LEFT) {
                return new SwipeLeftResultAction(this, position);
            } else if (position != RecyclerView.NO_POSITION) {
                return new UnpinResultAction(this, position);
            }
            return null;
        }

        /**
         * Only llContainer slides, leaving rlBehindView exposed underneath. A click on the
         * container opens the notification.
         */
        public class ViewHolder extends AbstractSwipeableItemViewHolder implements View.OnClickListener {
            protected final TextView notificationTitle;
            protected final TextView notificationDescription;
            protected final TextView notificationTime;
            protected final RelativeLayout rlBehindView;
            protected final LinearLayout llContainer;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                notificationTitle = itemView.findViewById(R.id.text_notification_title);
                notificationDescription = itemView.findViewById(R.id.text_notification_description);
                notificationTime = itemView.findViewById(R.id.text_notification_time);
                rlBehindView = itemView.findViewById(R.id.behind_views);
                llContainer = itemView.findViewById(R.id.message_view);
                llContainer.setOnClickListener(this);
                itemView.setTag(this);
            }

            @NonNull
            @Override
            public View getSwipeableContainerView() {
                return llContainer;
            }

            @Override
            public void onClick(@NonNull View view) {
                // getAdapterPosition can return -1 (NO_POSITION), and the bounds check rejects it.
                int selectedPosition = getAdapterPosition();
                if (selectedPosition >= 0 && selectedPosition < routerStatusModel.getNotificationList().size()) {
                    Notification selectedNotification = routerStatusModel.getNotificationList().get(selectedPosition);
                    // Armor report deep links send a "NotificationRead" event; every other
                    // notification reports through setNotificationRead.
                    if (ArmorUtils.isArmorReportDeepLink(selectedNotification.getNavDetail())) {
                        NtgrLog.log(CLASS_NAME, "isArmorReportDeepLink sendArmorReportNotificationEvent");
                        NtgrEventManager.sendArmorReportNotificationEvent("NotificationRead", ArmorUtils.getHardwareBundle(), "BellIcon", selectedNotification.getNavDetail());
                    } else {
                        NtgrLog.log(CLASS_NAME, "setNotificationRead");
                        NtgrEventManager.setNotificationRead(selectedNotification.getType(), selectedNotification.getNavDetail(), selectedNotification.getEventId(), selectedNotification.getNotificationId(), "BellIcon");
                    }
                    String navDetail = routerStatusModel.getNotificationList().get(selectedPosition).getNavDetail();
                    RouterStatusModel routerStatusModel = NotificationActivity.this.routerStatusModel;
                    // "firmware" entries open the firmware confirmation, and all others open the
                    // detail view at the same list position.
                    if (navDetail.equals("firmware")) {
                        NtgrLog.log(CLASS_NAME, "showFirmwareConfirmationFromDashboard");
                        navController.showFirmwareConfirmationFromDashboard(false);
                    } else {
                        NtgrLog.log(CLASS_NAME, "openNotificationDetailViewActivity");
                        navController.openNotificationDetailViewActivity(selectedPosition);
                    }
                }
            }
        }


        /**
         * Closes a pinned row after a non-left swipe. It redraws only that row, and only if its
         * pin state actually changes.
         */
        private class UnpinResultAction extends SwipeResultActionDefault {
            private final int position;
            private final NotificationAdapter notificationAdapter;

            public UnpinResultAction(NotificationAdapter notificationAdapter, int position) {
                this.position = position;
                this.notificationAdapter = notificationAdapter;
            }

            @Override
            protected void onPerformAction() {
                super.onPerformAction();
                Notification item = notificationArrayList.get(position);
                if (item.isPinned()) {
                    item.setPinned(false);
                    notificationAdapter.notifyItemChanged(position);
                }
            }
        }

        /**
         * Keeps a left-swiped row slid out by marking it pinned. On later binds, onBindViewHolder
         * restores the open offset from that flag.
         */
        private class SwipeLeftResultAction extends SwipeResultActionMoveToSwipedDirection {
            private final int position;
            private final NotificationAdapter notificationAdapter;

            public SwipeLeftResultAction(NotificationAdapter notificationAdapter, int position) {
                this.position = position;
                this.notificationAdapter = notificationAdapter;
            }

            @Override
            protected void onPerformAction() {
                super.onPerformAction();
                Notification item = notificationArrayList.get(position);
                if (!item.isPinned()) {
                    item.setPinned(true);
                    notificationAdapter.notifyItemChanged(position);
                }
            }
        }

        private void deleteNotificationFromDB(Notification notification) {
            // The dismissal event is sent before the row is deleted. The database row is
            // identified by the notification's time string.
            NtgrEventManager.setNotificationDismissed(notification.getType(), notification.getNavDetail(), notification.getEventId(), notification.getNotificationId(), "BellIcon");
            DatabaseManager.getInstance(NotificationActivity.this).deleteNotification(notification.getTime());
        }

        @Override
        public long getItemId(int position) {
            // The id equals the position, so after a delete the ids of the rows below shift down
            // by one.
            return position;
        }

        @Override
        public int onGetSwipeReactionType(@NonNull ViewHolder viewHolder, int position, int x, int y) {
            // Every row allows only left swipes.
            return RecyclerViewSwipeManager.REACTION_CAN_SWIPE_LEFT;
        }
    }
}
