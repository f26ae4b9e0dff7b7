package com.torvilor.netgearup.qrcode.utils;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.torvilor.netgearup.OnboardingImages;

import java.util.List;

/**
 * Helpers of the QR scan screens.
 */
public final class QRCodeUtils {

    private QRCodeUtils() {
    }

    /**
     * The hint pictures showing where the QR label is on the device, one pager page each. They
     * come from this build's OnboardingImages, which already holds the pictures of its product
     * line, so isOrbi does not change the list. The page dots in tabLayout show only when there
     * is more than one page.
     */
    @NonNull
    public static List<Integer> getQRScanHintImages(boolean isOrbi, @NonNull TabLayout tabLayout) {
        List<Integer> images = OnboardingImages.getQRScanHintImages();
        tabLayout.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
        return images;
    }
}
