package com.torvilor.commonaccount.Activity;

/**
 * TODO
 */
public class MFASettingsActivity extends BaseActivity {
}
