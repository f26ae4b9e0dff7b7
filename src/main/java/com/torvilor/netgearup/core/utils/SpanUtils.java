package com.torvilor.netgearup.core.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;

/**
 * Texts with a tappable part that opens a system settings screen.
 */
public class SpanUtils {

    protected SpanUtils() {
        throw new UnsupportedOperationException();
    }

    /** Makes the first occurrence of link in text open the settings screen of the action. */
    @NonNull
    private static SpannableString withSettingsLink(@NonNull final Context context, @NonNull String text, @NonNull String link, @NonNull final String settingsAction) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(link);
        if (start < 0 || link.isEmpty()) {
            return spannable;
        }
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                context.startActivity(new Intent(settingsAction).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** "Turn off mobile data" text whose settings word opens the mobile data settings. */
    @NonNull
    public static SpannableString getLTESpannableTextWithClick(@NonNull Context context) {
        String link = context.getString(R.string.settings);
        return withSettingsLink(context, context.getString(R.string.lte_detection_error_message, link), link, Settings.ACTION_DATA_ROAMING_SETTINGS);
    }

    /** Shows the message with its settings word opening the Wi-Fi settings. */
    public static void setDeviceDetectSpanTextWithClick(@NonNull Context context, @NonNull TextView textView, @Nullable String message) {
        textView.setText(withSettingsLink(context, message != null ? message : "", context.getString(R.string.settings), Settings.ACTION_WIFI_SETTINGS));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
