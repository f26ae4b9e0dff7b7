/*
 * Holds a single coupon code as an immutable value object.
 */
package com.torvilor.netgearup.core.model.vo.optimizely

data class PSHomeModel(
    val couponCode: String
)
