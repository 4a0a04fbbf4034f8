/*
 * Declares the dependency graph: four activities get their fields injected, a QR check use case is
 * exposed directly, and the module supplies the application context and binds the repository
 * interfaces to their REST implementations.
 */
package com.ixberio.klikinapp.di;

import android.content.Context;

import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.domain.qrcodes.CheckQrUsecase;
import com.ixberio.klikinapp.model.repository.*;
import com.ixberio.klikinapp.model.rest.datasources.*;
import com.ixberio.klikinapp.views.activities.*;

import dagger.*;

@Component(modules = ApplicationComponent.ApplicationModule.class)
public interface ApplicationComponent {

    void inject(SplashActivity activity);

    void inject(CommercesListActivity activity);

    void inject(FavoriteCommercesListActivity activity);

    void inject(CommerceActivity activity);

    CheckQrUsecase checkQrUsecase();

    @Module
    abstract class ApplicationModule {

        @Provides
        static Context provideContext() {
            // Returns the static instance set in the application's onCreate, so nothing that needs
            // a Context may be built before that point.
            return IxberioApplication.getContext();
        }

        @Binds
        abstract SecurityRepository bindSecurityRepository(SecurityRestDataSource dataSource);

        @Binds
        abstract IxberioRepository bindIxberioRepository(IxberioRestDataSource dataSource);

        /**
         * One REST class serves both the commerce repository and the QR code repository.
         */
        @Binds
        abstract QrCodesRepository bindQrCodesRepository(IxberioRestDataSource dataSource);
    }
}
