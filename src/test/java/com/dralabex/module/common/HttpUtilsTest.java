package com.dralabex.module.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dralabex.module.common.network.okhttp.HttpCallback;
import com.dralabex.module.common.network.okhttp.HttpUtils;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The footprint requests: the device's muid and app type go along, and the reply envelope
 * ({status, code, message, data}) reaches onSuccess as typed data or onFail with the server's code.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    private HttpServer server;
    private final AtomicReference<String> muidHeader = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            muidHeader.set(exchange.getRequestHeaders().getFirst("muid") + "/" + exchange.getRequestHeaders().getFirst("appType"));
            String path = exchange.getRequestURI().getPath();
            int status = path.equals("/broken") ? 500 : 200;
            String body = path.equals("/pois")
                    ? "{\"status\":true,\"code\":0,\"data\":[\"Louvre\",\"Orsay\"]}"
                    : "{\"status\":false,\"code\":4001,\"message\":\"bad sign\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        HttpUtils.init("ZZCAndroid/test", 4, "muid-1", true);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String get(String path) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        HttpUtils.get(null, url, new HttpCallback<List<String>>(new TypeToken<List<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<String> data) {
                result.set("ok " + data);
            }

            @Override
            public void onFail(int code, String msg) {
                result.set("fail " + code + " " + msg);
            }
        });
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void envelopeDecidesSuccessAndFailure() throws Exception {
        assertEquals("ok [Louvre, Orsay]", get("/pois"));
        assertEquals("muid-1/4", muidHeader.get());
        assertEquals("fail 4001 bad sign", get("/sign"));
        assertEquals(500, Integer.parseInt(get("/broken").split(" ")[1]));
    }
}
