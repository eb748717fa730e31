package com.weltevan.radio.utils.pod;

import retrofit2.Retrofit;

/**
 * The podcast API. Its base URL comes from the system property podcast.api.base (ending with '/');
 * no public server is known for it, so the default host does not resolve and every call fails,
 * which the podcast screens show as their empty state.
 */
public class RetrofitClient {
    private static RetrofitClient instance;

    private final Retrofit retrofit;

    private RetrofitClient() {
        retrofit = RetrofitClientRadio.build(System.getProperty("podcast.api.base", "https://podcast-api.invalid/"));
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
