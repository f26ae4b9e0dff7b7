package com.torvilor.nhora.onboarding.checklist

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChecklistActivity : Hilt_ChecklistActivity() {
    private lateinit var binding: ActivityEmptyScreenRouterBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
    }
}
