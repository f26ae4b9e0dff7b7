/*
 * Holds the list of returns carried as the data of a returns answer; the list is null until it is
 * set.
 */
package netgear.support.com.support_sdk.beans;

import java.util.List;

/**
 * The user's returns.
 */
public class Sp_RmaData {
    private List<Sp_RMAsDetail> RMAs;

    public List<Sp_RMAsDetail> getRMAs() {
        return RMAs;
    }

    public void setRMAs(List<Sp_RMAsDetail> RMAs) {
        this.RMAs = RMAs;
    }
}
