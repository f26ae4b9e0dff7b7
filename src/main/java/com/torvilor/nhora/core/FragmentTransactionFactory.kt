package com.torvilor.nhora.core

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torvilor.nhora.screenrouting.model.ActionEvent

/**
 * Interface defining method and type to commit fragment transaction.
 */
interface FragmentTransactionFactory {

    /**
     * Type to wrap values for FragmentTransaction.
     */
    data class TransactionBuilder(
        var fragmentClass: String,
        var target: String,
        var backVisible: Boolean,
        var actionEvent: ActionEvent,
        var popUpTo: String?
    )

    /**
     * This method will be invoked to commit fragment transaction.
     * @param activity this is App Compat Activity parent for fragment operation.
     * @param transactionBuilder this is type for fragment configuration
     * @param extras this is extra items and is bundle item.
     */
    fun commit(activity: AppCompatActivity,transactionBuilder: TransactionBuilder,extras:Bundle)
}
