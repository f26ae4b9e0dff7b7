/*
 * Holds one registered product's registration id, serial number and name. It is Serializable so
 * that product lists can travel between screens in intent extras.
 */
package netgear.support.com.support_sdk.beans;

import java.io.Serializable;

/**
 * One product registered to the user.
 */
public class Sp_CustomerGetProductModel implements Serializable {
    private String registration_ID;
    private String serialNumber;
    private String productName;

    public String getRegistration_ID() {
        return registration_ID;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getProductName() {
        return productName;
    }
}
