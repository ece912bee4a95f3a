package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.content.Intent;

/**
 * Sharing through the system share sheet.
 */
public class ShareUtils {

    /**
     * Offers the url as plain text to the apps that take ACTION_SEND, with title as the subject
     * and as the chooser's title.
     */
    public static void shareUrl(Context context, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
