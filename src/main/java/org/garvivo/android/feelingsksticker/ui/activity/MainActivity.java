/*
 * The book screen: it fills in the two tap callbacks it overrides from StampBookActivity. A tap on
 * a history slot or on a collected stamp ends in useStamp, which moves the stamp to the front of
 * history and offers its image to other apps through a share chooser. It also adds a two-entry
 * options menu that opens the notice and feedback dialogs.
 */
package org.garvivo.android.feelingsksticker.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import org.garvivo.android.feelingsksticker.R;
import org.garvivo.android.feelingsksticker.StickerBoard;

public class MainActivity extends StampBookActivity {

    /**
     * BookTest selects these entries by number, clicking items 1 and 2.
     */
    private static final int MENU_NOTICE = 1;
    private static final int MENU_FEEDBACK = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        loadAd();
    }

    /**
     * stampIndex is a history slot, 0 to 11; an empty slot does nothing.
     */
    @Override
    protected void onStampSelected(int stampIndex) {
        StickerBoard.Cell cell = StickerBoard.getInstance().getHistoryAt(stampIndex);
        if (cell != null) {
            useStamp(cell.row, cell.column);
        }
    }

    /**
     * A stamp not yet collected does nothing.
     */
    @Override
    protected void onContentClicked(int stampGroup, int stampIndex) {
        if (isStampUnlocked(stampGroup, stampIndex)) {
            useStamp(stampGroup, stampIndex);
        }
    }

    /**
     * The stamp goes to the front of history and is sent as its own PNG resource.
     */
    private void useStamp(int stampGroup, int stampIndex) {
        // History is recorded before the chooser opens, so it changes even if the user then
        // cancels the share.
        StickerBoard.getInstance().recordHistory(stampGroup, stampIndex);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        // The URI names the drawable by its numeric resource id; BookTest decodes it through the
        // ContentResolver to check that it is a real image.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("android.resource://" + getPackageName()
                + "/" + getStampResource(stampGroup, stampIndex)));
        startActivity(Intent.createChooser(intent, null));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_NOTICE, Menu.NONE, R.string.menu_notice);
        menu.add(Menu.NONE, MENU_FEEDBACK, Menu.NONE, R.string.menu_feedback);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_NOTICE:
                showNoticeDialog();
                return true;
            case MENU_FEEDBACK:
                showFeedbackDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
