package com.news.data;

/**
 * The API's register answer: the key that every later request sends, hashed, as its token.
 */
public class RegisterData {

    public String api_key;
}
