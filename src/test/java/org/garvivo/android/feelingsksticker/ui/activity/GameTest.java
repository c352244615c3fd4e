/*
 * Checks that energy gates and pays for each play, that wins reach the book as flags and uncovered
 * stamps, that spent energy refills on a five-minute clock up to 5, and that RandomUtil's draw
 * skips the excluded value.
 */
package org.garvivo.android.feelingsksticker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.garvivo.android.feelingsksticker.FreshBoard;
import org.garvivo.android.feelingsksticker.PrefsManager;
import org.garvivo.android.feelingsksticker.R;
import org.garvivo.android.feelingsksticker.StickerBoard;
import org.garvivo.android.feelingsksticker.util.RandomUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameTest extends FreshBoard {

    private static String message(GameActivity game) {
        return ((TextView) game.findViewById(R.id.TextGameMessage)).getText().toString();
    }

    @Test
    public void playsFromBookSpendEnergyAndWinStamps() {
        // The controller is kept so the book can be paused while the game runs and resumed
        // afterwards, which makes it refresh from prefs.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity book = controller.get();
        book.findViewById(R.id.ButtonGame).performClick();
        Intent intent = shadowOf(book).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();

        controller.pause();
        // Starting from the default 5, five plays spend every point; the first play, made at full
        // energy, also resets the recovery clock.
        for (int i = 0; i < 5; i++) {
            game.findViewById(R.id.ButtonPlay).performClick();
        }
        PrefsManager prefs = PrefsManager.getInstance();
        assertEquals(0, prefs.getEnergy());
        StickerBoard board = StickerBoard.getInstance();
        // Wins are counted above the starting 153 cells.
        int wins = board.getStampedCount() - 153;
        assertTrue(wins > 0);
        StickerBoard.Cell won = null;
        for (StickerBoard.Cell cell : board.getStampedCells()) {
            // Any stamped cell beyond column 2 was won in this run, so its group's new flag must
            // be set; the last one found is kept for the page check.
            if (cell.column > 2) {
                assertTrue(prefs.isNewStamp(cell.row));
                won = cell;
            }
        }

        controller.resume();
        // At 0 energy every star is disabled after the book resumes.
        for (int id : new int[] {R.id.ImageStar1, R.id.ImageStar2, R.id.ImageStar3, R.id.ImageStar4, R.id.ImageStar5}) {
            assertFalse(book.findViewById(id).isEnabled());
        }
        // Header layouts are indexed one past the row, and opening the won group's page must
        // uncover the won column.
        ViewGroup header = (ViewGroup) book.findViewById(StampBookActivity.headerLayoutIds[won.row + 1]);
        assertEquals(View.VISIBLE, header.getChildAt(2).getVisibility());
        header.performClick();
        assertEquals(View.INVISIBLE, book.findViewById(StampBookActivity.coverViewIds[won.column]).getVisibility());
    }

    @Test
    public void playWithoutEnergyChangesNothing() {
        PrefsManager.getInstance().setEnergy(0);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.findViewById(R.id.ButtonPlay).performClick();
        // The early return also leaves the board at its starting 153 cells.
        assertEquals("No energy left. A point comes back every 5 minutes.", message(game));
        assertEquals(0, PrefsManager.getInstance().getEnergy());
        assertEquals(153, StickerBoard.getInstance().getStampedCount());
    }

    @Test
    public void energyComesBackEveryFiveMinutesUpToFive() {
        PrefsManager prefs = PrefsManager.getInstance();
        prefs.setEnergy(2);
        // The 100000 ms carried over plus 650000 elapsed make 750000; two 300000 ms points raise
        // energy from 2 to 4 and leave 150000. The upper bound allows for time passing before the
        // book reads the clock.
        prefs.setEnergyRemainder(100000L);
        prefs.setLastEnergyTime(System.currentTimeMillis() - 650000L);
        MainActivity book = BookTest.startBook();
        assertEquals(4, prefs.getEnergy());
        assertTrue(prefs.getEnergyRemainder() >= 150000L && prefs.getEnergyRemainder() < 160000L);
        // With 4 points, the first star is the one disabled.
        assertFalse(book.findViewById(R.id.ImageStar1).isEnabled());
        assertTrue(book.findViewById(R.id.ImageStar2).isEnabled());

        // An hour away would give twelve points, but energy stops at 5 and the remainder drops to
        // 0 once full.
        prefs.setLastEnergyTime(System.currentTimeMillis() - 3600000L);
        BookTest.startBook();
        assertEquals(5, prefs.getEnergy());
        assertEquals(0L, prefs.getEnergyRemainder());
    }

    @Test
    public void nextIntNeverGivesTheExcludedValue() {
        Set<Integer> drawn = new HashSet<>();
        Set<Integer> all = new HashSet<>();
        // Two hundred draws make it near certain that every allowed value appears, so the sets
        // show that 1 is excluded only when asked.
        for (int i = 0; i < 200; i++) {
            drawn.add(RandomUtil.nextInt(3, 1));
            all.add(RandomUtil.nextInt(3, -1));
        }
        assertEquals(Set.of(0, 2), drawn);
        assertEquals(Set.of(0, 1, 2), all);
    }
}
