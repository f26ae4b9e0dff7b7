/*
 * Debug launcher for the credit card flow with two buttons: one closes this screen, the other
 * opens CostcoCreditCardActivity in the debug flow type, where finishing skips the billing failure
 * handling.
 */
package com.torvilor.netgearup.core.view.armormodule.costcocreditcard

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.view.BaseActivity
import com.torvilor.netgearup.databinding.ActivityCostcoCreditCardDebugBinding

class CostcoCreditCardDebugActivity : BaseActivity(), View.OnClickListener {

    private lateinit var activityCostcoCreditCardDebugBinding: ActivityCostcoCreditCardDebugBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCostcoCreditCardDebugBinding = DataBindingUtil.setContentView(this, R.layout.activity_costco_credit_card_debug)
        setButtonListeners()
    }

    private fun setButtonListeners(){
        activityCostcoCreditCardDebugBinding.btnCompleteFlow.setOnClickListener(this)
        activityCostcoCreditCardDebugBinding.closeTv.setOnClickListener(this)
    }

    /**
     * A null view or any other id matches no branch and is ignored.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.close_tv ->{
                //back press.
                NtgrLogger.ntgrLog(CLASS_NAME, "Back-Pressed clicked")
                onBackPressed()
            }
            R.id.btn_complete_flow ->{
                NtgrLogger.ntgrLog(CLASS_NAME, "Complete Flow clicked")
                // FLOW_TYPE_DEBUG makes CostcoCreditCardActivity only close itself when its data
                // fetch fails, instead of also running billing failure handling.
                navController.showCostcoCreditCardActivity(CostcoCreditCardActivity.FLOW_TYPE_DEBUG)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Ends this screen after the default back handling has run.
        finish()
    }

    companion object{
        const val CLASS_NAME = "CostcoCreditCardDebugActivity"
    }

}
