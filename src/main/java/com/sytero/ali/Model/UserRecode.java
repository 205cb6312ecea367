/*
 * Models a response of code, msg and a list of entries, each with card, mac, mark, softappkey,
 * expire_time and use_time strings plus all_minutes, frozen and use_count ints.
 */
package com.sytero.ali.Model;

import armadillo.JsonName;

import java.io.Serializable;
import java.util.List;

public class UserRecode {

    @JsonName("code")
    public int code;
    @JsonName("msg")
    public String msg;
    @JsonName("data")
    public List<data> data;

    /**
     * Static nested class, so an entry is serialized on its own, with no enclosing UserRecode.
     */
    public static class data implements Serializable {
        /**
         * Altering this constant makes entries serialized before the change fail to read back with
         * InvalidClassException.
         */
        public static final long serialVersionUID = 2330406245468458945L;
        /**
         * The annotation value allminutes differs from the field name all_minutes, so a lookup by
         * annotation and a lookup by field name use different spellings; keep both in step when
         * renaming.
         */
        @JsonName("allminutes")
        public int all_minutes;
        @JsonName("card")
        public String card;
        /**
         * expire_time and use_time stay raw strings, and no date parsing happens here.
         */
        @JsonName("expire_time")
        public String expire_time;
        @JsonName("frozen")
        public int frozen;
        @JsonName("mac")
        public String mac;
        @JsonName("mark")
        public String mark;
        @JsonName("softappkey")
        public String softappkey;
        /**
         * As with all_minutes, the annotation says usecount while the field and its accessors use
         * use_count.
         */
        @JsonName("usecount")
        public int use_count;
        @JsonName("use_time")
        public String use_time;


        public int getAll_minutes() {
            return all_minutes;
        }

        public String getCard() {
            return card;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public int getFrozen() {
            return frozen;
        }

        public String getMac() {
            return mac;
        }

        public String getMark() {
            return mark;
        }

        public String getSoftappkey() {
            return softappkey;
        }

        public int getUse_count() {
            return use_count;
        }

        public String getUse_time() {
            return use_time;
        }

        public void setAll_minutes(int all_minutes) {
            this.all_minutes = all_minutes;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public void setFrozen(int frozen) {
            this.frozen = frozen;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setSoftappkey(String softappkey) {
            this.softappkey = softappkey;
        }

        public void setUse_count(int use_count) {
            this.use_count = use_count;
        }

        public void setUse_time(String use_time) {
            this.use_time = use_time;
        }

    }

}
