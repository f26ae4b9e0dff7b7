package com.torvilor.nhora.network.chp.model

/**
 * Numbers of satellites that are provisioned and that are expected.
 */
data class Satellites(val provisioned: Int, val expected: Int)
