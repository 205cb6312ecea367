/*
 * Models a response of code, msg and a list of entries; each entry has all_minutes, frozen and
 * userid as ints and mark, recard, softappkey and username as strings, with matching getters and
 * setters.
 */
package com.sytero.ali.Model;

import armadillo.JsonName;

import java.io.Serializable;
import java.util.List;

public class UserRecard {
    @JsonName("code")
    public int code;
    @JsonName("msg")
    public String msg;
    @JsonName("data")
    public List<data> data;

    /**
     * Static nested class, so an entry is serialized on its own, with no enclosing UserRecard.
     */
    public static class data implements Serializable {
        /**
         * Entries serialized under one value cannot be read back under another, so keep this
         * constant fixed while stored entries must still load.
         */
        public static final long serialVersionUID = -1679537133626518363L;
        /**
         * all_minutes is an int, so it cannot hold fractional values and is 0 when never assigned.
         */
        @JsonName("all_minutes")
        public int all_minutes;
        @JsonName("frozen")
        public int frozen;
        @JsonName("mark")
        public String mark;
        @JsonName("recard")
        public String recard;
        @JsonName("softappkey")
        public String softappkey;
        @JsonName("userid")
        public int userid;
        @JsonName("username")
        public String username;

        public int getAll_minutes() {
            return all_minutes;
        }

        public int getFrozen() {
            return frozen;
        }

        public String getMark() {
            return mark;
        }

        public String getRecard() {
            return recard;
        }

        public String getSoftappkey() {
            return softappkey;
        }

        public int getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public void setAll_minutes(int all_minutes) {
            this.all_minutes = all_minutes;
        }

        public void setFrozen(int frozen) {
            this.frozen = frozen;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setRecard(String recard) {
            this.recard = recard;
        }

        public void setSoftappkey(String softappkey) {
            this.softappkey = softappkey;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

    }

}
