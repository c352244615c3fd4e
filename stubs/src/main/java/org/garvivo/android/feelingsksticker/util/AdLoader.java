/*
 * Stand-in for the ad network, which can't be had here: it loads no ad and only shows a
 * placeholder image and text in the views it is given.
 */
package org.garvivo.android.feelingsksticker.util;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import org.garvivo.android.feelingsksticker.R;

public class AdLoader {

    public void load(Activity activity, ImageView imageView, TextView textView) {
        imageView.setImageResource(R.drawable.img_ad);
        textView.setText(R.string.ad_text);
    }
}
