package org.garvivo.android.feelingsksticker;

import android.app.Application;

/**
 * Runs once per process: prefs first, then the board, whose load appends twelve history slots on
 * every call and so must not run again.
 */
public class StampApplication extends Application {
  @Override
  public void onCreate(){
    super.onCreate();
    // Must come before the board load, or the board has no prefs to read.
    PrefsManager.init(this);
    StickerBoard.getInstance().load(); }
}
