/*
 * Shows one QR-scan hint image as a page. newInstance stores a drawable resource id in the
 * arguments bundle under "QRScanImage", and onCreate reads it back into qrScanImage. onCreateView
 * then inflates the data-bound layout and puts that image into its image view. Because the id
 * travels through the arguments rather than a field set from outside, the system can rebuild the
 * fragment with the same image.
 */
package com.torvilor.netgearup.qrcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.databinding.FragmentCameraQrscanBinding;

public class QRScanFragment extends Fragment {

    private FragmentCameraQrscanBinding fragmentCameraQrscanBinding;

    /**
     * Drawable resource id read from the arguments; stays 0 if the fragment was created without
     * arguments.
     */
    private int qrScanImage;

    @NonNull
    public static QRScanFragment newInstance(int qrScanImageId) {
        NtgrLogger.ntgrLog("QRScanFragment", "QRScanFragment : qrScanImage "  +qrScanImageId);
        QRScanFragment qrScanFragment = new QRScanFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate.
        bundle.putInt("QRScanImage", qrScanImageId);
        qrScanFragment.setArguments(bundle);
        return qrScanFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            qrScanImage = getArguments().getInt("QRScanImage");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is assigned before initView runs, because initView dereferences it.
        fragmentCameraQrscanBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_camera_qrscan, container, false);
        initView();
        return fragmentCameraQrscanBinding.getRoot();
    }

    private void initView() {
        NtgrLogger.ntgrLog("QRScanFragment", "initView called");
        fragmentCameraQrscanBinding.imagePermission.setImageResource(qrScanImage);
    }
}
