package com.torvilor.commonaccount.Activity;

/**
 * The user's sign-in factors and trusted devices.
 */
public class MFASettingsActivity extends BaseActivity {
}
