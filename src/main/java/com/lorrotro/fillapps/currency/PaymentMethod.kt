/*
 * Enumerates payment methods, each carrying a display name in currencyName.
 */
package com.lorrotro.fillapps.currency

enum class PaymentMethod(val currencyName: String) {
    PAYPAL("Pay Pal"),
    VISA("Visa"),
    AMERICAN_EXPRESS("American Express"),
    MASTER_CARD("Master"),
    PAYTM("Pay TM"),
    WEB_MONEY("Web Money")
}
