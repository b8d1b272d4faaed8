package com.lorrotro.fillapps.ui.home.settings.paymentshistory;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrotro.fillapps.ads.AdManager;
import com.lorrotro.fillapps.ads.AdNetwork;
import com.lorrotro.fillapps.currency.TaskStatus;
import com.lorrotro.fillapps.db.Payment;
import com.makm.rightroundd.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PaymentHistoryActivity extends AppCompatActivity {

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @BindView(R.id.toolbar_title)
    TextView titleTextView;

    List<Payment> payments = new ArrayList<>();

    // One store instance serves the list while this screen lives; it is closed at destroy.
    private final Realm realm = Realm.getDefaultInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history);

        ButterKnife.bind(this);

        setupToolbar();
        AdManager.INSTANCE.showBanner(
                (ViewGroup) findViewById(R.id.banner), AdNetwork.AD_MOB_BANNER.toString());
        updatePayments();
        if (payments.isEmpty()) {
            showNoHistoryFragment();
        } else {
            showPaymentsFragment();
        }
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showPaymentsFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, PaymentsFragment.newInstance(payments), "history")
                .commit();
    }

    private void showNoHistoryFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, NoPaymentHistoryFragment.newInstance().setListener(new CompletionListener() {
                    @Override
                    public void onComplete() {
                        setResult(RESULT_OK);
                        finish();
                    }
                }), "no_history")
                .commit();
    }

    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(null);
        titleTextView.setText("Payments History");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void updatePayments() {
        for (final Payment payment : realm.where(Payment.class).findAll()) {
            // Finished processing payments are resolved to success or error at random
            int result = new Random().nextInt(100);
            if (payment.isProcessingFinish() && payment.getStatusId() == TaskStatus.PROCESSING.ordinal()) {
                if (result > 67) {
                    payment.modify(new Payment.Transaction() {
                        @Override
                        public void save() {
                            payment.setStatusId(TaskStatus.SUCCESS.ordinal());
                        }
                    });
                } else {
                    payment.modify(new Payment.Transaction() {
                        @Override
                        public void save() {
                            payment.setStatusId(TaskStatus.ERROR.ordinal());
                        }
                    });
                }
            }
        }

        payments.addAll(realm.where(Payment.class).findAll());
    }
}
