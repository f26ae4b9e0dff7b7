package com.torvilor.commonaccount.Activity;

/**
 * Approves a sign-in from another device.
 */
public class AuthenticationActivity extends BaseActivity {
}
