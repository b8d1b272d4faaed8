package com.lorrotro.fillapps.ui.home.settings.paymentshistory;

import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrotro.fillapps.currency.GiftCard;
import com.lorrotro.fillapps.currency.TaskStatus;
import com.lorrotro.fillapps.db.Payment;
import com.makm.rightroundd.R;

import java.util.List;

class PaymentsRecyclerViewAdapter extends RecyclerView.Adapter<PaymentsRecyclerViewAdapter.ViewHolder> {

    private final List<Payment> payments;
    private final PaymentClickListener listener;

    PaymentsRecyclerViewAdapter(List<Payment> payments, PaymentClickListener listener) {
        this.payments = payments;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Payment payment = payments.get(position);
        TaskStatus status = TaskStatus.fromId(payment.getStatusId());
        GiftCard giftCard = GiftCard.fromId(payment.getLevelId());
        holder.statusTextView.setTextColor(ContextCompat.getColor(holder.statusTextView.getContext(), status.getColorRes()));
        holder.statusTextView.setText(status.getLabel());
        holder.cardNumTextView.setText(payment.getWithdrawAddress());
        holder.titleTextView.setText(String.format(holder.titleTextView.getContext().getString(R.string.payment_title_text), giftCard.getVendor().getCurrencyName()));
        holder.sumTextView.setTextColor(ContextCompat.getColor(holder.sumTextView.getContext(), giftCard.getColorRes()));
        holder.sumTextView.setText(giftCard.getAmount());
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPaymentClick(payment);
            }
        });
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.content_layout)
        ConstraintLayout contentLayout;

        @BindView(R.id.price_text_view)
        TextView sumTextView;

        @BindView(R.id.status_text_view)
        TextView statusTextView;

        @BindView(R.id.title_text_view)
        TextView titleTextView;

        @BindView(R.id.card_num_text_view)
        TextView cardNumTextView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
