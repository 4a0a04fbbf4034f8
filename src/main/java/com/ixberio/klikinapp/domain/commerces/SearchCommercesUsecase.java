/*
 * Searches commerces by a text query and emits them one at a time instead of as a list, with the
 * network call on IO and each item delivered on the main thread.
 */
package com.ixberio.klikinapp.domain.commerces;

import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.repository.IxberioRepository;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchCommercesUsecase {

    IxberioRepository mIxberioRepository;

    @Inject
    public SearchCommercesUsecase(IxberioRepository ixberioRepository) {
        mIxberioRepository = ixberioRepository;
    }

    public Observable<CommerceDTO> executeByQuery(String query, String customerId, String[] fields) {
        // flatMap with Observable::from splits each returned list into single items, so an empty
        // result completes without emitting anything.
        return mIxberioRepository.searchCommerces(query, customerId, fields)
                .flatMap(Observable::from)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
