/*
 * Holds the process-wide application object: on startup it saves itself as a static context,
 * builds the dependency component, and registers on the default event bus. An invalid-session
 * event then clears the token in two places, the stored preferences and the in-memory session.
 */
package com.ixberio.klikinapp;

import android.app.Application;
import android.content.Context;

import com.ixberio.klikinapp.di.*;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.model.events.InvalidSessionEvent;
import com.ixberio.klikinapp.utils.CredentialsPreference;

import de.greenrobot.event.EventBus;

public class IxberioApplication extends Application {

    private static IxberioApplication sInstance;

    private ApplicationComponent mApplicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mApplicationComponent = DaggerApplicationComponent.create();
        EventBus.getDefault().register(this);
    }

    public static Context getContext() {
        return sInstance;
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }

    public void onEvent(InvalidSessionEvent event) {
        // Clears both copies of the token, writing an empty string to preferences and setting the
        // session's value to null.
        new CredentialsPreference(this).setToken("");
        IxberioSession.getInstance().setToken(null);
    }
}
