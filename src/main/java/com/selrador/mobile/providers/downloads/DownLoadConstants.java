package com.selrador.mobile.providers.downloads;

/**
 * Content-provider authority for downloads; it must match the authority the provider is declared
 * with.
 */
public final class DownLoadConstants {

    /**
     * The authority for the downloads provider
     */
    public static final String AUTHORITY = "com.selrador.mobile.downloads";

}
