/*
 * Template for the app's activities: onCreate runs injection, presenter setup, UI building and
 * then the presenter's onCreate, in that fixed order, and onPause is forwarded to the presenter
 * too. It also implements the shared progress and error-dialog parts of the view contract, keeping
 * at most one progress dialog at a time.
 */
package com.ixberio.klikinapp.views.activities;

import android.app.*;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixberio.klikinapp.*;
import com.ixberio.klikinapp.di.ApplicationComponent;
import com.ixberio.klikinapp.mvp.presenters.Presenter;
import com.ixberio.klikinapp.mvp.views.View;

public abstract class BaseActivity extends AppCompatActivity implements View {

    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because subclasses use injected fields in initPresenter and
        // initUi. A null presenter skips both lifecycle forwards.
        initInjector();
        initPresenter();
        initUi();
        if (getPresenter() != null) getPresenter().onCreate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getPresenter() != null) getPresenter().onPause();
    }

    abstract void initInjector();

    abstract void initPresenter();

    abstract Presenter getPresenter();

    abstract void initUi();

    ApplicationComponent getApplicationComponent() {
        return ((IxberioApplication) getApplication()).getApplicationComponent();
    }

    @Override
    public void showProgress() {
        // Dismisses any existing dialog first, so repeated calls never stack dialogs.
        hideProgress();
        mProgressDialog = ProgressDialog.show(this, null, null, true);
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog != null) mProgressDialog.dismiss();
        mProgressDialog = null;
    }

    @Override
    public void showErrorDialog(String message) {
        // An empty message falls back to the default error text; the message must not be null.
        showMessage(message.isEmpty() ? getString(R.string.error_default) : message);
    }

    @Override
    public void showErrorDialog(int messageId) {
        showErrorDialog(getString(messageId));
    }

    void showMessage(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
