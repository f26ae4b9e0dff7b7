package com.torvilor.commonaccount.Fragment;

/**
 * TODO
 */
public class EnterPhoneNumberFragment extends androidx.fragment.app.Fragment {
}
