/*
 * Holds the support availability and display flags from the cloud's cached status for the support
 * SDK. It is a plain value holder: setters store values as given, with no checks or derived state.
 * Only the phone and chat availability flags have getters here.
 */
package netgear.support.com.support_sdk.response;

/**
 * Support availability and badge flags from the cloud's cached status, handed to the support SDK.
 */
public class Sp_RedisCache_Status_Data {
    /**
     * Every boolean starts false, so a flag that was never set reads as off.
     */
    private boolean phoneSupportAvailable;
    private boolean chatSupportAvailable;
    private boolean redDotVisible;
    private boolean showRedDotForChatSupport;
    private boolean showRedDotForPhoneSupport;
    private boolean showRedDotForHwWarranty;
    private boolean showRedDotForOtSSupport;
    /**
     * Stays 0 until set; any int is accepted.
     */
    private int dialogToBeVisible;
    private boolean showGuidedAssistanceFeature;
    private boolean showRedDotForContracts;
    private boolean showCloseCaseBtn;
    private boolean showAttachmentBtn;
    /**
     * Null until set; the URL's format is not checked.
     */
    private String guidedAssistanceURL;
    private boolean showRedBannerForExpiryProducts;

    public boolean isPhoneSupportAvailable() {
        return phoneSupportAvailable;
    }

    /**
     * Setters overwrite without conditions, so the last call wins.
     */
    public void setPhoneSupportAvailable(boolean phoneSupportAvailable) {
        this.phoneSupportAvailable = phoneSupportAvailable;
    }

    public boolean isChatSupportAvailable() {
        return chatSupportAvailable;
    }

    public void setChatSupportAvailable(boolean chatSupportAvailable) {
        this.chatSupportAvailable = chatSupportAvailable;
    }

    public void setRedDotVisible(boolean redDotVisible) {
        this.redDotVisible = redDotVisible;
    }

    public void setShowRedDotForChatSupport(boolean showRedDotForChatSupport) {
        this.showRedDotForChatSupport = showRedDotForChatSupport;
    }

    public void setShowRedDotForPhoneSupport(boolean showRedDotForPhoneSupport) {
        this.showRedDotForPhoneSupport = showRedDotForPhoneSupport;
    }

    public void setShowRedDotForHwWarranty(boolean showRedDotForHwWarranty) {
        this.showRedDotForHwWarranty = showRedDotForHwWarranty;
    }

    public void setShowRedDotForOtSSupport(boolean showRedDotForOtSSupport) {
        this.showRedDotForOtSSupport = showRedDotForOtSSupport;
    }

    public void setDialogToBeVisible(int dialogToBeVisible) {
        this.dialogToBeVisible = dialogToBeVisible;
    }

    public void setShowGuidedAssistanceFeature(boolean showGuidedAssistanceFeature) {
        this.showGuidedAssistanceFeature = showGuidedAssistanceFeature;
    }

    public void setShowRedDotForContracts(boolean showRedDotForContracts) {
        this.showRedDotForContracts = showRedDotForContracts;
    }

    public void setShowCloseCaseBtn(boolean showCloseCaseBtn) {
        this.showCloseCaseBtn = showCloseCaseBtn;
    }

    public void setShowAttachmentBtn(boolean showAttachmentBtn) {
        this.showAttachmentBtn = showAttachmentBtn;
    }

    public void setGuidedAssistanceURL(String guidedAssistanceURL) {
        this.guidedAssistanceURL = guidedAssistanceURL;
    }

    public void setShowRedBannerForExpiryProducts(boolean showRedBannerForExpiryProducts) {
        this.showRedBannerForExpiryProducts = showRedBannerForExpiryProducts;
    }
}
