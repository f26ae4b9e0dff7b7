/*
 * Shows a screen whose main button launches an app by package name, or is labelled to get it when
 * the app is absent, plus a back icon and a learn-more link opened as a URL. updateSpotifyText
 * runs in both onCreate and onResume, so the label is checked again whenever the user returns, for
 * example after installing the app.
 */
package com.torvilor.netgearup.orbi.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.BaseActivity;

public class VoiceSpotifyActivity extends BaseActivity {

    private TextView tvOpenSpotify;
    private ImageView ivBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so the inflated layout uses it when the Orbi
        // check is true.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        }

        setContentView(R.layout.activity_voice_spotify);
        tvOpenSpotify = (TextView) findViewById(R.id.tv_open_spotify);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvSpotifyLearnMore = (TextView) findViewById(R.id.tv_spotify_learn_more);

        tvOpenSpotify.setOnClickListener(view ->
                navController.openAppWithPackageName(VoiceSpotifyActivity.this, "com.spotify.music")
        );

        ivBack.setOnClickListener(view -> onBackPressed());

        tvSpotifyLearnMore.setOnClickListener(view ->
                UtilityMethods.openUrl(VoiceSpotifyActivity.this, "http://www.spotify.com/connect/")
        );
        setAccordingToProduct();
        updateSpotifyText();
    }

    private void updateSpotifyText() {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launchable activity, which selects the get label.
        if (getPackageManager().getLaunchIntentForPackage("com.spotify.music") == null) {
            tvOpenSpotify.setText(R.string.get_spotify);
        } else {
            tvOpenSpotify.setText(R.string.open_spotify);
        }
    }

    private void setAccordingToProduct() {
        if (ProductTypeUtils.isOrbi()) {
            ivBack.setImageResource(R.drawable.ic_back_blue);
            tvOpenSpotify.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvOpenSpotify.setBackgroundResource(R.drawable.sec_btn_outline_blue_bg);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateSpotifyText();
    }

}
