/*
 * Maps a router model to a drawable resource id or an animation HTML file name for the app's hero
 * artwork. The public entry points scan the config's supported-router list for the first entry
 * whose model equals the given one, take its hero image key (and animation names), and pass them
 * to lookup methods that pick a colour variant. isBlackOrbi decides the black variant from the
 * router's other hardware version or its scanned QR variant. The animation lookups fetch the
 * router status model from the application component themselves and fall back to the desktop
 * animation when the configured file is not in assets.
 */
package com.torvilor.netgearup;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.config.model.ConfigModel;
import com.torvilor.netgearup.config.model.SupportedRouter;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.UtilityMethods;

import java.util.ArrayList;

@SuppressLint({"LogNotTimber", "CustomEC"})
public class HeroImages {
    // Used as the log tag for every NtgrLog call in this class.
    public static final String CLASS_NAME = HeroImages.class.getSimpleName();

    // These five keys are matched against hero image values from the config and, in the animation
    // lookups, substituted into the black file patterns.
    public static final String RBR860_HERO_IMAGE = "rbr860";
    public static final String RBR960_HERO_IMAGE = "rbr960";
    public static final String RBEX71_HERO_IMAGE = "rbex71";
    public static final String RBE871_HERO_IMAGE = "rbe871";
    public static final String RBE971_HERO_IMAGE = "rbe971";
    public static final String RBR960_BLACK_ONLINE_ANIMATION_FILE = "orbi_rbre960_black_hero.html";
    public static final String RBR960_BLACK_OFFLINE_ANIMATION_FILE = "orbi_rbre960_black_hero_offline.html";
    // The %s takes the hero image key, e.g. "rbr860" gives "orbi_rbr860_black_hero.html".
    public static final String ORBI_BLACK_ONLINE_ANIMATION_FILE_PATTERN = "orbi_%s_black_hero.html";
    public static final String ORBI_BLACK_OFFLINE_ANIMATION_FILE_PATTERN = "orbi_%s_black_hero_offline.html";
    // Prefix used only for the asset existence check; the returned animation names never include
    // it.
    public static final String ANIMATION_FOLDER_IN_ASSET = "Orbi_router_loading_online/";
    // Compared case-sensitively with the scanned variant, while BLACK_ORBI is compared with the
    // hardware version ignoring case.
    public static final String QR_CODE_BLACK_VARIANT = "BK";
    public static final String BLACK_ORBI = "Orbibodycolor-black";

    // Every member is static; constructing an instance throws.
    public HeroImages() {
        throw new UnsupportedOperationException();
    }

    // Passes fromProductList as false, so hardware version and scanned variant can select a black
    // image.
    public static int getImage(@Nullable String model, @NonNull RouterStatusModel.ImageType imageType, @Nullable ConfigModel configModel, @NonNull RouterStatusModel routerStatusModel) {
        return getImage(model, imageType, configModel, routerStatusModel, false);
    }

    public static int getImage(@Nullable String model, @NonNull RouterStatusModel.ImageType imageType, @Nullable ConfigModel configModel, @NonNull RouterStatusModel routerStatusModel, boolean fromProductList) {
        // Stays empty when there is no config, no router list, a null model or no matching router,
        // which sends the lookup to its default branch.
        String heroImage = "";
        NtgrLog.log(CLASS_NAME, " getImage model: " + model);

        if (configModel != null) {
            ArrayList<SupportedRouter> allSuppoertedRouters = configModel.getAllSupportedRouters();
            if (allSuppoertedRouters != null) {
                for (SupportedRouter router : allSuppoertedRouters) {
                    // Exact, case-sensitive model match; the loop stops at the first match even if
                    // that router has no hero image, so a later entry with the same model is never
                    // read.
                    if (null != model && (null != router.getModel() && router.getModel().equals(model))) {
                        if (null != router.getHeroImage()) {
                            heroImage = router.getHeroImage();
                        }
                        break;
                    }
                }
            }
        }
        // Product-list callers get no hardware version, and isBlackOrbi also returns false for
        // them, so product lists always show the standard colour.
        String hardwareVersion = fromProductList ? "" : routerStatusModel.getOtherHardwareVersion();
        NtgrLog.log(CLASS_NAME, " heroImage: " + heroImage + ", hardwareVersion:" + hardwareVersion);
        return heroImageLookup(heroImage, imageType, hardwareVersion, routerStatusModel, fromProductList);
    }

    // heroImage must not be null, because switching on a null String throws NullPointerException;
    // getImage always passes a non-null value.
    public static int heroImageLookup(String heroImage, @NonNull RouterStatusModel.ImageType imageType, String hardwareVersion, RouterStatusModel routerStatusModel, boolean fromProductList) {
        int resourceId;
        // The five rbr/rbe keys choose by colour, while the orbi_ keys ignore colour and choose by
        // image type, using the hero drawable only for NETWORK_MAP.
        switch (heroImage) {
            case RBR960_HERO_IMAGE:
                if (isBlackOrbi(hardwareVersion,routerStatusModel,fromProductList)) {
                    resourceId = R.drawable.rbr960_black;
                } else {
                    resourceId = R.drawable.rbr960;
                }
                break;
            case RBR860_HERO_IMAGE:
                if (isBlackOrbi(hardwareVersion,routerStatusModel,fromProductList)) {
                    resourceId = R.drawable.rbr860_black;
                } else {
                    resourceId = R.drawable.rbr860;
                }
                break;
            case RBEX71_HERO_IMAGE:
                if (isBlackOrbi(hardwareVersion,routerStatusModel,fromProductList)) {
                    resourceId = R.drawable.rbex71_black;
                } else {
                    resourceId = R.drawable.rbex71;
                }
                break;
            case RBE871_HERO_IMAGE:
                if (isBlackOrbi(hardwareVersion,routerStatusModel,fromProductList)) {
                    resourceId = R.drawable.rbe871_black;
                } else {
                    resourceId = R.drawable.rbe871;
                }
                break;
            case RBE971_HERO_IMAGE:
                if (isBlackOrbi(hardwareVersion,routerStatusModel,fromProductList)) {
                    resourceId = R.drawable.rbe971_black;
                } else {
                    resourceId = R.drawable.rbe971;
                }
                break;
            case "orbi_micro":
                if (imageType.equals(RouterStatusModel.ImageType.NETWORK_MAP)) {
                    resourceId = R.drawable.orbi_micro_hero;
                } else {
                    resourceId = R.drawable.orbi_micro;
                }
                break;
            case "orbi_desktop":
                if (imageType.equals(RouterStatusModel.ImageType.NETWORK_MAP)) {
                    resourceId = R.drawable.orbi_desktop_hero;
                } else {
                    resourceId = R.drawable.orbi_desktop;
                }
                break;
            case "orbi_mini":
                if (imageType.equals(RouterStatusModel.ImageType.NETWORK_MAP)) {
                    resourceId = R.drawable.orbi_mini_hero;
                } else {
                    resourceId = R.drawable.orbi_mini;
                }
                break;
            case "orbi_pro":
                if (imageType.equals(RouterStatusModel.ImageType.NETWORK_MAP)) {
                    resourceId = R.drawable.orbi_pro_hero;
                } else {
                    resourceId = R.drawable.orbi_pro;
                }
                break;
            case "orbi_cable":
                if (imageType.equals(RouterStatusModel.ImageType.NETWORK_MAP)) {
                    resourceId = R.drawable.orbi_cable_hero;
                } else {
                    resourceId = R.drawable.orbi_cable;
                }
                break;
            default:
                // Any other key is treated as a drawable name in the app package, e.g. a key
                // "rbs50" resolves only if a drawable with that name exists; getIdentifier returns
                // 0 otherwise.
                resourceId = NetgearUpApp.getContext().getResources().getIdentifier(heroImage, "drawable", NetgearUpApp.getContext().getPackageName());
                if (resourceId == 0) {
                    // Unknown keys fall back to the standard rbr960 drawable.
                    resourceId = R.drawable.rbr960;
                }
        }
        return resourceId;
    }

    @NonNull
    public static String getOrbiAnimationFile(@NonNull String model, @Nullable ConfigModel configModel) {
        String animation = null;
        String heroImageInConfig = "";
        if (configModel != null) {
            ArrayList<SupportedRouter> allSuppoertedRouters = configModel.getAllSupportedRouters();
            if (allSuppoertedRouters != null) {
                for (SupportedRouter router : allSuppoertedRouters) {
                    if (null != router.getModel() && router.getModel().equals(model)) {
                        animation = router.getAnimation();
                        if (null != router.getHeroImage()) {
                            heroImageInConfig = router.getHeroImage();
                        }
                        break;
                    }
                }
            }
        }

        return onlineAnimationLookup(animation, heroImageInConfig);
    }

    @NonNull
    public static String onlineAnimationLookup(String animation, String heroImageInConfig) {
        String file;
        // Requires the application context to be a NetgearUpApp; the status model it yields may be
        // null, which both the next line and isBlackOrbi handle.
        RouterStatusModel routerStatusModel = ((NetgearUpApp) NetgearUpApp.getContext()).getComponent().getRouterStatusModel();
        String hardwareVersion = routerStatusModel != null ? routerStatusModel.getOtherHardwareVersion() : "";
        if (animation != null && UtilityMethods.isAssetExists(ANIMATION_FOLDER_IN_ASSET + animation)) { // if animation defined in config and exists in local, use it as is

            if (isBlackOrbi(hardwareVersion,routerStatusModel,false)) { //if selected product is black, then only black animation is applicable
                switch (heroImageInConfig) {
                    case RBR960_HERO_IMAGE:
                        file = RBR960_BLACK_ONLINE_ANIMATION_FILE;
                        break;

                    case RBR860_HERO_IMAGE:
                    case RBEX71_HERO_IMAGE:
                    case RBE871_HERO_IMAGE:
                    case RBE971_HERO_IMAGE:
                        // The pattern is not used for rbr960 because its black file name is the
                        // fixed "orbi_rbre960_black_hero.html".
                        file = String.format(ORBI_BLACK_ONLINE_ANIMATION_FILE_PATTERN, heroImageInConfig);
                        NtgrLog.log(CLASS_NAME,file);
                        break;
                    default:
                        file = animation;
                        break;
                }

            } else {
                file = animation;
            }

        } else { // set animation default to ORBI Desktop Animation
            file = "orbi_desktop_hero.html";
        }
        return file;
    }

    @NonNull
    public static String getOrbiAnimationOfflineFile(@NonNull String model, @Nullable ConfigModel configModel) {
        String animation = null;
        String heroImageInConfig = "";
        if (configModel != null) {
            ArrayList<SupportedRouter> allSupportedRouters = configModel.getAllSupportedRouters();
            if (allSupportedRouters != null) {
                for (SupportedRouter router : allSupportedRouters) {
                    if (null != router.getModel() && router.getModel().equals(model)) {
                        animation = router.getAnimationOffline();
                        if (null != router.getHeroImage()) {
                            heroImageInConfig = router.getHeroImage();
                        }
                        break;
                    }
                }
            }
        }
        return offlineAnimationLookup(animation, heroImageInConfig);
    }

    @NonNull
    public static String offlineAnimationLookup(String animation, String heroImageInConfig) {
        String file;
        RouterStatusModel routerStatusModel = ((NetgearUpApp) NetgearUpApp.getContext()).getComponent().getRouterStatusModel();
        String hardwareVersion = routerStatusModel != null ? routerStatusModel.getOtherHardwareVersion() : "";
        if (animation != null && UtilityMethods.isAssetExists(ANIMATION_FOLDER_IN_ASSET + animation)) {
            if (isBlackOrbi(hardwareVersion,routerStatusModel,false)) {
                switch (heroImageInConfig) {
                    case RBR960_HERO_IMAGE:
                        file = RBR960_BLACK_OFFLINE_ANIMATION_FILE;
                        break;

                    case RBR860_HERO_IMAGE:
                    case RBEX71_HERO_IMAGE:
                    case RBE871_HERO_IMAGE:
                    case RBE971_HERO_IMAGE:
                        file = String.format(ORBI_BLACK_OFFLINE_ANIMATION_FILE_PATTERN, heroImageInConfig);
                        break;
                    default:
                        file = animation;
                        break;
                }

            } else file = animation;
        } else {
            file = "orbi_desktop_hero_offline.html";
        }
        return file;
    }

    // True only outside the product list and when the hardware version is "Orbibodycolor-black" in
    // any case or the scanned variant is exactly "BK"; a null hardware version just fails the
    // first test.
    public static boolean isBlackOrbi(String hardwareVersion, RouterStatusModel routerStatusModel, boolean fromProductList) {
        return !fromProductList && (BLACK_ORBI.equalsIgnoreCase(hardwareVersion) || (routerStatusModel != null && QR_CODE_BLACK_VARIANT.equals(routerStatusModel.getScannedVariant())));
    }

    // Only checks that the first matching router names an online animation; it does not check that
    // the file exists in assets.
    public static boolean checkAnimationAvailableForGivenModel(@NonNull String model, @Nullable ConfigModel configModel) {
        String animation = null;
        if (configModel != null) {
            ArrayList<SupportedRouter> allSuppoertedRouters = configModel.getAllSupportedRouters();
            if (allSuppoertedRouters != null) {
                for (SupportedRouter router : allSuppoertedRouters) {
                    if (null != router.getModel() && router.getModel().equals(model)) {
                        animation = router.getAnimation();
                        break;
                    }
                }
            }
        }
        return null != animation;
    }

    @DrawableRes
    public static int getPhysicalSetupStep2Image(@NonNull Context context, @NonNull String physicalSetupStep2ImageDrawableName, @NonNull RouterStatusModel routerStatusModel) {
        return getDrawableResourceId(context, physicalSetupStep2ImageDrawableName, R.drawable.rbre960_step2);
    }

    @DrawableRes
    public static int getPhysicalSetupStep3Image(@NonNull Context context, @NonNull String physicalSetupStep3ImageDrawableName, @NonNull RouterStatusModel routerStatusModel) {
        return getDrawableResourceId(context, physicalSetupStep3ImageDrawableName, R.drawable.rbre960_step3);
    }

    // getIdentifier returns 0 when no drawable has that name, so 0 is replaced by the caller's
    // default.
    public static int getDrawableResourceId(@NonNull Context context, @NonNull String resourceName, int defaultDrawableResourceId) {
        int identifier = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
        return (identifier == 0) ? defaultDrawableResourceId : identifier;
    }

    @DrawableRes
    public static int getTroubleshootResetDrawable(@NonNull Context context, @NonNull String resetDrawableName) {
        // Falls back to the rbre960 reset drawable when the name is not found.
        return getDrawableResourceId(context, resetDrawableName, R.drawable.rbre960_reset);
    }

    @DrawableRes
    public static int getPhysicalSetupStep4Image(@Nullable String modelName, @NonNull RouterStatusModel routerStatusModel, @Nullable ConfigModel configModel) {
        // A null model becomes an empty string and reuses the dashboard hero image, with colour
        // detection enabled.
        modelName = modelName == null ? "" : modelName;
        return getImage(modelName, RouterStatusModel.ImageType.DASHBOARD, configModel, routerStatusModel, false);
    }
}
