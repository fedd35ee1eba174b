/*
 * Calls RetrofitUtil against the test server and reads results through a polling callback. One
 * test runs verify, register and login with Chinese text in the password. Another posts raw,
 * malformed login envelopes over HttpURLConnection and expects the code 120002. The last calls
 * save with every mix of present and missing picture files.
 */
package com.callezo.umeke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.bean.LongRepo;
import com.callezo.umeke.util.RetrofitUtil;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * RetrofitUtil against the stand-in server: the envelope, a round trip, and the choice of save0 to
 * save7.
 */
public class RetrofitUtilTest extends AppTest {

    /**
     * Stores the response body for the test thread. A failed call is thrown as an AssertionError.
     * await polls until onResponse has stored a non-null body.
     */
    private static class Reply<T> implements Callback<T> {
        T body;

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            body = response.body();
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            throw new AssertionError(t);
        }

        T await() {
            AppTest.await(() -> body != null);
            return body;
        }
    }

    private static String post(String query) throws IOException {
        // Posts straight to the login endpoint with the given query and no body, so the envelope
        // check sees exactly these parameters.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/Apistore/member/login?" + query).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes next() return the whole response body as one string.
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void codeRegisterLoginRoundTripWithChineseText() {
        String phone = newPhone();
        Reply<BaseRepo> code = new Reply<>();
        RetrofitUtil.verify(code, phone);
        // The object returned by verify is sent back as uuid with the code the server recorded for
        // this phone.
        String uuid = String.valueOf(code.await().object);
        Reply<BaseRepo> register = new Reply<>();
        RetrofitUtil.register(register, "{\"uuid\":\"" + uuid + "\",\"code\":\"" + server.lastCode(phone)
                + "\",\"phone\":\"" + phone + "\",\"pawd\":\"密码secret\"}");
        assertEquals(Integer.valueOf(120000), register.await().code);
        Reply<LongRepo> login = new Reply<>();
        RetrofitUtil.login(login, "{\"uacc\":\"" + phone + "\",\"upwd\":\"密码secret\"}");
        assertEquals(Integer.valueOf(120000), login.await().code);
        assertTrue(login.body.object > 0);
    }

    @Test
    public void aBadEnvelopeIsRefused() throws IOException {
        // Both envelopes must be refused; the second one lacks des.
        assertTrue(post("des=AAAA&key=12345678&len=2&dat=20261217000000").contains("120002"));
        assertTrue(post("key=12345678&len=2&dat=20261217000000").contains("120002"));
    }

    @Test
    public void saveSendsExactlyThePicturesThatExist() throws IOException {
        JsonObject user = newUser();
        File dir = new File(System.getProperty("java.io.tmpdir"));
        File missing = new File(dir, "missing-" + System.nanoTime());
        // which acts as a bitmask over the three files: bit i set means file i exists. For
        // example, which 5 (binary 101) sends real head and cimg files and a missing cpho.
        for (int which = 0; which < 8; which++) {
            File[] files = new File[3];
            for (int i = 0; i < 3; i++) {
                files[i] = missing;
                if ((which & (1 << i)) != 0) {
                    files[i] = File.createTempFile("pic", ".png");
                    try (FileOutputStream out = new FileOutputStream(files[i])) {
                        out.write(("picture" + i).getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
            // Pictures stored by the previous case are cleared, so has() below reflects only this
            // call.
            for (String k : new String[]{"head", "cpho", "cimg"}) {
                user.remove(k);
            }
            Reply<BaseRepo> save = new Reply<>();
            RetrofitUtil.save(save, "{\"usid\":" + user.get("usid") + "}", files[0], files[1], files[2]);
            assertEquals(Integer.valueOf(120000), save.await().code);
            String[] names = {"head", "cpho", "cimg"};
            for (int i = 0; i < 3; i++) {
                // Each field must be present exactly when its bit is set. When present, its stored
                // file must hold that file's own "picture" + i text.
                assertEquals(names[i] + " in case " + which, (which & (1 << i)) != 0, user.has(names[i]));
                if (user.has(names[i])) {
                    assertEquals("picture" + i, new String(server.file(user.get(names[i]).getAsString()), StandardCharsets.UTF_8));
                }
            }
        }
    }
}
