/*
 * Abstraction over commerce, customer and white-label data, with each call returning an
 * Observable, and bound to the REST data source. A null position for getCommercesByFranchise means
 * no coordinates are sent.
 */
package com.ixberio.klikinapp.model.repository;

import com.google.android.gms.maps.model.LatLng;
import com.ixberio.klikinapp.model.entities.*;

import java.util.List;

import rx.Observable;

public interface IxberioRepository {

    Observable<CustomerDTO> getCustomer(String customerId);

    Observable<WhiteLabelGroupConfigDTO> getWhiteLabelGroupConfig(String whiteLabelGroupId);

    Observable<List<CommerceDTO>> getCommercesByFranchise(String whiteLabelGroupId, String customerId,
            boolean withPaymentsConfig, LatLng position);

    Observable<List<CommerceDTO>> searchCommerces(String query, String customerId, String[] fields);
}
