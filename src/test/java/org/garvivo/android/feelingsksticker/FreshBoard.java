package org.garvivo.android.feelingsksticker;

import java.lang.reflect.Field;

import org.junit.After;

/**
 * Robolectric gives each test a new application and empty prefs but keeps static state, so the
 * board singleton is replaced after each test and the next application loads a fresh one.
 */
public abstract class FreshBoard {
  @After
  public void replaceBoard() throws Exception {
    // Reaches the private field "instance" by name, so renaming it breaks every test using this
    // class.
    Field instance = StickerBoard.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, new StickerBoard());
  }

  /** Stamps every cell but the given {row, column} pairs, which are left unstamped. */
  protected static void stampAllBut(int[]... open) {
    StickerBoard board = StickerBoard.getInstance();
    // The board is 51 rows of 12 columns, 612 cells.
    for (int i = 0; i < 51; i++) for (int j = 0; j < 12; j++) board.setStamped(i, j, true);
    for (int[] cell : open) board.setStamped(cell[0], cell[1], false);
  }
}
