/*
 * Holds a list of notices on top of BaseResult; each nested data entry is a title, a message and a
 * long time value, each tagged with a @JsonName string matching its field name.
 */
package com.sytero.ali.Model;

import armadillo.JsonName;

import java.util.List;

public class XNoticeInfo extends BaseResult {
    /**
     * Returns the list object itself, not a copy, so changes made through it show up in this
     * instance.
     */
    public List<data> getData() {
        return data;
    }

    public void setData(List<data> data) {
        this.data = data;
    }

    @JsonName("data")
    public List<data> data;
    public class data{
        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @JsonName("msg")
        public String msg;
        @JsonName("time")
        public long time;
        @JsonName("title")
        public String title;
    }
}
