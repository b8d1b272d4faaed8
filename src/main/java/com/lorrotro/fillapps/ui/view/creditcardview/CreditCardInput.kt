/*
 * Tracks a card number typed across four EditText fields. attachWatchers adds one TextWatcher per
 * field. After each edit, the watcher moves focus forward when its field reaches four characters,
 * or back when it empties. It then joins the trimmed texts, and once they reach 16 characters it
 * stores the result and reports it to the listener. The valid flag reflects only that length;
 * pattern matching against CardType is a separate call through detectCardType.
 */
package com.lorrotro.fillapps.ui.view.creditcardview

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.lorrotro.fillapps.currency.CardType
import java.util.regex.Pattern

class CreditCardInput(val listener: CardNumberListener) {
    private var cardNum = ""
    /**
     * Set on every watched edit to whether the joined fields reach 16 characters, not to whether
     * any CardType pattern matches.
     */
    private var valid = false

    fun getCardNumber(): String {
        return cardNum
    }

    fun setCardNumber(cardNumber: String) {
        cardNum = cardNumber
    }

    fun setValid(validity: Boolean) {
        valid = validity
    }

    fun isValid(): Boolean {
        return valid
    }

    fun isValidNumber(cardNum: String): Boolean {
        return detectCardType(cardNum) != CardType.INVALID
    }

    /**
     * Walks CardType values in declaration order and skips those with a null typeName. It returns
     * the first whose pattern matches the whole string, or INVALID if none does, and compiles each
     * pattern again on every call.
     */
    fun detectCardType(cardNum: String): CardType {
        for (cardType in CardType.values()) {
            if (cardType.typeName != null) {
                val cardNumPattern = Pattern.compile(cardType.pattern)
                val cardNumMatcher = cardNumPattern.matcher(cardNum)
                if (cardNumMatcher.matches()) {
                    return cardType
                }
            }
        }
        return CardType.INVALID
    }

    fun attachWatchers(etcard1: EditText, etcard2: EditText, etcard3: EditText, etcard4: EditText) {

        // Trims characters up to and including space from each field, then joins them in field
        // order; e.g. "4111", " 1111", "1111", "1111" gives 16 characters.
        val extractCardNumber = {
            etcard1.text.toString().trim { it <= ' ' } +
                    etcard2.text.toString().trim { it <= ' ' } +
                    etcard3.text.toString().trim { it <= ' ' } +
                    etcard4.text.toString().trim { it <= ' ' }
        }

        val maxCharLengthFilled = {
            val cardNum = extractCardNumber.invoke()
            cardNum.length >= 16
        }

        // Runs after every edit to any field. Once the length passes, each further edit reports
        // again, even when the number is unchanged. A shorter entry leaves the last reported
        // number in cardNum.
        val performAction = {
            setValid(maxCharLengthFilled.invoke())
            if(isValid()) {
                cardNum = extractCardNumber.invoke()
                listener.onCardNumberChanged(cardNum)
            }
        }

        class FirstFieldWatcher : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (etcard1.text.length == 4) etcard2.requestFocus()
                performAction.invoke()
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }
        }

        class MiddleFieldWatcher : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (etcard2.text.length == 4) etcard3.requestFocus()
                // Emptying this field sends focus back to the previous one, so deleting carries on
                // there.
                if (etcard2.text.length == 0) etcard1.requestFocus()
                performAction.invoke()
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }
        }

        class ThirdFieldWatcher : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (etcard3.text.length == 4) etcard4.requestFocus()
                if (etcard3.text.length == 0) etcard2.requestFocus()
                performAction.invoke()
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }
        }

        class LastFieldWatcher : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (etcard4.text.length == 0) etcard3.requestFocus()
                performAction.invoke()
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }
        }
        // Listeners are added, not replaced, so a second attachWatchers call makes performAction
        // run twice per edit.
        etcard1.addTextChangedListener(FirstFieldWatcher())
        etcard2.addTextChangedListener(MiddleFieldWatcher())
        etcard3.addTextChangedListener(ThirdFieldWatcher())
        etcard4.addTextChangedListener(LastFieldWatcher())
    }

}
