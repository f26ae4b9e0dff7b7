/*
 * Lists two account actions and routes a tap on each. The first row opens the account management
 * screen through navController; the second sets this activity as the receiver of the account SDK's
 * events and opens its login UI. After login or registration succeeds, checkSsoMismatch fetches
 * user details by serial number. It then either shows the SSO mismatch screen, with this activity
 * as its listener, or opens the security question verification screen directly. ssoMismatchDone
 * leads to that same verification screen once the mismatch flow ends.
 */
package com.torvilor.netgearup.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.utils.CAMGetterHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.databinding.ActivityAccountManagementBinding;
import com.torvilor.nhora.cam.CamWrapper;

import java.util.ArrayList;
import java.util.List;

public class AccountManagementActivity extends BaseActivity implements
        SsoInstructionActivity.SsoMismatchDoneCallback {

    private ActivityAccountManagementBinding activityAccountManagementBinding;

    /**
     * Holds the row titles; initialiseData replaces it, and the adapter reads this field directly
     * rather than its own items.
     */
    @NonNull
    protected ArrayList<String> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAccountManagementBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_management);

        initialiseData();
        initialiseListeners();
    }

    private void initialiseData() {
        CircleUIHelper.updateHeaderBGColorWithText(this, activityAccountManagementBinding.topHeader, getString(R.string.act_mgmt_screen_header));
        activityAccountManagementBinding.topHeader.backBtn.setVisibility(View.VISIBLE);
        // The adapter below is built with this new list instance.
        list = new ArrayList<>();
        list.add(getString(R.string.netgear_account));
        list.add(getString(R.string.router_sso_change_sec_ques_header));

        AccountMgtListAdapter adapter = new AccountMgtListAdapter(this.getApplicationContext(), R.layout.list_account_mgmt, list);
        activityAccountManagementBinding.listAccountMgmt.setAdapter(adapter);
    }

    private void initialiseListeners() {
        activityAccountManagementBinding.listAccountMgmt.setOnItemClickListener((parent, view, position, id) -> {
            // Rows are matched by their text, not their position, so reordering the adds in
            // initialiseData keeps the routing correct; a title matching neither string is only
            // logged.
            if (list.get(position).equals(getResources().getString(R.string.netgear_account))) {
                navController.selectActMgmt(AccountManagementActivity.this);
            } else if (list.get(position).equals(getResources().getString(R.string.router_sso_change_sec_ques_header))) {
                openCamLogin();
            } else {
                NtgrLogger.ntgrLog("AccountManagementActivity", "No action required");
            }
        });

        activityAccountManagementBinding.topHeader.backBtn.setOnClickListener(view -> finish());
    }

    private void openCamLogin() {
        // The activity is set as the SDK event receiver before the login UI is shown; the
        // overridden callbacks below are where those results arrive.
        CommonAccountManager.getInstance().setCamSDKEvents(AccountManagementActivity.this);
        CommonAccountManager.getInstance().newShowLoginUI();
    }

    /**
     * A non-static inner class, so getView can read the outer list field instead of the items
     * passed to ArrayAdapter.
     */
    public class AccountMgtListAdapter extends ArrayAdapter<String> {

        public AccountMgtListAdapter(@NonNull Context context, int resource, @NonNull List<String> items) {
            super(context, resource, items);
        }

        @SuppressLint("InflateParams")
        @Override
        public @NonNull
        View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            // A recycled row is reused as is; a new one is inflated without a parent, which is why
            // InflateParams is suppressed.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_account_mgmt, null);
            }

            TextView textView = convertView.findViewById(R.id.account_mgmt_title);

            textView.setText(list.get(position));

            return convertView;
        }
    }

    private void checkSsoMismatch() {
        billingSdkHandler.getUserDetailsBySerialNo((isSuccess, userDetails) -> {
            // isSuccess = getUserDetails api success or not.
            final boolean isSsoMismatch = CAMGetterHelper.isSsoMismatch(userDetails);
            // The mismatch decision uses userDetails whatever isSuccess says; isSuccess is only
            // logged.
            if (isSsoMismatch) {
                NtgrLogger.ntgrLog("AccountManagementActivity", " checkSsoMismatch() api success " + isSuccess + " isSsoMismatch true");
                navController.showSsoMismatchActivity();
                // Registering this activity lets ssoMismatchDone continue to the verification
                // screen when the mismatch flow ends.
                navController.setSsoMismatchListener(this);
            } else {
                NtgrLogger.ntgrLog("AccountManagementActivity", " checkSsoMismatch() api success " + isSuccess + " isSsoMismatch false");
                // no SSO mismatch, so open the security question verification screen
                navController.showSecurityQaAnsVerifyActivity(true, false);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including each return from the login UI or the screens opened from
        // this list.
        euDataHandler.setRaEnableOnCountryChange();
    }


    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        NtgrLogger.ntgrLog("AccountManagementActivity", "onLoginSuccess()");
        // Login and registration success both lead to the same mismatch check.
        checkSsoMismatch();
    }

    @Override
    public void onRegistrationSuccess() {
        super.onRegistrationSuccess();
        NtgrLogger.ntgrLog("AccountManagementActivity", "onRegistrationSuccess()");
        checkSsoMismatch();
    }

    @Override
    public void onNetworkError(@NonNull Throwable throwable) {
        super.onNetworkError(throwable);
        NtgrLogger.ntgrLog("AccountManagementActivity", "onNetworkError()");
    }

    @Override
    public void onCAMExitCallback() {
        super.onCAMExitCallback();
        NtgrLogger.ntgrLog("AccountManagementActivity", "onCAMExitCallback()");

        // With no access token after leaving the SDK, the user stays on the account list and
        // can open login again from the list.
        final boolean isLoggedIn = !TextUtils.isEmpty(CamWrapper.get().getAccessToken());
        // Only logging happens here; the activity stays open, so the list row can start login
        // again.
        if (!isLoggedIn) {
            NtgrLogger.ntgrLog("AccountManagementActivity", "onCAMExitCallback() not logged in, staying on account list");
        }
    }

    @Override
    public void ssoMismatchDone(boolean isLoginFromSsoMismatch) {
        // The flag is ignored; the arguments match the no-mismatch path in checkSsoMismatch, so
        // both paths end on the same screen.
        NtgrLogger.ntgrLog("AccountManagementActivity", "ssoMismatchDone()");
        // sso instruction process done, now open verify screen.
        navController.showSecurityQaAnsVerifyActivity(true, false);
    }
}
