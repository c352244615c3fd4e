/*
 * Shows the completion rate to one decimal place and the stamped-cell count when opened, then
 * records the whole-number rate.
 */
package org.garvivo.android.feelingsksticker.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import org.garvivo.android.feelingsksticker.PrefsManager;
import org.garvivo.android.feelingsksticker.R;
import org.garvivo.android.feelingsksticker.StickerBoard;

import java.util.Locale;

/**
 * Shows the rate and stores it as seen, so the book's "new" mark goes until the rate rises again.
 */
public class CompleteRateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_rate);
        // Locale.US keeps the decimal point a dot whatever the device language, so 153 of 612
        // cells always reads 25.0%.
        StickerBoard board = StickerBoard.getInstance();
        ((TextView) findViewById(R.id.TextRate)).setText(
                String.format(Locale.US, "%.1f%%", board.getPercentFloat()));
        ((TextView) findViewById(R.id.TextCount)).setText(
                getString(R.string.rate_count, board.getStampedCount()));
        // The stored value is the rounded-down integer from getPercent, not the float shown above.
        PrefsManager.getInstance().setLastPercent(board.getPercent());
    }
}
