package com.torvilor.commonaccount.Activity;

/**
 * First account screen: sign in or create an account.
 */
public class LandingActivity extends BaseActivity {
}
