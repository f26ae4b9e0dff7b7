/*
 * Pager adapter that maps each string in list to a page fragment and remembers the page currently
 * in front. The page count follows list.size. getCurrentFragment returns whatever setPrimaryItem
 * last recorded, or null before any page has been made primary.
 */
package com.torvilor.nhora.nplus.dashboard.tutorial

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.torvilor.netgearup.R
import com.torvilor.netgearup.nplus.dashboard.home.ArmorSecurityFragment
import com.torvilor.netgearup.nplus.dashboard.home.NplusSupportFragment

class StateAdapter(fm: FragmentManager,var list:ArrayList<String>,var argument : String,val context: Context) : FragmentPagerAdapter(fm){

    private var mCurrentFragment: Fragment? = null

    fun getCurrentFragment():Fragment?{
        return mCurrentFragment
    }

    /**
     * Entries are compared with localized tab titles read from context, so a match depends on the
     * active language resources. Any entry equal to neither title yields a content fragment keyed
     * by its position.
     */
    override fun getItem(position: Int): Fragment {
        return when {
            list.get(position) == context.resources.getString(R.string.tab_security) -> {
                ArmorSecurityFragment.newInstance(position, argument)
            }
            list.get(position) == context.resources.getString(R.string.tab_support) -> {
                NplusSupportFragment()
            }
            else -> {
                OnBoardingContentFragment.newInstance(position)
            }
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        // The reference check skips the cast and reassignment when the same fragment is made
        // primary again.
        if (getCurrentFragment() !== obj){
            mCurrentFragment = obj as Fragment
        }
        super.setPrimaryItem(container, position, obj)
    }

    override fun getCount(): Int {
        return list.size
    }

}
