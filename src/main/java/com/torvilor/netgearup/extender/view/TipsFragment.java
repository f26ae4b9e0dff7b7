/*
 * Lists three tips and lets the user pick one: a tap stores the tip index (1 to 3), shows a check
 * mark beside only that tip, and asks the host to open that tip's detail through IChangeView. The
 * host is cast to IChangeView in onAttach, so onResume and onClick rely on that cast. The chosen
 * index goes into the saved state and is read back in onActivityCreated, before onResume
 * re-applies the check marks and asks the host to show its waiting text.
 */
package com.torvilor.netgearup.extender.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import org.jetbrains.annotations.NotNull;

public class TipsFragment extends Fragment implements View.OnClickListener {

    private IChangeView listener;
    private ImageView tipCheckOne, tipCheckTwo, tipCheckThree;
    /**
     * Index of the chosen tip; 0 means none, and showHideCheck(0) hides all three marks.
     */
    private int number = 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement IChangeView fails here with a ClassCastException, before
        // any view is built.
        listener = (IChangeView) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tips_fragment_layout, container, false);
        view.findViewById(R.id.view_network).setOnClickListener(this);
        view.findViewById(R.id.share_credential).setOnClickListener(this);
        view.findViewById(R.id.add_more_extender).setOnClickListener(this);

        tipCheckOne = view.findViewById(R.id.tip_check_1);
        tipCheckTwo = view.findViewById(R.id.tip_check_3);
        tipCheckThree = view.findViewById(R.id.tip_check_4);

        return view;
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "check_state" must match the one read in onActivityCreated, or the choice is
        // lost on recreation.
        outState.putInt("check_state", number);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The bundle is null on a first creation, so number keeps its current value, 0 for a fresh
        // fragment.
        if (savedInstanceState != null) {
            number = savedInstanceState.getInt("check_state");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        listener.showTakeTimeText();
        // onResume runs after onCreateView and onActivityCreated, so the check views exist and the
        // restored index is applied.
        showHideCheck(number);
    }

    @Override
    public void onClick(@NonNull View v) {
        int id = v.getId();
        if (id == R.id.view_network) {
            // number is set before changeView so the choice is kept and saved if the host then
            // swaps this fragment out.
            number = 1;
            showHideCheck(1);
            listener.changeView(number);
        } else if (id == R.id.share_credential) {
            number = 2;
            showHideCheck(2);
            listener.changeView(number);
        } else if (id == R.id.add_more_extender) {
            number = 3;
            showHideCheck(3);
            listener.changeView(number);
        } else {
            NtgrLogger.ntgrLog("TipsFragment", "onClick: default case called, no action available.");
        }
    }

    /**
     * The parameter shadows the field; for example, 2 shows only tipCheckTwo and hides the other
     * two, and any value outside 1 to 3 hides all three.
     */
    private void showHideCheck(int number) {
        tipCheckOne.setVisibility(number == 1 ? View.VISIBLE : View.INVISIBLE);
        tipCheckTwo.setVisibility(number == 2 ? View.VISIBLE : View.INVISIBLE);
        tipCheckThree.setVisibility(number == 3 ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Callbacks the host activity must provide: changeView opens the detail for an index, and
     * showTakeTimeText is called on every resume.
     */
    public interface IChangeView {
        void changeView(int number);

        void showTakeTimeText();
    }
}
