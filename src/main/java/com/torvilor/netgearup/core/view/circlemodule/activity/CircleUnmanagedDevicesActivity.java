/*
 * Shows the devices returned by CDManagmentHelper.getUnmanagedProfileDeviceList for the current
 * router status. On create it applies a product-specific theme, inflates the binding and sets the
 * header title. It then places either a list fragment or a no-devices fragment in the container,
 * depending on whether that list is empty. Every fragment swap goes through replaceFragment, which
 * also switches the header's left button text between a cross and a back icon. Back handling runs
 * the superclass first, then sends an analytics event chosen by whichever fragment sits in the
 * container.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleUMDeviceListFragment;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleUMNoDevicesFragment;
import com.torvilor.netgearup.databinding.ActivityCircleUnmanagedDevicesBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity is responsible for displaying list of unmanaged devices.
 */
public class CircleUnmanagedDevicesActivity extends BaseActivity {


    /**
     * Assigned in onCreate from DataBindingUtil; setHeader, setValues, replaceFragment and
     * changeHeaderLeftIcon all read it, so they must run only after that assignment.
     */
    private ActivityCircleUnmanagedDevicesBinding activityBinding;

    /**
     * Starts as an empty list so getUnmanagedDeviceList has a non-null value to return before
     * setValues runs; setValues then replaces the reference with the helper's result.
     */
    private List<AttachedDevice> unmanagedDeviceList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before the layout is inflated so the inflated views pick up the Orbi or
        // Nighthawk styles.
        if (ProductTypeUtils.isOrbi()) {
            this.setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            this.setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        activityBinding = DataBindingUtil.setContentView(this, R.layout.activity_circle_unmanaged_devices);

        this.setHeader();

        this.setValues();

        // The header back button is routed through onBackPressed so a tap sends the same analytics
        // event as the system back key.
        this.activityBinding.circleHeader.backBtn.setOnClickListener( view -> this.onBackPressed() );
    }

    /**
     * To set header.
     */
    private void setHeader() {
        CircleUIHelper.updateHeaderBGColorWithText(this, this.activityBinding.circleHeader, this.getString(R.string.always_on_devices));
    }

    private void setValues() {
        NtgrLogger.ntgrLog("CircleUnmanagedDevicesActivity", "setValues");
        // Uses routerStatusModel from BaseActivity, and the result must be non-null because
        // isEmpty is called on it directly. For example, three devices show
        // CircleUMDeviceListFragment and zero devices show CircleUMNoDevicesFragment.
        this.unmanagedDeviceList = CDManagmentHelper.getUnmanagedProfileDeviceList(this.routerStatusModel);
        if ( !this.unmanagedDeviceList.isEmpty() ) {
            this.replaceFragment( new CircleUMDeviceListFragment());
        } else {
            this.replaceFragment( new CircleUMNoDevicesFragment());
        }
    }

    /**
     * To replace fragment
     */
    public void replaceFragment(@NonNull final Fragment fragment) {
        NtgrLogger.ntgrLog("CircleUnmanagedDevicesActivity", "replaceFragment, " + fragment.getClass().getSimpleName());

        // Every fragment is added under this one tag, and replace leaves a single fragment in
        // fragment_container at a time.
        String fragmentTag = "CD_UNMANAGED_FRAGMENT";

        final FragmentManager fragmentManager = this.getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, fragmentTag);
        // Runs transactions that were committed earlier before this new one is committed; the
        // commit on the next line is itself asynchronous.
        fragmentManager.executePendingTransactions();
        transaction.commit();

        // The header icon is a string resource set as the button's text: the cross for the
        // no-devices fragment, the large back icon for everything else.
        if (fragment instanceof CircleUMNoDevicesFragment) {
            this.changeHeaderLeftIcon(this.getString(R.string.cross_icon));
        } else {
            this.changeHeaderLeftIcon(this.getString(R.string.back_large_icon));
        }
    }

    /**
     * Method to return Unmanaged Device list.
     */
    @NonNull
    public List<AttachedDevice> getUnmanagedDeviceList() {
        NtgrLogger.ntgrLog("CircleUnmanagedDevicesActivity", "getUnmanagedDeviceList");
        return this.unmanagedDeviceList;
    }

    /**
     * To change header left icon
     */
    public void changeHeaderLeftIcon(@NonNull final String leftIconString) {
        this.activityBinding.circleHeader.backBtn.setText(leftIconString);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Looks up the fragment in the container after the superclass has handled back. No event
        // is sent if there is no fragment; otherwise the screen name depends on its type.
        final Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            if (fragment instanceof CircleUMNoDevicesFragment) {
                NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_AlwaysOnSetup", "cta_back");
            } else {
                NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_AlwaysOnList", "cta_back");
            }
        }
    }
}
