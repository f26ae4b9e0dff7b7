package com.torvilor.commonaccount.Activity;

/**
 * TODO
 */
public class MaintenanceActivity extends BaseActivity {
}
