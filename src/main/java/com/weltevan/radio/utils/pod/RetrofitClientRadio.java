package com.weltevan.radio.utils.pod;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Four servers of the same public radio station directory, tried in the order base, link 1, link
 * 2, link 3 by every caller. Each base URL can be replaced with a Java system property (the value
 * must end with '/').
 */
public class RetrofitClientRadio {
    private static RetrofitClientRadio instance;

    private final Retrofit retrofitBase;
    private final Retrofit retrofitLink1;
    private final Retrofit retrofitLink2;
    private final Retrofit retrofitLink3;

    private RetrofitClientRadio() {
        retrofitBase = build(System.getProperty("radio.api.base", "https://de1.api.radio-browser.info/"));
        retrofitLink1 = build(System.getProperty("radio.api.link1", "https://de2.api.radio-browser.info/"));
        retrofitLink2 = build(System.getProperty("radio.api.link2", "https://fi1.api.radio-browser.info/"));
        retrofitLink3 = build(System.getProperty("radio.api.link3", "https://all.api.radio-browser.info/"));
    }

    public static synchronized RetrofitClientRadio getInstance() {
        if (instance == null) {
            instance = new RetrofitClientRadio();
        }
        return instance;
    }

    /**
     * Callbacks are posted to the main thread, as Retrofit does by itself on a device, so the
     * callers may touch their views from them on any runtime.
     */
    static Retrofit build(String baseUrl) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public Retrofit getRetrofitBase() {
        return retrofitBase;
    }

    public Retrofit getRetrofitLink1() {
        return retrofitLink1;
    }

    public Retrofit getRetrofitLink2() {
        return retrofitLink2;
    }

    public Retrofit getRetrofitLink3() {
        return retrofitLink3;
    }
}
