/*
 * Screen shown when the phone has no IR emitter. It reuses Privacy's layout and back-to-home
 * handling with its own text, and can pass a feedback text to a mail chooser.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blogspot.landedor.universaldvdremotecontrol.R;

/**
 * Opened when sending a code fails: this phone has no IR emitter.
 */
public class DontHaveIr extends Privacy {

    @Override
    int textId() {
        return R.string.no_ir;
    }

    /**
     * Mails the given text to R.string.email. Uses only the given context, so it also works on an
     * instance made with new DontHaveIr().
     */
    public void openFeedback(String text, Context context) {
        // SENDTO with a mailto URI limits the chooser to mail apps; the address always comes from
        // resources, never from the text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", context.getString(R.string.email), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.email_title));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "Send email..."));
    }
}
