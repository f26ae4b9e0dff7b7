/*
 * Registers a product for the current customer off the main thread. The constructor stores the
 * serial number and purchase date. doInBackground combines them with country, cloud id and source
 * from the Sp_SupportSDKInit singleton into a JSON body and posts it through Sp_WebService to the
 * ocProductRegister_MFA endpoint. onPostExecute then hands the resulting model to the listener on
 * the UI thread, so setListener has to be called before the task completes.
 */
package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_ProductRegisterModel;
import netgear.support.com.support_sdk.utils.Sp_WebService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sp_AsyncAddProduct call the webservice to get add product.
 */
public class Sp_AsyncAddProduct extends AsyncTask<String, Void, Sp_BaseModel<Sp_ProductRegisterModel>> {
    private String serialNumber;
    private String purchaseDate;
    private Sp_ICallBackResult.AsyncTaskListener mListener;
    @NonNull
    private JSONObject input = new JSONObject();
    /**
     * Starts as an empty model, so if building the JSON throws before the service call,
     * doInBackground still returns a non-null object.
     */
    private Sp_BaseModel<Sp_ProductRegisterModel> response = new Sp_BaseModel<>();

    public Sp_AsyncAddProduct(String serialNumber, String purchaseDate) {
        this.serialNumber = serialNumber;
        this.purchaseDate = purchaseDate;
    }

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        mListener = listener;
    }

    @Override
    protected Sp_BaseModel<Sp_ProductRegisterModel> doInBackground(String... params) {
        try {
            input.put("serialNumber", serialNumber);
            input.put("countryPurchased", Sp_SupportSDKInit.getInstance().getCountryCode());
            input.put("xCloudId", Sp_SupportSDKInit.getInstance().getxCloudId());
            // A fixed midnight time part is appended to the caller's text, so a purchaseDate of X
            // is sent as XT00:00:00; callers pass only the date portion.
            input.put("dateOfPurchase", purchaseDate+"T00:00:00");
            input.put("source", Sp_SupportSDKInit.getInstance().getSource());
            // The endpoint URL is the SDK base URL with the operation name appended; the params
            // given to execute are not read.
            response = Sp_WebService.getInstance().customerAddProduct(input.toString(), Sp_SupportSDKInit.getInstance().getBaseUrl() + "ocProductRegister_MFA", Sp_SupportSDKInit.getInstance().getOcToken(),Sp_SupportSDKInit.getInstance().getOcApiKey());
        } catch (JSONException e) {
            // Only JSON building errors are caught here, and on that path the empty model from the
            // field initializer is returned.
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(Sp_BaseModel<Sp_ProductRegisterModel> sp_productRegisterModelSp_baseModel) {
        super.onPostExecute(sp_productRegisterModelSp_baseModel);
        try {
            // The InterruptedException catch compiles only because the listener method declares
            // it.
            mListener.onPostExecuteConcluded(sp_productRegisterModelSp_baseModel);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
