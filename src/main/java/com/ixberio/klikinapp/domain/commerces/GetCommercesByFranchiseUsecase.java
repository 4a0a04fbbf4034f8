/*
 * Fetches the commerces of a white-label group from the repository. The request runs on the IO
 * scheduler and results arrive on the Android main thread. The two entry points differ only in
 * whether payment configuration is requested or a position is sent, and neither sends both.
 */
package com.ixberio.klikinapp.domain.commerces;

import com.google.android.gms.maps.model.LatLng;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.repository.IxberioRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetCommercesByFranchiseUsecase {

    IxberioRepository mIxberioRepository;

    @Inject
    public GetCommercesByFranchiseUsecase(IxberioRepository ixberioRepository) {
        mIxberioRepository = ixberioRepository;
    }

    public Observable<List<CommerceDTO>> execute(String whiteLabelGroupId, String customerId) {
        // Defaults to no payment configuration, and the position is always null on this path, so
        // no coordinates are sent.
        return execute(whiteLabelGroupId, customerId, false);
    }

    public Observable<List<CommerceDTO>> execute(String whiteLabelGroupId, String customerId, boolean withPaymentsConfig) {
        // subscribeOn affects the source wherever it sits in the chain, so the network call runs
        // on IO while observeOn moves emissions to the main thread.
        return mIxberioRepository.getCommercesByFranchise(whiteLabelGroupId, customerId, withPaymentsConfig, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<List<CommerceDTO>> executeWithLocation(String whiteLabelGroupId, String customerId, LatLng position) {
        return mIxberioRepository.getCommercesByFranchise(whiteLabelGroupId, customerId, false, position)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
