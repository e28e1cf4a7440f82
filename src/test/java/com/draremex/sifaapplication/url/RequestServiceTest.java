/*
 * Tests the API service built by RequestService against the test backend. Every request must carry
 * the common parameters and a signature the client can recompute, and answers must arrive on the
 * main looper. A captcha login yields a session key, and only with that key stored does the
 * user-info call succeed. onMainLooper runs an observable the way the app does (work on io,
 * delivery on the main thread) and pumps the main looper until one result arrives. assertSigned
 * then checks what the backend recorded for an endpoint.
 */
package com.draremex.sifaapplication.url;

import android.os.Looper;

import com.draremex.sifaapplication.AppTestBase;
import com.draremex.sifaapplication.bean.BaseResult;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RequestServiceTest extends AppTestBase {

    private static final String MOBILE = "13800001111";

    @Test
    public void requestCarriesCommonParametersAndSignatureAndAnswersOnMainLooper() throws Exception {
        // A captcha request of type 1; a business code of 1 marks it as sent.
        BaseResult<Object> sent = onMainLooper(RequestService.createApiService().getSmS(MOBILE, 1));
        assertEquals(1, sent.getBussinessCode());
        // This endpoint is expected at version 3.0 with its own mobile and type parameters next to
        // the common ones.
        assertSigned(backend.lastParams("sms/sendCaptcha.do"), "3.0", "mobile", "type");

        // A call whose own query is empty gets the common parameters as its query.
        RequestService.createApiService().getUserInfo1(null).toBlocking().first();
        // A null argument leaves the call with no query of its own. Version 4.0 is expected here.
        assertSigned(backend.lastParams("customer/getUserInfo.do"), "4.0");
    }

    @Test
    public void captchaLoginGivesTheSessionThatReadsTheUser() throws Exception {
        ApiService api = RequestService.createApiService();
        onMainLooper(api.getSmS(MOBILE, 1));
        // Picks a code certain to differ from the one just sent: "111111" if the backend sent
        // "000000", otherwise "000000".
        UserInfo wrong = onMainLooper(api.getUserInfo(MOBILE, null, "000000".equals(backend.lastCaptcha(MOBILE)) ? "111111" : "000000"));
        assertEquals(0, wrong.getS());
        assertEquals("验证码错误", wrong.getM());

        UserInfo login = onMainLooper(api.getUserInfo(MOBILE, null, backend.lastCaptcha(MOBILE)));
        assertEquals(1, login.getS());
        assertEquals(MOBILE, login.getData().getMobile());

        // Without the session key the server answers as for an ended session.
        assertEquals(401, onMainLooper(api.getUserInfo1(null)).getS());
        // Storing the session key in preferences makes the next request carry it in its sk
        // parameter, so the same call now succeeds for the logged-in user.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).setSK(login.getData().getSk());
        UserInfo me = onMainLooper(api.getUserInfo1(null));
        assertEquals(1, me.getS());
        assertEquals(login.getData().getUid(), me.getData().getUid());
    }

    /**
     * Returns the first thing delivered: the value, a Throwable from onError, or a marker string
     * if onNext ran off the main looper. If nothing arrives within 30 seconds, got.get(0) throws
     * IndexOutOfBoundsException.
     */
    private static <T> T onMainLooper(Observable<T> observable) throws InterruptedException {
        final List<Object> got = new ArrayList<>();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        got.add(e);
                    }

                    @Override
                    public void onNext(T t) {
                        // Replacing the value with a marker makes a wrong-thread delivery fail the
                        // caller's later assertion instead of passing silently.
                        got.add(Looper.myLooper() == Looper.getMainLooper() ? t : "not on the main looper");
                    }
                });
        long deadline = System.currentTimeMillis() + 30000;
        while (got.isEmpty() && System.currentTimeMillis() < deadline) {
            // Delivery via AndroidSchedulers.mainThread is posted to the main looper and runs only
            // when the test idles it. The short sleep gives the io thread time to finish the
            // request.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Unchecked: a stored Throwable or marker string is returned as T and fails at the
        // caller's first use.
        @SuppressWarnings("unchecked")
        T t = (T) got.get(0);
        return t;
    }

    /**
     * Takes the parameters the backend recorded for one request. All of them except sig must
     * include the seven common names, the call's own names and the expected version.
     */
    private static void assertSigned(Map<String, List<String>> arrived, String v, String... own) {
        Map<String, String[]> params = new HashMap<>();
        for (Map.Entry<String, List<String>> e : arrived.entrySet()) {
            // sig is left out because it is computed over all the other parameters.
            if (!e.getKey().equals("sig")) {
                params.put(e.getKey(), e.getValue().toArray(new String[0]));
            }
        }
        for (String name : new String[]{"app_key", "device", "kernel", "rom", "sk", "token", "v"}) {
            assertTrue(name, params.containsKey(name));
        }
        for (String name : own) {
            assertTrue(name, params.containsKey(name));
        }
        assertEquals(v, params.get("v")[0]);
        // Recomputes the signature on the client side over the same parameters; it must equal the
        // sig the request carried.
        assertEquals(RequestService.validate(params), arrived.get("sig").get(0));
    }
}
