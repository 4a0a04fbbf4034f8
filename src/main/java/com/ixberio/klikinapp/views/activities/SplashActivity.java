/*
 * Entry activity driven by the splash presenter. It sets no layout of its own until the presenter
 * asks for the login form, and only then binds the email and password fields. A login sends the
 * credentials straight to the security repository, stores the returned token and id in
 * preferences, and calls the presenter's getToken again. Each navigation to a home screen finishes
 * this activity.
 */
package com.ixberio.klikinapp.views.activities;

import android.widget.EditText;

import butterknife.*;

import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.repository.SecurityRepository;
import com.ixberio.klikinapp.mvp.presenters.*;
import com.ixberio.klikinapp.mvp.views.SplashView;
import com.ixberio.klikinapp.utils.CredentialsPreference;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The launcher: runs the startup chain, and shows the login form when the chain ends there. */
public class SplashActivity extends BaseActivity implements SplashView {

    /**
     * Set only after showLoginScreen binds the layout; before that they are null.
     */
    @BindView(R.id.emailEditText) protected EditText emailEditText;
    @BindView(R.id.passwordEditText) protected EditText passwordEditText;

    @Inject
    SplashPresenter mSplashPresenter;
    @Inject
    SecurityRepository mSecurityRepository;
    @Inject
    CredentialsPreference mCredentialsPreference;

    @Override
    void initInjector() {
        getApplicationComponent().inject(this);
    }

    @Override
    void initPresenter() {
        mSplashPresenter.attachView(this);
    }

    @Override
    Presenter getPresenter() {
        return mSplashPresenter;
    }

    @Override
    void initUi() {
    }

    @Override
    public void showLoginScreen() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.loginButton)
    protected void onLoginButtonClicked() {
        showProgress();
        // Skips the presenter and any use case, so the thread switching is done here: the network
        // call on IO and the callbacks on the main thread.
        mSecurityRepository.login(emailEditText.getText().toString(), passwordEditText.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(securityDTO -> {
                    hideProgress();
                    // Stored before the presenter is notified, so anything it reads from
                    // preferences already holds the new values.
                    mCredentialsPreference.setToken(securityDTO.getToken());
                    mCredentialsPreference.setId(securityDTO.getId());
                    mSplashPresenter.getToken();
                }, e -> {
                    hideProgress();
                    // An empty message makes BaseActivity show the default error text.
                    showErrorDialog("");
                });
    }

    @Override
    public void showHomeScreen() {
        startActivity(CommercesListActivity.newIntent(this));
        // finish removes the splash from the back stack, so pressing Back does not return to it.
        finish();
    }

    @Override
    public void showSingleHomeScreen(String commerceId) {
        startActivity(CommerceActivity.newIntent(this, commerceId));
        finish();
    }

    @Override
    public void showUpdateAvailableMessage(String storeUrl) {
        showMessage(getString(R.string.update_available, storeUrl));
    }
}
