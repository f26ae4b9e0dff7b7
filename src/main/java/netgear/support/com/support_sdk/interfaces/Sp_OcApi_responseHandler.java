package netgear.support.com.support_sdk.interfaces;

/**
 * How a support cloud answer turned out: success, an error to show, or an expired session.
 */
public interface Sp_OcApi_responseHandler {
    void onSuccess(String success);

    void onError(String error);

    void onTokenExpire(String msg);
}
