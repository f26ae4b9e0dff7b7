/*
 * Inflates its layout through CircleBaseFragment and sends a started event for the always-on setup
 * screen each time its view is made.
 */
package com.torvilor.netgearup.core.view.circlemodule.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.databinding.FragmentCircleUmNoDevicesBinding;

/**
 * Shown by CircleUnmanagedDevicesActivity when no device is in the always-on list yet.
 */
public class CircleUMNoDevicesFragment extends CircleBaseFragment<FragmentCircleUmNoDevicesBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_um_no_devices;
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Must run first: the base call creates the binding, and getBinding returns null before
        // it.
        super.onCreateView(inflater, container, savedInstanceState);
        // Sent on every onCreateView, so a recreated view sends the event again.
        NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_AlwaysOnSetup", "started");
        return getBinding().getRoot();
    }
}
