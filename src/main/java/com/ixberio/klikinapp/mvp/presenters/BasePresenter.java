/*
 * Gives presenters empty lifecycle hooks and a shared field for one Rx subscription, leaving
 * attachView to subclasses.
 */
package com.ixberio.klikinapp.mvp.presenters;

import rx.Subscription;

public abstract class BasePresenter implements Presenter {

    protected Subscription mSubscription;

    @Override
    public void onCreate() {
    }

    @Override
    public void onPause() {
    }
}
