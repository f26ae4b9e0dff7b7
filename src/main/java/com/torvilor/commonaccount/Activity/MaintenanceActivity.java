package com.torvilor.commonaccount.Activity;

/**
 * Shown while the account cloud is down for maintenance.
 */
public class MaintenanceActivity extends BaseActivity {
}
