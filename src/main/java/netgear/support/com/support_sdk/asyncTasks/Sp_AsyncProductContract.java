/*
 * Loads the current customer's contracts. doInBackground calls Sp_WebService with the
 * ocCustomerGetContracts_MFA URL, the token and the API key from Sp_SupportSDKInit, and sends no
 * request body or customer id. The model is returned, and onPostExecute passes it to the listener
 * set beforehand.
 */
package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import java.util.List;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_ContractModel;
import netgear.support.com.support_sdk.utils.Sp_WebService;

/**
 * Sp_AsyncProductContract call the webservice to get product contracts.
 */
public class Sp_AsyncProductContract extends AsyncTask<String, Void, Sp_BaseModel<List<Sp_ContractModel>>> {
    private Sp_ICallBackResult.AsyncTaskListener mListener;

    @NonNull
    private Sp_BaseModel<List<Sp_ContractModel>> response = new Sp_BaseModel<>();

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    protected Sp_BaseModel<List<Sp_ContractModel>> doInBackground(String... params) {
        try {

            // Only the URL and credentials are passed; customer identity comes from whatever the
            // token carries.
            response = Sp_WebService.getInstance().getProductContract(Sp_SupportSDKInit.getInstance().getBaseUrl() + "ocCustomerGetContracts_MFA",
                   Sp_SupportSDKInit.getInstance().getOcToken(), Sp_SupportSDKInit.getInstance().getOcApiKey());
        } catch ( Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    @Override
    protected void onPostExecute(Sp_BaseModel<List<Sp_ContractModel>> response) {
        super.onPostExecute(response);
        try {
            // Catches any Exception, including runtime errors from the listener.
            mListener.onPostExecuteConcluded(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
