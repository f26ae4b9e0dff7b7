/*
 * Holds twenty-five cached values as private fields, each with one getter and one setter: nineteen
 * numbers as boxed Integer and six texts as String. There is no explicit constructor, so a new
 * object starts with every field null. No method reads one field to derive another. Each value is
 * therefore stored and returned on its own, and the object keeps no rule across fields.
 */
package com.torvilor.commonbillingsdk.model;

/**
 * Billing switches and texts from the cloud's cached status.
 */
public class BillingRedisCacheData {
    /**
     * Every Integer here is null until set, not 0. An expression such as getShowVpnOption() == 1
     * unboxes the value and throws NullPointerException when it is null, so check for null first
     * or compare with Integer.valueOf(1).equals(value). Comparing two of these getters with ==
     * compares object identity, which matches equal values only inside the Integer cache range of
     * -128 to 127.
     */
    private Integer billingCategoryIdGamingControls;
    private Integer billing_android_error_banner;
    private Integer billing_armor_contracts;
    private Integer billing_categoryIdVpn;
    private Integer billing_iOS_error_banner;
    private Integer billing_parental_controls_contracts;
    private Integer billing_pro_contracts;
    private Integer in_app_pur_android;
    private Integer in_app_pur_iOS;
    /**
     * The six texts are null until set. Their setters accept any string, the empty string
     * included, without trimming or checking.
     */
    private String netduma_header1;
    private String netduma_header2;
    private String netduma_header3;
    private String netduma_header4;
    private String netgearPlusIcon;
    private String netgearPlusTitle;
    /**
     * Field names mix camelCase and underscores, and each accessor keeps the name as written after
     * get or set. For example, pro_s_armor becomes getPro_s_armor and setPro_s_armor, so renaming
     * a field means renaming both accessors.
     */
    private Integer pro_s_armor;
    private Integer pro_s_contract;
    private Integer showGamingControlOption;
    private Integer showNetgearPlus;
    private Integer showParentalControl;
    private Integer showVpnOption;
    private Integer spc_healthy_habits;
    private Integer spc_manage;
    private Integer spc_monitor;
    private Integer billing_netgear_plus_contracts;

    /**
     * Each getter returns the stored object itself, null included; no default is substituted.
     */
    public Integer getBillingCategoryIdGamingControls() {
        return billingCategoryIdGamingControls;
    }

    /**
     * Each setter overwrites the field unconditionally, so passing null puts the value back to its
     * unset state.
     */
    public void setBillingCategoryIdGamingControls(Integer billingCategoryIdGamingControls) {
        this.billingCategoryIdGamingControls = billingCategoryIdGamingControls;
    }

    public Integer getBilling_android_error_banner() {
        return billing_android_error_banner;
    }

    public void setBilling_android_error_banner(Integer billing_android_error_banner) {
        this.billing_android_error_banner = billing_android_error_banner;
    }

    public Integer getBilling_armor_contracts() {
        return billing_armor_contracts;
    }

    public void setBilling_armor_contracts(Integer billing_armor_contracts) {
        this.billing_armor_contracts = billing_armor_contracts;
    }

    public Integer getBilling_categoryIdVpn() {
        return billing_categoryIdVpn;
    }

    public void setBilling_categoryIdVpn(Integer billing_categoryIdVpn) {
        this.billing_categoryIdVpn = billing_categoryIdVpn;
    }

    public Integer getBilling_iOS_error_banner() {
        return billing_iOS_error_banner;
    }

    public void setBilling_iOS_error_banner(Integer billing_iOS_error_banner) {
        this.billing_iOS_error_banner = billing_iOS_error_banner;
    }

    public Integer getBilling_parental_controls_contracts() {
        return billing_parental_controls_contracts;
    }

    public void setBilling_parental_controls_contracts(Integer billing_parental_controls_contracts) {
        this.billing_parental_controls_contracts = billing_parental_controls_contracts;
    }

    public Integer getBilling_pro_contracts() {
        return billing_pro_contracts;
    }

    public void setBilling_pro_contracts(Integer billing_pro_contracts) {
        this.billing_pro_contracts = billing_pro_contracts;
    }

    public Integer getIn_app_pur_android() {
        return in_app_pur_android;
    }

    public void setIn_app_pur_android(Integer in_app_pur_android) {
        this.in_app_pur_android = in_app_pur_android;
    }

    public Integer getIn_app_pur_iOS() {
        return in_app_pur_iOS;
    }

    public void setIn_app_pur_iOS(Integer in_app_pur_iOS) {
        this.in_app_pur_iOS = in_app_pur_iOS;
    }

    /**
     * The four header texts are separate fields, so an unset one reads null even when the others
     * are set.
     */
    public String getNetduma_header1() {
        return netduma_header1;
    }

    public void setNetduma_header1(String netduma_header1) {
        this.netduma_header1 = netduma_header1;
    }

    public String getNetduma_header2() {
        return netduma_header2;
    }

    public void setNetduma_header2(String netduma_header2) {
        this.netduma_header2 = netduma_header2;
    }

    public String getNetduma_header3() {
        return netduma_header3;
    }

    public void setNetduma_header3(String netduma_header3) {
        this.netduma_header3 = netduma_header3;
    }

    public String getNetduma_header4() {
        return netduma_header4;
    }

    public void setNetduma_header4(String netduma_header4) {
        this.netduma_header4 = netduma_header4;
    }

    public String getNetgearPlusIcon() {
        return netgearPlusIcon;
    }

    public void setNetgearPlusIcon(String netgearPlusIcon) {
        this.netgearPlusIcon = netgearPlusIcon;
    }

    public String getNetgearPlusTitle() {
        return netgearPlusTitle;
    }

    public void setNetgearPlusTitle(String netgearPlusTitle) {
        this.netgearPlusTitle = netgearPlusTitle;
    }

    public Integer getPro_s_armor() {
        return pro_s_armor;
    }

    public void setPro_s_armor(Integer pro_s_armor) {
        this.pro_s_armor = pro_s_armor;
    }

    public Integer getPro_s_contract() {
        return pro_s_contract;
    }

    public void setPro_s_contract(Integer pro_s_contract) {
        this.pro_s_contract = pro_s_contract;
    }

    public Integer getShowGamingControlOption() {
        return showGamingControlOption;
    }

    public void setShowGamingControlOption(Integer showGamingControlOption) {
        this.showGamingControlOption = showGamingControlOption;
    }

    public Integer getShowNetgearPlus() {
        return showNetgearPlus;
    }

    public void setShowNetgearPlus(Integer showNetgearPlus) {
        this.showNetgearPlus = showNetgearPlus;
    }

    public Integer getShowParentalControl() {
        return showParentalControl;
    }

    public void setShowParentalControl(Integer showParentalControl) {
        this.showParentalControl = showParentalControl;
    }

    public Integer getShowVpnOption() {
        return showVpnOption;
    }

    public void setShowVpnOption(Integer showVpnOption) {
        this.showVpnOption = showVpnOption;
    }

    public Integer getSpc_healthy_habits() {
        return spc_healthy_habits;
    }

    public void setSpc_healthy_habits(Integer spc_healthy_habits) {
        this.spc_healthy_habits = spc_healthy_habits;
    }

    public Integer getSpc_manage() {
        return spc_manage;
    }

    public void setSpc_manage(Integer spc_manage) {
        this.spc_manage = spc_manage;
    }

    public Integer getSpc_monitor() {
        return spc_monitor;
    }

    public void setSpc_monitor(Integer spc_monitor) {
        this.spc_monitor = spc_monitor;
    }

    public Integer getBilling_netgear_plus_contracts() {
        return billing_netgear_plus_contracts;
    }

    public void setBilling_netgear_plus_contracts(Integer billing_netgear_plus_contracts) {
        this.billing_netgear_plus_contracts = billing_netgear_plus_contracts;
    }
}
