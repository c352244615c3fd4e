package org.garvivo.android.feelingsksticker.util;

import android.app.Activity;
import android.content.Intent;

import org.garvivo.android.feelingsksticker.ui.activity.GameActivity;

import java.util.Random;

public class RandomUtil {

    private static final Random random = new Random();

    /**
     * An even draw from 0 to bound-1 that never gives except; an except outside that range, such
     * as -1, excludes nothing.
     */
    public static int nextInt(int bound, int except) {
        if (except < 0 || except >= bound) {
            return random.nextInt(bound);
        }
        // For bound 3 and except 1 this draws 0 or 1, and 1 is moved to 2, giving 0 or 2 evenly.
        // With except in range, bound must be at least 2, since nextInt(0) throws.
        int value = random.nextInt(bound - 1);
        return value >= except ? value + 1 : value;
    }

    public static void launch(Activity activity) {
        // Starts GameActivity with no extras.
        activity.startActivity(new Intent(activity, GameActivity.class));
    }
}
