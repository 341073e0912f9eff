package com.g8z.rm1.dvp7.unlock;

import android.content.Context;
import android.content.Intent;

public class StartServiceUtil {

    /**
     * Starts KeepService (it stays running and answers screen unlocks); from names the caller.
     */
    public static void startKeepService(Context context, String from) {
        Intent intent = new Intent(context, KeepService.class);
        intent.putExtra("from", from);
        // Repeated calls reach the one running instance, so onCreate, and with it the receiver
        // registration, runs only once.
        context.startService(intent);
    }
}
