/*
 * Implements SecurityRepository by forwarding each account operation to the Retrofit SecurityApi.
 * The API is created once in the constructor from the shared adapter, so every call carries the
 * headers and 401 handling set up in BaseRestDataSource. Login and password reminder build their
 * request bodies here from plain strings; the LOPD lookup adds this build's contract id; the
 * remaining methods pass their arguments through unchanged and return the API's observable without
 * choosing schedulers.
 */
package com.ixberio.klikinapp.model.rest.datasources;

import com.ixberio.klikinapp.BuildConfig;
import com.ixberio.klikinapp.model.entities.EmailRegistrationDTO;
import com.ixberio.klikinapp.model.entities.FacebookRegistrationDTO;
import com.ixberio.klikinapp.model.entities.LopdInfoDTO;
import com.ixberio.klikinapp.model.entities.RemoveAccountRequestDTO;
import com.ixberio.klikinapp.model.entities.SecurityDTO;
import com.ixberio.klikinapp.model.entities.SecurityRequestParamsDTO;
import com.ixberio.klikinapp.model.repository.SecurityRepository;
import com.ixberio.klikinapp.model.rest.api.SecurityApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class SecurityRestDataSource extends BaseRestDataSource implements SecurityRepository {

    SecurityApi mSecurityApi;

    @Inject
    public SecurityRestDataSource() {
        // Building the API here means each injected instance owns its own OkHttpClient and Gson
        // from getApiAdapter.
        mSecurityApi = getApiAdapter().create(SecurityApi.class);
    }

    @Override
    public Observable<SecurityDTO> login(String username, String password) {
        // Username and password travel in the request body as a SecurityRequestParamsDTO, not as
        // query parameters.
        SecurityRequestParamsDTO requestParams = new SecurityRequestParamsDTO()
                .setUsername(username)
                .setPassword(password);
        return mSecurityApi.login(requestParams);
    }

    @Override
    public Observable<SecurityDTO> rememberPassword(String email) {
        // Only the email is set on the parameters object; its other fields stay as the object's
        // defaults.
        SecurityRequestParamsDTO requestParams = new SecurityRequestParamsDTO()
                .setEmail(email);
        return mSecurityApi.rememberPassword(requestParams);
    }

    @Override
    public Observable<SecurityDTO> registerByEmail(EmailRegistrationDTO requestParams) {
        return mSecurityApi.registerByEmail(requestParams);
    }

    @Override
    public Observable<SecurityDTO> registerByFacebook(FacebookRegistrationDTO requestParams) {
        return mSecurityApi.registerByFacebook(requestParams);
    }

    @Override
    public Observable<String> logout() {
        return mSecurityApi.logout();
    }

    @Override
    public Observable<SecurityDTO> refreshToken() {
        return mSecurityApi.refreshToken();
    }

    @Override
    public Observable<List<LopdInfoDTO>> getLopdInfo(String country) {
        // The contract id comes from BuildConfig, so callers supply only the country.
        return mSecurityApi.getLopdSettings(country, BuildConfig.CONTRACTID);
    }

    @Override
    public Observable<String> removeAccount(String customerId, RemoveAccountRequestDTO requestParams) {
        return mSecurityApi.removeAccount(customerId, requestParams);
    }
}
