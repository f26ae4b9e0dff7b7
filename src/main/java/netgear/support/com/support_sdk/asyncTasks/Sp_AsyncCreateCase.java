/*
 * Opens a support case off the main thread. The constructor stores the ticket fields.
 * doInBackground puts them into a JSON body together with several fixed values and posts it to the
 * ocCaseCreate_MFA endpoint, using the token and API key held by Sp_SupportSDKInit. The returned
 * map goes to the listener in onPostExecute, so the listener must be set before the task finishes.
 */
package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import java.util.Map;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.utils.Sp_WebService;

import org.json.JSONObject;

/**
 * This case is used to create ticket for the user.
 */
public class Sp_AsyncCreateCase extends AsyncTask<String, Void, Map<String, Object>> {
    private String registration_id;
    private String serial_number;
    private String subject, message, assignTo, oneCloudAPiKey, source;
    private Sp_ICallBackResult.AsyncTaskListener mListener;

    /**
     * Stays null until the service call returns, so any exception in doInBackground delivers null
     * to the listener.
     */
    private Map<String, Object> result;

    @NonNull
    private JSONObject input = new JSONObject();

    public Sp_AsyncCreateCase(String registration_id, String subject, String message, String serial_number, String assignTo, String source) {
        this.registration_id = registration_id;
        this.subject = subject;
        this.message = message;
        this.serial_number = serial_number;
        this.assignTo = assignTo;
        this.source = source;
    }

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        mListener = listener;
    }

    @Override
    protected Map<String, Object> doInBackground(String... params) {
        try {
            input.put("registration_id", registration_id);
            // The user's message goes under summary and the subject under problem.
            input.put("summary", message);
            input.put("problem", subject);
            // Cause and queue id are sent as empty strings, and notes as the fixed text N/A.
            input.put("cause", "");
            input.put("notes", "N/A");
            input.put("assign_to", assignTo);
            input.put("queue_id", "");
            input.put("source_tag", "App-Support-v3");
            // The integrating app's name with App appended, so a name of Foo is sent as FooApp.
            input.put("orignating_source", Sp_SupportSDKInit.getInstance().getIntegratingAppName() + "App");
            input.put("serial_number", serial_number);
            input.put("source", source);


            // The URL is the SDK base URL plus the operation name; the execute params are unused.
            result = Sp_WebService.getInstance().createTicket(input.toString(), Sp_SupportSDKInit.getInstance().getBaseUrl() + "ocCaseCreate_MFA", Sp_SupportSDKInit.getInstance().getOcToken(), Sp_SupportSDKInit.getInstance().getOcApiKey());
        } catch (Exception e) {
            // Any exception is caught here, including failures from the service call, and result
            // is left as it was.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Map<String, Object> createTicketsBasePojo) {
        super.onPostExecute(createTicketsBasePojo);
        try {
            mListener.onPostExecuteConcluded(createTicketsBasePojo);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
