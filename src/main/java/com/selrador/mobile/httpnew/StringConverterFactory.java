/*
 * Plugs into Retrofit's converter chain: each factory method compares the declared type with
 * String.class by identity and returns null for anything else, which leaves that type to later
 * factories. A matching response body is read whole into memory with ResponseBody.string(), and a
 * matching request string is wrapped in a body tagged with the shared TEXT media type.
 */
package com.selrador.mobile.httpnew;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit.Converter;

/**
 * Reads and writes String bodies as plain text; other types go on to the next factory.
 */
public class StringConverterFactory extends Converter.Factory {

    /**
     * Parsed once and reused for every request body; naming UTF-8 here makes RequestBody.create
     * encode the string in that charset.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> fromResponseBody(Type type, Annotation[] annotations) {
        if (type != String.class) return null;
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                return value.string();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> toRequestBody(Type type, Annotation[] annotations) {
        if (type != String.class) return null;
        return new Converter<String, RequestBody>() {
            @Override
            public RequestBody convert(String value) throws IOException {
                return RequestBody.create(TEXT, value);
            }
        };
    }
}
