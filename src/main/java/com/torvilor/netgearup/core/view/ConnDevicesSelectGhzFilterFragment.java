package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.adapter.SelectGhzAdapter;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

/**
 * The band page of the connected-devices filter: the connection types of the router's devices,
 * any number of them ticked. The ticked ones are kept and handed back to the device list.
 */
public class ConnDevicesSelectGhzFilterFragment extends Fragment {

    @NonNull
    private final List<String> selectedFilter = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conn_devices_filter_list, container, false);
        BaseActivity activity = (BaseActivity) requireActivity();
        TreeSet<String> bands = new TreeSet<>();
        for (AttachedDevice device : activity.routerStatusModel.getAttachedDevices()) {
            if (!TextUtils.isEmpty(device.getConnectionType())) {
                bands.add(device.getConnectionType());
            }
        }
        selectedFilter.clear();
        selectedFilter.addAll(activity.localStorageModel.getConnDevicesSelectGhzType());
        SelectGhzAdapter adapter = new SelectGhzAdapter(new ArrayList<>(bands), selectedFilter, activity.routerStatusModel, activity);
        // The adapter changes the ticked list itself and then redraws the row: that is when the
        // choice is kept.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                activity.localStorageModel.saveConnDevicesSelectGhzType(new HashSet<>(selectedFilter));
                ConnDevicesSortByFilterFragment.setFilterResult(activity, activity.localStorageModel);
            }
        });
        RecyclerView list = view.findViewById(R.id.conn_devices_filter_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        return view;
    }

    @NonNull
    public List<String> getSelectedFilterByArray() {
        return selectedFilter;
    }
}
