/*
 * Shows a dialog without a title that lists a model's feature strings and runs an action supplied
 * by the caller when OK is tapped. newInstance puts the model into the arguments bundle and stores
 * the callback directly on the fragment. onCreate reads the model back and onCreateView inflates
 * the data-binding layout. onViewCreated needs both of those steps and wires up the list adapter
 * and the OK button.
 */
package com.torvilor.netgearup.core.view.armormodule.autoactivation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.DialogArmorActivationBinding

class ArmorActivationDialogFragment : DialogFragment() {

    private lateinit var binding: DialogArmorActivationBinding
    private lateinit var okClickCallBack: () -> Unit
    private lateinit var introModel: ArmorDetailDatamodel

    companion object {
        val INTRO_MODEL_KEY = "intro_model"
        fun newInstance(introModel: ArmorDetailDatamodel, callBack: () -> Unit): ArmorActivationDialogFragment {
            val bundle = Bundle()
            bundle.putParcelable(INTRO_MODEL_KEY, introModel)
            val fragment = ArmorActivationDialogFragment()
            fragment.okClickCallBack = callBack
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.StyledDialog)
        // The cast throws if the arguments hold no model under INTRO_MODEL_KEY, so the fragment
        // has to be built through newInstance.
        introModel = arguments?.getParcelable<ArmorDetailDatamodel>(INTRO_MODEL_KEY) as ArmorDetailDatamodel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.dialog_armor_activation, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.armorFeatureList.adapter = ArmorFeatureListAdapter(introModel.features)
        binding.armorBtnOk.setOnClickListener {
            // The dialog is dismissed first, then the callback runs only if one was assigned,
            // because reading an unset lateinit would throw.
            dismiss()
            if (::okClickCallBack.isInitialized) okClickCallBack()
        }
    }
}
