/*
 * Checks the board's rules on the starting state each test gets: 51 rows with the first three of
 * twelve columns stamped, 153 of 612 cells. The tests cover persistence through load, the
 * twelve-slot history, percent rounding, and the draws that decide the game.
 */
package org.garvivo.android.feelingsksticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerBoardTest extends FreshBoard {
  private final StickerBoard board = StickerBoard.getInstance();

  private static void assertCell(int row, int column, StickerBoard.Cell cell) {
    // Comparing one "row,column" string shows both coordinates in a single failure message.
    assertEquals(row + "," + column, cell.row + "," + cell.column);
  }

  @Test
  public void freshBoardHasFirstThreeColumnsAndPersistsAcrossLoad() {
    assertTrue(board.isStamped(50, 2));
    assertFalse(board.isStamped(50, 3));
    assertEquals(153, board.getStampedCount());
    assertTrue(board.getHistory().isEmpty());

    board.setStamped(7, 9, true);
    board.recordHistory(7, 9);
    // A second board loading from the same prefs sees the stamped cell and the history entry; slot
    // 1 stays empty because only one use was recorded.
    StickerBoard reloaded = new StickerBoard();
    reloaded.load();
    assertTrue(reloaded.isStamped(7, 9));
    assertCell(7, 9, reloaded.getHistoryAt(0));
    assertNull(reloaded.getHistoryAt(1));
  }

  @Test
  public void recordHistoryMovesUsedCellToFrontAndDropsOldest() {
    for (int j = 0; j < 12; j++) board.recordHistory(0, j);
    // History is newest first, so after 0..11 slot 0 holds (0,11); re-recording (0,5) moves it to
    // the front, giving 5,11,10,...,6,4,...,0 with no duplicate.
    board.recordHistory(0, 5);
    assertCell(0, 5, board.getHistoryAt(0));
    assertCell(0, 11, board.getHistoryAt(1));
    assertCell(0, 0, board.getHistoryAt(11));
    assertEquals(12, board.getHistory().size());

    // A new cell pushes out the oldest entry, (0,0), so slot 11 becomes (0,1).
    board.recordHistory(1, 0);
    assertCell(1, 0, board.getHistoryAt(0));
    assertCell(0, 1, board.getHistoryAt(11));
    assertEquals(12, board.getHistory().size());
    assertEquals(0, StickerBoard.indexOf(board.getHistory(), 1, 0));
    assertEquals(-1, StickerBoard.indexOf(board.getHistory(), 0, 0));
  }

  @Test
  public void percentRoundsDown() {
    assertEquals(25, board.getPercent());
    // 154 of 612 is 25.16 percent; the integer stays 25 because it rounds down.
    board.setStamped(0, 3, true);
    assertEquals(25, board.getPercent());
    assertEquals(25.16f, board.getPercentFloat(), 0.01f);
  }

  @Test
  public void pickCandidatesNeedsFiveUnstampedCells() {
    stampAllBut(new int[] {1, 1}, new int[] {2, 2}, new int[] {3, 3}, new int[] {4, 4}, new int[] {5, 5});
    List<StickerBoard.Cell> candidates = board.pickCandidates();
    Set<String> distinct = new HashSet<>();
    for (StickerBoard.Cell cell : candidates) {
      assertFalse(board.isStamped(cell.row, cell.column));
      distinct.add(cell.row + "," + cell.column);
    }
    assertEquals(4, distinct.size());

    // With only four open cells there are too few to choose from, and the result is null.
    board.setStamped(5, 5, true);
    assertNull(board.pickCandidates());
  }

  @Test
  public void pickRandomUnstampedGivesNullOnFullBoard() {
    stampAllBut();
    assertTrue(board.isComplete());
    assertNull(board.pickRandomUnstamped());
  }

  @Test
  public void pickNextStampHandsOutBonusAfterTenMisses() {
    // Only a cell of the first three columns is open, which randomCell never draws.
    stampAllBut(new int[] {9, 1});
    PrefsManager prefs = PrefsManager.getInstance();
    assertNull(board.pickNextStamp());
    assertEquals(1, prefs.getMissCount());

    // Ten recorded misses make the next pick hand out the open cell even though randomCell cannot
    // reach it, and the count restarts at 0.
    prefs.setMissCount(10);
    assertCell(9, 1, board.pickNextStamp());
    assertEquals(0, prefs.getMissCount());
  }
}
