package com.torvilor.commonaccount.Activity;

/**
 * TODO
 */
public class ForgotPasswordActivity extends BaseActivity {
}
