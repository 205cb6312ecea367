/*
 * Maps a response with code, msg and a nested data object that holds a token string and a vip_time
 * string.
 */
package com.sytero.ali.Model;

import armadillo.JsonName;

public class UserInfo {
    @JsonName("data")
    public data data;
    @JsonName("code")
    public int code;
    @JsonName("msg")
    public String msg;

    public class data {
        @JsonName("token")
        public String token;

        @JsonName("vip_time")
        public String vip_time;

    }
}
