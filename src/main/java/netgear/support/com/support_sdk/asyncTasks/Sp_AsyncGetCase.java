/*
 * Loads the current customer's support cases in the background. It takes no constructor input:
 * doInBackground reads the base URL, token, cloud id and API key from the Sp_SupportSDKInit
 * singleton. It calls the ocCustomerGetCases_MFA endpoint through Sp_WebService, and onPostExecute
 * then forwards the result to the listener.
 */
package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_CaseData;
import netgear.support.com.support_sdk.utils.Sp_WebService;

/**
 * Sp_AsyncGetCase call the webservice to get case.
 */
public class Sp_AsyncGetCase extends AsyncTask<Void, Void, Sp_BaseModel<Sp_CaseData>> {

    private Sp_ICallBackResult.AsyncTaskListener mListener;

    @NonNull
    private Sp_BaseModel<Sp_CaseData> response = new Sp_BaseModel<>();

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        mListener = listener;
    }

    @Override
    protected void onPostExecute(Sp_BaseModel<Sp_CaseData> listOfTickets) {
        super.onPostExecute(listOfTickets);
        try {
            // Runs on the UI thread with whatever doInBackground returned; the listener has to be
            // set first.
            mListener.onPostExecuteConcluded(listOfTickets);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    protected Sp_BaseModel<Sp_CaseData> doInBackground(Void... voids) {
        try {
            //noinspection ConstantConditions
            response = Sp_WebService.getInstance().getMyTickets(Sp_SupportSDKInit.getInstance().getBaseUrl() + "ocCustomerGetCases_MFA",
                    Sp_SupportSDKInit.getInstance().getOcToken(),Sp_SupportSDKInit.getInstance().getxCloudId(), Sp_SupportSDKInit.getInstance().getOcApiKey());
        } catch (Exception e) {
            // Exceptions are only logged, leaving the empty model in place.
            e.printStackTrace();
        }

        return response;
    }
}
