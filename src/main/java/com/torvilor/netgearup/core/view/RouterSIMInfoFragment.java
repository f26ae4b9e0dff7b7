/*
 * Shows the router's SIM network status, IMEI and SIM phone number, read from the broadband info
 * on the hosting BaseActivity's routerStatusModel. onCreateView reads the caller tag from the
 * arguments and looks up the views. It then runs manageViews to restyle them for a satellite-view
 * caller, and only then runs setData to fill the three values. A value that is null or empty is
 * shown as the localized N/A string.
 */
package com.torvilor.netgearup.core.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.lte.BroadbandInfo;
import com.torvilor.netgearup.core.utils.NtgrLogger;

/**
 * This fragment shows router SIM status Information.
 */
public class RouterSIMInfoFragment extends Fragment {
    /**
     * Argument key under which a caller passes its origin; routerSetting and satelliteView are
     * origin values, and only satelliteView changes anything in this fragment.
     */
    @NonNull
    public static String fromActivity = "From Activity";
    @NonNull
    public static String routerSetting = "Router Setting";
    @NonNull
    public static String satelliteView = "Satellite View";
    private TextView tvSimNetwork, tvImei, tvSimPhoneNumber, tvImeiHint, tvSimPhoneNumberHint, tvSimNetworkHint;
    /**
     * Stays null when the host is not a BaseActivity; setData then leaves all three values at
     * their layout text.
     */
    private @Nullable BaseActivity baseActivity;
    private String from;
    private View view1, view2, view3;
    private ConstraintLayout parentView;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof BaseActivity) {
            baseActivity = (BaseActivity) getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_router_sim_info,container,false);

        Bundle bundle = getArguments();
        if (bundle != null){
            // from stays null when no arguments are given, and manageViews treats that as the
            // default styling.
            from = bundle.getString(fromActivity);
        }

        tvSimNetwork = view.findViewById(R.id.tv_sim_network_status);
        tvImei = view.findViewById(R.id.tv_imei);
        tvSimPhoneNumber = view.findViewById(R.id.tv_sim_phone_number);
        view1 = view.findViewById(R.id.view_1);
        view2 = view.findViewById(R.id.view_2);
        view3 = view.findViewById(R.id.view_3);
        parentView = view.findViewById(R.id.cl_parent_view);
        tvSimNetworkHint = view.findViewById(R.id.tv_sim_network_status_hint);
        tvImeiHint = view.findViewById(R.id.tv_imei_hint);
        tvSimPhoneNumberHint = view.findViewById(R.id.tv_sim_phone_number_hint);

        // Runs after the lookups above because it recolours those views, and before setData, which
        // only sets text.
        manageViews();
        setData();
        return view;
    }

    private void setData() {
        try {
            if (baseActivity != null) {
                BroadbandInfo broadbandInfo = baseActivity.routerStatusModel.getBroadbandInfo();
                if(broadbandInfo != null){
                    // Each field falls back to R.string.na when its getter returns null or an
                    // empty string, as TextUtils.isEmpty checks both.
                    tvSimNetwork.setText((!TextUtils.isEmpty(broadbandInfo.getNewModemCurrentStatus()))? broadbandInfo.getNewModemCurrentStatus() : getString(R.string.na));
                    tvImei.setText((!TextUtils.isEmpty(broadbandInfo.getNewIMEI()))? broadbandInfo.getNewIMEI() : getString(R.string.na));
                    tvSimPhoneNumber.setText((!TextUtils.isEmpty(broadbandInfo.getNewPhoneNumber()))? broadbandInfo.getNewPhoneNumber() : getString(R.string.na));
                }else {
                    tvSimNetwork.setText(getString(R.string.na));
                    tvImei.setText(getString(R.string.na));
                    tvSimPhoneNumber.setText(getString(R.string.na));
                }
            }
        } catch (NullPointerException e) {
            NtgrLogger.ntgrLog("RouterSIMInfoFragment", "setData: ", e);
            tvSimNetwork.setText(getString(R.string.na));
            tvImei.setText(getString(R.string.na));
            tvSimPhoneNumber.setText(getString(R.string.na));
        }
    }

    private void manageViews() {
        Context context = getContext();
        // TextUtils.equals is null-safe, so a missing origin simply fails the check. Only the
        // satellite-view origin turns the dividers translucent white, labels and values white, and
        // the container background transparent.
        if (TextUtils.equals(from, satelliteView) && context != null) {
            int transparentWhite33 = context.getResources().getColor(R.color.transparent_white_33);
            int white = context.getResources().getColor(R.color.white);
            int transparent = context.getResources().getColor(R.color.transparent);
            view1.setBackgroundColor(transparentWhite33);
            view2.setBackgroundColor(transparentWhite33);
            view3.setBackgroundColor(transparentWhite33);
            tvSimNetworkHint.setTextColor(white);
            tvImeiHint.setTextColor(white);
            tvSimPhoneNumberHint.setTextColor(white);
            tvSimNetwork.setTextColor(white);
            tvImei.setTextColor(white);
            tvSimPhoneNumber.setTextColor(white);
            parentView.setBackgroundColor(transparent);
        }
    }
}
