/*
 * Shows the detail screen for one billing plan type. It reads a contract list and a plan key from
 * its arguments, loads them into a RecyclerView adapter, and picks the header, title and image by
 * that key. onCreateView looks up the views, then sets up the arguments and adapter, then fills in
 * the data, and each step needs the one before it. An auto-renew toggle from the adapter either
 * calls the update API directly or first shows a confirmation popup whose text may come from a
 * feature experiment; on any result other than success the row goes back to its old flag. Buy Now
 * checks that the API can be reached, then hands control to the host activity or opens
 * BillingErrorActivity.
 */
package com.torvilor.commonbillingsdk.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.R;
import com.torvilor.commonbillingsdk.activity.BillingErrorActivity;
import com.torvilor.commonbillingsdk.adapter.SubscriptionDetailAdapter;
import com.torvilor.commonbillingsdk.billingcommonutils.AutoRenewAlertClick;
import com.torvilor.commonbillingsdk.billingcommonutils.AutoRenewToggleClick;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils;
import com.torvilor.commonbillingsdk.billingcommonutils.HeaderManager;
import com.torvilor.commonbillingsdk.billingcommonutils.ProgressHudManager;
import com.torvilor.commonbillingsdk.billinginterface.HeaderController;
import com.torvilor.commonbillingsdk.model.ArmorAutoToggleModel;
import com.torvilor.commonbillingsdk.model.BillingUpdateAutoRenewContractModel;
import com.torvilor.commonbillingsdk.model.ContractsDetailModel;
import com.torvilor.commonbillingsdk.optimizely.BillingOptimizelyManager;
import com.torvilor.commonbillingsdk.optimizely.OptimizelyExp;
import com.torvilor.commonbillingsdk.restcontroller.RestController;
import com.torvilor.commonbillingsdk.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Acts as the adapter's auto-renew listener, the popup's OK listener and the header's back-press
 * controller, so all three feed back into the same update path below.
 */
public class BillingPlanDetailFragment extends Fragment implements HeaderController,
        Serializable, AutoRenewToggleClick, AutoRenewAlertClick {
    private Button mBuyNowBtn;
    private RecyclerView mFeaturesList;
    private SubscriptionDetailAdapter mSubscriptionDetailAdapter;
    private TextView mErrorBanner, titleView, parentalControlTitle;
    private View mView = null, lineSeparator;
    /**
     * Set only in onAttach when the host activity implements the interface; it stays null
     * otherwise, and then a successful Buy Now check only dismisses the progress HUD.
     */
    private UserSubscriptionsHandler mUserSubscriptionsHandler = null;
    /**
     * Replaced in initObjects by the list from the arguments, so populateDataOnUI later changes
     * that same list when it removes trial items.
     */
    private ArrayList<ContractsDetailModel.DataBean.ContractsBean> mSubscriptionDetailList = new ArrayList<>();
    /**
     * Plan key that drives the button visibility, titles, image and tracked screen name, all
     * compared without regard to case.
     */
    private String selectedMethod = "";
    private ImageView spcImageView;
    /**
     * Built lazily by getArmorAutoToggleExp, once per fragment instance.
     */
    private ArmorAutoToggleExp armorAutoToggleExp;

    /**
     * Puts the contracts under "sub_details" and the plan key under "selectedType", the two keys
     * initObjects reads back; initObjects calls methods on the key with no null check, so both
     * must be supplied.
     */
    public static BillingPlanDetailFragment newInstance(ArrayList<ContractsDetailModel.DataBean.ContractsBean> onBoardingSubscriptions, String selectedMethod) {
        BillingPlanDetailFragment fragment = new BillingPlanDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("sub_details", onBoardingSubscriptions);
        args.putString("selectedType", selectedMethod);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mView must be set before initViews, since every findViewById call goes through it.
        mView = inflater.inflate(R.layout.bil_subscription_panel_layout, container, false);
        initViews();
        initObjects();
        populateDataOnUI();
        return mView;
    }

    private void initObjects() {

        if (getArguments() != null) {
            // An unchecked cast of the serialized list; a missing key leaves the list null, which
            // the size checks below and in populateDataOnUI treat as no contracts.
            mSubscriptionDetailList = (ArrayList<ContractsDetailModel.DataBean.ContractsBean>) getArguments().getSerializable("sub_details");
            selectedMethod = getArguments().getString("selectedType");
        }

        mSubscriptionDetailAdapter = new SubscriptionDetailAdapter(selectedMethod, getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mFeaturesList.setLayoutManager(mLayoutManager);
        mFeaturesList.setItemAnimator(new DefaultItemAnimator());
        mFeaturesList.setAdapter(mSubscriptionDetailAdapter);
        // ProSupport never offers Buy Now. For other keys, one contract with planType "trial" in
        // any case shows the button; two contracts, or one with a null or "Paid" plan type, hide
        // it.
        if (selectedMethod.equalsIgnoreCase("ProSupport")) {
            mBuyNowBtn.setVisibility(View.GONE);
        } else {
            // Buy Now is offered only when the single subscription is a trial
            if (mSubscriptionDetailList != null && mSubscriptionDetailList.size() == 1) {
                if (mSubscriptionDetailList.get(0).getPlanType() != null && mSubscriptionDetailList.get(0).getPlanType().equalsIgnoreCase("Trial")) {
                    mBuyNowBtn.setVisibility(View.VISIBLE);
                } else {
                    mBuyNowBtn.setVisibility(View.GONE);
                }
            } else {
                mBuyNowBtn.setVisibility(View.GONE);
            }
        }
        mBuyNowBtn.setOnClickListener(view -> {
            // The transition tracker is started here before the network check; this fragment's
            // onResume ends the tracker with a screen name.
            NetgearBillingManager.getInstance().getTransitionTracker().begin();
            if (BillingUtils.isNetworkAvailable(getActivity())) {
                ProgressHudManager.getInstance().showProgressHud(BillingPlanDetailFragment.this.getActivity(), "");
                // Reachability is checked before leaving the screen; every callback dismisses the
                // HUD shown just above, so none of the three paths leaves it on screen.
                NetgearBillingManager.getInstance().BLSDKCheckOCAPIReachability(new RestController.MethodsCallback<Response<ResponseBody>>() {
                    @Override
                    public void success(Response<ResponseBody> object) {
                        ProgressHudManager.getInstance().dismissProgressHud();
                        if (mUserSubscriptionsHandler != null) {
                            // false is passed as subscriptionFound, so the host treats the plan
                            // key as having no subscription and can move on to the purchase flow.
                            mUserSubscriptionsHandler.onNoSubscriptionsFound(selectedMethod, false);
                        }
                    }

                    @Override
                    public void failure(Throwable error) {
                        ProgressHudManager.getInstance().dismissProgressHud();
                        // The user-facing text comes from BillingUtils.NetworkHandler, while the
                        // raw exception message goes in as the unlocalized text.
                        startSDKError(BillingUtils.NetworkHandler(getActivity(), error), false, error.getMessage());
                    }

                    @Override
                    public void onError(String errorCode, String errorDescription) {
                        ProgressHudManager.getInstance().dismissProgressHud();
                        startSDKError(errorDescription, false, "Something went wrong. Try again.");
                    }
                }, "BLSDK-internet check Buy Now button");
            } else {
                startSDKError(getResources().getString(R.string.bil_no_internet_connection),
                        false, "No Internet Connection");
            }
        });
        // The fragment becomes the adapter's AutoRenewToggleClick listener, so adapter toggles
        // come back to onAutoRenewFlagClick and onAutoRenewDialog.
        mSubscriptionDetailAdapter.setOnItemClickListener(this);

        // Only the gaming-control key gets the gaming header and image; every other key, including
        // ones that keep these views hidden, gets the parental-control versions.
        parentalControlTitle.setText(selectedMethod.equalsIgnoreCase("DumaOS")
                ? getResources().getString(R.string.bil_gaming_control_header_title) : getResources().getString(R.string.bil_parental_control_header_title));
        // getContext() is checked because the drawable lookup needs an attached context; the
        // gaming drawable is read through the context's resources and the other one through the
        // fragment's.
        if (getContext() != null) {
            spcImageView.setImageDrawable(selectedMethod.equalsIgnoreCase("DumaOS")
                    ? getContext().getResources().getDrawable(R.drawable.bil_netduma_heading_img) : getResources().getDrawable(R.drawable.spc_image));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the shared BillingUtils flag each time this screen is paused.
        BillingUtils.isErrorBannerVisible = true;
    }

    /**
     * Only looks up views; initObjects relies on these fields being set, so this must run first.
     */
    private void initViews() {
        mFeaturesList = mView.findViewById(R.id.mFeaturesList);
        mBuyNowBtn = mView.findViewById(R.id.mBuyNowBtn);
        mErrorBanner = mView.findViewById(R.id.error_banner);
        titleView = mView.findViewById(R.id.titleView);
        parentalControlTitle = mView.findViewById(R.id.parentalControlTitle);
        spcImageView = mView.findViewById(R.id.spcImageView);
        lineSeparator = mView.findViewById(R.id.lineSeparator);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Stays null for keys with no branch below, and then no tracker end call is made.
        String element = null;
        if (getActivity() != null) {
            if (selectedMethod.equalsIgnoreCase("ProSupport")) {
                new HeaderManager(null, mView, this).setTitle(getActivity().getResources().getString(R.string.bil_pro_support_title));
                element = "Screen_BillingSubscriptionDetailsProSupport";
            } else if (selectedMethod.equalsIgnoreCase("Armor")) {
                HeaderManager headerManager = new HeaderManager(null, mView, this);
                if (getActivity() != null) {
                    headerManager.setTitle(getActivity().getResources().getString(R.string.bil_security_title));
                }
                element = "Screen_BillingSubscriptionSecurity";


            } else if (selectedMethod.equalsIgnoreCase("SPC") ||
                    selectedMethod.equalsIgnoreCase("DumaOS")) {
                // The parental and gaming keys swap the plain title and separator for the larger
                // title and image set up in initObjects.
                titleView.setVisibility(View.GONE);
                lineSeparator.setVisibility(View.GONE);
                parentalControlTitle.setVisibility(View.VISIBLE);
                spcImageView.setVisibility(View.VISIBLE);
                HeaderManager headerManager = new HeaderManager(null, mView, this);
                if (getActivity() != null) {

                    headerManager.setTitle(selectedMethod.equalsIgnoreCase("SPC") ? getActivity().getResources().getString(R.string.bil_smart_parental_control_title) : getActivity().getResources().getString(R.string.bil_gaming_control_title));
                    element = selectedMethod.equalsIgnoreCase("SPC") ? "Screen_BillingSubscriptionParentalControls" : "Screen_BillingSubscriptionGameBooster";
                }
            } else if (selectedMethod.equalsIgnoreCase("VPN")) {
                HeaderManager headerManager = new HeaderManager(null, mView, this);
                if (getActivity() != null) {
                    headerManager.setTitle(getActivity().getResources().getString(R.string.bil_vpn_title));
                }
                element = "Screen_BillingSubscriptionVPN";
            } else if (selectedMethod.equalsIgnoreCase("NetgearPlus")) {
                HeaderManager headerManager = new HeaderManager(null, mView, this);
                if (getActivity() != null) {
                    // The title for this key comes from the billing manager's cached data rather
                    // than from string resources.
                    headerManager.setTitle(NetgearBillingManager.getInstance().getBillingRedisCacheData().getNetgearPlusTitle());
                }
                element = "Screen_BillingSubscriptionNetgearPlus";
            }
        }
        if (element != null) {
            // Closes the transition that the tracker began, tagged with the screen name chosen
            // above.
            NetgearBillingManager.getInstance().getTransitionTracker().end(element);
        }
    }

    @Override
    public void onBackPressHeader() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a host activity that implements the interface is kept; in any other host, Buy Now's
        // success path has no one to notify.
        if (context instanceof UserSubscriptionsHandler) {
            mUserSubscriptionsHandler = (UserSubscriptionsHandler) context;
        }
    }

    /**
     * Lets the host activity take over after Buy Now; subscriptionFound tells it whether a
     * subscription exists for the key.
     */
    public interface UserSubscriptionsHandler {
        void onNoSubscriptionsFound(String selectedMethod, boolean subscriptionFound);
    }

    /**
     * One contract is shown in full with its own expiry. With more than one, trials are removed
     * and the expiry of the last trial with a non-empty date goes with the rest. For example,
     * three contracts with one trial expiring on a given date leave two rows plus that date,
     * passed with the flag true. A null or empty list leaves the adapter unchanged.
     */
    private void populateDataOnUI() {
        String endDate = "";
        if (mSubscriptionDetailList != null && mSubscriptionDetailList.size() == 1) {//if it has only one element in list show details instead expire days
            ContractsDetailModel.DataBean.ContractsBean currentSubItem = mSubscriptionDetailList.get(0);

            if (currentSubItem.getDtExpires() != null && !currentSubItem.getDtExpires().equalsIgnoreCase("")) {
                endDate = DateUtils.convertDateToLongForm(currentSubItem.getDtExpires());
            }
            mSubscriptionDetailAdapter.updateFeatures(mSubscriptionDetailList, false, endDate);
            mSubscriptionDetailAdapter.notifyDataSetChanged();
        } else if (mSubscriptionDetailList != null && mSubscriptionDetailList.size() > 1) {
            //check if it contains trial and get and expire details and show them on UI
            Iterator<ContractsDetailModel.DataBean.ContractsBean> iterator = mSubscriptionDetailList.iterator();
            while (iterator.hasNext()) {
                ContractsDetailModel.DataBean.ContractsBean currentSubItem = iterator.next();
                if (currentSubItem.getPlanType() != null) {
                    if (currentSubItem.getPlanType().equalsIgnoreCase("Trial")) {
                        if (currentSubItem.getDtExpires() != null && !currentSubItem.getDtExpires().equalsIgnoreCase("")) {
                            endDate = DateUtils.convertDateToLongForm(currentSubItem.getDtExpires());
                        }
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // and also shrinks the list passed in through the arguments.
                        iterator.remove();
                    }
                }
            }
            mSubscriptionDetailAdapter.updateFeatures(mSubscriptionDetailList, true, endDate);
            mSubscriptionDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * oldAutoRenewState is required when api call fails to revert back last state
     */
    @Override
    public void onAutoRenewFlagClick(int position, @NonNull String autoRenewFlag, @NonNull ContractsDetailModel.DataBean.ContractsBean contractsBean, @NonNull String oldAutoRenewState) {
        // A direct toggle goes straight to the API without a confirmation popup.
        callAutoRenewAPI(contractsBean, autoRenewFlag, position, oldAutoRenewState);
    }

    @Override
    public void onAutoRenewDialog(@Nullable String seletedAutoRenewState, int ListPosition, String oldAutoSate, @NonNull ContractsDetailModel.DataBean.ContractsBean currentSelectedItem, @NonNull String productType) {
        if (getActivity() != null) {
            // The popup gets the experiment texts and this fragment as its AutoRenewAlertClick
            // listener; onOkClick then runs the same update as a direct toggle. The activity check
            // also makes sure the fragment is attached before getArmorAutoToggleExp reads string
            // resources.
            BillingUtils.showAutoRenewPopup(getActivity(), seletedAutoRenewState, ListPosition, oldAutoSate, currentSelectedItem, productType, getArmorAutoToggleExp(), this);
        }
    }

    /**
     * Sends the contract and supp ids with the new flag. The adapter row at position takes the new
     * flag only when the response meta code is 200; a different code, a failure or an error sets
     * it back to oldAutoSate.
     */
    private void callAutoRenewAPI(ContractsDetailModel.DataBean.ContractsBean budget, @NonNull String autoRenewFlag, final int position, final String oldAutoSate) {
        String contractID = budget.getContract_SfId();
        String suppressionID = budget.getSuppId();
        // The HUD is dismissed in every callback below, so it does not stay on screen after any
        // result.
        ProgressHudManager.getInstance().showProgressHud(getActivity(), "");
        NetgearBillingManager.getInstance().updateAutoRenewStatusForContract(NetgearBillingManager.getInstance().getmAccessToken(),
                contractID,
                suppressionID,
                "CEP",
                autoRenewFlag, new RestController.MethodsCallback<BillingUpdateAutoRenewContractModel>() {
                    @Override
                    public void success(BillingUpdateAutoRenewContractModel o) {
                        ProgressHudManager.getInstance().dismissProgressHud();
                        if (o != null && o.getMeta() != null && o.getMeta().getCode() == 200) {//update the list on success
                            if (mSubscriptionDetailAdapter != null) {
                                mSubscriptionDetailAdapter.notifyDataInList(autoRenewFlag, position);
                            }
                        } else {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                // Banner updates are skipped if the activity is gone or finishing;
                                // the row is still set back either way.
                                mErrorBanner.setText(getActivity().getResources().getString(R.string.bil_common_error));
                                mErrorBanner.setVisibility(View.VISIBLE);
                                BillingUtils.hideErrorBanner(mErrorBanner);
                            }
                            if (mSubscriptionDetailAdapter != null) {
                                mSubscriptionDetailAdapter.notifyDataInList(oldAutoSate, position);
                            }
                        }
                    }

                    @Override
                    public void failure(Throwable error) {
                        ProgressHudManager.getInstance().dismissProgressHud();
                        if (mSubscriptionDetailAdapter != null) {
                            mSubscriptionDetailAdapter.notifyDataInList(oldAutoSate, position);
                        }
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            // The shared network error handler runs first, and then the same error
                            // is turned into the banner text.
                            BillingUtils.NetworkErrorHandler(getActivity(), error);
                            mErrorBanner.setText(BillingUtils.NetworkHandler(getActivity(), error));
                            mErrorBanner.setVisibility(View.VISIBLE);
                            BillingUtils.hideErrorBanner(mErrorBanner);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorDescription) {
                        mErrorBanner.setText(errorDescription);
                        mErrorBanner.setVisibility(View.VISIBLE);
                        BillingUtils.hideErrorBanner(mErrorBanner);
                        ProgressHudManager.getInstance().dismissProgressHud();
                        if (mSubscriptionDetailAdapter != null) {
                            mSubscriptionDetailAdapter.notifyDataInList(oldAutoSate, position);
                        }
                    }
                });
    }

    private void startSDKError(String error, boolean billingInitiateWay, String englishText) {
        Intent intent = new Intent(getActivity(), BillingErrorActivity.class);
        // NEW_TASK with CLEAR_TOP starts the error screen as a task root and clears any copy of it
        // already above in the stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("error_key", error);
        intent.putExtra("unLocalizedError", englishText);
        // Every caller in this fragment passes false here.
        intent.putExtra("billing_initiate_way", billingInitiateWay);
        startActivity(intent);
    }

    @Override
    public void onOkClick(int position, @NonNull String autoRenewFlag, @NonNull ContractsDetailModel.DataBean.ContractsBean currentSelectedItem, @NonNull String oldAutoSate) {
        // Runs after the user confirms in the auto-renew popup and uses the same update and
        // rollback rules as a direct toggle.
        callAutoRenewAPI(currentSelectedItem, autoRenewFlag, position, oldAutoSate);
    }

    private ArmorAutoToggleExp getArmorAutoToggleExp() {
        if (armorAutoToggleExp == null) {
            // The experiment key and the current cloud id from the billing manager pick the
            // experiment and its user.
            armorAutoToggleExp = new ArmorAutoToggleExp("app_armor_ar_toggle_popup", NetgearBillingManager.getInstance().getxCloudId());
        }
        return armorAutoToggleExp;
    }

    /**
     * Holds the four popup texts. Defaults come from string resources, and experiment values can
     * replace each one.
     */
    public class ArmorAutoToggleExp extends OptimizelyExp {

        /**
         * Field initializers run after the super constructor returns and before the constructor
         * body, so these defaults exist before updateValue is asked to replace them.
         */
        protected String title = getString(R.string.auto_renew_alert_title);
        protected String body = getString(R.string.auto_renew_alert_desc);
        protected String primaryCTA = getString(R.string.billing_ok);
        protected String secondaryCTA = getString(R.string.billing_cancel);
        private Boolean isFeatureEnabled;

        public ArmorAutoToggleExp(@NonNull String experimentKey, @NonNull String xCloudId) {
            super(experimentKey, xCloudId);
            // The enabled check goes through BillingOptimizelyManager for the same cloud id; while
            // it is off, the resource defaults stay.
            isFeatureEnabled = BillingOptimizelyManager.isArmorAutoRenewalAlertEnabled(xCloudId);

            if (isFeatureEnabled) {
                // Parses the "Popup_Text_Control" feature variable into a model; a null model
                // keeps all four defaults.
                ArmorAutoToggleModel armorAutoToggleModel = getArmorToggleModel(getFeatureVariableJSON("Popup_Text_Control"));
                if (armorAutoToggleModel != null) {
                    // updateValue gets each experiment field with its current default, so each
                    // text can be replaced on its own.
                    title = updateValue(armorAutoToggleModel.getTitle(), title);
                    body = updateValue(armorAutoToggleModel.getBody(), body);
                    primaryCTA = updateValue(armorAutoToggleModel.getPrimaryCTA(), primaryCTA);
                    secondaryCTA = updateValue(armorAutoToggleModel.getSecondaryCTA(), secondaryCTA);
                }
            }
        }

        @NonNull
        public String getTitle() {
            return title;
        }

        @NonNull
        public String getBody() {
            return body;
        }

        @NonNull
        public String getPrimaryCTA() {
            return primaryCTA;
        }

        @NonNull
        public String getSecondaryCTA() {
            return secondaryCTA;
        }
    }

}
