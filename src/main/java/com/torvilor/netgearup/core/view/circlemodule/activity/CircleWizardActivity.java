/*
 * Runs the parental-control profile wizard as a single screen whose widgets are shown or hidden
 * according to a CircleWizardActivityState. onCreate binds the views and then renders the state
 * held in wizardStatusModel through setContent, which the controller can call again to move
 * between steps. The primary button, the secondary button and back press each branch on
 * currentState. They hand the actual work to circleWizardController and navController, and some of
 * them also reset or complete steps in wizardStatusModel. Name entry is checked live by
 * validateProfileName, and a nested adapter renders the current profile list with device counts
 * and filter status.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.WizardStep;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.ValidatorResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

public class CircleWizardActivity extends UploadImage {

    /**
     * The wizard screens this activity can render; setContent picks the visible views and button
     * labels for each one, and the click and back handlers switch on the same values.
     */
    public enum CircleWizardActivityState {
        WELCOME,
        PROFILE_LIST,
        PROFILE_NAME,
        PROFILE_PICTURE,
        EDIT_PROFILE_NAME;
    }

    /**
     * The state last passed to setContent, and the value every click and back handler switches on.
     * It is null until setContent first runs, and each handler falls back to a plain action in
     * that case.
     */
    private CircleWizardActivityState currentState;
    private TextView backButton;
    private LinearLayout llHeaderLayout, llWelcomePageContent, llProfilePictureContent;
    private TextView tvCircleWizardPrimaryButton, tvCircleWizardSecondaryButton;
    /**
     * The profile name input, used by both PROFILE_NAME and EDIT_PROFILE_NAME. Most accesses are
     * guarded because the field is declared nullable.
     */
    @Nullable
    protected EditText etFirstEdit;
    private LinearLayout llAccess, llTalkWithKid;
    /**
     * Step passed with the latest setContent call; it is stored here and nothing else in this
     * class reads it.
     */
    @Nullable
    public WizardStep currentWizardStep;
    private static final String TAG = "CircleWizardActivity";
    private TextView validationError;
    private TextView titleText;
    private TextView tvHeaderText;
    /**
     * Profile name captured when EDIT_PROFILE_NAME is entered, before the user edits it, so the
     * rename request can send both the old name and the new name.
     */
    private String profileOldName = "";

    /**
     * Profiles shown in PROFILE_LIST and used by its filter check. The adapter's getView reads
     * rows from this field, so replacing it affects rows drawn afterwards.
     */
    @NonNull
    protected List<Profile> currentProfileList = new ArrayList<>();
    private CircleProfileListAdapter circleProfileListAdapter;
    private ListView rvProfileList;

    private TextView tvDescriptionText;
    private ImageView ivHeaderProileImage, profileImage;
    private View viewSeparator;
    private TextView tvHeaderTitle, tvCreateProfileDesc;
    private FrameLayout flProfileImageView;
    private TextView tvPicPlaceHolder;
    private TextView tvFirstEditLabel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        if (getSupportActionBar()!=null) {
            getSupportActionBar().hide();
        }
        // The theme is picked before setContentView so that the inflated layout resolves its
        // attributes from the product-specific theme.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.Theme_Orbi);
        } else {
            setTheme(R.style.Theme_Nighthawk);
        }
        setContentView(R.layout.circle_wizard);
        LinearLayout llCircleHeaderLayout = findViewById(R.id.ll_circle_header);
        backButton = llCircleHeaderLayout.findViewById(R.id.back_btn);
        TextView crossButton = llCircleHeaderLayout.findViewById(R.id.cross_btn);
        titleText = llCircleHeaderLayout.findViewById(R.id.title);
        RelativeLayout relativeLayout = llCircleHeaderLayout.findViewById(R.id.root_header_layout);
        // On Orbi both colors are colorPrimary; on other products the header uses netgear_black
        // and the secondary button text uses colorDark.
        int colorPrimary = ProductTypeUtils.isOrbi() ? getResources().getColor(R.color.colorPrimary)
                : getResources().getColor(R.color.netgear_black);
        int colorDark = ProductTypeUtils.isOrbi() ? getResources().getColor(R.color.colorPrimary)
                : getResources().getColor(R.color.colorDark);
        relativeLayout.setBackgroundColor(colorPrimary);
        crossButton.setText(Html.fromHtml(getString(R.string.settings_icon)));
        setProfilePicBSDialog(false, this);
        backButton.setOnClickListener(view -> onBackPressed());

        tvCircleWizardPrimaryButton = findViewById(R.id.circle_wizard_primary_button);
        if (ProductTypeUtils.isNighthawk()) {
            tvCircleWizardPrimaryButton.setBackgroundResource(R.drawable.purple_button_bg);
        }
        tvCircleWizardSecondaryButton = findViewById(R.id.circle_wizard_secondary_button);
        tvCircleWizardSecondaryButton.setTextColor(colorDark);
        validationError = findViewById(R.id.vaildation_error);

        llHeaderLayout = findViewById(R.id.header);
        tvHeaderText = findViewById(R.id.header_text);
        ivHeaderProileImage = findViewById(R.id.header_profile);

        tvDescriptionText = findViewById(R.id.description);
        llWelcomePageContent = findViewById(R.id.welcome_content);
        llProfilePictureContent = findViewById(R.id.profile_picture_content);

        rvProfileList = findViewById(R.id.profile_list);
        viewSeparator = findViewById(R.id.view_sep1);

        routerStatusModel.setPcProfileList(routerStatusModel.getPcProfileList(), this);
        // The initial list is the controller's custom subset of the router's profiles, and the
        // adapter is created over that same list.
        currentProfileList = circleHelper.getCustomProfileList(routerStatusModel.getPcProfileList());
        circleProfileListAdapter = new CircleProfileListAdapter(getApplicationContext(), currentProfileList);

        tvFirstEditLabel = findViewById(R.id.first_edit_label);
        etFirstEdit = findViewById(R.id.first_edit);
        tvHeaderTitle = findViewById(R.id.header_title);
        tvCreateProfileDesc = findViewById(R.id.tv_create_profile_desc);
        llAccess = findViewById(R.id.ll_set_access);
        llTalkWithKid = findViewById(R.id.ll_talk_with_your_kid);
        TextView tvProfileCameraIcon = findViewById(R.id.tv_profile_camera);
        profileImage = findViewById(R.id.profile_image);
        tvPicPlaceHolder = findViewById(R.id.tv_pic_holder);
        flProfileImageView = findViewById(R.id.fl_parent_profile_pic);

        if (etFirstEdit != null) {
            // Validation runs only while this field holds focus. Text set in code while it lacks
            // focus, such as the prefill in setContent for EDIT_PROFILE_NAME, does not trigger
            // validation.
            etFirstEdit.addTextChangedListener(new TextWatcher(){
                @Override public void afterTextChanged(Editable s){
                    if (getCurrentFocus() == etFirstEdit) {
                        validateProfileName();
                    }
                }
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            });
        }

        // The camera icon toggles the picture bottom sheet: it closes the sheet when open and
        // opens it when closed. It does nothing if the sheet is missing or the activity is
        // finishing.
        tvProfileCameraIcon.setOnClickListener(v -> {
            NtgrLogger.ntgrLog(TAG, "Camera icon clicked");
            if (editProfilePicBSDialog != null && editProfilePicBSDialog.isShowing() && !this.isFinishing()) {
                editProfilePicBSDialog.cancel();
            } else if (editProfilePicBSDialog != null && !editProfilePicBSDialog.isShowing() && !this.isFinishing()) {
                editProfilePicBSDialog.show();
            } else {
                NtgrLogger.ntgrLog(TAG, "No action required");
            }
        });

        // Renders whichever step and state the shared wizardStatusModel currently holds, so a
        // recreated activity reopens on the same screen.
        setContent(wizardStatusModel.currentStep, wizardStatusModel.currentCircleWizardActivityState);

        tvCircleWizardPrimaryButton.setOnClickListener(v -> onPrimaryClicked());
        tvCircleWizardSecondaryButton.setOnClickListener(v -> onSecondaryClicked());

        circleWizardController.clearActivities();
    }

    @Override
    protected void onResume() {
        navController.registerCircleWizardActivity(this);
        super.onResume();
        UtilityMethods.setNeedToStartPooling(false);
        //Stop the router polling
        deviceAPIController.stopUpdateTask();
    }

    /**
     * GONE removes the view from layout. The flag is boxed, and Boolean.TRUE.equals treats null as
     * hidden.
     */
    private void showOrHideView(View view, Boolean show){
        view.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE);
    }

    /**
     * Used only for the back button. INVISIBLE keeps the view's layout space while hiding it.
     */
    private void showOrInvisibleView(View view, Boolean show){
        view.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Renders one wizard state in three steps. First it resets the button labels to Continue and
     * Skip, clears the error text and hides the keyboard. Then it sets the state-specific text
     * while raising per-view flags, which all start false. Finally it applies every flag in one
     * pass, so any view a state does not ask for ends up hidden.
     */
    public void setContent(@Nullable WizardStep step, @NonNull final CircleWizardActivityState state){
        currentWizardStep = step;
        currentState = state;
        NtgrLogger.ntgrLog(TAG, "setContent: " + step + ":: " + state + " currentState:: " + currentState);

        // If the state is null, the method stops after storing it and leaves the views exactly as
        // they were.
        if (currentState == null) return;
        tvCircleWizardPrimaryButton.setText(getString(R.string.continue_label));
        tvCircleWizardSecondaryButton.setText(getString(R.string.skip));
        validationError.setText("");
        ActivityUtils.hideKeyboard(this);
        Boolean showProfileListView = false, showProfilePictureView = false, showHeaderLayout = false,
                showWelcomeLayout = false, showBackButton = false, showSecondaryButton = false,
                showEditBox = false, showEditLabel = false, showPrimaryButton = false, showProfileImageVisible = false,
                showViewSeparator = false, showHeaderTitle = false;

        switch (currentState) {
            case WELCOME:
                titleText.setText(getString(R.string.welcome));
                tvCircleWizardPrimaryButton.setText(getString(R.string.set_up_profile_button_label));
                // In basic mode the access and talk-with-your-kid sections are hidden and
                // basic-specific texts are used. The non-basic branch does not set those sections
                // visible again.
                if (circleHelper.isBasicProfile()) {
                    llAccess.setVisibility(View.GONE);
                    llTalkWithKid.setVisibility(View.GONE);
                    tvHeaderText.setText(getString(R.string.welcome_header_desc_for_basic));
                    tvHeaderTitle.setText(getString(R.string.welcome_header_title_for_basic));
                    tvCreateProfileDesc.setText(getResources().getString(R.string.create_a_profile_desc_basic));
                } else {
                    tvHeaderText.setText(getString(R.string.welcome_to_circle));
                    tvHeaderTitle.setText(getString(R.string.welcome_to_smart_parental_controls));
                }
                showWelcomeLayout = showHeaderLayout = showHeaderTitle = showPrimaryButton = true;
                break;
            case PROFILE_LIST:
                titleText.setText(getString(R.string.your_profiles));
                // The flag stays true unless at least one profile has a filter with a non-empty
                // description. For example, two profiles with no filter descriptions keep it true.
                boolean isFirstTimeProfileUpgrade = true;
                backButton.setText(R.string.cross_icon);
                if (!currentProfileList.isEmpty()) {
                    for (Profile profile : currentProfileList) {
                        if (profile.getFilter() != null && !TextUtils.isEmpty(profile.getFilter().getDescription())) {
                            isFirstTimeProfileUpgrade = false;
                            break;
                        }
                    }
                }
                // In basic mode both buttons always show. In the non-basic branch they show only
                // once some profile has a filter description, so in the example above the user can
                // act only by tapping a profile row.
                if (circleHelper.isBasicProfile()) {
                    NtgrLogger.ntgrLog(TAG, "PROFILE_LIST, isBasicProfile: " + circleHelper.isBasicProfile());
                    tvHeaderTitle.setText(getString(R.string.we_found_some_profiles));
                    tvHeaderText.setText(getString(R.string.profile_upgrade_desc_basic_text));
                    tvCircleWizardPrimaryButton.setText(getString(R.string.no_i_m_done));
                    showSecondaryButton = true;
                    showPrimaryButton = true;
                } else {
                    NtgrLogger.ntgrLog(TAG, "PROFILE_LIST, isBasicProfile: " + circleHelper.isBasicProfile() + ", isFirstTimeProfileUpgrade: " + isFirstTimeProfileUpgrade);
                    tvHeaderText.setText(getString(R.string.profile_upgrade_desc_text));
                    tvHeaderTitle.setText(getString(R.string.select_profile_to_add_filter));
                    tvCircleWizardPrimaryButton.setText(getString(R.string.txt_done));
                    showPrimaryButton = !isFirstTimeProfileUpgrade;
                    showSecondaryButton = !isFirstTimeProfileUpgrade;
                }
                tvCircleWizardSecondaryButton.setText(getString(R.string.create_another_profile));
                rvProfileList.setAdapter(circleProfileListAdapter);
                showProfileListView = showHeaderTitle = showViewSeparator = showHeaderLayout = true;
                break;
            case PROFILE_NAME:
                backButton.setText(R.string.back_large_icon);
                titleText.setText(getString(R.string.profile_name));
                tvCircleWizardPrimaryButton.setText(getString(R.string.continue_label));
                tvFirstEditLabel.setText(getString(R.string.name_this_profile));
                // The primary button starts disabled here. It is enabled only by
                // validateProfileName, once the user types a name that passes validation.
                disablePrimaryButton();
                showEditLabel = showEditBox = showPrimaryButton = true;
                showBackButton = showProfileImageVisible = true;
                break;
            case EDIT_PROFILE_NAME:
                backButton.setText(R.string.back_large_icon);
                // The controller's current name is both remembered as the old name and used to
                // prefill the field. The cursor is then placed at the end of that name.
                profileOldName = circleWizardController.getProfileName();
                titleText.setText(getString(R.string.edit_profile));
                tvFirstEditLabel.setText(getString(R.string.name));
                tvCircleWizardPrimaryButton.setText(getString(R.string.next));
                if (etFirstEdit != null) {
                    etFirstEdit.setText(circleWizardController.getProfileName());
                }
                etFirstEdit.setSelection(etFirstEdit.getText().length());
                disablePrimaryButton();
                showEditLabel = showEditBox = showPrimaryButton = showBackButton = true;
                break;
            case PROFILE_PICTURE:
                backButton.setText(R.string.back_large_icon);
                titleText.setText(getString(R.string.add_profile));
                tvHeaderText.setText(getString(R.string.choose_profile_picture));
                // PROFILE_PICTURE shows both buttons, and both lead to the same controller step,
                // so skipping and continuing behave alike.
                showHeaderLayout= showProfilePictureView = showPrimaryButton = showSecondaryButton = showBackButton = true;
                break;
        }

        showOrHideView(llHeaderLayout, showHeaderLayout);
        // The header profile image and the description text are hidden in every state.
        showOrHideView(ivHeaderProileImage, false);
        showOrHideView(llWelcomePageContent, showWelcomeLayout);
        showOrHideView(llProfilePictureContent, showProfilePictureView);
        showOrHideView(tvDescriptionText, false);
        showOrHideView(tvFirstEditLabel, showEditLabel);
        if (etFirstEdit != null) {
            showOrHideView(etFirstEdit, showEditBox);
        }
        showOrHideView(rvProfileList, showProfileListView);
        showOrHideView(tvHeaderTitle, showHeaderTitle);
        showOrHideView(tvCircleWizardPrimaryButton, showPrimaryButton);
        showOrHideView(flProfileImageView, showProfileImageVisible);
        showOrHideView(tvCircleWizardSecondaryButton, showSecondaryButton);
        showOrHideView(viewSeparator, showViewSeparator);
        showOrInvisibleView(backButton, showBackButton);
    }

    /**
     * Performs the forward action for the current state, then always tries to hide the keyboard.
     */
    private void onPrimaryClicked(){
        NtgrLogger.ntgrLog(TAG, "onPrimaryClicked: currentState:: " + currentState);
        if (currentState == null) { hideKeyboard(); return; }
        switch (currentState) {
            case WELCOME:
                circleWizardController.welcomeNext();
                break;
            // Finishes onboarding, closes the wizard, the create-profile intro and the congrats
            // screens, and then opens the dashboard.
            case PROFILE_LIST:
                circleWizardController.createOnboardingComplete();
                navController.closeCircleWizardActivity();
                navController.closeCreateProfileIntroActivity();
                navController.closeCongratsActivity();
                navController.navigateToSPCDashboard(circleWizardController);
                break;
            case PROFILE_NAME:
                // The name is saved only when validation passes. What is stored is the trimmed
                // text, so "Kid " is saved as "Kid".
                if (validateProfileName() && etFirstEdit != null) {
                    circleWizardController.setProfileName(etFirstEdit.getText().toString().trim());
                    circleWizardController.profileNameNext();
                }
                break;
            case EDIT_PROFILE_NAME:
                // A rename sends the trimmed new name together with the name captured when this
                // state was entered.
                if (validateProfileName() && etFirstEdit != null) {
                    circleWizardController.setProfileName(etFirstEdit.getText().toString().trim());
                    circleWizardController.sendUpdateProfileName(this, profileOldName);
                }
                break;
            case PROFILE_PICTURE:
                circleWizardController.profilePictureNext();
                break;
            default:
                break;
        }
        hideKeyboard();
    }

    /**
     * On the welcome screen the secondary button acts as back. On the profile list it leads to
     * creating another profile. PROFILE_NAME and EDIT_PROFILE_NAME have no secondary action.
     */
    private void onSecondaryClicked(){
        NtgrLogger.ntgrLog(TAG, "onSecondaryClicked: currentState is " + currentState);
        if (currentState == null) { hideKeyboard(); return; }
        switch (currentState) {
            case WELCOME:
                onBackPressed();
                break;
            case PROFILE_LIST:
                circleWizardController.profileListNext();
                break;
            case PROFILE_PICTURE:
                circleWizardController.profilePictureNext();
                break;
            default:
                NtgrLogger.ntgrLog(TAG, "onSecondaryClicked: default case called, no action available.");
                break;
        }
        hideKeyboard();
    }

    @Override
    public void onBackPressed(){
        /**
         * When user do back press then in which mode app will be switch in that mode respective screen will be displyed.
         * So handling is done so that when onboaring mode is there and user do back press then it will slide to back step, otherwise it will
         * switch dashboard.
         *
         */
        NtgrLogger.ntgrLog(TAG, "onBackPressed current state is: " + currentState);
        if (currentState == null) {
            super.onBackPressed();
            return;
        }
        switch (currentState) {
            // Leaving the welcome screen marks its step as not completed and records the
            // onboarding as skipped before the activity pops.
            case WELCOME:
                wizardStatusModel.stepCircleWelcome.setCompleted(false);
                circleWizardController.createOnboardingSkipped();
                super.onBackPressed();
                break;
            // The activity pops before the intro and congrats screens are closed, so the user does
            // not land on either of them.
            case PROFILE_LIST:
                circleWizardController.createOnboardingSkipped();
                super.onBackPressed();
                navController.closeCreateProfileIntroActivity();
                navController.closeCongratsActivity();
                break;
            case PROFILE_NAME:
                // In onboarding mode with existing custom profiles, there are two outcomes. If a
                // congrats activity is registered, back simply pops. Otherwise the get-profiles
                // step is reopened and the controller decides the next screen without this
                // activity finishing.
                if (circleWizardController.isProfileOnboardingMode() && !circleHelper.getCustomProfileList(routerStatusModel.getPcProfileList()).isEmpty()) {
                    if (navController.currentCircleCongratsActivity != null) {
                        super.onBackPressed();
                    } else {
                        wizardStatusModel.stepCircleGetProfiles.setCompleted(false);
                        circleWizardController.circleWizardProgress();
                    }
                } else if (circleWizardController.isProfileOnboardingMode() || circleWizardController.isProfileCreateMode()) {
                    wizardStatusModel.stepCircleWelcome.setCompleted(false);
                    wizardStatusModel.stepCircleProfileName.setCompleted(false);
                    super.onBackPressed();
                } else {
                    circleWizardController.createOnboardingSkipped();
                    super.onBackPressed();
                }
                break;
            case EDIT_PROFILE_NAME:
                // Backing out of a rename marks the edit step completed, restores the controller's
                // mode and closes through navController instead of super.onBackPressed.
                wizardStatusModel.stepCircleEditProfileName.setCompleted(true);
                circleWizardController.setModeAfterUpdateProfileName();
                navController.closeCircleWizardActivity();
                break;
            case PROFILE_PICTURE:
                // Reopens the name step and lets the controller advance again; the activity is not
                // finished here.
                wizardStatusModel.stepCircleProfileName.setCompleted(false);
                circleWizardController.circleWizardProgress();
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    /**
     * Replaces the list and rebuilds the adapter, so the row count, the device map and the
     * displayed rows all come from the new list.
     */
    public void updateProfileList(@NonNull List<Profile> currentProfileList){
        this.currentProfileList = currentProfileList;
        this.circleProfileListAdapter = new CircleProfileListAdapter(getApplicationContext(), currentProfileList);
        rvProfileList.setAdapter(circleProfileListAdapter);
    }

    /**
     * Replaces only the field. The existing adapter keeps the list it was built with for its row
     * count, while getView reads rows from this field.
     */
    public void setCurrentProfileList(@NonNull List<Profile> currentProfileList) {
        this.currentProfileList = currentProfileList;
    }

    /**
     * Adapter for the profile list. It reads each row's profile from the activity's
     * currentProfileList field and shows a name, a device count, a premium marker and a picture.
     * Tapping a row starts the upgrade flow for that profile.
     */
    public class CircleProfileListAdapter extends ArrayAdapter<Profile> {
        /**
         * Map from profile id to that profile's attached devices. It is built once in the
         * constructor from the router's attached devices, so later device changes show only after
         * a new adapter is created.
         */
        private final ConcurrentMap<String, List<AttachedDevice>> profileDeviceHashMap;

        public CircleProfileListAdapter(@NonNull Context context, @NonNull List<Profile> currentProfileList) {
            super(context, 0, currentProfileList);
            profileDeviceHashMap = CDManagmentHelper.getSyncedProfileDeviceHashMap(currentProfileList, routerStatusModel.getAttachedDevices());
        }

        @Override
        @NonNull
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // If the activity's list is empty, a new Profile is used for the row instead of an
            // indexed lookup.
            Profile profile;
            if (!currentProfileList.isEmpty()) {
                profile = currentProfileList.get(position);
            } else {
                profile = new Profile();
            }
            // Recycled rows are reused. Because every child view is found again and every value
            // and listener is reset below, a recycled row shows only the current profile.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_profile, null);
            }

            TextView tvProfileName = convertView.findViewById(R.id.profile_name_circle);
            TextView tvProfileDesc = convertView.findViewById(R.id.profile_type_circle);
            TextView tvProfileIcon = convertView.findViewById(R.id.profile_icon_circle);

            ImageView ivProfilePic = convertView.findViewById(R.id.profile_image);
            TextView premium = convertView.findViewById(R.id.premium);
            TextView delete = convertView.findViewById(R.id.delete);

            Typeface circleIconsTypeFace = StringUtils.getIcomoonTtfTypeface(CircleWizardActivity.this);

            premium.setTypeface(circleIconsTypeFace);
            delete.setTypeface(circleIconsTypeFace);

            premium.setTextColor((ProductTypeUtils.isOrbi() ? getResources().getColor(R.color.colorPrimary)
                    : getResources().getColor(R.color.colorDark)));

            // Uses the same filter-description test as the PROFILE_LIST check. Profiles with a
            // described filter show the premium icon at full opacity, and the others at half
            // opacity.
            if (profile.getFilter() != null && !TextUtils.isEmpty(profile.getFilter().getDescription())) {
                premium.setAlpha(1.0f);
            } else {
                premium.setAlpha(0.5f);
            }

            tvProfileName.setText(profile.getName());
            // The device count line appears only when the map has this profile's id and the router
            // reports at least one attached device. For example, an id mapped to three devices
            // shows a count of 3; if the id is mapped to null, the count shows 0.
            if (profileDeviceHashMap != null && profileDeviceHashMap.containsKey(profile.getId())
                    && routerStatusModel.getAttachedDevices() != null && !routerStatusModel.getAttachedDevices().isEmpty()) {
                List<AttachedDevice> mAttachedDevices = profileDeviceHashMap.get(profile.getId());
                tvProfileDesc.setText(getString(R.string.no_of_devices, mAttachedDevices!=null ? mAttachedDevices.size():0));
                tvProfileDesc.setVisibility(View.VISIBLE);
            } else {
                tvProfileDesc.setVisibility(View.GONE);
            }
            circleHelper.fetchAndShowProfilepic(getAppContext(), profile, CircleWizardActivity.this ,tvProfileIcon, ivProfilePic);

            // The listener is set on every bind so that a recycled row always starts the upgrade
            // for the profile it currently shows.
            convertView.setOnClickListener(view -> {
                circleWizardController.initializeUpgrade(profile);
            });

            return convertView;
        }
    }

    /**
     * Any exception here, such as when no view currently has focus, is logged and swallowed rather
     * than thrown. Because of that, the click handlers can call this method unconditionally.
     */
    private void hideKeyboard(){
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            NtgrLogger.ntgrLog(TAG, e.getMessage(), e);
        }
    }

    /**
     * Checks the trimmed field text against the router's profile list and updates the error text
     * and the primary button. The boolean it returns comes from the validator only. An unchanged
     * name in a name state therefore returns true while still leaving the button disabled.
     */
    protected boolean validateProfileName(){
        String newProfileName = "";
        if (etFirstEdit != null) {
            newProfileName = etFirstEdit.getText().toString().trim();
        }

        // A missing input field is validated as an empty name.
        ValidatorResult validatorResult = validator.validateProfileName(newProfileName, routerStatusModel.getPcProfileList());

        if (!validatorResult.isValid()) {
            validationError.setText(validatorResult.getError());
            disablePrimaryButton();
        } else {
            validationError.setText("");
        }

        // In both name states, a trimmed text equal to the managed profile's name keeps the button
        // disabled. For example, with a managed profile named "Kid", typing "Kid " stays disabled
        // even if the validator accepts it.
        if ((CircleWizardActivityState.EDIT_PROFILE_NAME.equals(currentState) ||
                CircleWizardActivityState.PROFILE_NAME.equals(currentState)) &&
                circleWizardController.getManagedProfile() != null &&
                etFirstEdit.getText().toString().trim().equals(circleWizardController.getManagedProfile().getName())) {
            NtgrLogger.ntgrLog(TAG, "validateProfileName-->text and state mached");
            disablePrimaryButton();
        } else {
            NtgrLogger.ntgrLog(TAG, "validateProfileName-->text and state do not mached");
            // The button is enabled only when the text is valid and differs from the managed
            // profile's name, or when there is no managed profile.
            if (validatorResult.isValid()) {
                validationError.setText("");
                enablePrimaryButton();
            }
        }
        return validatorResult.isValid();
    }

    /**
     * Half opacity on a disabled button is the only visual cue for its state, so these two methods
     * must stay paired with setEnabled.
     */
    private void enablePrimaryButton() {
        tvCircleWizardPrimaryButton.setEnabled(true);
        tvCircleWizardPrimaryButton.setAlpha(1.0f);
    }

    private void disablePrimaryButton() {
        tvCircleWizardPrimaryButton.setEnabled(false);
        tvCircleWizardPrimaryButton.setAlpha(0.5f);
    }

    /**
     * A null bitmap is ignored, which leaves the current placeholder or picture as it was.
     */
    public void setProfilePicAfterUpload(@Nullable Bitmap bitmap) {
        if (bitmap != null) {
            CircleUIHelper.showProfilePic(tvPicPlaceHolder, profileImage, bitmap);
        }
    }

}
