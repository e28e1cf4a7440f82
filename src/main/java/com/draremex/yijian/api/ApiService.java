/*
 * Builds the app's Retrofit clients and signs each call that reaches the network. Two OkHttp
 * clients share one disk cache and differ only in their network interceptor, which appends device,
 * session and app parameters with v=3.0 or v=4.0, gathers the query and form parameters, hashes
 * them through validate and appends the result as sig. Four Retrofit instances pair each client
 * with the two hosts held in UrlCommon. setBaseUrlAcrodintCount swaps the hosts and rebuilds all
 * four, so proxies must be created after it runs to reach the new hosts.
 */
package com.draremex.yijian.api;

import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.yijian.common.UrlCommon;
import com.draremex.sifaapplication.utils.SystemInfo;
import com.draremex.sifaapplication.utils.EncryptUtils;
import com.draremex.sifaapplication.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiService {

    /**
     * Both clients are built once in the static block; only the four Retrofit fields are replaced
     * later.
     */
    private static OkHttpClient httpClient3, httpClient4;
    private static Retrofit retrofit3, retrofitNew3, retrofit4, retrofitNew4;
    /**
     * These hold query parameter names, not values; the token parameter is filled with the device
     * id in createBuild3 and createBuild4.
     */
    private static String TOKEN = "token", DEVICE = "device",
            KERNEL = "kernel", ROM = "rom", SK = "sk", APP_KEY = "app_key";
    /**
     * SIG is appended after validate runs, so the signature never covers itself.
     */
    private static String SIG = "sig", V = "v", APP_VERSION = "app_version";
    private static String DEVICE_TYPE = "device_type";

    private ApiService() {
    }

    static {
        // The cache holds 1024 * 1024 * 100 = 104,857,600 bytes in the app cache directory. Zero
        // connect and read timeouts mean OkHttp waits without limit. As a network interceptor, the
        // signer is skipped for responses served from the cache.
        httpClient3 = new OkHttpClient.Builder()
                .cache(new Cache(new File(SiFaApplication.getInstance().getCacheDir(), "YiJianHttpCache"), 1024 * 1024 * 100))
                .addNetworkInterceptor(new RequestInterceptor3())
                .retryOnConnectionFailure(true)
                .connectTimeout(0, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.SECONDS)
                .build();

        // Reuses the same Cache object rather than opening a second cache on the same directory.
        httpClient4 = new OkHttpClient.Builder()
                .cache(httpClient3.cache())
                .addNetworkInterceptor(new RequestInterceptor4())
                .retryOnConnectionFailure(true)
                .connectTimeout(0, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.SECONDS)
                .build();

        // Base URLs are read from UrlCommon when the class loads and stay until
        // setBaseUrlAcrodintCount replaces them.
        retrofit3 = new Retrofit.Builder()
                .baseUrl(UrlCommon.URL_HOST)
                .client(httpClient3)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        retrofitNew3 = new Retrofit.Builder()
                .baseUrl(UrlCommon.URL_HOST_NEW)
                .client(httpClient3)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        retrofit4 = new Retrofit.Builder()
                .baseUrl(UrlCommon.URL_HOST)
                .client(httpClient4)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        retrofitNew4 = new Retrofit.Builder()
                .baseUrl(UrlCommon.URL_HOST_NEW)
                .client(httpClient4)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Each call creates a new proxy bound to the Retrofit instance current at that moment, sending
     * v=3.0 to URL_HOST.
     */
    public static YiJianApi createApiService3() {
        return retrofit3.create(YiJianApi.class);
    }

    /**
     * Same as createApiService3 but against URL_HOST_NEW.
     */
    public static YiJianApi createNewApiService3() {
        return retrofitNew3.create(YiJianApi.class);
    }

    /**
     * Uses the client whose interceptor sends and signs v=4.0.
     */
    public static YiJianApi createApiService4() {
        return retrofit4.create(YiJianApi.class);
    }

    public static YiJianApi createNewApiService4() {
        return retrofitNew4.create(YiJianApi.class);
    }

    /**
     * Adds the common parameters, signs every query and form parameter, then forwards the request
     * with sig appended.
     */
    private static class RequestInterceptor3 implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String requestUrl = request.url().toString();
            Request build = null;
            // Picks the separator so the added parameters either start a query or extend an
            // existing one.
            if (!requestUrl.contains("?")) {
                build = createBuild3(request, requestUrl, "?").build();
            } else {
                build = createBuild3(request, requestUrl, "&").build();
            }
            // The parameters just added by createBuild3 are now in the URL, so they are collected
            // and signed too.
            Map<String, String[]> params = new HashMap<>();
            Set<String> set = build.url().queryParameterNames();
            for (String str : set) {
                List<String> list = build.url().queryParameterValues(str);
                String[] array = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    array[i] = list.get(i);
                }
                params.put(str, array);
            }
            if (build.body() instanceof FormBody) {
                FormBody formBody = (FormBody) build.body();
                // Each form field replaces any query entry of the same name with a single-value
                // array, so a name present in both is signed by its form value only.
                if (formBody.size() > 0 && formBody.encodedName(0) != null && formBody.encodedValue(0) != null) {
                    for (int j = 0; j < formBody.size(); j++) {
                        params.put(formBody.name(j), new String[]{formBody.value(j)});
                    }
                }
            }
            String sin = validate(params);
            String url = build.url().toString();
            // The URL always has a query by now, so joining with '&' keeps it well formed.
            Request build2 = build.newBuilder()
                    .url(url + "&" + SIG + "=" + sin)
                    .build();
            return chain.proceed(build2);
        }
    }

    /**
     * Same steps as RequestInterceptor3, but parameters come from createBuild4, so v=4.0 is sent
     * and signed.
     */
    private static class RequestInterceptor4 implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String requestUrl = request.url().toString();
            Request build = null;
            if (!requestUrl.contains("?")) {
                build = createBuild4(request, requestUrl, "?").build();
            } else {
                build = createBuild4(request, requestUrl, "&").build();
            }
            Map<String, String[]> params = new HashMap<>();
            Set<String> set = build.url().queryParameterNames();
            for (String str : set) {
                List<String> list = build.url().queryParameterValues(str);
                String[] array = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    array[i] = list.get(i);
                }
                params.put(str, array);
            }
            if (build.body() instanceof FormBody) {
                FormBody formBody = (FormBody) build.body();
                if (formBody.size() > 0 && formBody.encodedName(0) != null && formBody.encodedValue(0) != null) {
                    for (int j = 0; j < formBody.size(); j++) {
                        params.put(formBody.name(j), new String[]{formBody.value(j)});
                    }
                }
            }
            String sin = validate(params);
            String url = build.url().toString();
            Request build2 = build.newBuilder()
                    .url(url + "&" + SIG + "=" + sin)
                    .build();
            return chain.proceed(build2);
        }
    }

    /**
     * The sk value is read from SPUtils on every request, so a newly stored value applies to the
     * next call. The order of appended parameters does not matter to the signature because
     * validate sorts the names.
     */
    private static Request.Builder createBuild3(Request request, String url, String join) {
        return request.newBuilder()
                .url(url + join + APP_KEY + "=" + SystemInfo.getAppSecurityKey()
                        + "&" + DEVICE + "=" + SystemInfo.getMarkboard()
                        + "&" + KERNEL + "=" + SystemInfo.getKernel()
                        + "&" + ROM + "=" + SystemInfo.getRom()
                        + "&" + SK + "=" + SPUtils.getInstance(SiFaApplication.getInstance()).getSK()
                        + "&" + TOKEN + "=" + SystemInfo.getDeviceId(SiFaApplication.getInstance())
                        + "&" + V + "=3.0&"
                        + APP_VERSION + "=" + SystemInfo.getVersionName(SiFaApplication.getInstance())
                        + "&" + DEVICE_TYPE + "=android"
                );
    }

    /**
     * Identical to createBuild3 except that it sends v=4.0.
     */
    private static Request.Builder createBuild4(Request request, String url, String join) {
        return request.newBuilder()
                .url(url + join + APP_KEY + "=" + SystemInfo.getAppSecurityKey()
                        + "&" + DEVICE + "=" + SystemInfo.getMarkboard()
                        + "&" + KERNEL + "=" + SystemInfo.getKernel()
                        + "&" + ROM + "=" + SystemInfo.getRom()
                        + "&" + SK + "=" + SPUtils.getInstance(SiFaApplication.getInstance()).getSK()
                        + "&" + TOKEN + "=" + SystemInfo.getDeviceId(SiFaApplication.getInstance())
                        + "&" + V + "=4.0&"
                        + APP_VERSION + "=" + SystemInfo.getVersionName(SiFaApplication.getInstance())
                        + "&" + DEVICE_TYPE + "=android"
                );
    }

    // Signs the request: concatenates sorted names with their sorted values and encrypts with the app secret.
    private static String validate(Map<String, String[]> map) {
        // Names are sorted in natural String order; for example {v, app_key, a} becomes a,
        // app_key, v.
        Set<String> set = map.keySet();
        String[] arr = new String[set.size()];
        set.toArray(arr);
        Arrays.sort(arr);
        StringBuffer sb = new StringBuffer();
        // Continuing that example with a = ["2","1"], app_key = [k] and v = ["3.0"], the string
        // becomes "a1a2app_keykv3.0".
        for (String key : arr) {
            String[] values = map.get(key);
            // A null array contributes only its name. The interceptors never store null, so this
            // branch holds only for other callers.
            if (values != null) {
                // Sorts the caller's arrays in place, so the order of repeated values never
                // changes the signature.
                Arrays.sort(values);
                for (String value : values) {
                    sb.append(key + value);
                }
            } else {
                sb.append(key);
            }
        }
        // The map must contain app_key, which both interceptors always add. A posted form field
        // named app_key would override it here.
        String appSecurityKey = SystemInfo.getAppSecurityValue(map.get(APP_KEY)[0]);
        return EncryptUtils.sigEncrypt(sb.toString(), appSecurityKey);
    }

    /**
     * Counts 0 to 3 pick a host pair, each overridable by a system property. Any other count
     * leaves UrlCommon unchanged but still rebuilds the Retrofit instances.
     */
    public static void setBaseUrlAcrodintCount(int count) {
        switch (count) {
            case 0:
                UrlCommon.URL_HOST = System.getProperty("yijian.api0.url", "https://api0.edu-host.example/");
                UrlCommon.URL_HOST_NEW = System.getProperty("yijian.a0.url", "https://a0.edu-host.example/");
                break;
            case 1:
                UrlCommon.URL_HOST = System.getProperty("yijian.api1.url", "https://api1.edu-host.example/");
                UrlCommon.URL_HOST_NEW = System.getProperty("yijian.a1.url", "https://a1.edu-host.example/");
                break;
            case 2:
                UrlCommon.URL_HOST = System.getProperty("yijian.api2.url", "https://api2.edu-host.example/");
                UrlCommon.URL_HOST_NEW = System.getProperty("yijian.a2.url", "https://a2.edu-host.example/");
                break;
            case 3:
                UrlCommon.URL_HOST = System.getProperty("yijian.api.url", "https://api.learn-app.example/");
                UrlCommon.URL_HOST_NEW = System.getProperty("yijian.app.url", "https://app.learn-app.example/");
                break;
        }
        // Rebuilt with the same clients, so the cache and signing carry over. Proxies created
        // earlier keep their old Retrofit instance and host.
        retrofit3 = new Retrofit.Builder()
                .baseUrl(UrlCommon.URL_HOST)
                .client(httpClient3)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        retrofitNew3 = new Retrofit.Builder()
                .baseUrl(UrlCommon.URL_HOST_NEW)
                .client(httpClient3)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        retrofit4 = new Retrofit.Builder()
                .baseUrl(UrlCommon.URL_HOST)
                .client(httpClient4)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        retrofitNew4 = new Retrofit.Builder()
                .baseUrl(UrlCommon.URL_HOST_NEW)
                .client(httpClient4)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

}
