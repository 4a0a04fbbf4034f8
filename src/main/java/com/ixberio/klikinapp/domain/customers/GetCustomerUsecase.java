/*
 * Loads one customer by id through the repository, with the request on the IO scheduler and the
 * result on the Android main thread.
 */
package com.ixberio.klikinapp.domain.customers;

import com.ixberio.klikinapp.model.entities.CustomerDTO;
import com.ixberio.klikinapp.model.repository.IxberioRepository;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetCustomerUsecase {

    IxberioRepository mIxberioRepository;

    @Inject
    public GetCustomerUsecase(IxberioRepository ixberioRepository) {
        mIxberioRepository = ixberioRepository;
    }

    public Observable<CustomerDTO> execute(String customerId) {
        // No mapping or error handling here, so failures reach the subscriber unchanged.
        return mIxberioRepository.getCustomer(customerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
