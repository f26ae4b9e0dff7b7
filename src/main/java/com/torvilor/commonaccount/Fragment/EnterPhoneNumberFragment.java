package com.torvilor.commonaccount.Fragment;

/**
 * Asks for the phone number to pair as a sign-in factor.
 */
public class EnterPhoneNumberFragment extends androidx.fragment.app.Fragment {
}
