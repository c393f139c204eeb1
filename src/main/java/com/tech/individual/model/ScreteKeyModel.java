package com.tech.individual.model;

/**
 * Payment gateway keys. Despite the names, api_secret_key is used as the key id and salt as the
 * key secret.
 */
public class ScreteKeyModel {
    String response;
    String salt;
    String api_secret_key;

    public String getResponse() {
        return response;
    }

    public String getSalt() {
        return salt;
    }

    public String getApi_secret_key() {
        return api_secret_key;
    }
}
