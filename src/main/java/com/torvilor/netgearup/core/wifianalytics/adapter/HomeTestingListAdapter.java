/*
 * Supplies the rows of a list of rooms whose Wi-Fi signal is tested: each row shows the room name,
 * a "now" result, a "last" result, and a test button that appears only on the selected row. The
 * adapter copies the items it is given and keeps two pieces of display state: the selected index,
 * which setSelected changes and then redraws, and an isFirstInit flag, set by the constructor,
 * that shows "N/A" in the "now" column until setFirstInit(false) is called. A click on the test
 * button passes that row's item and position to the listener registered with
 * setOnTestClickListener. Exceptions in setData, getItem and getView are logged rather than
 * thrown.
 */
package com.torvilor.netgearup.core.wifianalytics.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.wifianalytics.bo.WifiRoomSignalInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeTestingListAdapter extends BaseAdapter {

    private List<WifiRoomSignalInfo> list = new ArrayList<>();
    private Context context;
    /**
     * Position of the highlighted row; -1, the starting value, matches no position, so no row
     * shows its test button.
     */
    private int selected = -1;
    /**
     * While true, every row shows "N/A" in the "now" column whatever its measured signal; only the
     * constructor sets it to true and only setFirstInit changes it afterwards.
     */
    private boolean isFirstInit = false;
    private HomeTestOnClickListener onClickListener;


    public HomeTestingListAdapter(@Nullable Context ctx, @NonNull List<WifiRoomSignalInfo> list) {
        this.context = ctx;
        this.list.addAll(list);
        isFirstInit = true;
    }

    /**
     * This does not call notifyDataSetChanged, so rows already on screen change only at the next
     * redraw, for example one caused by setData or setSelected.
     */
    public void setFirstInit(boolean isFirstInit) {
        this.isFirstInit = isFirstInit;
    }

    /**
     * Set Home Testing overview bean data list
     *
     * @param list bean data list
     */
    public void setData(@Nullable List<WifiRoomSignalInfo> list) {
        // A null list clears the adapter and redraws it with zero rows instead of throwing.
        try {
            this.list.clear();
            if (null != list) {
                this.list.addAll(list);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            NtgrLogger.ntgrLog("HomeTestingListAdapter", "setData -> Exception" + e.getMessage(), e);
        }
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Any int is accepted; a value that matches no position, such as -1, hides the test button on
     * every row.
     */
    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void setOnTestClickListener(@NonNull HomeTestOnClickListener clickListener) {
        this.onClickListener = clickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Nullable
    @Override
    public WifiRoomSignalInfo getItem(int position) {
        // Returns null for an empty list, and also for an out-of-range position, because the
        // IndexOutOfBoundsException is caught and logged.
        try {
            if (null != list && !list.isEmpty()) {
                return list.get(position);
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog("HomeTestingListAdapter", "getItem -> Exception" + e.getMessage(), e);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Nullable
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        try {
            HomeTestingViewHolder holder;

            if (null == convertView) {
                convertView = View.inflate(context, R.layout.item_home_testing_listview, null);
                holder = new HomeTestingViewHolder();

                holder.homeTestingItemMainView = convertView.findViewById(R.id.home_testing_item_main_view);
                holder.homeTestingRoomName = convertView.findViewById(R.id.home_testing_room_name);
                holder.homeTestingNow = convertView.findViewById(R.id.home_testing_now);
                holder.homeTestingNowResult = convertView.findViewById(R.id.home_testing_now_result);
                holder.homeTestingLast = convertView.findViewById(R.id.home_testing_last);
                holder.homeTestingLastResult = convertView.findViewById(R.id.home_testing_last_result);
                holder.homeTestingTestBtn = convertView.findViewById(R.id.home_testing_test_btn);

                convertView.setTag(holder);
            } else {
                holder = (HomeTestingViewHolder) convertView.getTag();
            }

            if (null != list && !list.isEmpty()) {
                final WifiRoomSignalInfo testingInfo = list.get(position);
                holder.homeTestingRoomName.setText(testingInfo.getRoomName());

                // On first init the current measurement is not shown at all, even when the item
                // holds a signal level.
                if (isFirstInit) {
                    holder.homeTestingNow.setText("N/A");
                    holder.homeTestingNowResult.setText("");
                } else {
                    // A signal level of -1 marks a room with no current measurement, which is
                    // shown as "N/A" with an empty result.
                    if (testingInfo.getSignalLevel() == -1) {
                        holder.homeTestingNow.setText("N/A");
                        holder.homeTestingNowResult.setText("");
                    } else {
                        holder.homeTestingNow.setText(context.getString(R.string.text_now));
                        // The {0} and {1} placeholders in the resource string are filled by plain
                        // text replacement; for example level 72 and link speed 144 put "72%" in
                        // place of {0} and "144" in place of {1}.
                        String str = context.getResources().getString(R.string.wifi_analy_test_signal_info).replace("{0}", testingInfo.getSignalLevel() + "%").replace("{1}", String.valueOf(testingInfo.getSignalLinkSpeed()));
                        holder.homeTestingNowResult.setText(str);
                    }
                }

                // Both branches render the "last" column in the same way; the isFirstInit flag
                // only adds a log line here.
                if (isFirstInit) {
                    NtgrLogger.ntgrLog("HomeTestingListAdapter: " + isFirstInit);

                    // A last signal level of -1 means the room has no earlier result and is shown
                    // as "N/A".
                    if (testingInfo.getLastSignalLevel() == -1) {
                        holder.homeTestingLast.setText("N/A");
                        holder.homeTestingLastResult.setText("");
                    } else {
                        holder.homeTestingLast.setText(context.getString(R.string.text_last));
                        String str = context.getResources().getString(R.string.wifi_analy_test_signal_info).replace("{0}", testingInfo.getLastSignalLevel() + "%").replace("{1}", String.valueOf(testingInfo.getLastSignalLinkSpeed()));
                        holder.homeTestingLastResult.setText(str);
                    }

                } else {
                    if (testingInfo.getLastSignalLevel() == -1) {
                        holder.homeTestingLast.setText("N/A");
                        holder.homeTestingLastResult.setText("");
                    } else {
                        holder.homeTestingLast.setText(context.getString(R.string.text_last));
                        String str = context.getResources().getString(R.string.wifi_analy_test_signal_info).replace("{0}", testingInfo.getLastSignalLevel() + "%").replace("{1}", String.valueOf(testingInfo.getLastSignalLinkSpeed()));
                        holder.homeTestingLastResult.setText(str);
                    }
                }

                // The highlight color is resolved from the theme attribute on each bind;
                // non-selected rows clear their background so a recycled row does not keep an
                // earlier highlight.
                if (selected == position) {

                    Resources.Theme theme = context.getTheme();
                    TypedValue typedColor = new TypedValue();
                    theme.resolveAttribute(R.attr.wifi_analytics_connected_status_bar_color, typedColor, true);
                    holder.homeTestingTestBtn.setVisibility(View.VISIBLE);
                    convertView.setBackgroundColor(typedColor.data);
                } else {
                    holder.homeTestingTestBtn.setVisibility(View.GONE);
                    convertView.setBackground(null);
                }

                // A new listener is set on every bind and captures the item and position now
                // shown, so a recycled button reports its current row; onClickListener is read at
                // click time, so it can be registered after the rows are bound.
                holder.homeTestingTestBtn.setOnClickListener(v -> {
                    if (null != onClickListener) {
                        onClickListener.onClick(testingInfo, position);
                    }
                });
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog("HomeTestingListAdapter", "getView -> Exception" + e.getMessage(), e);
        }
        return convertView;
    }

    /**
     * Caches the child views of one row; the main view is looked up but never bound here.
     */
    protected class HomeTestingViewHolder {
        LinearLayout homeTestingItemMainView;
        TextView homeTestingRoomName;
        TextView homeTestingNow;
        TextView homeTestingNowResult;
        TextView homeTestingLast;
        TextView homeTestingLastResult;
        Button homeTestingTestBtn;
    }

    /**
     * Callback for a row's test button, receiving that row's item and its position.
     */
    public interface HomeTestOnClickListener {
        void onClick(@NonNull WifiRoomSignalInfo wifiRoomSignalInfo, int position);
    }
}
