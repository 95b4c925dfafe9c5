package com.dralabex.account.login.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What the H5 security check reports through window.AndroidSecurity.securityResult.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityJSInterfaceTest {
    private int verifyResult = -1;
    private Map<String, String> result;

    private void report(String json) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        new SecurityJSInterface(new IActivityCallback() {
            @Override
            public void onResult(int code, Map<String, String> map) {
                verifyResult = code;
                result = map;
                done.countDown();
            }

            @Override
            public void onNotifyBackPressed() {
            }
        }).securityResult(json);
        // the result is handed to the main thread
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void passedCheckGivesItsSessionId() throws InterruptedException {
        report("{\"code\":0,\"data\":{\"csessionid\":\"s-42\"}}");
        assertEquals(IActivityCallback.VERIFY_SUCC, verifyResult);
        assertEquals("s-42", result.get("sessionID"));
    }

    @Test
    public void failedOrMalformedReportFails() throws InterruptedException {
        report("{\"code\":3}");
        assertEquals(IActivityCallback.VERIFY_FAILED, verifyResult);
        report("{\"code\":0}");
        assertEquals(IActivityCallback.VERIFY_FAILED, verifyResult);
        assertNull(result);
    }
}
