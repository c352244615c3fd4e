/*
 * Checks two marks on the book. The completion-rate mark goes once the rate screen records the
 * current rate and returns when the rate rises. The settings mark returns five days after settings
 * were last opened, unless the settings checkbox hides it.
 */
package org.garvivo.android.feelingsksticker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.garvivo.android.feelingsksticker.FreshBoard;
import org.garvivo.android.feelingsksticker.PrefsManager;
import org.garvivo.android.feelingsksticker.R;
import org.garvivo.android.feelingsksticker.StickerBoard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends FreshBoard {

    /**
     * One day in milliseconds.
     */
    private static final long DAY = 86400000L;

    /**
     * The rate mark is judged both by the new icon's visibility and by the drawable resource the
     * rate button's background was loaded from.
     */
    private static void assertRateMark(MainActivity book, int visibility, int background) {
        View rate = book.findViewById(R.id.LayoutCompleteRate);
        assertEquals(visibility, book.findViewById(R.id.ImageCompleteNew).getVisibility());
        assertEquals(background, shadowOf(rate.getBackground()).getCreatedFromResId());
    }

    private static String text(CompleteRateActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void rateScreenShowsRateAndClearsNewMarkUntilItRises() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity book = controller.get();
        // The last seen rate starts at 0, below the board's 25, so a fresh book shows the mark.
        assertRateMark(book, View.VISIBLE, R.drawable.bg_stamp_statusbar_flat_selector);

        book.findViewById(R.id.LayoutCompleteRate).performClick();
        Intent intent = shadowOf(book).getNextStartedActivity();
        assertEquals(CompleteRateActivity.class.getName(), intent.getComponent().getClassName());
        CompleteRateActivity screen = Robolectric.buildActivity(CompleteRateActivity.class, intent).setup().get();
        assertEquals("25.0%", text(screen, R.id.TextRate));
        assertEquals("153 / 612", text(screen, R.id.TextCount));

        // Resuming makes the book compare again, now against the 25 the rate screen stored.
        controller.pause().resume();
        assertRateMark(book, View.GONE, R.drawable.bg_stamp_flat_selector);

        // Seven more cells make 160 of 612, or 26.1 percent, so the whole rate rises to 26 and the
        // mark returns.
        for (int j = 3; j < 10; j++) {
            StickerBoard.getInstance().setStamped(0, j, true);
        }
        controller.pause().resume();
        assertRateMark(book, View.VISIBLE, R.drawable.bg_stamp_statusbar_flat_selector);
    }

    @Test
    public void settingsMarkComesBackAfterFiveDaysUnlessHidden() {
        PrefsManager prefs = PrefsManager.getInstance();
        // Six days since the last check is past the five-day limit.
        prefs.setSettingCheckedTime(System.currentTimeMillis() - 6 * DAY);
        MainActivity book = BookTest.startBook();
        assertEquals(View.VISIBLE, book.findViewById(R.id.ImageSettingNew).getVisibility());

        book.findViewById(R.id.ButtonSetting).performClick();
        // Tapping the settings button clears the mark at once and stores the current time as
        // checked.
        assertEquals(View.GONE, book.findViewById(R.id.ImageSettingNew).getVisibility());
        assertTrue(System.currentTimeMillis() - prefs.getSettingCheckedTime() < DAY);
        Intent intent = shadowOf(book).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();

        // Four days is within the limit, so a new book keeps the mark hidden.
        prefs.setSettingCheckedTime(System.currentTimeMillis() - 4 * DAY);
        assertEquals(View.GONE, BookTest.startBook().findViewById(R.id.ImageSettingNew).getVisibility());

        // The checkbox starts unchecked, so one click stores hidden as true, after which even six
        // days leaves the mark off.
        settings.findViewById(R.id.CheckHideNew).performClick();
        assertTrue(prefs.isSettingNewHidden());
        prefs.setSettingCheckedTime(System.currentTimeMillis() - 6 * DAY);
        assertEquals(View.GONE, BookTest.startBook().findViewById(R.id.ImageSettingNew).getVisibility());
    }
}
