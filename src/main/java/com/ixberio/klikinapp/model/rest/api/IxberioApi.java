/*
 * Retrofit declaration of the commerce, customer, white-label and QR endpoints, with paths
 * relative to the adapter's base URL. Retrofit builds the implementation at runtime, turning path
 * and query annotations into URL parts and the body annotation into a serialized request body.
 */
package com.ixberio.klikinapp.model.rest.api;

import com.ixberio.klikinapp.model.entities.*;

import java.util.List;

import retrofit2.http.*;
import rx.Observable;

public interface IxberioApi {

    @GET("customers/{customerId}")
    Observable<CustomerDTO> getCustomer(@Path("customerId") String customerId);

    @GET("whitelabelgroups/{whiteLabelGroupId}/config")
    Observable<WhiteLabelGroupConfigDTO> getWhiteLabelGroupConfig(@Path("whiteLabelGroupId") String whiteLabelGroupId);

    @GET("whitelabelgroups/{whiteLabelGroupId}/commerces")
    Observable<List<CommerceDTO>> getCommercesByFranchise(@Path("whiteLabelGroupId") String whiteLabelGroupId,
            @Query("customerId") String customerId, @Query("paymentsConfig") boolean withPaymentsConfig,
            @Query("latitude") Double latitude, @Query("longitude") Double longitude);

    @GET("commerces")
    Observable<List<CommerceDTO>> searchCommerces(@Query("query") String query, @Query("customerId") String customerId,
            @Query("fields") String[] fields);

    @POST("qrcodes/check")
    Observable<QrCodeConfigDTO> check(@Body QrCodeConfigRequestDTO requestDTO);
}
