/*
 * Each constant pairs a display name and a whole-string regex on the digits with its logo
 * drawable. For example, a 4 followed by fifteen digits is VISA, and 2720 followed by twelve
 * digits is MASTER_CARD, while 2721 followed by twelve digits matches neither. INVALID's null
 * pattern and zero image mean no match and no logo.
 */
package com.lorrotro.fillapps.currency;

import com.makm.rightroundd.R;

/**
 * Card types told apart by the number typed in CreditCardView's four fields. CreditCardInput tries
 * them in declaration order and skips INVALID, its fallback, which must stay last.
 */
public enum CardType {
    VISA("Visa", "^4[0-9]{15}$", R.drawable.ic_visa),
    // 51-55, or 2221-2720 for the newer range.
    MASTER_CARD("MasterCard", "^(5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}$", R.drawable.ic_master_card),
    // No image: the card image stays empty until a known type is typed.
    INVALID(null, null, 0);

    public final String typeName;
    public final String pattern;
    public final int imageResId;

    CardType(String typeName, String pattern, int imageResId) {
        this.typeName = typeName;
        this.pattern = pattern;
        this.imageResId = imageResId;
    }
}
