/*
 * Requests contact information for a support case in a given country. The constructor stores the
 * case id and country. doInBackground writes them into the JSON body field and posts it through
 * Sp_WebService to the ocGetContactInfo_SAPP_MFA endpoint with the token and API key from
 * Sp_SupportSDKInit. onPostExecute gives the result to the listener set earlier.
 */
package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_ContactUSSupportCaseModel;
import netgear.support.com.support_sdk.utils.Sp_WebService;

import org.json.JSONObject;

/**
 * Sp_AsyncGetContactInfo call the webservice to get contact info.
 */
public class Sp_AsyncGetContactInfo extends AsyncTask<String, Void, Sp_BaseModel<Sp_ContactUSSupportCaseModel>> {
    private Sp_ICallBackResult.AsyncTaskListener mListener;
    private String caseID;
    private String country;
    /**
     * Null until the service call returns, so any exception in doInBackground delivers null to the
     * listener.
     */
    private Sp_BaseModel<Sp_ContactUSSupportCaseModel> result;

    @NonNull
    private JSONObject input = new JSONObject();


    public Sp_AsyncGetContactInfo(String caseID, String country) {
        this.caseID = caseID;
        this.country = country;
    }

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        mListener = listener;
    }

    @Override
    protected Sp_BaseModel<Sp_ContactUSSupportCaseModel> doInBackground(String... params) {
        try {
            // Keys sent are country and case_id; null values are passed to put as given.
            input.put("country", country);
            input.put("case_id", caseID);
            // The service method name differs from the endpoint it is pointed at; the endpoint
            // string appended to the base URL decides the operation.
            result = Sp_WebService.getInstance().createContactUSSupportTicket(input.toString(), Sp_SupportSDKInit.getInstance().getBaseUrl() + "ocGetContactInfo_SAPP_MFA",
                    Sp_SupportSDKInit.getInstance().getOcToken(), Sp_SupportSDKInit.getInstance().getOcApiKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Sp_BaseModel<Sp_ContactUSSupportCaseModel> createTicketsBasePojo) {
        super.onPostExecute(createTicketsBasePojo);
        try {
            // Catches any Exception, so a listener failure is logged rather than thrown on the UI
            // thread.
            mListener.onPostExecuteConcluded(createTicketsBasePojo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
