/*
 * Wires Tutorial4's click handler. The constructor finds the tutorial4 view inside the given
 * source and routes its clicks, through a debouncing listener, to tutorialClick. unbind detaches
 * that listener and drops both references.
 */
package com.lorrotro.fillapps.ui.tutorial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makm.rightroundd.R;

public class Tutorial4_ViewBinding<T extends Tutorial4> implements Unbinder {
  protected T target;

  private View viewTutorial;

  @UiThread
  public Tutorial4_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent; the quoted text only names the handler in that error.
    view = Utils.findRequiredView(source, R.id.tutorial4, "method 'tutorialClick'");
    viewTutorial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tutorialClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewTutorial.setOnClickListener(null);
    viewTutorial = null;

    this.target = null;
  }
}
