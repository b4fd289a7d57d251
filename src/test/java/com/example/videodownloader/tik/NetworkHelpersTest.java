/*
 * Checks three network helpers under Robolectric: the User-Agent and redirect setting of the two
 * Retrofit clients, AES encryption that an independent AES/CBC/PKCS5 cipher can decrypt again, and
 * the detail request that ApiRequestBuilder fills in. sentUserAgent adds a recording interceptor
 * to a copy of a client, so the headers are read without any request leaving the test.
 */
package com.example.videodownloader.tik;

import static org.junit.Assert.*;

import android.content.Context;
import android.util.Base64;

import app.network.RetrofitFactory;

import com.example.videodownloader.tik.utils.ApiRequestBuilder;
import com.example.videodownloader.tik.utils.CryptoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class NetworkHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The User-Agent that the client sends for a request that asks for "caller". */
    private static String sentUserAgent(Retrofit retrofit) throws Exception {
        // A one-element array, because the interceptor lambda cannot assign to a local variable.
        final String[] sent = new String[1];
        // newBuilder keeps the client's own interceptors and addInterceptor appends this one after
        // them, so it sees the request as they left it. It answers with an empty 200 itself
        // instead of calling proceed, so nothing reaches the network.
        OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder().addInterceptor(chain -> {
            sent[0] = chain.request().header("User-Agent");
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                    .body(ResponseBody.create(null, "")).build();
        }).build();
        // The request already carries "caller", so the result shows whether the client replaced
        // the header or passed it through.
        client.newCall(new Request.Builder().url(TestSupport.BASE).header("User-Agent", "caller").build()).execute();
        return sent[0];
    }

    @Test
    public void clientsSetUserAgentAndRedirectsAsAsked() throws Exception {
        // The boolean shows up in followRedirects: true here and false for the plain client below.
        Retrofit app = RetrofitFactory.createRetrofit(context, true);
        String userAgent = sentUserAgent(app);
        // Only the prefix is fixed; whatever follows "okhttp/3.14.9 " is not checked.
        assertTrue(userAgent, userAgent.startsWith("Video Downloader1.0.9 (" + context.getPackageName()
                + "; build:9 Android SDK 35) okhttp/3.14.9 "));
        assertTrue(((OkHttpClient) app.callFactory()).followRedirects());

        Retrofit plain = RetrofitFactory.createPlainRetrofit(context, false);
        assertEquals("caller", sentUserAgent(plain));
        assertFalse(((OkHttpClient) plain.callFactory()).followRedirects());
    }

    @Test
    public void encryptAesDecryptsBackAndRefusesBadKey() throws Exception {
        // A 16-character key and IV give 16 bytes each, which is AES-128. Decrypting with a
        // separately built cipher proves CBC mode, PKCS5 padding and Base64 output.
        String encrypted = CryptoUtils.encryptAes("0123456789abcdef", "fedcba9876543210", TestSupport.LINK);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes("ISO-8859-1"), "AES"),
                new IvParameterSpec("fedcba9876543210".getBytes("ISO-8859-1")));
        assertEquals(TestSupport.LINK, new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT))));
        // A 5-byte key is not a valid AES key length, and encryptAes returns null for it rather
        // than throwing.
        assertNull(CryptoUtils.encryptAes("short", "fedcba9876543210", TestSupport.LINK));
    }

    @Test
    public void detailRequestFillsTemplateAndGivesUserAgent() {
        List<String> request = ApiRequestBuilder.buildApiRequest("7012");
        // The dots in BASE are escaped for the regex. version_code may be any number from 300 to
        // 500 (3xx, 4xx or 500), so its exact value is left open.
        assertTrue(request.get(0), request.get(0).matches(TestSupport.BASE.replace(".", "\\.")
                + "/aweme/v1/aweme/detail/\\?aweme_id=7012&version_code=(3\\d\\d|4\\d\\d|500)&os_version=6\\.0\\.0"));
        // The Build tag only has to be six uppercase letters or digits.
        assertTrue(request.get(1), request.get(1).matches("com\\.zhiliaoapp\\.musically/2018092101 \\(Linux; U; Android 6\\.0\\.0; "
                + "en_US; SM-J76\\.0\\.0; Build/[A-Z0-9]{6}; Cronet/58\\.0\\.2991\\.0\\)"));
    }
}
