/*
 * Picks the language for the app's resources from the device locale and the list of supported
 * languages held by CommonAccountManager, then returns a Context whose configuration uses it.
 * onAttach makes that choice and passes it to setLanguage, which uses LocaleList on Android N and
 * later and the deprecated Configuration.locale path on older releases. Both paths change the
 * process-wide default locale as well.
 */
package com.torvilor.commonaccount.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.torvilor.commonaccount.CommonAccountManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Helper class to support language changes from Context
 */

public class LanguageHelper {

    /**
     * Example: a device set to "fr" with an app list of ["en","de"] gets "en"; with a null or
     * empty app list it keeps "fr". A device language outside the built-in list becomes "en" only
     * when the app list is non-empty. The country is always kept, so "fr"/"FR" can turn into
     * Locale("en","FR").
     */
    public static Context onAttach(Context context) {

        List<String> lisOfGoogleSupportedLanguage = new ArrayList<String>(Arrays.asList("en", "de", "es", "fr", "it", "ja", "ko", "zh-rCN", "zh-rTW", "zh"));
        String lang = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();

        //if supported then keep that locale otherwise set english
        if (lisOfGoogleSupportedLanguage.contains(lang)){
            // Keeps lang when the app list contains it or when the list is null or empty; any
            // other case falls back to English.
            if (!(CommonAccountManager.getInstance().getLisOfSupportedLanguage() != null
            && CommonAccountManager.getInstance().getLisOfSupportedLanguage().size() > 0
            && CommonAccountManager.getInstance().getLisOfSupportedLanguage().contains(lang)
            ||
            (CommonAccountManager.getInstance().getLisOfSupportedLanguage() == null
            || CommonAccountManager.getInstance().getLisOfSupportedLanguage().size() <= 0))){
                lang = "en";
            }

        } else {
            if (CommonAccountManager.getInstance().getLisOfSupportedLanguage() != null
                    && CommonAccountManager.getInstance().getLisOfSupportedLanguage().size() > 0){
                lang = "en";
            }
        }

        return setLanguage(context, lang, country);
    }

    public static Context setLanguage(Context context, String language, String country) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, language, country);
        }

        return updateResourcesLegacy(context, language, country);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, String language, String country) {
        Locale locale = new Locale(language, country);

        Configuration configuration = context.getResources().getConfiguration();
        LocaleList localeList = new LocaleList(locale);
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);

        // Returns a new Context built from the changed configuration; the caller must use it, not
        // the context it passed in.
        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    private static Context updateResourcesLegacy(Context context, String language, String country) {
        Locale locale = new Locale(language, country);
        Locale.setDefault(locale);

        Resources resources = context.getResources();

        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        // Updates the existing Resources in place, so the same context is returned.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }
}
