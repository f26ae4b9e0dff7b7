/*
 * Lets the user choose which product type to set up, then opens the QR scan prompt for that type
 * and finishes, so back does not return here. An intent extra can make back reopen the wizard's
 * detect-product step instead of closing.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.databinding.ActivityProductSelectionBinding;

public class ProductSelectionActivity extends BaseActivity {
    /**
     * Defaults to false when the intent has no extras or lacks the key.
     */
    private boolean isExitFromApp = false;
    ActivityProductSelectionBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_product_selection);
        // The wizard controller is unregistered as soon as this screen is created.
        applicationLifecycleHandler.unRegisterWizardController();
        Bundle extras = getIntent().getExtras();
        if(extras!= null){
            isExitFromApp = extras.getBoolean("is_exit_from_app");
        }
        setupToolbar();
        binding.llProductRouter.setItemImage(AppCompatResources.getDrawable(this,R.drawable.nighthawk_product_btn));
        binding.llProductRouter.setItemLabel(this.getString(R.string.text_prod_sel_wifi_router));
        binding.llProductRouter.llItem.setOnClickListener(v -> {
            localStorageModel.saveIsProductSelected(true);
            // Only the router choice removes this callback handler key before leaving; the other
            // product choice does not.
            deviceAPIController.unRegisterUPCallBackHandler("com.torvilor.netgearup.core.control.UpController");
            // Saves that a product was chosen, then passes the type label and both wizard
            // controllers to the scan prompt.
            navController.openScanQRPromptActivity(false, localStorageModel, "Router", cableRouterWizardController, routerWizardController);
            this.finish();
        });
        binding.llProduct.setItemImage(AppCompatResources.getDrawable(this,R.drawable.orbi_product_btn));
        binding.llProduct.setItemLabel(this.getString(R.string.text_prod_sel_orbi_router));
        binding.llProduct.llItem.setOnClickListener(v -> {
            localStorageModel.saveIsProductSelected(true);
            navController.openScanQRPromptActivity(false, localStorageModel, "Orbi", cableRouterWizardController, routerWizardController);
            this.finish();
        });

    }

    @Override
    protected void onResume(){
        super.onResume();
        NtgrLogger.ntgrLog("ProductSelectionActivity", "onResume method called");
    }

    /**
     * The empty override replaces the base hook, so the base version does not run when this screen
     * resumes.
     */
    @Override
    protected void showDetectionIndicatorForResume() {
    }

    @Override
    public void onBackPressed() {
        // When opened with the exit flag, back goes to the wizard in the DETECTING state instead
        // of closing this activity.
        if (isExitFromApp){
            navController.showWizardContent(contentModel.stepDetectProduct, WizardActivity.WizardActivityState.DETECTING);
        }
        else{
            super.onBackPressed();
        }
    }

    private void setupToolbar(){
        binding.rlHeader.backBtn.setOnClickListener(v -> onBackPressed());
        binding.rlHeader.title.setVisibility(View.GONE);
        binding.rlHeader.imageTitle.setVisibility(View.VISIBLE);

    }
}
