package com.lorrotro.fillapps.ui.home.dailyrewards;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makm.rightroundd.R;

public class DailyRewardActivity_ViewBinding<T extends DailyRewardActivity> implements Unbinder {
  protected T target;

  public DailyRewardActivity_ViewBinding(T target, View view) {
    this.target = target;

    target.amountTextView = Utils.findRequiredViewAsType(view, R.id.amount_text, "field 'amountTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.amountTextView = null;
    target.titleTextView = null;

    this.target = null;
  }
}
