package com.tech.individual.model;

/**
 * Plain reply of the write calls (upload, save, token, complaint, leave, consent). "1" in response
 * means the server accepted the request; msg is the text to show otherwise.
 */
public class BaseModel {
    String response;
    String msg;

    public String getResponse() {
        return response;
    }

    public String getMsg() {
        return msg;
    }
}
