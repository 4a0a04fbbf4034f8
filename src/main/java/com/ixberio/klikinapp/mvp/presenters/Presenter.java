/*
 * Lifecycle contract for presenters, driven by BaseActivity's onCreate and onPause.
 */
package com.ixberio.klikinapp.mvp.presenters;

import com.ixberio.klikinapp.mvp.views.View;

public interface Presenter {

    void onCreate();

    void onPause();

    void attachView(View view);
}
