/*
 * Retrofit declaration of the authentication and account endpoints, with each response wrapped in
 * an Observable and request data sent either as a serialized body or as query and path values.
 */
package com.ixberio.klikinapp.model.rest.api;

import com.ixberio.klikinapp.model.entities.*;

import java.util.List;

import retrofit2.http.*;
import rx.Observable;

public interface SecurityApi {

    @POST("security/login")
    Observable<SecurityDTO> login(@Body SecurityRequestParamsDTO requestParams);

    @POST("security/remember")
    Observable<SecurityDTO> rememberPassword(@Body SecurityRequestParamsDTO requestParams);

    @POST("security/register/email")
    Observable<SecurityDTO> registerByEmail(@Body EmailRegistrationDTO requestParams);

    @POST("security/register/facebook")
    Observable<SecurityDTO> registerByFacebook(@Body FacebookRegistrationDTO requestParams);

    /**
     * Takes neither parameters nor a body.
     */
    @POST("security/logout")
    Observable<String> logout();

    @GET("security/refresh")
    Observable<SecurityDTO> refreshToken();

    @GET("security/lopd")
    Observable<List<LopdInfoDTO>> getLopdSettings(@Query("country") String country, @Query("contractId") String contractId);

    @POST("customers/{customerId}/remove")
    Observable<String> removeAccount(@Path("customerId") String customerId, @Body RemoveAccountRequestDTO requestParams);
}
