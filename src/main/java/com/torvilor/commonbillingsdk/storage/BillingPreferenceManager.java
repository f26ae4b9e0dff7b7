/*
 * Wraps one private SharedPreferences file behind a lazily created singleton and stores the theme
 * id and the plans category id there. Writes use apply, so they reach disk asynchronously.
 */
package com.torvilor.commonbillingsdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The billing SDK's stored values: the theme its screens were last shown with.
 */
public class BillingPreferenceManager {
    private static final String PREF_NAME = "billing_preferences";
    private static final String KEY_CURRENT_THEME = "current_theme";
    private static final String KEY_BILLING_CATEGORY_ID = "billing_category_id";
    private static BillingPreferenceManager instance;
    private final SharedPreferences preferences;

    private BillingPreferenceManager(Context context) {
        // Using the application context keeps the singleton from holding on to an activity. Only
        // the context of the first getInstance call is ever used.
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized BillingPreferenceManager getInstance(Context context) {
        if (instance == null) {
            instance = new BillingPreferenceManager(context);
        }
        return instance;
    }

    public Integer getCurrentTheme() {
        // Returns 0 when no theme has been saved.
        return preferences.getInt(KEY_CURRENT_THEME, 0);
    }

    public void setCurrentTheme(int themeId) {
        preferences.edit().putInt(KEY_CURRENT_THEME, themeId).apply();
    }

    /**
     * The category of the plans page last opened.
     */
    public void saveBillingCategoryId(String categoryId) {
        preferences.edit().putString(KEY_BILLING_CATEGORY_ID, categoryId).apply();
    }
}
