package com.torvilor.commonaccount.Activity;

/**
 * Opened from a sign-in approval notification.
 */
public class PushReceiverActivity extends BaseActivity {
}
