package netgear.support.com.support_sdk.interfaces;

import android.app.Dialog;

/**
 * The two buttons of the support SDK's OK/Cancel dialog.
 */
public interface Sp_OkCancelCallbackInterface {
    void onOkClick(Dialog dialog);

    void onCancelClick(Dialog dialog);
}
