/*
 * Models a response of code, msg and a list of entries, each with card, mac, mark, softappkey and
 * use_time strings and two ints, frozen and point; code and msg are declared here, not taken from
 * BaseResult.
 */
package com.sytero.ali.Model;

import armadillo.JsonName;

import java.io.Serializable;
import java.util.List;

public class UserPoint {

    @JsonName("code")
    public int code;
    @JsonName("msg")
    public String msg;
    @JsonName("data")
    public List<data> data;

    /**
     * Static nested class implementing Serializable, so an entry is serialized on its own.
     */
    public static class data implements Serializable {
        /**
         * Changing this value makes entries serialized under the old value fail to deserialize
         * with InvalidClassException.
         */
        public static final long serialVersionUID = 6616671521533658278L;
        @JsonName("card")
        public String card;
        /**
         * frozen and point are ints, so they are 0 when never assigned, which looks the same as a
         * stored 0.
         */
        @JsonName("frozen")
        public int frozen;
        @JsonName("mac")
        public String mac;
        @JsonName("mark")
        public String mark;
        @JsonName("point")
        public int point;
        @JsonName("softappkey")
        public String softappkey;
        @JsonName("use_time")
        public String use_time;

        public String getCard() {
            return card;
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

        public int getPoint() {
            return point;
        }

        public String getSoftappkey() {
            return softappkey;
        }

        public String getUse_time() {
            return use_time;
        }

        public void setCard(String card) {
            this.card = card;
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

        public void setPoint(int point) {
            this.point = point;
        }

        public void setSoftappkey(String softappkey) {
            this.softappkey = softappkey;
        }

        public void setUse_time(String use_time) {
            this.use_time = use_time;
        }
    }

}
