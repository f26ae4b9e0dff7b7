package com.torvilor.netgearup.core.model;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.utils.ProductTypeUtils;

/**
 * The product line this build is for (the flavour's mesh or router app), as the older login screen reads it.
 */
public class AppConfig {

    public static final String ORBI_PRODUCT = ProductTypeUtils.DEVICE_CLASS_ORBI;
    public static final String ROUTER_PRODUCT = ProductTypeUtils.DEVICE_CLASS_ROUTER;

    @NonNull
    public final String productType = ProductTypeUtils.isOrbi() ? ORBI_PRODUCT : ROUTER_PRODUCT;
}
