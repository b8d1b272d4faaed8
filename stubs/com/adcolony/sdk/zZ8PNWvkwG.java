// Stand-in for the AdColony SDK's internal singleton, as the catalog screen KPdsjOLvTh reads it: settings, catalog manager, main-thread Handler, app Context, image store, close button offsets and options.
package com.adcolony.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

class zZ8PNWvkwG {
    private static zZ8PNWvkwG instance = new zZ8PNWvkwG(null);

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Settings settings = new Settings();
    private final Catalogs catalogs = new Catalogs();
    private final QyTRQ296Cg images = new QyTRQ296Cg();
    private final Map<String, Object> options = new HashMap<>();
    /** Close button offsets from the top right corner, in dp; "xPos" and "yPos" in the options take precedence. */
    int closeButtonX = 8;
    int closeButtonY = 8;

    private zZ8PNWvkwG(Context context) {
        this.context = context;
    }

    /** Starts the SDK afresh for the app's context. */
    static zZ8PNWvkwG start(Context context) {
        instance = new zZ8PNWvkwG(context.getApplicationContext());
        return instance;
    }

    static zZ8PNWvkwG hY8CzecrjQ() {
        return instance;
    }

    Settings mYawUk8yvp() {
        return settings;
    }

    Catalogs drxBONdHY() {
        return catalogs;
    }

    /** The main-thread Handler. */
    Handler MFfyk4TscY() {
        return handler;
    }

    /** The app's Context. */
    Context S5qxqvEg7S() {
        return context;
    }

    /** The image store. */
    QyTRQ296Cg Vo2ib9RRJ() {
        return images;
    }

    int jDvhIVdfRT() {
        return closeButtonX;
    }

    int vOTAGGM03K() {
        return closeButtonY;
    }

    Map<String, Object> moElDkLiVj() {
        return options;
    }

    static class Settings {
        boolean lockOrientation;

        /** Whether the catalog screen keeps the orientation it opens in. */
        boolean Lr57PQNvm1() {
            return lockOrientation;
        }
    }

    /** Opens the catalog screen and carries its close, redemption and item calls to the controller. */
    static class Catalogs {
        private LCaokIgEpu controller;

        /** Gives a new controller the catalog page and starts the catalog screen; returns the Intent that starts it. */
        Intent show(String page) {
            controller = new LCaokIgEpu(page);
            Context context = hY8CzecrjQ().S5qxqvEg7S();
            Intent intent = new Intent(context, KPdsjOLvTh.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return intent;
        }

        /** The controller of the catalog on screen. */
        LCaokIgEpu HNfuOnYGo() {
            return controller;
        }

        /** Closes the catalog for the reason given. */
        void epSFsje6BR(LCaokIgEpu.epSFsje6BR_2 reason) {
            if (controller != null) controller.close(reason);
        }

        /** The page's own close button: the user closes the catalog. */
        void n31W6uBzao() {
            epSFsje6BR(LCaokIgEpu.epSFsje6BR_2.USER_CLOSE_BUTTON);
        }

        /** The page starts a digital redemption; with no store behind the stand-in it finishes at once. */
        void S5qxqvEg7S() {
            if (controller != null) controller.finishRedemption();
        }

        /** The page opens a catalog item. */
        void epSFsje6BR(String eventId, String eventKey, LCaokIgEpu controller) {
            TBcqo7Hhe.ueFUx9T7n0("AdColonyPubServices", "catalog item opened: " + eventId + " " + eventKey, true);
        }
    }
}
