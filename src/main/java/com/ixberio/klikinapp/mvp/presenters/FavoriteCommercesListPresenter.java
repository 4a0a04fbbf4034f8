/*
 * Presents the commerces of this build's white-label group for picking one, using the same listing
 * and search use cases and the same search box handling as the main commerce list. Listing calls
 * GetCommercesByFranchiseUsecase, optionally with the user's position, while a text search keeps
 * only results whose white-label group id contains BuildConfig.WLGROUPID and collects them into a
 * single list. Results go to the view as the use case returns them, with no distance calculation
 * or sorting here. Each search stores its subscription in the inherited mSubscription, and
 * attachView must run first since every method calls the view.
 */
package com.ixberio.klikinapp.mvp.presenters;

import androidx.appcompat.widget.SearchView;

import com.google.android.gms.maps.model.LatLng;
import com.ixberio.klikinapp.BuildConfig;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.domain.commerces.GetCommercesByFranchiseUsecase;
import com.ixberio.klikinapp.domain.commerces.SearchCommercesUsecase;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.mvp.views.FavoriteCommercesListView;
import com.ixberio.klikinapp.mvp.views.View;
import com.ixberio.klikinapp.views.adapters.CommerceAdapter;

import javax.inject.Inject;

public class FavoriteCommercesListPresenter extends BasePresenter implements SearchView.OnCloseListener, SearchView.OnQueryTextListener,CommerceAdapter.CommerceSelectedListener {

    private final GetCommercesByFranchiseUsecase mGetCommercesByFranchiseUsecase;
    private final SearchCommercesUsecase mSearchCommercesUsecase;
    private FavoriteCommercesListView mView;

    /**
     * Package-private constructor; the presenter is meant to be obtained through injection.
     */
    @Inject
    FavoriteCommercesListPresenter(
            GetCommercesByFranchiseUsecase getCommercesByFranchiseUsecase,
            SearchCommercesUsecase searchCommercesUsecase) {
        mGetCommercesByFranchiseUsecase = getCommercesByFranchiseUsecase;
        mSearchCommercesUsecase = searchCommercesUsecase;
    }

    public void searchAllCommercesWithLocation(LatLng currentUserPosition) {
        mView.clearList();
        mView.showProgress();
        // The position is passed straight to the use case; this presenter keeps no copy of it.
        mSubscription = mGetCommercesByFranchiseUsecase.executeWithLocation(BuildConfig.WLGROUPID, IxberioSession.getInstance().getCustomer().getId(), currentUserPosition)
                .subscribe(
                        commercesDTOs -> {
                            mView.hideProgress();
                            mView.setCommerces(commercesDTOs);
                        },
                        throwable -> {
                            mView.hideProgress();
                            // Errors here show the dialog with an empty message, unlike the string
                            // resources used by the other searches.
                            mView.showErrorDialog("");
                        });
    }

    public void searchAllCommerces() {
        mView.clearList();
        // Results are handed to the view without distance calculation or sorting.
        mSubscription = mGetCommercesByFranchiseUsecase.execute(BuildConfig.WLGROUPID, IxberioSession.getInstance().getCustomer().getId())
                .subscribe(
                        commercesDTOs -> {
                            mView.hideProgress();
                            mView.setCommerces(commercesDTOs);
                        },
                        throwable -> {
                            mView.hideProgress();
                            mView.showErrorDialog(R.string.error_default);
                        });
    }

    public void searchCommercesByQuery(String query) {
        mView.clearList();
        mSubscription = mSearchCommercesUsecase.executeByQuery(query, IxberioSession.getInstance().getCustomer().getId(),
                new String[]{"name", "active", "shortDescription", "location", "category", "address", "promotions",
                        "points", "whiteLabelGroupId", "photos"})
                .filter(commerceDTO -> commerceDTO.getWhiteLabelGroupId().contains(BuildConfig.WLGROUPID))
                .toList()
                .subscribe(commerceDTOs -> {
                            mView.hideProgress();
                            mView.setCommerces(commerceDTOs);
                        },
                        throwable -> {
                            mView.hideProgress();
                            mView.showErrorDialog(R.string.no_commerces);
                        });
    }

    @Override
    public void attachView(View view) {
        mView = (FavoriteCommercesListView) view;
    }

    @Override
    public boolean onClose() {
        // Closing the search box reloads the full list; false keeps SearchView's default close
        // behaviour.
        searchAllCommerces();
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // An empty or null submission reloads every commerce instead of searching.
        if (query == null || query.equals(""))
            searchAllCommerces();
        else
            searchCommercesByQuery(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only a cleared box triggers a reload; other text waits for submission.
        if (newText.equals(""))
            searchAllCommerces();
        return false;
    }

    @Override
    public void onCommerceSelected(CommerceDTO commerce) {
        // Choosing a commerce here opens the account confirmation screen for it rather than the
        // commerce details.
        mView.showConfirmationAccountScreen(commerce);
    }
}
