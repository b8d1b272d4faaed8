/*
 * Shared base for the tutorial pages. It builds a themed, non-cancelable Dialog from the layout
 * that each subclass returns from getLayoutId.
 */
package com.lorrotro.fillapps.ui.tutorial;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.makm.rightroundd.R;

public abstract class TutorialDialogFragment extends DialogFragment {

    protected abstract int getLayoutId();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.TutorialTheme);// Create custom dialog object
        dialog.setContentView(getLayoutId());
        setCancelable(false);
        // Must follow setContentView, because binding looks up views in the dialog's content.
        ButterKnife.bind(this, dialog);

        return dialog;
    }
}
