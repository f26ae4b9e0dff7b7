/*
 * Shows the RMA records that belong to one product from the host activity's product list.
 * onCreateView inflates the layout once, caches it and picks the product at the index passed in
 * the arguments. Each time the fragment becomes visible to the user, setUserVisibleHint checks
 * connectivity and calls loadData. loadData posts the cloud id with the token through Retrofit and
 * keeps only the RMAs whose registration ID matches the product's; loadAdapter then shows either
 * that list or the no-records label. When offline, a retry dialog is shown whose OK button calls
 * loadData again.
 */
package netgear.support.com.support_sdk.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.adapters.Sp_MyProductRMAAdapter;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_RMAResponse;
import netgear.support.com.support_sdk.beans.Sp_RMAsDetail;
import netgear.support.com.support_sdk.beans.Sp_RmaData;
import netgear.support.com.support_sdk.interfaces.SP_APIInterface;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_NetgearRetrofitClient;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <h1>Sp_MyProductRMAFragment</h1>
 * <p>
 * This fragment is getting the Information of RMA of the particular product and
 * load the information in recycler view
 */

public class Sp_MyProductRMAFragment extends Fragment {

    /**
     * Holds only the RMAs of the selected product; created once in getIds and refilled in place by
     * each successful response, so the adapter always reads this same list.
     */
    private List<Sp_RMAsDetail> rmaList;
    private RecyclerView rmaRecyclerView;
    private TextView noRecords;
    /**
     * Cached root view, kept across onCreateView calls so the layout is inflated and the product
     * is resolved only once per fragment instance.
     */
    private View view;
    @Nullable
    private Context context;
    private TextView mNoInternetLbl;
    /**
     * Index into the host activity's product list; stays 0 when no arguments were passed.
     */
    private int itemSelected;
    private @Nullable
    Sp_CustomerGetProductModel productItem;
    private static final String TAG = Sp_MyProductRMAFragment.class.getName();

    /**
     * Loads only when the fragment turns visible, and relies on context and noRecords having been
     * set by onCreateView through getIds.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (Sp_Utility.isConnectingToInternet(context)) {
                loadData();
            } else {
                noInternetAction();
                // The no-records label is shown next to the retry dialog so the page is not left
                // blank while offline.
                noRecords.setVisibility(View.VISIBLE);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A cached view may still be attached to the previous container; it must be detached
        // before being returned, because a view cannot be added to a second parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        if (view == null) {
            view = inflater.inflate(R.layout.sp_layout_my_product_rma_fragment, container, false);
            getIds();

            // The index is read only when a context is also present, since that index is used only
            // for the lookup below, which needs the context.
            if (getArguments() != null && context != null) {
                itemSelected = getArguments().getInt(Sp_Constants.SP_ITEM_KEY_STRING);
            }

            // The cast requires the host to be Sp_LandingActivity, and the index must be within
            // its product list.
            if (context != null)
                productItem = ((Sp_LandingActivity) context).getProductList().get(itemSelected);

        }

        return view;

    }

    /**
     * Calling the service to get RMA data for particular customer
     */
    private void loadData() {
        try {
            Sp_Utility.addGlassBoxEvents("Sp_RMA", "Started", null);
            // The connection is checked again here because the retry dialog's OK button calls this
            // method directly.
            if (context != null && Sp_Utility.isConnectingToInternet(context)) {
                showDialog("");

                JsonObject input = new JsonObject();
                input.addProperty("xCloudId", Sp_SupportSDKInit.getInstance().getxCloudId());
                final SP_APIInterface apiService = Sp_NetgearRetrofitClient.getClient().create(SP_APIInterface.class);
                // The request is asynchronous; every branch of the callback below is expected to
                // hide the progress dialog opened above.
                Call<Sp_RMAResponse> getCustProductCall = apiService.getRMA(input, Sp_SupportSDKInit.getInstance().getOcToken());
                getCustProductCall.enqueue(new Callback<Sp_RMAResponse>() {
                    @Override
                    public void onResponse(Call<Sp_RMAResponse> call, final Response<Sp_RMAResponse> response) {
                            if (response != null && response.body() != null && response.body().getMeta() != null) {

                                // Only a body carrying meta reaches here; parseApiResult reads
                                // that meta and calls exactly one of the three handler methods
                                // below.
                                Sp_Utility.parseApiResult(context, response.body().getMeta(), new Sp_OcApi_responseHandler() {
                                    @Override
                                    public void onSuccess(String success) {

                                            Sp_Utility.addGlassBoxEvents("Sp_RMA", "Success", null);
                                            // The list is cleared before filtering so a repeated
                                            // load does not add the same records twice.
                                            rmaList.clear();
                                            Sp_RmaData rmaData = response.body().getData();
                                            if (getActivity() != null && !getActivity().isFinishing())
                                                Sp_Utility.hideProgressDialog();
                                            // Only collect RMAs of the selected product when records are available
                                            if (rmaData != null && rmaData.getRMAs() != null && !rmaData.getRMAs().isEmpty()) {
                                                // Example: if the response holds RMAs with
                                                // registration IDs A, B and A and the product's ID
                                                // is A, two records are kept and B is dropped; null
                                                // entries or null IDs are skipped.
                                                for (int i = 0; i < rmaData.getRMAs().size(); i++) {
                                                    if (rmaData.getRMAs().get(i) != null && rmaData.getRMAs().get(i).getRegistrationID() != null && productItem != null && productItem.getRegistration_ID() != null && rmaData.getRMAs().get(i).getRegistrationID().equals(productItem.getRegistration_ID()))
                                                        rmaList.add(rmaData.getRMAs().get(i));
                                                }
                                            }

                                            // Called even when nothing matched, so the empty list
                                            // switches the screen to the no-records label.
                                            loadAdapter();
                                    }

                                    @Override
                                    public void onError(String error) {
                                        // The list is not cleared on this path, so records kept by
                                        // an earlier successful load stay on screen.
                                        Sp_Utility.addGlassBoxEvents("Sp_RMA", "Failure", Sp_Utility.parseApiResultForAppsee(context, response.body().getMeta()));
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            Sp_Utility.hideProgressDialog();
                                        }
                                        loadAdapter();
                                    }
                                    @Override
                                    public void onTokenExpire(String msg) {
                                        Sp_Utility.addGlassBoxEvents("Sp_RMA", "Failure", Sp_Utility.getLocalizedResources("sp_error_9025",context));
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            Sp_Utility.hideProgressDialog();
                                            if (msg != null && !msg.isEmpty() && Sp_SupportSDKInit.getInstance().getCallbackListener() != null) {
                                                Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(msg);
                                            }
                                        }
                                    }
                                });

                            } else {
                                // Covers a missing response body or missing meta; loadAdapter then
                                // shows whatever the list currently holds.
                                Sp_Utility.addGlassBoxEvents("Sp_RMA", "Failure", "Something went wrong please try again later");
                                if (getActivity() != null && !getActivity().isFinishing())
                                    Sp_Utility.hideProgressDialog();
                                loadAdapter();
                            }

                    }

                    @Override
                    public void onFailure(Call<Sp_RMAResponse> call, Throwable t) {
                        Sp_Utility.addGlassBoxEvents("Sp_RMA", "Failure", t.getMessage());
                        // Unlike the other branches, the dialog is hidden here without checking
                        // that the activity is still running.
                        Sp_Utility.hideProgressDialog();
                        loadAdapter();

                        if (context != null) {
                            // The toast text comes from networkErrorHandler, which builds it from
                            // the thrown error.
                            Sp_Utility.createToast(context, Sp_Utility.networkErrorHandler(context, t));
                        }
                    }
                });
            } else {
                Sp_Utility.addGlassBoxEvents("Sp_RMA", "Failure", "No Internet");
                if (getActivity() != null && !getActivity().isFinishing())
                    Sp_Utility.hideProgressDialog();
                // Reached when offline or when context is null; with a null context
                // noInternetAction shows nothing.
                noInternetAction();
            }
        } catch (Exception e) {
            // Any exception thrown while building or sending the request is logged as a failure
            // event, and the progress dialog is closed.
            Sp_Utility.addGlassBoxEvents("Sp_RMA", "Failure", e.getMessage());
            e.printStackTrace();
            if (getActivity() != null && !getActivity().isFinishing())
                Sp_Utility.hideProgressDialog();
        }
    }

    private void loadAdapter() {

        try {
            // A new adapter and layout manager are attached on every call, so the recycler always
            // shows the current contents of rmaList.
            if (!rmaList.isEmpty()) {
                RecyclerView.Adapter mAdapter = new Sp_MyProductRMAAdapter(rmaList);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                rmaRecyclerView.setLayoutManager(mLayoutManager);
                rmaRecyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged(); // data set changed
                noRecords.setVisibility(View.GONE);
                rmaRecyclerView.setVisibility(View.VISIBLE);
            } else {
                // With an empty list the recycler is hidden and the no-records label is shown
                // instead.
                rmaRecyclerView.setVisibility(View.GONE);
                noRecords.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * action to perform when no internet connection was available
     */
    private void noInternetAction() {
        if (context != null) {
            // OK dismisses the dialog and calls loadData again; if still offline, loadData opens
            // this dialog again, so the user can keep retrying until Cancel is pressed.
            Sp_Utility.showOkCancelDialog(context, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true, "", "", new Sp_OkCancelCallbackInterface() {
                @Override
                public void onOkClick(Dialog dialog) {
                    if (getActivity() != null && !getActivity().isFinishing() && dialog.isShowing())
                        dialog.dismiss();
                    loadData();
                }

                @Override
                public void onCancelClick(Dialog dialog) {
                    if (getActivity() != null && !getActivity().isFinishing() && dialog.isShowing())
                        dialog.dismiss();
                }
            });
        }
    }

    private void getIds() {
        try {
            // Context is taken from the activity at inflate time; every later null check on
            // context depends on this assignment.
            context = getActivity();
            rmaList = new ArrayList<>();
            rmaRecyclerView = view.findViewById(R.id.rma_recycler_view);
            noRecords = view.findViewById(R.id.noRecords);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty message falls back to the default fetch-info string; nothing is shown once the
     * activity is gone or finishing.
     */
    private void showDialog(String message) {
        if (getActivity() != null && !getActivity().isFinishing())
            if (message.equalsIgnoreCase(""))
                Sp_Utility.showProgressDialog(getActivity(), getString(R.string.sp_dialog_fetch_info), false);
            else
                Sp_Utility.showProgressDialog(getActivity(), message, false);
    }
}
