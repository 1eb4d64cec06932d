/*
 * Encrypts and decrypts text with AES in CBC mode, turning UTF-8 plaintext into unwrapped Base64
 * and back; both directions share getCipher and return null instead of throwing on any failure.
 */
package com.selrador.mobile.utiltools.checkutils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding 加解密，密文为Base64（不换行）
 */
public class AESUtils {
    /**
     * 密钥和向量，各16个字符（AES-128）
     */
    public static final String Key = "YOUR_AES_KEY_16C";
    public static final String IV = "YOUR_AES_IV_016C";

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 加密，失败返回null
     */
    public static String encode(String content, String key, String iv) {
        try {
            Cipher cipher = getCipher(Cipher.ENCRYPT_MODE, key, iv);
            // PKCS5 padding always adds 1 to 16 bytes, so a 5-byte text becomes one 16-byte block
            // (24 Base64 characters) and a 16-byte text becomes two blocks.
            byte[] encrypted = cipher.doFinal(content.getBytes(UTF8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解密，失败返回null
     */
    public static String Decrypt(String content, String key, String iv) {
        try {
            Cipher cipher = getCipher(Cipher.DECRYPT_MODE, key, iv);
            byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
            return new String(decrypted, UTF8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher getCipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Key and IV are used as their UTF-8 bytes, so the key must encode to 16, 24 or 32 bytes
        // and the IV to 16; other lengths make init throw, which the callers turn into null.
        cipher.init(mode, new SecretKeySpec(key.getBytes(UTF8), "AES"), new IvParameterSpec(iv.getBytes(UTF8)));
        return cipher;
    }
}
