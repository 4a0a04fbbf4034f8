/*
 * Checks a QR code request and emits the resulting configuration; the component binds it to the
 * REST data source.
 */
package com.ixberio.klikinapp.model.repository;

import com.ixberio.klikinapp.model.entities.*;

import rx.Observable;

public interface QrCodesRepository {

    Observable<QrCodeConfigDTO> check(QrCodeConfigRequestDTO requestDTO);
}
