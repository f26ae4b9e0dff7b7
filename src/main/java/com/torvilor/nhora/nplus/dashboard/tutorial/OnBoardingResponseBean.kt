/*
 * Wraps the ordered list of screen entries that OnBoardingViewModel publishes.
 */
package com.torvilor.nhora.nplus.dashboard.tutorial

data class OnBoardingResponseBean(
    var data: ArrayList<String>
)
