/*
 * Shows a one-button notice dialog whose OK only dismisses it; unlike FeedbackDialog, show is an
 * instance method, so callers need an object.
 */
package org.garvivo.android.feelingsksticker.util;

import android.app.Activity;
import android.app.AlertDialog;

import org.garvivo.android.feelingsksticker.R;

public class NoticeDialog {

    public void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.menu_notice)
                .setMessage(R.string.notice_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
