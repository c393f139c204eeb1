package com.tech.individual.model;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordModule {
    @SerializedName("msg")
    private String msg;

    /**
     * As in FeeReceiptModel, response is an int here and is compared with 1. A missing key reads
     * as 0, which callers treat as a failure.
     */
    @SerializedName("response")
    private int response;

    public String getMsg() {
        return msg;
    }

    public int getResponse() {
        return response;
    }
}
