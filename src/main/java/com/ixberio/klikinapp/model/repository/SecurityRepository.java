/*
 * Abstraction over authentication and account operations, each exposed as an Observable. Sign-in
 * style calls yield a SecurityDTO, while logout and account removal yield plain strings, and lopd
 * texts are requested by country alone.
 */
package com.ixberio.klikinapp.model.repository;

import com.ixberio.klikinapp.model.entities.*;

import java.util.List;

import rx.Observable;

public interface SecurityRepository {

    Observable<SecurityDTO> login(String username, String password);

    Observable<SecurityDTO> rememberPassword(String email);

    Observable<SecurityDTO> registerByEmail(EmailRegistrationDTO requestParams);

    Observable<SecurityDTO> registerByFacebook(FacebookRegistrationDTO requestParams);

    Observable<String> logout();

    Observable<SecurityDTO> refreshToken();

    Observable<List<LopdInfoDTO>> getLopdInfo(String country);

    Observable<String> removeAccount(String customerId, RemoveAccountRequestDTO requestParams);
}
