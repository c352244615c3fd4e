/*
 * Keeps a 51-by-12 grid of stamped flags and a short newest-first history of cells, both read from
 * and written back to PrefsManager, and hands out cells to stamp at random. One shared board comes
 * from getInstance, and load() must run on it first: it fills the grid, with columns 0-2
 * defaulting to stamped, and appends the history slots, because reads unbox grid elements that
 * start null and recordHistory removes from a list that starts empty. pickNextStamp draws from the
 * fixed table in randomCell, which covers columns 3-11 only. When that draw misses, tickBonus
 * counts the miss in PrefsManager and after a streak falls back to pickRandomUnstamped. setStamped
 * and recordHistory change memory and prefs in the same call, while counts, percentages and
 * candidate lists are recomputed from the grid on every call.
 */
package org.garvivo.android.feelingsksticker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.garvivo.android.feelingsksticker.util.RandomUtil;

/**
 * Coordinates are row 0..50 and column 0..11 throughout, and the literals 51, 12 and 612 in the
 * loops and the percent math must change together with the array sizes and stampResIds if the
 * board is ever resized. No method range-checks a caller's row or column, so values outside those
 * bounds throw ArrayIndexOutOfBoundsException wherever they index the stamped array.
 */
public class StickerBoard {
  /**
   * Drawable resource ids laid out in the board's own shape, 51 rows of 12, so a Cell's row and
   * column index it directly as stampResIds[row][column]. Nothing in this class reads it, and
   * being static it can be used without the board instance.
   */
  public static final int[][] stampResIds={
    {R.drawable.img_stamp_01_01,R.drawable.img_stamp_01_02,R.drawable.img_stamp_01_03,R.drawable.img_stamp_01_04,R.drawable.img_stamp_01_05,R.drawable.img_stamp_01_06,R.drawable.img_stamp_01_07,R.drawable.img_stamp_01_08,R.drawable.img_stamp_01_09,R.drawable.img_stamp_01_10,R.drawable.img_stamp_01_11,R.drawable.img_stamp_01_12},
    {R.drawable.img_stamp_02_01,R.drawable.img_stamp_02_02,R.drawable.img_stamp_02_03,R.drawable.img_stamp_02_04,R.drawable.img_stamp_02_05,R.drawable.img_stamp_02_06,R.drawable.img_stamp_02_07,R.drawable.img_stamp_02_08,R.drawable.img_stamp_02_09,R.drawable.img_stamp_02_10,R.drawable.img_stamp_02_11,R.drawable.img_stamp_02_12},
    {R.drawable.img_stamp_03_01,R.drawable.img_stamp_03_02,R.drawable.img_stamp_03_03,R.drawable.img_stamp_03_04,R.drawable.img_stamp_03_05,R.drawable.img_stamp_03_06,R.drawable.img_stamp_03_07,R.drawable.img_stamp_03_08,R.drawable.img_stamp_03_09,R.drawable.img_stamp_03_10,R.drawable.img_stamp_03_11,R.drawable.img_stamp_03_12},
    {R.drawable.img_stamp_04_01,R.drawable.img_stamp_04_02,R.drawable.img_stamp_04_03,R.drawable.img_stamp_04_04,R.drawable.img_stamp_04_05,R.drawable.img_stamp_04_06,R.drawable.img_stamp_04_07,R.drawable.img_stamp_04_08,R.drawable.img_stamp_04_09,R.drawable.img_stamp_04_10,R.drawable.img_stamp_04_11,R.drawable.img_stamp_04_12},
    {R.drawable.img_stamp_05_01,R.drawable.img_stamp_05_02,R.drawable.img_stamp_05_03,R.drawable.img_stamp_05_04,R.drawable.img_stamp_05_05,R.drawable.img_stamp_05_06,R.drawable.img_stamp_05_07,R.drawable.img_stamp_05_08,R.drawable.img_stamp_05_09,R.drawable.img_stamp_05_10,R.drawable.img_stamp_05_11,R.drawable.img_stamp_05_12},
    {R.drawable.img_stamp_06_01,R.drawable.img_stamp_06_02,R.drawable.img_stamp_06_03,R.drawable.img_stamp_06_04,R.drawable.img_stamp_06_05,R.drawable.img_stamp_06_06,R.drawable.img_stamp_06_07,R.drawable.img_stamp_06_08,R.drawable.img_stamp_06_09,R.drawable.img_stamp_06_10,R.drawable.img_stamp_06_11,R.drawable.img_stamp_06_12},
    {R.drawable.img_stamp_07_01,R.drawable.img_stamp_07_02,R.drawable.img_stamp_07_03,R.drawable.img_stamp_07_04,R.drawable.img_stamp_07_05,R.drawable.img_stamp_07_06,R.drawable.img_stamp_07_07,R.drawable.img_stamp_07_08,R.drawable.img_stamp_07_09,R.drawable.img_stamp_07_10,R.drawable.img_stamp_07_11,R.drawable.img_stamp_07_12},
    {R.drawable.img_stamp_08_01,R.drawable.img_stamp_08_02,R.drawable.img_stamp_08_03,R.drawable.img_stamp_08_04,R.drawable.img_stamp_08_05,R.drawable.img_stamp_08_06,R.drawable.img_stamp_08_07,R.drawable.img_stamp_08_08,R.drawable.img_stamp_08_09,R.drawable.img_stamp_08_10,R.drawable.img_stamp_08_11,R.drawable.img_stamp_08_12},
    {R.drawable.img_stamp_09_01,R.drawable.img_stamp_09_02,R.drawable.img_stamp_09_03,R.drawable.img_stamp_09_04,R.drawable.img_stamp_09_05,R.drawable.img_stamp_09_06,R.drawable.img_stamp_09_07,R.drawable.img_stamp_09_08,R.drawable.img_stamp_09_09,R.drawable.img_stamp_09_10,R.drawable.img_stamp_09_11,R.drawable.img_stamp_09_12},
    {R.drawable.img_stamp_10_01,R.drawable.img_stamp_10_02,R.drawable.img_stamp_10_03,R.drawable.img_stamp_10_04,R.drawable.img_stamp_10_05,R.drawable.img_stamp_10_06,R.drawable.img_stamp_10_07,R.drawable.img_stamp_10_08,R.drawable.img_stamp_10_09,R.drawable.img_stamp_10_10,R.drawable.img_stamp_10_11,R.drawable.img_stamp_10_12},
    {R.drawable.img_stamp_11_01,R.drawable.img_stamp_11_02,R.drawable.img_stamp_11_03,R.drawable.img_stamp_11_04,R.drawable.img_stamp_11_05,R.drawable.img_stamp_11_06,R.drawable.img_stamp_11_07,R.drawable.img_stamp_11_08,R.drawable.img_stamp_11_09,R.drawable.img_stamp_11_10,R.drawable.img_stamp_11_11,R.drawable.img_stamp_11_12},
    {R.drawable.img_stamp_12_01,R.drawable.img_stamp_12_02,R.drawable.img_stamp_12_03,R.drawable.img_stamp_12_04,R.drawable.img_stamp_12_05,R.drawable.img_stamp_12_06,R.drawable.img_stamp_12_07,R.drawable.img_stamp_12_08,R.drawable.img_stamp_12_09,R.drawable.img_stamp_12_10,R.drawable.img_stamp_12_11,R.drawable.img_stamp_12_12},
    {R.drawable.img_stamp_13_01,R.drawable.img_stamp_13_02,R.drawable.img_stamp_13_03,R.drawable.img_stamp_13_04,R.drawable.img_stamp_13_05,R.drawable.img_stamp_13_06,R.drawable.img_stamp_13_07,R.drawable.img_stamp_13_08,R.drawable.img_stamp_13_09,R.drawable.img_stamp_13_10,R.drawable.img_stamp_13_11,R.drawable.img_stamp_13_12},
    {R.drawable.img_stamp_14_01,R.drawable.img_stamp_14_02,R.drawable.img_stamp_14_03,R.drawable.img_stamp_14_04,R.drawable.img_stamp_14_05,R.drawable.img_stamp_14_06,R.drawable.img_stamp_14_07,R.drawable.img_stamp_14_08,R.drawable.img_stamp_14_09,R.drawable.img_stamp_14_10,R.drawable.img_stamp_14_11,R.drawable.img_stamp_14_12},
    {R.drawable.img_stamp_15_01,R.drawable.img_stamp_15_02,R.drawable.img_stamp_15_03,R.drawable.img_stamp_15_04,R.drawable.img_stamp_15_05,R.drawable.img_stamp_15_06,R.drawable.img_stamp_15_07,R.drawable.img_stamp_15_08,R.drawable.img_stamp_15_09,R.drawable.img_stamp_15_10,R.drawable.img_stamp_15_11,R.drawable.img_stamp_15_12},
    {R.drawable.img_stamp_16_01,R.drawable.img_stamp_16_02,R.drawable.img_stamp_16_03,R.drawable.img_stamp_16_04,R.drawable.img_stamp_16_05,R.drawable.img_stamp_16_06,R.drawable.img_stamp_16_07,R.drawable.img_stamp_16_08,R.drawable.img_stamp_16_09,R.drawable.img_stamp_16_10,R.drawable.img_stamp_16_11,R.drawable.img_stamp_16_12},
    {R.drawable.img_stamp_17_01,R.drawable.img_stamp_17_02,R.drawable.img_stamp_17_03,R.drawable.img_stamp_17_04,R.drawable.img_stamp_17_05,R.drawable.img_stamp_17_06,R.drawable.img_stamp_17_07,R.drawable.img_stamp_17_08,R.drawable.img_stamp_17_09,R.drawable.img_stamp_17_10,R.drawable.img_stamp_17_11,R.drawable.img_stamp_17_12},
    {R.drawable.img_stamp_18_01,R.drawable.img_stamp_18_02,R.drawable.img_stamp_18_03,R.drawable.img_stamp_18_04,R.drawable.img_stamp_18_05,R.drawable.img_stamp_18_06,R.drawable.img_stamp_18_07,R.drawable.img_stamp_18_08,R.drawable.img_stamp_18_09,R.drawable.img_stamp_18_10,R.drawable.img_stamp_18_11,R.drawable.img_stamp_18_12},
    {R.drawable.img_stamp_19_01,R.drawable.img_stamp_19_02,R.drawable.img_stamp_19_03,R.drawable.img_stamp_19_04,R.drawable.img_stamp_19_05,R.drawable.img_stamp_19_06,R.drawable.img_stamp_19_07,R.drawable.img_stamp_19_08,R.drawable.img_stamp_19_09,R.drawable.img_stamp_19_10,R.drawable.img_stamp_19_11,R.drawable.img_stamp_19_12},
    {R.drawable.img_stamp_20_01,R.drawable.img_stamp_20_02,R.drawable.img_stamp_20_03,R.drawable.img_stamp_20_04,R.drawable.img_stamp_20_05,R.drawable.img_stamp_20_06,R.drawable.img_stamp_20_07,R.drawable.img_stamp_20_08,R.drawable.img_stamp_20_09,R.drawable.img_stamp_20_10,R.drawable.img_stamp_20_11,R.drawable.img_stamp_20_12},
    {R.drawable.img_stamp_21_01,R.drawable.img_stamp_21_02,R.drawable.img_stamp_21_03,R.drawable.img_stamp_21_04,R.drawable.img_stamp_21_05,R.drawable.img_stamp_21_06,R.drawable.img_stamp_21_07,R.drawable.img_stamp_21_08,R.drawable.img_stamp_21_09,R.drawable.img_stamp_21_10,R.drawable.img_stamp_21_11,R.drawable.img_stamp_21_12},
    {R.drawable.img_stamp_22_01,R.drawable.img_stamp_22_02,R.drawable.img_stamp_22_03,R.drawable.img_stamp_22_04,R.drawable.img_stamp_22_05,R.drawable.img_stamp_22_06,R.drawable.img_stamp_22_07,R.drawable.img_stamp_22_08,R.drawable.img_stamp_22_09,R.drawable.img_stamp_22_10,R.drawable.img_stamp_22_11,R.drawable.img_stamp_22_12},
    {R.drawable.img_stamp_23_01,R.drawable.img_stamp_23_02,R.drawable.img_stamp_23_03,R.drawable.img_stamp_23_04,R.drawable.img_stamp_23_05,R.drawable.img_stamp_23_06,R.drawable.img_stamp_23_07,R.drawable.img_stamp_23_08,R.drawable.img_stamp_23_09,R.drawable.img_stamp_23_10,R.drawable.img_stamp_23_11,R.drawable.img_stamp_23_12},
    {R.drawable.img_stamp_24_01,R.drawable.img_stamp_24_02,R.drawable.img_stamp_24_03,R.drawable.img_stamp_24_04,R.drawable.img_stamp_24_05,R.drawable.img_stamp_24_06,R.drawable.img_stamp_24_07,R.drawable.img_stamp_24_08,R.drawable.img_stamp_24_09,R.drawable.img_stamp_24_10,R.drawable.img_stamp_24_11,R.drawable.img_stamp_24_12},
    {R.drawable.img_stamp_25_01,R.drawable.img_stamp_25_02,R.drawable.img_stamp_25_03,R.drawable.img_stamp_25_04,R.drawable.img_stamp_25_05,R.drawable.img_stamp_25_06,R.drawable.img_stamp_25_07,R.drawable.img_stamp_25_08,R.drawable.img_stamp_25_09,R.drawable.img_stamp_25_10,R.drawable.img_stamp_25_11,R.drawable.img_stamp_25_12},
    {R.drawable.img_stamp_26_01,R.drawable.img_stamp_26_02,R.drawable.img_stamp_26_03,R.drawable.img_stamp_26_04,R.drawable.img_stamp_26_05,R.drawable.img_stamp_26_06,R.drawable.img_stamp_26_07,R.drawable.img_stamp_26_08,R.drawable.img_stamp_26_09,R.drawable.img_stamp_26_10,R.drawable.img_stamp_26_11,R.drawable.img_stamp_26_12},
    {R.drawable.img_stamp_27_01,R.drawable.img_stamp_27_02,R.drawable.img_stamp_27_03,R.drawable.img_stamp_27_04,R.drawable.img_stamp_27_05,R.drawable.img_stamp_27_06,R.drawable.img_stamp_27_07,R.drawable.img_stamp_27_08,R.drawable.img_stamp_27_09,R.drawable.img_stamp_27_10,R.drawable.img_stamp_27_11,R.drawable.img_stamp_27_12},
    {R.drawable.img_stamp_28_01,R.drawable.img_stamp_28_02,R.drawable.img_stamp_28_03,R.drawable.img_stamp_28_04,R.drawable.img_stamp_28_05,R.drawable.img_stamp_28_06,R.drawable.img_stamp_28_07,R.drawable.img_stamp_28_08,R.drawable.img_stamp_28_09,R.drawable.img_stamp_28_10,R.drawable.img_stamp_28_11,R.drawable.img_stamp_28_12},
    {R.drawable.img_stamp_29_01,R.drawable.img_stamp_29_02,R.drawable.img_stamp_29_03,R.drawable.img_stamp_29_04,R.drawable.img_stamp_29_05,R.drawable.img_stamp_29_06,R.drawable.img_stamp_29_07,R.drawable.img_stamp_29_08,R.drawable.img_stamp_29_09,R.drawable.img_stamp_29_10,R.drawable.img_stamp_29_11,R.drawable.img_stamp_29_12},
    {R.drawable.img_stamp_30_01,R.drawable.img_stamp_30_02,R.drawable.img_stamp_30_03,R.drawable.img_stamp_30_04,R.drawable.img_stamp_30_05,R.drawable.img_stamp_30_06,R.drawable.img_stamp_30_07,R.drawable.img_stamp_30_08,R.drawable.img_stamp_30_09,R.drawable.img_stamp_30_10,R.drawable.img_stamp_30_11,R.drawable.img_stamp_30_12},
    {R.drawable.img_stamp_31_01,R.drawable.img_stamp_31_02,R.drawable.img_stamp_31_03,R.drawable.img_stamp_31_04,R.drawable.img_stamp_31_05,R.drawable.img_stamp_31_06,R.drawable.img_stamp_31_07,R.drawable.img_stamp_31_08,R.drawable.img_stamp_31_09,R.drawable.img_stamp_31_10,R.drawable.img_stamp_31_11,R.drawable.img_stamp_31_12},
    {R.drawable.img_stamp_32_01,R.drawable.img_stamp_32_02,R.drawable.img_stamp_32_03,R.drawable.img_stamp_32_04,R.drawable.img_stamp_32_05,R.drawable.img_stamp_32_06,R.drawable.img_stamp_32_07,R.drawable.img_stamp_32_08,R.drawable.img_stamp_32_09,R.drawable.img_stamp_32_10,R.drawable.img_stamp_32_11,R.drawable.img_stamp_32_12},
    {R.drawable.img_stamp_33_01,R.drawable.img_stamp_33_02,R.drawable.img_stamp_33_03,R.drawable.img_stamp_33_04,R.drawable.img_stamp_33_05,R.drawable.img_stamp_33_06,R.drawable.img_stamp_33_07,R.drawable.img_stamp_33_08,R.drawable.img_stamp_33_09,R.drawable.img_stamp_33_10,R.drawable.img_stamp_33_11,R.drawable.img_stamp_33_12},
    {R.drawable.img_stamp_34_01,R.drawable.img_stamp_34_02,R.drawable.img_stamp_34_03,R.drawable.img_stamp_34_04,R.drawable.img_stamp_34_05,R.drawable.img_stamp_34_06,R.drawable.img_stamp_34_07,R.drawable.img_stamp_34_08,R.drawable.img_stamp_34_09,R.drawable.img_stamp_34_10,R.drawable.img_stamp_34_11,R.drawable.img_stamp_34_12},
    {R.drawable.img_stamp_35_01,R.drawable.img_stamp_35_02,R.drawable.img_stamp_35_03,R.drawable.img_stamp_35_04,R.drawable.img_stamp_35_05,R.drawable.img_stamp_35_06,R.drawable.img_stamp_35_07,R.drawable.img_stamp_35_08,R.drawable.img_stamp_35_09,R.drawable.img_stamp_35_10,R.drawable.img_stamp_35_11,R.drawable.img_stamp_35_12},
    {R.drawable.img_stamp_36_01,R.drawable.img_stamp_36_02,R.drawable.img_stamp_36_03,R.drawable.img_stamp_36_04,R.drawable.img_stamp_36_05,R.drawable.img_stamp_36_06,R.drawable.img_stamp_36_07,R.drawable.img_stamp_36_08,R.drawable.img_stamp_36_09,R.drawable.img_stamp_36_10,R.drawable.img_stamp_36_11,R.drawable.img_stamp_36_12},
    {R.drawable.img_stamp_37_01,R.drawable.img_stamp_37_02,R.drawable.img_stamp_37_03,R.drawable.img_stamp_37_04,R.drawable.img_stamp_37_05,R.drawable.img_stamp_37_06,R.drawable.img_stamp_37_07,R.drawable.img_stamp_37_08,R.drawable.img_stamp_37_09,R.drawable.img_stamp_37_10,R.drawable.img_stamp_37_11,R.drawable.img_stamp_37_12},
    {R.drawable.img_stamp_38_01,R.drawable.img_stamp_38_02,R.drawable.img_stamp_38_03,R.drawable.img_stamp_38_04,R.drawable.img_stamp_38_05,R.drawable.img_stamp_38_06,R.drawable.img_stamp_38_07,R.drawable.img_stamp_38_08,R.drawable.img_stamp_38_09,R.drawable.img_stamp_38_10,R.drawable.img_stamp_38_11,R.drawable.img_stamp_38_12},
    {R.drawable.img_stamp_39_01,R.drawable.img_stamp_39_02,R.drawable.img_stamp_39_03,R.drawable.img_stamp_39_04,R.drawable.img_stamp_39_05,R.drawable.img_stamp_39_06,R.drawable.img_stamp_39_07,R.drawable.img_stamp_39_08,R.drawable.img_stamp_39_09,R.drawable.img_stamp_39_10,R.drawable.img_stamp_39_11,R.drawable.img_stamp_39_12},
    {R.drawable.img_stamp_40_01,R.drawable.img_stamp_40_02,R.drawable.img_stamp_40_03,R.drawable.img_stamp_40_04,R.drawable.img_stamp_40_05,R.drawable.img_stamp_40_06,R.drawable.img_stamp_40_07,R.drawable.img_stamp_40_08,R.drawable.img_stamp_40_09,R.drawable.img_stamp_40_10,R.drawable.img_stamp_40_11,R.drawable.img_stamp_40_12},
    {R.drawable.img_stamp_41_01,R.drawable.img_stamp_41_02,R.drawable.img_stamp_41_03,R.drawable.img_stamp_41_04,R.drawable.img_stamp_41_05,R.drawable.img_stamp_41_06,R.drawable.img_stamp_41_07,R.drawable.img_stamp_41_08,R.drawable.img_stamp_41_09,R.drawable.img_stamp_41_10,R.drawable.img_stamp_41_11,R.drawable.img_stamp_41_12},
    {R.drawable.img_stamp_42_01,R.drawable.img_stamp_42_02,R.drawable.img_stamp_42_03,R.drawable.img_stamp_42_04,R.drawable.img_stamp_42_05,R.drawable.img_stamp_42_06,R.drawable.img_stamp_42_07,R.drawable.img_stamp_42_08,R.drawable.img_stamp_42_09,R.drawable.img_stamp_42_10,R.drawable.img_stamp_42_11,R.drawable.img_stamp_42_12},
    {R.drawable.img_stamp_43_01,R.drawable.img_stamp_43_02,R.drawable.img_stamp_43_03,R.drawable.img_stamp_43_04,R.drawable.img_stamp_43_05,R.drawable.img_stamp_43_06,R.drawable.img_stamp_43_07,R.drawable.img_stamp_43_08,R.drawable.img_stamp_43_09,R.drawable.img_stamp_43_10,R.drawable.img_stamp_43_11,R.drawable.img_stamp_43_12},
    {R.drawable.img_stamp_44_01,R.drawable.img_stamp_44_02,R.drawable.img_stamp_44_03,R.drawable.img_stamp_44_04,R.drawable.img_stamp_44_05,R.drawable.img_stamp_44_06,R.drawable.img_stamp_44_07,R.drawable.img_stamp_44_08,R.drawable.img_stamp_44_09,R.drawable.img_stamp_44_10,R.drawable.img_stamp_44_11,R.drawable.img_stamp_44_12},
    {R.drawable.img_stamp_45_01,R.drawable.img_stamp_45_02,R.drawable.img_stamp_45_03,R.drawable.img_stamp_45_04,R.drawable.img_stamp_45_05,R.drawable.img_stamp_45_06,R.drawable.img_stamp_45_07,R.drawable.img_stamp_45_08,R.drawable.img_stamp_45_09,R.drawable.img_stamp_45_10,R.drawable.img_stamp_45_11,R.drawable.img_stamp_45_12},
    {R.drawable.img_stamp_46_01,R.drawable.img_stamp_46_02,R.drawable.img_stamp_46_03,R.drawable.img_stamp_46_04,R.drawable.img_stamp_46_05,R.drawable.img_stamp_46_06,R.drawable.img_stamp_46_07,R.drawable.img_stamp_46_08,R.drawable.img_stamp_46_09,R.drawable.img_stamp_46_10,R.drawable.img_stamp_46_11,R.drawable.img_stamp_46_12},
    {R.drawable.img_stamp_47_01,R.drawable.img_stamp_47_02,R.drawable.img_stamp_47_03,R.drawable.img_stamp_47_04,R.drawable.img_stamp_47_05,R.drawable.img_stamp_47_06,R.drawable.img_stamp_47_07,R.drawable.img_stamp_47_08,R.drawable.img_stamp_47_09,R.drawable.img_stamp_47_10,R.drawable.img_stamp_47_11,R.drawable.img_stamp_47_12},
    {R.drawable.img_stamp_48_01,R.drawable.img_stamp_48_02,R.drawable.img_stamp_48_03,R.drawable.img_stamp_48_04,R.drawable.img_stamp_48_05,R.drawable.img_stamp_48_06,R.drawable.img_stamp_48_07,R.drawable.img_stamp_48_08,R.drawable.img_stamp_48_09,R.drawable.img_stamp_48_10,R.drawable.img_stamp_48_11,R.drawable.img_stamp_48_12},
    {R.drawable.img_stamp_49_01,R.drawable.img_stamp_49_02,R.drawable.img_stamp_49_03,R.drawable.img_stamp_49_04,R.drawable.img_stamp_49_05,R.drawable.img_stamp_49_06,R.drawable.img_stamp_49_07,R.drawable.img_stamp_49_08,R.drawable.img_stamp_49_09,R.drawable.img_stamp_49_10,R.drawable.img_stamp_49_11,R.drawable.img_stamp_49_12},
    {R.drawable.img_stamp_50_01,R.drawable.img_stamp_50_02,R.drawable.img_stamp_50_03,R.drawable.img_stamp_50_04,R.drawable.img_stamp_50_05,R.drawable.img_stamp_50_06,R.drawable.img_stamp_50_07,R.drawable.img_stamp_50_08,R.drawable.img_stamp_50_09,R.drawable.img_stamp_50_10,R.drawable.img_stamp_50_11,R.drawable.img_stamp_50_12},
    {R.drawable.img_stamp_51_01,R.drawable.img_stamp_51_02,R.drawable.img_stamp_51_03,R.drawable.img_stamp_51_04,R.drawable.img_stamp_51_05,R.drawable.img_stamp_51_06,R.drawable.img_stamp_51_07,R.drawable.img_stamp_51_08,R.drawable.img_stamp_51_09,R.drawable.img_stamp_51_10,R.drawable.img_stamp_51_11,R.drawable.img_stamp_51_12}  };
  /**
   * Default stamped value per column, passed to PrefsManager.getStamped by load() for every cell
   * of that column. Where a cell falls back to this default, columns 0, 1 and 2 of all 51 rows
   * start stamped: 153 of 612 cells, which getPercent reports as 25. randomCell never yields these
   * columns, so such a cell can come out of pickNextStamp only through the tickBonus fallback, and
   * only while it is unstamped.
   */
  private static final boolean[] columnDefaults={true,true,true,false,false,false,false,false,false,false,false,false};

  /**
   * Plain mutable coordinate pair with no equals or hashCode, so two Cells for the same square are
   * different objects and must be compared through row and column, as indexOf and recordHistory
   * do. Being a non-static inner class, every instance is tied to an enclosing StickerBoard.
   */
  public class Cell{
    /**
     * Public and writable, and getHistory hands out the very Cell objects held in history. A
     * caller changing row or column on one of them changes what recordHistory later matches and
     * writes to prefs.
     */
    public int row=0;
    public int column=0;
    /**
     * Stores the pair without range checks, so out-of-grid values such as a column of -1 from
     * load() are accepted here and fail only when later used to index the grid.
     */
    public Cell(int row,int column){
      this.row=row;
      this.column=column; } }
  /**
   * Leaves the board unloaded: every stamped element is null and history is empty until load()
   * runs. Being protected, it does not by itself stop other boards being built, but getInstance
   * always returns the one created at class initialization.
   */
  protected StickerBoard() {}
  /**
   * Outside StickerBoard a Cell would otherwise need the outer.new Cell(...) form, because Cell is
   * an inner class. This factory builds one bound to this board, with no bounds checking.
   */
  public Cell createCell(int r,int c){
    return new Cell(r,c); }
  /**
   * Visits all 51 × 12 = 612 cells in row-major order through isStamped. That is 612 lookups per
   * call, and it throws NullPointerException on a board whose grid load() has not filled.
   */
  private int countStampedCells(){
    int count=0;
    for(int i=0;i<51;i++){
      for(int j=0;j<12;j++){
        if(isStamped(i,j)) count++; } }
    return count; }
  /**
   * The board is created eagerly when the class initializes and never reassigned, so this does not
   * return null. The synchronized modifier guards only this read, and the board's other methods
   * take no lock.
   */
  public static synchronized StickerBoard getInstance(){
    return instance; }
  public int getPercent(){
    int count=countStampedCells();
    // Whole percent of the 612 cells, truncated by integer division: 154 stamped gives 15400/612,
    // about 25.16, returned as 25. Only a fully stamped board gives 100. The count is at most 612,
    // so count*100 is at most 61200 and cannot overflow.
    return (count*100)/612; }
  public float getPercentFloat(){
    int count=countStampedCells();
    // Same ratio without truncation, because both operands are float: 154 stamped gives 15400/612
    // ≈ 25.16, and the default 153 gives exactly 25.0.
    return (100f*count)/612f; }
  /**
   * Copies history in stored order, which is newest first because recordHistory inserts at index
   * 0, and skips null slots. Positions can therefore differ from getHistoryAt: for slots [A, null,
   * B, ...] this returns [A, B], so B is at 1 here but at slot 2 there. The list is new on each
   * call, but its Cells are the live history entries.
   */
  public List<Cell> getHistory(){
    List<Cell> result=new ArrayList<>();
    int size=history.size();
    for(int i=0;i<size;i++){
      Cell cell=history.get(i);
      if(cell!=null) result.add(cell); }
    return result; }
  /**
   * Reads a raw slot, 0 being the newest. Unlike getHistory it can return null for an empty slot,
   * and it throws IndexOutOfBoundsException for an index outside the list, which after one load()
   * is 0..11.
   */
  public Cell getHistoryAt(int index){
    return history.get(index); }
  /**
   * Gives the same total as countStampedCells through its own loop over all 612 cells. getPercent
   * and getPercentFloat derive their values from that count divided by 612.
   */
  public int getStampedCount(){
    int count=0;
    for(int i=0;i<51;i++){
      for(int j=0;j<12;j++){
        if(isStamped(i,j)) count++; } }
    return count; }
  /**
   * Builds new Cell objects in row-major order, row 0 columns 0..11 first. When every cell took
   * its column default, that is 153 cells beginning (0,0), (0,1), (0,2), (1,0).
   */
  public List<Cell> getStampedCells(){
    List<Cell> result=new ArrayList<>();
    for(int i=0;i<51;i++){
      for(int j=0;j<12;j++){
        if(isStamped(i,j)) result.add(new Cell(i,j)); } }
    return result; }
  /**
   * row must be 0..50. Columns are scanned 0..11, so results come back in column order, and an
   * empty list means nothing in that row is stamped.
   */
  public List<Cell> getStampedCellsInRow(int row){
    List<Cell> result=new ArrayList<>();
    for(int j=0;j<12;j++){
      if(isStamped(row,j)) result.add(new Cell(row,j)); }
    return result; }
  /**
   * Complement of getStampedCellsInRow for the same row, returned as bare column indices. For a
   * row holding only the default stamps the result is columns 3 through 11, nine entries.
   */
  public List<Integer> getUnstampedColumns(int row){
    List<Integer> result=new ArrayList<>();
    for(int j=0;j<12;j++){
      if(!isStamped(row,j)) result.add(j); }
    return result; }
  /**
   * Unboxes a Boolean element, so a cell load() has not yet set throws NullPointerException
   * instead of reading false. The counting, listing and picking methods all go through here and
   * share that precondition.
   */
  public boolean isStamped(int row,int column){
    return stamped[row][column]; }
  /**
   * Fills the grid and appends history from PrefsManager. It has to run before any method that
   * reads cells and before recordHistory, which removes from the list it builds.
   */
  public void load(){
    PrefsManager prefs=PrefsManager.getInstance();
    for(int i=0;i<51;i++){
      for(int j=0;j<12;j++){
        // Asks PrefsManager for each of the 612 flags, passing the column's entry from
        // columnDefaults as the fallback, and writes the result into the grid.
        stamped[i][j]=prefs.getStamped(i,j,columnDefaults[j]); } }
    // Twelve slots are read by index. Slot i's row is under pref_history_creator_i and its column
    // under pref_history_stamp_i, the same keys recordHistory writes, so reading 0..11 in order
    // restores the newest-first order.
    for(int i=0;i<12;i++){
      int r=prefs.getInt("pref_history_creator_"+i,-1);
      int c=prefs.getInt("pref_history_stamp_"+i,-1);
      // A row of -1, which is also the fallback when the key is absent, marks an empty slot and
      // becomes a null entry. Only the row is tested, so a slot with a stored row but no column
      // yields a Cell with column -1.
      if(r==-1) history.add(null);
      else history.add(new Cell(r,c)); } }
  /**
   * Stops at the first unstamped cell in row-major order. It is true only when all 612 cells are
   * stamped, the same state in which getPercent returns 100.
   */
  public boolean isComplete(){
    for(int i=0;i<51;i++){
      for(int j=0;j<12;j++){
        if(!isStamped(i,j)) return false; } }
    return true; }
  /**
   * Gathers every unstamped cell, puts them in random order with Collections.shuffle and takes the
   * first four. The four are therefore distinct and unstamped, and each call can give a different
   * set.
   */
  public List<Cell> pickCandidates(){
    List<Cell> list=new ArrayList<>();
    for(int i=0;i<51;i++){
      for(int j=0;j<12;j++){
        if(!isStamped(i,j)){
          list.add(new Cell(i,j)); } } }
    int size=list.size();
    // Five or more unstamped cells are required even though four are returned. With 0 to 4
    // unstamped cells, including exactly four, the result is null rather than a shorter list, so
    // callers must handle null.
    if(size>=5){
      Collections.shuffle(list);
      List<Cell> result=new ArrayList<>();
      result.add(list.get(0));
      result.add(list.get(1));
      result.add(list.get(2));
      result.add(list.get(3));
      return result; }
    return null; }
  /**
   * Accepts the randomCell draw only if that cell is still unstamped. A null draw or an already
   * stamped cell counts as a miss and goes to tickBonus, which returns null until the streak is
   * long enough. With every cell in columns 3-11 unstamped, 4591 of the 4890 possible values hit,
   * about 93.9%. The returned cell is not marked here; setStamped records it in the grid and
   * prefs.
   */
  public Cell pickNextStamp(){
    Cell cell=randomCell();
    if(cell!=null && !isStamped(cell.row,cell.column)){
      // The reset is written to PrefsManager, so any hit starts the next miss streak from zero.
      PrefsManager.getInstance().setMissCount(0);
      return cell; }
    return tickBonus(); }
  /**
   * Lists every unstamped cell in row-major order, columns 0..11 included, and picks one by the
   * index from RandomUtil.nextInt(size,-1). That index must fall in 0..size-1 for list.get to
   * succeed.
   */
  public Cell pickRandomUnstamped(){
    List<Cell> list=new ArrayList<>();
    for(int i=0;i<51;i++){
      for(int j=0;j<12;j++){
        if(!isStamped(i,j)) list.add(new Cell(i,j)); } }
    int size=list.size();
    // An empty list means every cell is stamped; returning null here keeps list.get from being
    // called on an empty list.
    if(size==0) return null;
    int index=RandomUtil.nextInt(size,-1);
    return list.get(index); }
  /**
   * Keeps the list length unchanged: either the matching entry or the last slot is removed, then
   * the new cell is inserted first. For newest-first [A,B,C,...], recording B gives [B,A,C,...],
   * and recording a new D drops slot 11 and gives [D,A,B,C,...]. history must already hold
   * entries, as after load(); on an empty list size-1 is -1 and the removal throws.
   */
  public void recordHistory(int row,int column){
    int foundIndex=-1;
    int size=history.size();
    for(int i=0;i<size;i++){
      Cell cell=history.get(i);
      // Matches by coordinates, because Cell has no equals; null slots are skipped and the first
      // match wins.
      if(cell!=null && cell.row==row && cell.column==column){
        foundIndex=i;
        break; } }
    // Moves an existing entry to the front, otherwise drops the oldest one
    if(foundIndex!=-1) history.remove(foundIndex);
    else history.remove(size-1);
    // Inserting at index 0 keeps the newest first, and together with the removal above it brings
    // the size back to its value before the call.
    history.add(0,new Cell(row,column));
    PrefsManager prefs=PrefsManager.getInstance();
    // Rewrites every slot 0..size-1, not just the changed one, because the insert at the front
    // shifts later entries by one index. Null slots are written as -1 in both keys so load() turns
    // them back into nulls.
    for(int i=0;i<size;i++){
      Cell cell=history.get(i);
      if(cell!=null){
        prefs.putInt("pref_history_creator_"+i,cell.row);
        prefs.putInt("pref_history_stamp_"+i,cell.column); }
      else{
        prefs.putInt("pref_history_creator_"+i,-1);
        prefs.putInt("pref_history_stamp_"+i,-1); } } }
  /**
   * Updates the grid and PrefsManager in the same call, so memory and the stored flag stay in
   * step. History is not touched; recordHistory handles that separately.
   */
  public void setStamped(int row,int column,boolean value){
    stamped[row][column]=value;
    PrefsManager.getInstance().setStamped(row,column,value); }
  // Draws one of the cells outside the first three columns; values above 4590 give no cell
  private Cell randomCell(){
    // Math.random() is in [0,1), so value is 0..4889. Values up to 4590 map row-major onto the 459
    // cells of columns 3..11 (51 rows of 9): for v above 10 the cell index is k=(v-1)/10, row k/9,
    // column 3+k%9. For example v=25 gives k=2, cell (0,5), and v=4590 gives k=458, cell (50,11).
    // (0,3) gets 11 values and each other cell 10, about 0.2% per draw, while the remaining 299
    // values, about 6.1%, give null.
    int value=(int)(Math.random()*4890.0);
    // This first bucket includes 0, so it spans 0..10. Every later test raises the bound by 10,
    // giving each following cell the ten values above the previous bound.
    if(value<=10) return new Cell(0,3);
    else if(value<=20) return new Cell(0,4);
    else if(value<=30) return new Cell(0,5);
    else if(value<=40) return new Cell(0,6);
    else if(value<=50) return new Cell(0,7);
    else if(value<=60) return new Cell(0,8);
    else if(value<=70) return new Cell(0,9);
    else if(value<=80) return new Cell(0,10);
    else if(value<=90) return new Cell(0,11);
    else if(value<=100) return new Cell(1,3);
    else if(value<=110) return new Cell(1,4);
    else if(value<=120) return new Cell(1,5);
    else if(value<=130) return new Cell(1,6);
    else if(value<=140) return new Cell(1,7);
    else if(value<=150) return new Cell(1,8);
    else if(value<=160) return new Cell(1,9);
    else if(value<=170) return new Cell(1,10);
    else if(value<=180) return new Cell(1,11);
    else if(value<=190) return new Cell(2,3);
    else if(value<=200) return new Cell(2,4);
    else if(value<=210) return new Cell(2,5);
    else if(value<=220) return new Cell(2,6);
    else if(value<=230) return new Cell(2,7);
    else if(value<=240) return new Cell(2,8);
    else if(value<=250) return new Cell(2,9);
    else if(value<=260) return new Cell(2,10);
    else if(value<=270) return new Cell(2,11);
    else if(value<=280) return new Cell(3,3);
    else if(value<=290) return new Cell(3,4);
    else if(value<=300) return new Cell(3,5);
    else if(value<=310) return new Cell(3,6);
    else if(value<=320) return new Cell(3,7);
    else if(value<=330) return new Cell(3,8);
    else if(value<=340) return new Cell(3,9);
    else if(value<=350) return new Cell(3,10);
    else if(value<=360) return new Cell(3,11);
    else if(value<=370) return new Cell(4,3);
    else if(value<=380) return new Cell(4,4);
    else if(value<=390) return new Cell(4,5);
    else if(value<=400) return new Cell(4,6);
    else if(value<=410) return new Cell(4,7);
    else if(value<=420) return new Cell(4,8);
    else if(value<=430) return new Cell(4,9);
    else if(value<=440) return new Cell(4,10);
    else if(value<=450) return new Cell(4,11);
    else if(value<=460) return new Cell(5,3);
    else if(value<=470) return new Cell(5,4);
    else if(value<=480) return new Cell(5,5);
    else if(value<=490) return new Cell(5,6);
    else if(value<=500) return new Cell(5,7);
    else if(value<=510) return new Cell(5,8);
    else if(value<=520) return new Cell(5,9);
    else if(value<=530) return new Cell(5,10);
    else if(value<=540) return new Cell(5,11);
    else if(value<=550) return new Cell(6,3);
    else if(value<=560) return new Cell(6,4);
    else if(value<=570) return new Cell(6,5);
    else if(value<=580) return new Cell(6,6);
    else if(value<=590) return new Cell(6,7);
    else if(value<=600) return new Cell(6,8);
    else if(value<=610) return new Cell(6,9);
    else if(value<=620) return new Cell(6,10);
    else if(value<=630) return new Cell(6,11);
    else if(value<=640) return new Cell(7,3);
    else if(value<=650) return new Cell(7,4);
    else if(value<=660) return new Cell(7,5);
    else if(value<=670) return new Cell(7,6);
    else if(value<=680) return new Cell(7,7);
    else if(value<=690) return new Cell(7,8);
    else if(value<=700) return new Cell(7,9);
    else if(value<=710) return new Cell(7,10);
    else if(value<=720) return new Cell(7,11);
    else if(value<=730) return new Cell(8,3);
    else if(value<=740) return new Cell(8,4);
    else if(value<=750) return new Cell(8,5);
    else if(value<=760) return new Cell(8,6);
    else if(value<=770) return new Cell(8,7);
    else if(value<=780) return new Cell(8,8);
    else if(value<=790) return new Cell(8,9);
    else if(value<=800) return new Cell(8,10);
    else if(value<=810) return new Cell(8,11);
    else if(value<=820) return new Cell(9,3);
    else if(value<=830) return new Cell(9,4);
    else if(value<=840) return new Cell(9,5);
    else if(value<=850) return new Cell(9,6);
    else if(value<=860) return new Cell(9,7);
    else if(value<=870) return new Cell(9,8);
    else if(value<=880) return new Cell(9,9);
    else if(value<=890) return new Cell(9,10);
    else if(value<=900) return new Cell(9,11);
    else if(value<=910) return new Cell(10,3);
    else if(value<=920) return new Cell(10,4);
    else if(value<=930) return new Cell(10,5);
    else if(value<=940) return new Cell(10,6);
    else if(value<=950) return new Cell(10,7);
    else if(value<=960) return new Cell(10,8);
    else if(value<=970) return new Cell(10,9);
    else if(value<=980) return new Cell(10,10);
    else if(value<=990) return new Cell(10,11);
    else if(value<=1000) return new Cell(11,3);
    else if(value<=1010) return new Cell(11,4);
    else if(value<=1020) return new Cell(11,5);
    else if(value<=1030) return new Cell(11,6);
    else if(value<=1040) return new Cell(11,7);
    else if(value<=1050) return new Cell(11,8);
    else if(value<=1060) return new Cell(11,9);
    else if(value<=1070) return new Cell(11,10);
    else if(value<=1080) return new Cell(11,11);
    else if(value<=1090) return new Cell(12,3);
    else if(value<=1100) return new Cell(12,4);
    else if(value<=1110) return new Cell(12,5);
    else if(value<=1120) return new Cell(12,6);
    else if(value<=1130) return new Cell(12,7);
    else if(value<=1140) return new Cell(12,8);
    else if(value<=1150) return new Cell(12,9);
    else if(value<=1160) return new Cell(12,10);
    else if(value<=1170) return new Cell(12,11);
    else if(value<=1180) return new Cell(13,3);
    else if(value<=1190) return new Cell(13,4);
    else if(value<=1200) return new Cell(13,5);
    else if(value<=1210) return new Cell(13,6);
    else if(value<=1220) return new Cell(13,7);
    else if(value<=1230) return new Cell(13,8);
    else if(value<=1240) return new Cell(13,9);
    else if(value<=1250) return new Cell(13,10);
    else if(value<=1260) return new Cell(13,11);
    else if(value<=1270) return new Cell(14,3);
    else if(value<=1280) return new Cell(14,4);
    else if(value<=1290) return new Cell(14,5);
    else if(value<=1300) return new Cell(14,6);
    else if(value<=1310) return new Cell(14,7);
    else if(value<=1320) return new Cell(14,8);
    else if(value<=1330) return new Cell(14,9);
    else if(value<=1340) return new Cell(14,10);
    else if(value<=1350) return new Cell(14,11);
    else if(value<=1360) return new Cell(15,3);
    else if(value<=1370) return new Cell(15,4);
    else if(value<=1380) return new Cell(15,5);
    else if(value<=1390) return new Cell(15,6);
    else if(value<=1400) return new Cell(15,7);
    else if(value<=1410) return new Cell(15,8);
    else if(value<=1420) return new Cell(15,9);
    else if(value<=1430) return new Cell(15,10);
    else if(value<=1440) return new Cell(15,11);
    else if(value<=1450) return new Cell(16,3);
    else if(value<=1460) return new Cell(16,4);
    else if(value<=1470) return new Cell(16,5);
    else if(value<=1480) return new Cell(16,6);
    else if(value<=1490) return new Cell(16,7);
    else if(value<=1500) return new Cell(16,8);
    else if(value<=1510) return new Cell(16,9);
    else if(value<=1520) return new Cell(16,10);
    else if(value<=1530) return new Cell(16,11);
    else if(value<=1540) return new Cell(17,3);
    else if(value<=1550) return new Cell(17,4);
    else if(value<=1560) return new Cell(17,5);
    else if(value<=1570) return new Cell(17,6);
    else if(value<=1580) return new Cell(17,7);
    else if(value<=1590) return new Cell(17,8);
    else if(value<=1600) return new Cell(17,9);
    else if(value<=1610) return new Cell(17,10);
    else if(value<=1620) return new Cell(17,11);
    else if(value<=1630) return new Cell(18,3);
    else if(value<=1640) return new Cell(18,4);
    else if(value<=1650) return new Cell(18,5);
    else if(value<=1660) return new Cell(18,6);
    else if(value<=1670) return new Cell(18,7);
    else if(value<=1680) return new Cell(18,8);
    else if(value<=1690) return new Cell(18,9);
    else if(value<=1700) return new Cell(18,10);
    else if(value<=1710) return new Cell(18,11);
    else if(value<=1720) return new Cell(19,3);
    else if(value<=1730) return new Cell(19,4);
    else if(value<=1740) return new Cell(19,5);
    else if(value<=1750) return new Cell(19,6);
    else if(value<=1760) return new Cell(19,7);
    else if(value<=1770) return new Cell(19,8);
    else if(value<=1780) return new Cell(19,9);
    else if(value<=1790) return new Cell(19,10);
    else if(value<=1800) return new Cell(19,11);
    else if(value<=1810) return new Cell(20,3);
    else if(value<=1820) return new Cell(20,4);
    else if(value<=1830) return new Cell(20,5);
    else if(value<=1840) return new Cell(20,6);
    else if(value<=1850) return new Cell(20,7);
    else if(value<=1860) return new Cell(20,8);
    else if(value<=1870) return new Cell(20,9);
    else if(value<=1880) return new Cell(20,10);
    else if(value<=1890) return new Cell(20,11);
    else if(value<=1900) return new Cell(21,3);
    else if(value<=1910) return new Cell(21,4);
    else if(value<=1920) return new Cell(21,5);
    else if(value<=1930) return new Cell(21,6);
    else if(value<=1940) return new Cell(21,7);
    else if(value<=1950) return new Cell(21,8);
    else if(value<=1960) return new Cell(21,9);
    else if(value<=1970) return new Cell(21,10);
    else if(value<=1980) return new Cell(21,11);
    else if(value<=1990) return new Cell(22,3);
    else if(value<=2000) return new Cell(22,4);
    else if(value<=2010) return new Cell(22,5);
    else if(value<=2020) return new Cell(22,6);
    else if(value<=2030) return new Cell(22,7);
    else if(value<=2040) return new Cell(22,8);
    else if(value<=2050) return new Cell(22,9);
    else if(value<=2060) return new Cell(22,10);
    else if(value<=2070) return new Cell(22,11);
    else if(value<=2080) return new Cell(23,3);
    else if(value<=2090) return new Cell(23,4);
    else if(value<=2100) return new Cell(23,5);
    else if(value<=2110) return new Cell(23,6);
    else if(value<=2120) return new Cell(23,7);
    else if(value<=2130) return new Cell(23,8);
    else if(value<=2140) return new Cell(23,9);
    else if(value<=2150) return new Cell(23,10);
    else if(value<=2160) return new Cell(23,11);
    else if(value<=2170) return new Cell(24,3);
    else if(value<=2180) return new Cell(24,4);
    else if(value<=2190) return new Cell(24,5);
    else if(value<=2200) return new Cell(24,6);
    else if(value<=2210) return new Cell(24,7);
    else if(value<=2220) return new Cell(24,8);
    else if(value<=2230) return new Cell(24,9);
    else if(value<=2240) return new Cell(24,10);
    else if(value<=2250) return new Cell(24,11);
    else if(value<=2260) return new Cell(25,3);
    else if(value<=2270) return new Cell(25,4);
    else if(value<=2280) return new Cell(25,5);
    else if(value<=2290) return new Cell(25,6);
    else if(value<=2300) return new Cell(25,7);
    else if(value<=2310) return new Cell(25,8);
    else if(value<=2320) return new Cell(25,9);
    else if(value<=2330) return new Cell(25,10);
    else if(value<=2340) return new Cell(25,11);
    else if(value<=2350) return new Cell(26,3);
    else if(value<=2360) return new Cell(26,4);
    else if(value<=2370) return new Cell(26,5);
    else if(value<=2380) return new Cell(26,6);
    else if(value<=2390) return new Cell(26,7);
    else if(value<=2400) return new Cell(26,8);
    else if(value<=2410) return new Cell(26,9);
    else if(value<=2420) return new Cell(26,10);
    else if(value<=2430) return new Cell(26,11);
    else if(value<=2440) return new Cell(27,3);
    else if(value<=2450) return new Cell(27,4);
    else if(value<=2460) return new Cell(27,5);
    else if(value<=2470) return new Cell(27,6);
    else if(value<=2480) return new Cell(27,7);
    else if(value<=2490) return new Cell(27,8);
    else if(value<=2500) return new Cell(27,9);
    else if(value<=2510) return new Cell(27,10);
    else if(value<=2520) return new Cell(27,11);
    else if(value<=2530) return new Cell(28,3);
    else if(value<=2540) return new Cell(28,4);
    else if(value<=2550) return new Cell(28,5);
    else if(value<=2560) return new Cell(28,6);
    else if(value<=2570) return new Cell(28,7);
    else if(value<=2580) return new Cell(28,8);
    else if(value<=2590) return new Cell(28,9);
    else if(value<=2600) return new Cell(28,10);
    else if(value<=2610) return new Cell(28,11);
    else if(value<=2620) return new Cell(29,3);
    else if(value<=2630) return new Cell(29,4);
    else if(value<=2640) return new Cell(29,5);
    else if(value<=2650) return new Cell(29,6);
    else if(value<=2660) return new Cell(29,7);
    else if(value<=2670) return new Cell(29,8);
    else if(value<=2680) return new Cell(29,9);
    else if(value<=2690) return new Cell(29,10);
    else if(value<=2700) return new Cell(29,11);
    else if(value<=2710) return new Cell(30,3);
    else if(value<=2720) return new Cell(30,4);
    else if(value<=2730) return new Cell(30,5);
    else if(value<=2740) return new Cell(30,6);
    else if(value<=2750) return new Cell(30,7);
    else if(value<=2760) return new Cell(30,8);
    else if(value<=2770) return new Cell(30,9);
    else if(value<=2780) return new Cell(30,10);
    else if(value<=2790) return new Cell(30,11);
    else if(value<=2800) return new Cell(31,3);
    else if(value<=2810) return new Cell(31,4);
    else if(value<=2820) return new Cell(31,5);
    else if(value<=2830) return new Cell(31,6);
    else if(value<=2840) return new Cell(31,7);
    else if(value<=2850) return new Cell(31,8);
    else if(value<=2860) return new Cell(31,9);
    else if(value<=2870) return new Cell(31,10);
    else if(value<=2880) return new Cell(31,11);
    else if(value<=2890) return new Cell(32,3);
    else if(value<=2900) return new Cell(32,4);
    else if(value<=2910) return new Cell(32,5);
    else if(value<=2920) return new Cell(32,6);
    else if(value<=2930) return new Cell(32,7);
    else if(value<=2940) return new Cell(32,8);
    else if(value<=2950) return new Cell(32,9);
    else if(value<=2960) return new Cell(32,10);
    else if(value<=2970) return new Cell(32,11);
    else if(value<=2980) return new Cell(33,3);
    else if(value<=2990) return new Cell(33,4);
    else if(value<=3000) return new Cell(33,5);
    else if(value<=3010) return new Cell(33,6);
    else if(value<=3020) return new Cell(33,7);
    else if(value<=3030) return new Cell(33,8);
    else if(value<=3040) return new Cell(33,9);
    else if(value<=3050) return new Cell(33,10);
    else if(value<=3060) return new Cell(33,11);
    else if(value<=3070) return new Cell(34,3);
    else if(value<=3080) return new Cell(34,4);
    else if(value<=3090) return new Cell(34,5);
    else if(value<=3100) return new Cell(34,6);
    else if(value<=3110) return new Cell(34,7);
    else if(value<=3120) return new Cell(34,8);
    else if(value<=3130) return new Cell(34,9);
    else if(value<=3140) return new Cell(34,10);
    else if(value<=3150) return new Cell(34,11);
    else if(value<=3160) return new Cell(35,3);
    else if(value<=3170) return new Cell(35,4);
    else if(value<=3180) return new Cell(35,5);
    else if(value<=3190) return new Cell(35,6);
    else if(value<=3200) return new Cell(35,7);
    else if(value<=3210) return new Cell(35,8);
    else if(value<=3220) return new Cell(35,9);
    else if(value<=3230) return new Cell(35,10);
    else if(value<=3240) return new Cell(35,11);
    else if(value<=3250) return new Cell(36,3);
    else if(value<=3260) return new Cell(36,4);
    else if(value<=3270) return new Cell(36,5);
    else if(value<=3280) return new Cell(36,6);
    else if(value<=3290) return new Cell(36,7);
    else if(value<=3300) return new Cell(36,8);
    else if(value<=3310) return new Cell(36,9);
    else if(value<=3320) return new Cell(36,10);
    else if(value<=3330) return new Cell(36,11);
    else if(value<=3340) return new Cell(37,3);
    else if(value<=3350) return new Cell(37,4);
    else if(value<=3360) return new Cell(37,5);
    else if(value<=3370) return new Cell(37,6);
    else if(value<=3380) return new Cell(37,7);
    else if(value<=3390) return new Cell(37,8);
    else if(value<=3400) return new Cell(37,9);
    else if(value<=3410) return new Cell(37,10);
    else if(value<=3420) return new Cell(37,11);
    else if(value<=3430) return new Cell(38,3);
    else if(value<=3440) return new Cell(38,4);
    else if(value<=3450) return new Cell(38,5);
    else if(value<=3460) return new Cell(38,6);
    else if(value<=3470) return new Cell(38,7);
    else if(value<=3480) return new Cell(38,8);
    else if(value<=3490) return new Cell(38,9);
    else if(value<=3500) return new Cell(38,10);
    else if(value<=3510) return new Cell(38,11);
    else if(value<=3520) return new Cell(39,3);
    else if(value<=3530) return new Cell(39,4);
    else if(value<=3540) return new Cell(39,5);
    else if(value<=3550) return new Cell(39,6);
    else if(value<=3560) return new Cell(39,7);
    else if(value<=3570) return new Cell(39,8);
    else if(value<=3580) return new Cell(39,9);
    else if(value<=3590) return new Cell(39,10);
    else if(value<=3600) return new Cell(39,11);
    else if(value<=3610) return new Cell(40,3);
    else if(value<=3620) return new Cell(40,4);
    else if(value<=3630) return new Cell(40,5);
    else if(value<=3640) return new Cell(40,6);
    else if(value<=3650) return new Cell(40,7);
    else if(value<=3660) return new Cell(40,8);
    else if(value<=3670) return new Cell(40,9);
    else if(value<=3680) return new Cell(40,10);
    else if(value<=3690) return new Cell(40,11);
    else if(value<=3700) return new Cell(41,3);
    else if(value<=3710) return new Cell(41,4);
    else if(value<=3720) return new Cell(41,5);
    else if(value<=3730) return new Cell(41,6);
    else if(value<=3740) return new Cell(41,7);
    else if(value<=3750) return new Cell(41,8);
    else if(value<=3760) return new Cell(41,9);
    else if(value<=3770) return new Cell(41,10);
    else if(value<=3780) return new Cell(41,11);
    else if(value<=3790) return new Cell(42,3);
    else if(value<=3800) return new Cell(42,4);
    else if(value<=3810) return new Cell(42,5);
    else if(value<=3820) return new Cell(42,6);
    else if(value<=3830) return new Cell(42,7);
    else if(value<=3840) return new Cell(42,8);
    else if(value<=3850) return new Cell(42,9);
    else if(value<=3860) return new Cell(42,10);
    else if(value<=3870) return new Cell(42,11);
    else if(value<=3880) return new Cell(43,3);
    else if(value<=3890) return new Cell(43,4);
    else if(value<=3900) return new Cell(43,5);
    else if(value<=3910) return new Cell(43,6);
    else if(value<=3920) return new Cell(43,7);
    else if(value<=3930) return new Cell(43,8);
    else if(value<=3940) return new Cell(43,9);
    else if(value<=3950) return new Cell(43,10);
    else if(value<=3960) return new Cell(43,11);
    else if(value<=3970) return new Cell(44,3);
    else if(value<=3980) return new Cell(44,4);
    else if(value<=3990) return new Cell(44,5);
    else if(value<=4000) return new Cell(44,6);
    else if(value<=4010) return new Cell(44,7);
    else if(value<=4020) return new Cell(44,8);
    else if(value<=4030) return new Cell(44,9);
    else if(value<=4040) return new Cell(44,10);
    else if(value<=4050) return new Cell(44,11);
    else if(value<=4060) return new Cell(45,3);
    else if(value<=4070) return new Cell(45,4);
    else if(value<=4080) return new Cell(45,5);
    else if(value<=4090) return new Cell(45,6);
    else if(value<=4100) return new Cell(45,7);
    else if(value<=4110) return new Cell(45,8);
    else if(value<=4120) return new Cell(45,9);
    else if(value<=4130) return new Cell(45,10);
    else if(value<=4140) return new Cell(45,11);
    else if(value<=4150) return new Cell(46,3);
    else if(value<=4160) return new Cell(46,4);
    else if(value<=4170) return new Cell(46,5);
    else if(value<=4180) return new Cell(46,6);
    else if(value<=4190) return new Cell(46,7);
    else if(value<=4200) return new Cell(46,8);
    else if(value<=4210) return new Cell(46,9);
    else if(value<=4220) return new Cell(46,10);
    else if(value<=4230) return new Cell(46,11);
    else if(value<=4240) return new Cell(47,3);
    else if(value<=4250) return new Cell(47,4);
    else if(value<=4260) return new Cell(47,5);
    else if(value<=4270) return new Cell(47,6);
    else if(value<=4280) return new Cell(47,7);
    else if(value<=4290) return new Cell(47,8);
    else if(value<=4300) return new Cell(47,9);
    else if(value<=4310) return new Cell(47,10);
    else if(value<=4320) return new Cell(47,11);
    else if(value<=4330) return new Cell(48,3);
    else if(value<=4340) return new Cell(48,4);
    else if(value<=4350) return new Cell(48,5);
    else if(value<=4360) return new Cell(48,6);
    else if(value<=4370) return new Cell(48,7);
    else if(value<=4380) return new Cell(48,8);
    else if(value<=4390) return new Cell(48,9);
    else if(value<=4400) return new Cell(48,10);
    else if(value<=4410) return new Cell(48,11);
    else if(value<=4420) return new Cell(49,3);
    else if(value<=4430) return new Cell(49,4);
    else if(value<=4440) return new Cell(49,5);
    else if(value<=4450) return new Cell(49,6);
    else if(value<=4460) return new Cell(49,7);
    else if(value<=4470) return new Cell(49,8);
    else if(value<=4480) return new Cell(49,9);
    else if(value<=4490) return new Cell(49,10);
    else if(value<=4500) return new Cell(49,11);
    else if(value<=4510) return new Cell(50,3);
    else if(value<=4520) return new Cell(50,4);
    else if(value<=4530) return new Cell(50,5);
    else if(value<=4540) return new Cell(50,6);
    else if(value<=4550) return new Cell(50,7);
    else if(value<=4560) return new Cell(50,8);
    else if(value<=4570) return new Cell(50,9);
    else if(value<=4580) return new Cell(50,10);
    else if(value<=4590) return new Cell(50,11);
    // Reached for values 4591..4889. pickNextStamp treats this null the same as drawing a cell
    // that is already stamped.
    return null; }
  // After ten misses in a row a random unstamped cell is handed out
  private Cell tickBonus(){
    // The miss streak is kept in PrefsManager rather than on the board, and pickNextStamp resets
    // it to 0 on every hit.
    int count=PrefsManager.getInstance().getMissCount();
    // Trace from a count of 0: misses 1 through 10 each raise it by one and return null, leaving
    // 10. The 11th miss in a row finds 10, resets it and returns a random unstamped cell.
    if(count>=10){
      PrefsManager.getInstance().setMissCount(0);
      // The fallback can return any unstamped cell, columns 0..2 included. It returns null once
      // the board is complete, even though the count has already been reset.
      return pickRandomUnstamped(); }
    else{
      // Stores the incremented streak before returning null, so the next call sees it.
      PrefsManager.getInstance().setMissCount(count+1); }
    return null; }
  // Returns -1 when no cell matches. A null entry in the list throws on field access.
  public static int indexOf(List<Cell> list,int row,int column){
    // Linear scan from index 0 that stops at the first match. This suits lists such as
    // getStampedCells, whose Cells are new objects and could not be found by List.indexOf, which
    // relies on equals.
    int size=list.size();
    int result=-1;
    for(int i=0;i<size;i++){
      Cell cell=list.get(i);
      if(cell.row==row && cell.column==column){
        result=i;
        break; } }
    return result; }

  /**
   * Created while the class initializes, after the static arrays declared above it. The
   * constructor fills nothing, so this board stays unloaded until load() runs.
   */
  private static StickerBoard instance=new StickerBoard();
  /**
   * Boxed Boolean, so elements start null rather than false, and an unloaded cell throws in
   * isStamped instead of reading as unstamped. Indexed [row][column], 51 by 12.
   */
  private Boolean[][] stamped=new Boolean[51][12];
  /**
   * Newest entry first. A single load() appends 12 slots and recordHistory keeps the length it
   * finds, so after one load the list holds 12 entries, some possibly null.
   */
  private List<Cell> history=new ArrayList<>();
}
