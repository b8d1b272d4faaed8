/*
 * Shows a congratulations screen for a redeemed gift card and passes the user's choice to the
 * hosting context. When the view is built, the first stored Level for the currency in
 * AppPreferences picks a GiftCard, whose images and amounts fill the layout. The host must
 * implement CongratulationsFragmentListener, which onAttach checks, because both buttons call back
 * through it. The reference is cleared in onDetach.
 */
package com.lorrotro.fillapps.ui.home.redeem

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vicpin.krealmextensions.queryFirst
import com.lorrotro.fillapps.config.AppPreferences
import com.lorrotro.fillapps.currency.GiftCard
import com.lorrotro.fillapps.db.Level
import com.makm.rightroundd.R
import io.realm.RealmQuery
import kotlinx.android.synthetic.main.fragment_redeem_congratulations.view.*

class CongratulationsFragment:Fragment() {

    // Restricts the level query to the currently selected currency
    private object CurrencyIdQuery : (RealmQuery<Level>) -> Unit {
        /**
         * queryFirst invokes this on the Level query, so the lookup only matches rows for the
         * current currency.
         */
        override fun invoke(query: RealmQuery<Level>) {
            filterByCurrency(query)
        }

        private fun filterByCurrency(query: RealmQuery<Level>) {
            query.equalTo("currencyId",AppPreferences.getCurrency())
        }
    }

    private var listener: CongratulationsFragmentListener? = null
    // This is assigned only when a Level is found.
    private lateinit var giftCard: GiftCard

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_redeem_congratulations, container, false)

        // This is null when no Level exists for the currency, and then the card images and text
        // keep their layout defaults.
        val level = Level().queryFirst(CurrencyIdQuery)
        if (level != null){
            giftCard = GiftCard.fromId(level.levelId)

            // Card Image
            view.imageCard.setImageResource(giftCard.cardImage)

            view.substrate.setImageResource(giftCard.moneyImage)

            // With ordinal 2, 2 % 4 = 2, so the card at levelId + 1 supplies the second amount.
            // With ordinal 3 the result is 3, which takes the fixed text branch.
            if ((giftCard.ordinal % 4) < 3) { // not the last level
                val nextGiftCard = GiftCard.fromId(level.levelId + 1)
                val cardAmount = giftCard.amount
                val nextCardAmount = nextGiftCard.amount
                view.giftText.text = String.format(getString(R.string.gift_text), cardAmount, nextCardAmount)
            } else { //last level
                view.giftText.text = "You've earned the $500 Gift Card" +
                        "\nYou may break it again and increase the Reward on another $500"
            }
        }

        // BUTTONS
        view.button_next_level.setOnClickListener {
            // Once onDetach has cleared the listener, a click here does nothing.
            listener?.onNextLevelClicked()
        }
        view.button_no_thanks.setOnClickListener {
            listener?.onNoThanksClicked()
        }
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the interface fails at attach time instead of silently ignoring both
        // buttons.
        if (context is CongratulationsFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement CongratulationsFragmentListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface CongratulationsFragmentListener {
        fun onNoThanksClicked()
        fun onNextLevelClicked()
    }
}
