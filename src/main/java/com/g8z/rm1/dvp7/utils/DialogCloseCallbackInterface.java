package com.g8z.rm1.dvp7.utils;

/**
 * Called once the work behind a progress dialog is done.
 */
public interface DialogCloseCallbackInterface {
    /**
     * Carries no result; the caller only learns that the work finished.
     */
    void dialogCloseCallback();
}
