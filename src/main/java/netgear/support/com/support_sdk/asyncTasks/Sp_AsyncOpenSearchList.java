/*
 * Runs a knowledge base search in the background. The constructor stores the search text, mode,
 * required string, start position and language. doInBackground passes all five unchanged to
 * Sp_WebService.getKbOpenSearchList. onPostExecute gives the resulting model to the listener,
 * which must be set before the task completes.
 */
package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import netgear.support.com.support_sdk.beans.Sp_OpenSearchModel;
import netgear.support.com.support_sdk.utils.Sp_WebService;

/**
 * Sp_AsyncOpenSearchList call the webservice to get open search list.
 */
public class Sp_AsyncOpenSearchList extends AsyncTask<String, Void, Sp_OpenSearchModel> {

    private String enteredText;
    private String mode;
    private String requiredString;
    /**
     * Boxed Integer, so a null start position is accepted by the constructor and passed on as
     * null.
     */
    private Integer startPos;
    private Sp_ICallBackResult.AsyncTaskListener mListener;
    /**
     * Null until the search call returns; any exception leaves it null for the listener.
     */
    private Sp_OpenSearchModel response;
    private String lang;

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        mListener = listener;
    }

    public Sp_AsyncOpenSearchList(String enteredText, String mode, String requiredString, Integer startPos, String lang) {
        this.enteredText = enteredText;
        this.mode = mode;
        this.requiredString = requiredString;
        this.startPos = startPos;
        this.lang = lang;
    }

    @Override
    protected Sp_OpenSearchModel doInBackground(String... params) {
        try {
            // The execute params are ignored; only constructor values feed the search.
            response = Sp_WebService.getInstance().getKbOpenSearchList(enteredText
                    , mode
                    , requiredString
                    , startPos
                    , lang);
        } catch (Exception e) {
            e.printStackTrace();
        }
         return response;
    }

    @Override
    protected void onPostExecute(Sp_OpenSearchModel openSearchBasePojo) {
        super.onPostExecute(openSearchBasePojo);
        try {
            // Catching Exception means a listener error is logged instead of propagating on the UI
            // thread.
            mListener.onPostExecuteConcluded(openSearchBasePojo);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
