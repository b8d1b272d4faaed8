/*
 * Shows the redeem form, filled in beforehand with the email and card number kept in
 * AppPreferences, and passes the entered values to the host activity's onRedeem when the button is
 * pressed. The host must implement ConfirmEmailListener. The listener is held only between
 * onAttach and onDetach.
 */
package com.lorrotro.fillapps.ui.home.redeem

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.lorrotro.fillapps.config.AppPreferences
import com.lorrotro.fillapps.R.id as ViewIds
import com.lorrotro.fillapps.ui.view.creditcardview.CreditCardView
import com.makm.rightroundd.R

class ConfirmEmailFragment : Fragment() {
    private var listener: ConfirmEmailListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_redeem_confirm_email, container, false)

        val email = AppPreferences.getBitcoinEmail()
        // Blank saved values leave the fields as the layout defines them.
        if (!TextUtils.isEmpty(email)) {
            view.findViewById<EditText>(ViewIds.giftText).setText(email)
        }

        val card = AppPreferences.getCreditCard()
        if (card.isNotEmpty()) {
            view.findViewById<CreditCardView>(ViewIds.credit_card_form).cardNumber = card
        }

        // Both fields are read at click time, so edits made after the fields were filled are what
        // get sent. After onDetach the listener is null and the click does nothing.
        view.findViewById<Button>(ViewIds.redeemButton).setOnClickListener {
            listener?.onRedeem(
                    view.findViewById<EditText>(ViewIds.giftText).text.toString(),
                    view.findViewById<CreditCardView>(ViewIds.credit_card_form).cardNumber)
        }

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the host cannot receive onRedeem.
        if (context is ConfirmEmailListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement ConfirmEmailListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Receives the raw strings, which may be empty, and leaves all validation to the receiver.
     */
    interface ConfirmEmailListener {
        fun onRedeem(email: String, cardNumber: String)
    }
}
