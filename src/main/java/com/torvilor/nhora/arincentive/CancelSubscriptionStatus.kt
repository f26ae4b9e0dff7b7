/*
 * Names three states: cancelling the subscription, reactivating it, or reactivating it with an
 * offer.
 */
package com.torvilor.nhora.arincentive

enum class CancelSubscriptionStatus {
    CANCEL_SUBSCRIPTION,
    REACTIVATE,
    REACTIVATE_WITH_OFFER
}
