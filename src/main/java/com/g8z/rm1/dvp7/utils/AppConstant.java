package com.g8z.rm1.dvp7.utils;

/**
 * Picture bytes handed between screens in memory.
 */
public class AppConstant {
    // The cut-out person (PNG), or after saving the whole saved picture.
    public static byte[] photoByte;
    // The saved picture while the watermark is on.
    public static byte[] initMbByte;
    // The saved picture without the watermark.
    public static byte[] noWatermarkByte;
    // The sticker layer of the saved picture.
    public static byte[] stickerByte;
}
