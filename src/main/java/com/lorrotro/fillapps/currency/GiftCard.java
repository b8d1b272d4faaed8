/*
 * Enum catalog of reward cards in which each constant ties a payment vendor to a dollar-amount
 * label, three drawable resource ids (card, cube and money images) and a color resource id.
 * Callers turn an int back into a card with fromId, which matches on declaration position.
 * Inserting, removing or reordering constants therefore changes which card an int taken from
 * ordinal() earlier resolves to. The remaining methods read fields set once in the constructor,
 * and isVisa and isMasterCard compare the vendor by reference.
 */
package com.lorrotro.fillapps.currency;

import com.makm.rightroundd.R;

public enum GiftCard {
    /**
     * The money image depends only on the amount: every $50 card of every vendor uses money_50_a,
     * every $100 card money_100_b, and so on, and every card uses white.
     */
    PAYPAL_CARD_50(PaymentMethod.PAYPAL, "$50", R.drawable.pay_pal_50_a, R.drawable.cube_pay_pal_50,  R.drawable.money_50_a, R.color.white),
    PAYPAL_CARD_100(PaymentMethod.PAYPAL, "$100",  R.drawable.pay_pal_100_a, R.drawable.cube_pay_pal_100, R.drawable.money_100_b, R.color.white),
    PAYPAL_CARD_200(PaymentMethod.PAYPAL, "$200",  R.drawable.pay_pal_200_a, R.drawable.cube_pay_pal_200, R.drawable.money_200_c, R.color.white),
    PAYPAL_CARD_500(PaymentMethod.PAYPAL, "$500", R.drawable.pay_pal_500_a, R.drawable.cube_pay_pal_500, R.drawable.money_500_d, R.color.white),

    VISA_CARD_50(PaymentMethod.VISA, "$50", R.drawable.visa_50_a, R.drawable.cube_visa_50, R.drawable.money_50_a, R.color.white),
    VISA_CARD_100(PaymentMethod.VISA, "$100", R.drawable.visa_100_a, R.drawable.cube_visa_100,  R.drawable.money_100_b, R.color.white),
    VISA_CARD_200(PaymentMethod.VISA, "$200", R.drawable.visa_200_a, R.drawable.cube_visa_200,  R.drawable.money_200_c, R.color.white),
    VISA_CARD_500(PaymentMethod.VISA, "$500", R.drawable.visa_500_a, R.drawable.cube_visa_500,  R.drawable.money_500_d, R.color.white),

    /**
     * These suffixes count 1 to 4 in order of amount rather than naming the amount, so
     * MASTER_CARD_CARD_1 is the $50 card and MASTER_CARD_CARD_4 the $500 card.
     */
    MASTER_CARD_CARD_1(PaymentMethod.MASTER_CARD, "$50", R.drawable.master_card_50_a, R.drawable.cube_master_card_50,  R.drawable.money_50_a, R.color.white),
    MASTER_CARD_CARD_2(PaymentMethod.MASTER_CARD, "$100", R.drawable.master_card_100_a, R.drawable.cube_master_card_100,  R.drawable.money_100_b,  R.color.white),
    MASTER_CARD_CARD_3(PaymentMethod.MASTER_CARD, "$200", R.drawable.master_card_200_a, R.drawable.cube_master_card_200, R.drawable.money_200_c,  R.color.white),
    MASTER_CARD_CARD_4(PaymentMethod.MASTER_CARD, "$500", R.drawable.master_card_500_a, R.drawable.cube_master_card_500,  R.drawable.money_500_d,  R.color.white),

    AMERICAN_EXPRESS_CARD_1(PaymentMethod.AMERICAN_EXPRESS, "$50", R.drawable.american_express_50_a, R.drawable.american_express_50,  R.drawable.money_50_a, R.color.white),
    AMERICAN_EXPRESS_CARD_2(PaymentMethod.AMERICAN_EXPRESS, "$100", R.drawable.american_express_100_a, R.drawable.american_express_100,  R.drawable.money_100_b,  R.color.white),
    AMERICAN_EXPRESS_CARD_3(PaymentMethod.AMERICAN_EXPRESS, "$200", R.drawable.american_express_200_a, R.drawable.american_express_200,  R.drawable.money_200_c,  R.color.white),
    AMERICAN_EXPRESS_CARD_4(PaymentMethod.AMERICAN_EXPRESS, "$500", R.drawable.american_express_500_a, R.drawable.american_express_500,  R.drawable.money_500_d,  R.color.white),

    WEBMONEY_CARD_50(PaymentMethod.WEB_MONEY, "$50", R.drawable.webmoney_50_a, R.drawable.cube_webmoney_50,  R.drawable.money_50_a, R.color.white),
    WEBMONEY_CARD_100(PaymentMethod.WEB_MONEY, "$100", R.drawable.webmoney_100_a, R.drawable.cube_webmoney_100,  R.drawable.money_100_b,  R.color.white),
    WEBMONEY_CARD_200(PaymentMethod.WEB_MONEY, "$200", R.drawable.webmoney_200_a, R.drawable.cube_webmoney_200, R.drawable.money_200_c,  R.color.white),
    WEBMONEY_CARD_500(PaymentMethod.WEB_MONEY, "$500", R.drawable.webmoney_500_a, R.drawable.cube_webmoney_500,  R.drawable.money_500_d,  R.color.white),

    PAYTM_CARD_1(PaymentMethod.PAYTM, "$50", R.drawable.paytm_50_a, R.drawable.cube_paytm_50,  R.drawable.money_50_a, R.color.white),
    PAYTM_CARD_2(PaymentMethod.PAYTM, "$100", R.drawable.paytm_100_a, R.drawable.cube_paytm_100,  R.drawable.money_100_b,  R.color.white),
    PAYTM_CARD_3(PaymentMethod.PAYTM, "$200", R.drawable.paytm_200_a, R.drawable.cube_paytm_200, R.drawable.money_200_c,  R.color.white),
    PAYTM_CARD_4(PaymentMethod.PAYTM, "$500", R.drawable.paytm_500_a, R.drawable.cube_paytm_500,  R.drawable.money_500_d,  R.color.white);

    /**
     * The amount is a display string that includes the dollar sign, not a number to calculate
     * with.
     */
    private String amount;
    /**
     * Color and image fields hold resource ids from R, which must be resolved through a Context
     * before use.
     */
    private int colorRes;
    private int cardImage;
    private int cubeImage;
    private int moneyImage;
    private PaymentMethod vendor;

    /**
     * Constants pass their arguments in this order: vendor, amount, card image, cube image, money
     * image, color.
     */
    GiftCard(PaymentMethod vendor, String amount, int cardImage, int cubeImage, int moneyImage, int colorRes) {
        this.vendor = vendor;
        this.amount = amount;
        this.cardImage = cardImage;
        this.cubeImage = cubeImage;
        this.moneyImage = moneyImage;
        this.colorRes = colorRes;
    }

    /**
     * Scans values() for a matching ordinal; with four cards for each of six vendors, 0 is
     * PAYPAL_CARD_50, 4 is VISA_CARD_50 and 23 is PAYTM_CARD_4.
     */
    public static GiftCard fromId(int ordinal) {
        for (GiftCard item : GiftCard.values()) {
            if (item.ordinal() == ordinal) {
                return item;
            }
        }
        // Reached for any int outside 0 to 23, including negative values.
        throw new IllegalArgumentException("Invalid LevelEnum item id " + ordinal);
    }

    public boolean isVisa() {
        return vendor == PaymentMethod.VISA;
    }

    public boolean isMasterCard() {
        return vendor == PaymentMethod.MASTER_CARD;
    }

    /**
     * Returns a color resource id, not an ARGB value.
     */
    public int getColorRes() {
        return colorRes;
    }

    public int getCardImage() {
        return cardImage;
    }

    public int getCubeImage() {
        return cubeImage;
    }

    public int getMoneyImage() {
        return moneyImage;
    }

    public PaymentMethod getVendor() {
        return vendor;
    }

    public String getAmount() {
        return amount;
    }
}
