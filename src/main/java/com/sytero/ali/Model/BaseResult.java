package com.sytero.ali.Model;

import armadillo.JsonName;

/**
 * The envelope every server reply shares: code 200 for success, any other code with msg saying why.
 */
public class BaseResult {
    @JsonName("code")
    public int code;
    @JsonName("msg")
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
