/*
 * Fetches community content for a product in the background and hands the model to the listener on
 * the UI thread. The constructor fixes the product, the count and the language. doInBackground
 * forwards them to Sp_WebService with only the API key from Sp_SupportSDKInit; no base URL or
 * token is passed.
 */
package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_CommunityModel;
import netgear.support.com.support_sdk.utils.Sp_WebService;

/**
 * Sp_AsyncGetCommunity call the webservice to get community.
 */
public class Sp_AsyncGetCommunity extends AsyncTask<Void, Void, Sp_CommunityModel> {
    private Sp_ICallBackResult.AsyncTaskListener mListener;
    private String product;
    /**
     * Null until getCommunity returns, so a failure delivers null to the listener.
     */
    private Sp_CommunityModel response;
    private int count;
    private String lang;

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        mListener = listener;
    }

    /**
     * @param product Product name for which communities are required to be fetched
     */
    public Sp_AsyncGetCommunity(String product, int count,String lang) {
        this.product = product;
        this.count = count;
        this.lang = lang;
    }

    @Override
    protected Sp_CommunityModel doInBackground(Void... voids) {
        try {
            // count is passed through unchanged, with no range check here.
            response = Sp_WebService.getInstance().getCommunity(product, count, Sp_SupportSDKInit.getInstance().getOcApiKey(), lang);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(Sp_CommunityModel communityBasePojo) {
        super.onPostExecute(communityBasePojo);
        try {
            // Catching Exception rather than only InterruptedException means a runtime exception
            // thrown by the listener is logged instead of propagating on the UI thread.
            mListener.onPostExecuteConcluded(communityBasePojo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
