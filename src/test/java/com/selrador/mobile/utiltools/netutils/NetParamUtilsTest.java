/*
 * Checks how NetParamUtils signs a request and builds its body, and that a logging interceptor
 * forwards a call only once. setUp writes the user's sign, session key and secret code into
 * UserConfig before every test and clears the server time difference, so getPram's timestamp is
 * the local clock. tearDown shuts the DbHelper down after every test; one test writes a company
 * row through it. Every expected token is recomputed with JDK MD5 in md5, and every body is read
 * through an okio Buffer in read, so the checks share no code with NetParamUtils.
 */
package com.selrador.mobile.utiltools.netutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrador.mobile.admin.constants.UrlConstants;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountInfoModifyPwd;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.checkutils.AESUtils;
import com.selrador.mobile.utiltools.dbuitils.DbHelper;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * The signature of a request: token = md5(SecretCode + each path parameter before {token}, sorted
 * by its upper-case name, as NAME + value + request body + SecretCode), lower-case hex. The
 * expectations are computed here with the JDK only. A request whose interceptor logs it is sent once.
 */
@RunWith(RobolectricTestRunner.class)
public class NetParamUtilsTest {

    /**
     * User sign put into UserConfig by setUp, and the second constructor argument of the company
     * row in the private-cloud test.
     */
    private static final long USER = 990001L;

    @Before
    public void setUp() {
        // Rewritten before every test, so each test signs with these user keys whatever an earlier
        // test left in the config.
        UserConfig config = UserConfig.getInstance();
        config.setUserSign(USER);
        config.setSessionKey("sk-user");
        config.setSecretCode("secret-user");
        // No server time difference.
        DateFormatUtils.setTimeStampDiff(null);
    }

    @After
    public void tearDown() {
        // Closes the database helper after every test; the private-cloud test saves a CompanyT row
        // through it.
        DbHelper.getInstance().shotdown();
    }

    @Test
    public void userRequestIsSignedWithTheUserKeys() throws Exception {
        AccountInfoModifyPwd.Request request = new AccountInfoModifyPwd.Request();
        request.OldMd5Pwd = "old";
        request.NewMd5Pwd = "new";
        // The exact JSON text the request must serialise to, field order included; it is both part
        // of the signed string and the expected body.
        String json = "{\"OldMd5Pwd\":\"old\",\"NewMd5Pwd\":\"new\"}";

        // getPram stamps the current time, so reading the clock before and after the call lets the
        // test bound the timestamp without knowing it in advance.
        long before = System.currentTimeMillis();
        // The single given value "77" fills {friendUser}, while {sessionKey} and {timeStamp} come
        // from the config and the clock; {token} is the signature placed last.
        NetParamUtils.Param param = NetParamUtils.getPram(
                "api/UserFriend/v1/ModifyFriendRemarkName/{sessionKey}/{friendUser}/{timeStamp}/{token}",
                new String[]{"77"}, request);
        long after = System.currentTimeMillis();

        // With no company in the path, the id is the fixed SAP API id rather than a company
        // number.
        assertEquals(UrlConstants.SAP_API_ID, param.id);
        assertEquals("sk-user", param.sessionKey);
        assertEquals("secret-user", param.SecretCode);
        assertTrue(param.timeStamp >= before && param.timeStamp <= after);

        // Parameters before {token}, sorted by upper-case name (FRIENDUSER, SESSIONKEY,
        // TIMESTAMP), each written as name then value, with the JSON body and the secret code
        // closing the string.
        String expected = md5("secret-user"
                + "FRIENDUSER" + "77"
                + "SESSIONKEY" + "sk-user"
                + "TIMESTAMP" + param.timeStamp
                + json
                + "secret-user");
        assertEquals(expected, param.token);

        // The body that is sent is the same text that was signed.
        RequestBody body = NetParamUtils.createNotEncode(request);
        // read writes the body into a buffer and decodes it as UTF-8, so this compares the exact
        // bytes sent with the signed JSON.
        assertEquals(json, read(body));
        assertEquals("application", body.contentType().type());
        assertEquals("json", body.contentType().subtype());
    }

    @Test
    public void privateCloudCompanyRequestIsSignedWithTheCompanyKeys() throws Exception {
        // Saved with PrivateCloud set to 1 and its own session key and secret code; because the
        // path carries {companyID} 2002, getPram must sign with these instead of the user's keys.
        CompanyT company = new CompanyT(2002, USER);
        company.PrivateCloud = 1;
        company.SessionKey = "sk-company";
        company.SecretCode = "secret-company";
        company.SystemTime = "2030-01-01T00:00:00+08:00";
        company.ExpireDate = "2030-01-01T00:00:00+08:00";
        DbUtils.saveOne(company);

        // The three values fill {companyID}, {formID} and {docEntry} in that order; the body is
        // the empty string, so nothing sits between the timestamp and the closing secret code.
        NetParamUtils.Param param = NetParamUtils.getPram(
                "api/Document/v1/GetData/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}",
                new String[]{"2002", "21401", "Mw=="}, "");

        // The id becomes the company number taken from the path.
        assertEquals("2002", param.id);
        assertEquals("sk-company", param.sessionKey);
        // Sorted by upper-case name (COMPANYID, DOCENTRY, FORMID, SESSIONKEY, TIMESTAMP), so the
        // docEntry value comes before the formID value although the path lists formID first.
        String expected = md5("secret-company"
                + "COMPANYID" + "2002"
                + "DOCENTRY" + "Mw=="
                + "FORMID" + "21401"
                + "SESSIONKEY" + "sk-company"
                + "TIMESTAMP" + param.timeStamp
                + ""
                + "secret-company");
        assertEquals(expected, param.token);
    }

    @Test
    public void encodedBodyIsTheAesEncryptedJson() throws Exception {
        AccountInfoModifyPwd.Request request = new AccountInfoModifyPwd.Request();
        request.OldMd5Pwd = "a";
        request.NewMd5Pwd = "b";
        String json = "{\"OldMd5Pwd\":\"a\",\"NewMd5Pwd\":\"b\"}";

        // The text sent by create must be Base64, since it is decoded that way below before
        // decryption.
        String sent = read(NetParamUtils.create(request));

        // Decrypts with AES in CBC mode with PKCS5 padding, using AESUtils' key and IV as UTF-8
        // bytes, so the check does not depend on NetParamUtils' own decrypt.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(AESUtils.Key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(AESUtils.IV.getBytes(StandardCharsets.UTF_8)));
        String plain = new String(cipher.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8);
        assertEquals(json, plain);
        // An encrypted answer is read back the same way.
        assertEquals(json, NetParamUtils.decrypt(sent));
    }

    @Test
    public void aLoggedRequestIsSentOnce() throws Exception {
        // A one-element array, because the lambda below can only capture effectively final locals
        // yet must count its calls.
        final int[] sent = new int[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> NetInterceptorUtils.printlnNetLog(chain))
                .addInterceptor(chain -> {  // the server: counts what reaches it
                    sent[0]++;
                    // Returns a fixed 200 response instead of proceeding, so no network is used
                    // and the count is exactly how often the logger forwarded the request.
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "{\"ResultCode\":0}")).build();
                }).build();

        // Reading the body here also shows that the logger left it readable for the caller.
        try (Response response = client.newCall(new Request.Builder().url("http://127.0.0.1/api/Note/v1/Save")
                .post(RequestBody.create(null, "{}")).build()).execute()) {
            assertEquals("{\"ResultCode\":0}", response.body().string());
        }
        assertEquals(1, sent[0]);
    }

    private static String read(RequestBody body) throws Exception {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, two digits per byte through %02x, so byte 0x0a
     * becomes "0a" and the result is always 32 characters.
     */
    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
