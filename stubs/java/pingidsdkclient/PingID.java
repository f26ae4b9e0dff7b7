// Stand-in for the PingID SDK (not served on Maven Central): only the members this app calls. It keeps the user's choices; no PingID service is reached.
package pingidsdkclient;

public class PingID {

    public enum PIDActionType {
        PIDActionTypeApprove, PIDActionTypeDeny
    }

    public enum PIDTrustLevel {
        PIDTrustLevelTrusted("trusted"), PIDTrustLevelPrimary("primary");

        private final String name;

        PIDTrustLevel(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private static PingID instance;
    private volatile PIDActionType authenticationUserSelection;
    private volatile PIDUserSelectionObject userSelection;

    public static synchronized PingID getInstance() {
        if (instance == null) {
            instance = new PingID();
        }
        return instance;
    }

    /** The user's answer to a pending sign-in approval. */
    public void setAuthenticationUserSelection(PIDActionType actionType) {
        authenticationUserSelection = actionType;
    }

    /** The user's last answer to a sign-in approval (null: none yet). */
    public PIDActionType getAuthenticationUserSelection() {
        return authenticationUserSelection;
    }

    /** The user's answer to a pending device pairing. */
    public void setUserSelection(PIDUserSelectionObject selection) {
        userSelection = selection;
    }
}
