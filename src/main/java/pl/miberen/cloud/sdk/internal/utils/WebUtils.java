/*
 * Holds one process-wide Retrofit instance and a helper for moving work onto the main thread.
 * createRetrofit must run before retrofit() is used, because the static field stays null until
 * then, and each later call replaces the instance. Callbacks arrive on a background executor, so
 * result handling that touches the UI goes through doOnMainThread.
 */
package pl.miberen.cloud.sdk.internal.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public class WebUtils {

    private static Retrofit retrofit;

    /**
     * Puts a new OkHttp client onto the given builder that logs full request and response bodies.
     */
    private static void addNetworkLogging(Retrofit.Builder retrofitBuilder) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        retrofitBuilder.client(new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build());
    }

    public static void createRetrofit(String baseUrl) {
        // Callbacks run on a new single-thread executor created by each call, not on the Android
        // main thread, and response bodies are converted with Moshi.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .addConverterFactory(MoshiConverterFactory.create());
        retrofit = retrofitBuilder.build();
    }

    public static void doOnMainThread(Runnable runnable) {
        // Posts to the main looper's queue, so the runnable runs later even when called from the
        // main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static Retrofit retrofit() {
        return retrofit;
    }
}
