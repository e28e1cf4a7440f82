/*
 * Builds two Retrofit instances that share the ApiService interface, each backed by its own OkHttp
 * client and disk cache, with the base URL read from a system property or a default. Every request
 * that reaches the network goes through RequestInterceptor. It appends the common device and app
 * parameters plus a version, gathers every query parameter, has validate compute a signature from
 * them, and appends that signature as sig. The common parameters must be in the URL before the
 * parameters are gathered so the signature covers them. The static fields call
 * SiFaApplication.getInstance() when the class first loads, so the application instance must exist
 * by then.
 */
package com.draremex.sifaapplication.url;

import android.util.Log;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.utils.EncryptUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.SystemInfo;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RequestService {
    private static String TOKEN = "token";
    private static String DEVICE = "device";
    private static String KERNEL = "kernel";
    private static String ROM = "rom";
    private static String SK = "sk";
    private static String APP_KEY = "app_key";
    private static String SIG = "sig";
    private static String V = "v";
    /**
     * Each client gets its own cache directory, because two OkHttp caches must not share one
     * directory; 100 * 1024 * 1024 is a 104,857,600-byte limit. RequestInterceptor is a network
     * interceptor, so it does not run for responses served from the cache. LoggingInterceptor, an
     * application interceptor, sees the request before it is signed.
     */
    private static OkHttpClient httpClient = new OkHttpClient.Builder()
            .cache(new Cache(
                    new File(SiFaApplication.getInstance().getCacheDir(), "HttpCache"),
                    100 * 1024 * 1024))
            .addNetworkInterceptor(new RequestInterceptor())
            .addInterceptor(new LoggingInterceptor())
            .retryOnConnectionFailure(true)
            .connectTimeout(15, TimeUnit.SECONDS)
            .build();

    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("sifa.api.url", "https://api.service.example/"))
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    private static OkHttpClient newhttpClient = new OkHttpClient.Builder()
            .cache(new Cache(
                    new File(SiFaApplication.getInstance().getCacheDir(), "NewHttpCache"),
                    100 * 1024 * 1024))
            .addNetworkInterceptor(new RequestInterceptor())
            .addInterceptor(new LoggingInterceptor())
            .retryOnConnectionFailure(true)
            .connectTimeout(15, TimeUnit.SECONDS)
            .build();

    private static Retrofit newretrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("sifa.app.url", "https://app.service.example/"))
            .client(newhttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    private RequestService() {
    }

    public static ApiService createApiService() {
        return retrofit.create(ApiService.class);
    }

    public static ApiService createNewApiService() {
        return newretrofit.create(ApiService.class);
    }

    //追加公共参数，再按全部参数计算签名追加到请求地址
    private static class RequestInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request originRequest = chain.request();
            Request.Builder aBuilder = originRequest.newBuilder();

            String url = originRequest.url().toString();
            String v = "3.0";
            // Only the substring tests below raise v to 4.0; for example,
            // ".../exam/getOne.do?categoryId=1" keeps v=3.0.
            if (url.contains("getStatistic.do") || url.contains("getUserInfo.do"))
                v = "4.0";

            // Uses "?" when the URL has no query yet and "&" otherwise, so
            // ".../sys/version.do?apptype=x" becomes
            // ".../sys/version.do?apptype=x&app_key=...&v=3.0".
            url += (originRequest.url().query() == null ? "?" : "&") + APP_KEY + "=" + SystemInfo.getAppSecurityKey()
                    + "&" + DEVICE + "=" + SystemInfo.getMarkboard()
                    + "&" + KERNEL + "=" + SystemInfo.getKernel()
                    + "&" + ROM + "=" + SystemInfo.getRom()
                    + "&" + SK + "=" + SPUtils.getInstance(SiFaApplication.getInstance()).getSK()
                    + "&" + TOKEN + "=" + SystemInfo.getDeviceId(SiFaApplication.getInstance())
                    + "&" + V + "=" + v;

            Request request = aBuilder
                    .url(url).build();

            // Every value of a repeated parameter is kept, because validate concatenates each name
            // and value pair.
            Map<String, String[]> params = new HashMap<>();
            for (String name : request.url().queryParameterNames()) {
                List<String> list = request.url().queryParameterValues(name);
                String[] values = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    values[i] = list.get(i);
                }
                params.put(name, values);
            }

            String sig = validate(params);
            Request newRequest;
            url = request.url().toString();
            // sig is appended after the signature has been computed over every other parameter, so
            // sig never signs itself.
            Request.Builder newBuilder = request.newBuilder()
                    .url(url + "&" + SIG + "=" + sig);
            newRequest = newBuilder.build();
            //只记录不带参数的地址，参数中含有密码和会话密钥
            String loggedUrl = newRequest.url().toString();
            int queryStart = loggedUrl.indexOf('?');
            // Logs only the scheme, host and path. For example,
            // ".../customer/login.do?user=...&password=..." is logged as ".../customer/login.do".
            Log.v("RequestURL:", queryStart >= 0 ? loggedUrl.substring(0, queryStart) : loggedUrl);
            return chain.proceed(newRequest);
        }
    }

    /**
     * Passes each request through unchanged and returns the response as-is.
     */
    static class LoggingInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            return response;
        }
    }

    //按参数名排序后拼接参数名和值，再用应用密钥计算签名
    public static String validate(Map<String, String[]> params) {
        // Example: {v:["3.0"], id:["b","a"]} is sorted to keys id, v and values a, b, giving
        // "idaidbv3.0". The value arrays in the passed map are sorted in place.
        Set<String> paramsKeySet = params.keySet();
        String[] paramsKeys = new String[paramsKeySet.size()];
        paramsKeySet.toArray(paramsKeys);
        Arrays.sort(paramsKeys);
        StringBuffer paramBuffer = new StringBuffer();


        for (String paramKey : paramsKeys) {
            String[] values = params.get(paramKey);
            if (values != null) {
                Arrays.sort(values); //先进行字母排序
                //有数组就进行遍历
                for (String value : values) {
                    paramBuffer.append(paramKey + value);
                }
            } else {
                //没有参数
                paramBuffer.append(paramKey);
            }
        }
        // The map must contain app_key with at least one value; its first value selects the secret
        // key used by sigEncrypt.
        String key = SystemInfo.getAppSecurityValue(params.get(APP_KEY)[0]);
        String result = paramBuffer.toString();
        return EncryptUtils.sigEncrypt(result, key);
    }
}
