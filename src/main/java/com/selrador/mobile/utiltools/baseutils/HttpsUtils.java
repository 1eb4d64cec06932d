/*
 * Builds TLS socket factories. The given certificates become the trust set, or the system's
 * default trusted certificates are used when none are given, and an optional BKS key store
 * supplies client keys. The stream-based getSslSocketFactory first turns the certificate streams
 * into an X509TrustManager through getTrustManager and getTrustManagers. The TrustManager-based
 * overload then puts it, with key managers from getKeyManagers, into a new TLS SSLContext. Checked
 * failures along this chain are rethrown as IllegalStateException.
 */
package com.selrador.mobile.utiltools.baseutils;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * HTTPS 的 SSLSocketFactory：信任给出的证书；没有给出证书时使用系统默认信任的证书
 */
public class HttpsUtils {

    /**
     * @param certificates 信任的证书（可为空）
     * @param bksFile      客户端证书（BKS，可为 null）
     * @param password     客户端证书的密码
     */
    public static SSLSocketFactory getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        return getSslSocketFactory(getTrustManager(certificates), bksFile, password);
    }

    /**
     * @param trustManager 信任的证书（getTrustManager 所得）
     */
    public static SSLSocketFactory getSslSocketFactory(X509TrustManager trustManager, InputStream bksFile, String password) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers, returned when no key store or password is given, let
            // SSLContext.init fall back to the provider's default; the null SecureRandom does the
            // same for randomness.
            sslContext.init(getKeyManagers(bksFile, password), new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 信任给出的证书；没有给出证书时为系统默认信任的证书
     */
    public static X509TrustManager getTrustManager(InputStream[] certificates) {
        try {
            // The first X509TrustManager the factory produces is returned; if there is none, the
            // loop ends and the method throws.
            for (TrustManager trustManager : getTrustManagers(certificates)) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no X509TrustManager");
    }

    private static TrustManager[] getTrustManagers(InputStream[] certificates) throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        if (certificates == null || certificates.length == 0) {
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        }
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty store, so only the given certificates are trusted.
        keyStore.load(null);
        int index = 0;
        for (InputStream certificate : certificates) {
            Certificate cert = certificateFactory.generateCertificate(certificate);
            // Aliases are the running index "0", "1" and so on, so each certificate gets its own
            // entry; its stream is closed here once read.
            keyStore.setCertificateEntry(Integer.toString(index++), cert);
            certificate.close();
        }
        factory.init(keyStore);
        return factory.getTrustManagers();
    }

    private static KeyManager[] getKeyManagers(InputStream bksFile, String password) throws Exception {
        if (bksFile == null || password == null) {
            return null;
        }
        KeyStore clientKeyStore = KeyStore.getInstance("BKS");
        // The same password both opens the BKS store and unlocks its keys in factory.init, so the
        // two must match.
        clientKeyStore.load(bksFile, password.toCharArray());
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(clientKeyStore, password.toCharArray());
        return factory.getKeyManagers();
    }
}
