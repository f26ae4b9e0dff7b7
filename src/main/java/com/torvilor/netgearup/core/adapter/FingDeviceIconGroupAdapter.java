package com.torvilor.netgearup.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torvilor.netgearup.R;

/**
 * List adapter for icon group names. The selected group, matched by string equality, gets a tick
 * and a different text color.
 */
public class FingDeviceIconGroupAdapter extends BaseAdapter {

    /**Instance of context*/
    @NonNull
    private final Context context;

    /**List which cantains Device icon group list*/
    @NonNull
    private final String [] fingDeviceIconGroupList;

    /**Selected group name*/
    private String selectedGroup;

    /**instance of LayoutInflater class*/
    LayoutInflater inflater;

    /**
     * Constructor for FingDeviceIconGroupAdapter
     *
     * @param context Instance of context
     * @param fingDeviceIconGroupList Device icon groups
     * @param selectedGroup Selected device icon group
     */
    public FingDeviceIconGroupAdapter(@NonNull Context context,
                                      @Nullable String[] fingDeviceIconGroupList,
                                      @NonNull String selectedGroup) {
        this.context = context;
        // A null array is treated as empty, so the list shows no rows.
        this.fingDeviceIconGroupList = fingDeviceIconGroupList == null ? new String[0] : fingDeviceIconGroupList;
        this.selectedGroup = selectedGroup;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return fingDeviceIconGroupList.length;
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        // Rows expose no item object, and every row reports id 0. Callers must look up the name in
        // the array by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Inflating and adding items to icon group listview
     *
     * @param position Position of item icon group
     * @param view View for icon grouping
     * @param viewGroup ViewGroup for icon grouping
     * @return View instance
     */
    @Nullable
    @Override
    public View getView(int position, @Nullable View view, @Nullable ViewGroup viewGroup) {

        if (view == null) {
            view = inflater.inflate(R.layout.fing_device_icon_group_item, null);
        }
        // bind on every call so recycled views reflect the current item and selection
        TextView group = view.findViewById(R.id.tv_device_icon_group_name);
        TextView tick = view.findViewById(R.id.tv_device_icon_group_selected);
        group.setText(fingDeviceIconGroupList[position]);

        // selectedGroup must be non-null. If several entries share the name, all of them are
        // marked.
        if(selectedGroup.equals(fingDeviceIconGroupList[position])){
            group.setTextColor(ContextCompat.getColor(context, R.color.textColorSubTitle));
            tick.setVisibility(View.VISIBLE);
        } else {
            group.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
            // INVISIBLE rather than GONE keeps the tick's space, so names line up whether selected
            // or not.
            tick.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * Updates the selected icon group and refreshes the list
     *
     * @param newGroup   updated icon group name
     */
    public void updateSelectedGroup(@NonNull String newGroup){
        selectedGroup = newGroup;
        // Rebinds every visible row through getView, which applies the new tick and colors.
        notifyDataSetChanged();
    }
}
