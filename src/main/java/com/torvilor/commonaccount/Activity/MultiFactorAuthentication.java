package com.torvilor.commonaccount.Activity;

/**
 * TODO
 */
public class MultiFactorAuthentication extends BaseActivity {
}
