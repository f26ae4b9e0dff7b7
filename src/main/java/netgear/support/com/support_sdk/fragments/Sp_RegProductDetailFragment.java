package netgear.support.com.support_sdk.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A registered product's page with its cases (the cases list, given the same arguments).
 */
public class Sp_RegProductDetailFragment extends Fragment {
    private final Sp_AllCasesFragment cases = new Sp_AllCasesFragment();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(requireContext());
        frame.setId(View.generateViewId());
        cases.setArguments(getArguments());
        getChildFragmentManager().beginTransaction().replace(frame.getId(), cases).commit();
        return frame;
    }

    /**
     * A case was created: the product's cases are loaded again.
     */
    public void notifyAllCasesForUpdate() {
        if (cases.isAdded()) {
            cases.getCases();
        }
    }
}
