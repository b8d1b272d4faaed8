/*
 * Binds the views of an activity's layout to fields of the target and connects touch and click
 * events on several of them to the target's methods. The constructor looks up every view by id
 * under the given source view and casts it to its field's type. Each view that gets a listener is
 * also stored in a private field of this class, so that unbind can detach that listener later.
 * unbind clears the target's view fields, removes every listener, and drops the target, leaving
 * the binding unusable.
 */
package com.lorrotro.fillapps.ui.home;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotro.fillapps.ui.view.flipdigit.Flipmeter;
import com.makm.rightroundd.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; unbind uses a null value here to
     * tell that it has already run.
     */
    protected T target;

    /**
     * These hold the views that have a touch or click listener, so unbind can detach it. For
     * share, settings, timerBoostContainer, rouletteContainer and offer buttons 1 to 4 the target
     * has no field, so these are the only references kept to those views.
     */
    private View cubeContainerView;
    private View chooseCardButtonView;
    private View bonusClickButtonView;
    private View shareButtonView;
    private View settingsButtonView;
    private View timerBoostContainerView;
    private View rouletteContainerView;
    private View offerButton1View;
    private View offerButton2View;
    private View offerButton3View;
    private View offerButton4View;

    /**
     * Every lookup is required, so a missing id or a view of the wrong class throws during
     * construction. Steps run in order, so fields set and listeners attached before the failing
     * lookup stay in place.
     */
    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
        target.explodeLayout = Utils.findRequiredViewAsType(source, R.id.cubeExplodeOverlay, "field 'explodeLayout'", ConstraintLayout.class);
        target.splashLayout = Utils.findRequiredViewAsType(source, R.id.lightSplash, "field 'splashLayout'", FrameLayout.class);
        target.flipmeter = Utils.findRequiredViewAsType(source, R.id.flipmeter, "field 'flipmeter'", Flipmeter.class);
        target.cubePanel = Utils.findRequiredViewAsType(source, R.id.cubePanel, "field 'cubePanel'", RelativeLayout.class);
        // The lookup and the cast are two steps here because the uncast View must be kept for
        // unbind and must also receive the listener. The description names both the field and the
        // method, so an error points at both uses.
        view = Utils.findRequiredView(source, R.id.cubeContainer, "field 'cubeContainer' and method 'cubeOnTouch'");
        target.cubeContainer = Utils.castView(view, R.id.cubeContainer, "field 'cubeContainer'", ConstraintLayout.class);
        cubeContainerView = view;
        // Touches are passed straight to cubeOnTouch without debouncing, and its return value
        // becomes the listener's result. Under standard Android touch dispatch, returning false
        // for the down event means the container gets no further events of that gesture.
        cubeContainerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.cubeOnTouch(event);
            }
        });
        // From here to the banner, views are only assigned to fields, with no listeners, so unbind
        // just nulls them.
        target.cube = Utils.findRequiredViewAsType(source, R.id.cubeLayout, "field 'cube'", ConstraintLayout.class);
        target.cubeImageView = Utils.findRequiredViewAsType(source, R.id.cubeImage, "field 'cubeImageView'", ImageView.class);
        target.substrate = Utils.findRequiredViewAsType(source, R.id.substrate, "field 'substrate'", ImageView.class);
        target.cubeExplodeImage = Utils.findRequiredViewAsType(source, R.id.explode_image, "field 'cubeExplodeImage'", ImageView.class);
        target.crack = Utils.findRequiredViewAsType(source, R.id.crack, "field 'crack'", ImageView.class);
        target.crack_1_0 = Utils.findRequiredViewAsType(source, R.id.crack_1_0, "field 'crack_1_0'", ImageView.class);
        target.crack_1_1 = Utils.findRequiredViewAsType(source, R.id.crack_1_1, "field 'crack_1_1'", ImageView.class);
        target.crack_1_2 = Utils.findRequiredViewAsType(source, R.id.crack_1_2, "field 'crack_1_2'", ImageView.class);
        target.crack_1_3 = Utils.findRequiredViewAsType(source, R.id.crack_1_3, "field 'crack_1_3'", ImageView.class);
        target.crack_2 = Utils.findRequiredViewAsType(source, R.id.crack_2, "field 'crack_2'", ImageView.class);
        target.crack_3 = Utils.findRequiredViewAsType(source, R.id.crack_3, "field 'crack_3'", ImageView.class);
        target.crack_4 = Utils.findRequiredViewAsType(source, R.id.crack_4, "field 'crack_4'", ImageView.class);
        target.crack_5 = Utils.findRequiredViewAsType(source, R.id.crack_5, "field 'crack_5'", ImageView.class);
        target.crack_6 = Utils.findRequiredViewAsType(source, R.id.crack_6, "field 'crack_6'", ImageView.class);
        target.crack_7 = Utils.findRequiredViewAsType(source, R.id.crack_7, "field 'crack_7'", ImageView.class);
        target.crack_8 = Utils.findRequiredViewAsType(source, R.id.crack_8, "field 'crack_8'", ImageView.class);
        target.crack_9 = Utils.findRequiredViewAsType(source, R.id.crack_9, "field 'crack_9'", ImageView.class);
        // The fifteen digit TextViews are bound one by one from ids digit_1 through digit_15. The
        // field number matches the id number.
        target.digit1 = Utils.findRequiredViewAsType(source, R.id.digit_1, "field 'digit1'", TextView.class);
        target.digit2 = Utils.findRequiredViewAsType(source, R.id.digit_2, "field 'digit2'", TextView.class);
        target.digit3 = Utils.findRequiredViewAsType(source, R.id.digit_3, "field 'digit3'", TextView.class);
        target.digit4 = Utils.findRequiredViewAsType(source, R.id.digit_4, "field 'digit4'", TextView.class);
        target.digit5 = Utils.findRequiredViewAsType(source, R.id.digit_5, "field 'digit5'", TextView.class);
        target.digit6 = Utils.findRequiredViewAsType(source, R.id.digit_6, "field 'digit6'", TextView.class);
        target.digit7 = Utils.findRequiredViewAsType(source, R.id.digit_7, "field 'digit7'", TextView.class);
        target.digit8 = Utils.findRequiredViewAsType(source, R.id.digit_8, "field 'digit8'", TextView.class);
        target.digit9 = Utils.findRequiredViewAsType(source, R.id.digit_9, "field 'digit9'", TextView.class);
        target.digit10 = Utils.findRequiredViewAsType(source, R.id.digit_10, "field 'digit10'", TextView.class);
        target.digit11 = Utils.findRequiredViewAsType(source, R.id.digit_11, "field 'digit11'", TextView.class);
        target.digit12 = Utils.findRequiredViewAsType(source, R.id.digit_12, "field 'digit12'", TextView.class);
        target.digit13 = Utils.findRequiredViewAsType(source, R.id.digit_13, "field 'digit13'", TextView.class);
        target.digit14 = Utils.findRequiredViewAsType(source, R.id.digit_14, "field 'digit14'", TextView.class);
        target.digit15 = Utils.findRequiredViewAsType(source, R.id.digit_15, "field 'digit15'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", CardView.class);
        view = Utils.findRequiredView(source, R.id.choose_card_button, "field 'chooseCardButton' and method 'onChooseCardClick'");
        target.chooseCardButton = Utils.castView(view, R.id.choose_card_button, "field 'chooseCardButton'", ImageView.class);
        chooseCardButtonView = view;
        // DebouncingOnClickListener runs doClick only while a flag shared by all its instances is
        // enabled. After a click it turns the flag off and re-enables it in a post to the view.
        // Two quick taps on any debounced views in this binding therefore run just the first
        // handler.
        chooseCardButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChooseCardClick();
            }
        });
        // The view with id offer_button_5 is stored in bonusClickButton. It calls the same
        // offersOnClick as offer buttons 1 to 4, and passing v lets that method tell the buttons
        // apart by the clicked view.
        view = Utils.findRequiredView(source, R.id.offer_button_5, "field 'bonusClickButton' and method 'offersOnClick'");
        target.bonusClickButton = Utils.castView(view, R.id.offer_button_5, "field 'bonusClickButton'", ImageView.class);
        bonusClickButtonView = view;
        bonusClickButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.offersOnClick(v);
            }
        });
        // The share button is wanted only for its click handler, so it is kept here only to allow
        // unbind to remove the listener. The same pattern follows for settings,
        // timerBoostContainer, rouletteContainer and offer buttons 1 to 4.
        view = Utils.findRequiredView(source, R.id.share_button, "method 'shareOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareOnClick();
            }
        });
        shareButtonView = view;
        view = Utils.findRequiredView(source, R.id.settings_button, "method 'settingsOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.settingsOnClick();
            }
        });
        settingsButtonView = view;
        // A click on timerBoostContainer is routed to onDailyRewardsClick.
        view = Utils.findRequiredView(source, R.id.timerBoostContainer, "method 'onDailyRewardsClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDailyRewardsClick();
            }
        });
        timerBoostContainerView = view;
        // A click on rouletteContainer is routed to onRouletteClick.
        view = Utils.findRequiredView(source, R.id.rouletteContainer, "method 'onRouletteClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRouletteClick();
            }
        });
        rouletteContainerView = view;
        // Offer buttons 1 to 4 each get their own listener instance, but all of them call
        // offersOnClick with the clicked view.
        view = Utils.findRequiredView(source, R.id.offer_button_1, "method 'offersOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.offersOnClick(v);
            }
        });
        offerButton1View = view;
        view = Utils.findRequiredView(source, R.id.offer_button_2, "method 'offersOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.offersOnClick(v);
            }
        });
        offerButton2View = view;
        view = Utils.findRequiredView(source, R.id.offer_button_3, "method 'offersOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.offersOnClick(v);
            }
        });
        offerButton3View = view;
        view = Utils.findRequiredView(source, R.id.offer_button_4, "method 'offersOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.offersOnClick(v);
            }
        });
        // This is the last stored view. All eleven private view fields are set once the
        // constructor returns normally.
        offerButton4View = view;
    }

    @Override
    public void unbind() {
        // Copies the field to a local so the checks and assignments below use one value while
        // this.target is cleared only at the end.
        T target = this.target;
        // After a first unbind, target is null, so any later call throws here before touching the
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field of the target means the target no longer refers to these views
        // through the fields set in the constructor. Any use of these fields after unbind will see
        // null.
        target.mainLayout = null;
        target.explodeLayout = null;
        target.splashLayout = null;
        target.flipmeter = null;
        target.cubePanel = null;
        target.cubeContainer = null;
        target.cube = null;
        target.cubeImageView = null;
        target.substrate = null;
        target.cubeExplodeImage = null;
        target.crack = null;
        target.crack_1_0 = null;
        target.crack_1_1 = null;
        target.crack_1_2 = null;
        target.crack_1_3 = null;
        target.crack_2 = null;
        target.crack_3 = null;
        target.crack_4 = null;
        target.crack_5 = null;
        target.crack_6 = null;
        target.crack_7 = null;
        target.crack_8 = null;
        target.crack_9 = null;
        target.digit1 = null;
        target.digit2 = null;
        target.digit3 = null;
        target.digit4 = null;
        target.digit5 = null;
        target.digit6 = null;
        target.digit7 = null;
        target.digit8 = null;
        target.digit9 = null;
        target.digit10 = null;
        target.digit11 = null;
        target.digit12 = null;
        target.digit13 = null;
        target.digit14 = null;
        target.digit15 = null;
        target.banner = null;
        target.chooseCardButton = null;
        target.bonusClickButton = null;

        // The anonymous listeners capture target, so removing them stops the views from reaching
        // the target through their listeners. Each stored view reference is then dropped as well.
        cubeContainerView.setOnTouchListener(null);
        cubeContainerView = null;
        chooseCardButtonView.setOnClickListener(null);
        chooseCardButtonView = null;
        bonusClickButtonView.setOnClickListener(null);
        bonusClickButtonView = null;
        shareButtonView.setOnClickListener(null);
        shareButtonView = null;
        settingsButtonView.setOnClickListener(null);
        settingsButtonView = null;
        timerBoostContainerView.setOnClickListener(null);
        timerBoostContainerView = null;
        rouletteContainerView.setOnClickListener(null);
        rouletteContainerView = null;
        offerButton1View.setOnClickListener(null);
        offerButton1View = null;
        offerButton2View.setOnClickListener(null);
        offerButton2View = null;
        offerButton3View.setOnClickListener(null);
        offerButton3View = null;
        offerButton4View.setOnClickListener(null);
        offerButton4View = null;

        // Cleared last, so that a second call is rejected by the guard above.
        this.target = null;
    }
}
