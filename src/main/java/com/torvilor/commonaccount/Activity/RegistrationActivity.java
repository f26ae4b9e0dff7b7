package com.torvilor.commonaccount.Activity;

/**
 * TODO
 */
public class RegistrationActivity extends BaseActivity {
}
