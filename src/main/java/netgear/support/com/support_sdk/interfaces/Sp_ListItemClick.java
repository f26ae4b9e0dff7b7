package netgear.support.com.support_sdk.interfaces;

/**
 * A product chosen in the support screens' product list.
 */
public interface Sp_ListItemClick {
    void onProductClick(int position, String regId, String serialNumber, String productName);
}
