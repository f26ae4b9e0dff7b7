package com.torvilor.commonaccount.Fragment;

/**
 * Sign-in step shown when this device is not yet trusted.
 */
public class DeviceNotRecognizedFragment extends androidx.fragment.app.Fragment {
}
