package com.torvilor.netgearup.core.ntg_ksoap;

import com.torvilor.netgearup.core.utils.NtgrLogger;

/**
 * The Class NtgKSOAPRetryPolicy - contains information about retrying a soap
 * call.
 */
public class NtgKSOAPRetryPolicy {

    /** Number of times we should retry. */
    private int attemptLimit;

    /** Number of milliseconds to delay before retrying. */
    private int retryDelay;

    /** The remaining retry attempts. */
    private int remainingRetries;

    /** The attempt count. */
    private int attemptCount;

    /**
     * Instantiates a new ksoap retry policy.
     */
    public NtgKSOAPRetryPolicy() {
        // One retry with a 500 ms delay.
        this(1, 500);
    }

    /**
     * Instantiates a new ksoap retry policy.
     *
     * @param retryLimit
     *            the retry limit
     */
    public NtgKSOAPRetryPolicy(final int retryLimit) {
        this(retryLimit, 500);
    }

    /**
     * Instantiates a new ksoap retry policy.
     *
     * @param retryLimit
     *            the retry limit
     * @param delay
     *            the delay
     */
    public NtgKSOAPRetryPolicy(final int retryLimit, final int delay) {
        this.attemptLimit = retryLimit;
        this.retryDelay = delay;
        // Only remainingRetries drives shouldRetry, so a later setAttemptLimit does not change how
        // many retries are left.
        remainingRetries = retryLimit;
        attemptCount = 0;
    }

    /**
     * Should retry.
     *
     * @return true, if successful
     */
    public boolean shouldRetry() {
        // A limit of zero or less means no retries at all.
        return remainingRetries > 0;
    }

    /**
     * Gets the current retry count.
     *
     * @return the current retry count
     */
    public int getRemainingRetries() {
        return remainingRetries;
    }

    /**
     * Sets the current retry count.
     *
     * @param currentRetryCount
     *            the current retry count
     */
    public void setRemainingRetries(final int currentRetryCount) {
        this.remainingRetries = currentRetryCount;
    }

    /**
     * Gets the current attempt count.
     *
     * @return the attempt count
     */
    public int getAttemptCount() {
        return attemptCount;
    }

    /**
     * Sets the retry delay.
     *
     * @param retryDelay
     *            the new retry delay
     */
    public void setRetryDelay(final int retryDelay) {
        this.retryDelay = retryDelay;
    }

    /**
     * Sets the attempt limits.
     *
     * @param attemptLimit
     *            the new attempt limit
     */
    public void setAttemptLimit(final int attemptLimit) {
        this.attemptLimit = attemptLimit;
    }

    /**
     * Retry after delay. Uses up one retry and waits for the retry delay
     * before the SOAP request is sent again.
     */
    public void retryAfterDelay() {
        // The counters change before the sleep, so an interrupted sleep still uses up the retry.
        remainingRetries--;
        attemptCount++;
        try {
            Thread.sleep(retryDelay);
        } catch (final Exception e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            NtgrLogger.ntgrLog("NtgKSOAPRetryPolicy", "retryAfterDelay -> Exception" + e.getMessage(), e);
        }
    }

    /**
     * Retry for auth failure.
     */
    public void retryForAuthFailure() {
        // Only waits. The counters stay unchanged, so auth retries do not use up remainingRetries.
        try {

            Thread.sleep(retryDelay);
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
            NtgrLogger.ntgrLog("NtgKSOAPRetryPolicy", "retryForAuthFailure () InterruptedException");
        }
    }
}
