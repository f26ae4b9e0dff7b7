/*
 * Base screen that applies one of two no-title themes, chosen by product type, and then inflates
 * activity_value_prop_base through data binding for subclasses to use. The detection indicator on
 * resume and observer updates are overridden to do nothing.
 */
package com.torvilor.netgearup.core.view.valuepropmodule.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.databinding.ActivityValuePropBaseBinding;

import java.util.Observable;

public class ValuePropBaseActivity extends BaseActivity {

    /**
     * Null until onCreate has run, so subclasses should read it only after super.onCreate.
     */
    @Nullable
    protected ActivityValuePropBaseBinding activityValuePropBaseBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout takes its attributes
        // from it.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        activityValuePropBaseBinding = DataBindingUtil.setContentView(this, R.layout.activity_value_prop_base);
    }

    /**
     * Left empty, so no detection indicator is shown when this screen resumes.
     */
    @Override
    protected void showDetectionIndicatorForResume() {
    }

    /**
     * Notifications from observed models are ignored here.
     */
    @Override
    public void update(@NonNull Observable observable, @NonNull Object o) {

    }
}
