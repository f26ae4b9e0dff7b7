/*
 * Static helpers for the account screens. They turn server error responses into text for the user,
 * run one shared progress dialog and one session-expired dialog, and validate and filter input.
 * They also mask emails and phone numbers, group MFA factors into sectioned lists, choose a
 * language code, set up WebViews and cookies, and pass analytics events to a registered callback.
 * Error text starts in handleResponseCodeParsing and flows into handleResponseError, which reads
 * the error_codes.json asset through getLocalizedErrorString and resolves the string resource name
 * it finds with getStringbyIdName. Every caller shares the static fields mProgressDialog,
 * progressDialogHandler, dialog and isErrorBannerVisible. The dialog and banner helpers touch
 * views, so Android requires them to run on the main thread.
 */
package com.torvilor.commonaccount.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.torvilor.commonaccount.Activity.ChangeEmailActivity;
import com.torvilor.commonaccount.Activity.ForgotPasswordActivity;
import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.commonaccount.Activity.MFASettingsActivity;
import com.torvilor.commonaccount.Activity.MaintenanceActivity;
import com.torvilor.commonaccount.Activity.MultiFactorAuthentication;
import com.torvilor.commonaccount.Activity.RegistrationActivity;
import com.torvilor.commonaccount.AlertDialogClickListener;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.ActivityStackManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Fragment.DeviceNotRecognizedFragment;
import com.torvilor.commonaccount.Fragment.EnterPhoneNumberFragment;
import com.torvilor.commonaccount.Fragment.VerifyIdentityFragment;
import com.torvilor.commonaccount.Model.Mfa.Item;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.ProfilePicture.ProfilePictureResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.singleton.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Holds only static members, so callers use it without creating an instance.
 */
public class Util {
    /**
     * Pending auto-hide timer for the progress dialog. Each show clears its callbacks before
     * posting a new hide, so an old timer cannot close a newer dialog.
     */
    private static Handler progressDialogHandler;
    /**
     * The one progress dialog shared by all screens. Null means none is active, and
     * showProgressDialog does nothing while this is non-null, so repeated calls never stack
     * dialogs.
     */
    private static ProgressDialog mProgressDialog;
    /**
     * Shared by every banner passed to hideErrorBanner. True means a new fade may start; it is
     * false only while a fade runs, so calls made during that time do nothing.
     */
    public static boolean isErrorBannerVisible = true;
    /**
     * The one session-expired dialog. A new call dismisses the old one first, and its OK button
     * resets this back to null.
     */
    private static Dialog dialog;

    /**
     * Under the InputFilter contract, returning null keeps the inserted text and returning ""
     * drops the whole inserted range. Any character in source from start to end that is a
     * surrogate (half of a supplementary character, as most emoji are), a non-spacing mark (such
     * as a variation selector or a separately typed combining accent) or an "other symbol" rejects
     * the entire insertion. Example: pasting "hi😀" finds a surrogate at index 2 and nothing is
     * inserted, while "hi" passes unchanged.
     */
    public static InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int index = start; index < end; index++) {
                int type = Character.getType(source.charAt(index));
                if (type == Character.SURROGATE || type == Character.NON_SPACING_MARK || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Same character test as EMOJI_FILTER, held as a separate instance for setFiltersEditProfile,
     * which pairs it with a 63-character length filter.
     */
    public static InputFilter EMOJI_FILTER_EDIT_PROFILE = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int index = start; index < end; index++) {
                int type = Character.getType(source.charAt(index));
                if (type == Character.SURROGATE || type == Character.NON_SPACING_MARK || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Builds the factor list for the MFA settings screen. Factors are sorted into buckets by type,
     * then written out as one flat list: the email header and email factors, then the
     * trusted-device header and push factors, then the SMS header and SMS factors. A section with
     * no factors is left out. Example: [SMS a, EMAIL b, PUSH c] gives [email header, b,
     * trusted-device header, c, SMS header, a]. The flat list is returned as the only element of
     * an outer list.
     */
    public static ArrayList<ArrayList<Item>> addSection(Context context, ArrayList<Item> factorList) {
        ArrayList<ArrayList<Item>> list = new ArrayList<>();
        ArrayList<String> tempList = new ArrayList<>();
        ArrayList<Item> items = new ArrayList<>();
        ArrayList<Item> emailList = new ArrayList<>();
        ArrayList<Item> smsList = new ArrayList<>();
        ArrayList<Item> pushList = new ArrayList<>();
        ArrayList<String> appTypes = new ArrayList<>();
        // The caller's Item objects are changed in place: each gets its app type set here.
        // getFactorType must be non-null for every item, because both the comparison and the
        // string switch dereference it.
        for (Item item : factorList) {
            item.setDisplayName(item.getDisplayName());
            item.setFactorNickName(item.getFactorNickName());
            // The app type comes from the application name only for push factors; every other
            // factor gets an empty app type.
            if (item.getFactorType().equalsIgnoreCase("PUSH")) {
                item.setAppType(item.getApplicationName());
            } else {
                item.setAppType("");
            }
            // The switch is case-sensitive and has no default, so a factor of any other type is
            // left out of the result entirely.
            switch (item.getFactorType()) {
                case "EMAIL":
                    emailList.add(item);
                    break;
                case "SMS":
                    smsList.add(item);
                    break;
                case "PUSH":
                    pushList.add(item);
                    break;
            }
        }

        // The second constructor argument true marks an item as a section header. The
        // trusted-device title heads the push section and the text-message title heads the SMS
        // section.
        Item sectionHeader = new Item(context.getResources().getString(R.string.cam_email_verification_title), true);
        Item sectionTD = new Item(context.getResources().getString(R.string.cam_trusted_device_title), true);
        Item sectionTD1 = new Item(context.getResources().getString(R.string.cam_sms_text_message_string), true);
        if (emailList.size() > 0) {
            items.add(sectionHeader);
            for (Item item : emailList) {
                // contains uses Item.equals, so a factor equal to one already added is listed only
                // once.
                if (!items.contains(item))
                    items.add(item);
            }
        }
        if (pushList.size() > 0) {
            items.add(sectionTD);
            for (Item item : pushList) {
                if (!items.contains(item))
                    items.add(item);
            }
        }

        if (smsList.size() > 0) {
            items.add(sectionTD1);
            for (Item item : smsList) {
                if (!items.contains(item))
                    items.add(item);
            }
        }

        list.add(items);
        return list;
    }


    /**
     * Reads the whole error_codes.json asset, looks up key (a server error code) and treats the
     * value as the name of a string resource, which getStringbyIdName resolves in the device
     * locale. A present key gives the localized text, or "" if the named resource does not exist.
     * An absent key, an empty asset, malformed JSON or a null context gives "". An asset that
     * cannot be read gives null, so callers test for both null and empty.
     */
    public static String getLocalizedErrorString(Context context, String key) {
        String value = "";
        if (context != null) {
            try (InputStream is = context.getAssets().open("error_codes.json")) {
                // The buffer is sized from available() and filled by one read, which relies on the
                // asset stream reporting its full length. The bytes are then decoded as UTF-8.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                String json = new String(buffer, "UTF-8");
                if (!json.isEmpty()) {
                    JSONObject mylist = new JSONObject(json);
                    if (mylist.has(key)) {
                        value = mylist.getString(key);
                        return getStringbyIdName(context, value);
                    } else {
                        return "";
                    }
                } else {
                    return "";
                }

            } catch (IOException ex) {
                ex.printStackTrace();
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // showLog ignores an empty message, so this call logs nothing.
                Util.showLog("", "");
            }

        }
        return value;


    }


    /**
     * Uses the same asset-reading steps as getLocalizedErrorString, but countries.json maps key
     * straight to the display text with no string-resource step. An absent key, malformed JSON or
     * a null context gives "", and an asset that cannot be read gives null.
     */
    public static String getCountryNamefromCode(Context context, String key) {
        String value = "";
        if (context != null) {
            try (InputStream is = context.getAssets().open("countries.json")) {
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                String json = new String(buffer, "UTF-8");
                JSONObject mylist = new JSONObject(json);
                if (mylist.has(key)) {
                    return mylist.getString(key);
                } else {
                    return "";
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;

    }

    /**
     * Finds a string resource by its name at run time. getIdentifier returns 0 for an unknown name
     * and getString(0) then throws, which is caught, so an unknown name or a null context returns
     * "" instead of throwing.
     */
    public static String getStringbyIdName(Context context, String idName) {
        String value = "";
        if (context != null) {
            try {
                Resources res = context.getResources();
                return res.getString(res.getIdentifier(idName, "string", context.getPackageName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Current Unix time in whole seconds, as a decimal string. The milliseconds are truncated:
     * 1234567 ms becomes "1234".
     */
    public static String getCurrentTimeStamp() {
        Long timeStampInMilliSeconds = System.currentTimeMillis();
        return "" + TimeUnit.MILLISECONDS.toSeconds(timeStampInMilliSeconds);
    }

    /**
     * True when more than the allowed age has passed since savedTimeStamp, which is in seconds as
     * produced by getCurrentTimeStamp. The limit is the value set on CommonAccountManager when
     * that is non-zero, otherwise 2592000 seconds (30 days). Example with the default: saved
     * "1000" and now 2594000 differ by 2593000, which is over the limit, so true; a difference of
     * exactly 2592000 gives false. savedTimeStamp must parse as a long, or parseLong throws
     * NumberFormatException.
     */
    public static boolean getMonthUpdatedTimeStamp(String savedTimeStamp) {
        long saveTime = Long.parseLong(savedTimeStamp);
        long currentTime = Long.parseLong(getCurrentTimeStamp());
        long timeStampInSeconds = currentTime - saveTime;
        long monthInSeconds = 2592000;
        if (timeStampInSeconds > (CommonAccountManager.getInstance().getTimeStampInSeconds() != 0 ? CommonAccountManager.getInstance().getTimeStampInSeconds() : monthInSeconds))
            return true;
        else
            return false;
    }

    /**
     * Short toast. Toast.makeText needs a thread with a Looper, normally the main thread.
     */
    public static void showToast(Context mContext, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the shared progress dialog unless one already exists. On the main thread,
     * runOnUiThread runs the creation block at once, so mProgressDialog is set before the show
     * step below checks it. The method then cancels any pending auto-hide, shows the dialog with a
     * layout chosen by API level, tints and fades in its spinner, and schedules a new auto-hide.
     * Every exception is caught and printed, so the caller sees no error when showing fails.
     */
    public static void showProgressDialog(final Activity mActivity, final String msg, final boolean isCancelable) {
        if (mProgressDialog == null) {
            try {
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProgressDialog = new ProgressDialog(mActivity);
                            if (mProgressDialog.getWindow() != null) {
                                // Makes the window background transparent, so no opaque dialog
                                // background is drawn behind the content layout set below.
                                mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }
                            mProgressDialog.setMessage(msg);
                            mProgressDialog.setCancelable(isCancelable);
                        }
                    });
                }


                // Cancels the auto-hide of an earlier dialog so its timer cannot dismiss the one
                // about to be shown.
                if (progressDialogHandler != null) {
                    progressDialogHandler.removeCallbacksAndMessages(null);
                }

                if (mActivity != null && !mActivity.isFinishing())
                    if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                        // The content view is replaced after show(), swapping the stock progress
                        // layout for the library's own; API 23 and below use a separate layout.
                        mProgressDialog.show();

                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                            mProgressDialog.setContentView(R.layout.cam_progress_for_lower_version);
                        } else {
                            mProgressDialog.setContentView(R.layout.cam_progress);
                        }


                        // Both layouts must contain a ProgressBar with id progressBar1, which the
                        // tint and fade steps below use.
                        final ProgressBar circularProgress = mProgressDialog.findViewById(R.id.progressBar1);

                        setProgressBarTint(circularProgress, mActivity);
                        int animationDuringTime = mActivity.getResources().getInteger(android.R.integer.config_shortAnimTime);
                        // Animates alpha to 1 over the platform's short animation time, then marks
                        // the spinner visible when the fade ends.
                        circularProgress.animate()
                                .setDuration(animationDuringTime)
                                .alpha(1f)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        circularProgress.setVisibility(View.VISIBLE);
                                    }
                                });

                        // dismiss the loader automatically after 30 seconds
                        progressDialogHandler = new Handler();
                        // The Handler created just above is bound to the calling thread's looper,
                        // so the hide runs on that thread 30000 ms later. Hiding the dialog
                        // earlier leaves this timer pending until the next show removes it; if it
                        // fires first, it finds the field null and only resets it again.
                        progressDialogHandler.postDelayed(new Runnable() {
                            public void run() {
                                Util.hideProgressDialog();
                            }

                        }, 30000L);
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reads the color held by the theme attribute cam_progress_bar_color, with references
     * resolved. It applies that color to the indeterminate drawable with SRC_IN, so the drawable
     * keeps its shape and alpha but takes that color.
     */
    private static void setProgressBarTint(ProgressBar progressBar, Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.cam_progress_bar_color, typedValue, true);
        int progressBarColor = typedValue.data;
        progressBar.getIndeterminateDrawable().setColorFilter(progressBarColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Dismisses the shared dialog if it is showing, then always resets the field to null so the
     * next showProgressDialog builds a fresh one. dismiss() can throw when the owning window is
     * already gone; that is caught and printed.
     */
    public static void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mProgressDialog = null;
    }

    /**
     * Parses phoneNumber with libphonenumber, using countryCode as the region for numbers written
     * without a leading "+". It then checks the parsed number against that library's numbering
     * rules. A parse failure returns false instead of throwing.
     */
    public static boolean validatePhoneNumber(String phoneNumber, String countryCode) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            PhoneNumber numberProto = phoneUtil.parse(phoneNumber, countryCode);
            return phoneUtil.isValidNumber(numberProto);
        } catch (NumberParseException e) {
        }
        return false;
    }

    /**
     * Hides the soft keyboard attached to windowToken, with no flags. Any failure, such as one
     * from a null context, is caught and printed.
     */
    public static void hideSoftKeyboard(Context mContext, IBinder windowToken, int source) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True when any network whose type name is WIFI or MOBILE (case ignored) reports itself
     * connected; other types, such as Ethernet, do not count. A null or finishing activity, or a
     * missing connectivity service, gives false.
     */
    public static boolean isNetworkAvailable(Activity mActivity) {
        boolean isWifi = false, isMobile = false;
        if (mActivity != null && !mActivity.isFinishing()) {

            ConnectivityManager conMan = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMan != null) {
                NetworkInfo[] nw = conMan.getAllNetworkInfo();


                for (NetworkInfo networkInfo : nw) {
                    if (networkInfo.getTypeName().equalsIgnoreCase("WIFI"))
                        if (networkInfo.isConnected())
                            isWifi = true;
                    if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                        if (networkInfo.isConnected())
                            isMobile = true;
                }

            }
        }
        return isWifi || isMobile;
    }


    /**
     * method used for email validation
     *
     * @param email emailId
     * @return true is email id is valid
     */
    public static boolean isEmailValid(String email) {
        boolean isValid = false;
        String expression = "(?!.{191})(?:[a-zA-Z0-9_\u2019^&/+-])+(?:\\.(?:[a-zA-Z0-9_\u2019^&/+-])+)*" +
                "@(?:(?:\\[?\\.){3}(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\]?)|(?:[a-zA-Z0-9-]+\\.)+(?:[a-zA-Z]){2,}\\.?)$";
        // Lowercasing before the match makes the check ignore case; email must not be null.
        CharSequence inputStr = email.toLowerCase();
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    public static boolean isNtguPdValid(String pdString) {
        // Requires at least one digit, one lowercase ASCII letter and one uppercase ASCII letter.
        // Only letters, digits and !@#$%^&*() are allowed, and at least 8 characters are needed in
        // total. Example: "Abcdefg1" matches; "abcdefg1" (no uppercase) and "Abc def1" (a space)
        // do not.
        String PASSWORD_PATTERN = "(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])[a-zA-Z0-9!@#$%^&*()]{8,}";
        Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
        Matcher matcher = pattern.matcher(pdString);
        return matcher.matches();
    }


    /**
     * Maps a network failure to a localized message; a null context gives "". UnknownHostException
     * and SocketTimeoutException are both subclasses of IOException, so they are tested before the
     * general IOException branch, which would otherwise catch them. A throwable outside all
     * branches, such as a plain RuntimeException, gets the timeout message rather than the common
     * one.
     */
    public static String NetworkErrorHandler(Context mContext, Throwable t) {
        String errorMsg = "";

        if (mContext != null) {
            String networkErrorMsg = mContext.getResources().getString(R.string.cam_common_error);
            if (t instanceof UnknownHostException) {
                networkErrorMsg = mContext.getResources().getString(R.string.cam_error_server_not_responding);
            } else if (t instanceof SocketTimeoutException) {
                networkErrorMsg = mContext.getResources().getString(R.string.cam_timeout_error_msg);
            } else if (t instanceof IOException) {
                networkErrorMsg = mContext.getResources().getString(R.string.cam_error_server_not_responding);
            } else if (t instanceof ConnectException) {
                networkErrorMsg = mContext.getResources().getString(R.string.cam_error_server_not_responding);
            } else if (t instanceof CommonAccountManager.UnknownJsonParseException) {
                networkErrorMsg = mContext.getResources().getString(R.string.cam_common_error);
            } else {
                networkErrorMsg = mContext.getResources().getString(R.string.cam_timeout_error_msg);
            }

            errorMsg = networkErrorMsg;
        }


        return errorMsg;
    }

    /**
     * Shows a non-cancelable dialog with msg and a single OK button; any dialog still showing from
     * an earlier call is dismissed first, so at most one is on screen. Tapping OK closes the
     * dialog and hides the progress dialog. It then clears the explicit-logout preference,
     * finishes the activity through the support SDK and calls CommonAccountManager.logout(). A
     * null or finishing activity shows nothing, and a failed show, such as a BadTokenException
     * after the activity's window is gone, is caught.
     */
    public static void showSessionExpiredialog(Activity mActivity, String msg, AlertDialogClickListener alertDialogClickListener) {
        try {
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (mActivity != null && !mActivity.isFinishing()) {
                dialog = new Dialog(mActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // setContentView below attaches the inflated view to the dialog's window, so no
                // parent is needed at inflation time.
                @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.cam_text_button_dialog, null, false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setContentView(view);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                TextView msgText = dialog.findViewById(R.id.msgText);
                msgText.setText(msg);
                Button button = (Button) dialog.findViewById(R.id.okButtontextDialog);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resetting the shared field here lets the next call build a new dialog
                        // without trying to dismiss this one again.
                        dialog.dismiss();
                        dialog = null;
                        Util.hideProgressDialog();
                        PreferenceManager.getInstance(mActivity).setIsExplicitLogout(false);
                        if (mActivity != null && !mActivity.isFinishing())
                            Sp_SupportSDKInit.getInstance().finishActivity(mActivity);
                        CommonAccountManager.getInstance().logout();
                    }
                });
                try {
                    dialog.show();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Turns a failed response into a message for the calling screen, or "" when nothing more
     * should be shown. Codes 9025 and 9022, the pair isTokenExpired also checks, open the
     * session-expired dialog and return "". Other codes go first to error_codes.json. On the
     * login, registration, change-email and forgot-password screens, the first validation error
     * can then choose a more specific message. A response of another type, or one with no meta or
     * error, gets the common error, and a null or finishing activity gets "".
     */
    public static String handleResponseError(Object errorResponse, Activity mActivity) {
        if (mActivity != null && !mActivity.isFinishing()) {
            if (errorResponse instanceof OneCloudResponse) {
                OneCloudResponse mOneCloudResponse = (OneCloudResponse) errorResponse;
                if (mOneCloudResponse != null && mOneCloudResponse.getMeta() != null && mOneCloudResponse.getMeta().getError() != null) {
                    String errorString = mOneCloudResponse.getMeta().getError().toString();

                    // The error value is compared as text, so the code is whatever
                    // getError().toString() produces.
                    if (errorString.equalsIgnoreCase("9025") || errorString.equalsIgnoreCase("9022")) {
                        Util.showSessionExpiredialog(mActivity, mActivity.getResources().getString(R.string.cam_Access_token_is_expired), null);
                        return "";
                    } else if (mActivity instanceof LoginActivity) {
                        // On the login screen, codes 9015 and 9016 map straight to the
                        // invalid-credentials message by resource name, before the JSON lookup.
                        if (errorString.equalsIgnoreCase("9015") ||
                                errorString.equalsIgnoreCase("9016")) {
                            return getStringbyIdName(mActivity, "cam_alert_invalid_credentials");
                        } else {
                            // A non-empty JSON mapping is used first. Only when the code is
                            // unmapped, or resolves to "", does the first validation error decide.
                            if (Util.getLocalizedErrorString(mActivity, errorString) != null && !Util.getLocalizedErrorString(mActivity, errorString).isEmpty()) {
                                return Util.getLocalizedErrorString(mActivity, errorString);
                            } else {
                                // Only the first validation item is examined. An email item that
                                // carries exactly this server message (case ignored) gives the
                                // invalid-domain text. A password item with any message gives
                                // invalid credentials, and anything else gives the common error.
                                if (mOneCloudResponse.getMeta().getValidationErrors() != null &&
                                        mOneCloudResponse.getMeta().getValidationErrors().getItems() != null &&
                                        mOneCloudResponse.getMeta().getValidationErrors().getItems().size() > 0 &&
                                        mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0) != null &&
                                        mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getMessage() != null && mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getPropertyPath() != null &&
                                        mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getPropertyPath().equalsIgnoreCase("email") &&
                                        mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getMessage().equalsIgnoreCase(
                                                "Email must be between 6-190 symbols in public email format")) {
                                    return mActivity.getResources().getString(R.string.cam_invalid_domain);
                                } else if (mOneCloudResponse.getMeta().getValidationErrors() != null &&
                                        mOneCloudResponse.getMeta().getValidationErrors().getItems() != null &&
                                        mOneCloudResponse.getMeta().getValidationErrors().getItems().size() > 0 &&
                                        mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0) != null &&
                                        mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getMessage() != null && mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getPropertyPath() != null &&
                                        mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getPropertyPath().equalsIgnoreCase("password")) {
                                    return mActivity.getResources().getString(R.string.cam_alert_invalid_credentials);
                                } else {
                                    return mActivity.getResources().getString(R.string.cam_common_error);
                                }
                            }
                        }
                    } else if (mActivity instanceof RegistrationActivity) {
                        // The registration screen checks only the email-format rule, so a password
                        // validation error here gets the common error.
                        if (Util.getLocalizedErrorString(mActivity, errorString) != null && !Util.getLocalizedErrorString(mActivity, errorString).isEmpty()) {
                            return Util.getLocalizedErrorString(mActivity, errorString);
                        } else {
                            if (mOneCloudResponse.getMeta().getValidationErrors() != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems() != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().size() > 0 &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0) != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getMessage() != null && mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getPropertyPath() != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getPropertyPath().equalsIgnoreCase("email") &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getMessage().equalsIgnoreCase(
                                            "Email must be between 6-190 symbols in public email format")) {
                                return mActivity.getResources().getString(R.string.cam_invalid_domain);

                            } else {
                                return mActivity.getResources().getString(R.string.cam_common_error);
                            }
                        }

                    } else if (mActivity instanceof ChangeEmailActivity) {
                        // Same order as registration: the JSON mapping first, then the
                        // email-format rule, then the common error.
                        if (Util.getLocalizedErrorString(mActivity, errorString) != null && !Util.getLocalizedErrorString(mActivity, errorString).isEmpty()) {
                            return Util.getLocalizedErrorString(mActivity, errorString);
                        } else {
                            if (mOneCloudResponse.getMeta().getValidationErrors() != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems() != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().size() > 0 &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0) != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getMessage() != null && mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getPropertyPath() != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getPropertyPath().equalsIgnoreCase("email") &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getMessage().equalsIgnoreCase(
                                            "Email must be between 6-190 symbols in public email format")) {
                                return mActivity.getResources().getString(R.string.cam_invalid_domain);
                            } else {
                                return mActivity.getResources().getString(R.string.cam_common_error);
                            }
                        }

                    } else if (mActivity instanceof ForgotPasswordActivity) {
                        // When neither the JSON mapping nor the email rule applies, this branch
                        // returns nothing itself and control reaches the common-error return at
                        // the end of the method.
                        if (Util.getLocalizedErrorString(mActivity, errorString) != null && !Util.getLocalizedErrorString(mActivity, errorString).isEmpty()) {
                            return Util.getLocalizedErrorString(mActivity, errorString);
                        } else {
                            if (mOneCloudResponse.getMeta().getValidationErrors() != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems() != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().size() > 0 &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0) != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getMessage() != null && mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getPropertyPath() != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getPropertyPath().equalsIgnoreCase("email") &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getMessage().equalsIgnoreCase(
                                            "Email must be between 6-190 symbols in public email format")) {
                                return mActivity.getResources().getString(R.string.cam_invalid_domain);
                            }
                        }
                    } else {
                        // Screens not named above use only the JSON mapping, with the common error
                        // as the fallback.
                        if (Util.getLocalizedErrorString(mActivity, errorString) != null && !Util.getLocalizedErrorString(mActivity, errorString).isEmpty()) {
                            return Util.getLocalizedErrorString(mActivity, errorString);
                        } else {
                            return mActivity.getResources().getString(R.string.cam_common_error);
                        }
                    }
                }
            } else if (errorResponse instanceof ProfilePictureResponse) {
                // Profile-picture and MFA responses take the same path: token-expiry codes open
                // the session dialog, and other codes go through the JSON mapping with the common
                // error as the fallback.
                ProfilePictureResponse mProfilePictureResponse = (ProfilePictureResponse) errorResponse;
                if (mProfilePictureResponse != null && mProfilePictureResponse.getMeta() != null && mProfilePictureResponse.getMeta().getError() != null) {
                    String errorString = mProfilePictureResponse.getMeta().getError().toString();
                    if (errorString.equalsIgnoreCase("9025") || errorString.equalsIgnoreCase("9022")) {
                        Util.showSessionExpiredialog(mActivity, mActivity.getResources().getString(R.string.cam_Access_token_is_expired), null);
                        return "";
                    } else {
                        if (Util.getLocalizedErrorString(mActivity, errorString) != null && !Util.getLocalizedErrorString(mActivity, errorString).isEmpty()) {
                            return Util.getLocalizedErrorString(mActivity, errorString);
                        } else {
                            return mActivity.getResources().getString(R.string.cam_common_error);
                        }
                    }

                }
            } else if (errorResponse instanceof MfaResponse) {
                MfaResponse mMfaResponse = (MfaResponse) errorResponse;
                if (mMfaResponse != null && mMfaResponse.getMeta() != null && mMfaResponse.getMeta().getError() != null) {
                    String errorString = mMfaResponse.getMeta().getError().toString();
                    if (errorString.equalsIgnoreCase("9025") || errorString.equalsIgnoreCase("9022")) {
                        Util.showSessionExpiredialog(mActivity, mActivity.getResources().getString(R.string.cam_Access_token_is_expired), null);
                        return "";
                    } else {
                        if (Util.getLocalizedErrorString(mActivity, errorString) != null && !Util.getLocalizedErrorString(mActivity, errorString).isEmpty()) {
                            return Util.getLocalizedErrorString(mActivity, errorString);
                        } else {
                            return mActivity.getResources().getString(R.string.cam_common_error);
                        }
                    }

                }
            }

            // Reached for unrecognised response types, for responses without meta or an error
            // value, and for the forgot-password fallback.
            return mActivity.getResources().getString(R.string.cam_common_error);
        }
        return "";
    }

    /**
     * Reports a OneCloud response to the listener. A meta code equal to SUCCESS_CODE calls
     * onSuccess. A code matching one of the five error constants takes its message from
     * handleResponseError, and any other code sends onFailure with "". An empty message therefore
     * covers both an unlisted code and a session-expired dialog that is already on screen. A
     * missing response, meta or code sends the common error. The listener must be non-null, and
     * nothing is reported for a null or finishing activity.
     */
    public static void handleResponseCodeParsing(Activity mActivity, OneCloudResponse errorResponse, handleResponseParsingListener handleResponseParsingListener) {
        if (mActivity != null && !mActivity.isFinishing()) {
            String message = "";
            if (errorResponse != null && errorResponse.getMeta() != null && errorResponse.getMeta().getCode() != null) {
                Integer respCode = errorResponse.getMeta().getCode();
                if (respCode.equals(Constants.SUCCESS_CODE)) {
                    handleResponseParsingListener.onSuccess();
                } else {
                    if (respCode.equals(Constants.ERROR_CODE_500)) {
                        message = handleResponseError(errorResponse, mActivity);
                    } else if (respCode.equals(Constants.ERROR_CODE_400)) {
                        message = handleResponseError(errorResponse, mActivity);
                    } else if (respCode.equals(Constants.ERROR_CODE_401)) {
                        message = handleResponseError(errorResponse, mActivity);
                    } else if (respCode.equals(Constants.ERROR_CODE_403)) {
                        message = handleResponseError(errorResponse, mActivity);
                    } else if (respCode.equals(Constants.ERROR_CODE_404)) {
                        message = handleResponseError(errorResponse, mActivity);
                    }
                    handleResponseParsingListener.onFailure(message);
                }
            } else {
                handleResponseParsingListener.onFailure(mActivity.getResources().getString(R.string.cam_common_error));
            }
        }
    }

    /**
     * Same dispatch for MFA responses, except that message starts as the common error, so a code
     * outside the listed constants reports that text instead of "".
     */
    public static void handleResponseCodeParsing(Activity mActivity, MfaResponse errorResponse, handleResponseParsingListener handleResponseParsingListener) {
        if (mActivity != null && !mActivity.isFinishing()) {
            String message = mActivity.getResources().getString(R.string.cam_common_error);
            if (errorResponse != null && errorResponse.getMeta() != null && errorResponse.getMeta().getCode() != null) {
                Integer respCode = errorResponse.getMeta().getCode();
                if (respCode.equals(Constants.SUCCESS_CODE)) {
                    handleResponseParsingListener.onSuccess();
                } else {
                    if (respCode.equals(Constants.ERROR_CODE_500)) {
                        message = handleResponseError(errorResponse, mActivity);
                    } else if (respCode.equals(Constants.ERROR_CODE_400)) {
                        message = handleResponseError(errorResponse, mActivity);
                    } else if (respCode.equals(Constants.ERROR_CODE_401)) {
                        message = handleResponseError(errorResponse, mActivity);
                    } else if (respCode.equals(Constants.ERROR_CODE_403)) {
                        message = handleResponseError(errorResponse, mActivity);
                    } else if (respCode.equals(Constants.ERROR_CODE_404)) {
                        message = handleResponseError(errorResponse, mActivity);
                    }
                    handleResponseParsingListener.onFailure(message);
                }
            } else {
                handleResponseParsingListener.onFailure(mActivity.getResources().getString(R.string.cam_common_error));
            }
        }
    }

    /**
     * Same dispatch for profile-picture responses; as in the OneCloud version, a code outside the
     * listed constants reports "".
     */
    public static void handleResponseCodeParsing(Activity mActivity, ProfilePictureResponse errorResponse, handleResponseParsingListener handleResponseParsingListener) {
        if (mActivity != null && !mActivity.isFinishing()) {
            if (errorResponse != null && errorResponse.getMeta() != null && errorResponse.getMeta().getCode() != null) {
                Integer respCode = errorResponse.getMeta().getCode();
                if (respCode.equals(Constants.SUCCESS_CODE)) {
                    handleResponseParsingListener.onSuccess();
                } else {
                    String message = "";
                    if (respCode.equals(Constants.ERROR_CODE_500)) {
                        message = handleResponseError(errorResponse, mActivity);
                    } else if (respCode.equals(Constants.ERROR_CODE_400)) {
                        message = handleResponseError(errorResponse, mActivity);
                    } else if (respCode.equals(Constants.ERROR_CODE_401)) {
                        message = handleResponseError(errorResponse, mActivity);
                    } else if (respCode.equals(Constants.ERROR_CODE_403)) {
                        message = handleResponseError(errorResponse, mActivity);
                    } else if (respCode.equals(Constants.ERROR_CODE_404)) {
                        message = handleResponseError(errorResponse, mActivity);
                    }
                    handleResponseParsingListener.onFailure(message);
                }
            } else {
                handleResponseParsingListener.onFailure(mActivity.getResources().getString(R.string.cam_common_error));
            }
        }
    }


    /**
     * Replaces any filters already on et, including a maxLength set in the layout, with
     * EMOJI_FILTER alone. It also adds a watcher that clears textInputLayout's error after every
     * edit. Each call adds one more watcher. A null et skips both steps; a null textInputLayout
     * keeps the filter, but the watcher then does nothing.
     */
    public static void setFilters(EditText et, final TextInputLayout textInputLayout) {
        if (et != null)
            et.setFilters(new InputFilter[]{Util.EMOJI_FILTER});
        TextWatcher filterTextWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if (textInputLayout != null) {
                    textInputLayout.setError(null);
                    textInputLayout.setErrorEnabled(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        };

        if (et != null)
            et.addTextChangedListener(filterTextWatcher);
    }

    /**
     * Like setFilters, but the new filter array also caps the text at 63 characters. Filters run
     * in array order, so an insertion containing an emoji is dropped before the length cap
     * applies. LengthFilter truncates an insertion that would go over the cap instead of rejecting
     * it.
     */
    public static void setFiltersEditProfile(EditText et, final TextInputLayout textInputLayout) {
        if (et != null)
            et.setFilters(new InputFilter[]{EMOJI_FILTER_EDIT_PROFILE, new InputFilter.LengthFilter(63)});
        TextWatcher filterTextWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if (textInputLayout != null) {
                    textInputLayout.setError(null);
                    textInputLayout.setErrorEnabled(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        };

        if (et != null)
            et.addTextChangedListener(filterTextWatcher);
    }

    /**
     * Sets the emoji filter and empties the field whenever its text starts with a space. Setting
     * "" inside afterTextChanged fires the watcher once more, but empty text does not start with a
     * space, so it stops there. Example: typing a space into an empty field clears it at once,
     * while "ab c" is kept.
     */
    public static void setFilterOnPasswordTypeView(EditText et, final TextInputLayout mInputLayout) {
        if (et != null)
            et.setFilters(new InputFilter[]{EMOJI_FILTER});
        TextWatcher FilterTextWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if (et != null && (et.getText().toString().startsWith(" "))) {
                    et.setText("");
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        };

        if (et != null)
            et.addTextChangedListener(FilterTextWatcher);
    }

    /**
     * This wrapper and the three below forward to the ActivityStackManager singleton, so every
     * screen shares one tracked activity stack.
     */
    public static void addActivityIntoStack(AppCompatActivity mActivity) {
        ActivityStackManager.getInstance().addIntoStack(mActivity);
    }

    public static void removeThisActivity(AppCompatActivity mActivity) {
        ActivityStackManager.getInstance().removeActivity(mActivity);
    }

    public static void removeKeepLogin() {
        ActivityStackManager.getInstance().removeAllAndKeepLogin();
    }

    public static void removeAllActivity() {
        ActivityStackManager.getInstance().removeAllActivities();
    }

    /**
     * Debug logging happens only when API logs are enabled on CommonAccountManager and the message
     * is non-empty; an empty or null message is never logged.
     */
    public static void showLog(String tag, String commonMsg) {
        if (CommonAccountManager.getInstance().getEnableAPILogs() && !TextUtils.isEmpty(commonMsg)) {
            Log.d(tag, commonMsg);
        }
    }

    /**
     * Same gating as showLog, at error level.
     */
    public static void showError(String tag, String commonMsg) {
        if (CommonAccountManager.getInstance().getEnableAPILogs() && !TextUtils.isEmpty(commonMsg)) {
            Log.e(tag, commonMsg);
        }
    }

    /**
     * Chooses the SDK language code. Any Chinese locale collapses to "zh", and a code outside the
     * built-in list becomes "en". If CommonAccountManager has a non-empty supported-language list,
     * the code must also appear there, otherwise "en". With a null or empty list, the built-in
     * match is returned. Example: device zh_TW gives "zh" when the configured list contains "zh"
     * or is empty, and "en" when it is ["en", "de"]; device pt_BR gives "en" in every case.
     */
    public static String getDeviceLanguage() {
        //get current language code
        List<String> supportedLanguage = new ArrayList<String>(Arrays.asList("en", "de", "es", "fr", "it", "ja", "ko", "zh-cn", "zh-tw", "zh"));
        String langCode = Locale.getDefault().getLanguage();
        String langCountryCode = Locale.getDefault().getCountry();
        if (new Locale(langCode, langCountryCode).equals(Locale.TRADITIONAL_CHINESE) || new Locale(langCode, langCountryCode).equals(Locale.SIMPLIFIED_CHINESE) || langCode.equalsIgnoreCase("zh")) {
            langCode = "zh";
        }
        //return language
        if (supportedLanguage.contains(langCode)) {
            if (CommonAccountManager.getInstance().getLisOfSupportedLanguage() != null && CommonAccountManager.getInstance().getLisOfSupportedLanguage().size() > 0) {
                if (CommonAccountManager.getInstance().getLisOfSupportedLanguage().contains(langCode)) {
                    return langCode;
                } else {
                    return "en";
                }
            } else if (CommonAccountManager.getInstance().getLisOfSupportedLanguage() != null && CommonAccountManager.getInstance().getLisOfSupportedLanguage().size() > 0) {
                return "en";
            } else
                return langCode;
        } else {
            return "en";
        }

    }

    /**
     * Same selection with script tags. Only zh_TW becomes "zh-Hant"; zh_CN and every other Chinese
     * locale become "zh-Hans", because the traditional check runs first. Example: zh_HK gives
     * "zh-Hans", and de_AT gives "de" when the configured list allows it. The detected locale is
     * logged when API logs are enabled.
     */
    public static String getDeviceLanguageForBillingSDK() {
        //get current language code
        List<String> supportedLanguage = new ArrayList<String>(Arrays.asList("en", "de", "es", "fr", "it", "ja", "ko", "zh-Hans", "zh-Hant", "zh"));
        String langCode = Locale.getDefault().getLanguage();
        String langCountryCode = Locale.getDefault().getCountry();
        showError("Language 2>", String.valueOf(new Locale(langCode, langCountryCode)));
        if (new Locale(langCode, langCountryCode).equals(Locale.TRADITIONAL_CHINESE)) {
            langCode = "zh-Hant";
        } else if (new Locale(langCode, langCountryCode).equals(Locale.SIMPLIFIED_CHINESE) || langCode.equalsIgnoreCase("zh")) {
            langCode = "zh-Hans";
        }
        //return language
        if (supportedLanguage.contains(langCode)) {
            if (CommonAccountManager.getInstance().getLisOfSupportedLanguage() != null && CommonAccountManager.getInstance().getLisOfSupportedLanguage().size() > 0) {
                if (CommonAccountManager.getInstance().getLisOfSupportedLanguage().contains(langCode)) {
                    return langCode;
                } else {
                    return "en";
                }
            } else if (CommonAccountManager.getInstance().getLisOfSupportedLanguage() != null && CommonAccountManager.getInstance().getLisOfSupportedLanguage().size() > 0) {
                return "en";
            } else
                return langCode;
        } else {
            return "en";
        }

    }

    /**
     * Web-page variant: zh_TW becomes "zh-tw" and any other Chinese locale "zh-cn", then the same
     * built-in and configured-list checks apply. Example: zh_SG gives "zh-cn" if a non-empty
     * configured list contains it, otherwise "en".
     */
    public static String getDeviceLanguageForWebView() {
        //get current language code
        List<String> supportedLanguage = new ArrayList<String>(Arrays.asList("en", "de", "es", "fr", "it", "ja", "ko", "zh-cn", "zh-tw", "zh"));
        String langCode = Locale.getDefault().getLanguage();
        String langCountryCode = Locale.getDefault().getCountry();
        if (new Locale(langCode, langCountryCode).equals(Locale.TRADITIONAL_CHINESE)) {
            langCode = "zh-tw";
        } else if (new Locale(langCode, langCountryCode).equals(Locale.SIMPLIFIED_CHINESE) || langCode.equalsIgnoreCase("zh")) {
            langCode = "zh-cn";
        }
        //return language
        if (supportedLanguage.contains(langCode)) {
            if (CommonAccountManager.getInstance().getLisOfSupportedLanguage() != null && CommonAccountManager.getInstance().getLisOfSupportedLanguage().size() > 0) {
                if (CommonAccountManager.getInstance().getLisOfSupportedLanguage().contains(langCode)) {
                    return langCode;
                } else {
                    return "en";
                }
            } else if (CommonAccountManager.getInstance().getLisOfSupportedLanguage() != null && CommonAccountManager.getInstance().getLisOfSupportedLanguage().size() > 0) {
                return "en";
            } else
                return langCode;
        } else {
            return "en";
        }

    }

    /**
     * True only when langCodeFromUserInfo is one of the built-in codes (exact case) and equals the
     * device language, case ignored. Every inner branch returns the same comparison, so the
     * configured list does not change the result. The device language collapses to "zh" for any
     * Chinese locale before comparing. Example: "de" on a de_CH device gives true, "fr" on de_CH
     * gives false, and null or an unlisted code such as "pt" gives false.
     */
    public static boolean isLanguageMatching(String langCodeFromUserInfo) {
        //get current language code
        List<String> supportedLanguage = new ArrayList<String>(Arrays.asList("en", "de", "es", "fr", "it", "ja", "ko", "zh-rCN", "zh-rTW", "zh"));
        String langCode = Locale.getDefault().getLanguage();
        String langCountryCode = Locale.getDefault().getCountry();
        if (new Locale(langCode, langCountryCode).equals(Locale.TRADITIONAL_CHINESE) || new Locale(langCode, langCountryCode).equals(Locale.SIMPLIFIED_CHINESE) || langCode.equalsIgnoreCase("zh")) {
            langCode = "zh";
        }
        //return language
        if (supportedLanguage.contains(langCodeFromUserInfo)) {
            if (CommonAccountManager.getInstance().getLisOfSupportedLanguage() != null && CommonAccountManager.getInstance().getLisOfSupportedLanguage().size() > 0) {
                if (CommonAccountManager.getInstance().getLisOfSupportedLanguage().contains(langCodeFromUserInfo)) {
                    return langCodeFromUserInfo.equalsIgnoreCase(langCode);
                } else {
                    return langCodeFromUserInfo.equalsIgnoreCase(langCode);
                }
            } else {
                return langCodeFromUserInfo.equalsIgnoreCase(langCode);
            }
        } else {
            return false;
        }

    }

    public static String getEmailHide(String email) {
        String finalEmail = "";
        if (email.contains("@")) {
            String[] splitEmail = email.split("@");
            String myEmail = splitEmail[0];
            String finalEmail2 = "@" + splitEmail[1];
            if (myEmail != null && myEmail.length() != 0) {
                try {
                    int emailNameLength = myEmail.length();
                    String[] emailArray = new String[emailNameLength];
                    if (emailNameLength == 1) {
                        finalEmail = email;
                    } else if (emailNameLength == 2) {
                        finalEmail = email;
                    } else {
                        // keep the first and last character of the local part, mask the rest
                        for (int i = 0; i < emailNameLength; i++) {
                            if (i == 0) {
                                emailArray[i] = String.valueOf(myEmail.charAt(i));
                            } else if (i == emailNameLength - 1) {
                                emailArray[i] = String.valueOf(myEmail.charAt(i));
                            } else {
                                emailArray[i] = "*";
                            }
                        }
                        StringBuilder builder = new StringBuilder();
                        for (String string : emailArray) {
                            builder.append(string);
                        }
                        finalEmail = builder + finalEmail2;
                    }
                } catch (ArrayIndexOutOfBoundsException ae) {
                    ae.printStackTrace();
                    finalEmail = email;
                }
            } else {
                finalEmail = email;
            }

            return finalEmail;
        } else {
            finalEmail = email;
        }
        return finalEmail;
    }

    /**
     * Replaces every character except the last four with "*", keeping the length. Example: a
     * 10-character number becomes six stars followed by its last four characters. Null, empty and
     * strings of four characters or fewer come back unchanged.
     */
    public static String getMobileNumberHide(String mobileNumber) {
        String finalMobileNumber = "";
        try {
            if (mobileNumber == null || mobileNumber.length() == 0) {
                finalMobileNumber = mobileNumber;
            } else {
                int planeNumberLength = mobileNumber.length();
                if (planeNumberLength <= 4) {
                    finalMobileNumber = mobileNumber;
                } else {
                    // mask everything except the last four digits
                    int numberOfStars = planeNumberLength - 4;
                    // substring(numberOfStars) keeps exactly the last four characters; for a
                    // 7-character input, numberOfStars is 3 and characters 3 to 6 are kept.
                    String originalNumber = mobileNumber.substring(numberOfStars);
                    String[] numberArray = new String[numberOfStars];
                    for (int i = 0; i < numberOfStars; i++) {
                        numberArray[i] = "*";
                    }
                    StringBuilder builder = new StringBuilder();
                    for (String string : numberArray) {
                        builder.append(string);
                    }
                    finalMobileNumber = builder + originalNumber;
                }
            }

        } catch (ArrayIndexOutOfBoundsException ae) {
            ae.printStackTrace();
            finalMobileNumber = mobileNumber;
        }
        return finalMobileNumber;
    }

    /**
     * Opens MaintenanceActivity with the given string in the "system_url" extra.
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as an
     * application context. REORDER_TO_FRONT brings an existing instance of the screen forward
     * instead of stacking another.
     */
    public static void camShowMaintenanceActivity(Context mActivity, String string) {
        Intent maintenanceIntent = new Intent(mActivity, MaintenanceActivity.class);
        maintenanceIntent.putExtra("system_url", string);
        maintenanceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        maintenanceIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mActivity.startActivity(maintenanceIntent);
    }


    /**
     * Fades bannerTitle from opaque to transparent over 2000 ms, starting after a 1000 ms delay,
     * then hides it and clears its text. The shared flag is false between the start and end
     * callbacks, so a call made while a fade is running does nothing.
     */
    public static void hideErrorBanner(final TextView bannerTitle) {
        if (isErrorBannerVisible && bannerTitle != null) {
            Animation anim = new AlphaAnimation(1.00f, 0.00f);
            anim.setDuration(2000);
            anim.setStartOffset(1000);
            anim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    isErrorBannerVisible = false;
                }

                public void onAnimationRepeat(Animation animation) {
                }

                // A view animation does not change the view's real alpha, so the banner would be
                // opaque again after the fade; setting it to GONE here is what keeps it hidden.
                public void onAnimationEnd(Animation animation) {
                    isErrorBannerVisible = true;
                    if (bannerTitle != null) {
                        bannerTitle.setVisibility(View.GONE);
                    }
                    bannerTitle.setText("");
                }
            });
            bannerTitle.startAnimation(anim);
        }
    }

    /**
     * Disables the button and draws it at half opacity; removeButtonAlpha reverses both. A null
     * button is ignored by both.
     */
    public static void setButtonAlpha(ButtonWithCircularProgress mButton) {
        if (mButton != null) {
            mButton.setEnabled(false);
            mButton.setAlphaOnButton(0.5f);
        }
    }

    public static void removeButtonAlpha(ButtonWithCircularProgress mButton) {
        if (mButton != null) {
            mButton.setEnabled(true);
            mButton.setAlphaOnButton(1.0f);
        }

    }

    /**
     * Builds the factor list for the login flow, keeping only SMS and EMAIL factors. SMS comes
     * first under the text-message header and email second under the email-address header, and a
     * section with no factors is left out. As in addSection, the flat list is returned inside an
     * outer list, and contains uses Item.equals to avoid repeats. Example: [EMAIL b, SMS a] gives
     * [SMS header, a, email header, b].
     */
    public static ArrayList<ArrayList<Item>> addSectioWhileLogin(Context context, ArrayList<Item> items) {
        ArrayList<ArrayList<Item>> list = new ArrayList<>();
        ArrayList<String> tempList = new ArrayList<>();
        ArrayList<Item> itemsList = new ArrayList<>();
        ArrayList<Item> emailList = new ArrayList<>();
        ArrayList<Item> smsList = new ArrayList<>();
        ArrayList<String> appType = new ArrayList<>();

        // Unlike addSection, this method does not set the app type, so each item keeps whatever
        // app type it already had.
        for (Item item : items) {
            item.setDisplayName(item.getDisplayName());
            item.setFactorNickName(item.getFactorNickName());
            // Factors of any other type, including PUSH, are dropped; getFactorType must be
            // non-null.
            switch (item.getFactorType()) {
                case "EMAIL":
                    emailList.add(item);
                    break;
                case "SMS":
                    smsList.add(item);
                    break;


            }
        }
        Item sectionHeader = new Item(context.getResources().getString(R.string.cam_sms_message_title), true);
        Item sectionTD = new Item(context.getResources().getString(R.string.cam_email_address_title), true);

        if (smsList.size() > 0) {
            itemsList.add(sectionHeader);
            for (int i = 0; i < appType.size(); ++i) {
                Item appSection = new Item(appType.get(i), true);
                for (Item item : smsList) {
                    if (!item.getAppType().isEmpty()) {
                        if (item.getAppType().equals(appType.get(i))) {
                            if (!itemsList.contains(appSection)) {
                                itemsList.add(appSection);
                            }
                            itemsList.add(item);
                        }
                    }

                }
            }
            // Adds every SMS factor not already in the list, which covers any factor not placed
            // under an app-type subsection.
            for (Item item : smsList) {
                if (!itemsList.contains(item))
                    itemsList.add(item);
            }

        }
        if (emailList.size() > 0) {
            itemsList.add(sectionTD);
            for (Item item : emailList) {
                if (!itemsList.contains(item))
                    itemsList.add(item);
            }
        }
        list.add(itemsList);
        return list;
    }

    /**
     * Builds the nickname sent for this device by appending "$Android", using Build.MODEL when no
     * name is given. Example: "Kitchen tablet" gives "Kitchen tablet$Android", and null or ""
     * gives "<model>$Android".
     */
    public static String getNickName(String deviceName) {
        String nickName = Build.MODEL + "$" + "Android";
        if (deviceName != null && !deviceName.isEmpty()) {
            nickName = deviceName + "$" + "Android";
        }
        return nickName;
    }

    /**
     * Removes the platform suffix for display: if the name contains "$Android" or "$iOS",
     * everything from the last "$" on is dropped. Example: "My$Tab$Android" gives "My$Tab"; a name
     * with neither marker comes back unchanged. factorNickName must not be null.
     */
    public static String getFactorNickName(String factorNickName) {
        String nickName = factorNickName;
        if (factorNickName.contains("$Android") || factorNickName.contains("$iOS")) {
            nickName = StringUtils.substringBeforeLast(factorNickName, "$");
        }
        return nickName;
    }

    /**
     * English-only counterpart of handleResponseError, with the same branches but no dialog:
     * token-expiry codes return the English expired-token text instead of opening the session
     * dialog. A null or finishing activity gets the fixed English fallback text.
     */
    public static String getEnglishLocalisedStringByResponse(Object errorResponse, Activity mActivity) {
        if (mActivity != null && !mActivity.isFinishing()) {
            if (errorResponse instanceof OneCloudResponse) {
                OneCloudResponse mOneCloudResponse = (OneCloudResponse) errorResponse;
                if (mOneCloudResponse != null && mOneCloudResponse.getMeta() != null && mOneCloudResponse.getMeta().getError() != null) {
                    String errorString = mOneCloudResponse.getMeta().getError().toString();

                    if (errorString.equalsIgnoreCase("9025") || errorString.equalsIgnoreCase("9022")) {
                        return getEnglishLocalizedStringByStringId(mActivity, "cam_Access_token_is_expired");
                    } else if (mActivity instanceof LoginActivity) {
                        if (errorString.equalsIgnoreCase("9015") ||
                                errorString.equalsIgnoreCase("9016")) {
                            return getEnglishLocalizedStringByStringId(mActivity, "cam_alert_invalid_credentials");
                        } else {
                            // getEnglishStringByErrorCode returns its English default for an
                            // unmapped code and null only when the asset cannot be read. So this
                            // branch is taken in every other case, and the validation rules below
                            // apply only after a read failure.
                            if (getEnglishStringByErrorCode(mActivity, errorString) != null) {
                                return getEnglishStringByErrorCode(mActivity, errorString);
                            } else {
                                if (mOneCloudResponse.getMeta().getValidationErrors() != null &&
                                        mOneCloudResponse.getMeta().getValidationErrors().getItems() != null &&
                                        mOneCloudResponse.getMeta().getValidationErrors().getItems().size() > 0 &&
                                        mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0) != null &&
                                        mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getMessage() != null && mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getPropertyPath() != null &&
                                        mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getPropertyPath().equalsIgnoreCase("email") &&
                                        mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getMessage().equalsIgnoreCase(
                                                "Email must be between 6-190 symbols in public email format")) {
                                    return getEnglishLocalizedStringByStringId(mActivity, "cam_invalid_domain");
                                } else if (mOneCloudResponse.getMeta().getValidationErrors() != null &&
                                        mOneCloudResponse.getMeta().getValidationErrors().getItems() != null &&
                                        mOneCloudResponse.getMeta().getValidationErrors().getItems().size() > 0 &&
                                        mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0) != null &&
                                        mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getMessage() != null && mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getPropertyPath() != null &&
                                        mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getPropertyPath().equalsIgnoreCase("password")) {
                                    return getEnglishLocalizedStringByStringId(mActivity, "cam_alert_invalid_credentials");
                                } else {
                                    return getEnglishLocalizedStringByStringId(mActivity, "cam_common_error");
                                }
                            }
                        }
                    } else if (mActivity instanceof RegistrationActivity) {
                        if (getEnglishStringByErrorCode(mActivity, errorString) != null) {
                            return getEnglishStringByErrorCode(mActivity, errorString);
                        } else {
                            if (mOneCloudResponse.getMeta().getValidationErrors() != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems() != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().size() > 0 &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0) != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getMessage() != null && mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getPropertyPath() != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getPropertyPath().equalsIgnoreCase("email") &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getMessage().equalsIgnoreCase(
                                            "Email must be between 6-190 symbols in public email format")) {
                                return getEnglishLocalizedStringByStringId(mActivity, "cam_invalid_domain");
                            } else {
                                return getEnglishLocalizedStringByStringId(mActivity, "cam_common_error");
                            }
                        }
                    } else if (mActivity instanceof ChangeEmailActivity) {
                        if (getEnglishStringByErrorCode(mActivity, errorString) != null) {
                            return getEnglishStringByErrorCode(mActivity, errorString);
                        } else {
                            if (mOneCloudResponse.getMeta().getValidationErrors() != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems() != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().size() > 0 &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0) != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getMessage() != null && mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getPropertyPath() != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getPropertyPath().equalsIgnoreCase("email") &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getMessage().equalsIgnoreCase(
                                            "Email must be between 6-190 symbols in public email format")) {
                                return getEnglishLocalizedStringByStringId(mActivity, "cam_invalid_domain");
                            } else {
                                return getEnglishLocalizedStringByStringId(mActivity, "cam_common_error");
                            }
                        }
                    } else if (mActivity instanceof ForgotPasswordActivity) {
                        if (getEnglishStringByErrorCode(mActivity, errorString) != null) {
                            return getEnglishStringByErrorCode(mActivity, errorString);
                        } else {
                            if (mOneCloudResponse.getMeta().getValidationErrors() != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems() != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().size() > 0 &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0) != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getMessage() != null && mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getPropertyPath() != null &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getPropertyPath().equalsIgnoreCase("email") &&
                                    mOneCloudResponse.getMeta().getValidationErrors().getItems().get(0).getMessage().equalsIgnoreCase(
                                            "Email must be between 6-190 symbols in public email format")) {
                                return getEnglishLocalizedStringByStringId(mActivity, "cam_invalid_domain");
                            } else {

                                return mActivity.getResources().getString(R.string.cam_common_error);
                            }
                        }
                    } else {
                        if (getEnglishStringByErrorCode(mActivity, errorString) != null) {
                            return getEnglishStringByErrorCode(mActivity, errorString);
                        } else {
                            return getEnglishLocalizedStringByStringId(mActivity, "cam_common_error");
                        }
                    }
                } else {
                    return getEnglishLocalizedStringByStringId(mActivity, "cam_common_error");
                }
            } else if (errorResponse instanceof ProfilePictureResponse) {
                ProfilePictureResponse mProfilePictureResponse = (ProfilePictureResponse) errorResponse;
                if (mProfilePictureResponse != null && mProfilePictureResponse.getMeta() != null && mProfilePictureResponse.getMeta().getError() != null) {
                    String errorString = mProfilePictureResponse.getMeta().getError().toString();
                    if (errorString.equalsIgnoreCase("9025") || errorString.equalsIgnoreCase("9022")) {
                        return getEnglishLocalizedStringByStringId(mActivity, "cam_Access_token_is_expired");
                    } else {
                        if (getEnglishStringByErrorCode(mActivity, errorString) != null) {
                            return getEnglishStringByErrorCode(mActivity, errorString);
                        } else {
                            return getEnglishLocalizedStringByStringId(mActivity, "cam_common_error");
                        }
                    }

                } else {
                    return getEnglishLocalizedStringByStringId(mActivity, "cam_common_error");

                }
            } else if (errorResponse instanceof MfaResponse) {
                MfaResponse mMfaResponse = (MfaResponse) errorResponse;
                if (mMfaResponse != null && mMfaResponse.getMeta() != null && mMfaResponse.getMeta().getError() != null) {
                    String errorString = mMfaResponse.getMeta().getError().toString();
                    if (errorString.equalsIgnoreCase("9025") || errorString.equalsIgnoreCase("9022")) {
                        return getEnglishLocalizedStringByStringId(mActivity, "cam_Access_token_is_expired");
                    } else {
                        if (getEnglishStringByErrorCode(mActivity, errorString) != null) {
                            return getEnglishStringByErrorCode(mActivity, errorString);
                        } else {
                            return getEnglishLocalizedStringByStringId(mActivity, "cam_common_error");
                        }
                    }

                } else {
                    return getEnglishLocalizedStringByStringId(mActivity, "cam_common_error");
                }
            } else {
                return getEnglishLocalizedStringByStringId(mActivity, "cam_common_error");
            }

        }
        return "Something went wrong. Try again.";
    }

    //get English localized String from string json file through error code
    public static String getEnglishStringByErrorCode(Context context, String key) {
        // Starts from the English default, which is returned for an absent key or malformed JSON.
        // A present key returns the English text of the string resource it names, and an asset
        // that cannot be read returns null. context must not be null.
        String value = "Something went wrong. Try again.";
        try (InputStream is = context.getAssets().open("error_codes.json")) {
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            String json = new String(buffer, "UTF-8");
            JSONObject mylist = new JSONObject(json);
            if (mylist.has(key)) {
                value = mylist.getString(key);
                return getEnglishLocalizedStringByStringId(context, value);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Looks up a string resource by name in English, whatever the device locale.
     * createConfigurationContext gives Resources bound to an English copy of the configuration. An
     * unknown name (identifier 0) or any other failure returns the fixed English fallback, so the
     * result is never null.
     */
    @NonNull
    public static String getEnglishLocalizedStringByStringId(Context context, String resId) {
        try {
            Resources resources = context.getResources();
            Configuration conf = resources.getConfiguration();
            // The configuration is copied before setLocale, so the context's own configuration is
            // left as it was.
            conf = new Configuration(conf);
            conf.setLocale(Locale.ENGLISH);
            resources = context.createConfigurationContext(conf).getResources();
            return resources.getString(resources.getIdentifier(resId, "string", context.getPackageName()));
        } catch (Exception e) {
            return "Something went wrong. Try again.";
        }
    }

    /**
     * Sends an analytics event through the host's registered callback. The map always has "Result"
     * set to metrics, and has "Response" only for a non-empty value. Example:
     * addGlassboxEvent(name, "Result", "Skip") sends {"Result": "Result", "Response": "Skip"}.
     */
    public static void addGlassboxEvent(String eventName, String metrics, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put("Result", metrics);
        if (value != null && !value.isEmpty()) {
            map.put("Response", value);
        }

        // the event callback is optional
        if(CommonAccountManager.getInstance().getCamSdkEvents()!=null) {
            CommonAccountManager.getInstance().getCamSdkEvents().onCAMGlassBoxEventCallback(eventName, map);
        }

    }

    /**
     * Reports the user id as a "Session" event under the key "xid", through the same optional
     * callback, and logs it first when API logs are enabled.
     */
    public static void setGBUserID(String xid) {
        Map<String, Object> map = new HashMap<>();
        map.put("xid", xid);
        showLog("setGBUserID->", xid);
        if(CommonAccountManager.getInstance().getCamSdkEvents()!=null) {
            CommonAccountManager.getInstance().getCamSdkEvents().onCAMGlassBoxEventCallback("Session", map);
        }
    }

    /**
     * Returns the secure ANDROID_ID setting, or the literal "android_id" when context is null, so
     * a null context still yields a string.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        String android_id;
        if (context != null) {
            android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            android_id = "android_id";
        }
        return android_id;
    }


    /**
     * Sets the app-source and app-context-id cookies and, only when isMultiMerge is set, a cookie
     * carrying isEmailNotVerified. Third-party cookies are enabled for the given webview only. The
     * final sync writes the cookies from memory to storage.
     */
    public static void setLoginCookies(boolean isMultiMerge, WebView webview, boolean isEmailNotVerified, Context context) {
        // CookieSyncManager.createInstance must run before getInstance, which throws
        // IllegalStateException otherwise.
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);
        CookieManager.getInstance().setCookie(".vendor.example", "appSource=" + "Android");
        CookieManager.getInstance().setCookie(".vendor.example", "appName=" + CommonAccountManager.getInstance().getAppContextId());
        if (isMultiMerge)
            CookieManager.getInstance().setCookie(".vendor.example", "cam_hybrid_login_vs_create_merge_flow=" + isEmailNotVerified);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Enables JavaScript, including opening windows without a user gesture, and DOM storage, and
     * fits wide pages to the screen width. It replaces the whole user-agent string with the app
     * context id, so pages see that id instead of the default browser user agent.
     */
    public static void initWebViewSettings(WebView camWebView) {
        camWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        camWebView.getSettings().setJavaScriptEnabled(true);
        camWebView.getSettings().setUserAgentString(CommonAccountManager.getInstance().getAppContextId());
        camWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        camWebView.getSettings().setLoadWithOverviewMode(true);
        camWebView.getSettings().setUseWideViewPort(true);
        camWebView.getSettings().setDomStorageEnabled(true);
        camWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * Requests the common account creation only when all of these hold: a user and a non-empty
     * access token exist, and the app context id equals one of the two listed values (case
     * ignored). The preference manager must also report the account as not yet created, and the
     * service configuration's accountCreation must equal 1. Otherwise it only writes an
     * error-level log. Its callbacks only log results.
     */
    public static void createCommonAriaCall(CommonAccountManager instance, PreferenceManager manger, final String tag) {
        if (instance != null && instance.getUserInfo() != null && !TextUtils.isEmpty(instance.getAccessToken()) && (instance.getAppContextId().equalsIgnoreCase("Orbi") || instance.getAppContextId().equalsIgnoreCase("Nighthawk"))
                && manger != null && !manger.isAriaAccountCreated() && manger.getServiceApiData().getAccountCreation() == 1) {
            instance.createCommonAriaAccount(instance.getUserInfo().getCountry(), instance.getAccessToken(), new RestController.MethodsCallback<Response<ResponseBody>>() {
                @Override
                public void failure(Throwable t) {
                    String msg = "Something went wrong. Try again.";
                    if (t != null) {
                        // A null throwable logs the fixed fallback text. t.getMessage() may itself
                        // be null, and showError skips empty messages, so then nothing is logged.
                        msg = t.getMessage();
                    }
                    showError(tag, msg);
                }

                @Override
                public void success(Response<ResponseBody> response) {
                    if (response.body() != null) {
                        try {
                            // body().string() reads the whole body and can be called only once per
                            // response; a response with no body logs nothing.
                            String result = response.body().string();
                            showLog(tag, "Aria Account response " + result);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void error(String error) {
                    showError(tag, error);
                }
            });
        } else {
            showError(tag, "Common aria account not called");
        }
    }


    /**
     * Shows a non-cancelable dialog offering Skip or managing trusted devices. It records a
     * "shown" analytics event just before display and one event for each button press. The
     * positive button closes the dialog and then acts on callerTag, the simple class name of the
     * screen that raised it. An unrecognised tag only closes the dialog, and callerTag must not be
     * null.
     */
    public static void showMaximumDeviceLimitReachedPopUp(final FragmentActivity mActivity, final String callerTag) {
        if (mActivity != null && !mActivity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setMessage(mActivity.getResources().getString(R.string.cam_max_limit_reach_popup_up_msg))
                    .setTitle(mActivity.getResources().getString(R.string.cam_unable_to_add))
                    .setCancelable(false)
                    .setNegativeButton(mActivity.getResources().getString(R.string.cam_skip),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Skip clears showFactorsListDirectly and, when hosted by
                                    // LoginActivity, ends the flow through loginFinish(true).
                                    Constants.showFactorsListDirectly = false;
                                    addGlassboxEvent(Constants.MAXIMUM_LIMIT_REACHED_POPUP, "Result", mActivity.getResources().getString(R.string.cam_skip));
                                    dialog.cancel();
                                    if (mActivity instanceof LoginActivity) {
                                        ((LoginActivity) mActivity).loginFinish(true);
                                    }
                                }
                            })
                    .setPositiveButton(mActivity.getResources().getString(R.string.cam_manage_trusted_devices_ab),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    addGlassboxEvent(Constants.MAXIMUM_LIMIT_REACHED_POPUP, "Result", mActivity.getResources().getString(R.string.cam_manage_trusted_devices_ab));
                                    dialog.cancel();
                                    // From VerifyIdentityFragment the login finishes. From
                                    // DeviceNotRecognizedFragment the hosting login or MFA
                                    // activity refreshes its factors, and from
                                    // EnterPhoneNumberFragment that fragment is removed by its
                                    // tag. From MultiFactorAuthentication the activity closes, and
                                    // from LoginActivity the MFA settings screen opens with
                                    // USER_REDIRECT set.
                                    if (callerTag.equalsIgnoreCase(VerifyIdentityFragment.class.getSimpleName())) {
                                        if (mActivity != null && mActivity instanceof LoginActivity) {
                                            ((LoginActivity) mActivity).loginFinish(true);
                                        }
                                    } else if (callerTag.equalsIgnoreCase(DeviceNotRecognizedFragment.class.getSimpleName())) {
                                        if (mActivity != null && mActivity instanceof LoginActivity) {
                                            ((LoginActivity) mActivity).callUpdateFactors();
                                        } else if (mActivity != null && mActivity instanceof MultiFactorAuthentication) {
                                            ((MultiFactorAuthentication) mActivity).callUpdateFactors();
                                        }
                                    } else if (callerTag.equalsIgnoreCase(EnterPhoneNumberFragment.class.getSimpleName())) {
                                        try {
                                            // The fragment is found only if it was added with its
                                            // simple class name as its tag. commit() throws if the
                                            // activity state is already saved; that is caught and
                                            // printed.
                                            Fragment fragment = mActivity.getSupportFragmentManager().findFragmentByTag(EnterPhoneNumberFragment.class.getSimpleName());
                                            if (fragment != null) {
                                                mActivity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (callerTag.equalsIgnoreCase(MultiFactorAuthentication.class.getSimpleName())) {
                                        mActivity.finish();
                                    } else if (callerTag.equalsIgnoreCase(LoginActivity.class.getSimpleName())) {
                                        if (mActivity != null && mActivity instanceof LoginActivity) {
                                            Intent mIntent = new Intent(mActivity, MFASettingsActivity.class);
                                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mIntent.putExtra("USER_REDIRECT", true);
                                            mActivity.startActivity(mIntent);
                                        }
                                    }
                                }
                            });
            AlertDialog alert = builder.create();
            // Logged just before show(), so the event is sent even if showing the dialog then
            // fails.
            addGlassboxEvent(Constants.MAXIMUM_LIMIT_REACHED_POPUP, "Result", mActivity.getResources().getString(R.string.cam_shown));
            alert.show();
        }
    }

    /**
     * Shows a dialog for a network failure with "try again" and "skip" buttons. Unlike
     * NetworkErrorHandler, a generic IOException keeps the common message here: only host and
     * connection failures get the server text, and only timeouts get the timeout text. The
     * try-again button only cancels the dialog. Skip cancels it and calls onNetworkErrorSkipHandle
     * when a callback is registered. A null context shows nothing.
     */
    public static void showRetryDialog(Context context, Throwable t) {
        if (context != null) {
            String error = context.getResources().getString(R.string.cam_common_error);
            if (t instanceof UnknownHostException || t instanceof ConnectException) {
                error = context.getResources().getString(R.string.cam_error_server_not_responding);
            } else if (t instanceof SocketTimeoutException) {
                error = context.getResources().getString(R.string.cam_timeout_error_msg);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(error)
                    .setNegativeButton(context.getResources().getString(R.string.billing_try_again),
                            (dialog, id) -> dialog.cancel())
                    .setPositiveButton(context.getResources().getString(R.string.cam_skip),
                            (dialog, id) -> {
                                dialog.cancel();
                                if (CommonAccountManager.getInstance().getCamSdkEvents() != null)
                                    CommonAccountManager.getInstance().getCamSdkEvents().onNetworkErrorSkipHandle();
                            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * True for the same pair of codes that open the session-expired dialog in handleResponseError;
     * a null code becomes "" and gives false.
     */
    public static boolean isTokenExpired(Integer code) {
        String errorCode = code != null ? String.valueOf(code) : "";
        return (errorCode.equals("9025") || errorCode.equals("9022"));
    }


    /**
     * Turns null into "", so callers can call string methods on the result without a null check.
     */
    public static String getStringSafe(@Nullable String text) {
        return text == null ? "" : text;
    }

    public static void hideEmojiFromKeyboard(TextView text) {
    }

}
