/*
 * A settings screen with one checkbox that decides whether the book's settings "new" mark may
 * reappear.
 */
package org.garvivo.android.feelingsksticker.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import org.garvivo.android.feelingsksticker.PrefsManager;
import org.garvivo.android.feelingsksticker.R;

public class SettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        CheckBox hideNew = findViewById(R.id.CheckHideNew);
        // The stored value is applied before the listener is attached, so restoring it writes
        // nothing back; each later toggle is saved at once.
        hideNew.setChecked(PrefsManager.getInstance().isSettingNewHidden());
        hideNew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsManager.getInstance().setSettingNewHidden(isChecked);
            }
        });
    }
}
