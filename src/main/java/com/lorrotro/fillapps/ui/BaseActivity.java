/*
 * Base activity that inflates the layout a subclass names, binds its views with ButterKnife, and
 * checks the time-changed flag in AppPreferences each time it resumes. When the flag is set, it
 * shows a warning dialog, clears the flag and stores a new uptime and date reference pair.
 */
package com.lorrotro.fillapps.ui;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;

import butterknife.ButterKnife;

import com.lorrotro.fillapps.ads.BaseAdActivity;
import com.lorrotro.fillapps.config.AppPreferences;

import java.util.Date;

public abstract class BaseActivity extends BaseAdActivity {
    protected final String className = getClass().getName();

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before binding, because ButterKnife finds views in the
        // inflated layout.
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (AppPreferences.isTimeChanged()) {
            showTimeChangedWarning();
            AppPreferences.setTimeChanged(false);
            // Uptime and date are reset together so the drift that TimeChangeReceiver calculates
            // from them starts again at about zero.
            AppPreferences.setUpTime(SystemClock.elapsedRealtime());
            AppPreferences.setDate(new Date().getTime());
        }
    }

    private void showTimeChangedWarning() {
        AlertDialog.Builder builder;

        // Uses a Material dialog theme on Lollipop and later, and the device default theme on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar_MinWidth);
        } else {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        }
        builder.setTitle("WARNING!")
                .setMessage("You are not allowed to change your phone's Time. Daily Reward timer has been restarted.")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    // The empty handler leaves the button to dismiss the dialog.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        builder.show();
    }
}
