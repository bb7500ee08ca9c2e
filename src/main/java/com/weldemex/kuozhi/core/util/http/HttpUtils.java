package com.weldemex.kuozhi.core.util.http;

import com.weldemex.kuozhi.core.ui.app.WeldemexApp;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the Retrofit APIs against the app's current school server URL.
 */
public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static <T> T createApi(Class<T> api) {
        return new Retrofit.Builder()
                .baseUrl(WeldemexApp.app.getApiUrl())
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(api);
    }

    /**
     * Requests run on the io scheduler and answer on the main thread.
     */
    public static <T> Observable.Transformer<T, T> toMain() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
