package com.sytero.ali.Model;

import armadillo.JsonName;

import java.util.List;

/**
 * One app's usage chart: a row per day with how often the app was started and by how many users.
 */
public class SoftChart extends BaseResult {
    @JsonName("data")
    public List<data> data;

    public List<data> getData() {
        return data;
    }

    public static class data {
        @JsonName("time")
        public String time;
        @JsonName("start_count")
        public int start_count;
        @JsonName("usr_count")
        public int usr_count;

        public String getTime() {
            return time;
        }

        public int getStart_count() {
            return start_count;
        }

        public int getUsr_count() {
            return usr_count;
        }
    }
}
