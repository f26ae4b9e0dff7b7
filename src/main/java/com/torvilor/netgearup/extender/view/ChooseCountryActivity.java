package com.torvilor.netgearup.extender.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.CountryList;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.components.OrbiBlurView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * @Description: This class is used to show country list and selecting any one country.
 */
public class ChooseCountryActivity extends BaseActivity {
    protected EditText etSearch;
    private Button btnNext;
    protected CountryAdapter countryAdapter;
    @NonNull
    protected ArrayList<CountryList> countryListArrayList = new ArrayList<>();
    private Dialog dialog;

    /**
     * @description: this method is the access point for this activity.
     * It will perform all UI initialisations and here we will use related listener for related UI elements.
     * @param savedInstanceState : Data Structure used to save instance state of the activity.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_country);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        TextView backButton = findViewById(R.id.nighthawk_back);
        ImageButton helpButton = findViewById(R.id.nighthawk_help);
        etSearch = findViewById(R.id.act_search);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        btnNext = findViewById(R.id.next_button);
        // Next starts disabled and the pending code is cleared, so nothing is sent unless a
        // country is marked selected in the list or the user taps one.
        setButtonEnable(false);
        routerStatusModel.pendingSelectedRegionCode = "";
        // This is a shallow copy. filter() can clear and refill it without touching
        // regionNameList, but both lists hold the same CountryList objects, so setSelected() on a
        // row also changes regionNameList.
        countryListArrayList = new ArrayList<>(routerStatusModel.regionNameList);

        // Must run after the reset above because it may enable Next again and restore the pending
        // code.
        selectCountryCodeFromTempList();


        backButton.setOnClickListener(view -> onBackPressed());

        helpButton.setOnClickListener(view -> showWizardHelpDialog());

        btnNext.setOnClickListener(view -> {
            // apply the selected region on the extender
            navController.showProgressDialog(ChooseCountryActivity.this, getString(R.string.please_wait));
            // Next is only enabled once pendingSelectedRegionCode has been set, so the code sent
            // here comes from the list.
            deviceAPIController.sendSetWirelessRegion_ext(routerStatusModel.pendingSelectedRegionCode);
        });

        if (etSearch != null) {

            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(@NonNull CharSequence charSequence, int i, int i1, int i2) {
                    // nothing
                }

                @Override
                public void onTextChanged(@NonNull CharSequence charSequence, int i, int i1, int i2) {
                    // Reads the field rather than charSequence and trims it, so a query of only
                    // spaces shows the whole list.
                    filter(etSearch.getText().toString().trim());
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // nothing
                }
            });
        }

        // The adapter is created after the text listener is attached; filter() checks for a null
        // adapter for this reason.
        countryAdapter = new CountryAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(countryAdapter);
    }

    /**
     * Intent  : pick up an already selected country.
     * this method looks for a country that is already selected in the list and keeps its code as the pending region.
     */
    private void selectCountryCodeFromTempList() {
        // The first selected entry wins, and later ones are ignored.
        for (CountryList countryList : routerStatusModel.regionNameList) {
            if (countryList.isSelected()) {
                setButtonEnable(true);
                routerStatusModel.pendingSelectedRegionCode = countryList.getCountryCode();
                break;
            }
        }
    }

    /**
     * intent   : set button enable or disable. if country is selected then button will be enable or disable.
     * this method will make button enable or disable status based on status of the button.
     * @param isEnable : boolean value of the country selection.
     */
    protected void setButtonEnable(boolean isEnable) {

        if (isEnable) {
            btnNext.setClickable(true);
            btnNext.setFocusable(true);
            btnNext.setEnabled(true);
            btnNext.setAlpha(1);
        } else {
            btnNext.setClickable(false);
            btnNext.setFocusable(false);
            btnNext.setAlpha(.5F);
            btnNext.setEnabled(false);
        }
    }

    /**
     * Intent   : this method is used as filter for search functionality.
     * @param charText : entered text while searching.
     */
    public void filter(@NonNull String charText) {
        // The adapter reads countryListArrayList directly, so it is cleared, refilled and then
        // announced with notifyDataSetChanged.
        countryListArrayList.clear();

        // An empty query restores the full list in its original order.
        if (charText.length() == 0) {
            countryListArrayList.addAll(routerStatusModel.regionNameList);
        } else {
            for (CountryList countryList : routerStatusModel.regionNameList) {
                // Matching is a case-insensitive substring test done in Locale.US, so results do
                // not depend on the device language. For example, "GER" matches "Germany".
                if (countryList.getCountryName().toLowerCase(Locale.US).contains(charText.toLowerCase(Locale.US))) {
                    countryListArrayList.add(countryList);
                    // Filtering can enable Next but never disables it, so a selection hidden by
                    // the query stays pending.
                    if (countryList.isSelected()) {
                        setButtonEnable(true);
                        routerStatusModel.pendingSelectedRegionCode = countryList.getCountryCode();
                    }
                }
            }
        }
        // filter() is public and may run before onCreate has built the adapter.
        if (countryAdapter != null) {
            countryAdapter.notifyDataSetChanged();
        }
    }


    /**
     * @description: This method is called when any other activity is overlapping this activity and it will unregister this activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The activity is registered with navController only between onResume and onPause.
        navController.unRegisterChooseCountryActivity(this);
    }

    /**
     * @description: this method is called on start of the activity every time. It will register this current activity to NavController.
     */
    @Override
    protected void onResume() {
        super.onResume();
        navController.registerChooseCountryActivity(this);
    }

    /**
     * @description: Intent: Returning rowView of RecyclerView
     * this is the adapter for recycler view to implement its view holder for customizing the view for recycler view.
     */
    protected class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {
        /**
         * @description: Returning rowView of RecyclerView
         * onCreateViewHolder will create the holder for recycler view using current activity view.
         * @param parent parent ViewGroup
         * @param viewType view type
         * @return rowView and ViewHolder(rowView);
         */
        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rowView = LayoutInflater.from(ChooseCountryActivity.this).inflate(R.layout.row_country, null, false);
            return new ViewHolder(rowView);
        }

        /**
         * @description: it will bind the each view holder of list item those items will be displayed inside the screen.
         * @param holder : View holder is the object of ViewHolder class.
         * @param position : Position is the index of the list item.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            CountryList countryList = countryListArrayList.get(position);
            holder.tvCountryName.setText(countryList.getCountryName());

            // look up the flag drawable by its name
            int resID = getResources().getIdentifier(countryList.getCountryFlag(), "drawable", getPackageName());

            if (resID != 0) {
                holder.ivFlag.setImageResource(resID);
                holder.ivFlag.setVisibility(View.VISIBLE);
            } else {
                // no flag found, keep the space but hide the image
                holder.ivFlag.setVisibility(View.INVISIBLE);
            }
            // Both branches set the tick because view holders are reused for other rows.
            if (countryList.isSelected()) {
                holder.ivTick.setVisibility(View.VISIBLE);
            } else {
                holder.ivTick.setVisibility(View.GONE);
            }
        }

        /**
         * @description: GetItemCount this will return the total list items for the recycler view.
         * @return return the size of the list.
         */
        @Override
        public int getItemCount() {
            return countryListArrayList.size();
        }

        /**
         * @description: This class is used to hold individual view on the recycler view.
         * It is an implementation of view holder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            protected final ImageView ivFlag;
            protected final ImageView ivTick;
            protected final TextView tvCountryName;

            public ViewHolder(@NonNull View rowView) {
                super(rowView);

                // The row view itself takes the click, so taps on the flag or the name select the
                // country.
                rowView.setClickable(true);
                ivFlag = rowView.findViewById(R.id.iv_flag);
                ivTick = rowView.findViewById(R.id.iv_tick);
                tvCountryName = rowView.findViewById(R.id.tv_country_name);
                rowView.setOnClickListener(view -> {
                    // Selection is cleared across the whole region list, not just the filtered
                    // rows, so at most one country stays selected. This must come before
                    // setSelected(true) or the new choice would be wiped.
                    clearSelection();
                    // getAdapterPosition indexes the filtered list, which is the list this row was
                    // bound from.
                    routerStatusModel.pendingSelectedRegionCode = countryListArrayList.get(getAdapterPosition()).getCountryCode();
                    setButtonEnable(true);
                    // update the country list(temp) value as per the user selection
                    countryListArrayList.get(getAdapterPosition()).setSelected(true);
                    // A full refresh is needed because the previous tick may be on any row.
                    CountryAdapter.this.notifyDataSetChanged();
                });
            }

            /**
             * Intent   : clearing country selection.
             */
            private void clearSelection() {
                for (CountryList countryList : routerStatusModel.regionNameList) {
                    countryList.setSelected(false);
                }
            }
        }
    }

    /**
     * @description: Intent: Show wizard help dialog for the user.
     * This method is written to show help dialog for the user,
     * It has some helping text regarding current step to setup the extender.
     */
    public void showWizardHelpDialog() {

        // A new dialog is built on every help tap and kept in the field so setHelpText() can reach
        // its views.
        dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.dialog_wizard_help);

        OrbiBlurView orbiBlurView = dialog.findViewById(R.id.orbi_blur_view);
        orbiBlurView.setVisibility(View.GONE);
        ColorDrawable drawable = new ColorDrawable(Color.BLACK);
        drawable.setAlpha(220);
        TextView textView = dialog.findViewById(R.id.textView_close);
        textView.setOnClickListener(v -> dialog.cancel());
        // Showing a dialog on a finishing activity can fail, so a show error is only logged and
        // the rest of the setup still runs.
        if (!isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                NtgrLogger.ntgrLog("ChooseCountryActivity", "Exception while trying to show from showWizardHelpDialog()", e);
            }
        }
        // The dark background is applied after show(), when the window is known to exist. The
        // Theme_Black_NoTitleBar style makes the dialog full screen.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(drawable);
        }
        // This depends on the dialog field assigned above.
        setHelpText();
    }

    /**
     * Intent   : set help text for country selection
     * this method has the implementation to set country selection help message for the user.
     */
    private void setHelpText() {
        // The shared help layout has several blocks, and only the first is used for the country
        // step.
        LinearLayout orbiWizardHelpBlock2 = dialog.findViewById(R.id.orbi_wizard_help_block2);
        LinearLayout orbiWizardHelpBlock3 = dialog.findViewById(R.id.orbi_wizard_help_block3);
        TextView orbiWizardHeadline1 = dialog.findViewById(R.id.orbi_wizard_help_headline1);
        TextView orbiWizardHelpText1 = dialog.findViewById(R.id.orbi_wizard_help_text1);

        orbiWizardHelpBlock2.setVisibility(View.GONE);
        orbiWizardHelpBlock3.setVisibility(View.GONE);

        orbiWizardHeadline1.setText(R.string.selecting_country);
        orbiWizardHelpText1.setText(R.string.selecting_country_help_desc);
    }

    /**
     * @description: This method is called when on back key pressed for this activity and it will go back to previous screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The controller is told about the back step after the activity has handled it.
        extenderWizardController.chooseCountryBackPress();
    }

    /**
     * Overridden as a no-op, so this screen shows no detection indicator when resumed.
     */
    @Override
    protected void showDetectionIndicatorForResume() {
        //do nothing
    }
}
