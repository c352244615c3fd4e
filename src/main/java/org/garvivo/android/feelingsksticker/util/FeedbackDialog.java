/*
 * Shows a feedback dialog whose Send button opens a mail composer, addressed from a string
 * resource and with the app name as subject; Cancel only dismisses.
 */
package org.garvivo.android.feelingsksticker.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import org.garvivo.android.feelingsksticker.R;

public class FeedbackDialog {

    /**
     * activity is final so the click listener can capture it, both to read strings and to start
     * the mail app.
     */
    public static void show(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.menu_feedback)
                .setMessage(R.string.feedback_message)
                .setPositiveButton(R.string.feedback_send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_SENDTO with a mailto URI limits the choice to apps that handle
                        // mail.
                        Intent intent = new Intent(Intent.ACTION_SENDTO,
                                Uri.parse("mailto:" + activity.getString(R.string.feedback_address)));
                        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                        // With no app for mailto, startActivity throws ActivityNotFoundException,
                        // and the toast shows the address instead of the app crashing.
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, activity.getString(R.string.feedback_no_mail,
                                    activity.getString(R.string.feedback_address)), Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
