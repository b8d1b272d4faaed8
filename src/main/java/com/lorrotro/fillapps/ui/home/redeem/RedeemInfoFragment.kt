/*
 * Shows the closing info screen after a payment is saved, with one OK button that forwards to the
 * host's onOkClicked.
 */
package com.lorrotro.fillapps.ui.home.redeem

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.lorrotro.fillapps.R.id as ViewIds
import com.makm.rightroundd.R

class RedeemInfoFragment : Fragment() {
    private var listener: RedeemInfoListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_redeem_infos, container, false)

        // The listener is null after onDetach, so a late click is ignored.
        view.findViewById<Button>(ViewIds.button_ok).setOnClickListener {
            listener?.onOkClicked()
        }

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws at attach when the host lacks RedeemInfoListener.
        if (context is RedeemInfoListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement RedeemInfoListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface RedeemInfoListener {
        fun onOkClicked()
    }
}
