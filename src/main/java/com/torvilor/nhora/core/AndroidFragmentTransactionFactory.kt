/*
 * Turns a TransactionBuilder into a fragment replace in the activity's fragment container. It
 * optionally pops the back stack up to popUpTo and builds the arguments from the extras plus
 * target, back visibility and action event. It then instantiates the fragment class by name
 * through the fragment factory and commits a replace tagged with that class name.
 */
package com.torvilor.nhora.core

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.torvilor.netgearup.R

class AndroidFragmentTransactionFactory : FragmentTransactionFactory {
    override fun commit(activity: AppCompatActivity, transactionBuilder: FragmentTransactionFactory.TransactionBuilder, extras: Bundle) {

        val fragmentManager = activity.supportFragmentManager
        // Pops inclusively, so the entry named popUpTo is removed as well; a null or empty value
        // skips popping.
        if (!transactionBuilder.popUpTo.isNullOrEmpty()) {
            fragmentManager.popBackStack(transactionBuilder.popUpTo, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        val args = Bundle()
        // Extras are copied first, so the three fixed keys below overwrite any extras with the
        // same names.
        args.putAll(extras)
        args.putString("target", transactionBuilder.target)
        args.putBoolean("back_visible", transactionBuilder.backVisible)
        args.putParcelable("action_event", transactionBuilder.actionEvent)
        // Only screens with a visible back button get a back stack entry, named by the fragment
        // class, which a popUpTo value can match.
        if (transactionBuilder.backVisible) {
            transaction.addToBackStack(transactionBuilder.fragmentClass)
        }
        val fragmentFactory = fragmentManager.fragmentFactory
        val fragment = fragmentFactory.instantiate(
            activity.classLoader, transactionBuilder.fragmentClass
        )
        fragment.arguments = args
        transaction.replace(R.id.fragment_container, fragment, transactionBuilder.fragmentClass)
        transaction.commit()
    }
}
