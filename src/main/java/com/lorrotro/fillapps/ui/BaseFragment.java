/*
 * Base fragment that inflates the subclass layout into rootView without attaching it to the
 * container. It binds views with ButterKnife and keeps the Unbinder so onDestroyView can release
 * the bindings.
 */
package com.lorrotro.fillapps.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    protected String simpleName = getClass().getSimpleName();
    protected View rootView;

    private Unbinder unbinder;

    protected abstract int getLayoutResId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so bindings are released here.
        unbinder.unbind();
    }
}
