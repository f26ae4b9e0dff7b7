package com.torvilor.commonaccount.Activity;

/**
 * TODO
 */
public class LandingActivity extends BaseActivity {
}
