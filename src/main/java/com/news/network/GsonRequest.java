/*
 * Turns a Volley response body into an object of the requested class using one shared Gson, or
 * into null when the class is Void, and hands results to a single callback. The params passed to
 * the constructor come back from getParams, which Volley uses to build a form body. Every failure
 * reaches the same callback as an APIError that records only whether the server answered 401.
 */
package com.news.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Volley request whose JSON answer Gson parses into the given class; params, when given, go as a
 * form body. The callback is called on the main thread; a refused token (HTTP 401) comes as an
 * APIError with isTokenExpired set.
 */
public class GsonRequest<T> extends Request<T> {

    private static final Gson GSON = new Gson();

    private final Class<T> clazz;
    private final Map<String, String> params;
    private final APIRequestCallback<T> callback;

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> params, APIRequestCallback<T> callback) {
        // The error listener is null because deliverError is overridden and reports through the
        // callback instead.
        super(method, url, null);
        this.clazz = clazz;
        this.params = params;
        this.callback = callback;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Void requests skip parsing, so an empty or non-JSON body still succeeds with a null
            // result.
            if (clazz == Void.class) {
                return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
            }
            // The body is decoded as UTF-8 whatever charset the response headers name, and a body
            // Gson cannot parse becomes a ParseError below.
            String json = new String(response.data, StandardCharsets.UTF_8);
            return Response.success(GSON.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        callback.onResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        APIError apiError = new APIError();
        // networkResponse is null when no HTTP answer arrived, such as on a timeout or with no
        // connection, so those errors report isTokenExpired as false.
        apiError.isTokenExpired = error.networkResponse != null && error.networkResponse.statusCode == 401;
        callback.onErrorResponse(apiError);
    }
}
