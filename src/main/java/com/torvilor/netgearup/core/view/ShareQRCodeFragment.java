/*
 * Shows a QR code for sharing Wi-Fi details inside WiFiShareQRActivity. onCreateView looks up the
 * views, reads the SSID, the string to encode, the shared password and the guest flag from the
 * fragment arguments, then encodes that string with QRGen into the bitmap field and scales it to a
 * square. The share row passes that same bitmap, with the SSID, password and guest flag, to the
 * host's navController. The calls in onCreateView depend on order: views must exist before the
 * arguments are applied, and the arguments must be read before encoding and choosing the message
 * text.
 */
package com.torvilor.netgearup.core.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.google.zxing.WriterException;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;

import net.glxn.qrgen.android.QRCode;

public class ShareQRCodeFragment extends Fragment {

    /**
     * Set in onCreate by casting the host activity; the share click checks it for null before use.
     */
    @Nullable WiFiShareQRActivity wiFiShareQRActivity;

    /**
     * These empty defaults remain only when there are no arguments. With a bundle present, any
     * missing key becomes null, because Bundle.getString returns null for absent keys.
     */
    String passwordString = "";
    String newSsid = "";
    String passwordShare = "";
    /**
     * Holds the scaled QR image once randorQRCode succeeds. The share click sends this field, so
     * it is null if encoding never produced an image.
     */
    Bitmap bitmap;

    TextView tvWiFiName;
    ImageView imageViewQRCode;
    ImageView shareImage;
    LinearLayout shareInfoOtherOptionLayout;

    private boolean isGuest;
    private TextView takePictureText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wiFiShareQRActivity = (WiFiShareQRActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_qrcode, container, false);
        // Must run first, because initArgumentIntent writes into tvWiFiName and randorQRCode
        // writes into imageViewQRCode.
        initXMLLayout(view);
        initArgumentIntent();
        clickListenerWiFiShareQRActivity();
        visibilitySetAccordingRouter();
        randorQRCode();
        textChangeAccordingWiFiType();
        return view;
    }

    private void textChangeAccordingWiFiType() {
        if (isGuest) {
            takePictureText.setText(R.string.message_guest_wifi_share_qrcode);
        } else {
            takePictureText.setText(R.string.message_wifi_share_qrcode);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // tvWiFiName is null until onCreateView runs, so a visibility change that arrives earlier
        // is ignored. Later changes refresh the label from newSsid.
        if (isVisibleToUser) {
            if (tvWiFiName != null) {
                tvWiFiName.setText(newSsid);
            }
        }
    }

    /**
     * This Method is used to initialize data sent by intent
     */
    private void initArgumentIntent() {
        Bundle bundle = getArguments();
        if (bundle != null){
            passwordString = bundle.getString("com.torvilor.netgearup.core.view.EXTRA_PASSWORDSSIDSTRING");
            newSsid = bundle.getString("com.torvilor.netgearup.core.view.EXTRA_NEWSSID");
            passwordShare = bundle.getString("com.torvilor.netgearup.core.view.EXTRA_PASSWORD");
            isGuest = bundle.getBoolean("isGuest");
            tvWiFiName.setText(newSsid);
        }
    }

    /**
     * This Method is used to find the XML layout ID and assign to the variable
     * @param view view
     */
    private void initXMLLayout(@NonNull View view) {
        imageViewQRCode = view.findViewById(R.id.imageViewQRCode);
        tvWiFiName = view.findViewById(R.id.tvWiFiName);
        shareInfoOtherOptionLayout = view.findViewById(R.id.shareInfoOtherOptionLayout);
        shareImage = view.findViewById(R.id.shareImage);
        takePictureText = view.findViewById(R.id.takePictureText);
    }

    /**
     * This Method is used to click on the share QR code button
     */
    private void clickListenerWiFiShareQRActivity() {
        shareInfoOtherOptionLayout.setOnClickListener(v -> {
            if (wiFiShareQRActivity != null) {
                wiFiShareQRActivity.navController.shareQrBitmapThroughIntent(wiFiShareQRActivity, newSsid, passwordShare, isGuest, bitmap);
            }
        });
    }

    /**
     * This Method is used to visibility of the UI according to the router
     */
    private void visibilitySetAccordingRouter() {
        // Only this product type replaces the share icon's background; the others keep the one
        // from the layout.
        if (ProductTypeUtils.isNighthawk()) {
            shareImage.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.share_wifi, requireActivity().getTheme()));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        NtgrLogger.ntgrLog("ShareQRCodeFragment", "onStop method called");
    }


    /**
     * This Method is used to convert String to bitmap and the make it as a QR code
     * @param stringToQRCode, string to converted to bitmap and QR code
     * @return Bitmap
     */
    private Bitmap textToImageEncode(String stringToQRCode) throws WriterException {

        try {
            // Writes the field as a side effect. If encoding throws, the exception is logged and
            // the field keeps its earlier value, which is then returned.
            bitmap = QRCode.from(stringToQRCode).bitmap();

        } catch (Exception e) {
            NtgrLogger.ntgrLog("ShareQRCodeFragment", "textToImageEncode -> Exception" + e.getMessage(), e);
        }

        return bitmap;
    }

    /**
     * This Method is used to convert String to bitmap and the make it as a QR code
     */
    private void randorQRCode() {
        try {
            bitmap = textToImageEncode(passwordString);
            if (bitmap == null) {
                return;
            }
            // getDimension returns pixels as a float, which is truncated here. The same value is
            // used for width and height, so the image is square, and filtering is off so the
            // code's edges stay hard when scaled.
            int imageWidth = (int) getResources().getDimension(R.dimen.image_qrcode_height_width);
            bitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageWidth, false);
            imageViewQRCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            NtgrLogger.ntgrLog("ShareQRCodeFragment", "randorQRCode -> Exception" + e.getMessage(), e);
        }
    }
}
