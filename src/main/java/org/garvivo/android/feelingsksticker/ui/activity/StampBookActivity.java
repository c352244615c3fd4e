/*
 * An abstract base activity that draws a stamp book: a strip of 52 header tabs (a history tab at
 * index 0, then 51 stamp groups) above a grid of 12 stamp slots, plus energy stars, a
 * completion-rate bar and a settings "new" mark. The selected tab's index is kept in PrefsManager
 * and is read back through getCurrentPage. Tab taps go through selectHeader, which redraws the
 * tabs, the grid and the badges. Slot taps are passed to the subclass's abstract callbacks.
 * initViews must run before onResume, because onResume uses the views and filter that initViews
 * stores. Stamp images, history and unlock state come from StickerBoard.
 */
package org.garvivo.android.feelingsksticker.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.garvivo.android.feelingsksticker.R;
import org.garvivo.android.feelingsksticker.PrefsManager;
import org.garvivo.android.feelingsksticker.StickerBoard;
import org.garvivo.android.feelingsksticker.util.AdLoader;
import org.garvivo.android.feelingsksticker.util.FeedbackDialog;
import org.garvivo.android.feelingsksticker.util.NoticeDialog;
import org.garvivo.android.feelingsksticker.util.RandomUtil;

/**
 * Subclasses supply onStampSelected and onContentClicked, and must call initViews before the first
 * onResume.
 */
public abstract class StampBookActivity extends Activity{

    /**
     * A single grayscale filter shared by every dimmed tab image. It is null until setupMainViews
     * builds it, and setColorFilter(null) clears a filter, so a tab dimmed before then would not
     * turn gray.
     */
    private ColorMatrixColorFilter grayFilter;

    /**
     * Each entry is null until setupContentClicks fills it, so updateStampPage must not run before
     * that.
     */
    private final ImageView[] contentImages = new ImageView[contentLayoutIds.length];
    /**
     * The overlay drawn on each slot; on a stamp page a visible cover marks a locked stamp.
     */
    private final ImageView[] coverImages = new ImageView[contentLayoutIds.length];

    /**
     * Indexed by header index. Entry 0 is the history tab's badge, which selectHeader never hides,
     * and stamp group g uses entry g + 1.
     */
    private static final int[] newBadgeViewIds = {
            R.id.ImageHeaderNewHistory, R.id.ImageHeaderNew01,
            R.id.ImageHeaderNew02, R.id.ImageHeaderNew03, R.id.ImageHeaderNew04,
            R.id.ImageHeaderNew05, R.id.ImageHeaderNew06, R.id.ImageHeaderNew07,
            R.id.ImageHeaderNew08, R.id.ImageHeaderNew09, R.id.ImageHeaderNew10,
            R.id.ImageHeaderNew11, R.id.ImageHeaderNew12, R.id.ImageHeaderNew13,
            R.id.ImageHeaderNew14, R.id.ImageHeaderNew15, R.id.ImageHeaderNew16,
            R.id.ImageHeaderNew17, R.id.ImageHeaderNew18, R.id.ImageHeaderNew19,
            R.id.ImageHeaderNew20, R.id.ImageHeaderNew21, R.id.ImageHeaderNew22,
            R.id.ImageHeaderNew23, R.id.ImageHeaderNew24, R.id.ImageHeaderNew25,
            R.id.ImageHeaderNew26, R.id.ImageHeaderNew27, R.id.ImageHeaderNew28,
            R.id.ImageHeaderNew29, R.id.ImageHeaderNew30, R.id.ImageHeaderNew31,
            R.id.ImageHeaderNew32, R.id.ImageHeaderNew33, R.id.ImageHeaderNew34,
            R.id.ImageHeaderNew35, R.id.ImageHeaderNew36, R.id.ImageHeaderNew37,
            R.id.ImageHeaderNew38, R.id.ImageHeaderNew39, R.id.ImageHeaderNew40,
            R.id.ImageHeaderNew41, R.id.ImageHeaderNew42, R.id.ImageHeaderNew43,
            R.id.ImageHeaderNew44, R.id.ImageHeaderNew45, R.id.ImageHeaderNew46,
            R.id.ImageHeaderNew47, R.id.ImageHeaderNew48, R.id.ImageHeaderNew49,
            R.id.ImageHeaderNew50, R.id.ImageHeaderNew51,
    };
    /**
     * The five header arrays are parallel, and each position describes one tab. A new tab must sit
     * at the same position in all five, or highlightHeader shows another tab's icon and name, or
     * the index runs past an array's end.
     */
    protected static final int[] headerLayoutIds = {
            R.id.LayoutHeaderHistory, R.id.LayoutHeader01,
            R.id.LayoutHeader02, R.id.LayoutHeader03, R.id.LayoutHeader04,
            R.id.LayoutHeader05, R.id.LayoutHeader06, R.id.LayoutHeader07,
            R.id.LayoutHeader08, R.id.LayoutHeader09, R.id.LayoutHeader10,
            R.id.LayoutHeader11, R.id.LayoutHeader12, R.id.LayoutHeader13,
            R.id.LayoutHeader14, R.id.LayoutHeader15, R.id.LayoutHeader16,
            R.id.LayoutHeader17, R.id.LayoutHeader18, R.id.LayoutHeader19,
            R.id.LayoutHeader20, R.id.LayoutHeader21, R.id.LayoutHeader22,
            R.id.LayoutHeader23, R.id.LayoutHeader24, R.id.LayoutHeader25,
            R.id.LayoutHeader26, R.id.LayoutHeader27, R.id.LayoutHeader28,
            R.id.LayoutHeader29, R.id.LayoutHeader30, R.id.LayoutHeader31,
            R.id.LayoutHeader32, R.id.LayoutHeader33, R.id.LayoutHeader34,
            R.id.LayoutHeader35, R.id.LayoutHeader36, R.id.LayoutHeader37,
            R.id.LayoutHeader38, R.id.LayoutHeader39, R.id.LayoutHeader40,
            R.id.LayoutHeader41, R.id.LayoutHeader42, R.id.LayoutHeader43,
            R.id.LayoutHeader44, R.id.LayoutHeader45, R.id.LayoutHeader46,
            R.id.LayoutHeader47, R.id.LayoutHeader48, R.id.LayoutHeader49,
            R.id.LayoutHeader50, R.id.LayoutHeader51,
    };
    protected static final int[] headerImageIds = {
            R.id.ImageHeaderHistory, R.id.ImageHeader01, R.id.ImageHeader02,
            R.id.ImageHeader03, R.id.ImageHeader04, R.id.ImageHeader05,
            R.id.ImageHeader06, R.id.ImageHeader07, R.id.ImageHeader08,
            R.id.ImageHeader09, R.id.ImageHeader10, R.id.ImageHeader11,
            R.id.ImageHeader12, R.id.ImageHeader13, R.id.ImageHeader14,
            R.id.ImageHeader15, R.id.ImageHeader16, R.id.ImageHeader17,
            R.id.ImageHeader18, R.id.ImageHeader19, R.id.ImageHeader20,
            R.id.ImageHeader21, R.id.ImageHeader22, R.id.ImageHeader23,
            R.id.ImageHeader24, R.id.ImageHeader25, R.id.ImageHeader26,
            R.id.ImageHeader27, R.id.ImageHeader28, R.id.ImageHeader29,
            R.id.ImageHeader30, R.id.ImageHeader31, R.id.ImageHeader32,
            R.id.ImageHeader33, R.id.ImageHeader34, R.id.ImageHeader35,
            R.id.ImageHeader36, R.id.ImageHeader37, R.id.ImageHeader38,
            R.id.ImageHeader39, R.id.ImageHeader40, R.id.ImageHeader41,
            R.id.ImageHeader42, R.id.ImageHeader43, R.id.ImageHeader44,
            R.id.ImageHeader45, R.id.ImageHeader46, R.id.ImageHeader47,
            R.id.ImageHeader48, R.id.ImageHeader49, R.id.ImageHeader50,
            R.id.ImageHeader51,
    };
    protected static final int[] headerUnderlayIds = {
            R.id.ViewHeaderUnderHistory, R.id.ViewHeaderUnder01,
            R.id.ViewHeaderUnder02, R.id.ViewHeaderUnder03,
            R.id.ViewHeaderUnder04, R.id.ViewHeaderUnder05,
            R.id.ViewHeaderUnder06, R.id.ViewHeaderUnder07,
            R.id.ViewHeaderUnder08, R.id.ViewHeaderUnder09,
            R.id.ViewHeaderUnder10, R.id.ViewHeaderUnder11,
            R.id.ViewHeaderUnder12, R.id.ViewHeaderUnder13,
            R.id.ViewHeaderUnder14, R.id.ViewHeaderUnder15,
            R.id.ViewHeaderUnder16, R.id.ViewHeaderUnder17,
            R.id.ViewHeaderUnder18, R.id.ViewHeaderUnder19,
            R.id.ViewHeaderUnder20, R.id.ViewHeaderUnder21,
            R.id.ViewHeaderUnder22, R.id.ViewHeaderUnder23,
            R.id.ViewHeaderUnder24, R.id.ViewHeaderUnder25,
            R.id.ViewHeaderUnder26, R.id.ViewHeaderUnder27,
            R.id.ViewHeaderUnder28, R.id.ViewHeaderUnder29,
            R.id.ViewHeaderUnder30, R.id.ViewHeaderUnder31,
            R.id.ViewHeaderUnder32, R.id.ViewHeaderUnder33,
            R.id.ViewHeaderUnder34, R.id.ViewHeaderUnder35,
            R.id.ViewHeaderUnder36, R.id.ViewHeaderUnder37,
            R.id.ViewHeaderUnder38, R.id.ViewHeaderUnder39,
            R.id.ViewHeaderUnder40, R.id.ViewHeaderUnder41,
            R.id.ViewHeaderUnder42, R.id.ViewHeaderUnder43,
            R.id.ViewHeaderUnder44, R.id.ViewHeaderUnder45,
            R.id.ViewHeaderUnder46, R.id.ViewHeaderUnder47,
            R.id.ViewHeaderUnder48, R.id.ViewHeaderUnder49,
            R.id.ViewHeaderUnder50, R.id.ViewHeaderUnder51,
    };
    protected static final int[] headerNameStringIds = {R.string.history_stamp,
            R.string.creators_stamp_name_01, R.string.creators_stamp_name_02,
            R.string.creators_stamp_name_03, R.string.creators_stamp_name_04,
            R.string.creators_stamp_name_05, R.string.creators_stamp_name_06,
            R.string.creators_stamp_name_07, R.string.creators_stamp_name_08,
            R.string.creators_stamp_name_09, R.string.creators_stamp_name_10,
            R.string.creators_stamp_name_11, R.string.creators_stamp_name_12,
            R.string.creators_stamp_name_13, R.string.creators_stamp_name_14,
            R.string.creators_stamp_name_15, R.string.creators_stamp_name_16,
            R.string.creators_stamp_name_17, R.string.creators_stamp_name_18,
            R.string.creators_stamp_name_19, R.string.creators_stamp_name_20,
            R.string.creators_stamp_name_21, R.string.creators_stamp_name_22,
            R.string.creators_stamp_name_23, R.string.creators_stamp_name_24,
            R.string.creators_stamp_name_25, R.string.creators_stamp_name_26,
            R.string.creators_stamp_name_27, R.string.creators_stamp_name_28,
            R.string.creators_stamp_name_29, R.string.creators_stamp_name_30,
            R.string.creators_stamp_name_31, R.string.creators_stamp_name_32,
            R.string.creators_stamp_name_33, R.string.creators_stamp_name_34,
            R.string.creators_stamp_name_35, R.string.creators_stamp_name_36,
            R.string.creators_stamp_name_37, R.string.creators_stamp_name_38,
            R.string.creators_stamp_name_39, R.string.creators_stamp_name_40,
            R.string.creators_stamp_name_41, R.string.creators_stamp_name_42,
            R.string.creators_stamp_name_43, R.string.creators_stamp_name_44,
            R.string.creators_stamp_name_45, R.string.creators_stamp_name_46,
            R.string.creators_stamp_name_47, R.string.creators_stamp_name_48,
            R.string.creators_stamp_name_49, R.string.creators_stamp_name_50,
            R.string.creators_stamp_name_51,};
    /**
     * Used both as each tab's small image and as the large icon that highlightHeader shows for the
     * selected tab.
     */
    protected static final int[] headerDrawableIds = {
            R.drawable.img_header_history, R.drawable.img_header_01,
            R.drawable.img_header_02, R.drawable.img_header_03,
            R.drawable.img_header_04, R.drawable.img_header_05,
            R.drawable.img_header_06, R.drawable.img_header_07,
            R.drawable.img_header_08, R.drawable.img_header_09,
            R.drawable.img_header_10, R.drawable.img_header_11,
            R.drawable.img_header_12, R.drawable.img_header_13,
            R.drawable.img_header_14, R.drawable.img_header_15,
            R.drawable.img_header_16, R.drawable.img_header_17,
            R.drawable.img_header_18, R.drawable.img_header_19,
            R.drawable.img_header_20, R.drawable.img_header_21,
            R.drawable.img_header_22, R.drawable.img_header_23,
            R.drawable.img_header_24, R.drawable.img_header_25,
            R.drawable.img_header_26, R.drawable.img_header_27,
            R.drawable.img_header_28, R.drawable.img_header_29,
            R.drawable.img_header_30, R.drawable.img_header_31,
            R.drawable.img_header_32, R.drawable.img_header_33,
            R.drawable.img_header_34, R.drawable.img_header_35,
            R.drawable.img_header_36, R.drawable.img_header_37,
            R.drawable.img_header_38, R.drawable.img_header_39,
            R.drawable.img_header_40, R.drawable.img_header_41,
            R.drawable.img_header_42, R.drawable.img_header_43,
            R.drawable.img_header_44, R.drawable.img_header_45,
            R.drawable.img_header_46, R.drawable.img_header_47,
            R.drawable.img_header_48, R.drawable.img_header_49,
            R.drawable.img_header_50, R.drawable.img_header_51,
    };
    /**
     * The three slot arrays are parallel, with 12 entries each. Slot i shows stamp column i on a
     * group page and history entry i on the history tab.
     */
    protected static final int[] contentLayoutIds = {R.id.LayoutContent01,
            R.id.LayoutContent02, R.id.LayoutContent03, R.id.LayoutContent04,
            R.id.LayoutContent05, R.id.LayoutContent06, R.id.LayoutContent07,
            R.id.LayoutContent08, R.id.LayoutContent09, R.id.LayoutContent10,
            R.id.LayoutContent11, R.id.LayoutContent12,};
    protected static final int[] contentImageIds = {R.id.ImageContent01,
            R.id.ImageContent02, R.id.ImageContent03, R.id.ImageContent04,
            R.id.ImageContent05, R.id.ImageContent06, R.id.ImageContent07,
            R.id.ImageContent08, R.id.ImageContent09, R.id.ImageContent10,
            R.id.ImageContent11, R.id.ImageContent12,};
    protected static final int[] coverViewIds = {R.id.ViewCover01,
            R.id.ViewCover02, R.id.ViewCover03, R.id.ViewCover04,
            R.id.ViewCover05, R.id.ViewCover06, R.id.ViewCover07,
            R.id.ViewCover08, R.id.ViewCover09, R.id.ViewCover10,
            R.id.ViewCover11, R.id.ViewCover12,};

    /**
     * Set in setupMainViews; highlightHeader writes the selected tab's drawable and name into
     * these.
     */
    private ImageView iconImage;
    private TextView titleText;
    /**
     * Shows the StickerBoard history list in slot order. A null cell means no entry at that
     * position, so the slot's image is cleared. Every cover is hidden here, so no history slot
     * looks locked.
     */
    private void updateHistorySlots() {
        StickerBoard board = StickerBoard.getInstance();
        for (int i = 0; i < contentLayoutIds.length; i++) {
            StickerBoard.Cell cell = board.getHistoryAt(i);
            if (cell == null) {
                contentImages[i].setImageBitmap(null);
            } else {
                contentImages[i].setImageResource(getStampResource(cell.row, cell.column));
            }
            coverImages[i].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * page is a zero-based stamp group, which is the header index minus one. Every slot shows its
     * stamp image, and a locked stamp is hidden only by the visible cover on top of it.
     */
    private void updatePageSlots(int page) {
        for (int i = 0; i < contentLayoutIds.length; i++) {
            contentImages[i].setImageResource(getStampResource(page, i));
            if (isStampUnlocked(page, i)) {
                coverImages[i].setVisibility(View.INVISIBLE);
            } else {
                coverImages[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called from each onResume, so the click listener is set again every time. The bar is
     * highlighted only when the board's percent is above the stored last percent. For example, 40
     * against 35 gives the status-bar background and a visible new mark, while 35 against 35 gives
     * the plain background with the mark removed.
     */
    private void updateCompleteRate() {
        LinearLayout completeRate = findViewById(R.id.LayoutCompleteRate);
        completeRate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openCompleteRate();
            }
        });

        TextView rateText = findViewById(R.id.TextCompleteRate);
        rateText.setText(R.string.complete_rate_confirm);
        completeRate.setForeground(getDrawable(R.drawable.boder));
        if(StickerBoard.getInstance().getPercent() > PrefsManager.getInstance().getLastPercent()){
            completeRate.setBackgroundResource(R.drawable.bg_stamp_statusbar_flat_selector);
            findViewById(R.id.ImageCompleteNew).setVisibility(View.VISIBLE);
        }else{
            completeRate.setBackgroundResource(R.drawable.bg_stamp_flat_selector);
            findViewById(R.id.ImageCompleteNew).setVisibility(View.GONE);
        }
    }

    protected boolean isStampUnlocked(int stampGroup, int stampIndex) {
        return StickerBoard.getInstance().isStamped(stampGroup, stampIndex);
    }

    /**
     * The index is stored in preferences, so the selected tab survives a restart. 0 means history,
     * and 1 to 51 are stamp groups.
     */
    protected int getCurrentPage() {
        return PrefsManager.getInstance().getHeaderIndex();
    }

    /**
     * Decodes a new bitmap from resources on every call, with nothing cached.
     */
    protected Bitmap loadStampBitmap(int stampGroup, int stampIndex) {
        return BitmapFactory.decodeResource(getResources(), getStampResource(stampGroup, stampIndex));
    }

    /**
     * stampGroup is the zero-based row of the stamp table, so a header index must be reduced by
     * one before it is passed here.
     */
    protected int getStampResource(int stampGroup, int stampIndex) {
        return StickerBoard.stampResIds[stampGroup][stampIndex];
    }

    /**
     * The same table lookup as getStampResource, taking the row and column from a history cell.
     */
    protected int getStampResourceFor(StickerBoard.Cell cell) {
        return StickerBoard.stampResIds[cell.row][cell.column];
    }

    protected void showNoticeDialog() {
        NoticeDialog dialog = new NoticeDialog();
        dialog.show(this);
    }

    protected void openCompleteRate() {
        Intent intent = new Intent(this, CompleteRateActivity.class);
        startActivity(intent);
    }

    /**
     * Tapping the tab that is already selected skips the redraw but still clears its badge.
     * Example: tapping tab 3 while tab 1 is shown dims 1, highlights 3, draws group 2, saves 3,
     * then hides badge 3 and clears the new-stamp flag for group 2.
     */
    protected void selectHeader(int headerIndex) {
        if (headerIndex != getCurrentPage()) {
            // The old header is dimmed before the new one is highlighted and before the index is
            // saved, because getCurrentPage reads the page that is still stored.
            dimHeader(getCurrentPage());
            highlightHeader(headerIndex);
            updateStampPage(headerIndex);
            saveHeaderIndex(headerIndex);
        }
        // The history tab has no new-stamp flag of its own, and tab index h maps to flag h - 1.
        if (headerIndex != 0) {
            View newBadge = findViewById(newBadgeViewIds[headerIndex]);
            if (newBadge.getVisibility() == View.VISIBLE) {
                newBadge.setVisibility(View.GONE);
                PrefsManager.getInstance().setNewStamp(headerIndex - 1, false);
            }
        }
    }

    /**
     * Receives the tapped slot index, 0 to 11, while the history tab is shown.
     */
    protected abstract void onStampSelected(int stampIndex);

    protected void openSettings() {
        Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
        startActivity(intent);
    }

    /**
     * Receives the zero-based group (header index minus one) and the slot index while a stamp page
     * is shown.
     */
    protected abstract void onContentClicked(int stampGroup, int stampIndex);

    /**
     * Stars are enabled from star5 backward. Energy 2 enables star4 and star5, and any value of 5
     * or more enables all five. A negative value matches no branch, so the stars keep their
     * previous state.
     */
    protected void updateStarRating(int energy) {
        ImageView star1 = findViewById(R.id.ImageStar1);
        ImageView star2 = findViewById(R.id.ImageStar2);
        ImageView star3 = findViewById(R.id.ImageStar3);
        ImageView star4 = findViewById(R.id.ImageStar4);
        ImageView star5 = findViewById(R.id.ImageStar5);

        if (energy == 0) {
            star1.setEnabled(false);
            star2.setEnabled(false);
            star3.setEnabled(false);
            star4.setEnabled(false);
            star5.setEnabled(false);
            return;
        }
        if (energy == 1) {
            star1.setEnabled(false);
            star2.setEnabled(false);
            star3.setEnabled(false);
            star4.setEnabled(false);
            star5.setEnabled(true);
            return;
        }
        if (energy == 2) {
            star1.setEnabled(false);
            star2.setEnabled(false);
            star3.setEnabled(false);
            star4.setEnabled(true);
            star5.setEnabled(true);
            return;
        }
        if (energy == 3) {
            star1.setEnabled(false);
            star2.setEnabled(false);
            star3.setEnabled(true);
            star4.setEnabled(true);
            star5.setEnabled(true);
            return;
        }
        if (energy == 4) {
            star1.setEnabled(false);
            star2.setEnabled(true);
            star3.setEnabled(true);
            star4.setEnabled(true);
            star5.setEnabled(true);
            return;
        }
        if (energy >= 5) {
            star1.setEnabled(true);
            star2.setEnabled(true);
            star3.setEnabled(true);
            star4.setEnabled(true);
            star5.setEnabled(true);
            return;
        }
    }

    /**
     * Adds one because badge 0 belongs to the history tab.
     */
    protected void setNewBadgeVisibility(int stampGroup, int visibility) {
        findViewById(newBadgeViewIds[stampGroup + 1]).setVisibility(visibility);
    }

    protected void saveHeaderIndex(int headerIndex) {
        PrefsManager.getInstance().setHeaderIndex(headerIndex);
    }

    /**
     * Dims every tab, history included, so only the tab that is highlighted afterward stands out.
     */
    protected void resetHeaders() {
        for (int i = 0; i < headerUnderlayIds.length; i++) {
            dimHeader(i);
        }
    }

    @Override
    protected void onResume() {
        // All tabs are dimmed first and then the stored tab is highlighted, leaving exactly one
        // tab lit. Every step here reads views and the filter stored by initViews. super.onResume
        // runs after the redraw.
        resetHeaders();
        highlightHeader(getCurrentPage());
        updateNewStampBadges();
        updateStampPage(getCurrentPage());
        updateEnergy();
        updateCompleteRate();
        super.onResume();
    }

    @Override
    protected void onStart(){
        super.onStart();
    }

    /**
     * Hides the tab's underlay and applies the shared grayscale filter to its image.
     */
    protected void dimHeader(int headerIndex) {
        findViewById(headerUnderlayIds[headerIndex]).setVisibility(View.INVISIBLE);
        ((ImageView) findViewById(headerImageIds[headerIndex])).setColorFilter(grayFilter);
    }

    /**
     * Does not dim any other tab, so callers dim the previous one first.
     */
    protected void highlightHeader(int headerIndex) {
        findViewById(headerUnderlayIds[headerIndex]).setVisibility(View.VISIBLE);
        iconImage.setImageResource(headerDrawableIds[headerIndex]);
        titleText.setText(headerNameStringIds[headerIndex]);
        ((ImageView) findViewById(headerImageIds[headerIndex])).setColorFilter(null);
    }

    /**
     * Each slot is tagged with its own index, so one listener shape serves all 12. The listener
     * reads the current page at click time, so a later tab change also changes where the tap is
     * routed.
     */
    protected void setupContentClicks() {
        for (int i = 0; i < contentLayoutIds.length; i++) {
            View content = findViewById(contentLayoutIds[i]);
            content.setTag(i);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int stampIndex = (Integer) v.getTag();
                    int currentPage = getCurrentPage();
                    if (currentPage == 0) {
                        onStampSelected(stampIndex);
                    } else {
                        onContentClicked(currentPage - 1, stampIndex);
                    }
                }
            });

            // Caches the slot views that updateHistorySlots and updatePageSlots write to.
            contentImages[i] = findViewById(contentImageIds[i]);
            coverImages[i] = findViewById(coverViewIds[i]);
        }
    }

    protected void setupMainViews() {
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 removes all color, which gives the grayscale used for every unselected tab.
        colorMatrix.setSaturation(0);
        grayFilter = new ColorMatrixColorFilter(colorMatrix);

        for (int i = 0; i < headerLayoutIds.length; i++) {
            View header = findViewById(headerLayoutIds[i]);
            // The tag carries the header index to the shared listener, which passes it to
            // selectHeader.
            header.setTag(i);
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int headerIndex = (Integer) v.getTag();
                    selectHeader(headerIndex);
                }
            });
            // Every tab image starts gray; onResume then highlights the stored tab.
            ImageView headerImage = findViewById(headerImageIds[i]);
            headerImage.setImageResource(headerDrawableIds[i]);
            headerImage.setColorFilter(grayFilter);
        }

        iconImage = findViewById(R.id.ImageIcon);
        titleText = findViewById(R.id.TextTitle);

        ImageButton buttonGame = findViewById(R.id.ButtonGame);
        buttonGame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RandomUtil.launch(StampBookActivity.this);
            }
        });

        // Captured once, so the first-run record and the five-day check below use the same
        // instant.
        final long now = System.currentTimeMillis();

        ImageButton buttonSetting = findViewById(R.id.ButtonSetting);

        // Clearing the mark stores the current time, which restarts the period after which the
        // mark shows again.
        buttonSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView newInfo = findViewById(R.id.ImageSettingNew);
                if (newInfo.getVisibility() == View.VISIBLE) {
                    newInfo.setVisibility(View.GONE);
                    PrefsManager.getInstance().setSettingCheckedTime(System.currentTimeMillis());
                }
                openSettings();
            }
        });
        // When the hidden flag is set, the mark's visibility is not touched here and stays as the
        // layout defines it.
        if (!PrefsManager.getInstance().isSettingNewHidden()) {
            long lastOpen = PrefsManager.getInstance().getSettingCheckedTime();
            // A stored time of 0 means no time was recorded yet. The current time is stored and
            // the visibility is left unchanged.
            if (lastOpen == 0) {
                PrefsManager.getInstance().setSettingCheckedTime(now);
            } else {
                // Math.abs keeps the gap positive if the clock was set back. Example: a check 3
                // days ago gives 259200000, which is below the limit, so the mark stays hidden. A
                // check 6 days ago gives 518400000, so the mark is shown.
                long diff = Math.abs(now - lastOpen);
                // the "new" mark on the settings button comes back after 5 days
                if (diff < 432000000L) {
                    findViewById(R.id.ImageSettingNew).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.ImageSettingNew).setVisibility(View.VISIBLE);
                }
            }
        }

    }

    protected void loadAd() {
        AdLoader adLoader = new AdLoader();
        // Passes the ad image view and the ad text view to AdLoader.
        adLoader.load(this, findViewById(R.id.ImageAd), findViewById(R.id.TextAd));
    }

    /**
     * setupMainViews runs first because it builds the gray filter and stores the icon and title
     * views. setupContentClicks then fills the slot arrays. Both must finish before onResume.
     */
    protected void initViews() {
        setupMainViews();
        setupContentClicks();
    }

    protected void showFeedbackDialog() {
        FeedbackDialog.show(this);
    }

    /**
     * Header 0 is history; other header indexes are shifted down by one to reach the stamp table.
     */
    protected void updateStampPage(int headerIndex) {
        if (headerIndex == 0) {
            updateHistorySlots();
        } else {
            updatePageSlots(headerIndex - 1);
        }
    }

    /**
     * Adds one energy point per full five minutes since the last check, and carries the leftover
     * milliseconds forward. Example: energy 2, last check 11 minutes ago (660000) and a stored
     * remainder of 120000 give diff 780000. That adds 2 points for energy 4 and stores a remainder
     * of 180000.
     */
    protected void updateEnergy() {
        long now = System.currentTimeMillis();
        int energy = PrefsManager.getInstance().getEnergy();
        // At full energy the remainder is dropped. The last time still moves to now, so time spent
        // at full energy is never banked.
        if (energy == 5) {
            PrefsManager.getInstance().setEnergyRemainder(0);
        } else {
            long lastOpen = PrefsManager.getInstance().getLastEnergyTime();
            long diff = Math.abs(now - lastOpen);
            // Adding the stored remainder lets partial intervals from earlier checks add up to a
            // full point.
            diff += PrefsManager.getInstance().getEnergyRemainder();
            // one point of energy recovers every 5 minutes, up to 5
            energy += (int) (diff / 300000L);
            // Also clamps any stored value above 5, because such a value skips the equality check
            // above and lands here.
            if (energy >= 5) {
                energy = 5;
                PrefsManager.getInstance().setEnergyRemainder(0L);
            } else {
                PrefsManager.getInstance().setEnergyRemainder(diff % 300000L);
            }
            PrefsManager.getInstance().setEnergy(energy);
        }
        // Updated on every path, so the next call counts only the time since this one.
        PrefsManager.getInstance().setLastEnergyTime(now);
        updateStarRating(energy);
    }

    protected void updateNewStampBadges() {
        // Loops over the 51 stamp groups; group i shows or hides badge i + 1 by its stored
        // new-stamp flag.
        for (int i = 0; i < 51; i++) {
            if (PrefsManager.getInstance().isNewStamp(i)) {
                setNewBadgeVisibility(i, View.VISIBLE);
            } else {
                setNewBadgeVisibility(i, View.GONE);
            }
        }
    }
}
