package com.torvilor.commonaccount.Fragment;

/**
 * Asks the user to confirm the sign-in with a paired factor.
 */
public class VerifyIdentityFragment extends androidx.fragment.app.Fragment {
}
