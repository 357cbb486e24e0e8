package com.scrb.baselib.retrofit;

import com.brinemex.ksport.constant.Constant;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Stand-in for the app's base library (not served): one Retrofit over OkHttp for ApiService.
 * The system property "ksport.server" (a base URL such as http://127.0.0.1:8090), when set, sends every request
 * to that server instead, keeping its path; unset, the app's own URLs are used.
 */
public class RetrofitUtil {
    public static final String SERVER_PROPERTY = "ksport.server";
    private static final RetrofitUtil INSTANCE = new RetrofitUtil();
    private ApiService api;

    public static RetrofitUtil getInstance() {
        return INSTANCE;
    }

    public void initRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(redirect(chain.request())))
                .build();
        api = new Retrofit.Builder()
                .baseUrl(Constant.REQUEST_BASE_URL + "/")
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    private static Request redirect(Request request) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return request;
        }
        HttpUrl to = HttpUrl.get(server);
        HttpUrl url = request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        return request.newBuilder().url(url).build();
    }

    public ApiService Api() {
        return api;
    }
}
