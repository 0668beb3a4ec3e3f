package com.torrotia.data.source.http;

import android.text.TextUtils;

import com.torrotia.app.AppApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端. The base URL is the system property irouter.api.url (default
 * http://127.0.0.1:8800/). Once login has stored AppApplication.accessToken, every request carries
 * it as "Authorization: Bearer <token>".
 */
public class RetrofitClient {
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8800/";
    private static final int TIMEOUT_SECONDS = 10;

    private static RetrofitClient INSTANCE = null;
    private final String baseUrl;
    private final Retrofit retrofit;

    /**
     * The client for the current setting; a changed setting gets a new client.
     */
    public static synchronized RetrofitClient getInstance() {
        String baseUrl = System.getProperty("irouter.api.url", DEFAULT_BASE_URL);
        if (INSTANCE == null || !INSTANCE.baseUrl.equals(baseUrl)) {
            INSTANCE = new RetrofitClient(baseUrl);
        }
        return INSTANCE;
    }

    private RetrofitClient(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Reads the token at send time, so a login or a clean() takes effect on the next request.
     */
    static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = AppApplication.accessToken;
            if (!TextUtils.isEmpty(token)) {
                request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            }
            return chain.proceed(request);
        }
    }
}
