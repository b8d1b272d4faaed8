package com.lorrotro.fillapps.ui.home.settings.paymentshistory;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makm.rightroundd.R;

public class PaymentsRecyclerViewAdapter$ViewHolder_ViewBinding<T extends PaymentsRecyclerViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PaymentsRecyclerViewAdapter$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(view, R.id.content_layout, "field 'contentLayout'", ConstraintLayout.class);
    target.sumTextView = Utils.findRequiredViewAsType(view, R.id.price_text_view, "field 'sumTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(view, R.id.status_text_view, "field 'statusTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(view, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.cardNumTextView = Utils.findRequiredViewAsType(view, R.id.card_num_text_view, "field 'cardNumTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;
    target.sumTextView = null;
    target.statusTextView = null;
    target.titleTextView = null;
    target.cardNumTextView = null;

    this.target = null;
  }
}
