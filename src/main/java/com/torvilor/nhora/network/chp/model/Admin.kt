/*
 * Holds the admin password as plain text.
 */
package com.torvilor.nhora.network.chp.model

data class Admin(val password: String)
