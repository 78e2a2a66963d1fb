/*
 * Lazily builds one shared Retrofit instance on the first getService call and creates service
 * proxies from it on every call. Its OkHttp interceptor reads the stored token on each request, so
 * a token saved after the client was built is still sent.
 */
package com.pritania.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pritania.cache.token.SpToken;
import com.sw.basiclib.http.BaseHttpConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services on BaseHttpConfig.BASE_URL, with Gson. A request without a "token" header
 * gets the stored token.
 */
public class RetrofitUtils {

    /**
     * Built once under the class lock in getService and never replaced, so BASE_URL is read only
     * at first use.
     */
    private static Retrofit retrofit;

    public static synchronized <T> T getService(Class<T> service) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String token = SpToken.getToken();
                        // A request that already carries its own token header keeps it, and a null
                        // or empty stored token adds no header.
                        if (request.header("token") == null && !TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BaseHttpConfig.BASE_URL)
                    .client(client)
                    // callbacks on the main thread, as Retrofit does on a device
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        // Each call creates a new proxy, but every proxy shares the same client and interceptor.
        return retrofit.create(service);
    }
}
