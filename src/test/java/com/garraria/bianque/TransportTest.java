/*
 * Exercises the app's request encoding over real HTTP, against the stub server's decoding. Each
 * test starts the stub, after which UrlUtils.url points at a local port, as the first test checks.
 * get sends one ciphertext as the ciphertext query parameter and returns the raw body. The first
 * test encodes parameter maps with MyOkHttpUtils.stringToAscii and expects code 1 answers. The
 * second sends text the app never encoded and expects a code other than 1 with a message.
 */
package com.garraria.bianque;

import com.garraria.bianque.bean.StateBean;
import com.garraria.bianque.stub.StubServer;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The request encryption (MyOkHttpUtils/SignUtils/RSAUtils) against the stub server's decryption. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {

    private StubServer stub;

    @Before
    public void setUp() throws Exception {
        stub = StubServer.startForApp();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * A plain OkHttpClient is used, so only the encoding under test comes from app code, not the
     * app's HTTP clients.
     */
    private String get(String ciphertext) throws Exception {
        HttpUrl url = HttpUrl.parse(UrlUtils.url).newBuilder().addQueryParameter("ciphertext", ciphertext).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void encryptedRequestIsDecryptedAndAnswered() throws Exception {
        assertTrue(UrlUtils.url.startsWith("http://127.0.0.1:"));
        Map<String, String> params = new HashMap<>();
        params.put("mapping", "public");
        params.put("state", "2");
        params.put("version", "1");
        params.put("httpStyle", "1");
        // The startup check is decoded into the app's own StateBean to prove the answer fits the
        // model the app parses.
        StateBean bean = new Gson().fromJson(get(MyOkHttpUtils.stringToAscii(params)), StateBean.class);
        assertEquals(1, bean.getCode());

        // Several RSA pieces, non-ASCII text and "&"/"=" inside a value arrive intact.
        Map<String, String> register = new HashMap<>();
        register.put("mapping", "register");
        register.put("phone", "13900000001");
        register.put("password", "pass&word=12");
        register.put("registrationID", "设备标识设备标识设备标识设备标识设备标识设备标识设备标识设备标识设备标识设备标识");
        assertEquals(1, new JSONObject(get(MyOkHttpUtils.stringToAscii(register))).getInt("code"));
        Map<String, String> login = new HashMap<>();
        login.put("mapping", "pwdLogin");
        login.put("phone", "13900000001");
        login.put("password", "pass&word=12");
        JSONObject answer = new JSONObject(get(MyOkHttpUtils.stringToAscii(login)));
        assertEquals(1, answer.getInt("code"));
        // The login reuses the phone and the password just registered, so it succeeds only if both
        // came through the round trip unchanged, password characters included.
        assertEquals("13900000001", answer.getJSONObject("userInfo").getString("phone"));
    }

    @Test
    public void undecryptableCiphertextGetsAnErrorAnswer() throws Exception {
        // This ciphertext is not produced by the app's encoder, so decoding fails; the stub must
        // still answer with a JSON error body rather than failing the HTTP call.
        JSONObject answer = new JSONObject(get("bm90IGVuY3J5cHRlZA==|x"));
        assertNotEquals(1, answer.getInt("code"));
        assertTrue(answer.getString("msg").length() > 0);
    }
}
