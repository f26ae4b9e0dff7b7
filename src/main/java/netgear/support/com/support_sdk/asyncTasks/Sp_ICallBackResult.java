package netgear.support.com.support_sdk.asyncTasks;

/**
 * Callbacks of the support SDK's background tasks.
 */
public interface Sp_ICallBackResult {
    /**
     * Receives a task's result on the main thread.
     */
    interface AsyncTaskListener {
        void onPostExecuteConcluded(Object result) throws InterruptedException;
    }
}
