/*
 * Wraps the security settings of an account.
 */
package com.torvilor.nhora.network.chp.model

data class Account(val security: Security)
