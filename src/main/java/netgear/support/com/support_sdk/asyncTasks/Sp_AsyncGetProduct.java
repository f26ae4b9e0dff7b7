/*
 * Loads the products registered to the current customer. doInBackground builds a JSON body holding
 * only the cloud id from Sp_SupportSDKInit and posts it to the ocCustomerGetProducts_MFA endpoint
 * with the token and API key. It returns the model, and onPostExecute forwards that model to the
 * listener on the UI thread.
 */
package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import java.util.List;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.utils.Sp_WebService;

import org.json.JSONObject;

/**
 * Sp_AsyncGetProduct call the webservice to get product.
 */

public class Sp_AsyncGetProduct extends AsyncTask<Void, Void, Sp_BaseModel<List<Sp_CustomerGetProductModel>>> {
    private Sp_ICallBackResult.AsyncTaskListener mListener;
    @NonNull
    private Sp_BaseModel<List<Sp_CustomerGetProductModel>> response = new Sp_BaseModel<>();

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        mListener = listener;
    }

    @Override
    protected void onPostExecute(Sp_BaseModel<List<Sp_CustomerGetProductModel>> listOfTickets) {
        super.onPostExecute(listOfTickets);
        try {
            // The listener must be registered before completion; only InterruptedException,
            // declared by the listener method, is caught.
            mListener.onPostExecuteConcluded(listOfTickets);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    protected Sp_BaseModel<List<Sp_CustomerGetProductModel>> doInBackground(Void... voids) {
        JSONObject object;
        try {
            // A new JSONObject per run; the cloud id is the only field sent.
            object = new JSONObject();
            object.put("xCloudId", Sp_SupportSDKInit.getInstance().getxCloudId());
  
            // URL is the SDK base URL plus the operation name, with the token and API key from the
            // singleton.
            response = Sp_WebService.getInstance().getMyProduct(object.toString(), Sp_SupportSDKInit.getInstance().getBaseUrl() + "ocCustomerGetProducts_MFA",
                    Sp_SupportSDKInit.getInstance().getOcToken(), Sp_SupportSDKInit.getInstance().getOcApiKey());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
