package com.torvilor.commonaccount.Activity;

/**
 * TODO
 */
public class PushReceiverActivity extends BaseActivity {
}
