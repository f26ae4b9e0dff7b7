package com.torvilor.netgearup.core.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.adapter.SortByFilterAdapter;
import com.torvilor.netgearup.core.model.LocalStorageModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The sort page of the connected-devices filter. The position picked is the sort type (0 name Z
 * to A, 1 name A to Z, 2 by connection type); it is kept and handed back to the device list.
 */
public class ConnDevicesSortByFilterFragment extends Fragment {

    private int selectedSortType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conn_devices_filter_list, container, false);
        selectedSortType = ((BaseActivity) requireActivity()).localStorageModel.getConnDevicesSortType();
        RecyclerView list = view.findViewById(R.id.conn_devices_filter_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new SortByFilterAdapter(Arrays.asList(getResources().getStringArray(R.array.conn_devices_sort_types)), selectedSortType, this));
        return view;
    }

    public void setSelectedPos(int selectedPos) {
        selectedSortType = selectedPos;
        LocalStorageModel localStorageModel = ((BaseActivity) requireActivity()).localStorageModel;
        localStorageModel.saveConnDevicesSortType(selectedPos);
        setFilterResult(requireActivity(), localStorageModel);
    }

    public int getSelectedSortType() {
        return selectedSortType;
    }

    /** Hands the kept sort type and bands back to the device list that opened the filter. */
    static void setFilterResult(@NonNull Activity activity, @NonNull LocalStorageModel localStorageModel) {
        Intent result = new Intent();
        result.putExtra("sort_type", localStorageModel.getConnDevicesSortType());
        result.putStringArrayListExtra("select_ghz_type", new ArrayList<>(localStorageModel.getConnDevicesSelectGhzType()));
        activity.setResult(Activity.RESULT_OK, result);
    }
}
