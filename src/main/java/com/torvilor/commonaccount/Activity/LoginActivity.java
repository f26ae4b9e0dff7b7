package com.torvilor.commonaccount.Activity;

/**
 * TODO
 */
public class LoginActivity extends BaseActivity {
}
