package com.lorrotro.fillapps.ui.home.settings.paymentshistory;

import com.lorrotro.fillapps.db.Payment;

interface PaymentClickListener {
    void onPaymentClick(Payment payment);
}
