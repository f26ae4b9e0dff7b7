package com.torvilor.commonaccount.Activity;

/**
 * Changes the account's e-mail address.
 */
public class ChangeEmailActivity extends BaseActivity {
}
