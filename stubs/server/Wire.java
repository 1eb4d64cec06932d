// Stand-in for the app's own server (which can't be had): the wire format that the app's
// NetParamUtils and NetZCallbackCommon use — AES-encrypted bodies for the calls made before a
// SecretCode exists, JSON replies with Code/Msg, the date text and the MD5 of passwords.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrador.mobile.utiltools.checkutils.AESUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.LinkedHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Wire {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    private static final SecureRandom RANDOM = new SecureRandom();

    private Wire() {
    }

    /** A reply object: Code and Msg first, then the fields of the response class. */
    static final class Json extends LinkedHashMap<String, Object> {
        Json with(String key, Object value) {
            put(key, value);
            return this;
        }
    }

    static Json ok() {
        return new Json().with("Code", 0).with("Msg", "");
    }

    static Json error(int code, String msg) {
        return new Json().with("Code", code).with("Msg", msg);
    }

    /** Thrown by a route to answer with an HTTP status and a plain text body (403 "-1": session gone). */
    static final class Status extends RuntimeException {
        final int status;
        final String text;

        Status(int status, String text) {
            super(status + " " + text);
            this.status = status;
            this.text = text;
        }
    }

    /** The app's AES/CBC/PKCS5Padding with its key and IV (AESUtils); the text is Base64. */
    static String decrypt(String base64) {
        try {
            byte[] data = Base64.getMimeDecoder().decode(base64.trim());
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Status(400, "bad body");
        }
    }

    static String encrypt(String text) {
        try {
            byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(AESUtils.Key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(AESUtils.IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    /** Lower-case hex MD5 of the UTF-8 text, as the app's MD5Util makes of a password. */
    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Random hex text (session keys, secret codes, guids). */
    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    /** A verification code of five digits (the code page has five boxes). */
    static String randomDigits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    /** Dates as the app writes them, e.g. 2026-12-13T15:11:21+08:00. */
    static String date(long epochMillis) {
        return OffsetDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault()).format(DATE);
    }

    static String now() {
        return date(System.currentTimeMillis());
    }
}
