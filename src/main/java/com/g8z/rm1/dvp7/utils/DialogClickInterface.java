package com.g8z.rm1.dvp7.utils;

/**
 * Answer of a two-button dialog (accept / refuse).
 */
public interface DialogClickInterface {
    /**
     * Called for the accepting button; onRefused is called for the other one.
     */
    void onKnow();

    void onRefused();
}
