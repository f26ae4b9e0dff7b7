/*
 * Shows one security recommendation as a card with title, description, risk icon and action
 * button, and lets the user act on it or dismiss it. newInstance puts the SecurityScoreModel and
 * router serial number into the fragment arguments, onCreate reads them back, and onCreateView
 * binds the views and fills them through setUpUi. The button carries the recommendation type as
 * its tag, which onClick hands to ArmorUtils for navigation. The close icon deletes the
 * recommendation through the hosting ArmorSecurity activity and asks it to refresh its list.
 */
package com.torvilor.netgearup.core.view.armormodule.viewpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.SecurityScoreModel;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.armormodule.DataOfSecurityScore;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.armormodule.ArmorSecurity;

public class RecommendationFragment extends Fragment implements View.OnClickListener {

    private TextView reccTitle;
    private TextView recDesc;
    private ImageView riskIcon;
    private DataOfSecurityScore dataOfSecurityScore;
    private TextView reccButton;
    private TextView crossIcon;
    private ConstraintLayout llParent;
    private SecurityScoreModel securityScoreModel;
    private View separator;
    @Nullable
    private BaseActivity parentActivity;
    /**
     * Defaults to empty and is replaced from the arguments in onCreate.
     */
    private String serialNumber = "";

    @NonNull
    public static RecommendationFragment newInstance(@NonNull SecurityScoreModel securityScoreModels, @NonNull String serialNumber) {
        RecommendationFragment fragment = new RecommendationFragment();
        Bundle args = new Bundle();
        args.putSerializable("security_data", securityScoreModels);
        args.putString("serial_number", serialNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The model must be Serializable to travel in the Bundle; without arguments it stays
            // null and setUpUi has nothing to show.
            securityScoreModel = (SecurityScoreModel) getArguments().getSerializable("security_data");
            serialNumber = getArguments().getString("serial_number");
        }
        // The cast requires the host to be a BaseActivity; the reference is kept for the dismiss
        // action in onClick.
        parentActivity = (BaseActivity) getActivity();
    }


    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommendation, container, false);

        dataOfSecurityScore = new DataOfSecurityScore();
        reccTitle = view.findViewById(R.id.recc_title);
        recDesc = view.findViewById(R.id.recc_desc);
        riskIcon = view.findViewById(R.id.risk_image);
        reccButton = view.findViewById(R.id.recc_button);
        llParent = view.findViewById(R.id.ll_container);
        crossIcon = view.findViewById(R.id.tv_cross_right);
        separator = view.findViewById(R.id.separator);

        reccButton.setOnClickListener(this);
        crossIcon.setOnClickListener(this);
        // Runs after every view is found, since setUpUi writes into all of them and needs
        // securityScoreModel from onCreate.
        setUpUi();
        return view;
    }

    private void setUpUi() {
        // All displayed text and the risk icon come from the recommendation type, looked up in
        // DataOfSecurityScore.
        DataOfSecurityScore.RecommendationData recommendationData = dataOfSecurityScore.getRecommendationData(securityScoreModel.getType(), getActivity());
        crossIcon.setVisibility(View.VISIBLE);
        separator.setVisibility(View.GONE);
        reccTitle.setText(recommendationData.getTitle());
        recDesc.setText(recommendationData.getDescription());
        reccButton.setText(recommendationData.getButtonName());
        // Storing the type on the button lets onClick know which recommendation to open without
        // another field lookup.
        reccButton.setTag(securityScoreModel.getType());
        riskIcon.setImageResource(recommendationData.getRiskIconId());
        // The card background follows the product line: the Orbi theme when
        // ProductTypeUtils.isOrbi() is true, otherwise the Nighthawk theme.
        if (!ProductTypeUtils.isOrbi()) {
            llParent.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.armor_night_hawk_theme, requireActivity().getTheme()));

        } else {
            llParent.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.armor_orbi_theme, requireActivity().getTheme()));
        }
    }

    @Override
    public void onClick(@NonNull View v) {
        int id = v.getId();
        if (id == R.id.recc_button) {
            ArmorUtils.armorRecommendationNav((String) v.getTag(), ((BaseActivity) getActivity()));
        } else if (id == R.id.tv_cross_right) {
            // Dismissing needs the ArmorSecurity host, which owns the risk data; with any other
            // host the tap does nothing.
            if(parentActivity != null && parentActivity instanceof ArmorSecurity) {
                ArmorSecurity armorSecurity = (ArmorSecurity) parentActivity;
                // Removes this recommendation from the activity's risk data and the database for
                // this router's serial, then updateList refreshes the pager so the card
                // disappears.
                ArmorUtils.deleteRecommendation(armorSecurity.getRiskSecurityData(), securityScoreModel, DatabaseManager.getInstance(parentActivity.getAppContext()), serialNumber);
                armorSecurity.updateList();
            }
        } else {
            NtgrLog.log("RecommendationFragment", "onClick: default case called, no action available.");
        }
    }
}
