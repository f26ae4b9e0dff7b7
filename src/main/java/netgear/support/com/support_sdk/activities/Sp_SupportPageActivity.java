/*
 * Shows a support article in a WebView and lets the user browse, view and file support cases on
 * top of it. onCreate reads the intent extras (answer id, URL, product list) and onResume loads
 * the page, while MyWebClient shows and hides a shared progress dialog as pages load. Hardware and
 * toolbar back step through the page history first, unless a cases screen fills the container. The
 * cases button opens a bottom sheet that either puts a cases fragment into the container view or
 * leads, through a product picker, to a create-case form that sends a JSON request through
 * Retrofit and ends in a thank-you dialog. The form's views live in fields shared by validation,
 * enable/disable and attachment handling, so they exist only once the form has been opened.
 */
package netgear.support.com.support_sdk.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.adapters.Sp_ProductListForCreateACaseAdapter;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.fragments.Sp_AllCasesFragment;
import netgear.support.com.support_sdk.fragments.Sp_CaseDetailFragment;
import netgear.support.com.support_sdk.fragments.Sp_RegProductDetailFragment;
import netgear.support.com.support_sdk.interfaces.SP_APIInterface;
import netgear.support.com.support_sdk.interfaces.Sp_ListItemClick;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.response.Sp_CreateCaseResponse;
import netgear.support.com.support_sdk.utils.ButtonWithCircularProgress;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_NetgearRetrofitClient;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Sp_ListItemClick so the product list adapter in the case picker can call
 * onProductClick on this activity when a product is chosen.
 */
public class Sp_SupportPageActivity extends Sp_BaseActivity implements Sp_ListItemClick {
    private EditText etSubject;
    private EditText etMessage;
    private WebView supportView;
    /**
     * Set to this activity in uiInit. Most dialog and callback code checks it for null, so uiInit
     * has to run before any of them.
     */
    Context context;
    /**
     * Passed to createCase when the no-internet retry dialog resubmits a case.
     */
    private Dialog createCaseDialog;
    /**
     * Products from the "productList" intent extra. A null or empty list hides the create-case
     * route in the menu and blocks the all-cases screen with a toast.
     */
    @Nullable
    private List<Sp_CustomerGetProductModel> productList;
    private ImageButton ibBack;
    /**
     * Page to load. loadWebView replaces it whenever answerId is set.
     */
    @Nullable
    private String URL;
    @Nullable
    private String articleTitle;
    /**
     * Article id, read only when the source flag extra is 0. When present it decides the loaded
     * URL.
     */
    @Nullable
    private String answerId;
    private ImageButton ibTasks;
    private CustomFontTextView tvCaseDialogTitle;
    private CustomFontTextView title;
    /**
     * Three parallel stacks read by backAction. Each searchHistory entry is either the marker
     * "url" or HTML markup, paired with the answer id and title at the same index in the other two
     * lists.
     */
    private ArrayList<String> searchHistory;
    private ArrayList<String> searchAnswerID;
    private ArrayList<String> searchTitle;
    private LinearLayout rootView;
    private TextView noRecords;
    private Toolbar toolbar;
    ButtonWithCircularProgress bt_send;
    private ImageView iv_close;
    private TextInputLayout tilSubject;
    private TextInputLayout tilMessage;
    private boolean isCasesFragVisible = false;
    private String htmlContent;
    private String htmlTitle;
    private Dialog productListDialogForCreatingCase;
    private CustomFontTextView createCaseDesc;
    /**
     * Last product picked in the case picker. It is kept so the retry in noInternetAction can
     * resubmit the case with the same ids.
     */
    private String registrationId = "";
    private String serialNumber = "";
    private static final int CODE_PERMISSION_CAMERA = 1;
    private static final String TAG = Sp_SupportPageActivity.class.getCanonicalName();
    /**
     * Request codes matched in onActivityResult. The pick results update the attachment label of
     * the open create-case form.
     */
    private static final int PICK_IMAGE_REQUEST = 101;
    private static final int CAMERA_PIC_REQUEST = 100;
    private static final int REQUEST_CODE_PICK_PDF = 200;
    ImageView removeImage;
    /**
     * Attachment label in the create-case form, with removeImage as its clear button. Both stay
     * null until openCreateCaseDialog has run.
     */
    private CustomFontTextView imageReference;
    public boolean isFromGallery = false;
    public boolean isFromCamera = false;
    public boolean isFromAttachment = false;
    public boolean isActivityLoaded = false;
    private String mCurrentPhotoPath;
    private File image;
    /**
     * Set by shouldOverrideUrlLoading and cleared by the next onPageFinished, which then leaves
     * the progress dialog up.
     */
    private boolean isReloaded = false;

    public ImageButton getIbTasks() {
        return ibTasks;
    }

    public CustomFontTextView getToolbarTitle() {
        return title;
    }

    /**
     * Runs on every return to the activity, so the page is reloaded each time. The toolbar title
     * is reset even if a cases screen had changed it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (title != null) {
            title.setText(getString(R.string.sp_support));
        }
        loadWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // While the WebView shows, hardware back goes through the page history first. Only
                // when the WebView cannot go back, or a case screen covers it, does the event reach
                // onBackPressed.
                if (supportView.canGoBack() && findViewById(R.id.container).getVisibility() != View.VISIBLE) {
                    supportView.goBack();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Setup order matters. uiInit binds the views and sets context before the toolbar and WebView
     * are configured, and the extras are read last. Loading waits for onResume, which runs after
     * this.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.sp_activity_support_page);
            uiInit();
            setToolbarFunctionality();
            setTitle(getString(R.string.sp_support));
            searchHistory = new ArrayList<>();
            searchAnswerID = new ArrayList<>();
            searchTitle = new ArrayList<>();
            Bundle extras = getIntent().getExtras();
            // WebView settings are applied before any load, so the first page already runs with
            // JavaScript, pop-up windows and DOM storage enabled.
            supportView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            supportView.getSettings().setJavaScriptEnabled(true);
            supportView.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                supportView.getSettings().setSafeBrowsingEnabled(false);
            }
            supportView.setWebViewClient(new MyWebClient());
            if (extras != null) {
                // getInt returns 0 when the key is missing. An intent without it is therefore
                // handled as an article source, and answerId and articleTitle are read.
                int checkURLOrHTMLSource = extras.getInt(Sp_Constants.SP_URL_VALIDATE_KEY);
                URL = extras.getString(Sp_Constants.SP_URL_KEY);
                // Unchecked cast of the Serializable extra. A missing extra gives null, which the
                // menu treats like an empty list.
                productList = (List<Sp_CustomerGetProductModel>) extras.getSerializable("productList");
                if (checkURLOrHTMLSource == 0) {
                    answerId = extras.getString(Sp_Constants.SP_ANSWER_KEY);
                    articleTitle = extras.getString(Sp_Constants.SP_TITLE_KEY);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress dialog, then loads the page. When offline it clears the dialog and opens
     * a retry prompt (check value 1) whose OK calls this method again. With an answerId the target
     * is rebuilt as a fixed base address plus that id, so id "12345" ends the URL with "12345" and
     * overrides any URL extra.
     */
    private void loadWebView() {
        if (Sp_Utility.isConnectingToInternet(getApplicationContext())) {
            // MyWebClient hides this dialog when the page finishes or fails.
            showDialog("");
            if (answerId != null) {
                URL = "https://kb.torvilor.com/" + answerId;
            }
            supportView.loadUrl(URL);
        } else {
            hideProgressDialog();
            // The offline path marks the activity as not loaded before prompting.
            isActivityLoaded = false;
            noInternetAction(answerId, 1);
        }
    }

    /**
     * The toolbar back button follows the same rule as hardware back in onKeyDown. Page history
     * comes first unless the case container is showing; otherwise onBackPressed runs.
     */
    private void setToolbarFunctionality() {
        setSupportActionBar(toolbar);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (supportView != null && supportView.canGoBack() && findViewById(R.id.container).getVisibility() != View.VISIBLE) {
                    supportView.goBack();
                } else {
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Pops one level from the three search stacks and shows the entry now on top. It needs more
     * than one entry in every list; otherwise the activity finishes. Example: with two entries,
     * the second is removed and the first is shown. A "url" marker reloads the article by its
     * stored answer id, and any other text is loaded as HTML with an empty base URL.
     */
    private void backAction() {
        try {
            if (searchHistory.size() > 1 && searchTitle.size() > 1 && searchAnswerID.size() > 1) {
                searchHistory.remove(searchHistory.size() - 1);
                searchAnswerID.remove(searchAnswerID.size() - 1);
                searchTitle.remove(searchTitle.size() - 1);
                String str = searchHistory.get(searchHistory.size() - 1);
                // The empty-state view is hidden and the content shown before reloading, so an
                // earlier no-records state does not cover the restored page.
                noRecords.setVisibility(View.GONE);
                rootView.setVisibility(View.VISIBLE);
                if (str.equals("url")) {
                    supportView.loadUrl("https://kb.torvilor.com/" + searchAnswerID.get(searchAnswerID.size() - 1));
                } else {
                    supportView.loadDataWithBaseURL("", str, "text/html", "UTF-8", null);
                }
                // articleTitle and answerId follow the restored entry, so a later loadWebView in
                // onResume reloads that same article.
                articleTitle = searchTitle.get(searchTitle.size() - 1);
                answerId = searchAnswerID.get(searchAnswerID.size() - 1);
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        supportView.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        supportView.restoreState(savedInstanceState);
    }

    public ImageButton getCasesButton() {
        if (ibTasks != null) {
            return ibTasks;
        }
        return null;
    }

    @Override
    public void onProductClick(int position, String regId, String serialNumber, String productName) {
        Sp_Utility.delayClickProductListDialogForCreatingCase(this, productListDialogForCreatingCase);
        registrationId = regId;
        this.serialNumber = serialNumber;
        if (regId != null && !regId.isEmpty()) {
            if (this.serialNumber != null && !this.serialNumber.isEmpty()) {
                openCreateCaseDialog(registrationId, this.serialNumber, productName);
            }
        }
    }

    /**
     * Builds a fresh create-case form on each call and rebinds the shared view fields (etSubject,
     * etMessage, bt_send, iv_close, imageReference, removeImage) to it. validateData, enableViews,
     * disableViews and the attachment handlers therefore always act on the newest form. It does
     * nothing if context is null or the activity is finishing.
     */
    private void openCreateCaseDialog(String regId, String serialNumber, String productName) {
        Dialog dialog;
        if (context != null && !isFinishing()) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setContentView(R.layout.sp_layout_create_new_case);
            dialog.setCancelable(true);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.show();
            iv_close = dialog.findViewById(R.id.iv_close);
            etMessage = dialog.findViewById(R.id.et_message);
            tilMessage = dialog.findViewById(R.id.til_message);
            tilMessage.setHintAnimationEnabled(false);
            etSubject = dialog.findViewById(R.id.et_subject);
            // Subject input is capped at 50 characters and passed through the emoji filter from
            // Sp_Utility.
            InputFilter[] filterArray = new InputFilter[2];
            filterArray[0] = new InputFilter.LengthFilter(50);
            filterArray[1] = Sp_Utility.EMOJI_FILTER;
            etSubject.setFilters(filterArray);
            tilSubject = dialog.findViewById(R.id.til_subject);
            tilSubject.setHintAnimationEnabled(false);
            tvCaseDialogTitle = dialog.findViewById(R.id.tv_case_dialog_title);
            tvCaseDialogTitle.setText(R.string.sp_create_a_case);
            bt_send = dialog.findViewById(R.id.bt_send);
            bt_send.setText(R.string.sp_submit);
            imageReference = dialog.findViewById(R.id.image_reference);
            removeImage = dialog.findViewById(R.id.remove_image);
            removeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imageReference != null && imageReference.getVisibility() == View.VISIBLE) {
                        imageReference.setVisibility(View.GONE);
                        removeImage.setVisibility(View.GONE);
                    }
                }
            });
            createCaseDesc = dialog.findViewById(R.id.case_create_desc);
            String caseCreateDesc = context.getResources().getString(R.string.sp_describe_your_question_and_n_we_ll_do_our_best_to_help);
            String caseCreateDescReplace = context.getResources().getString(R.string.sp_and_n_we_ll_do_our_best_to_help);
            // The text shown is the formatted description with the product name inserted. It
            // replaces the value read just above.
            caseCreateDesc = context.getResources().getString(R.string.sp_describe_your_question_we_will_resolve, productName);
            createCaseDesc.setText(caseCreateDesc);
            etSubject.setShowSoftInputOnFocus(true);
            etMessage.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    // A leading space clears the whole field. The setText call fires this watcher
                    // again with empty text, which then clears the error. Example: typing " a"
                    // leaves an empty field.
                    if (s.toString().startsWith(" ")) {
                        etMessage.setText("");
                    }
                    // A message of 1002 or more characters shows the length error and reports a
                    // validation-failure event. The field has no length filter, so the text itself
                    // is not cut.
                    if (s.toString().length() > 1001) {
                        tilMessage.setError(getString(R.string.sp_case_message_max_length));
                        Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "Case Creation Validation Failed");
                    } else {
                        tilMessage.setError("");
                    }
                }
            });
            etSubject.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same leading-space rule as the message field.
                    if (s.toString().startsWith(" ")) {
                        etSubject.setText("");
                    }
                    if (s.toString().length() > 51) {
                        tilSubject.setError(getString(R.string.sp_subject_max_length_msg));
                        Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "Case Creation Validation Failed");
                    } else {
                        tilSubject.setError("");
                    }
                }
            });
            // The listeners need a final reference to this form's dialog so each one acts on its
            // own form.
            final Dialog finalDialog = dialog;
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "User is not intersted to create a case");
                    if (context != null && !isFinishing()) {
                        if (finalDialog != null && finalDialog.isShowing()) {
                            finalDialog.dismiss();
                        }
                    }
                }
            });
            final Dialog finalDialog1 = dialog;
            bt_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Submit flow: hide the keyboard, validate, check the product ids, check
                    // connectivity, then call createCase. Failed validation only re-enables the
                    // form and leaves the field errors set by validateData visible.
                    if (context != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(etSubject.getWindowToken(), 0);
                        }
                        if (validateData()) {
                            // regId and serialNumber here are the parameters captured when this
                            // form was opened, not the activity fields.
                            if (regId != null && !regId.isEmpty() && serialNumber != null && !serialNumber.isEmpty()) {
                                if (Sp_Utility.isConnectingToInternet(context)) {
                                    createCase(finalDialog1, etSubject.getText().toString().trim(),
                                            etMessage.getText().toString().trim(), regId, serialNumber);
                                } else {
                                    bt_send.showProgress(false);
                                    Sp_Utility.createToast(context, getString(R.string.sp_internet_check_msg));
                                }
                            } else {
                                bt_send.showProgress(false);
                                Sp_Utility.createToast(context, getString(R.string.sp_something_wrong_error_msg));
                            }
                        } else {
                            enableViews();
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends the case request and drives the form state. While the call runs, the form is disabled
     * and the button shows progress. Every failure path (API error, token expiry, empty response,
     * network failure, offline, exception) turns the progress off and re-enables the form and the
     * remove-attachment button. On success the form stays disabled, is dismissed once a case id
     * comes back, and the thank-you dialog opens with the subject.
     */
    private void createCase(@NonNull final Dialog dialog, final String subject, final String message, final String regId, final String serial) {
        try {
            if (context != null)
                if (Sp_Utility.isConnectingToInternet(context)) {
                    // The controls are locked before the call is queued, so the disabled send
                    // button cannot start a second request for the same form.
                    bt_send.showProgress(true);
                    removeImage.setEnabled(false);
                    disableViews();
                    JsonObject sendCaseRequest = new JsonObject();
                    // Request body: "problem" carries the subject and "summary" carries the
                    // message. The other values are fixed, except the originating source, which is
                    // the integrating app name with "App" appended, so a name "Demo" sends
                    // "DemoApp". Keys are sent exactly as written here.
                    sendCaseRequest.addProperty("registration_id", regId);
                    sendCaseRequest.addProperty("summary", message);
                    sendCaseRequest.addProperty("problem", subject);
                    sendCaseRequest.addProperty("cause", "");
                    sendCaseRequest.addProperty("notes", "N/A");
                    sendCaseRequest.addProperty("assign_to", "phonecase");
                    sendCaseRequest.addProperty("queue_id", "");
                    sendCaseRequest.addProperty("source_tag", "App-Support-v3");
                    sendCaseRequest.addProperty("orignating_source", Sp_SupportSDKInit.getInstance().getIntegratingAppName() + "App");
                    sendCaseRequest.addProperty("serial_number", serial);
                    sendCaseRequest.addProperty("source", "Phone");
                    SP_APIInterface mInterface = Sp_NetgearRetrofitClient.getClient().create(SP_APIInterface.class);
                    // The token comes from Sp_SupportSDKInit.getOcToken. Retrofit's enqueue runs
                    // the call in the background and on Android delivers the callbacks on the main
                    // thread.
                    Call<Sp_CreateCaseResponse> call = mInterface.createCase(sendCaseRequest, Sp_SupportSDKInit.getInstance().getOcToken());
                    call.enqueue(new Callback<Sp_CreateCaseResponse>() {
                        @Override
                        public void onResponse(Call<Sp_CreateCaseResponse> call, final Response<Sp_CreateCaseResponse> response) {

                            // A result is parsed only when the body and its meta block are
                            // present. Sp_Utility.parseApiResult then calls one of the three
                            // handler methods below.
                            if (response != null && response.body() != null && response.body().getMeta() != null) {
                                Sp_Utility.parseApiResult(context, response.body().getMeta(), new Sp_OcApi_responseHandler() {
                                    @Override
                                    public void onSuccess(String message) {
                                        Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Success", null);
                                        // After success the form stays disabled. Only dismissal,
                                        // or opening a new form, brings back editable fields.
                                        bt_send.showProgress(false);
                                        removeImage.setEnabled(false);
                                        disableViews();
                                        String caseID = response.body().getData().getCaseID();
                                        // The case id gates both closing the form and showing the
                                        // thank-you dialog.
                                        if (caseID != null) {
                                            if (!isFinishing()) {
                                                if (dialog != null && dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                            }
                                            // Posted through runOnUiThread so the thank-you dialog
                                            // is built on the main thread.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    openThankYouDialog(subject);
                                                }
                                            });
                                        }

                                    }

                                    @Override
                                    public void onError(String resultDesc) {
                                        enableViews();
                                        Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", Sp_Utility.parseApiResultForAppsee(context, response.body().getMeta()));
                                        removeImage.setEnabled(true);
                                        bt_send.showProgress(false);
                                        // The server's result text is shown as a toast only while
                                        // the activity is alive and the text is non-empty.
                                        if (!isFinishing()) {
                                            if (resultDesc != null && !resultDesc.isEmpty()) {
                                                Sp_Utility.createToast(context, resultDesc);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onTokenExpire(String description) {
                                        hideProgressDialog();
                                        Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", Sp_Utility.getLocalizedResources("sp_error_9025", context));
                                        bt_send.showProgress(false);
                                        removeImage.setEnabled(true);
                                        enableViews();
                                        if (!isFinishing()) {
                                            if (description != null && !description.isEmpty()) {
                                                if (Sp_SupportSDKInit.getInstance().getCallbackListener() != null) {
                                                    Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(description);
                                                }
                                            }
                                        }
                                    }
                                });

                            } else {
                                // A missing body or meta ends the attempt and unlocks the form for
                                // another submit.
                                enableViews();
                                Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "Something went wrong please try again later");
                                removeImage.setEnabled(true);
                                bt_send.showProgress(false);
                            }
                        }

                        @Override
                        public void onFailure(Call<Sp_CreateCaseResponse> call, Throwable t) {
                            Sp_Utility.addGlassBoxEvents("Sp_GetProducts", "Failure", t.getMessage());
                            bt_send.showProgress(false);
                            removeImage.setEnabled(true);
                            enableViews();
                            hideProgressDialog();
                            Sp_Utility.createToast(context, Sp_Utility.networkErrorHandler(context, t));
                        }
                    });
                } else {
                    // Offline at send time: the retry prompt uses check value 2, whose OK
                    // resubmits through createCase with the current field text and the stored
                    // product ids.
                    noInternetAction("", 2);
                    bt_send.showProgress(false);
                    removeImage.setEnabled(true);
                    enableViews();
                }
        } catch (Exception e) {
            Sp_Utility.hideProgressDialog();
            Sp_Utility.showErrorLog("", e.getMessage());
            bt_send.showProgress(false);
            removeImage.setEnabled(true);
            enableViews();
        }
    }

    /**
     * Shows a confirmation that cannot be cancelled, so only the close button or Done dismisses
     * it. Both then refresh whichever cases screen is in the container: the all-cases list reloads
     * its cases, the product detail screen is told to update its case list, and any other
     * fragment, or none, gets no call.
     */
    final void openThankYouDialog(final String subject) {
        if (context != null && !isFinishing()) {
            final Dialog finalThankYouDialog;
            View dialogView = getLayoutInflater().inflate(R.layout.sp_layout_thank_you_dialog, null, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            dialogView.setBackgroundResource(android.R.color.transparent);
            builder.setCancelable(false);
            finalThankYouDialog = builder.create();
            finalThankYouDialog.show();

            ImageView thankYouImage = finalThankYouDialog
                    .findViewById(R.id.thank_you_image);
            if (thankYouImage != null) {
                String appName = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
                if (appName != null && !appName.isEmpty()) {
                    // For the four app names listed here, the image is tinted with the theme's
                    // colorPrimary. Any other non-empty name swaps in the sp_thank_you drawable,
                    // and a null or empty name keeps the layout's image.
                    if (appName.equalsIgnoreCase("Insight") || appName.equalsIgnoreCase("Up") || appName.equalsIgnoreCase("Orbi") || appName.equalsIgnoreCase("Meural")) {
                        TypedValue typedValue = new TypedValue();
                        Resources.Theme theme = getTheme();
                        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
                        thankYouImage.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP);
                    } else {
                        thankYouImage.setImageDrawable(getResources().getDrawable(R.drawable.sp_thank_you));
                    }
                }
            }

            ImageButton closeDialog = finalThankYouDialog
                    .findViewById(R.id.ib_close);
            closeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isFinishing()) {
                        if (finalThankYouDialog != null && finalThankYouDialog.isShowing()) {
                            finalThankYouDialog.dismiss();
                        }
                    }

                    final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (fragment != null) {
                        if (fragment instanceof Sp_AllCasesFragment) {
                            ((Sp_AllCasesFragment) fragment).getCases();
                        } else if (fragment instanceof Sp_RegProductDetailFragment) {
                            ((Sp_RegProductDetailFragment) fragment).notifyAllCasesForUpdate();
                        }
                    }
                }
            });

            CustomFontTextView thankYouMessage = finalThankYouDialog
                    .findViewById(R.id.tv_message);
            if (thankYouMessage != null) {
                // Example: the subject "No signal" gives the first string, then "No signal" in
                // double quotes, then the second string, joined by single spaces.
                String message =
                        String.format("%s \"%s\" %s", getString(R.string.sp_cases_for_string),
                                subject, getString(R.string.sp_has_been_submitted));
                thankYouMessage.setText(message);
            }

            TextView description = finalThankYouDialog
                    .findViewById(R.id.tv_desc);
            String enteredEmail = Sp_SupportSDKInit.getInstance().getEmail();
            if (description != null) {
                // The follow-up text has the registered email formatted in, or an empty string
                // when none is set. Sp_Utility turns it into spanned text.
                if (enteredEmail != null && !TextUtils.isEmpty(enteredEmail)) {
                    String lblDesc = context.getResources().getString(R.string.sp_follow_the_instructions, Sp_SupportSDKInit.getInstance().getEmail());
                    description.setText(Sp_Utility.getSpannedText(lblDesc));
                } else {
                    String lblDesc = context.getResources().getString(R.string.sp_follow_the_instructions, "");
                    description.setText(Sp_Utility.getSpannedText(lblDesc));
                }
            }


            Button doneButton = finalThankYouDialog.findViewById(R.id.bt_done);
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isFinishing()) {
                        if (finalThankYouDialog != null && finalThankYouDialog.isShowing()) {
                            finalThankYouDialog.dismiss();
                        }
                    }

                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (fragment != null) {
                        if (fragment instanceof Sp_AllCasesFragment) {
                            ((Sp_AllCasesFragment) fragment).getCases();
                        } else if (fragment instanceof Sp_RegProductDetailFragment) {
                            ((Sp_RegProductDetailFragment) fragment).notifyAllCasesForUpdate();
                        }
                    }

                }
            });
        }
    }

    /**
     * Checks every rule instead of stopping at the first one, so both fields can show errors at
     * once. The subject is only checked for being blank after trimming, since the input filter
     * caps its length. The message must be non-blank after trimming and at most 1001 characters,
     * counted untrimmed.
     */
    private boolean validateData() {
        boolean validateData = true;
        if (etSubject.getText().toString().trim().isEmpty()) {
            tilSubject.setError(getString(R.string.sp_subject_empty_velidation));
            validateData = false;
        }
        if (etMessage.getText().toString().trim().isEmpty()) {
            tilMessage.setError(getString(R.string.sp_message_empty_velidation));
            validateData = false;
        } else if (etMessage.getText().toString().length() > 1001) {
            tilMessage.setError(getString(R.string.sp_case_message_max_length));
            validateData = false;
        }
        return validateData;
    }

    /**
     * Shows the connection-failed prompt. check selects the retry: 2 resubmits the case with the
     * current text and stored product ids, and any other value reloads the WebView. Cancel only
     * dismisses the prompt.
     */
    private void noInternetAction(String answerId, int check) {
        try {
            if (!isFinishing()) {
                Sp_Utility.hideProgressDialog();
            }
            Sp_Utility.showOkCancelDialog(this, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true, "", "", new Sp_OkCancelCallbackInterface() {
                @Override
                public void onOkClick(Dialog dialog) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (check == 2) {
                        createCase(createCaseDialog, etSubject.getText().toString().trim(), etMessage.getText().toString().trim(), registrationId, serialNumber);
                    } else {
                        loadWebView();
                    }
                }

                @Override
                public void onCancelClick(Dialog dialog) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the activity's views and sets context. The cases button is made visible and opens the
     * options bottom sheet.
     */
    private void uiInit() {
        try {
            context = this;
            toolbar = findViewById(R.id.toolbar);
            ibBack = findViewById(R.id.image_bt_back);
            noRecords = findViewById(R.id.noRecords);
            ibTasks = findViewById(R.id.image_bt_cases);
            ibTasks.setVisibility(View.VISIBLE);
            title = findViewById(R.id.title);
            ibTasks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showOptionMenuDialog();
                }
            });
            rootView = findViewById(R.id.rootView);
            supportView = findViewById(R.id.support_view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the cases bottom sheet. Its final button visibility depends on the fragment in the
     * container, which overrides the earlier product-list check. The all-cases list shows create
     * and filter, a case detail shows close only, and anything else, including the plain article,
     * shows see-all only.
     */
    private void showOptionMenuDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = getLayoutInflater().inflate(R.layout.sp_layout_menu_dialog_all_cases_only, null);
        dialog.setContentView(dialogView);
        ((View) dialogView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        dialog.show();
        TextView closeCaseBtn = dialog.findViewById(R.id.close_a_case_btn);
        TextView filterProductBtn = dialog.findViewById(R.id.filter_product_btn);
        TextView createCaseBtn = dialog.findViewById(R.id.create_case_btn);
        TextView seeAllCasesBtn = dialog.findViewById(R.id.see_all_cases_btn);
        if (closeCaseBtn != null) {
            closeCaseBtn.setVisibility(View.GONE);
            closeCaseBtn.setSelected(true);
            // Closing a case opens only when online and asks for confirmation in a dialog that
            // cannot be cancelled. Confirming dismisses both dialogs when they are showing and
            // always pops the back stack, leaving the case detail screen.
            closeCaseBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (context != null && Sp_Utility.isConnectingToInternet(context)) {
                        Sp_Utility.addGlassBoxEvents("Sp_CloseCase", "Started", null);
                        Dialog closeCaseDialog = new Dialog(context);
                        closeCaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        Window window = closeCaseDialog.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawable(
                                    new ColorDrawable(Color.TRANSPARENT));
                        }
                        closeCaseDialog.setContentView(R.layout.sp_layout_close_case_dialog);
                        closeCaseDialog.setCancelable(false);
                        closeCaseDialog.show();

                        TextView cancelBtn = closeCaseDialog.findViewById(R.id.btn_cancel);
                        TextView closeCaseButton = closeCaseDialog.findViewById(R.id.btn_close_case);

                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Sp_Utility.addGlassBoxEvents("Sp_CloseCase", "Failure", "User is not interested in closing case");
                                if (context != null && !isFinishing()) {
                                    if (closeCaseDialog != null && closeCaseDialog.isShowing() && dialog.isShowing()) {
                                        closeCaseDialog.dismiss();
                                        dialog.dismiss();
                                    }
                                }
                            }
                        });

                        closeCaseButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (context != null && !isFinishing()) {
                                    if (closeCaseDialog != null && closeCaseDialog.isShowing() && dialog.isShowing()) {
                                        closeCaseDialog.dismiss();
                                        dialog.dismiss();
                                    }
                                }
                                getSupportFragmentManager().popBackStackImmediate();
                            }
                        });
                    }
                }
            });
        }
        if (createCaseBtn != null) {
            createCaseBtn.setSelected(true);
        }
        if (seeAllCasesBtn != null) {
            seeAllCasesBtn.setSelected(true);
        }
        if (filterProductBtn != null) {
            filterProductBtn.setSelected(true);
            filterProductBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Filtering acts only on the all-cases list. With products present, it shows a
                    // toast when no filter is applied and the list's temp cases are null or empty;
                    // otherwise it opens the list's filter dialog. Without products it shows the
                    // create-case product message.
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if ((fragment instanceof Sp_AllCasesFragment)) {
                        dialog.dismiss();
                        if (productList != null && !productList.isEmpty()) {
                            if (!((Sp_AllCasesFragment) fragment).filterApplied
                                    && (((Sp_AllCasesFragment) fragment).getTempCasesList() == null ||
                                    ((Sp_AllCasesFragment) fragment).getTempCasesList().isEmpty())) {
                                if (((Sp_AllCasesFragment) fragment).getTempCasesList() == null || ((Sp_AllCasesFragment) fragment).getTempCasesList().isEmpty()) {
                                    Sp_Utility.createToast(context, getString(R.string.sp_no_cases_found_string));
                                }
                            } else {
                                ((Sp_AllCasesFragment) fragment).openFilterDialog();
                            }
                        } else {
                            Sp_Utility.createToast(context, getResources().getString(R.string.sp_product_to_create_case));
                        }
                    }
                }
            });
        }
        if (productList != null && !productList.isEmpty()) {
            createCaseBtn.setVisibility(View.VISIBLE);
        } else {
            createCaseBtn.setVisibility(View.GONE);
        }
        // Create case leads to the product picker. The picker's choice comes back through
        // onProductClick.
        createCaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    if (!isFinishing()) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    if (productList != null && !productList.isEmpty()) {
                        openRegisterProductListDialog();
                    } else {
                        Sp_Utility.createToast(context, getResources().getString(R.string.sp_product_to_create_case));
                    }
                }
            }
        });
        seeAllCasesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sp_Utility.addGlassBoxEvents("Sp_AllCases", "Started", null);
                if (context != null) {
                    if (!isFinishing()) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    // See all cases passes the product list and source 5 to the new fragment. The
                    // container is made visible before the replace, so from then on back presses
                    // go to onBackPressed rather than to the WebView history.
                    if (productList != null && !productList.isEmpty()) {
                        Sp_AllCasesFragment fragment = new Sp_AllCasesFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("source", 5);
                        bundle.putBoolean("isFromGuidedAssitance", false);
                        bundle.putSerializable("productList", (Serializable) productList);
                        fragment.setArguments(bundle);
                        findViewById(R.id.container).setVisibility(View.VISIBLE);
                        replaceFragment(fragment, true);
                    } else {
                        Sp_Utility.addGlassBoxEvents("Sp_AllCases", "Failure", "No registered product found in your account");
                        Sp_Utility.createToast(context, getResources().getString(R.string.sp_registered_product_inaccount));
                    }
                }
            }
        });
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof Sp_AllCasesFragment) {
            createCaseBtn.setVisibility(View.VISIBLE);
            filterProductBtn.setVisibility(View.VISIBLE);
            seeAllCasesBtn.setVisibility(View.GONE);
            closeCaseBtn.setVisibility(View.GONE);
        } else if (fragment instanceof Sp_CaseDetailFragment) {
            createCaseBtn.setVisibility(View.GONE);
            filterProductBtn.setVisibility(View.GONE);
            seeAllCasesBtn.setVisibility(View.GONE);
            closeCaseBtn.setVisibility(View.VISIBLE);
        } else {
            createCaseBtn.setVisibility(View.GONE);
            filterProductBtn.setVisibility(View.GONE);
            closeCaseBtn.setVisibility(View.GONE);
            seeAllCasesBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new picker dialog is stored in the field on each call so onProductClick can close it. Back
     * or an outside touch cannot cancel it; only its close button or a product choice ends it.
     */
    private void openRegisterProductListDialog() {
        if (context != null) {
            productListDialogForCreatingCase = new Dialog(context);
            productListDialogForCreatingCase.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = productListDialogForCreatingCase.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            productListDialogForCreatingCase.setContentView(R.layout.sp_layout_list_create_a_case);
            productListDialogForCreatingCase.setCancelable(false);
            if (productListDialogForCreatingCase != null && productListDialogForCreatingCase.isShowing()) {
                productListDialogForCreatingCase.dismiss();
            }
            productListDialogForCreatingCase.show();
            CustomFontTextView createCaseTitle = productListDialogForCreatingCase.findViewById(R.id.create_case_title);
            createCaseTitle.setText(R.string.sp_select_your_product);
            CustomFontTextView createCaseDescriptionTitle = productListDialogForCreatingCase.findViewById(R.id.create_case_list_dialog_desc);
            createCaseDescriptionTitle.setText(context.getResources().getString(R.string.sp_which_product_would_you_like_to_create_a_case_for));
            RecyclerView productListForCasesView = productListDialogForCreatingCase.findViewById(R.id.product_list_for_cases);
            productListForCasesView.setLayoutManager(new LinearLayoutManager(context));
            Sp_ProductListForCreateACaseAdapter productListForCreateACaseAdapter = new Sp_ProductListForCreateACaseAdapter(context, productList, this);
            productListForCasesView.setAdapter(productListForCreateACaseAdapter);
            ImageButton ibClose = productListDialogForCreatingCase.findViewById(R.id.ib_close);
            ibClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (context != null && !isFinishing() && productListDialogForCreatingCase != null &&
                            productListDialogForCreatingCase.isShowing()) {
                        productListDialogForCreatingCase.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.container);
        if (fragment != null && fragment instanceof Sp_AllCasesFragment) {
            findViewById(R.id.container).setVisibility(View.GONE);
            getSupportFragmentManager().popBackStackImmediate();
            title.setText(getString(R.string.sp_support));
        } else if (fragment != null && fragment instanceof Sp_CaseDetailFragment) {
            isCasesFragVisible = false;
            ibTasks.setVisibility(View.VISIBLE);
            findViewById(R.id.container).setVisibility(View.VISIBLE);
            getSupportFragmentManager().popBackStackImmediate();
            title.setText(getString(R.string.sp_all_cases_title_string));
        } else {
            backAction();
        }
    }


    /**
     * Ties the shared progress dialog to page loads. Each start shows it, and errors and SSL
     * errors hide it. Finishing hides it unless isReloaded marks a load started by
     * shouldOverrideUrlLoading.
     */
    private class MyWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (context != null) {
                showDialog(context.getString(R.string.sp_dialog_fetch_info));
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
            try {
                if (context != null) {
                    showDialog(context.getResources().getString(R.string.sp_dialog_fetch_info));
                }
                view.loadUrl(url);
                isReloaded = true;
                Sp_Utility.showErrorLog(TAG, "shouldOverrideUrlLoading");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Logs the SSL error text and hides the progress dialog. The super call keeps
            // WebViewClient's default handling, which cancels the load.
            super.onReceivedSslError(view, handler, error);
            Sp_Utility.showErrorLog(TAG, error.toString());
            Sp_Utility.hideProgressDialog();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Sp_Utility.hideProgressDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A redirected load keeps the progress dialog up until its own page finishes
            if (!isReloaded) {
                Sp_Utility.hideProgressDialog();
            } else {
                isReloaded = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isFinishing()) {
            Sp_Utility.hideProgressDialog();
        }
    }

    /**
     * Skipped while finishing, so no dialog is attached to a closing window.
     */
    private void showDialog(String message) {
        if (!isFinishing()) {
            Sp_Utility.showProgressDialog(this, message, false);
        }
    }

    /**
     * Same finishing guard as showDialog, plus a null check on context.
     */
    final void hideProgressDialog() {
        if (context != null) {
            if (!isFinishing()) {
                Sp_Utility.hideProgressDialog();
            }
        }
    }

    /**
     * Re-enables the create-case form and clears the send button's dimmed look through Sp_Utility.
     * openCreateCaseDialog must have bound these fields first.
     */
    public void enableViews() {
        etMessage.setEnabled(true);
        etSubject.setEnabled(true);
        bt_send.setEnabled(true);
        iv_close.setEnabled(true);
        Sp_Utility.removeButtonAlpha(bt_send);
    }

    /**
     * Locks the form while a request runs so its input cannot change mid-submit, and dims the send
     * button through Sp_Utility.
     */
    public void disableViews() {
        etMessage.setEnabled(false);
        etSubject.setEnabled(false);
        bt_send.setEnabled(false);
        iv_close.setEnabled(false);
        Sp_Utility.setButtonAlpha(bt_send);
    }

    /**
     * Returns false at the first permission not granted. A null context, a null array or an empty
     * list of names returns true. Example: camera granted and storage denied gives false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        switch (requestCode) {
            case REQUEST_CODE_PICK_PDF:
                if (resultCode == RESULT_OK) {
                    uri = data.getData();
                    if (context != null && uri != null) {
                        // URIs whose path contains "/contacts" are rejected as an unsupported
                        // format, and any attachment already shown is cleared.
                        if (uri.getPath() != null && uri.getPath().contains("/contacts")) {
                            if (imageReference != null && imageReference.getVisibility() == View.VISIBLE) {
                                imageReference.setVisibility(View.GONE);
                                removeImage.setVisibility(View.GONE);
                            }
                            Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_file_format_not_supported));
                        } else {
                            getSelectedPathOfDoc(uri);
                        }
                    }
                }
                break;
            case CAMERA_PIC_REQUEST:
                if (resultCode == RESULT_OK) {
                    // The path in mCurrentPhotoPath is parsed and size-checked, then handed to the
                    // media scanner so the new file is indexed by the system media store.
                    uri = Uri.parse(mCurrentPhotoPath);
                    handleFileCompressionAndSize(new File(uri.getPath()));
                    MediaScannerConnection.scanFile(this, new String[]{uri.getPath()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {

                                }
                            });
                }
                break;
            case PICK_IMAGE_REQUEST:
                if (resultCode == RESULT_OK) {
                    uri = data.getData();
                    try {
                        // The query uses the application context, and any error is only logged.
                        getSelectedImagePath(this.context.getApplicationContext(), uri);
                    } catch (Exception e) {
                        Sp_Utility.showErrorLog(TAG, e.getMessage());
                    }
                }
                break;
            case 102:
                if (resultCode == RESULT_OK) {
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (fragment instanceof Sp_CaseDetailFragment) {
                        ((Sp_CaseDetailFragment) fragment).getCameraImage();
                    }
                }
                break;
            case 103:
                if (resultCode == RESULT_OK) {
                    uri = data.getData();
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (fragment instanceof Sp_CaseDetailFragment) {
                        if (data.getData() != null) {
                            ((Sp_CaseDetailFragment) fragment).showGalleryImage(uri);
                        }
                    }
                }
                break;
            case 201:
                if (resultCode == RESULT_OK) {
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (fragment instanceof Sp_CaseDetailFragment) {
                        if (data != null && data.getData() != null) {
                            ((Sp_CaseDetailFragment) fragment).showSelectedDoc(data.getData());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Files whose size from Sp_Utility.calculateImageSizeInMB is above 10 are hidden, with a size
     * toast; otherwise the label is shown if it was gone. The file name is written to the label in
     * both cases, so a rejected file's name stays in the hidden view.
     */
    private void handleFileCompressionAndSize(File file) {
        if (context != null && Sp_Utility.calculateImageSizeInMB(file) > 10) {
            imageReference.setVisibility(View.GONE);
            removeImage.setVisibility(View.GONE);
            Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_file_size_limit_message));
        } else {
            if (imageReference != null && imageReference.getVisibility() == View.GONE) {
                imageReference.setVisibility(View.VISIBLE);
                removeImage.setVisibility(View.VISIBLE);
            }
        }

        if (imageReference != null && file != null) {
            imageReference.setText(file.getName());
        }
    }

    /**
     * Reads the display name and size of the picked document through the content resolver, then
     * accepts it by extension and size. Example: "Report.PDF" lowercases to "report.pdf" and
     * passes the type check, but if convertByteIntoMb returns more than 10 it is rejected with the
     * size toast. An empty cursor changes nothing, and the cursor is closed in finally on every
     * path.
     */
    public void getSelectedPathOfDoc(Uri returnUri) {
        Cursor c = null;
        try {
            String displayName;
            float bytes;
            String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE};
            c = context.getContentResolver().query(returnUri, projection, null, null, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    displayName = c.getString(c.getColumnIndexOrThrow(projection[0]));
                    bytes = (c.getFloat(c.getColumnIndexOrThrow(projection[1])));
                    if (context != null) {
                        // The type check matches the extension at the end of the display name,
                        // ignoring case.
                        final String lowerName = displayName.toLowerCase(Locale.ROOT);
                        if (lowerName.endsWith(".pdf") || lowerName.endsWith(".doc") || lowerName.endsWith(".docx") ||
                                lowerName.endsWith(".zip") || lowerName.endsWith(".jpg") || lowerName.endsWith(".png") || lowerName.endsWith(".jpeg")) {
                            float megabytes = Sp_Utility.convertByteIntoMb(bytes);
                            if (megabytes > 10) {
                                imageReference.setVisibility(View.GONE);
                                removeImage.setVisibility(View.GONE);
                                Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_file_size_limit_message));
                            } else {
                                if (imageReference != null) {
                                    imageReference.setVisibility(View.VISIBLE);
                                    removeImage.setVisibility(View.VISIBLE);
                                    imageReference.setText(displayName);
                                }
                            }
                        } else {
                            imageReference.setVisibility(View.GONE);
                            removeImage.setVisibility(View.GONE);
                            Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_file_format_not_supported));
                        }
                    }
                }
            }
        } catch (Exception e) {
            Sp_Utility.showErrorLog(TAG, e.getMessage());
        } finally {
            if (c != null) c.close();
        }
    }

    /**
     * Applies the same size rule as documents to gallery picks. The name and size come from the
     * first cursor row, there is no extension check, and an empty cursor changes nothing.
     */
    public void getSelectedImagePath(Context context, Uri returnUri) {
        if (context != null) {
            Cursor c = null;
            try {
                c = context.getContentResolver().query(returnUri, null, null, null, null);
                if (c != null) {
                    if (c.moveToFirst()) {
                        String name = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                        float bytes = (c.getFloat(c.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)));
                        float megabytes = Sp_Utility.convertByteIntoMb(bytes);
                        if (megabytes > 10) {
                            imageReference.setVisibility(View.GONE);
                            removeImage.setVisibility(View.GONE);
                            Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_file_size_limit_message));
                        } else {
                            imageReference.setVisibility(View.VISIBLE);
                            removeImage.setVisibility(View.VISIBLE);
                            if (imageReference != null) {
                                imageReference.setText(name);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Sp_Utility.showErrorLog(TAG, e.getMessage());
            } finally {
                if (c != null) c.close();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CODE_PERMISSION_CAMERA) {
            // Expects at least three results for the camera request and shows one toast, checking
            // index 2, then 1, then 0. Example: results [granted, denied, denied] show only the
            // camera toast.
            if (grantResults.length >= 3 && (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED)) {
                if (grantResults[2] == PackageManager.PERMISSION_DENIED) {
                    Sp_Utility.createToast(context, "Camera Permission Denied");
                } else if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
                    Sp_Utility.createToast(context, "Read storage Permission Denied");
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Sp_Utility.createToast(context, "Write storage Permission Denied");
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
