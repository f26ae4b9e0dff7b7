/*
 * Retrieves the latest knowledge base entries for a product in the background and passes the model
 * to the listener on the UI thread. The constructor fixes the product name, the int check and the
 * language. doInBackground forwards these unchanged to Sp_WebService.GetLatestKb, with no
 * credentials from Sp_SupportSDKInit.
 */
package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import netgear.support.com.support_sdk.beans.Sp_KBModel;
import netgear.support.com.support_sdk.utils.Sp_WebService;

/**
 * Sp_AsyncKBData gives  KB data.
 */
public class Sp_AsyncKBData extends AsyncTask<Void, Void, Sp_KBModel> {
    private Sp_ICallBackResult.AsyncTaskListener mListener;
    private String productName;
    private int check;
    /**
     * Null until GetLatestKb returns, so a thrown exception results in null reaching the listener.
     */
    private Sp_KBModel response;
    private String lang;

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        mListener = listener;
    }

    /**
     * @param productName Name of the product for which KB list is needed
     */
    public Sp_AsyncKBData(String productName, int check, String lang) {
        this.productName = productName;
        this.check = check;
        this.lang = lang;
    }

    @Override
    protected void onPostExecute(Sp_KBModel kbBasePojo) {
        super.onPostExecute(kbBasePojo);
        try {
            // Called on the UI thread; setListener has to come before the task finishes.
            mListener.onPostExecuteConcluded(kbBasePojo);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Sp_KBModel doInBackground(Void... voids) {
        try {
            // All three constructor values are forwarded without validation.
            response = Sp_WebService.getInstance().GetLatestKb(productName, check, lang);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
