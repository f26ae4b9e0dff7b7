/*
 * Base screen that applies one of two no-title themes, chosen by product type, and binds
 * activity_value_prop_base_new through data binding for subclasses. The resume detection indicator
 * and observer updates do nothing. It matches ValuePropBaseActivity except for the layout and the
 * binding type.
 */
package com.torvilor.netgearup.core.view.valuepropmodule.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.databinding.ActivityValuePropBaseNewBinding;

import java.util.Observable;

public class ValuePropBaseActivityNew extends BaseActivity {

    /**
     * Null until onCreate has run, so subclasses should access it only after calling
     * super.onCreate.
     */
    @Nullable
    protected ActivityValuePropBaseNewBinding activityValuePropBaseNewBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be applied before setContentView, otherwise the inflated views would not
        // pick it up.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        activityValuePropBaseNewBinding = DataBindingUtil.setContentView(this, R.layout.activity_value_prop_base_new);
    }

    /**
     * Empty override, so resuming shows no detection indicator.
     */
    @Override
    protected void showDetectionIndicatorForResume() {
    }

    /**
     * Observer callbacks are accepted and ignored.
     */
    @Override
    public void update(@NonNull Observable observable, @NonNull Object o) {

    }
}
