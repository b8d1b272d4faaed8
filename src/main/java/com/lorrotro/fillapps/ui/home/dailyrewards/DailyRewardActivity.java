/*
 * Sets up a toolbar with an up arrow, shows the stored balance in amount_text at once, and adds
 * DailyRewardFragment only on a fresh start. After that, the balance shown changes only when the
 * fragment calls setBonusClicks with a new amount.
 */
package com.lorrotro.fillapps.ui.home.dailyrewards;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrotro.fillapps.config.AppPreferences;
import com.lorrotro.fillapps.ui.BaseActivity;
import com.makm.rightroundd.R;

/**
 * Hosts DailyRewardFragment and shows the click balance, which the fragment updates after a claim.
 */
public class DailyRewardActivity extends BaseActivity {

    @BindView(R.id.amount_text)
    TextView amountTextView;

    @BindView(R.id.toolbar_title)
    TextView titleTextView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_daily_reward;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the default title leaves toolbar_title as the only heading.
        setTitle(null);
        titleTextView.setText("Daily Rewards");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setBonusClicks(AppPreferences.getBalance());
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new DailyRewardFragment(), "daily_reward")
                    .commit();
        }
    }

    public void setBonusClicks(int balance) {
        amountTextView.setText(String.valueOf(balance));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen and returns to the one below it; every item still goes on to
            // the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
