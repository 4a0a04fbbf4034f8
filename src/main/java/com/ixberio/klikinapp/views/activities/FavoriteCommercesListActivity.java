/*
 * Favorites screen built on the same searchable list layout as the main list, with its presenter
 * handling queries, the close action and selections. Loading starts right away with no location,
 * and selecting an item shows a confirmation message naming the commerce instead of opening it.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.*;

import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.mvp.presenters.*;
import com.ixberio.klikinapp.mvp.views.FavoriteCommercesListView;
import com.ixberio.klikinapp.views.adapters.CommerceAdapter;

import java.util.*;

import javax.inject.Inject;

public class FavoriteCommercesListActivity extends BaseActivity implements FavoriteCommercesListView {

    @Inject
    FavoriteCommercesListPresenter mFavoriteCommercesListPresenter;

    private CommerceAdapter mCommerceAdapter;

    @Override
    void initInjector() {
        getApplicationComponent().inject(this);
    }

    @Override
    void initPresenter() {
        mFavoriteCommercesListPresenter.attachView(this);
    }

    @Override
    Presenter getPresenter() {
        return mFavoriteCommercesListPresenter;
    }

    @Override
    void initUi() {
        // Runs after initPresenter has attached this view, as BaseActivity's order ensures, so
        // results have somewhere to go.
        mCommerceAdapter = CommercesListActivity.showSearchableList(this, mFavoriteCommercesListPresenter);
        mFavoriteCommercesListPresenter.searchAllCommerces();
    }

    @Override
    public void clearList() {
        mCommerceAdapter.setCommerces(Collections.emptyList());
    }

    @Override
    public void setCommerces(List<CommerceDTO> commerces) {
        mCommerceAdapter.setCommerces(commerces);
    }

    @Override
    public void showConfirmationAccountScreen(CommerceDTO commerce) {
        // The string resource formats the commerce name into its placeholder.
        showMessage(getString(R.string.confirmation_account, commerce.getName()));
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, FavoriteCommercesListActivity.class);
    }
}
