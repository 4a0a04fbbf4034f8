/*
 * Asks the server for a scanned QR code's configuration and passes it on only when its commerce
 * belongs to this build's white-label group. The repository call runs on the io scheduler, and the
 * result, or null, is delivered on the Android main thread.
 */
package com.ixberio.klikinapp.domain.qrcodes;

import com.ixberio.klikinapp.BuildConfig;
import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.QrCodeConfigDTO;
import com.ixberio.klikinapp.model.entities.QrCodeConfigRequestDTO;
import com.ixberio.klikinapp.model.repository.QrCodesRepository;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckQrUsecase implements Usecase<QrCodeConfigDTO> {

    QrCodesRepository mQrCodesRepository;

    @Inject
    public CheckQrUsecase(QrCodesRepository qrCodesRepository) {
        mQrCodesRepository = qrCodesRepository;
    }

    public Observable<QrCodeConfigDTO> execute(QrCodeConfigRequestDTO requestDTO) {
        return mQrCodesRepository.check(requestDTO)
                .map(qrCodeConfigDTO -> {
                    try {
                        // A commerce outside BuildConfig.WLGROUPID, or any exception while reading
                        // it (such as a configuration with no commerce), emits null rather than an
                        // error, so subscribers must check the item for null.
                        if (qrCodeConfigDTO.getCommerce().isValidWhiteLabelGroupId(BuildConfig.WLGROUPID))
                            return qrCodeConfigDTO;
                    } catch (Exception e) {
                        return null;
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<QrCodeConfigDTO> execute() {
        return null;
    }
}
