/*
 * Lets the user turn on fingerprint sign-in or skip it, in either the login flow or the
 * registration flow. onCreateView calls initView before wiring the buttons, and initView builds
 * the preference store, the fingerprint module and the authentication dialog fragment that both
 * click handlers use. Skipping stores that fingerprints are not allowed and reports false to the
 * host through OnTouchIdnEnabledListener. Enabling prepares a decrypt cipher and shows the dialog
 * fragment. onAttach requires the host to implement the listener, and onResume sets the host's
 * action bar according to which activity holds the fragment.
 */
package com.torvilor.commonaccount.Fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.commonaccount.Activity.RegistrationActivity;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.util.FingerprintDialog.FingerprintAuthenticationDialogFragment;
import com.torvilor.commonaccount.util.FingerprintDialog.FingerprintModule;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link EnableTouchIdFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class EnableTouchIdFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached.
     */
    private OnTouchIdnEnabledListener mListener;
    protected PreferenceManager preferenceManager;

    private FingerprintAuthenticationDialogFragment mFragment;
    private FingerprintModule fingerprintModule;
    /**
     * The dialog fragment is added under this tag in the activity's platform fragment manager.
     */
    private static final String DIALOG_FRAGMENT_TAG = "FingerPrintFragment1";
    private ImageView img_nav_bar_step_2;



    public static EnableTouchIdFragment newInstance() {
        return new EnableTouchIdFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.cam_enable_touch_id_fragment,
                container, false);
        initView(view);
        final Button skipButton = view.findViewById(R.id.action_may_be_later);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference is written before the host is notified, so the host already sees
                // fingerprints disabled when its callback runs.
                preferenceManager.setAllowFingerprint(false);
                onTouchIdEnabled(false);
            }
        });

        final Button enableBtn = view.findViewById(R.id.action_enable_touch_id);
        enableBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click does nothing when getKeyPassword returns an empty string or
                // initDecryptCipher returns false.
                if(!Objects.equals(fingerprintModule.getKeyPassword(), "")) {
                    if (fingerprintModule.initDecryptCipher()) {
                        // The cipher is handed to the dialog before the dialog is added, so the
                        // dialog already holds it when it starts.
                        mFragment.setDecryptCipher(fingerprintModule.getDecryptCipher());
                        // when user wants to register the finger print
                        if (getActivity() != null && mFragment != null && !mFragment.isAdded()) {
                            // The isAdded check stops a second tap from adding the same fragment
                            // twice, which the fragment manager would reject with an exception.
                            // The activity's platform fragment manager is used, not the support
                            // one. commitAllowingStateLoss lets the commit go ahead even after the
                            // activity's state has been saved.
                            getActivity().getFragmentManager()
                                    .beginTransaction()
                                    .add(mFragment, DIALOG_FRAGMENT_TAG)
                                    .commitAllowingStateLoss();
                        }
                    }
                }
            }
        });
        return view;

    }


    /**
     * Uses getActivity, so it needs an attached fragment; onCreateView guarantees one.
     */
    private void initView(View view) {
        img_nav_bar_step_2 = view.findViewById(R.id.img_nav_bar_step_2);
        preferenceManager = PreferenceManager.getInstance(getActivity());
        fingerprintModule = new FingerprintModule(getActivity());
        mFragment = new FingerprintAuthenticationDialogFragment(getActivity(), "EnableTouchIdFragment");
    }

    /**
     * Only a false value is forwarded, and only when the host is a non-finishing LoginActivity or
     * RegistrationActivity. A true value is never passed on, and nothing happens once onDetach has
     * cleared the listener.
     */
    public void onTouchIdEnabled(Boolean isVisited) {
        if (mListener != null) {
            if (getActivity() != null && !getActivity().isFinishing()
                    && getActivity() instanceof LoginActivity) {
               if (!isVisited) {
                   mListener.onTouchIdEnabled(isVisited);
               }
            } else {
                if (getActivity() != null && !getActivity().isFinishing()
                        && getActivity() instanceof RegistrationActivity) {
                    if (!isVisited) {
                        mListener.onTouchIdEnabled(isVisited);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null && !getActivity().isFinishing()
                && getActivity() instanceof RegistrationActivity) {
            ((RegistrationActivity) getActivity()).setActionBarTitle(getString(R.string.cam_title_activity_registration), false);
            if (((RegistrationActivity) getActivity()).getSupportActionBar() != null) {
                ((RegistrationActivity) getActivity()).getSupportActionBar().show();
            }
        } else if (getActivity() != null && !getActivity().isFinishing()
                && getActivity() instanceof LoginActivity) {
            // The step-two image is hidden only in the login flow; in the registration flow it
            // keeps its layout visibility.
            img_nav_bar_step_2.setVisibility(View.GONE);
            ((LoginActivity) getActivity()).setActionBarTitle(getString(R.string.cam_title_login), false);
            if (((LoginActivity) getActivity()).getSupportActionBar() != null) {
                ((LoginActivity) getActivity()).getSupportActionBar().show();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnTouchIdnEnabledListener) {
            mListener = (OnTouchIdnEnabledListener) context;
        } else {
            // Failing here lets every later use of mListener rely on the host implementing the
            // interface.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnTouchIdnEnabledListener {
        void onTouchIdEnabled(Boolean isChecked);
    }
}
