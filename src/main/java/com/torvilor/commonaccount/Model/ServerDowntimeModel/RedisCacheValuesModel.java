/*
 * Holds a status answer in three parts: Meta with code, error and message; a typed Data block of
 * many named values; and an untyped servicesData object. Data keeps most values as Integer and a
 * few as String. Every field has a getter and setter, and nothing is derived or checked. A caller
 * reads meta, then the value it needs from data. It must allow for null at each level, because
 * every part starts null and nothing fills defaults.
 */
package com.torvilor.commonaccount.Model.ServerDowntimeModel;

/**
 * Service status values (maintenance, downtime, feature switches) read from the status URL.
 */
public class RedisCacheValuesModel {
    private Meta meta;
    private Data data;
    /**
     * servicesData is typed Object, so it takes whatever structure is stored there, such as a map
     * or a list. A reader must test its type with instanceof before casting, because a wrong cast
     * throws ClassCastException.
     */
    private Object servicesData;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Returns the stored object itself, not a copy, so changes made through it, if it is mutable,
     * alter this model.
     */
    public Object getServicesData() {
        return servicesData;
    }

    public void setServicesData(Object servicesData) {
        this.servicesData = servicesData;
    }

    /**
     * Status of the answer.
     */
    public static class Meta {
        /**
         * code and error are Integer, so a missing value reads null and is distinct from 0.
         */
        private Integer code;
        private Integer error;
        private String message;

        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public Integer getError() {
            return error;
        }

        public void setError(Integer error) {
            this.error = error;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * The values; numbers are switches (0 off).
     */
    public static class Data {
        /**
         * Each numeric field is an Integer object, not an int, so it has a third state, null, for
         * a value never set; a null check comes before any comparison with 0. The seven billing_
         * fields are independent: two error_banner values and five contracts values, and nothing
         * here sums or links them.
         */
        private Integer billing_android_error_banner;
        private Integer billing_armor_contracts;
        private Integer billing_iOS_error_banner;
        private Integer billing_netduma_contracts;
        private Integer billing_parental_controls_contracts;
        private Integer billing_pro_contracts;
        private Integer billing_vpn_contracts;
        /**
         * camMaintenanceURL and spMaintenanceURL are plain Strings; nothing checks that they
         * parse, so new java.net.URL(getCamMaintenanceURL()) can throw MalformedURLException for
         * text that is not a valid URL.
         */
        private String camMaintenanceURL;
        /**
         * The four cam_ob_ic_ values are separate Integer fields; nothing links them, so each is
         * read and set on its own.
         */
        private Integer cam_ob_ic_logic_cas;
        private Integer cam_ob_ic_logic_ls;
        /**
         * cam_ob_ic_time and cam_ob_ic_tries are Integer like the switches. This class gives them
         * no unit and no range, so 0, a negative number and null are all stored as given.
         */
        private Integer cam_ob_ic_time;
        private Integer cam_ob_ic_tries;
        private Integer cas_my_subs;
        private Integer cas_pm;
        private Integer cas_sp;
        private Integer dialogToBeVisible;
        /**
         * iap_android and iap_iOS are independent; one can be 0 while the other is 1, and nothing
         * here ties them together.
         */
        private Integer iap_android;
        private Integer iap_iOS;
        private Integer insta_report;
        private Integer isCsAvailable;
        private Integer isPsAvailable;
        /**
         * The four header fields are String, not Integer, so they carry text rather than a switch;
         * a null header and an empty header are different values here.
         */
        private String netduma_header1;
        private String netduma_header2;
        private String netduma_header3;
        private String netduma_header4;
        private Integer pro_s_armor;
        private Integer pro_s_contract;
        private Integer remember_me_android;
        private Integer sPNotificationManage;
        private Integer showGuidanceAssistance;
        private Integer showNetDumaLayout_Android;
        private Integer showNetgearPlus;
        private Integer showParentalControl;
        /**
         * The five showRedDotFor fields are separate Integer switches. Nothing here counts or
         * combines them, so a total has to be summed by the reader, with null treated as absent.
         */
        private Integer showRedDotForChatSupport;
        private Integer showRedDotForContracts;
        private Integer showRedDotForHwWarranty;
        private Integer showRedDotForOtSSupport;
        private Integer showRedDotForPhoneSupport;
        private Integer showVpnControl;
        private String spMaintenanceURL;
        private Integer sp_billingsdk_control;
        private Integer spc_healthy_habits;
        private Integer spc_manage;
        private Integer spc_monitor;
        /**
         * ug_assistance and bill_srvr are String values among the switches; they are returned as
         * stored and never parsed.
         */
        private String ug_assistance;
        private Integer showAttachmentBtn;
        private Integer showCloseCaseBtn;
        private String bill_srvr;
        private Integer accountCreation;

        /**
         * Each getter returns its field as stored. Comparing two Integer values with == compares
         * references: it matches for small values such as 1, which come from the Integer cache
         * (-128 to 127), but can be false for 1000, so equals or intValue() compares by value.
         */
        public Integer getBilling_android_error_banner() {
            return billing_android_error_banner;
        }

        /**
         * Each setter stores its argument directly, so passing null sets the value back to absent.
         */
        public void setBilling_android_error_banner(Integer billing_android_error_banner) {
            this.billing_android_error_banner = billing_android_error_banner;
        }

        public Integer getBilling_armor_contracts() {
            return billing_armor_contracts;
        }

        public void setBilling_armor_contracts(Integer billing_armor_contracts) {
            this.billing_armor_contracts = billing_armor_contracts;
        }

        public Integer getBilling_iOS_error_banner() {
            return billing_iOS_error_banner;
        }

        public void setBilling_iOS_error_banner(Integer billing_iOS_error_banner) {
            this.billing_iOS_error_banner = billing_iOS_error_banner;
        }

        public Integer getBilling_netduma_contracts() {
            return billing_netduma_contracts;
        }

        public void setBilling_netduma_contracts(Integer billing_netduma_contracts) {
            this.billing_netduma_contracts = billing_netduma_contracts;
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

        public Integer getBilling_vpn_contracts() {
            return billing_vpn_contracts;
        }

        public void setBilling_vpn_contracts(Integer billing_vpn_contracts) {
            this.billing_vpn_contracts = billing_vpn_contracts;
        }

        public String getCamMaintenanceURL() {
            return camMaintenanceURL;
        }

        public void setCamMaintenanceURL(String camMaintenanceURL) {
            this.camMaintenanceURL = camMaintenanceURL;
        }

        public Integer getCam_ob_ic_logic_cas() {
            return cam_ob_ic_logic_cas;
        }

        public void setCam_ob_ic_logic_cas(Integer cam_ob_ic_logic_cas) {
            this.cam_ob_ic_logic_cas = cam_ob_ic_logic_cas;
        }

        public Integer getCam_ob_ic_logic_ls() {
            return cam_ob_ic_logic_ls;
        }

        public void setCam_ob_ic_logic_ls(Integer cam_ob_ic_logic_ls) {
            this.cam_ob_ic_logic_ls = cam_ob_ic_logic_ls;
        }

        /**
         * Returns the stored Integer unchanged; arithmetic on it unboxes, so getCam_ob_ic_time() +
         * 1 throws NullPointerException when it is unset.
         */
        public Integer getCam_ob_ic_time() {
            return cam_ob_ic_time;
        }

        public void setCam_ob_ic_time(Integer cam_ob_ic_time) {
            this.cam_ob_ic_time = cam_ob_ic_time;
        }

        /**
         * No bound is enforced, so a stored -1 or 0 comes back as is.
         */
        public Integer getCam_ob_ic_tries() {
            return cam_ob_ic_tries;
        }

        public void setCam_ob_ic_tries(Integer cam_ob_ic_tries) {
            this.cam_ob_ic_tries = cam_ob_ic_tries;
        }

        public Integer getCas_my_subs() {
            return cas_my_subs;
        }

        public void setCas_my_subs(Integer cas_my_subs) {
            this.cas_my_subs = cas_my_subs;
        }

        public Integer getCas_pm() {
            return cas_pm;
        }

        public void setCas_pm(Integer cas_pm) {
            this.cas_pm = cas_pm;
        }

        public Integer getCas_sp() {
            return cas_sp;
        }

        public void setCas_sp(Integer cas_sp) {
            this.cas_sp = cas_sp;
        }

        public Integer getDialogToBeVisible() {
            return dialogToBeVisible;
        }

        public void setDialogToBeVisible(Integer dialogToBeVisible) {
            this.dialogToBeVisible = dialogToBeVisible;
        }

        public Integer getIap_android() {
            return iap_android;
        }

        public void setIap_android(Integer iap_android) {
            this.iap_android = iap_android;
        }

        public Integer getIap_iOS() {
            return iap_iOS;
        }

        public void setIap_iOS(Integer iap_iOS) {
            this.iap_iOS = iap_iOS;
        }

        public Integer getInsta_report() {
            return insta_report;
        }

        public void setInsta_report(Integer insta_report) {
            this.insta_report = insta_report;
        }

        /**
         * getIsCsAvailable and getIsPsAvailable carry the is of the field name into the getter
         * name and return Integer, not boolean.
         */
        public Integer getIsCsAvailable() {
            return isCsAvailable;
        }

        public void setIsCsAvailable(Integer isCsAvailable) {
            this.isCsAvailable = isCsAvailable;
        }

        public Integer getIsPsAvailable() {
            return isPsAvailable;
        }

        public void setIsPsAvailable(Integer isPsAvailable) {
            this.isPsAvailable = isPsAvailable;
        }

        /**
         * Each header getter returns its own field. The four headers are not held in an array, so
         * code that wants all four reads them one by one.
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

        public Integer getRemember_me_android() {
            return remember_me_android;
        }

        public void setRemember_me_android(Integer remember_me_android) {
            this.remember_me_android = remember_me_android;
        }

        /**
         * The field sPNotificationManage starts lower-case, but its accessors are
         * getSPNotificationManage and setSPNotificationManage. Bean-style tools derive the
         * property name SPNotificationManage from these, since the first two letters are capitals,
         * so renaming either side can change the key a name-based mapper uses.
         */
        public Integer getSPNotificationManage() {
            return sPNotificationManage;
        }

        public void setSPNotificationManage(Integer sPNotificationManage) {
            this.sPNotificationManage = sPNotificationManage;
        }

        public Integer getShowGuidanceAssistance() {
            return showGuidanceAssistance;
        }

        public void setShowGuidanceAssistance(Integer showGuidanceAssistance) {
            this.showGuidanceAssistance = showGuidanceAssistance;
        }

        public Integer getShowNetDumaLayout_Android() {
            return showNetDumaLayout_Android;
        }

        public void setShowNetDumaLayout_Android(Integer showNetDumaLayout_Android) {
            this.showNetDumaLayout_Android = showNetDumaLayout_Android;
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

        public Integer getShowRedDotForChatSupport() {
            return showRedDotForChatSupport;
        }

        public void setShowRedDotForChatSupport(Integer showRedDotForChatSupport) {
            this.showRedDotForChatSupport = showRedDotForChatSupport;
        }

        public Integer getShowRedDotForContracts() {
            return showRedDotForContracts;
        }

        public void setShowRedDotForContracts(Integer showRedDotForContracts) {
            this.showRedDotForContracts = showRedDotForContracts;
        }

        public Integer getShowRedDotForHwWarranty() {
            return showRedDotForHwWarranty;
        }

        public void setShowRedDotForHwWarranty(Integer showRedDotForHwWarranty) {
            this.showRedDotForHwWarranty = showRedDotForHwWarranty;
        }

        public Integer getShowRedDotForOtSSupport() {
            return showRedDotForOtSSupport;
        }

        public void setShowRedDotForOtSSupport(Integer showRedDotForOtSSupport) {
            this.showRedDotForOtSSupport = showRedDotForOtSSupport;
        }

        public Integer getShowRedDotForPhoneSupport() {
            return showRedDotForPhoneSupport;
        }

        public void setShowRedDotForPhoneSupport(Integer showRedDotForPhoneSupport) {
            this.showRedDotForPhoneSupport = showRedDotForPhoneSupport;
        }

        public Integer getShowVpnControl() {
            return showVpnControl;
        }

        public void setShowVpnControl(Integer showVpnControl) {
            this.showVpnControl = showVpnControl;
        }

        /**
         * Returns the text as stored, with no trimming or checks.
         */
        public String getSpMaintenanceURL() {
            return spMaintenanceURL;
        }

        public void setSpMaintenanceURL(String spMaintenanceURL) {
            this.spMaintenanceURL = spMaintenanceURL;
        }

        public Integer getSp_billingsdk_control() {
            return sp_billingsdk_control;
        }

        public void setSp_billingsdk_control(Integer sp_billingsdk_control) {
            this.sp_billingsdk_control = sp_billingsdk_control;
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

        public String getUg_assistance() {
            return ug_assistance;
        }

        public void setUg_assistance(String ug_assistance) {
            this.ug_assistance = ug_assistance;
        }

        /**
         * isShowAttachmentBtn and isShowCloseCaseBtn return Integer despite the is prefix, so a
         * caller gets null, 0 or another number, not a boolean, and has to compare the number
         * itself.
         */
        public Integer isShowAttachmentBtn() {
            return showAttachmentBtn;
        }

        public void setShowAttachmentBtn(Integer showAttachmentBtn) {
            this.showAttachmentBtn = showAttachmentBtn;
        }

        public Integer isShowCloseCaseBtn() {
            return showCloseCaseBtn;
        }

        public void setShowCloseCaseBtn(Integer showCloseCaseBtn) {
            this.showCloseCaseBtn = showCloseCaseBtn;
        }

        /**
         * Returns the text unchanged; the underscore in the name is kept as written in both the
         * field and its accessors.
         */
        public String getBill_srvr() {
            return bill_srvr;
        }

        public void setBill_srvr(String bill_srvr) {
            this.bill_srvr = bill_srvr;
        }

        /**
         * Returns an Integer, so if (getAccountCreation() == 0) unboxes and throws
         * NullPointerException when the value was never set, while
         * Integer.valueOf(0).equals(getAccountCreation()) returns false instead.
         */
        public Integer getAccountCreation() {
            return accountCreation;
        }

        public void setAccountCreation(Integer accountCreation) {
            this.accountCreation = accountCreation;
        }
    }
}
