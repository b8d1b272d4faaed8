/*
 * Receives card numbers that CreditCardInput reports after its length check.
 */
package com.lorrotro.fillapps.ui.view.creditcardview

interface CardNumberListener {

    fun onCardNumberChanged(cardNumber: String)

}
