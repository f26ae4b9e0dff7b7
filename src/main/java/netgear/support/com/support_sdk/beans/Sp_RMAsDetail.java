/*
 * Holds one return's number, status and registration id, with a getter and a setter for each. The
 * returns adapter shows the number and the status.
 */
package netgear.support.com.support_sdk.beans;

/**
 * One return: its number, status and the registration it is for.
 */
public class Sp_RMAsDetail {
    private String rmaNumber;
    private String status;
    private String registrationID;

    public String getRmaNumber() {
        return rmaNumber;
    }

    public void setRmaNumber(String rmaNumber) {
        this.rmaNumber = rmaNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRegistrationID() {
        return registrationID;
    }

    public void setRegistrationID(String registrationID) {
        this.registrationID = registrationID;
    }
}
