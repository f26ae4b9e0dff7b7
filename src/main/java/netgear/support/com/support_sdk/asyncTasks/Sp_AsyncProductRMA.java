/*
 * Loads the current customer's return requests. doInBackground builds a JSON body whose
 * Customer_ID key holds the cloud id from Sp_SupportSDKInit. It posts the body to the
 * ocCustomerGetRMAs_MFA endpoint with the token and API key and returns the model. onPostExecute
 * gives that model to the listener registered through setListener.
 */
package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import java.util.List;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_RMAModel;
import netgear.support.com.support_sdk.utils.Sp_WebService;

import org.json.JSONObject;

/**
 * Sp_AsyncProductRMA call the webservice to get product rma.
 */
public class Sp_AsyncProductRMA extends AsyncTask<String, Void, Sp_BaseModel<List<Sp_RMAModel>>> {

    private Sp_ICallBackResult.AsyncTaskListener mListener;
    @NonNull
    private Sp_BaseModel<List<Sp_RMAModel>> rmaList = new Sp_BaseModel<>();

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    protected Sp_BaseModel<List<Sp_RMAModel>> doInBackground(String... params) {
        JSONObject object;
        try {
            object = new JSONObject();
            // The cloud id is sent under the key Customer_ID here, while the product lookup sends
            // the same value as xCloudId.
            object.put("Customer_ID", Sp_SupportSDKInit.getInstance().getxCloudId());

            //noinspection ConstantConditions
            rmaList = Sp_WebService.getInstance().getProductRMA(object.toString(), Sp_SupportSDKInit.getInstance().getBaseUrl() + "ocCustomerGetRMAs_MFA", Sp_SupportSDKInit.getInstance().getOcToken(), Sp_SupportSDKInit.getInstance().getOcApiKey());
        } catch (Exception e) {
            // Exceptions are logged and the empty model from the field initializer is returned.
            e.printStackTrace();
        }
        return rmaList;
    }

    @Override
    protected void onPostExecute(Sp_BaseModel<List<Sp_RMAModel>> response) {
        super.onPostExecute(response);
        try {
            // Runs on the UI thread; a listener exception is caught and logged rather than
            // rethrown.
            mListener.onPostExecuteConcluded(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
