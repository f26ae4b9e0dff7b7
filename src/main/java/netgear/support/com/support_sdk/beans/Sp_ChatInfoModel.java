package netgear.support.com.support_sdk.beans;

/**
 * Chat availability for a product: the chat button's id, none when chat is not offered.
 */
public class Sp_ChatInfoModel {
    private String buttonId;

    public String getButtonId() {
        return buttonId;
    }
}
