/*
 * Shows an intro dialog with no title bar, in StyledDialog style, whose layout is bound to the
 * NPlusIntroDataModel given to the constructor. The bottom button only dismisses the dialog.
 * updateIntroModel swaps the bound model on the binding that onCreateView created.
 */
package com.torvilor.nhora.nplus.onboarding.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.DialogNPlusIntroBinding
import com.torvilor.nhora.nplus.onboarding.intro.model.NPlusIntroDataModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * An intro dialog for Netgear+
 * @param introModel data model providing data for view
 */
@AndroidEntryPoint(DialogFragment::class)
class NetgearPlusIntroDialogFragment(
    val introModel: NPlusIntroDataModel? = null
) : Hilt_NetgearPlusIntroDialogFragment() {
    private lateinit var binding: DialogNPlusIntroBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // rather than in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.StyledDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_n_plus_intro,
            container,
            false
        )
        binding.introModel = introModel
        binding.btnBottomCta.setOnClickListener{
            dismiss()
        }
        return binding.root
    }

    /**
     * Requires onCreateView to have run first; otherwise reading the lateinit binding throws
     * UninitializedPropertyAccessException.
     */
    fun updateIntroModel(updatedIntroModel: NPlusIntroDataModel?){
        binding.introModel = updatedIntroModel
    }

}
