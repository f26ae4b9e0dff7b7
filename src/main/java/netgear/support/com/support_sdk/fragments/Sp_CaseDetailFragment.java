package netgear.support.com.support_sdk.fragments;

import androidx.fragment.app.Fragment;

/**
 * One support case, opened from the list of cases.
 */
public class Sp_CaseDetailFragment extends Fragment {
}
