package com.torvilor.commonaccount;

/**
 * Handed to the session-expired dialog by its callers.
 */
public interface AlertDialogClickListener {
}
