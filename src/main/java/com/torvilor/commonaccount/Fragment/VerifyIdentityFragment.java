package com.torvilor.commonaccount.Fragment;

/**
 * TODO
 */
public class VerifyIdentityFragment extends androidx.fragment.app.Fragment {
}
