package com.torvilor.commonaccount.Activity;

/**
 * Creates a new account.
 */
public class RegistrationActivity extends BaseActivity {
}
