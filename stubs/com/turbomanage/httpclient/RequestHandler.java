// Stand-in for basic-http-client (not served by any registry): a per-client request hook; the app
// passes one through but uses none of its methods.
package com.turbomanage.httpclient;

public interface RequestHandler {
}
