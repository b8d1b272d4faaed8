/*
 * Looks up CreditCardView's four card EditTexts and card image in the given source view and
 * assigns them to the target's fields. unbind nulls those fields again so the target no longer
 * holds those views.
 */
package com.lorrotro.fillapps.ui.view.creditcardview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makm.rightroundd.R;

public class CreditCardView_ViewBinding<T extends CreditCardView> implements Unbinder {
  protected T target;

  @UiThread
  public CreditCardView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error.
    target.cardInput1 = Utils.findRequiredViewAsType(source, R.id.etcard1, "field 'cardInput1'", EditText.class);
    target.cardInput2 = Utils.findRequiredViewAsType(source, R.id.etcard2, "field 'cardInput2'", EditText.class);
    target.cardInput3 = Utils.findRequiredViewAsType(source, R.id.etcard3, "field 'cardInput3'", EditText.class);
    target.cardInput4 = Utils.findRequiredViewAsType(source, R.id.etcard4, "field 'cardInput4'", EditText.class);
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.card_image_view, "field 'cardImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardInput1 = null;
    target.cardInput2 = null;
    target.cardInput3 = null;
    target.cardInput4 = null;
    target.cardImage = null;

    this.target = null;
  }
}
