/*
 * Returns fixed drawable resource ids for onboarding screens: Orbi router and satellite pictures,
 * cable accessories, QR scan hints and LTE router illustrations. Only the LTE methods depend on
 * input, switching on exact model strings, with the LBR20 pictures as the default for any other
 * model.
 */
package com.torvilor.netgearup;

import android.annotation.SuppressLint;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"LogNotTimber", "CustomEC"})
public class OnboardingImages {

    // Matched exactly and case-sensitively, so "lbr10" falls to the default LBR20 images.
    public static final String LBR_10 = "LBR10";
    public static final String LBR_20 = "LBR20";
    public static final String LBR_1020 = "LBR1020";

    public static int getRouterImage() {
        return R.drawable.orbi_image;
    }

    // Returns the same drawable as getRouterImage.
    public static int getRouterCommonImage() {
        return R.drawable.orbi_image;
    }

    public static int getRouterDeviceImage() {
        return R.drawable.orbi_device;
    }

    public static int getSatelliteImage() {
        // The satellite picture reuses the standard rbr960 hero drawable.
        return R.drawable.rbr960;
    }

    /** The satellite picture of the Orbi type screen; the same unit picture for any number of satellites. */
    public static int getSatelliteImage(int numberOfSatellites) {
        return getSatelliteImage();
    }

    @DrawableRes
    public static int getCablePowerAdapter() {
        return R.drawable.cable_power_adapter;
    }

    @DrawableRes
    public static int getCableCoaxGraphic() {
        return R.drawable.coax_cable;
    }

    @NonNull
    public static List<Integer> getQRScanHintImages() {
        // A new list is built on each call, with the band hint first and the bottom hint second.
        final List<Integer> drawableIds = new ArrayList<>();
        drawableIds.add(R.drawable.new_qr_orbi_band);
        drawableIds.add(R.drawable.new_qr_orbi_bottom);
        return drawableIds;
    }

    // Every member is static; constructing an instance throws.
    public OnboardingImages() {
        throw new UnsupportedOperationException();
    }

    public static int getLteRouterInsertSimImageDefault(){
        return R.drawable.insert_sim_lbr20;
    }

    public static int getLteRouterPlugInPowerImageDefault(){
        return R.drawable.plug_in_power;
    }

    // LBR1020 has its own SIM picture but shares the LBR10 power and ethernet pictures; a null
    // model throws NullPointerException at the switch.
    public static int getLteRouterInsertSimImage(@NonNull final String model){
        switch (model){
            case LBR_10:
                return R.drawable.insert_sim_lbr10;
            case LBR_1020:
                return R.drawable.insert_sim_lbr1020;
            case LBR_20:
            default:
                return R.drawable.insert_sim_lbr20;
        }
    }

    // LBR10 and LBR1020 share one power picture; every other model gets the default one.
    public static int getLteRouterPlugInPowerImage(@NonNull final String model){
        switch (model){
            case LBR_10:
            case LBR_1020:
                return R.drawable.plug_in_power_lbr10;
            case LBR_20:
            default:
                return R.drawable.plug_in_power;
        }
    }

    // LBR10 and LBR1020 share the lbr1020 ethernet picture; every other model gets the LBR20 one.
    public static int getLteRouterEthernetImage(@NonNull final String model){
        switch (model){
            case LBR_10:
            case LBR_1020:
                return R.drawable.ethernet_lbr1020;
            case LBR_20:
            default:
                return R.drawable.ethernet_lbr20;
        }
    }
}
