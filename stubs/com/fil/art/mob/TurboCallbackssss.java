// Stand-in for MyOffers' reward listener (name as the app calls it).
package com.fil.art.mob;

import com.fil.art.mob.Models.Rewww;

import java.util.List;

public interface TurboCallbackssss {
    void onRewarded(List<Rewww> rewards);
}
