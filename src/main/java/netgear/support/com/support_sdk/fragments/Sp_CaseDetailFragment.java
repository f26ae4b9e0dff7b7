/*
 * Shows one case, passed as the "case" argument, as four text rows (id, problem, summary, status),
 * plus a hidden row that names an attached file once one is picked. The hosting screen calls
 * hitCloseCaseAPI to close the case on the cloud; on success the fragment pops the back stack,
 * returning to the screen below it. The camera, gallery and document methods all lead to
 * showAttachment, which needs onCreateView to have run first because it writes to the attachment
 * view.
 */
package netgear.support.com.support_sdk.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import java.io.File;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_CaseData;
import netgear.support.com.support_sdk.interfaces.SP_APIInterface;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.response.Sp_CreateCaseResponse;
import netgear.support.com.support_sdk.utils.Sp_NetgearRetrofitClient;
import netgear.support.com.support_sdk.utils.Sp_Utility;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One support case, opened from the list of cases: its id, subject, message and status, and the
 * file picked to add to it.
 */
public class Sp_CaseDetailFragment extends Fragment {
    /**
     * Created hidden in onCreateView and made visible by showAttachment.
     */
    private TextView attachment;
    /**
     * The last file passed to showAttachment; each new pick replaces it.
     */
    private Uri attachmentUri;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout rows = new LinearLayout(requireContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        // Without arguments or a case, only the hidden attachment row is added.
        Sp_CaseData.Case supportCase = getArguments() == null ? null : (Sp_CaseData.Case) getArguments().getSerializable("case");
        if (supportCase != null) {
            for (String text : new String[]{supportCase.getCaseID(), supportCase.getProblem(), supportCase.getSummary(), supportCase.getStatus()}) {
                TextView row = new TextView(requireContext());
                row.setText(text);
                rows.addView(row);
            }
        }
        attachment = new TextView(requireContext());
        attachment.setVisibility(View.GONE);
        rows.addView(attachment);
        return rows;
    }

    /**
     * Asks the cloud to close this case; once closed, the list of cases comes back (loaded again).
     */
    public void hitCloseCaseAPI() {
        // The case is read from the arguments again, so closing does not depend on the view.
        Sp_CaseData.Case supportCase = getArguments() == null ? null : (Sp_CaseData.Case) getArguments().getSerializable("case");
        if (supportCase == null) {
            return;
        }
        JsonObject input = new JsonObject();
        // The body is a single JSON field, {"case_id": id}; the session token from
        // Sp_SupportSDKInit goes in the accessToken header.
        input.addProperty("case_id", supportCase.getCaseID());
        SP_APIInterface api = Sp_NetgearRetrofitClient.getClient().create(SP_APIInterface.class);
        api.closeCase(input, Sp_SupportSDKInit.getInstance().getOcToken()).enqueue(new Callback<Sp_CreateCaseResponse>() {
            @Override
            public void onResponse(Call<Sp_CreateCaseResponse> call, Response<Sp_CreateCaseResponse> response) {
                // Answers come on the main thread (see the Retrofit client), possibly after the
                // screen was closed, and are dropped then.
                if (!isAdded()) {
                    return;
                }
                Sp_Utility.parseApiResult(getContext(), response.body() == null ? null : response.body().getMeta(), new Sp_OcApi_responseHandler() {
                    @Override
                    public void onSuccess(String message) {
                        Sp_Utility.addGlassBoxEvents("Sp_CloseCase", "Success", null);
                        // Leaves this screen after a successful close; popping needs the fragment
                        // still attached, which the check above ensures.
                        getParentFragmentManager().popBackStack();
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
            }

            @Override
            public void onFailure(Call<Sp_CreateCaseResponse> call, Throwable t) {
                // Failures are turned into a message by type, with timeouts told apart from other
                // I/O errors.
                if (isAdded()) {
                    Sp_Utility.createToast(getContext(), Sp_Utility.networkErrorHandler(getContext(), t));
                }
            }
        });
    }

    /**
     * The photo the camera wrote into this screen's file.
     */
    public void getCameraImage() {
        // Only a photo already present in the cache under this fixed name is shown; otherwise
        // nothing changes.
        File photo = new File(requireContext().getCacheDir(), "case_photo.jpg");
        if (photo.exists()) {
            showAttachment(Uri.fromFile(photo));
        }
    }

    public void showGalleryImage(Uri uri) {
        showAttachment(uri);
    }

    public void showSelectedDoc(Uri uri) {
        showAttachment(uri);
    }

    private void showAttachment(Uri uri) {
        attachmentUri = uri;
        // Only the last path segment is shown, for example "case_photo.jpg" for the camera file.
        attachment.setText(uri.getLastPathSegment());
        attachment.setVisibility(View.VISIBLE);
    }
}
