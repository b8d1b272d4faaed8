/*
 * Shows the fourth tutorial page as a non-cancelable dialog using the tutorial_4 layout. A click
 * on its bound view is passed to an optional OnTutorialClickListener that the host sets.
 */
package com.lorrotro.fillapps.ui.tutorial;

import android.app.Dialog;
import android.os.Bundle;

import butterknife.OnClick;

import com.makm.rightroundd.R;

public class Tutorial4 extends TutorialDialogFragment {

    public interface OnTutorialClickListener {
        void onTutorialClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tutorial_4;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }

    private OnTutorialClickListener listener;

    @OnClick
    void tutorialClick() {
        // With no listener the click is ignored; the field is read at click time, so setListener
        // may be called after the dialog is shown.
        if (listener != null) {
            listener.onTutorialClick();
        }
    }

    public void setListener(OnTutorialClickListener listener) {
        this.listener = listener;
    }
}
