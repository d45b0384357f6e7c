package com.obnetra.filmigaane.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.utilities.Utilities;

/**
 * Do-not-disturb settings for push notifications, opened from the Settings row rl_settings_dnd.
 *
 * Writes exactly what GCMIntentService reads: MANAGE_DND_NOTIFICATIONS (boolean, default true:
 * quiet hours are on), MANAGE_DND_NOTIFICATIONS_START (int hour 0-23, default 23) and
 * MANAGE_DND_NOTIFICATIONS_END (int hour 0-23, default 7). Save stores them and closes the
 * screen; Back closes it without saving.
 */
public class ManageNotificationsDialogFragmentActivity extends AppCompatActivity {

    private Utilities mUtilities;
    private SwitchCompat swDnd;
    private NumberPicker npStartHour, npEndHour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utilities.setActivityLanguage(this);
        setContentView(R.layout.activity_manage_notifications);
        mUtilities = new Utilities(this);

        swDnd = (SwitchCompat) findViewById(R.id.manage_dnd_switch);
        npStartHour = (NumberPicker) findViewById(R.id.manage_dnd_np_start);
        npEndHour = (NumberPicker) findViewById(R.id.manage_dnd_np_end);
        Button btnSave = (Button) findViewById(R.id.manage_dnd_btn_save);

        npStartHour.setMinValue(0);
        npStartHour.setMaxValue(23);
        npEndHour.setMinValue(0);
        npEndHour.setMaxValue(23);

        swDnd.setChecked(mUtilities.getFromPreferences("MANAGE_DND_NOTIFICATIONS", true));
        npStartHour.setValue(mUtilities.getFromPreferences("MANAGE_DND_NOTIFICATIONS_START", 23));
        npEndHour.setValue(mUtilities.getFromPreferences("MANAGE_DND_NOTIFICATIONS_END", 7));

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUtilities.saveInPreferences("MANAGE_DND_NOTIFICATIONS", swDnd.isChecked());
                mUtilities.saveInPreferences("MANAGE_DND_NOTIFICATIONS_START", npStartHour.getValue());
                mUtilities.saveInPreferences("MANAGE_DND_NOTIFICATIONS_END", npEndHour.getValue());
                finish();
            }
        });
    }
}
