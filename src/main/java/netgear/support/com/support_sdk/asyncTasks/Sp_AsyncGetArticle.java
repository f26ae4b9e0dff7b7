/*
 * Fetches one knowledge article by number and language in the background and passes the model to
 * the listener on the UI thread. Unlike the SDK calls that post JSON, it reads nothing from
 * Sp_SupportSDKInit; only the stored article number and language reach Sp_WebService.
 */
package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import netgear.support.com.support_sdk.beans.Sp_NewArticleModel;
import netgear.support.com.support_sdk.utils.Sp_WebService;

/**
 * Sp_AsyncGetArticle call the webservice to get article.
 */
public class Sp_AsyncGetArticle extends AsyncTask<Object, Object, Sp_NewArticleModel> {
    private String articleNumber;
    private Sp_ICallBackResult.AsyncTaskListener mListener;
    /**
     * Null until getArticle returns, so a thrown exception delivers null to the listener.
     */
    private Sp_NewArticleModel response;
    private String lang;

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        mListener = listener;
    }

    /**
     * @param articleNumber Id of that article for which details are needed
     */
    public Sp_AsyncGetArticle(String articleNumber, String lang) {
        this.articleNumber = articleNumber;
        this.lang = lang;
    }

    @Override
    protected Sp_NewArticleModel doInBackground(Object... voids) {
        try {
            // The literal "GET" is passed as the first argument, ahead of the stored id and
            // language.
            response = Sp_WebService.getInstance().getArticle("GET", articleNumber, lang );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(Sp_NewArticleModel articleBasePojo) {
        super.onPostExecute(articleBasePojo);
        try {
            // The listener must already be set, because it is called unconditionally once
            // doInBackground returns.
            mListener.onPostExecuteConcluded(articleBasePojo);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
