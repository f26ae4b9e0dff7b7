/*
 * Looks up chat configuration for a product registration in the requested language. doInBackground
 * builds a JSON body holding the registration id and the upper-cased language. It posts the body
 * to the ocGetChatInfo_SAPP_MFA endpoint with credentials from Sp_SupportSDKInit and returns the
 * model. onPostExecute passes that model to the listener, which must be set beforehand.
 */
package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_ChatInfoModel;
import netgear.support.com.support_sdk.utils.Sp_WebService;

import org.json.JSONObject;

import java.util.Locale;

public class Sp_AsyncGetChatButtonID extends AsyncTask<Void, Void, Sp_BaseModel<Sp_ChatInfoModel>> {
    private Sp_ICallBackResult.AsyncTaskListener mListener;
    @NonNull
    private Sp_BaseModel<Sp_ChatInfoModel> response = new Sp_BaseModel<>();
    private String registrationID;
    private String lang;

    public Sp_AsyncGetChatButtonID(String registrationID, String lang) {
        this.registrationID = registrationID;
        this.lang = lang;
    }

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        mListener = listener;
    }

    @Override
    protected void onPostExecute(Sp_BaseModel<Sp_ChatInfoModel> listOfTickets) {
        super.onPostExecute(listOfTickets);
        try {
            // Delivers the chat info on the UI thread; only InterruptedException, which the
            // listener method declares, is caught.
            mListener.onPostExecuteConcluded(listOfTickets);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    protected Sp_BaseModel<Sp_ChatInfoModel> doInBackground(Void... voids) {
        try {
            // The body is built fresh on every call rather than held in a field.
            JSONObject input = new JSONObject();
            input.put("registration_id", registrationID);
            // The language is upper-cased with a locale-independent mapping before sending.
            input.put("language", lang.toUpperCase(Locale.ROOT));
            
            // URL is the SDK base URL plus the operation name, sent with the token and API key
            // from the singleton.
            response = Sp_WebService.getInstance().getChatButtonID(input.toString(), Sp_SupportSDKInit.getInstance().getBaseUrl() + "ocGetChatInfo_SAPP_MFA",
                    Sp_SupportSDKInit.getInstance().getOcToken(), Sp_SupportSDKInit.getInstance().getOcApiKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
