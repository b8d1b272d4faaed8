package com.lorrotro.fillapps.ui.home.settings.paymentshistory;

interface CompletionListener {
    void onComplete();
}
