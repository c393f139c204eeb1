package com.tech.individual.model;

/**
 * Logout reply. Callers compare response with "1", ignoring case, and show msg otherwise.
 */
public class LogoutModel {
    String response;
    String msg;

    public String getResponse() {
        return response;
    }

    public String getMsg() {
        return msg;
    }
}
