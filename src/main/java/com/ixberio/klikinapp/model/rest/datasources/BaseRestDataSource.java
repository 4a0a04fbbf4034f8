/*
 * Builds the Retrofit adapter that every REST data source uses to create its API interface. Each
 * call to getApiAdapter assembles a new OkHttpClient whose network interceptors stamp identifying
 * and session headers on every request, report 401 responses on the EventBus and then log traffic
 * at the build's level. Gson is set up with date, Integer and Long adapters, and Retrofit is
 * pointed at BuildConfig.ENDPOINT with an RxJava call adapter. The interceptors read
 * IxberioSession for each request, so a token or customer set after the adapter is built is still
 * sent.
 */
package com.ixberio.klikinapp.model.rest.datasources;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixberio.klikinapp.BuildConfig;
import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.model.events.InvalidSessionEvent;
import com.ixberio.klikinapp.utils.GsonDoubleToIntegerAdapter;
import com.ixberio.klikinapp.utils.GsonDoubleToLongAdapter;
import com.ixberio.klikinapp.utils.gsonUTCdateAdapter;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseRestDataSource {

    /**
     * Returns a new Retrofit on every call, so each subclass that calls it gets its own client and
     * timeouts.
     */
    public Retrofit getApiAdapter() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(BuildConfig.RETROFIT_LOG_LEVEL);

        // Adds the locale, package name with Android release, source, app version, white-label
        // group and contract headers to each request; token and username are added only when
        // present.
        Interceptor headerInterceptor = chain -> {
            Request request = chain.request();
            Request.Builder requestBuilder = request.newBuilder()
                    .addHeader("Accept-Language", Locale.getDefault().toString())
                    .addHeader("x-ixberio-os", IxberioApplication.getContext().getPackageName() + " Android v" + Build.VERSION.RELEASE)
                    .addHeader("x-ixberio-source", "app")
                    .addHeader("x-ixberio-appversion", BuildConfig.VERSION_NAME);
            // The token goes out under both "token" and "x-ixberio-token". Neither header is added
            // when the token is null or empty.
            if (IxberioSession.getInstance().getToken() != null && !IxberioSession.getInstance().getToken().equals("")) {
                requestBuilder.addHeader("token", IxberioSession.getInstance().getToken());
                requestBuilder.addHeader("x-ixberio-token", IxberioSession.getInstance().getToken());
            }
            requestBuilder.addHeader("x-ixberio-whitelabelgroupid", BuildConfig.WLGROUPID);
            requestBuilder.addHeader("x-ixberio-contractid", BuildConfig.CONTRACTID);
            // The customer email goes out as x-ixberio-username only when there is a customer and
            // its email is neither null nor empty.
            if (IxberioSession.getInstance().getCustomer() != null && IxberioSession.getInstance().getCustomer().getEmail() != null &&
                    !IxberioSession.getInstance().getCustomer().getEmail().equals("")) {
                requestBuilder.addHeader("x-ixberio-username", IxberioSession.getInstance().getCustomer().getEmail());
            }
            // Rebuilds with the original method and body, so only the headers differ from the
            // caller's request.
            request = requestBuilder.method(request.method(), request.body()).build();
            return chain.proceed(request);
        };

        // A 401 only posts an InvalidSessionEvent; the response is still returned unchanged, so
        // the caller's observable also sees the failure.
        Interceptor unauthorizedInterceptor = chain -> {
            Request request = chain.request();
            Response response = chain.proceed(request);
            if (response.code() == 401) {
                EventBus.getDefault().post(new InvalidSessionEvent());
            }
            return response;
        };

        // Network interceptors run in the order added, so the 401 check and the logger see the
        // headers already set; each timeout is 20 seconds.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(headerInterceptor)
                .addNetworkInterceptor(unauthorizedInterceptor)
                .addNetworkInterceptor(logging)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();

        // Integer and Long fields are read through the Double-to-Integer and Double-to-Long
        // adapters, and dates through the UTC adapter built with the default locale.
        final GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new gsonUTCdateAdapter(Locale.getDefault()));
        builder.registerTypeAdapter(Integer.class, new GsonDoubleToIntegerAdapter());
        builder.registerTypeAdapter(Long.class, new GsonDoubleToLongAdapter());
        final Gson gson = builder.create();

        return new Retrofit.Builder()
                .baseUrl(BuildConfig.ENDPOINT)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();
    }
}
