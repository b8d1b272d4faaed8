// Stand-in for Fyber's offer wall screen: one offer counts as completed, its coins are credited, and the wall closes.
package com.fyber.requesters;

import android.app.Activity;
import android.os.Bundle;

import com.fyber.Fyber;

public class OfferWallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VirtualCurrencyRequester.earned += Fyber.rewardPerView;
        finish();
    }
}
