/*
 * Fetches a white-label group's configuration, whose Android section carries a published version
 * and a store link, with the call on IO and the result on the main thread.
 */
package com.ixberio.klikinapp.domain.whitelabel;

import com.ixberio.klikinapp.model.entities.WhiteLabelGroupConfigDTO;
import com.ixberio.klikinapp.model.repository.IxberioRepository;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetWhiteLabelGroupConfigUsecase {

    IxberioRepository mIxberioRepository;

    @Inject
    public GetWhiteLabelGroupConfigUsecase(IxberioRepository ixberioRepository) {
        mIxberioRepository = ixberioRepository;
    }

    public Observable<WhiteLabelGroupConfigDTO> execute(String whiteLabelGroupId) {
        // Errors from the repository pass through to the subscriber unchanged.
        return mIxberioRepository.getWhiteLabelGroupConfig(whiteLabelGroupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
