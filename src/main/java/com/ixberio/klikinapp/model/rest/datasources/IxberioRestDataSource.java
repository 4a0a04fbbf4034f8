/*
 * Implements both the commerce and QR code repositories by passing each call to a Retrofit client
 * built once in the constructor from the base class's adapter. Apart from splitting a map position
 * into separate latitude and longitude values, results pass through unchanged.
 */
package com.ixberio.klikinapp.model.rest.datasources;

import com.google.android.gms.maps.model.LatLng;
import com.ixberio.klikinapp.model.entities.*;
import com.ixberio.klikinapp.model.repository.*;
import com.ixberio.klikinapp.model.rest.api.IxberioApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class IxberioRestDataSource extends BaseRestDataSource
        implements IxberioRepository, QrCodesRepository {

    IxberioApi mIxberioApi;

    @Inject
    public IxberioRestDataSource() {
        // Neither this class nor the component carries a scope, so each injection builds a new
        // data source with its own client.
        mIxberioApi = getApiAdapter().create(IxberioApi.class);
    }

    @Override
    public Observable<CustomerDTO> getCustomer(String customerId) {
        return mIxberioApi.getCustomer(customerId);
    }

    @Override
    public Observable<WhiteLabelGroupConfigDTO> getWhiteLabelGroupConfig(String whiteLabelGroupId) {
        return mIxberioApi.getWhiteLabelGroupConfig(whiteLabelGroupId);
    }

    @Override
    public Observable<List<CommerceDTO>> getCommercesByFranchise(String whiteLabelGroupId, String customerId,
            boolean withPaymentsConfig, LatLng position) {
        return mIxberioApi.getCommercesByFranchise(whiteLabelGroupId, customerId, withPaymentsConfig,
                position == null ? null : position.latitude, position == null ? null : position.longitude);
    }

    @Override
    public Observable<List<CommerceDTO>> searchCommerces(String query, String customerId, String[] fields) {
        return mIxberioApi.searchCommerces(query, customerId, fields);
    }

    @Override
    public Observable<QrCodeConfigDTO> check(QrCodeConfigRequestDTO requestDTO) {
        return mIxberioApi.check(requestDTO);
    }
}
