/*
 * Persists the auth token and id in a private SharedPreferences file named by the build config.
 * Writes use apply, so they reach disk asynchronously. getToken returns an empty string when
 * nothing is stored, which is also the value an invalid session writes back.
 */
package com.ixberio.klikinapp.utils;

import android.content.*;

import com.ixberio.klikinapp.BuildConfig;

import javax.inject.Inject;

public class CredentialsPreference {

    private final SharedPreferences mPreferences;

    @Inject
    public CredentialsPreference(Context context) {
        mPreferences = context.getSharedPreferences(BuildConfig.PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getToken() {
        return mPreferences.getString("token", "");
    }

    public void setToken(String token) {
        mPreferences.edit().putString("token", token).apply();
    }

    public void setId(String id) {
        mPreferences.edit().putString("id", id).apply();
    }
}
