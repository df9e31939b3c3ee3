/*
 * Generic callback that receives either a typed response or an APIError.
 */
package com.news.network;

public interface APIRequestCallback<T> {

    void onResponse(T response);

    void onErrorResponse(APIError error);
}
