package com.torvilor.netgearup.core.utils;

import androidx.annotation.NonNull;

/**
 * Holds the cloud base URLs and keys the app uses.
 * <p>
 * Every URL is built on one base address, read from the system property {@link #CLOUD_URL_PROPERTY}
 * (default {@link #DEFAULT_CLOUD_URL}), so a run points all cloud services at a local cloud
 * stand-in; each service gets its own path under that base. A single URL can be set on its own with
 * the property "cloud.url.&lt;NAME&gt;", a key with "cloud.key.&lt;NAME&gt;" (NAME as in the getter,
 * e.g. UBU, OCK_PROD, XDFPK).
 */
public class ValHelper {

    public static final String CLOUD_URL_PROPERTY = "cloud.base.url";
    public static final String DEFAULT_CLOUD_URL = "http://localhost:8090/";

    private static ValHelper instance;

    private ValHelper() {
    }

    @NonNull
    public static synchronized ValHelper getInstance() {
        if (instance == null) {
            instance = new ValHelper();
        }
        return instance;
    }

    @NonNull
    private String base() {
        String base = System.getProperty(CLOUD_URL_PROPERTY, DEFAULT_CLOUD_URL);
        return base.endsWith("/") ? base : base + "/";
    }

    @NonNull
    private String url(@NonNull String name, @NonNull String path) {
        return System.getProperty("cloud.url." + name, base() + path);
    }

    @NonNull
    private String key(@NonNull String name) {
        return System.getProperty("cloud.key." + name, "standin-" + name.toLowerCase());
    }

    /**
     * Percent-encodes the pipe characters of a URL so it can be loaded as is.
     */
    @NonNull
    public String escapePipelineChar(@NonNull String url) {
        return url.replace("|", "%7C");
    }

    // UP backend: its API paths are absolute ("/UpBackend/..."), so each is the root of the host.
    @NonNull
    public String valGetUBU() {
        return url("UBU", "");
    }

    @NonNull
    public String valGetUBUP() {
        return url("UBUP", "");
    }

    @NonNull
    public String valGetUBUQA() {
        return url("UBUQA", "");
    }

    @NonNull
    public String valGetUBUS() {
        return url("UBUS", "");
    }

    @NonNull
    public String valGetUBUD() {
        return url("UBUD", "");
    }

    @NonNull
    public String valGetXDFK() {
        return key("XDFK");
    }

    @NonNull
    public String valGetXDFPK() {
        return key("XDFPK");
    }

    @NonNull
    public String valGetXDFQK() {
        return key("XDFQK");
    }

    @NonNull
    public String valGetXDFDK() {
        return key("XDFDK");
    }

    // Remote-access relay; callers append "auth", "devices?t=", "notify/<id>?t=".
    @NonNull
    public String valGetRU() {
        return url("RU", "relay/");
    }

    // Account (OneCloud) API, a Retrofit base URL.
    @NonNull
    public String valGetAMU() {
        return url("AMU", "account/");
    }

    @NonNull
    public String valGetAMUP() {
        return url("AMUP", "account/");
    }

    @NonNull
    public String valGetAMUQA() {
        return url("AMUQA", "account/");
    }

    /**
     * OneCloud API key of the build's environment.
     */
    @NonNull
    public String valGetOCK() {
        return valGetOCK(ProductTypeUtils.isProd() ? "prod" : "alpha");
    }

    /**
     * OneCloud API key of the given environment ("prod" or "alpha").
     */
    @NonNull
    public String valGetOCK(@NonNull String env) {
        return key("OCK_" + env.toUpperCase());
    }

    // Account help pages: login, sign-up, forgot password.
    @NonNull
    public String valGetHLU() {
        return url("HLU", "help/login");
    }

    @NonNull
    public String valGetHSU() {
        return url("HSU", "help/signup");
    }

    @NonNull
    public String valGetHFPU() {
        return url("HFPU", "help/forgot-password");
    }

    // Multi-factor sign-in: application id and push sender id.
    @NonNull
    public String valGetAPI() {
        return key("API");
    }

    @NonNull
    public String valGetGSI() {
        return key("GSI");
    }

    // Armor portal pages (pro, basic, light) and Armor Central.
    @NonNull
    public String valGetAUP() {
        return url("AUP", "armor/portal/pro");
    }

    @NonNull
    public String valGetAUB() {
        return url("AUB", "armor/portal/basic");
    }

    @NonNull
    public String valGetAUL() {
        return url("AUL", "armor/portal/light");
    }

    @NonNull
    public String valGetAWU() {
        return url("AWU", "armor/central/");
    }

    // Billing SDK: its web pages and the payments API (the billing API itself is the account API).
    @NonNull
    public String valGetBWU() {
        return url("BWU", "billing/web/");
    }

    @NonNull
    public String valGetPYU() {
        return url("PYU", "payments/");
    }

    @NonNull
    public String valGetPYK() {
        return key("PYK");
    }

    @NonNull
    public String valTcArmorU() {
        return url("TCARMORU", "terms/armor");
    }

    @NonNull
    public String valGetBESTBUY() {
        return url("BESTBUY", "bestbuy/");
    }

    @NonNull
    public String valGetGBU() {
        return url("GBU", "glassbox/report");
    }

    @NonNull
    public String valGetGBK() {
        return key("GBK");
    }

    @NonNull
    public String valGetAirshipKey() {
        return key("AIRSHIPKEY");
    }

    @NonNull
    public String valGetAirshipSecret() {
        return key("AIRSHIPSECRET");
    }
}
