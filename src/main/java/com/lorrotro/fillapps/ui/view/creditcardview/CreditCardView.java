/*
 * Card-number entry widget made of four EditText fields and an image for the detected card type.
 * Each constructor creates a CreditCardInput helper with this view as its CardNumberListener and
 * attaches it to the four fields as text watchers. Changes come back through onCardNumberChanged,
 * which stores the number and refreshes the image. XML attributes can set the field background,
 * the text color and a starting number. isValid checks the text now on screen, while getCardType
 * and getCardNumber use the last stored number.
 */
package com.lorrotro.fillapps.ui.view.creditcardview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fyber.utils.StringUtils;
import com.lorrotro.fillapps.currency.CardType;
import com.makm.rightroundd.R;

public class CreditCardView extends FrameLayout implements CardNumberListener {

    /**
     * Must be created before cardNumber is read, since the initial number comes from it.
     */
    private CreditCardInput validator;

    @BindView(R.id.etcard1)
    EditText cardInput1;

    @BindView(R.id.etcard2)
    EditText cardInput2;

    @BindView(R.id.etcard3)
    EditText cardInput3;

    @BindView(R.id.etcard4)
    EditText cardInput4;

    @BindView(R.id.card_image_view)
    ImageView cardImage;

    /**
     * Set by the listener callback, by setCardNumber or by the default-number attribute;
     * fillInputs splits it across the four fields.
     */
    private String cardNumber;
    private int inputBackgroundRes = 0;
    private int inputTextColor = 0;


    /**
     * Without attributes, readAttributes and refreshViews are skipped. The fields keep the
     * layout's background and color, and no card image is set here.
     */
    public CreditCardView(@NonNull Context context) {
        super(context);
        validator = new CreditCardInput(this);
        cardNumber = validator.getCardNumber();
        initView();
        validator.attachWatchers(cardInput1, cardInput2, cardInput3, cardInput4);
    }

    public CreditCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        validator = new CreditCardInput(this);
        cardNumber = validator.getCardNumber();
        // initView must run first, because it binds the fields that readAttributes and
        // attachWatchers use; they are null before it.
        initView();
        readAttributes(context, attrs);
        // Watchers are attached only after any default number has been written into the fields.
        validator.attachWatchers(cardInput1, cardInput2, cardInput3, cardInput4);

    }

    public CreditCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        validator = new CreditCardInput(this);
        cardNumber = validator.getCardNumber();
        initView();
        readAttributes(context, attrs);
        validator.attachWatchers(cardInput1, cardInput2, cardInput3, cardInput4);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CreditCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        validator = new CreditCardInput(this);
        cardNumber = validator.getCardNumber();
        initView();
        readAttributes(context, attrs);
        validator.attachWatchers(cardInput1, cardInput2, cardInput3, cardInput4);

    }

    @Override
    public void onCardNumberChanged(String number) {
        cardNumber = number;
        updateCardImage();
    }

    public boolean isValid() {
        // Validates the four trimmed fields joined together, not the stored cardNumber.
        return validator.isValidNumber(getCurrentInputText());
    }

    public CardType getCardType() {
        // Uses the stored cardNumber, not the text in the fields.
        CardType type = validator.detectCardType(cardNumber);
        Log.d("CreditCardViewDebug","getCardType: " + type.toString());
        return type;
    }

    public void setCardNumber(String cardNumber) {
        // A number that fails isValidNumber is dropped without notice: the fields, image and
        // stored value stay as they were.
        if (validator.isValidNumber(cardNumber)) {
            this.cardNumber = cardNumber;
            fillInputs();
            updateCardImage();
        }
    }

    public String getCardNumber(){
        return cardNumber;
    }

    public void setCardTextColor(@ColorInt int color) {
        this.inputTextColor = color;
        applyTextColor();
    }

    private void initView() {
        inflate(getContext(), R.layout.credit_card_view, this);
        ButterKnife.bind(this);
    }

    private void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        try {
            // Indices 0, 1 and 2 below follow the order of attributes declared in the
            // CreditCardView styleable.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CreditCardView, 0, 0);
            inputBackgroundRes = attributes.getResourceId(0, 0);
            inputTextColor = attributes.getColor(1, ContextCompat.getColor(context, android.R.color.black));
            final String defaultCardNumber = attributes.getString(2);
            attributes.recycle();
            // A default number is kept only if it passes validation; otherwise cardNumber keeps
            // the helper's initial value.
            if (defaultCardNumber != null && validator.isValidNumber(defaultCardNumber)) {
                this.cardNumber = defaultCardNumber;
            }
            // Runs even when no attribute is given: background 0 makes setBackgroundResource
            // remove the fields' background, and the text color becomes black.
            refreshViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshViews(){
        applyBackground();
        applyTextColor();
        fillInputs();
        updateCardImage();
    }

    private void applyBackground() {
        cardInput1.setBackgroundResource(inputBackgroundRes);
        cardInput2.setBackgroundResource(inputBackgroundRes);
        cardInput3.setBackgroundResource(inputBackgroundRes);
        cardInput4.setBackgroundResource(inputBackgroundRes);
    }

    private void applyTextColor(){
        cardInput1.setTextColor(inputTextColor);
        cardInput2.setTextColor(inputTextColor);
        cardInput3.setTextColor(inputTextColor);
        cardInput4.setTextColor(inputTextColor);
    }

    private void fillInputs() {
        // Skipped for null or empty numbers. Otherwise at least 16 characters are expected:
        // "1234567812345678" gives 1234, 5678, 1234, 5678, and characters past 16 are not shown.
        if (!StringUtils.nullOrEmpty(cardNumber)) {
            cardInput1.setText(cardNumber.substring(0, 4));
            cardInput2.setText(cardNumber.substring(4, 8));
            cardInput3.setText(cardNumber.substring(8, 12));
            cardInput4.setText(cardNumber.substring(12, 16));
            cardInput1.clearFocus();
            cardInput2.clearFocus();
            cardInput3.clearFocus();
            cardInput4.clearFocus();
        }
    }

    private void updateCardImage() {
        cardImage.setImageResource(getCardType().imageResId);
    }

    private String getCurrentInputText() {
        // Each part is trimmed, so spaces around a group do not enter the joined number.
        return cardInput1.getText().toString().trim() +
                cardInput2.getText().toString().trim() +
                cardInput3.getText().toString().trim() +
                cardInput4.getText().toString().trim();
    }
}
