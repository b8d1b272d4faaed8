package com.lorrotro.fillapps.ui.home.settings.paymentshistory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makm.rightroundd.R;

public class NoPaymentHistoryFragment_ViewBinding<T extends NoPaymentHistoryFragment> implements Unbinder {
  protected T target;

  private View redeemButton;

  public NoPaymentHistoryFragment_ViewBinding(final T target, View view) {
    this.target = target;

    View view2;
    view2 = Utils.findRequiredView(view, R.id.redeem_button, "method 'onRedeemClick'");
    redeemButton = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRedeemClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    redeemButton.setOnClickListener(null);
    redeemButton = null;

    this.target = null;
  }
}
