package com.sytero.ali.Model;

import armadillo.JsonName;

import java.util.List;

/**
 * The end users of one app, with the time each one's use runs out.
 */
public class SoftUser extends BaseResult {
    @JsonName("data")
    public List<data> data;

    public static class data {
        @JsonName("username")
        public String username;
        @JsonName("end_time")
        public String end_time;
    }
}
