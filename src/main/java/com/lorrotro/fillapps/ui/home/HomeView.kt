package com.lorrotro.fillapps.ui.home

import android.view.View
import com.lorrotro.fillapps.currency.GiftCard
import com.lorrotro.fillapps.ui.dialogs.BaseDialog

/**
 * Screen contract implemented by the home screen; methods are invoked on it to drive UI state.
 */
interface HomeView {

    fun disableViewForTime(view: View)

    fun showError()

    fun hideLoading()

    fun onStart2()

    fun setCounter(id: Int, count: Int)

    fun setButtonState(id: Int, show: Boolean, enable: Boolean)

    /**
     * Unlike showDialogOf, this returns the dialog it shows, so the caller keeps a handle to it.
     */
    fun showDialog(view: DialogType): BaseDialog

    fun dismissDialog()

    fun clearCache()

    fun onRefresh()

    fun loadAd()

    fun openScreen(card: GiftCard)

    fun showDialogOf(type: DialogType)

    fun handleDialogType(type: DialogType)

    fun showProgress(requests: Int)

    fun refreshList()

    fun selectTab(tabPosition: Int)

    fun hideDialog()
}
