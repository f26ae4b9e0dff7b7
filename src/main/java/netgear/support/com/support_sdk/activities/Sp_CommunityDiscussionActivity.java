/*
 * Loads the URL passed in the launching intent into a WebView, and lays case screens over it in
 * the R.id.container fragment area. That area's visibility decides whether back navigation steps
 * through web history or through those fragments. The toolbar cases button opens a bottom sheet
 * whose actions depend on which fragment is in the container. Creating a case runs in order: a
 * product list dialog, then onProductClick, which stores registrationId and serialNumber, then the
 * case form, then createCase, which posts the form and on success opens a thank-you dialog that
 * asks the current fragment to refresh. The form's views are fields assigned by
 * openCreateCaseDialog, so validateData, enableViews, disableViews and createCase only work after
 * it has run. onActivityResult takes picked photos, images and documents, checks their name and
 * size, and either shows the file name in the form or hands the result to the case detail
 * fragment.
 */
package netgear.support.com.support_sdk.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.OpenableColumns;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.Serializable;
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
 * Activity that hosts the community discussion WebView
 * and the case management UI (case list, case detail, case creation).
 */
public class Sp_CommunityDiscussionActivity extends Sp_BaseActivity implements Sp_ListItemClick {

    private static final String TAG = Sp_CommunityDiscussionActivity.class.getCanonicalName();
    /**
     * Request code tested in onRequestPermissionsResult; the three-entry result handling there
     * applies only to this code.
     */
    private static final int CODE_PERMISSION_CAMERA = 1;
    /**
     * Request codes matched in onActivityResult for attachments to the create-case form; codes
     * 102, 103 and 201 there go to the case detail fragment instead.
     */
    private static final int REQUEST_CODE_PICK_PDF = 200;
    private static final int CAMERA_PIC_REQUEST = 100;
    private static final int PICK_IMAGE_REQUEST = 101;

    private ImageButton ibBack, ibTasks;
    private CustomFontTextView title;

    /**
     * Community Url
     */
    private String url;

    /**
     * WebView showing the community page
     */
    private WebView communityWebView;
    /**
     * A new dialog is built and stored here each time one opens, so these always point at the
     * latest instance; click handlers dismiss through them.
     */
    private Dialog productListDialogForCreatingCase, createCaseDialog;
    /**
     * Registered products read from the intent. It is null when the extra is absent or has another
     * type, and the create, filter and see-all actions all stop with a toast when it is null or
     * empty.
     */
    private List<Sp_CustomerGetProductModel> productList;
    /**
     * Set by onProductClick from the tapped product, then read again by the no-internet retry, so
     * a retry sends for the product chosen last.
     */
    private String registrationId = "", serialNumber = "";
    /**
     * Form views bound each time openCreateCaseDialog runs; validateData, enableViews and
     * disableViews dereference them, so they must only run after a form has been opened.
     */
    private EditText etSubject, etMessage;
    private TextInputLayout tilMessage, tilSubject;
    private ImageView iv_close;
    /**
     * Holds the activity itself, set first in onCreate; many handlers check it for null before
     * acting.
     */
    Context context;
    ButtonWithCircularProgress bt_send;
    /**
     * Shows the chosen attachment's name; its visibility, paired with removeImage, is what marks
     * an attachment as present in the form.
     */
    private CustomFontTextView imageReference;
    ImageView removeImage;
    private File image;
    /**
     * Parsed as a URI string when the camera returns with CAMERA_PIC_REQUEST.
     */
    private String mCurrentPhotoPath;
    private CustomFontTextView attachFile;

    /**
     * Clears the bundle after the superclass has written into it, so none of that saved state is
     * available when the activity is recreated.
     */
    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    /**
     * On Activity create override method
     *
     * @param savedInstanceState Bundle data to get data from it on system induced events
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The outer try swallows any failure, so an exception in one step leaves the later steps,
        // such as loading the page, unrun, and the activity stays open.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.sp_activity_community_discussion);
            context = this;
            // getting url from intent
            url = getIntent().getStringExtra(Sp_Constants.SP_COMMUNITY_URL_KEY);
            // getting product list from intent extras
            try {
                // The cast is unchecked; a value of another type throws inside this inner try,
                // leaving productList null so the case actions show their no-product toasts.
                final Bundle bundle = getIntent().getExtras();
                if (bundle != null) productList = (List<Sp_CustomerGetProductModel>) bundle.getSerializable("productList");
            } catch (final Exception e) {
                e.printStackTrace();
            }
            // initializing views
            initIds();
            // initializing toolbar click settings
            initToolbarSettings();
            // Runs after initIds, which binds communityWebView; the settings and the client must
            // be in place before loadWebView starts the first load.
            initWebViewSettings();
            // loading webview
            loadWebView();
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * init WebView settings
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings() {
        // Scripts may run and may open windows on their own. MyWebClient, set last, shows the
        // progress dialog as pages start and hides it when they finish or hit an SSL error.
        communityWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        communityWebView.getSettings().setJavaScriptEnabled(true);
        // enable DOM storage API
        communityWebView.getSettings().setDomStorageEnabled(true);
        // load pages in overview mode and zoom out if the page is wider than the WebView.
        communityWebView.getSettings().setLoadWithOverviewMode(true);
        // The WebView should not use cache.
        communityWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // WebViewClient allows you to handle
        // onPageFinished and override Url loading.
        communityWebView.setWebViewClient(new MyWebClient());
    }

    /**
     * init Toolbar Settings here
     */
    private void initToolbarSettings() {

        // Only the back button is wired here; the cases button gets its listener in initIds.
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // While the WebView is showing, back on the toolbar first steps through its
                // history, and leaves the screen only when there is no earlier page.
                if (communityWebView.canGoBack() && findViewById(R.id.container).getVisibility() != View.VISIBLE)
                    communityWebView.goBack();
                else
                    onBackPressed();
            }
        });

    }

    /**
     * Method used to get view ids
     */
    private void initIds() {
        // Binds the toolbar and WebView views used by initToolbarSettings, initWebViewSettings and
        // loadWebView, so it has to run before them.
        ibBack = findViewById(R.id.image_bt_back);
        ibTasks = findViewById(R.id.image_bt_cases);
        communityWebView = findViewById(R.id.community_web_view);

        // Each tap builds the bottom sheet anew, and which actions it shows is decided at that
        // moment from the fragment in the container.
        ibTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showOptionMenuDialog();
            }
        });

        title = findViewById(R.id.title);
        // The title starts as the support string and is set back to it when the case list is
        // closed in onBackPressed.
        title.setText(getString(R.string.sp_support));
    }

    /**
     * open case options dialog
     */
    private void showOptionMenuDialog() {
        // All four actions are looked up and wired first; the block at the end then hides all but
        // those that fit the current fragment.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        final View view = getLayoutInflater().inflate(R.layout.sp_layout_menu_dialog_all_cases_only, null);
        dialog.setContentView(view);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        dialog.show();
        final CustomFontTextView closeCaseBtn = dialog.findViewById(R.id.close_a_case_btn);
        final CustomFontTextView createCaseBtn = dialog.findViewById(R.id.create_case_btn);
        final CustomFontTextView filterProductBtn = dialog.findViewById(R.id.filter_product_btn);
        final CustomFontTextView seeAllCaseBtn = dialog.findViewById(R.id.see_all_cases_btn);

        if (closeCaseBtn != null) {
            // Hidden here and made visible again only by the block at the end, when a case detail
            // fragment is showing.
            closeCaseBtn.setVisibility(View.GONE);
            closeCaseBtn.setSelected(true);
            closeCaseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Without a connection the tap does nothing. The confirmation dialog opens
                    // over the sheet and cannot be dismissed by back or an outside touch, only by
                    // its two buttons.
                    if (context != null && Sp_Utility.isConnectingToInternet(context)) {
                        Sp_Utility.addGlassBoxEvents("Sp_CloseCase", "Started", null);
                        final Dialog closeCaseDialog = new Dialog(context);
                        closeCaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        final Window window = closeCaseDialog.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                        closeCaseDialog.setContentView(R.layout.sp_layout_close_case_dialog);
                        closeCaseDialog.setCancelable(false);
                        closeCaseDialog.show();

                        final CustomFontTextView btnCancel = closeCaseDialog.findViewById(R.id.btn_cancel);
                        final CustomFontTextView btnCloseCase = closeCaseDialog.findViewById(R.id.btn_close_case);

                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                Sp_Utility.addGlassBoxEvents("Sp_CloseCase", "Failure", "User is not interested in closing case");
                                if (context == null || isFinishing())
                                    return;
                                // Both dialogs close together; if either one is already gone, this
                                // handler dismisses neither.
                                if (dialog.isShowing() && closeCaseDialog.isShowing()) {
                                    dialog.dismiss();
                                    closeCaseDialog.dismiss();
                                }
                            }
                        });

                        btnCloseCase.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                if (context == null || !Sp_Utility.isConnectingToInternet(context)) {
                                    return;
                                }
                                Sp_Utility.addGlassBoxEvents("Sp_CloseCase", "Started", null);
                                // The sheet and the confirmation close first, then the close
                                // request goes to the case detail fragment; if any other fragment
                                // is current, nothing is sent.
                                if (!isFinishing() && dialog.isShowing() && closeCaseDialog.isShowing()) {
                                    dialog.dismiss();
                                    closeCaseDialog.dismiss();
                                }
                                final Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
                                if (currentFragment instanceof Sp_CaseDetailFragment) {
                                    ((Sp_CaseDetailFragment) currentFragment).hitCloseCaseAPI();
                                }
                            }
                        });
                    }
                }
            });
        }
        if (filterProductBtn != null) {
            filterProductBtn.setSelected(true);
            // Acts only when the case list fragment is current. With products registered, the
            // filter opens if a filter is already applied or the fragment holds cases; for
            // example, no filter and an empty list gives the no-cases toast instead.
            filterProductBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    //show filter dialog
                    final Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (context != null && currentFragment instanceof Sp_AllCasesFragment) {
                        dialog.dismiss();
                        if (productList != null && !productList.isEmpty()) {
                            if (((Sp_AllCasesFragment) currentFragment).filterApplied || (((Sp_AllCasesFragment) currentFragment).getTempCasesList() != null && !((Sp_AllCasesFragment) currentFragment).getTempCasesList().isEmpty())) {
                                ((Sp_AllCasesFragment) currentFragment).openFilterDialog();
                            } else if (((Sp_AllCasesFragment) currentFragment).getTempCasesList() == null || ((Sp_AllCasesFragment) currentFragment).getTempCasesList().isEmpty())
                                Sp_Utility.createToast(context, getString(R.string.sp_no_cases_found_string));
                        } else
                            Sp_Utility.createToast(context, getResources().getString(R.string.sp_registered_product_inaccount));
                    }
                }
            });
        }

        if (createCaseBtn != null) {
            createCaseBtn.setSelected(true);
            // The sheet is closed before the product list dialog opens; with no registered
            // products only a toast appears.
            createCaseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Started", null);
                    if (context == null) return;
                    if (!isFinishing() && dialog.isShowing())
                        dialog.dismiss();
                    if (productList != null && !productList.isEmpty())
                        openRegisterProductListDialog();
                    else
                        Sp_Utility.createToast(context, getString(R.string.sp_product_to_create_case));
                }
            });
        }
        if (seeAllCaseBtn != null) {
            seeAllCaseBtn.setSelected(true);
            // Opens the case list over the WebView, passing the products and a source value of 6
            // in the fragment's arguments.
            seeAllCaseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Sp_Utility.addGlassBoxEvents("Sp_AllCases", "Started", null);
                    if (context == null) return;
                    if (!isFinishing() && dialog.isShowing())
                        dialog.dismiss();
                    if (productList != null && !productList.isEmpty()) {
                        final Fragment fragment = new Sp_AllCasesFragment();
                        final Bundle bundle = new Bundle();
                        bundle.putInt("source", 6);
                        if (productList != null && !productList.isEmpty())
                            bundle.putSerializable("productList", (Serializable) productList);
                        fragment.setArguments(bundle);
                        // The container is made visible before the fragment is added; the back
                        // handling in onKeyDown and on the toolbar tests this visibility to stop
                        // stepping through web history while cases are shown.
                        findViewById(R.id.container).setVisibility(View.VISIBLE);
                        replaceFragment(fragment, true);
                    } else {
                        Sp_Utility.addGlassBoxEvents("Sp_AllCases", "Failure", "No registered product found in your account");
                        Sp_Utility.createToast(context, getResources().getString(R.string.sp_registered_product_inaccount));
                    }
                }
            });
        }
        // The case list keeps create and filter, a case detail keeps close, and anything else,
        // including an empty container, keeps only see all.
        final Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (currentFragment instanceof Sp_AllCasesFragment) {
            createCaseBtn.setVisibility(View.VISIBLE);
            filterProductBtn.setVisibility(View.VISIBLE);
            seeAllCaseBtn.setVisibility(View.GONE);
            closeCaseBtn.setVisibility(View.GONE);
        } else if (currentFragment instanceof Sp_CaseDetailFragment) {
            createCaseBtn.setVisibility(View.GONE);
            filterProductBtn.setVisibility(View.GONE);
            seeAllCaseBtn.setVisibility(View.GONE);
            closeCaseBtn.setVisibility(View.VISIBLE);
        } else {
            createCaseBtn.setVisibility(View.GONE);
            filterProductBtn.setVisibility(View.GONE);
            seeAllCaseBtn.setVisibility(View.VISIBLE);
            closeCaseBtn.setVisibility(View.GONE);
        }
    }

    /**
     * open product selection dialog for creating case
     */
    private void openRegisterProductListDialog() {
        // Builds a fresh dialog that back and outside taps cannot cancel, so it closes through its
        // own controls.
        if (context == null || isFinishing()) return;
        productListDialogForCreatingCase = new Dialog(context);
        productListDialogForCreatingCase.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = productListDialogForCreatingCase.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        productListDialogForCreatingCase.setContentView(R.layout.sp_layout_list_create_a_case);
        productListDialogForCreatingCase.setCancelable(false);
        if (productListDialogForCreatingCase != null && productListDialogForCreatingCase.isShowing())
            productListDialogForCreatingCase.dismiss();
        productListDialogForCreatingCase.show();

        final CustomFontTextView tvTitle = productListDialogForCreatingCase.findViewById(R.id.create_case_title);
        tvTitle.setText(R.string.sp_select_your_product);

        final CustomFontTextView tvDesc = productListDialogForCreatingCase.findViewById(R.id.create_case_list_dialog_desc);
        tvDesc.setText(context.getResources().getString(R.string.sp_which_product_would_you_like_to_create_a_case_for));

        final RecyclerView productListForCases = productListDialogForCreatingCase.findViewById(R.id.product_list_for_cases);
        productListForCases.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets this activity as its Sp_ListItemClick, so a tapped product arrives in
        // onProductClick.
        final Sp_ProductListForCreateACaseAdapter productListForCreateACaseAdapter = new Sp_ProductListForCreateACaseAdapter(context, productList, Sp_CommunityDiscussionActivity.this);
        productListForCases.setAdapter(productListForCreateACaseAdapter);

        final ImageButton ibClose = productListDialogForCreatingCase.findViewById(R.id.ib_close);
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (context == null || isFinishing()) return;
                if (productListDialogForCreatingCase != null && productListDialogForCreatingCase.isShowing())
                    productListDialogForCreatingCase.dismiss();
            }
        });
    }

    /**
     * load the community url in the WebView
     */
    private void loadWebView() {
        try {
            if (context == null) return;
            // With no URL nothing is loaded. With no connection, the user gets an alert. OK runs
            // this method again, so the user can retry until it succeeds. Cancel leaves the
            // WebView without any page loaded.
            if (url == null) {
                hideProgressDialog();
                Sp_Utility.showErrorLog(TAG, "loadWebView:web page not loaded");
            } else if (!Sp_Utility.isConnectingToInternet(context)) {
                hideProgressDialog();
                Sp_Utility.showOkCancelDialog(context, getString(R.string.sp_alert), getString(R.string.sp_internet_check_msg), true, "", "", new Sp_OkCancelCallbackInterface() {
                    @Override
                    public void onOkClick(Dialog dialog) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        loadWebView();
                    }

                    @Override
                    public void onCancelClick(Dialog dialog) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            }else{
                // An empty title makes showDialog use the default fetch string; MyWebClient hides
                // the dialog when the page finishes.
                showDialog("");
                communityWebView.loadUrl(url);
            }

        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Return cases button on toolbar
     */
    public ImageButton getCasesButton() {
        // Exposes the toolbar's cases button so code outside this class can show or hide it.
        return ibTasks;
    }

    /**
     * get title of toolbar
     */
    public CustomFontTextView getToolbarTitle() {
        // Exposes the toolbar title to code outside this class; onBackPressed also rewrites it.
        return title;
    }

    /**
     * Called by the product list adapter. The ids are stored in the fields before they are
     * checked, so an empty id still overwrites the earlier choice, and then no form opens.
     */
    @Override
    public void onProductClick(final int position, final String registrationId, final String serialNumber, final String productName) {
        Sp_Utility.delayClickProductListDialogForCreatingCase(this, productListDialogForCreatingCase);
        this.registrationId = registrationId;
        this.serialNumber = serialNumber;
        if (this.registrationId == null || this.registrationId.isEmpty() || this.serialNumber == null || this.serialNumber.isEmpty())
            return;
        openCreateCaseDialog(this.registrationId, this.serialNumber, productName);
    }


    /**
     * Builds a new non-cancellable form each time and rebinds every form field to its views,
     * replacing references from any earlier form.
     */
    private void openCreateCaseDialog(final String registrationId, final String serialNumber, final String productName) {
        if (context == null || isFinishing()) return;
        createCaseDialog = new Dialog(context);
        createCaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = createCaseDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        createCaseDialog.setContentView(R.layout.sp_layout_create_new_case);
        createCaseDialog.setCancelable(false);
        if (createCaseDialog != null && createCaseDialog.isShowing())
            createCaseDialog.dismiss();
        createCaseDialog.show();
        iv_close = createCaseDialog.findViewById(R.id.iv_close);
        etMessage = createCaseDialog.findViewById(R.id.et_message);
        tilMessage = createCaseDialog.findViewById(R.id.til_message);
        tilMessage.setHintAnimationEnabled(false);
        etSubject = createCaseDialog.findViewById(R.id.et_subject);
        // Subject input is capped at 50 characters and passed through the emoji filter; the
        // message field gets no input filter, so its limit shows only as an error.
        final InputFilter[] subjectFilters = new InputFilter[2];
        subjectFilters[0] = new InputFilter.LengthFilter(50);
        subjectFilters[1] = Sp_Utility.EMOJI_FILTER;
        etSubject.setFilters(subjectFilters);
        tilSubject = createCaseDialog.findViewById(R.id.til_subject);
        tilSubject.setHintAnimationEnabled(false);
        CustomFontTextView tvTitle = createCaseDialog.findViewById(R.id.tv_case_dialog_title);
        tvTitle.setText(R.string.sp_create_a_case);
        bt_send = createCaseDialog.findViewById(R.id.bt_send);
        bt_send.setText(R.string.sp_submit);
        CustomFontTextView tvDesc = createCaseDialog.findViewById(R.id.case_create_desc);
        tvDesc.setText(context.getResources().getString(R.string.sp_describe_your_question_we_will_resolve, productName));
        imageReference = createCaseDialog.findViewById(R.id.image_reference);
        removeImage = createCaseDialog.findViewById(R.id.remove_image);
        // On a freshly inflated layout, the remove control follows the reference view's starting
        // visibility from that layout.
        if (imageReference != null && imageReference.getVisibility() == View.VISIBLE)
            removeImage.setVisibility(View.VISIBLE);
        else removeImage.setVisibility(View.GONE);
        removeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageReference != null && imageReference.getVisibility() == View.VISIBLE) {
                    imageReference.setVisibility(View.GONE);
                    removeImage.setVisibility(View.GONE);
                }
            }
        });
        etSubject.setShowSoftInputOnFocus(true);
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // A leading space clears the whole field; for example, typing " a" empties it.
                // setText calls this watcher again with empty text, which passes both checks and
                // ends the clearing.
                if (editable.toString().startsWith(" "))
                    etMessage.setText("");
                // Text of 1002 or more characters shows the length error; 1001 or fewer clears it
                // by setting an empty error.
                if (editable.toString().length() > 1001) {
                    Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "Case Creation Validation Failed");
                    tilMessage.setError(getString(R.string.sp_case_message_max_length));
                } else tilMessage.setError("");
            }
        });

        etSubject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                if (editable.toString().startsWith(" "))
                    etSubject.setText("");
                // Same rules as the message watcher, with 51 as the length bound.
                if (editable.toString().length() > 51) {
                    Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "Case Creation Validation Failed");
                    tilSubject.setError(getString(R.string.sp_subject_max_length_msg));
                } else tilSubject.setError("");
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The event is recorded whether or not the dialog was still open.
                if (context != null && !isFinishing() && createCaseDialog != null && createCaseDialog.isShowing())
                    createCaseDialog.dismiss();
                Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "User is not intersted to create a case");
            }
        });

        // Hides the keyboard, then checks the fields, the product ids and the network in that
        // order. A failure after validation stops the button progress and shows a toast, while a
        // validation failure re-enables the form.
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (context != null) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(etSubject.getWindowToken(), 0);
                    }
                }
                if (validateData()) {
                    bt_send.showProgress(true);
                    // These are the method parameters, captured when this form was opened, not the
                    // fields.
                    if (registrationId == null || registrationId.isEmpty() || serialNumber == null || serialNumber.isEmpty()) {
                        bt_send.showProgress(false);
                        Sp_Utility.createToast(context, getString(R.string.sp_something_wrong_error_msg));
                        return;
                    }
                    if (context != null && Sp_Utility.isNetworkAvailable(context)) {
                        // Subject and message are trimmed before sending.
                        createCase(createCaseDialog, etSubject.getText().toString().trim(), etMessage.getText().toString().trim(), registrationId, serialNumber);
                    } else {
                        bt_send.showProgress(false);
                        Sp_Utility.createToast(context, getString(R.string.sp_internet_check_msg));
                    }
                } else {
                    enableViews();
                }
            }
        });
    }


    /**
     * Checks the connection again, locks the form, builds the JSON body and sends it
     * asynchronously with the SDK's token; every path that does not end in success unlocks the
     * form and stops the button progress.
     */
    private void createCase(@NonNull final Dialog dialog, final String subject, final String message, final String registrationId, final String serialNumber) {
        try {
            if (context == null) return;
            if (Sp_Utility.isConnectingToInternet(context)) {
                bt_send.showProgress(true);
                removeImage.setEnabled(false);
                disableViews();
                JsonObject jsonObject;
                jsonObject = new JsonObject();
                // The form's subject goes in the problem key and the message in summary. The other
                // keys hold fixed values, except orignating_source, which is built from the
                // integrating app name; for example, a name of X gives XApp.
                jsonObject.addProperty("registration_id", registrationId);
                jsonObject.addProperty("summary", message);
                jsonObject.addProperty("problem", subject);
                jsonObject.addProperty("cause", "");
                jsonObject.addProperty("notes", "N/A");
                jsonObject.addProperty("assign_to", "phonecase");
                jsonObject.addProperty("queue_id", "");
                jsonObject.addProperty("source_tag", "App-Support-v3");
                jsonObject.addProperty("orignating_source", Sp_SupportSDKInit.getInstance().getIntegratingAppName() + "App");
                jsonObject.addProperty("serial_number", serialNumber);
                jsonObject.addProperty("source", "Phone");

                // The callback runs after the request completes, when the form may be gone; the
                // handlers still reach the form through fields.
                Sp_NetgearRetrofitClient.getClient().create(SP_APIInterface.class).createCase(jsonObject, Sp_SupportSDKInit.getInstance().getOcToken()).enqueue(new Callback<Sp_CreateCaseResponse>() {
                    @Override
                    public void onResponse(final Call<Sp_CreateCaseResponse> call, final Response<Sp_CreateCaseResponse> response) {
                        //success response
                        if (response != null && response.body() != null && response.body().getMeta() != null) {
                            // parseApiResult decides from the response meta which of the handlers
                            // below is called.
                            Sp_Utility.parseApiResult(context, response.body().getMeta(), new Sp_OcApi_responseHandler() {
                                @Override
                                public void onSuccess(final String message) {
                                    Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Success", null);
                                    // On success the form stays locked. It is dismissed only when
                                    // the response carries a case ID, and only then does the
                                    // thank-you dialog open with the submitted subject.
                                    bt_send.showProgress(false);
                                    removeImage.setEnabled(false);
                                    disableViews();
                                    if (response.body().getData().getCaseID() != null) {
                                        if (!isFinishing() && dialog != null && dialog.isShowing())
                                            dialog.dismiss();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                openThankYouDialog(subject);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onError(final String message) {
                                    // The form is unlocked so the user can edit and resend; a null
                                    // or empty message, or a finishing activity, skips the toast.
                                    enableViews();
                                    Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", Sp_Utility.parseApiResultForAppsee(context, response.body().getMeta()));
                                    removeImage.setEnabled(true);
                                    bt_send.showProgress(false);
                                    if (isFinishing() || message == null || message.isEmpty())
                                        return;
                                    Sp_Utility.createToast(context, message);
                                }

                                @Override
                                public void onTokenExpire(final String message) {
                                    // After unlocking the form, the message is passed to the SDK
                                    // callback listener's invalidTokenCallback, when a listener is
                                    // set.
                                    hideProgressDialog();
                                    Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", Sp_Utility.getLocalizedResources("sp_error_9025", context));
                                    bt_send.showProgress(false);
                                    removeImage.setEnabled(true);

                                    enableViews();
                                    if (isFinishing() || message == null || message.isEmpty() || Sp_SupportSDKInit.getInstance().getCallbackListener() == null)
                                        return;
                                    Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(message);
                                }
                            }
                            );

                            //failure response
                        } else {
                            // A response without a body or meta counts as failure: the form is
                            // unlocked, with no toast.
                            enableViews();
                            Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "Something went wrong please try again later");
                            removeImage.setEnabled(true);
                            bt_send.showProgress(false);
                        }
                    }


                    @Override
                    public void onFailure(final Call<Sp_CreateCaseResponse> call, final Throwable t) {
                        //failure response
                        Sp_Utility.addGlassBoxEvents("Sp_GetProducts", "Failure", t.getMessage());
                        // On a network failure the form is unlocked, and the toast text comes from
                        // Sp_Utility.networkErrorHandler.
                        bt_send.showProgress(false);
                        removeImage.setEnabled(true);


                        enableViews();
                        hideProgressDialog();
                        Sp_Utility.createToast(context, Sp_Utility.networkErrorHandler(context, t));
                    }
                });
            } else {
                // With no connection the form is unlocked and the retry dialog opens with code 2,
                // which makes OK call createCase again.
                Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "No Internet");
                enableViews();
                noInternetConnection(2);
                bt_send.showProgress(false);
                removeImage.setEnabled(true);

            }
        } catch (final Exception e) {
            // Any exception while building or sending the request unlocks the form in the same
            // way.
            Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", e.getMessage());
            enableViews();
            removeImage.setEnabled(true);
            bt_send.showProgress(false);
            e.printStackTrace();
        }

    }

    /**
     * Open no internet dialog
     *
     * @param apiCheckConstant to verify which API to hit on positive button click
     */
    private void noInternetConnection(final int apiCheckConstant) {
        // OK with code 2 resends the case with the form's current text and the stored ids, so
        // edits made in the meantime are sent; any other code, and cancel, only close the dialog.
        Sp_Utility.showOkCancelDialog(this, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true, "", "", new Sp_OkCancelCallbackInterface() {
            @Override
            public void onOkClick(Dialog dialog) {
                if (dialog.isShowing()) dialog.dismiss();
                // 2: retry creating the case
                if (apiCheckConstant == 2) {
                    createCase(createCaseDialog, etSubject.getText().toString().trim(), etMessage.getText().toString().trim(), registrationId, serialNumber);
                }
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                if (dialog.isShowing()) dialog.dismiss();
            }
        });
    }


    /**
     * open thank you dialog
     *
     * @param subject subject when case is created
     */
    final void openThankYouDialog(final String subject) {
        // Builds a non-cancellable alert from a custom layout, so it closes only through ibClose
        // or Done; both also refresh the current fragment's case data.
        if (context == null || isFinishing())
            return;
        final View customView = getLayoutInflater().inflate(R.layout.sp_layout_thank_you_dialog, null, false);
        final AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setView(customView);
        customView.setBackgroundResource(android.R.color.transparent);
        builderSingle.setCancelable(false);
        final Dialog finalThankYouDialog = builderSingle.create();
        finalThankYouDialog.show();
        final ImageView thankYouImage = finalThankYouDialog.findViewById(R.id.thank_you_image);
        if (thankYouImage != null) {
            final String brandName = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
            if (brandName != null && !brandName.isEmpty()) {
                // For four listed brand names the image is tinted with the theme's colorPrimary
                // using SRC_ATOP. Any other non-empty name gets the sp_thank_you drawable, and an
                // empty or null name keeps the layout's image.
                if (brandName.equalsIgnoreCase("Insight") || brandName.equalsIgnoreCase("Up") || brandName.equalsIgnoreCase("Orbi") || brandName.equalsIgnoreCase("Meural")) {
                    final TypedValue typedValue = new TypedValue();
                    getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                    thankYouImage.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP);
                } else thankYouImage.setImageDrawable(getResources().getDrawable(R.drawable.sp_thank_you));
            }
        }
        final ImageButton ibClose = finalThankYouDialog.findViewById(R.id.ib_close);
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!isFinishing() && finalThankYouDialog != null && finalThankYouDialog.isShowing())
                    finalThankYouDialog.dismiss();
                // The refresh goes to whichever fragment holds the container: the case list
                // fetches its cases again and the product detail fragment is told to update; any
                // other fragment gets nothing.
                final Fragment allCasesFragment = getSupportFragmentManager().findFragmentById(R.id.container);
                //notify all cases fragment to refresh the list
                if (allCasesFragment != null) {
                    if (allCasesFragment instanceof Sp_AllCasesFragment) {
                        ((Sp_AllCasesFragment) allCasesFragment).getCases();
                    } else if (allCasesFragment instanceof Sp_RegProductDetailFragment) {
                        ((Sp_RegProductDetailFragment) allCasesFragment).notifyAllCasesForUpdate();
                    }
                }
            }
        });
        final CustomFontTextView tvMessage = finalThankYouDialog.findViewById(R.id.tv_message);
        // For example, the subject No signal gives the prefix string, then "No signal" in quotes,
        // then the submitted string, separated by spaces.
        tvMessage.setText(String.format("%s \"%s\" %s", getString(R.string.sp_cases_for_string), subject, getString(R.string.sp_has_been_submitted)));
        final CustomFontTextView tvDesc = finalThankYouDialog.findViewById(R.id.tv_desc);
        final String email = Sp_SupportSDKInit.getInstance().getEmail();
        if (tvDesc != null) {
            // Without an email, an empty string fills the same instruction text.
            if (email != null && !TextUtils.isEmpty(email)) {
                tvDesc.setText(Sp_Utility.getSpannedText(context.getResources().getString(R.string.sp_follow_the_instructions, Sp_SupportSDKInit.getInstance().getEmail())));
            } else {
                tvDesc.setText(Sp_Utility.getSpannedText(context.getResources().getString(R.string.sp_follow_the_instructions, "")));
            }
        }
        final Button btDone = finalThankYouDialog.findViewById(R.id.bt_done);
        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // if thank you dialog is shown, dismiss the dialog
                if (!isFinishing() && finalThankYouDialog != null && finalThankYouDialog.isShowing())
                    finalThankYouDialog.dismiss();
                // Same refresh as the ibClose handler.
                final Fragment allCasesFragment = getSupportFragmentManager().findFragmentById(R.id.container);
                //notify all cases fragment to refresh the list
                if (allCasesFragment != null) {
                    if (allCasesFragment instanceof Sp_AllCasesFragment) {
                        ((Sp_AllCasesFragment) allCasesFragment).getCases();
                    } else if (allCasesFragment instanceof Sp_RegProductDetailFragment) {
                        ((Sp_RegProductDetailFragment) allCasesFragment).notifyAllCasesForUpdate();
                    }
                }
            }
        });
    }

    /**
     * Validate subject and message of the new case
     *
     * @return true if all required fields are valid Else false
     */
    private boolean validateData() {
        // Both fields are always checked, so both errors can show at once. The message length
        // check uses the untrimmed text: 1002 characters fail and 1001 pass. The subject gets no
        // length check here.
        boolean valid = true;
        if (etSubject.getText().toString().trim().isEmpty()) {
            valid = false;
            Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "Case Creation Validation Failed");
            tilSubject.setError(getString(R.string.sp_subject_empty_velidation));
        }
        if (etMessage.getText().toString().trim().isEmpty()) {
            valid = false;
            Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "Case Creation Validation Failed");
            tilMessage.setError(getString(R.string.sp_message_empty_velidation));
        } else if (etMessage.getText().toString().length() > 1001) {
            valid = false;
            tilMessage.setError(getString(R.string.sp_case_message_max_length));
        }
        return valid;
    }

    /**
     * The hardware back key follows the toolbar rule: with the case container hidden and web
     * history present, it goes back one page and consumes the key. Anything else, including an
     * exception, falls through to the default key handling.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        try {

            //browsing pages
            if (keyCode == KeyEvent.KEYCODE_BACK && communityWebView.canGoBack() && findViewById(R.id.container).getVisibility() != View.VISIBLE) {
                communityWebView.goBack();
                return true;
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // From the case list, the container is hidden and the list popped, uncovering the WebView.
        // From a case detail, the pop returns to the list, so the container stays visible and the
        // title becomes the all-cases title. Otherwise the default back runs.
        final Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (currentFragment instanceof Sp_AllCasesFragment) {
            findViewById(R.id.container).setVisibility(View.GONE);
            getSupportFragmentManager().popBackStackImmediate();
            title.setText(getString(R.string.sp_support));
        } else if (currentFragment instanceof Sp_CaseDetailFragment) {
            ibTasks.setVisibility(View.VISIBLE);
            findViewById(R.id.container).setVisibility(View.VISIBLE);
            getSupportFragmentManager().popBackStackImmediate();
            title.setText(getString(R.string.sp_all_cases_title_string));
        } else
            super.onBackPressed();

    }

    // show progress dialog with the given title, or the default one when empty
    private void showDialog(String title) {
        // An empty title becomes the default fetch string. If the activity is finishing, the else
        // branch runs and an empty title is passed through as given.
        if (title.equalsIgnoreCase("") && !isFinishing()) {
            title = getString(R.string.sp_dialog_fetch_info);
            Sp_Utility.showProgressDialog(this, title, false);
        } else {
            Sp_Utility.showProgressDialog(this, title, false);
        }
    }

    /**
     * Keeps the progress dialog in step with page loads in the WebView.
     */
    private class MyWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if(context!=null)
                showDialog(context.getResources().getString(R.string.sp_dialog_fetch_info));

        }

        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
            // Returning false lets the WebView load the link itself, after the progress dialog is
            // shown.
            if(context!=null)
                showDialog(context.getResources().getString(R.string.sp_dialog_fetch_info));
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The superclass default cancels the load, and the progress dialog is hidden here.
            super.onReceivedSslError(view, handler, error);
            hideProgressDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Sp_Utility.showErrorLog(TAG, "onPageFinished:");
            hideProgressDialog();
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Codes for the create-case form update the attachment reference in that form; codes 102,
        // 103 and 201 pass the result to the case detail fragment, and only if it is the current
        // fragment.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_PIC_REQUEST:
                if (resultCode == RESULT_OK) {
                    // mCurrentPhotoPath is parsed as a URI, and its path is used both for the size
                    // check and for the media scan that adds the photo to the device's media
                    // store.
                    final Uri parsed = Uri.parse(mCurrentPhotoPath);
                    handleFileCompressionAndSize(new File(parsed.getPath()));
                    // refresh photos folder
                    MediaScannerConnection.scanFile(this, new String[]{parsed.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(final String path, final Uri uri) {
                        }
                    });
                }
                break;
            case PICK_IMAGE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // The picked URI is resolved through the content resolver of the application
                    // context.
                    final Uri imageUri = data.getData();
                    try {
                        getSelectedImagePath(context.getApplicationContext(), imageUri);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_CODE_PICK_PDF:
                if (resultCode == RESULT_OK) {
                    final Uri pdfUri = data.getData();
                    // This returns from the whole method, not just this case, when the URI is
                    // missing.
                    if (context == null || pdfUri == null) return;
                    // Any URI whose path contains /contacts is rejected with the
                    // unsupported-format toast, and an attachment already shown is removed.
                    if (pdfUri.getPath() != null && pdfUri.getPath().contains("/contacts")) {
                        if (imageReference != null && imageReference.getVisibility() == View.VISIBLE) {
                            imageReference.setVisibility(View.GONE);
                            removeImage.setVisibility(View.GONE);
                        }
                        Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_file_format_not_supported));
                    } else getSelectedPathOfDoc(pdfUri);

                }
                break;
            // camera image for case detail
            case 102:
                if (resultCode == RESULT_OK) {
                    final Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (currentFragment instanceof Sp_CaseDetailFragment) {
                        ((Sp_CaseDetailFragment) currentFragment).getCameraImage();
                    }
                }
                break;
            // gallery image for case detail
            case 103:
                if (resultCode == RESULT_OK) {
                    final Uri imageUri = data.getData();
                    final Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (currentFragment instanceof Sp_CaseDetailFragment && data.getData() != null) {
                        ((Sp_CaseDetailFragment) currentFragment).showGalleryImage(imageUri);
                    }
                }
                break;
            // document for case detail
            case 201:
                if (resultCode == RESULT_OK) {
                    final Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (currentFragment instanceof Sp_CaseDetailFragment) {
                        if (data != null && data.getData() != null)
                            ((Sp_CaseDetailFragment) currentFragment).showSelectedDoc(data.getData());
                    }
                }
                break;
        }
    }


    /**
     * Reads the picked item's name and size. Above 10 MB the attachment is hidden and a toast
     * appears; otherwise the name is shown. For example, 12,582,912 bytes is 12 MB and rejected,
     * while 5,242,880 bytes is 5 MB and accepted.
     */
    public void getSelectedImagePath(Context context, Uri imageUri) {
        if (context == null) return;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(imageUri, null, null, null, null);
            if (cursor != null) {

                if (cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws when a column is absent; the catch below
                    // swallows the exception and the views stay as they were.
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));

                    int sizeIndex = cursor.getColumnIndexOrThrow(OpenableColumns.SIZE);
                    float sizeInBytes = cursor.getFloat(sizeIndex);
                    if (convertByteIntoMb(sizeInBytes) > 10) {
                        imageReference.setVisibility(View.GONE);
                        removeImage.setVisibility(View.GONE);
                        Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_file_size_limit_message));
                    } else {
                        imageReference.setVisibility(View.VISIBLE);
                        removeImage.setVisibility(View.VISIBLE);
                        if (imageReference != null) {
                            imageReference.setText(displayName);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including when moveToFirst finds no row.
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Shows a toast for the permission that was denied
     *
     * @param requestCode  code for which dialog is open
     * @param permissions  check for permissions
     * @param grantResults check if permission is granted
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Acts only on the camera request with at least three results and at least one of them not
        // granted. The checks run from index 2 down, so a single toast appears even when several
        // are denied: camera at 2, read storage at 1, write storage at 0.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // if permission doesn't granted
        if (requestCode == CODE_PERMISSION_CAMERA && grantResults.length >= 3 && (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED)) {
            if (grantResults[2] == PackageManager.PERMISSION_DENIED) {
                Sp_Utility.createToast(context, "Camera Permission Denied");
            } else if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
                Sp_Utility.createToast(context, "Read storage Permission Denied");
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Sp_Utility.createToast(context, "Write storage Permission Denied");
            }
        }
    }


    // check that all given permissions are granted
    public static boolean hasPermissions(final Context context, final String... permissions) {
        // Returns false at the first permission not granted; a null context, a null array or an
        // empty list all yield true.
        if (context != null && permissions != null) {
            for (final String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Uses Sp_Utility.calculateImageSizeInMB with the same 10 MB bound as the pickers. A null
     * context skips the check and takes the accept branch. The file name is written to the
     * reference in both branches, even when the reference was just hidden.
     */
    private void handleFileCompressionAndSize(File file) {
        if (context != null && Sp_Utility.calculateImageSizeInMB(file) > 10) {
            imageReference.setVisibility(View.GONE);
            removeImage.setVisibility(View.GONE);
            Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_file_size_limit_message));
        } else {
            // The reference is made visible only when it was gone; a visible one just gets its
            // text updated below.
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
     * Queries only the name and size columns. A file passes when its name ends in one of the
     * listed extensions and its size is at most 10 MB by Sp_Utility.convertByteIntoMb; failing
     * either check hides the attachment and shows that check's own toast.
     */
    public void getSelectedPathOfDoc(Uri uri) {
        final String[] projection = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        Cursor documentCursor = null;
        try {
            documentCursor = context.getContentResolver().query(uri, projection, null, null, null);

            if (documentCursor != null) {
                if (documentCursor.moveToFirst()) {
                    final String displayName = documentCursor.getString(documentCursor.getColumnIndexOrThrow(projection[0]));
                    // Despite its name, this holds the size column's index; the size itself is
                    // read as a float in the check below.
                    int sizeInBytes = documentCursor.getColumnIndexOrThrow(projection[1]);
                    if (context != null) {
                        // The type check matches the extension at the end of the display name,
                        // ignoring case. For example, "report.PDF" passes, and "docs.txt" is rejected.
                        final String lowerName = displayName.toLowerCase(Locale.ROOT);
                        if (lowerName.endsWith(".pdf") || lowerName.endsWith(".doc") || lowerName.endsWith(".docx") || lowerName.endsWith(".zip") || lowerName.endsWith(".jpg") || lowerName.endsWith(".png") || lowerName.endsWith(".jpeg")) {
                            if (Sp_Utility.convertByteIntoMb(documentCursor.getFloat(sizeInBytes)) > 10) {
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
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (documentCursor != null) documentCursor.close();
        }
    }


    /**
     * Reverses disableViews and resets the send button's alpha; both methods need a form opened by
     * openCreateCaseDialog, since they use its view fields.
     */
    public void enableViews() {
        etMessage.setEnabled(true);
        etSubject.setEnabled(true);
        bt_send.setEnabled(true);
        iv_close.setEnabled(true);
        Sp_Utility.removeButtonAlpha(bt_send);
    }

    /**
     * Locks the form while a request is in flight, so neither the fields nor the close button can
     * change it; after a success it stays locked.
     */
    public void disableViews() {
        etMessage.setEnabled(false);
        etSubject.setEnabled(false);
        bt_send.setEnabled(false);
        iv_close.setEnabled(false);
        Sp_Utility.setButtonAlpha(bt_send);


    }

    /**
     * Skipped while the activity is finishing or while context is unset.
     */
    final void hideProgressDialog() {
        if (context == null || isFinishing())
            return;
        Sp_Utility.hideProgressDialog();
    }

    // convert bytes in MB
    public float convertByteIntoMb(float bytes) {
        // Divides twice by 1024, and zero or negative input returns 0. For example, 15,728,640
        // bytes gives 15360 KB, then 15.0 MB.
        float imageSize = 0;
        if (bytes > 0) {
            imageSize = bytes / 1024;
            imageSize = imageSize / 1024;

        }
        return imageSize;
    }


}
