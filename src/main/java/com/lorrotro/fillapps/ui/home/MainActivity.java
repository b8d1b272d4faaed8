/*
 * Runs the home screen: a cube showing a gift card's images, a flip counter of clicks, cracks
 * whose number follows the stored balance, flying digits, dialogs, and the screens opened from
 * here. HomePresenter holds the logic. The activity passes touches, clicks, back presses, new
 * intents, activity results and resume events to it, and the presenter calls back through the
 * HomeView methods to change the views. The resumed flag decides whether dialogs may show. Dialogs
 * are built in onCreate before the presenter is initialized. AppPreferences holds the crack and
 * flip counts that animateCracks writes.
 */
package com.lorrotro.fillapps.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.lorrotro.fillapps.config.AppPreferences;
import com.lorrotro.fillapps.config.RequestCodes;
import com.lorrotro.fillapps.currency.GiftCard;
import com.lorrotro.fillapps.ui.BaseActivity;
import com.lorrotro.fillapps.ui.dialogs.BaseDialog;
import com.lorrotro.fillapps.ui.dialogs.ExitDialog;
import com.lorrotro.fillapps.ui.dialogs.InternetDialog;
import com.lorrotro.fillapps.ui.dialogs.RateUsDialog;
import com.lorrotro.fillapps.ui.home.redeem.ActivityRedeem;
import com.lorrotro.fillapps.ui.home.roulette.RouletteActivity;
import com.lorrotro.fillapps.ui.home.settings.SettingsActivity;
import com.lorrotro.fillapps.ui.tutorial.TutorialActivity;
import com.lorrotro.fillapps.ui.view.flipdigit.Flipmeter;
import com.makm.rightroundd.R;
import com.particle.effects.ParticleSystem;

import java.util.Random;

public class MainActivity extends BaseActivity implements HomeView {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home;
    }

    /**
     * True only between onResume and onPause; showDialogFragment checks it before adding any
     * dialog.
     */
    private boolean resumed = false;
    private RateUsDialog rateUsDialog;
    private ExitDialog exitDialog;
    private InternetDialog internetDialog;
    /**
     * Created in onCreate before anything else touches it; breakCube also reads its soundManager
     * field.
     */
    HomePresenter presenter;
    /**
     * Keeps the last scale animation started on the cube, either the up or the down one.
     */
    private Animation cubeAnimation;
    /**
     * Keeps the explosion animation built by the latest breakCube call.
     */
    private Animation explodeAnimation;

    @BindView(R.id.banner)
    CardView banner;

    @BindView(R.id.cubeLayout)
    ConstraintLayout cube;

    @BindView(R.id.cubeImage)
    ImageView cubeImageView;

    @BindView(R.id.cubePanel)
    RelativeLayout cubePanel;

    @BindView(R.id.explode_image)
    ImageView cubeExplodeImage;

    @BindView(R.id.cubeContainer)
    ConstraintLayout cubeContainer;

    @BindView(R.id.offer_button_5)
    ImageView bonusClickButton;

    @BindView(R.id.choose_card_button)
    ImageView chooseCardButton;

    @BindView(R.id.flipmeter)
    Flipmeter flipmeter;

    @BindView(R.id.lightSplash)
    FrameLayout splashLayout;

    @BindView(R.id.cubeExplodeOverlay)
    ConstraintLayout explodeLayout;

    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;

    @BindView(R.id.substrate)
    ImageView substrate;

    @BindView(R.id.crack)
    ImageView crack;

    @BindView(R.id.crack_1_0)
    ImageView crack_1_0;

    @BindView(R.id.crack_1_1)
    ImageView crack_1_1;

    @BindView(R.id.crack_1_2)
    ImageView crack_1_2;

    @BindView(R.id.crack_1_3)
    ImageView crack_1_3;

    @BindView(R.id.crack_2)
    ImageView crack_2;

    @BindView(R.id.crack_3)
    ImageView crack_3;

    @BindView(R.id.crack_4)
    ImageView crack_4;

    @BindView(R.id.crack_5)
    ImageView crack_5;

    @BindView(R.id.crack_6)
    ImageView crack_6;

    @BindView(R.id.crack_7)
    ImageView crack_7;

    @BindView(R.id.crack_8)
    ImageView crack_8;

    @BindView(R.id.crack_9)
    ImageView crack_9;

    @BindView(R.id.digit_1)
    TextView digit1;

    @BindView(R.id.digit_2)
    TextView digit2;

    @BindView(R.id.digit_3)
    TextView digit3;

    @BindView(R.id.digit_4)
    TextView digit4;

    @BindView(R.id.digit_5)
    TextView digit5;

    @BindView(R.id.digit_6)
    TextView digit6;

    @BindView(R.id.digit_7)
    TextView digit7;

    @BindView(R.id.digit_8)
    TextView digit8;

    @BindView(R.id.digit_9)
    TextView digit9;

    @BindView(R.id.digit_10)
    TextView digit10;

    @BindView(R.id.digit_11)
    TextView digit11;

    @BindView(R.id.digit_12)
    TextView digit12;

    @BindView(R.id.digit_13)
    TextView digit13;

    @BindView(R.id.digit_14)
    TextView digit14;

    @BindView(R.id.digit_15)
    TextView digit15;

    @SuppressLint("UseSparseArrays")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialogs are built before the presenter is wired and initialized, so a getDialog call
        // made during initialize gets a non-null dialog. A showDialogOf call at this point is
        // still skipped, because resumed stays false until onResume.
        presenter = new HomePresenter();
        initDialogs();
        presenter.setActivityActions(this);
        presenter.initialize(this);
    }

    /**
     * Builds one instance of each dialog for the activity's lifetime, so the same fragment is
     * reused on every show and isAdded can detect a repeat.
     */
    private void initDialogs() {
        rateUsDialog = new RateUsDialog();
        // Both buttons of the rate dialog only report to the presenter; the rating and closing
        // work happens there.
        rateUsDialog.setListener(new RateUsDialog.Listener() {
            @Override
            public void onPositive() {
                presenter.rateApp();
            }

            @Override
            public void onClose() {
                presenter.closeRateDialog();
            }
        });
        exitDialog = new ExitDialog();
        // Confirming the exit dialog is the only path from a back press to finishing, because
        // onBackPressed only asks the presenter for an exit.
        exitDialog.setListener(new ExitDialog.Listener() {
            @Override
            public void onPositive() {
                presenter.finishActivity();
            }
        });
        // Gets no listener, so it has no positive action wired here.
        internetDialog = new InternetDialog();
    }

    /**
     * The enum's toString serves as the fragment tag, so each dialog type gets its own tag.
     */
    @Override
    public void showDialogOf(DialogType dialogType) {
        showDialogFragment(getDialog(dialogType), dialogType.toString());
    }

    private void showDialogFragment(BaseDialog dialog, String tag) {
        // A dialog is shown only between onResume and onPause, only if it is not already attached,
        // and only if it allows itself to be shown. This keeps the same fragment from being added
        // twice.
        if (resumed && !dialog.isAdded() && dialog.canShow()) {
            // The flag is cleared before showing, so later requests for this dialog are skipped
            // until something sets it back to true.
            dialog.setCanShow(false);
            dialog.show(getFragmentManager(), tag);
        }
    }

    /**
     * Dismisses whatever instance getDialog maps the type to, whether it is showing or not.
     */
    @Override
    public void dismissDialog(DialogType dialogType) {
        getDialog(dialogType).dismiss();
    }

    /**
     * Maps each of RATE_US, EXIT and NO_INTERNET to its single instance from initDialogs. Any
     * other value throws IllegalArgumentException, so a new DialogType needs a case here.
     */
    @Override
    public BaseDialog getDialog(DialogType dialogType) {
        BaseDialog dialog;
        switch (dialogType) {
            case RATE_US:
                dialog = rateUsDialog;
                break;
            case EXIT:
                dialog = exitDialog;
                break;
            case NO_INTERNET:
                dialog = internetDialog;
                break;
            default:
                throw new IllegalArgumentException("No dialog found for type " + dialogType.toString());
        }
        return dialog;
    }

    /**
     * Returns the presenter's answer, and a true result tells Android that the touch was consumed.
     */
    @OnTouch
    boolean cubeOnTouch(MotionEvent motionEvent) {
        return presenter.onTouch(motionEvent);
    }

    @OnClick
    void onChooseCardClick() {
        presenter.openGiftCards();
    }

    @OnClick
    void shareOnClick() {
        presenter.shareApp();
    }

    @OnClick
    void settingsOnClick() {
        presenter.openSettings();
    }

    @OnClick
    void onDailyRewardsClick() {
        presenter.openDailyReward();
    }

    @OnClick
    void onRouletteClick() {
        presenter.openRoulette();
    }

    /**
     * Passes the clicked view on, so the presenter can tell offer buttons apart or disable the one
     * pressed with disableViewForTime.
     */
    @OnClick
    void offersOnClick(View view) {
        presenter.onOfferClick(view);
    }

    /**
     * Replaces the default back behaviour entirely; the activity closes only through the
     * presenter, for example after the exit dialog is confirmed.
     */
    @Override
    public void onBackPressed() {
        presenter.requestExit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        presenter.handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set before presenter.resume, so a dialog the presenter requests while
        // resuming can already show.
        resumed = true;
        presenter.setActivity(MainActivity.this);
        presenter.resume(MainActivity.this);
    }

    @Override
    protected void onPause() {
        // Dialogs requested from here on wait for the next onResume.
        resumed = false;
        super.onPause();
    }

    /**
     * Results from the tutorial, redeem, settings and roulette screens started here all end up in
     * the presenter, which tells them apart by the codes from RequestCodes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides every crack before showing new ones, so cracks from a previous card never stay on
     * screen.
     */
    @Override
    public void showGiftCard(GiftCard card) {
        setCubeImages(card);
        hideCracks();
        animateCracks();
    }

    private void setCubeImages(GiftCard card) {
        cubeImageView.setImageResource(card.getCubeImage());
        substrate.setImageResource(card.getMoneyImage());
    }

    /**
     * Also hides the explosion overlay that breakCube makes visible, so a new card starts with an
     * intact cube.
     */
    @Override
    public void hideCracks() {
        explodeLayout.setVisibility(View.INVISIBLE);
        crack.setVisibility(View.INVISIBLE);
        crack_2.setVisibility(View.INVISIBLE);
        crack_3.setVisibility(View.INVISIBLE);
        crack_4.setVisibility(View.INVISIBLE);
        crack_5.setVisibility(View.INVISIBLE);
        crack_6.setVisibility(View.INVISIBLE);
        crack_7.setVisibility(View.INVISIBLE);
        crack_8.setVisibility(View.INVISIBLE);
        crack_9.setVisibility(View.INVISIBLE);
        crack_1_0.setVisibility(View.INVISIBLE);
        crack_1_1.setVisibility(View.INVISIBLE);
        crack_1_2.setVisibility(View.INVISIBLE);
        crack_1_3.setVisibility(View.INVISIBLE);
    }

    // Shows one crack per step, the number of steps depending on the stored balance.
    private void animateCracks() {
        // The crack count is reset and the flip count set to 1000000 before any crack shows,
        // so each call starts from the same state whatever an earlier card left behind.
        AppPreferences.setCrackCount(0);
        final int maxCount = 1000000;
        AppPreferences.setFlipCount(maxCount);
        // A balance of 960000 ends here with one crack, crack count 1 and flip count 985000,
        // because 960000 / 80000 = 12 leaves the loop below no pass.
        if (AppPreferences.getBalance() < 985000) {
            crack.setVisibility(View.VISIBLE);
            AppPreferences.incrementCrackCount();
            AppPreferences.setFlipCount(985000);
        }
        // Runs 12 - balance / 80000 times and overwrites the flip count set above. Balance 400000
        // gives a bound of 13 - 5 = 8, so i runs 1 to 7: cracks 1 to 7 show, the crack count ends
        // at 8 and the flip count at 1000000 - 7 * 80 = 999440. Balance 0 shows cracks 1 to 12 and
        // ends with a flip count of 999040.
        for (int i = 1; i < 13 - AppPreferences.getBalance() / 80000; i++) {
            AppPreferences.incrementCrackCount();
            AppPreferences.setFlipCount(maxCount - i * 80);
            showCrack(i);
        }
    }

    /**
     * Indices 1 to 13 each map to one crack view, in the order crack, crack_2 to crack_9, then
     * crack_1_0 to crack_1_3. Any other index changes nothing. Index 1 is the same view that
     * animateCracks shows directly.
     */
    @Override
    public void showCrack(int index) {
        switch (index) {
            case 1:
                crack.setVisibility(View.VISIBLE);
                break;
            case 2:
                crack_2.setVisibility(View.VISIBLE);
                break;
            case 3:
                crack_3.setVisibility(View.VISIBLE);
                break;
            case 4:
                crack_4.setVisibility(View.VISIBLE);
                break;
            case 5:
                crack_5.setVisibility(View.VISIBLE);
                break;
            case 6:
                crack_6.setVisibility(View.VISIBLE);
                break;
            case 7:
                crack_7.setVisibility(View.VISIBLE);
                break;
            case 8:
                crack_8.setVisibility(View.VISIBLE);
                break;
            case 9:
                crack_9.setVisibility(View.VISIBLE);
                break;
            case 10:
                crack_1_0.setVisibility(View.VISIBLE);
                break;
            case 11:
                crack_1_1.setVisibility(View.VISIBLE);
                break;
            case 12:
                crack_1_2.setVisibility(View.VISIBLE);
                break;
            case 13:
                crack_1_3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sets the counter to clicks; the animate and forced flags go to Flipmeter unchanged.
     */
    @Override
    public void showClicks(final int clicks, final boolean animate, final boolean forced) {
        // Posted to the UI thread so the presenter may call this from any thread. The same holds
        // for countClicks, flyDigit and breakCube.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                flipmeter.setValue(clicks, animate, forced);
            }
        });
    }

    /**
     * Lets the flipmeter run its own animation from clicksBefore to clicksAfter, rather than
     * jumping straight to the new value.
     */
    @Override
    public void countClicks(final int clicksBefore, final int clicksAfter) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                flipmeter.animateValue(clicksBefore, clicksAfter);
            }
        });
    }

    @Override
    public void hideExplodeImage() {
        cubeExplodeImage.setVisibility(View.GONE);
    }

    /**
     * The view stays disabled for 1500 ms. The Handler is bound to the calling thread's looper, so
     * the call must come from a thread that has one, such as the UI thread.
     */
    @Override
    public void disableViewForTime(final View view) {
        view.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1500);
    }

    /**
     * The tutorial launch is posted with a 1 ms delay. It runs as a later message on the looper,
     * not inside the current call. Its result returns through onActivityResult with the tutorial
     * code.
     */
    @Override
    public void openTutorial() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivityForResult(new Intent(MainActivity.this, TutorialActivity.class), RequestCodes.getTutorialCode());
            }
        }, 1);
    }

    /**
     * Numbers 1 to 15 pick one of the digit views from the layout. Any other number leaves t as a
     * new TextView that is not attached anywhere, so the animation on it shows nothing.
     */
    @Override
    public void flyDigit(final int digitNumber) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView t = new TextView(MainActivity.this);
                switch (digitNumber) {
                    case 1:
                        t = digit1;
                        break;
                    case 2:
                        t = digit2;
                        break;
                    case 3:
                        t = digit3;
                        break;
                    case 4:
                        t = digit4;
                        break;
                    case 5:
                        t = digit5;
                        break;
                    case 6:
                        t = digit6;
                        break;
                    case 7:
                        t = digit7;
                        break;
                    case 8:
                        t = digit8;
                        break;
                    case 9:
                        t = digit9;
                        break;
                    case 10:
                        t = digit10;
                        break;
                    case 11:
                        t = digit11;
                        break;
                    case 12:
                        t = digit12;
                        break;
                    case 13:
                        t = digit13;
                        break;
                    case 14:
                        t = digit14;
                        break;
                    case 15:
                        t = digit15;
                        break;
                }
                flyDigitIn(t);
            }
        });
    }

    /**
     * Places the digit at a random spot inside the cube panel, then plays fly_top on it. The digit
     * is visible only while the animation runs.
     */
    private void flyDigitIn(final TextView digit) {
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lps.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        RelativeLayout container = (RelativeLayout) findViewById(R.id.rouletteContainer);
        int width = container.getWidth();
        // The bound is the panel width minus the roulette container width, so the panel must be
        // wider or Random.nextInt throws IllegalArgumentException. With panel 1000 and container
        // 200, nextInt(800) gives 0 to 799; 150 is moved to 350, and 500 stays. The left margin
        // therefore never falls below the container width.
        lps.leftMargin = new Random().nextInt(cubePanel.getWidth() - width);
        if (lps.leftMargin < width) {
            lps.leftMargin = lps.leftMargin + width;
        }
        // The container width is also taken off the cube height, so the digit's top stays at least
        // that far from the cube's bottom; the cube must be taller than that width.
        lps.topMargin = new Random().nextInt(cube.getHeight() - width);
        digit.setLayoutParams(lps);
        Animation anim = AnimationUtils.loadAnimation(digit.getContext(), R.anim.fly_top);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                digit.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                digit.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        digit.startAnimation(anim);
    }

    /**
     * Both cube scale methods replace cubeAnimation, so only the latest scale animation is
     * referenced.
     */
    @Override
    public void scaleCubeUp() {
        cubeAnimation = AnimationUtils.loadAnimation(cube.getContext(), R.anim.scale_cube_up);
        // fillAfter keeps the cube at its final scale after the animation ends. Without it the
        // cube would snap back. scaleCubeDown does the same, scaling down instead.
        cubeAnimation.setFillAfter(true);
        cube.startAnimation(cubeAnimation);
    }

    @Override
    public void scaleCubeDown() {
        cubeAnimation = AnimationUtils.loadAnimation(cube.getContext(), R.anim.scale_cube_down);
        cubeAnimation.setFillAfter(true);
        cube.startAnimation(cubeAnimation);
    }

    /**
     * Runs three stages in order. First the explosion image scales while the sound plays and the
     * particles start. Then the white splash fades out over 2000 ms with the explosion overlay
     * shown. Last the redeem screen opens for a result.
     */
    @Override
    public void breakCube() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cubeExplodeImage.setVisibility(View.VISIBLE);
                explodeAnimation = AnimationUtils.loadAnimation(cubeExplodeImage.getContext(), R.anim.scale_view);
                explodeAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        presenter.soundManager.play();
                        startParticles();
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        cubeExplodeImage.setVisibility(View.GONE);
                        splashLayout.setVisibility(View.VISIBLE);
                        explodeLayout.setVisibility(View.VISIBLE);
                        // fillAfter holds the splash at alpha 0 after the fade, so it does not
                        // flash back before it is set to GONE.
                        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
                        fadeOut.setInterpolator(new DecelerateInterpolator());
                        fadeOut.setDuration(2000);
                        fadeOut.setFillAfter(true);
                        fadeOut.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                splashLayout.setVisibility(View.GONE);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivityForResult(new Intent(MainActivity.this, ActivityRedeem.class), RequestCodes.getRedeemCode());
                                    }
                                });
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        splashLayout.startAnimation(fadeOut);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                cubeExplodeImage.startAnimation(explodeAnimation);
            }

            // Starts five emitters, one from each level of the cube's view hierarchy up to
            // mainLayout, each with its own cube drawable and the same settings.
            private void startParticles() {
                new ParticleSystem(MainActivity.this, 30, R.drawable.cube_1_1, 333)
                        .setScaleRange(0.5f, 1f)
                        .emit(cubeExplodeImage, 6);
                new ParticleSystem(MainActivity.this, 30, R.drawable.cube_4, 333)
                        .setScaleRange(0.5f, 1f)
                        .emit(cube, 6);
                new ParticleSystem(MainActivity.this, 30, R.drawable.cube_5, 333)
                        .setScaleRange(0.5f, 1f)
                        .emit(cubeContainer, 6);
                new ParticleSystem(MainActivity.this, 30, R.drawable.cube_2_2, 333)
                        .setScaleRange(0.5f, 1f)
                        .emit(cubePanel, 6);
                new ParticleSystem(MainActivity.this, 30, R.drawable.cube_3, 333)
                        .setScaleRange(0.5f, 1f)
                        .emit(findViewById(R.id.mainLayout), 6);
            }
        });
    }

    /**
     * Shares plain text built from the share_message format string with the app's store link
     * filled in, and always offers a chooser titled by share_message_title.
     */
    @Override
    public void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.share_message), Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        startActivity(Intent.createChooser(share, getString(R.string.share_message_title)));
    }

    @Override
    public void openSettings() {
        // Opens SettingsActivity with settingsCode. Its result comes back through
        // onActivityResult.
        startActivityForResult(new Intent(MainActivity.this, SettingsActivity.class), RequestCodes.getSettingsCode());
    }

    @Override
    public void openRoulette() {
        // Opens RouletteActivity with rouletteCode. Its result comes back through
        // onActivityResult.
        startActivityForResult(new Intent(MainActivity.this, RouletteActivity.class), RequestCodes.getRouletteCode());
    }
}
