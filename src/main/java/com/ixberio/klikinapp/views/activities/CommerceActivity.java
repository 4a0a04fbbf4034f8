/*
 * Shows a single commerce. It fetches the whole list for the build's white-label group and the
 * session customer, then picks the entry whose id matches the commerceId extra. The match's name
 * becomes the title and its address fills a bare TextView. There is no presenter.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.*;
import android.widget.TextView;

import com.ixberio.klikinapp.BuildConfig;
import com.ixberio.klikinapp.domain.commerces.GetCommercesByFranchiseUsecase;
import com.ixberio.klikinapp.model.entities.*;
import com.ixberio.klikinapp.mvp.presenters.Presenter;

import javax.inject.Inject;

public class CommerceActivity extends BaseActivity {

    @Inject
    GetCommercesByFranchiseUsecase mGetCommercesByFranchiseUsecase;

    @Override
    void initInjector() {
        getApplicationComponent().inject(this);
    }

    @Override
    void initPresenter() {

    }

    @Override
    Presenter getPresenter() {
        return null;
    }

    @Override
    void initUi() {
        TextView addressTextView = new TextView(this);
        setContentView(addressTextView);
        // The session must already hold a customer before this screen starts. If no entry matches,
        // the view stays blank, and any error shows the default message.
        mGetCommercesByFranchiseUsecase.execute(BuildConfig.WLGROUPID, IxberioSession.getInstance().getCustomer().getId())
                .subscribe(commerces -> {
                    for (CommerceDTO commerce : commerces)
                        if (commerce.getId().equals(getIntent().getStringExtra("commerceId"))) {
                            setTitle(commerce.getName());
                            addressTextView.setText(commerce.getAddress());
                        }
                }, e -> showErrorDialog(""));
    }

    public static Intent newIntent(Context context, String commerceId) {
        return new Intent(context, CommerceActivity.class).putExtra("commerceId", commerceId);
    }
}
