package com.lorrotro.fillapps.ui.home.settings.paymentshistory;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrotro.fillapps.ads.AdManager;
import com.lorrotro.fillapps.ads.AdNetwork;
import com.lorrotro.fillapps.currency.GiftCard;
import com.lorrotro.fillapps.currency.TaskStatus;
import com.lorrotro.fillapps.db.Payment;
import com.lorrotro.fillapps.ui.BaseFragment;
import com.makm.rightroundd.R;

import java.util.Date;
import java.util.List;

public class PaymentsFragment extends BaseFragment implements PaymentClickListener {

    private List<Payment> payments;
    private PaymentsRecyclerViewAdapter adapter;

    public static PaymentsFragment newInstance(List<Payment> payments) {
        PaymentsFragment fragment = new PaymentsFragment();
        fragment.payments = payments;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.payment_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (rootView instanceof RecyclerView) {
            Context context = rootView.getContext();
            RecyclerView recyclerView = (RecyclerView) rootView;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new PaymentsRecyclerViewAdapter(payments, this);
            recyclerView.setAdapter(adapter);
        }
        return rootView;
    }

    @Override
    public void onPaymentClick(final Payment payment) {
        TaskStatus status = TaskStatus.fromId(payment.getStatusId());
        GiftCard giftCard = GiftCard.fromId(payment.getLevelId());
        if (status == TaskStatus.ERROR) {
            showErrorDialog(payment);
        }
        if (status == TaskStatus.PROCESSING) {
            showProcessingDialog();
        }
    }

    private void showErrorDialog(final Payment payment) {
        AlertDialog.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getContext(),
                    android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        } else {
            builder = new AlertDialog.Builder(getContext(),
                    android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        }

        builder.setMessage("Your withdrawal was failed. The possible reasons for it:\n" +
                "- wrong redeem address;\n" +
                "- attempts to cheat the Clicks balance;\n" +
                "- delays on our server.")
                .setPositiveButton("Back", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.setNegativeButton("Request Again", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                retryPayment(payment);
            }
        });


        builder.setNeutralButton("Copy Error Text", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showErrorDetailsDialog(payment);
            }
        });
        builder.show();
    }

    private void showProcessingDialog() {
        AlertDialog.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getContext(),
                    android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        } else {
            builder = new AlertDialog.Builder(getContext(),
                    android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        }

        builder.setMessage("Your reward is currently being processed. It could take up to 10 days.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.show();
    }

    private void retryPayment(final Payment payment) {
        payment.modify(new Payment.Transaction() {
            @Override
            public void save() {
                payment.setStatusId(TaskStatus.PROCESSING.ordinal());
                payment.setStatusChangeDate(new Date(new Date().getTime() + 1000L * 60 * 60 * 24 * 10));
            }
        });
        adapter.notifyDataSetChanged();
        AdManager.INSTANCE.showInterstitial(new String[]{AdNetwork.AD_MOB_BANNER.toString()});
    }

    private void showErrorDetailsDialog(final Payment payment) {

        GiftCard giftCard = GiftCard.fromId(payment.getLevelId());

        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getContext(),
                    android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        } else {
            builder = new AlertDialog.Builder(getContext(),
                    android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        }
        builder.setTitle("Error 08")
                .setMessage("Your withdrawal was failed. The possible reasons for it:\n" +
                        "- wrong redeem address;\n" +
                        "- attempts to cheat the Clicks balance;\n" +
                        "- delays on our server.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("error", "Your withdrawal was failed. The possible reasons for it:\n" +
                                "- wrong redeem address;\n" +
                                "- attempts to cheat the Clicks balance;\n" +
                                "- delays on our server.");

                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                        }
                    }
                });
        builder.show();
    }
}
