/*
 * A VolleyError subtype adding one public boolean field, isTokenExpired.
 */
package com.news.network;

import com.android.volley.VolleyError;

public class APIError extends VolleyError {

    public boolean isTokenExpired;
}
