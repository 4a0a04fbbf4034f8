/*
 * Drives the splash screen's startup chain: with a stored token it refreshes the session, loads
 * the customer, checks the app version against the white-label group's published Android version,
 * then loads the group's commerces to pick a home screen. Each step starts the next only from its
 * success callback, and the steps hand token, id and customer to each other through the
 * IxberioSession singleton. An empty stored token, or a failure in any of the first three steps,
 * sends the view to login; a failed commerce load shows an error dialog instead.
 */
package com.ixberio.klikinapp.mvp.presenters;

import com.annimon.stream.Stream;
import com.ixberio.klikinapp.BuildConfig;
import com.ixberio.klikinapp.domain.commerces.GetCommercesByFranchiseUsecase;
import com.ixberio.klikinapp.domain.customers.GetCustomerUsecase;
import com.ixberio.klikinapp.domain.security.RefreshTokenUsecase;
import com.ixberio.klikinapp.domain.whitelabel.GetWhiteLabelGroupConfigUsecase;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.model.entities.WhiteLabelGroupConfigDTO;
import com.ixberio.klikinapp.mvp.views.SplashView;
import com.ixberio.klikinapp.mvp.views.View;
import com.ixberio.klikinapp.utils.CredentialsPreference;

import javax.inject.Inject;

import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

import rx.Subscription;

public class SplashPresenter extends BasePresenter {

    private static final String PATH_MASTERPASS_PAYMENT_OK = "/masterpass/ok";
    private static final String PATH_MASTERPASS_PAYMENT_KO = "/masterpass/error";

    private CredentialsPreference mCredentialsPreference;

    private final RefreshTokenUsecase mRefreshTokenUsecase;
    private final GetCustomerUsecase mGetCustomerUsecase;
    private final GetCommercesByFranchiseUsecase mGetCommercesByFranchiseUsecase;
    private final GetWhiteLabelGroupConfigUsecase mGetWhiteLabelGroupConfigUsecase;

    private SplashView mView;

    /**
     * Kept apart so onPause can cancel a pending commerce load whose callback would otherwise
     * still call into the view.
     */
    private Subscription mCommercesSubscription;

    @Inject
    public SplashPresenter(CredentialsPreference credentialsPreference,
                           RefreshTokenUsecase refreshTokenUsecase,
                           GetCustomerUsecase getCustomerUsecase,
                           GetCommercesByFranchiseUsecase getCommercesByFranchiseUsecase,
                           GetWhiteLabelGroupConfigUsecase getWhiteLabelGroupConfigUsecase) {
        this.mCredentialsPreference = credentialsPreference;
        this.mRefreshTokenUsecase = refreshTokenUsecase;
        this.mGetCustomerUsecase = getCustomerUsecase;
        this.mGetCommercesByFranchiseUsecase = getCommercesByFranchiseUsecase;
        this.mGetWhiteLabelGroupConfigUsecase = getWhiteLabelGroupConfigUsecase;
    }

    //region "Life Cycle Methods"

    @Override
    public void onCreate() {
        super.onCreate();
        // getToken and its chain use mView, so attachView must have run before onCreate.
        getToken();
        mView.hideProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCommercesSubscription != null) mCommercesSubscription.unsubscribe();
    }

    //endregion

    //region "Public Methods"

    @Override
    public void attachView(View view) {
        this.mView = (SplashView) view;
    }

    public void getToken() {
        // An empty stored token goes straight to login; any other token is refreshed before
        // anything else loads.
        if (mCredentialsPreference.getToken().equals("")) {
            launchLoginScreen();
        } else {
            refreshToken();
        }
    }

    private void launchLoginScreen() {
        mView.showLoginScreen();
    }

    private void refreshToken() {
        // The stored token is placed in the session before the refresh call is made.
        IxberioSession.getInstance().setToken(mCredentialsPreference.getToken());
        mSubscription = mRefreshTokenUsecase.execute()
                .subscribe(securityDTO -> {
                    // The refreshed id and token go to the preference, so the next launch starts
                    // from them, and to the session; the session id must be set before
                    // getCustomer, which reads it.
                    mCredentialsPreference.setId(securityDTO.getId());
                    mCredentialsPreference.setToken(securityDTO.getToken());
                    IxberioSession.getInstance().setToken(securityDTO.getToken());
                    IxberioSession.getInstance().setId(securityDTO.getId());
                    getCustomer();
                }, e -> launchLoginScreen());
    }

    private void getCustomer() {
        mGetCustomerUsecase.execute(IxberioSession.getInstance().getId())
                .subscribe(customerDTO -> {
                    // getCommerces later reads this customer's id from the session.
                    IxberioSession.getInstance().setCustomer(customerDTO);
                    checkAppVersion();
                }, e -> {
                    launchLoginScreen();
                });
    }


    private void checkAppVersion() {
        mGetWhiteLabelGroupConfigUsecase.execute(BuildConfig.WLGROUPID)
                .subscribe(whiteLabelGroupConfigDTO -> {
                    // An outdated build stops the chain here and shows the store link from the
                    // Android config instead of loading commerces.
                    if (isCurrentVersion(whiteLabelGroupConfigDTO)) {
                        getCommerces();
                    } else {
                        mView.showUpdateAvailableMessage(whiteLabelGroupConfigDTO.getAndroidConfig().getStoreUrl());
                    }
                }, e -> {
                    launchLoginScreen();
                });
    }

    private Boolean isCurrentVersion(WhiteLabelGroupConfigDTO whiteLabelGroupConfigDTO) {
        // Missing config, Android config or published version, or an empty version string, counts
        // as current, so absent data does not block the user.
        if ((whiteLabelGroupConfigDTO == null) ||
                (whiteLabelGroupConfigDTO.getAndroidConfig() == null) ||
                (whiteLabelGroupConfigDTO.getAndroidConfig().getPublishedVersion() == null) ||
                (whiteLabelGroupConfigDTO.getAndroidConfig().getPublishedVersion().isEmpty()))
            return true;

        DefaultArtifactVersion currentVersion = new DefaultArtifactVersion(BuildConfig.VERSION_NAME);
        DefaultArtifactVersion publishedVersion = new DefaultArtifactVersion(whiteLabelGroupConfigDTO.getAndroidConfig().getPublishedVersion());

        // DefaultArtifactVersion compares numeric parts as numbers: build 1.2.0 against published
        // 1.10.0 gives a negative result and an update prompt, while equal versions pass.
        return currentVersion.compareTo(publishedVersion) >= 0;
    }

    private void getCommerces() {
        mCommercesSubscription = mGetCommercesByFranchiseUsecase
                .execute(BuildConfig.WLGROUPID, IxberioSession.getInstance().getCustomer().getId(), true)
                .subscribe(commerces -> {
                    // Payment cards are shown when at least one commerce has a payments config
                    // with card management; an empty list gives false.
                    IxberioSession.getInstance().setShowPaymentCards(Stream.of(commerces).anyMatch(commerce ->
                            commerce.getPaymentsConfig() != null && commerce.getPaymentsConfig().getHasCardManagement()));

                    // Exactly one commerce opens its own home screen by id; zero or several open
                    // the general home screen.
                    if (commerces.size() == 1)
                        mView.showSingleHomeScreen(commerces.get(0).getId());
                    else
                        mView.showHomeScreen();
                }, e -> {
                    // Unlike the earlier steps, a failure here does not return to login.
                    mView.showErrorDialog("");
                });
    }

    //endregion
}
