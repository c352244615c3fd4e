/*
 * Wires the Play button to play, which reads energy from PrefsManager and stops with a message at
 * zero. Otherwise it writes the lowered value before drawing, so a miss costs the same as a win.
 * Both outcomes update the image and a message that includes the energy left.
 */
package org.garvivo.android.feelingsksticker.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.garvivo.android.feelingsksticker.PrefsManager;
import org.garvivo.android.feelingsksticker.R;
import org.garvivo.android.feelingsksticker.StickerBoard;

/**
 * One play spends one energy and draws with StickerBoard.pickNextStamp; a won stamp is stored and
 * its creator flagged new, which the book shows on its next resume.
 */
public class GameActivity extends Activity {

    private ImageView stampImage;
    private TextView messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        stampImage = findViewById(R.id.ImageGameStamp);
        messageText = findViewById(R.id.TextGameMessage);
        findViewById(R.id.ButtonPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
    }

    private void play() {
        PrefsManager prefs = PrefsManager.getInstance();
        int energy = prefs.getEnergy();
        // Nothing is written on this path, so a tap with no energy leaves both energy and board
        // unchanged.
        if (energy <= 0) {
            messageText.setText(R.string.game_no_energy);
            return;
        }
        // updateEnergy counts no time spent full, so recovery starts from this play.
        if (energy >= 5) {
            prefs.setLastEnergyTime(System.currentTimeMillis());
        }
        // Saved before the draw so the point is spent whatever pickNextStamp returns.
        energy--;
        prefs.setEnergy(energy);
        StickerBoard board = StickerBoard.getInstance();
        // Null means a miss; the board also keeps the miss count that later forces a win.
        StickerBoard.Cell cell = board.pickNextStamp();
        if (cell == null) {
            stampImage.setImageResource(R.drawable.cover);
            messageText.setText(getString(R.string.game_miss, energy));
            return;
        }
        board.setStamped(cell.row, cell.column, true);
        prefs.setNewStamp(cell.row, true);
        stampImage.setImageResource(StickerBoard.stampResIds[cell.row][cell.column]);
        // Header name ids run one ahead of board rows, as in BookTest, where group 4's badge sits
        // on header 05.
        messageText.setText(getString(R.string.game_win,
                getString(StampBookActivity.headerNameStringIds[cell.row + 1]), energy));
    }
}
