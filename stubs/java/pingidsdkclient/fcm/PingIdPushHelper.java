// Stand-in for the PingID SDK (not served on Maven Central): only the members this app calls. It keeps the user's choices; no PingID service is reached.
package pingidsdkclient.fcm;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class PingIdPushHelper {

    private PingIdPushHelper() {
    }

    /** With no PingID service behind it, a push is only logged and starts no approval. */
    public static void handlePushMessage(Context context, String message, Bundle data) {
        Log.d("PingID", "push not handled, no PingID service: " + message);
    }
}
