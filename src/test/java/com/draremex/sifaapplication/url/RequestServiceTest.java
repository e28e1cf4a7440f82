package com.draremex.sifaapplication.url;

import android.os.Looper;

import com.draremex.sifaapplication.AppTestBase;
import com.draremex.sifaapplication.bean.UpdateVersion;

import org.junit.Test;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RequestServiceTest extends AppTestBase {

    @Test
    public void requestCarriesCommonParametersAndSignatureAndAnswersOnMainLooper() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"s\":1,\"data\":{\"version\":\"2.4.0\",\"remark\":\"r\",\"url\":\"u\"}}"));
        server.enqueue(new MockResponse().setBody("{\"s\":1}"));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            // Read when RequestService's class loads, which happens below in this test's sandbox.
            System.setProperty("sifa.api.url", server.url("/").toString());
            final List<Object> got = new ArrayList<>();
            RequestService.createApiService().getNewAPK("sifa")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UpdateVersion>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            got.add(e);
                        }

                        @Override
                        public void onNext(UpdateVersion updateVersion) {
                            got.add(Looper.myLooper() == Looper.getMainLooper() ? updateVersion.getData().getVersion() : "not on the main looper");
                        }
                    });
            long deadline = System.currentTimeMillis() + 10000;
            while (got.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            assertEquals(Collections.<Object>singletonList("2.4.0"), got);
            assertSigned(server.takeRequest().getRequestUrl(), "/sys/version.do", "3.0", "apptype");

            // A call whose own query is empty gets the common parameters as its query.
            RequestService.createApiService().getUserInfo1(null).toBlocking().first();
            assertSigned(server.takeRequest().getRequestUrl(), "/customer/getUserInfo.do", "4.0");
        } finally {
            server.shutdown();
        }
    }

    private static void assertSigned(HttpUrl url, String path, String v, String... own) {
        assertEquals(path, url.encodedPath());
        Map<String, String[]> params = new HashMap<>();
        for (String name : url.queryParameterNames()) {
            if (!name.equals("sig")) {
                params.put(name, url.queryParameterValues(name).toArray(new String[0]));
            }
        }
        HashSet<String> names = new HashSet<>(Arrays.asList("app_key", "device", "kernel", "rom", "sk", "token", "v"));
        names.addAll(Arrays.asList(own));
        assertEquals(names, params.keySet());
        assertEquals(v, url.queryParameter("v"));
        assertEquals(RequestService.validate(params), url.queryParameter("sig"));
    }
}
