/*
 * Shows the support cases as a scrolling column of text rows, fetched by a background task each
 * time the view is created. A successful fetch stores the full list and draws it; the filter
 * dialog draws a subset of that stored list by product serial number without fetching again.
 * Tapping a row opens Sp_CaseDetailFragment with that case as its "case" argument. showCases
 * writes into caseRows, so it can only run once onCreateView has built the view.
 */
package netgear.support.com.support_sdk.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.activities.Sp_BaseActivity;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncGetCase;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_CaseData;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.utils.Sp_Utility;

/**
 * The list of the user's support cases, shown over a support screen. A case opens its detail;
 * the filter keeps the cases of one registered product.
 */
public class Sp_AllCasesFragment extends Fragment {
    /**
     * Set to true when a product is picked in the filter dialog, and back to false by every
     * successful reload, which redraws all cases.
     */
    public boolean filterApplied = false;
    /** The cases as loaded from the cloud, before any filter. */
    private List<Sp_CaseData.Case> tempCasesList;
    /**
     * Products offered by the filter dialog, read from the "productList" argument; stays null
     * without arguments, and the dialog then does nothing.
     */
    private List<Sp_CustomerGetProductModel> productList;
    /**
     * Column inside the scroll view; showCases empties and refills it on every draw.
     */
    private LinearLayout caseRows;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            productList = (List<Sp_CustomerGetProductModel>) getArguments().getSerializable("productList");
        }
        ScrollView scrollView = new ScrollView(requireContext());
        caseRows = new LinearLayout(requireContext());
        caseRows.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(caseRows);
        // Fetching here means the list is fetched again whenever the view is rebuilt, for instance
        // on returning from a case's detail screen.
        getCases();
        return scrollView;
    }

    /**
     * Gives the stored list itself, unfiltered and not copied; null until the first successful
     * load.
     */
    public List<Sp_CaseData.Case> getTempCasesList() {
        return tempCasesList;
    }

    /**
     * Loads the user's cases again and shows them all.
     */
    @SuppressWarnings("unchecked")
    public void getCases() {
        Sp_AsyncGetCase task = new Sp_AsyncGetCase();
        task.setListener(result -> {
            // The answer can arrive after the fragment has left its activity; drawing then would
            // fail in requireContext, so the answer is dropped.
            if (!isAdded()) {
                return;
            }
            Sp_BaseModel<Sp_CaseData> answer = (Sp_BaseModel<Sp_CaseData>) result;
            // A null answer passes a null meta, which parseApiResult reports as an error, so
            // onSuccess only runs with a non-null answer.
            Sp_Utility.parseApiResult(getContext(), answer == null ? null : answer.getMeta(), new Sp_OcApi_responseHandler() {
                @Override
                public void onSuccess(String message) {
                    // Missing data or a missing case list becomes an empty list, so showCases
                    // draws the no-cases text instead of failing.
                    tempCasesList = answer.getData() == null || answer.getData().getCases() == null
                            ? new ArrayList<>() : answer.getData().getCases();
                    filterApplied = false;
                    showCases(tempCasesList);
                }

                @Override
                public void onError(String resultDesc) {
                    Sp_Utility.createToast(getContext(), resultDesc);
                }

                @Override
                public void onTokenExpire(String description) {
                    Sp_Utility.createToast(getContext(), description);
                }
            });
        });
        task.execute();
    }

    /**
     * Offers the registered products; the chosen one's cases are shown.
     */
    public void openFilterDialog() {
        // There is nothing to offer without products, and nothing to filter before the first
        // successful load.
        if (productList == null || productList.isEmpty() || tempCasesList == null) {
            return;
        }
        String[] names = new String[productList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = productList.get(i).getProductName();
        }
        new AlertDialog.Builder(requireContext()).setItems(names, (dialog, which) -> {
            // which is the tapped position; it indexes productList because names were built from
            // it in the same order.
            String serial = productList.get(which).getSerialNumber();
            List<Sp_CaseData.Case> productCases = new ArrayList<>();
            for (Sp_CaseData.Case supportCase : tempCasesList) {
                // Serial numbers are compared ignoring case, so a product "ab12" matches a case
                // "AB12"; a product with no serial matches no case, and the no-cases text is
                // shown.
                if (serial != null && serial.equalsIgnoreCase(supportCase.getSerialNumber())) {
                    productCases.add(supportCase);
                }
            }
            filterApplied = true;
            showCases(productCases);
        }).show();
    }

    private void showCases(List<Sp_CaseData.Case> cases) {
        // Old rows go first, so redrawing after a filter or a reload never stacks two lists.
        caseRows.removeAllViews();
        // With an empty list the loop below adds nothing, leaving only this text.
        if (cases.isEmpty()) {
            TextView none = new TextView(requireContext());
            none.setText(R.string.sp_no_cases_found_string);
            caseRows.addView(none);
        }
        for (Sp_CaseData.Case supportCase : cases) {
            TextView row = new TextView(requireContext());
            row.setText(supportCase.getProblem() + " - " + supportCase.getStatus());
            // Each row captures its own case, so the detail screen gets the one that was tapped.
            row.setOnClickListener(v -> {
                Sp_CaseDetailFragment detail = new Sp_CaseDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("case", supportCase);
                detail.setArguments(bundle);
                ((Sp_BaseActivity) requireActivity()).replaceFragment(detail, true);
            });
            caseRows.addView(row);
        }
    }
}
