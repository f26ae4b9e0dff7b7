package com.torvilor.commonaccount.Fragment;

/**
 * TODO
 */
public class DeviceNotRecognizedFragment extends androidx.fragment.app.Fragment {
}
