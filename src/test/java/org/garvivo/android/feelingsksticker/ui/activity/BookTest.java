/*
 * Drives the book screen through Robolectric, with empty prefs and the starting board each time:
 * which page opens, how headers switch pages and clear badges, how tapping a stamp shares it and
 * fills history, and what the options menu opens. Header n shows group n-1, so page and group
 * numbers differ by one throughout, and the default page 0 is history.
 */
package org.garvivo.android.feelingsksticker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.garvivo.android.feelingsksticker.FreshBoard;
import org.garvivo.android.feelingsksticker.PrefsManager;
import org.garvivo.android.feelingsksticker.R;
import org.garvivo.android.feelingsksticker.StickerBoard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookTest extends FreshBoard {

    /**
     * Each call builds a new activity through create, start and resume, so it reads whatever prefs
     * hold at that moment; GameTest and ScreensTest reuse it.
     */
    static MainActivity startBook() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Covers before firstCovered must be hidden and the rest shown; with 3, columns 0 to 2 are
     * uncovered and 3 to 11 covered, as on the starting board.
     */
    static void assertCovers(MainActivity book, int firstCovered) {
        for (int i = 0; i < 12; i++) {
            assertEquals("cover " + i, i < firstCovered ? View.INVISIBLE : View.VISIBLE,
                    book.findViewById(StampBookActivity.coverViewIds[i]).getVisibility());
        }
    }

    private static String title(MainActivity book) {
        return ((TextView) book.findViewById(R.id.TextTitle)).getText().toString();
    }

    private static int visibility(MainActivity book, int id) {
        return book.findViewById(id).getVisibility();
    }

    /**
     * createChooser wraps the real intent in EXTRA_INTENT, so this unwraps it;
     * getNextStartedActivity consumes the intent, and null means nothing was started.
     */
    private static Intent chooserTarget(MainActivity book) {
        Intent chooser = shadowOf(book).getNextStartedActivity();
        return chooser == null ? null : (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void startOpensStoredPage() {
        // Stored before startBook so onCreate opens page 3.
        PrefsManager.getInstance().setHeaderIndex(3);
        MainActivity book = startBook();

        assertEquals("Creator 3", title(book));
        assertEquals(View.VISIBLE, visibility(book, R.id.ViewHeaderUnder03));
        assertEquals(View.INVISIBLE, visibility(book, R.id.ViewHeaderUnderHistory));
        // The selected header has no color filter, while unselected ones are tinted.
        assertNull(((ImageView) book.findViewById(R.id.ImageHeader03)).getColorFilter());
        assertNotNull(((ImageView) book.findViewById(R.id.ImageHeader01)).getColorFilter());
        assertNotNull(((ImageView) book.findViewById(R.id.ImageIcon)).getDrawable());
        assertNotNull(((ImageView) book.findViewById(R.id.ImageContent12)).getDrawable());
        assertCovers(book, 3);
        // Default energy 5 leaves the first star enabled, and a last seen rate of 0, below the
        // current 25, shows the rate's new mark.
        assertTrue(book.findViewById(R.id.ImageStar1).isEnabled());
        assertEquals(View.VISIBLE, visibility(book, R.id.ImageCompleteNew));
        assertNotNull(((ImageView) book.findViewById(R.id.ImageAd)).getDrawable());
        assertEquals("Your ad here", ((TextView) book.findViewById(R.id.TextAd)).getText().toString());
    }

    @Test
    public void headerSwitchesPageAndClearsBadge() {
        PrefsManager prefs = PrefsManager.getInstance();
        prefs.setNewStamp(4, true);
        MainActivity book = startBook();
        // The flag for group 4 shows on header 05.
        assertEquals(View.VISIBLE, visibility(book, R.id.ImageHeaderNew05));

        book.findViewById(R.id.LayoutHeader05).performClick();

        assertEquals(View.INVISIBLE, visibility(book, R.id.ViewHeaderUnderHistory));
        assertNotNull(((ImageView) book.findViewById(R.id.ImageHeaderHistory)).getColorFilter());
        assertEquals(View.VISIBLE, visibility(book, R.id.ViewHeaderUnder05));
        assertEquals("Creator 5", title(book));
        assertCovers(book, 3);
        // Opening the page hides the badge and clears the stored flag; the page is also stored, so
        // a new book reopens on Creator 5.
        assertEquals(View.GONE, visibility(book, R.id.ImageHeaderNew05));
        assertEquals(false, prefs.isNewStamp(4));
        assertEquals(5, prefs.getHeaderIndex());
        assertEquals("Creator 5", title(startBook()));
    }

    @Test
    public void usingStampSendsItsPngAndPutsItFirstInHistory() throws Exception {
        // Header 2 shows group 1, and content 03 is column 2, which the starting board has
        // stamped, so the history entry is (1,2).
        PrefsManager.getInstance().setHeaderIndex(2);
        MainActivity book = startBook();
        book.findViewById(R.id.LayoutContent03).performClick();

        Intent send = chooserTarget(book);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Decoding the stream proves the android.resource URI resolves to real image data.
        assertNotNull(BitmapFactory.decodeStream(book.getContentResolver().openInputStream(stream)));
        StickerBoard board = StickerBoard.getInstance();
        assertEquals(1, board.getHistoryAt(0).row);
        assertEquals(2, board.getHistoryAt(0).column);

        book.findViewById(R.id.LayoutHeaderHistory).performClick();
        assertNotNull(((ImageView) book.findViewById(R.id.ImageContent01)).getDrawable());
        // Sending again from history slot 1 re-records the same stamp, which moves it rather than
        // adding a copy, so history keeps one entry.
        book.findViewById(R.id.LayoutContent01).performClick();
        assertEquals(Intent.ACTION_SEND, chooserTarget(book).getAction());
        assertEquals(1, board.getHistory().size());
        assertEquals(2, board.getHistoryAt(0).column);
    }

    @Test
    public void coveredStampAndEmptyHistorySlotStartNothing() {
        MainActivity book = startBook();
        // On the default page this is an empty history slot; content 04 on header 01 is column 3
        // of group 0, still covered.
        book.findViewById(R.id.LayoutContent01).performClick();
        book.findViewById(R.id.LayoutHeader01).performClick();
        book.findViewById(R.id.LayoutContent04).performClick();
        assertNull(shadowOf(book).getNextStartedActivity());
        assertTrue(StickerBoard.getInstance().getHistory().isEmpty());
    }

    @Test
    public void menuShowsNoticeAndFeedbackDialogs() {
        MainActivity book = startBook();
        // Items 1 and 2 are MainActivity's notice and feedback ids.
        assertTrue(shadowOf(book).clickMenuItem(1));
        assertEquals("Notice", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        assertTrue(shadowOf(book).clickMenuItem(2));
        AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Feedback", shadowOf(feedback).getTitle().toString());
        feedback.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog delivers button clicks through a main-looper message, so the looper must idle
        // before the click listener runs.
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@example.com", mail.getDataString());

        // With no mail app to take the intent, Send tells where to write instead of crashing.
        shadowOf(book.getApplication()).checkActivities(true);
        // checkActivities makes startActivity throw when no activity resolves the intent, which
        // takes FeedbackDialog's toast path.
        assertTrue(shadowOf(book).clickMenuItem(2));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No mail app found. Write to feedback@example.com", ShadowToast.getTextOfLatestToast());
    }
}
