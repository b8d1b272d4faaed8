package com.lorrotro.fillapps.ui.home.settings.paymentshistory;

import butterknife.OnClick;

import com.lorrotro.fillapps.ui.BaseFragment;
import com.makm.rightroundd.R;

public class NoPaymentHistoryFragment extends BaseFragment {

    CompletionListener listener;

    public static NoPaymentHistoryFragment newInstance() {
        return new NoPaymentHistoryFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_no_payment_history;
    }

    @OnClick
    void onRedeemClick() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    public NoPaymentHistoryFragment setListener(CompletionListener listener) {
        this.listener = listener;
        return this;
    }
}
