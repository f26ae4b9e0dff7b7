// Stand-in for the PingID SDK (not served on Maven Central): only the members this app calls. It keeps the user's choices; no PingID service is reached.
package pingidsdkclient;

public class PIDUserSelectionObject {
    private PingID.PIDActionType pidActionType;
    private PingID.PIDTrustLevel pidTrustLevel;

    public void setPidActionType(PingID.PIDActionType actionType) {
        pidActionType = actionType;
    }

    public void setPidTrustLevel(PingID.PIDTrustLevel trustLevel) {
        pidTrustLevel = trustLevel;
    }
}
