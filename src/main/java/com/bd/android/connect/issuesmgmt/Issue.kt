package com.bd.android.connect.issuesmgmt

import org.json.JSONObject

/**
 * One issue a device reports to connect/issues_mgmt.
 */
class Issue(val issueId: Int, val fixable: Boolean, val severity: Int, val params: JSONObject?)
