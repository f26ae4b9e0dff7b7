package com.torvilor.commonaccount.Activity;

/**
 * TODO
 */
public class AuthenticationActivity extends BaseActivity {
}
