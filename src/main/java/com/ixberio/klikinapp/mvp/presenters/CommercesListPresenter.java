/*
 * Presents the list of commerces for this build's white-label group and answers the search box
 * attached to it. Listing runs GetCommercesByFranchiseUsecase, with or without the user's
 * position, while a text search runs SearchCommercesUsecase, keeps only results whose group id
 * contains BuildConfig.WLGROUPID and gathers them into one list. Every path then goes through
 * distanceToCommercesMapFunction, which uses the last position given to fill each commerce's
 * distance and sorts the list. Each search clears the view, shows progress and stores its
 * subscription in mSubscription so searchAllCommerces and searchCommercesByQuery can cancel the
 * previous one. attachView must be called before any search because every path calls the view.
 */
package com.ixberio.klikinapp.mvp.presenters;

import android.location.Location;

import androidx.appcompat.widget.SearchView;

import com.google.android.gms.maps.model.LatLng;
import com.ixberio.klikinapp.BuildConfig;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.domain.commerces.GetCommercesByFranchiseUsecase;
import com.ixberio.klikinapp.domain.commerces.SearchCommercesUsecase;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.mvp.views.CommercesListView;
import com.ixberio.klikinapp.mvp.views.View;
import com.ixberio.klikinapp.views.adapters.CommerceAdapter;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Func1;

public class CommercesListPresenter extends BasePresenter implements SearchView.OnCloseListener, SearchView.OnQueryTextListener, CommerceAdapter.CommerceSelectedListener {

    private final GetCommercesByFranchiseUsecase mGetCommercesByFranchiseUsecase;
    private final SearchCommercesUsecase mSearchCommercesUsecase;
    private CommercesListView mView;
    private LatLng mCurrentUserPosition;

    // Sets each commerce's distance to the user's position and sorts the list by it
    private final Func1<List<CommerceDTO>, List<CommerceDTO>> distanceToCommercesMapFunction = commercesList -> {
        // With no stored position every eligible commerce gets a null distance, which the sort
        // then receives.
        Location currentUserLocation = null;
        if (mCurrentUserPosition != null) {
            currentUserLocation = new Location("");
            currentUserLocation.setLatitude(mCurrentUserPosition.latitude);
            currentUserLocation.setLongitude(mCurrentUserPosition.longitude);
        }

        for (CommerceDTO commerce : commercesList) {
            // A commerce at latitude or longitude exactly 0 is skipped and keeps whatever distance
            // it already had.
            if (commerce != null && commerce.getLatitude() != 0 && commerce.getLongitude() != 0) {
                Location commerceLocation = new Location("");
                commerceLocation.setLatitude(commerce.getLatitude());
                commerceLocation.setLongitude(commerce.getLongitude());
                // distanceTo returns metres as a float; the cast truncates, so 152.8 m is stored
                // as 152.
                if (currentUserLocation != null)
                    commerce.setDistance((int) currentUserLocation.distanceTo(commerceLocation));
                else
                    commerce.setDistance(null);
            }
        }
        // The sorted list replaces the input, so the view receives the order
        // CommerceDTO.sortByDistance produces.
        commercesList = CommerceDTO.sortByDistance(commercesList);
        return commercesList;
    };

    @Inject
    public CommercesListPresenter(GetCommercesByFranchiseUsecase getCommercesByFranchiseUsecase,
                                  SearchCommercesUsecase searchCommercesUsecase) {
        mGetCommercesByFranchiseUsecase = getCommercesByFranchiseUsecase;
        mSearchCommercesUsecase = searchCommercesUsecase;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void attachView(View view) {
        mView = (CommercesListView) view;
    }

    public void searchAllCommercesWithLocation(LatLng currentUserPosition) {
        mView.clearList();
        mView.showProgress();
        // The position is stored before subscribing because the map function reads it; later calls
        // to searchAllCommerces and searchCommercesByQuery keep measuring from it.
        mCurrentUserPosition = currentUserPosition;
        mSubscription = mGetCommercesByFranchiseUsecase.executeWithLocation(BuildConfig.WLGROUPID, IxberioSession.getInstance().getCustomer().getId(), currentUserPosition)
                .map(distanceToCommercesMapFunction)
                .subscribe(
                        commerces -> {
                            mView.hideProgress();
                            mView.setCommerces(commerces);
                        },
                        throwable -> {
                            mView.hideProgress();
                            mView.showErrorDialog("");
                        });
    }

    public void searchAllCommerces() {
        // Cancelling first stops an earlier result from reaching the view after this search has
        // cleared it.
        if (mSubscription != null) mSubscription.unsubscribe();
        mView.clearList();
        mView.showProgress();
        mSubscription = mGetCommercesByFranchiseUsecase.execute(BuildConfig.WLGROUPID, IxberioSession.getInstance().getCustomer().getId())
                .map(distanceToCommercesMapFunction)
                .subscribe(
                        commerces -> {
                            mView.hideProgress();
                            mView.setCommerces(commerces);
                        },
                        throwable -> {
                            mView.hideProgress();
                            mView.showErrorDialog(R.string.error_default);
                        });
    }

    public void searchCommercesByQuery(String query) {
        if (mSubscription != null) mSubscription.unsubscribe();
        mView.clearList();
        mView.showProgress();
        // The field names limit what the search returns; whiteLabelGroupId must be among them for
        // the filter below to work.
        mSubscription = mSearchCommercesUsecase.executeByQuery(query, IxberioSession.getInstance().getCustomer().getId(),
                new String[]{"name", "active", "shortDescription", "location", "category", "address", "promotions",
                        "points", "whiteLabelGroupId", "photos"})
                .filter(commerceDTO -> commerceDTO.getWhiteLabelGroupId().contains(BuildConfig.WLGROUPID))
                .toList()
                .map(distanceToCommercesMapFunction)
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
    public void onCommerceSelected(CommerceDTO commerce) {
        mView.showCommerce(commerce);
    }

    @Override
    public boolean onClose() {
        // Closing the search box reloads the full list; returning false leaves SearchView's
        // default close behaviour in place.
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
        // Typing only matters once the box is cleared, which reloads the full list; other text
        // waits for submission.
        if (newText.equals(""))
            searchAllCommerces();
        return false;
    }
}
