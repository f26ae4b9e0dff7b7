/*
 * newInstance stores the page position in the fragment's arguments, and onCreateView reads it back
 * to ask a view model scoped to this fragment for that page. The observer fills the headline,
 * secondary line, body and image from the bean it receives. A null page leaves the views as they
 * were inflated. The bean's link is not shown here.
 */
package com.torvilor.nhora.nplus.dashboard.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torvilor.netgearup.R

/**
 * One page of the dashboard's onboarding: the page at its position, as OnBoardingContentViewModel
 * gives it.
 */
class OnBoardingContentFragment : Fragment() {

    companion object {
        private const val POSITION = "position"

        fun newInstance(position: Int): OnBoardingContentFragment {
            val fragment = OnBoardingContentFragment()
            fragment.arguments = Bundle().apply { putInt(POSITION, position) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_onboarding_content_page, container, false)
        val viewModel = ViewModelProvider(this)[OnBoardingContentViewModel::class.java]
        viewModel.getOnBoardingContent.observe(viewLifecycleOwner) { page ->
            if (page != null) {
                view.findViewById<TextView>(R.id.onboarding_page_headline).text = page.getHeadLine()
                view.findViewById<TextView>(R.id.onboarding_page_secondary_line).text = page.getSecondaryLine()
                view.findViewById<TextView>(R.id.onboarding_page_body).text = page.getBody()
                view.findViewById<ImageView>(R.id.onboarding_page_image).setImageResource(page.getImage())
            }
        }
        // requireArguments throws when the fragment has no arguments, as happens when it is
        // created without newInstance.
        viewModel.getContentData(requireArguments().getInt(POSITION), context)
        return view
    }
}
