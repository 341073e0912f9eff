/*
 * Wraps a single int message code. The public constants name the codes in use, and the constructor
 * stores any int as given without checking it against them, so receivers compare getMessage() with
 * the constants.
 */
package com.g8z.rm1.dvp7.bean;

public class MessageEvent {
    public static final int UpdateCollect = 1;
    public static final int PushItem = 2;
    public static final int PushCancelItem = 3;
    public static final int UpdateVIP = 4;
    public static final int SaveSuccess = 6;
    public static final int IntoPhoto = 12;
    public static final int UpdateBabyPhoto = 13;
    public static final int BuyVip = 18;
    public static final int finish = 19;
    private int message;

    public MessageEvent(int message) {
        this.message = message;
    }
    public int getMessage() {
        return message;
    }

}
