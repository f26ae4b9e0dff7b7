package netgear.support.com.support_sdk.fragments;

import androidx.fragment.app.Fragment;

/**
 * The list of the user's support cases, shown over a support screen.
 */
public class Sp_AllCasesFragment extends Fragment {
}
