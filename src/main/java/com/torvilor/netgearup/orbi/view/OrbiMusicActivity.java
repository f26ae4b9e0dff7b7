/*
 * Shows a web page served from the router address passed in the "IP" intent extra, and connects
 * that page to native QR scanning and speech recognition. The page calls toApp through the
 * "android" JavaScript bridge. The activity then asks for camera (request code 1) or microphone
 * (request code 2) permission, and either opens MusicScanQRCodeActivity or starts the recognizer
 * after a 200 ms delay. Each outcome goes back to the page as a single string through its rcvMsg
 * function, and a denial or recognizer error sends an empty string. The locale read in onCreate
 * picks both the page's lang query value and the recognizer's language preference. The activity
 * registers with navController in each onResume and unregisters when back leaves the screen and
 * again in onDestroy.
 */
package com.torvilor.netgearup.orbi.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Message;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.components.MusicWebViewClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity is the RecognitionListener of the one recognizer that speechInit creates, so every
 * callback below refers to that recognizer.
 */
public class OrbiMusicActivity extends BaseActivity implements RecognitionListener {
    private WebView webView;

    private SpeechRecognizer speech = null;
    private Intent  recognizerIntent;
    private String speechResult;
    /**
     * Set once in onCreate before speechInit runs, because speechInit copies it into
     * recognizerIntent as the language preference.
     */
    private Locale locale;
    /**
     * Used only to delay startListening by 200 ms after the microphone permission is confirmed.
     */
    private Handler mainHandler;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mainHandler = new Handler();
        setContentView(R.layout.activity_orbi_music);

        ImageButton mBack =  findViewById(R.id.orbi_wizard_back);
        mBack.setOnClickListener(v -> onBackPressed());

        // On N and later this takes the first entry of the user's preferred-locale list; older
        // versions have only the single default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else{
            locale = Locale.getDefault();
        }
        String country =  locale.getCountry();
        String language = locale.getLanguage();
        // Must run after locale is assigned, since recognizerIntent reads it.
        speechInit();

        webView = findViewById(R.id.orbi_music_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setTextZoom(100);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);

        // The client gets the same IP extra used to build the page URL below, plus the username
        // and password stored for the current deviceClass.
        webView.setWebViewClient(new MusicWebViewClient(getIntent().getStringExtra("IP"), localStorageModel.getUsername(routerStatusModel.deviceClass), localStorageModel.getPassword(routerStatusModel.deviceClass)));
        // Exposes this activity to the page as window.android, so scripts can call android.toApp,
        // the only method here marked @JavascriptInterface.
        webView.addJavascriptInterface(this, "android");

        webSettings.setSupportMultipleWindows(true);
        // Each popup request gets a fresh WebView that is handed back through the transport
        // message; it is not added to any layout here.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(view.getContext());
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });
        String current_IP = getIntent().getStringExtra("IP");
        // Chooses the lang value from the language and country: zh with TW gives TW, any other zh
        // or yue gives HK, ja gives JP, ms gives MY, and en or anything else gives SG. For
        // example, zh_CN loads lang=HK and fr_FR loads lang=SG.
        if(language.equals("zh") && country.equals("TW")) {
            webView.loadUrl("http://"+ current_IP + "/test_app.html?lang=TW");
        }else if(language.equals("zh") || language.equals("yue")){
            webView.loadUrl("http://"+ current_IP + "/test_app.html?lang=HK");
        }else if(language.equals("ja")){
            webView.loadUrl("http://"+ current_IP + "/test_app.html?lang=JP");
        }else if(language.equals("en")){
            webView.loadUrl("http://"+ current_IP + "/test_app.html?lang=SG");
        }else if(language.equals("ms")){
            webView.loadUrl("http://"+ current_IP + "/test_app.html?lang=MY");
        } else{
            webView.loadUrl("http://"+ current_IP + "/test_app.html?lang=SG");
        }
    }

    @Override
    public void onBackPressed() {
        // Becomes true only when the page currently shown is the music screen.
        boolean match = false;
        if (webView.getUrl() != null)
        {
            String REGEXP_MUSIC_SCREEN = "http:\\/\\/([01]?[0-9]{1,2}|2[0-4][0-9]|25[0-5])\\.([01]?[0-9]{1,2}|2[0-4][0-9]|25[0-5])\\.([01]?[0-9]{1,2}|2[0-4][0-9]|25[0-5])\\.([01]?[0-9]{1,2}|2[0-4][0-9]|25[0-5])\\/test_app\\.html\\?lang=[A-Z]{2}#\\/music";
            Pattern pattern = Pattern.compile(REGEXP_MUSIC_SCREEN);
            Matcher matcher = pattern.matcher(webView.getOriginalUrl());
            if (matcher.matches()){
                match = true;
            }
        }
        // On the music screen, back leaves the activity even if web history exists; elsewhere it
        // steps back through the page history until none is left.
        if (webView.canGoBack() && !match) {
            webView.goBack();
        } else {
            super.onBackPressed();
            // Unregisters after the default back handling; onDestroy also unregisters.
            navController.unRegisterOrbiMusicActivity(this);
        }

    }
    @Override
    protected void onResume(){
        super.onResume();
        // Re-registers on every resume, so the controller holds this instance whenever it is in
        // the foreground.
        navController.registerOrbiMusicAActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NtgrLogger.ntgrLog("OrbiMusicActivity", "onPause method called");
    }

    @Override
    protected void onDestroy() {
        // Stops and cancels any session before destroy releases the recognizer; the field is then
        // cleared.
        if(speech != null){
            speech.stopListening();
            speech.cancel();
            speech.destroy();
        }
        speech = null;
        navController.unRegisterOrbiMusicActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode,  @Nullable Intent returnData) {
        super.onActivityResult(requestCode, resultCode, returnData);
        // Only MusicScanQRCodeActivity is started for a result here, so the "result" extra is
        // taken as the scanned text; a missing intent or missing extras sends nothing to the page.
        if (returnData != null && returnData.getExtras() != null) {
            String result = returnData.getExtras().getString("result");
            // The text is escaped before it is placed inside the single-quoted rcvMsg argument.
            webView.evaluateJavascript("javascript:rcvMsg('" + escapeJsString(result) + "')", value -> NtgrLogger.ntgrLog("OrbiMusicActivity", "QRCode Result: "+ value));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Codes 1 and 2 match the camera and microphone requests made in
            // requestCameraAppPermission and requestAudioAppPermission.
            if (requestCode == 1) {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent mIntent = new Intent(this, MusicScanQRCodeActivity.class);
                    startActivityForResult(mIntent, 1);
                }else {
                    // A camera denial still answers the page, with an empty string.
                    webView.evaluateJavascript("javascript:rcvMsg('" + "" + "')", value -> NtgrLogger.ntgrLog("OrbiMusicActivity", "QRCode Result:"+ value));
                }
            } else if (requestCode == 2) {
                if  (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    NtgrLogger.ntgrLog("OrbiMusicActivity", "VoiceInput start listening");
                    speechResult  = "";
                    // Same start path as an already-granted microphone permission in
                    // requestAudioAppPermission.
                    mainHandler.postDelayed(() -> speech.startListening(recognizerIntent), 200);
                }else {
                    webView.evaluateJavascript("javascript:rcvMsg('" + "" + "')", value -> NtgrLogger.ntgrLog("OrbiMusicActivity", "onResults:"+ value) );
                }
            }
            else {
                NtgrLogger.ntgrLog("OrbiMusicActivity", "No action required");
            }

        }catch (Exception e){
            NtgrLogger.ntgrLog("OrbiMusicActivity", "onRequestPermissionsResult -> Exception"+e.getMessage(), e);
        }
    }

    @JavascriptInterface
    public void toApp(@Nullable String parameter) {
        NtgrLogger.ntgrLog("OrbiMusicActivity", "App receive " + parameter);
        // A null parameter is ignored, and a value other than the two commands is only logged.
        if(parameter != null) {
            if(parameter.equals("QRcodeScan"))
            {
                requestCameraAppPermission();
            }
            else if(parameter.equals("VoiceInput"))
            {
                requestAudioAppPermission();
            }
            else {
                NtgrLogger.ntgrLog("OrbiMusicActivity","Unknown message: " + parameter);
            }
        }
    }

    /**
     * Sub activity to scan the QR Code.
     */
    private void requestCameraAppPermission() {
        // If camera access is already granted, the scanner opens at once; otherwise the flow
        // continues in onRequestPermissionsResult with code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED ) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }else {
            Intent mIntent = new Intent(this, MusicScanQRCodeActivity.class);
            startActivityForResult(mIntent, 1);
        }
    }

    private void requestAudioAppPermission() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 2);
        }else {
            NtgrLogger.ntgrLog("OrbiMusicActivity", "VoiceInput start listening");
            // The previous result is cleared before each listening session.
            speechResult  = "";
            mainHandler.postDelayed(() -> speech.startListening(recognizerIntent), 200);
        }
    }

    public void speechInit()  {
        speech = SpeechRecognizer.createSpeechRecognizer(this);
        speech.setRecognitionListener(this);
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE,  locale);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getPackageName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        // Only one hypothesis is requested, so onResults reads index 0.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
    }

    @Override
    public void onBeginningOfSpeech() {
        NtgrLogger.ntgrLog("OrbiMusicActivity", "onBeginningOfSpeech");
    }

    @Override
    public void onBufferReceived(@NonNull byte[] arg0) {
        NtgrLogger.ntgrLog("OrbiMusicActivity", "onBufferReceived: " +  Arrays.toString(arg0));
    }

    @Override
    public void onEndOfSpeech() {
        NtgrLogger.ntgrLog("OrbiMusicActivity", "onEndOfSpeech");
    }

    @Override
    public void onError(int error) {
        String errorMessage = getErrorText(error);
        // For any code of 1 or more, the page gets an empty reply; the error text is logged in
        // every case.
        if(error >= 1) {
            webView.evaluateJavascript("javascript:rcvMsg('" + "" + "')", value -> NtgrLogger.ntgrLog("OrbiMusicActivity", "onResults:" + value));
        }
        NtgrLogger.ntgrLog("OrbiMusicActivity", "FAILED "+errorMessage);
    }

    @Override
    public void onEvent(int arg0, @NonNull Bundle arg1) {
        NtgrLogger.ntgrLog("OrbiMusicActivity", "onEvent");
    }

    @Override
    public void onPartialResults(@NonNull Bundle arg0) {
        NtgrLogger.ntgrLog("OrbiMusicActivity", "onPartialResults");
    }

    @Override
    public void onReadyForSpeech(@NonNull Bundle arg0) {
        NtgrLogger.ntgrLog("OrbiMusicActivity", "onReadyForSpeech");
    }

    @Override
    public void onResults(@NonNull Bundle results) {
        NtgrLogger.ntgrLog("OrbiMusicActivity", "onResults");
        // Takes the top recognition result, escapes it and passes it to rcvMsg.
        ArrayList<String> matches = results
                .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (!matches.isEmpty()) {
            speechResult = matches.get(0);
            webView.evaluateJavascript("javascript:rcvMsg('" + escapeJsString(speechResult) + "')", value -> NtgrLogger.ntgrLog("OrbiMusicActivity","onReceiveValue:"+ value));
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        NtgrLogger.ntgrLog("OrbiMusicActivity", "onRmsChanged: " + rmsdB);
    }

    /**
     * Escapes a value so it can be placed inside a single-quoted JavaScript string literal.
     */
    private static String escapeJsString(String value) {
        // Null is returned unchanged; in the string concatenation at the call sites it then
        // becomes the text null.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added by later replacements are not
        // doubled again. For example, it's becomes it\'s and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    public static @NonNull String getErrorText(int errorCode) {
        // Codes not listed here, such as 0, get the generic retry message.
        String message = switch (errorCode) {
            case SpeechRecognizer.ERROR_AUDIO -> "Audio recording error";
            case SpeechRecognizer.ERROR_CLIENT -> "Client side error";
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> "Insufficient permissions";
            case SpeechRecognizer.ERROR_NETWORK -> "Network error";
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> "Network timeout";
            case SpeechRecognizer.ERROR_NO_MATCH -> "No match";
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> "RecognitionService busy";
            case SpeechRecognizer.ERROR_SERVER -> "error from server";
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> "No speech input";
            default -> "Didn't understand, please try again.";
        };
        return message;
    }
}
