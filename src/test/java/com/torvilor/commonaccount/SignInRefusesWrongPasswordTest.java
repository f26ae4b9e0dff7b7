package com.torvilor.commonaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The account SDK's sign-in request (CommonAccountManager.authMfaUsingOneCloud through the real
 * RestController and RetrofitSingleton) against a small local account server: a wrong password
 * comes back as the server's message on error(), and no session is handed out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class SignInRefusesWrongPasswordTest {
    private HttpServer server;

    @Before
    public void startAccountServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ocAuth_MFA", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String password = "";
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals("password") && kv.length > 1) {
                    password = URLDecoder.decode(kv[1], "UTF-8");
                }
            }
            boolean ok = "right-password".equals(password)
                    && "key12345".equals(exchange.getRequestHeaders().getFirst("X-DreamFactory-Api-Key"));
            byte[] body = (ok
                    ? "{\"meta\":{\"code\":200},\"data\":{\"accessToken\":\"session-1\",\"email\":\"user@example.com\"}}"
                    : "{\"meta\":{\"code\":401,\"error\":9016},\"message\":\"Invalid email or password\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(ok ? 200 : 401, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        CommonAccountManager.getInstance().initialize(RuntimeEnvironment.getApplication(), "key12345",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/", "TEST", null, null, null, new TransitionTrackerCam() {
                    public void begin() { }
                    public void begin(String screen) { }
                    public void begin(String screen, TransitionTypeCam type) { }
                    public void end(String screen) { }
                    public void end(String screen, TransitionTypeCam type) { }
                    public void cancelPendingTransition() { }
                    public void cancelPendingTransition(String screen) { }
                });
    }

    @After
    public void stopAccountServer() {
        server.stop(0);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<String> error = new AtomicReference<>();
        final AtomicReference<OneCloudResponse> accepted = new AtomicReference<>();
        CommonAccountManager.getInstance().authMfaUsingOneCloud("user@example.com", "wrong-password", new RestController.MethodsCallback<OneCloudResponse>() {
            @Override
            public void failure(Throwable t) {
                error.set("failure: " + t);
                done.countDown();
            }

            @Override
            public void success(OneCloudResponse response) {
                accepted.set(response);
                done.countDown();
            }

            @Override
            public void error(String message) {
                error.set(message);
                done.countDown();
            }
        });
        done.await(10, TimeUnit.SECONDS);
        assertNull(accepted.get());
        assertEquals("Invalid email or password", error.get());
        assertEquals("", CommonAccountManager.getInstance().getAccessToken());
    }
}
