package com.torvilor.nhora.core

import androidx.fragment.app.Fragment

/**
 * Base of the screens' fragments: each one names the layout it inflates.
 */
abstract class BaseFragment : Fragment() {

    abstract val layoutId: Int
}
