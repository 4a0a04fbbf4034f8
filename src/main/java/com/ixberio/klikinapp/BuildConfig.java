package com.ixberio.klikinapp;

import okhttp3.logging.HttpLoggingInterceptor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixberio.oralecompadre";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "whitelabelProduction";
  public static final int VERSION_CODE = 10500000;
  public static final String VERSION_NAME = "10.5.0";
  public static final String WLGROUPID = "5e95a37c1a34430011c92213";
  public static final boolean LOG = false;
  public static final String PREFERENCES = "IXBERIO_PREFERENCES";
  public static final String CONTRACTID = "5e95a15906eddc0018ce683c";
  public static final boolean DEMO_MODE = false;
  public static final String ENDPOINT = System.getProperty("klikinapp.endpoint", "https://prod.loyaltyapp.example/");
  public static final String FLAVOR_ENVIRONMENT = "production";
  public static final String FLAVOR_TARGET = "whitelabel";
  public static final okhttp3.logging.HttpLoggingInterceptor.Level RETROFIT_LOG_LEVEL = okhttp3.logging.HttpLoggingInterceptor.Level.NONE;
  public static final String CUSTOM_FONT = null;
  public static final String WL_TEMPLATE = null;
  public static final String PAYMENT_CALLBACK_URL = "www.loyaltyapp.example/finishPaymentMobile";
  public static final String PAYTPV_PAYMENT_KO_CALLBACK_URL = "https://www.paytpv.com/ko.html";
  public static final String PAYTPV_PAYMENT_OK_CALLBACK_URL = "https://www.paytpv.com/ok.html";
  public static final String REDSYS_PAYMENT_KO_CALLBACK_URL = "https://kpg.loyaltyapp.example/redsys/error";
  public static final String REDSYS_PAYMENT_OK_CALLBACK_URL = "https://kpg.loyaltyapp.example/redsys/ok";
  public static final String SUPPORT_EMAIL = "info@loyaltyapp.example";
}
