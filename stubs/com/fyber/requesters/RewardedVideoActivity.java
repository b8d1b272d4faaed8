// Stand-in for Fyber's rewarded video screen: the video counts as watched, its coins are credited, and it closes with CLOSE_FINISHED.
package com.fyber.requesters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fyber.Fyber;

public class RewardedVideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VirtualCurrencyRequester.earned += Fyber.rewardPerView;
        setResult(RESULT_OK, new Intent().putExtra("ENGAGEMENT_STATUS", "CLOSE_FINISHED"));
        finish();
    }
}
