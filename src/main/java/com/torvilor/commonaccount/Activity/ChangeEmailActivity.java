package com.torvilor.commonaccount.Activity;

/**
 * TODO
 */
public class ChangeEmailActivity extends BaseActivity {
}
