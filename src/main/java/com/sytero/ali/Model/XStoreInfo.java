/*
 * Holds a list of store app entries on top of BaseResult. Each nested data entry describes one
 * app: id, name, description, download count and URL, user name, size, toll flag and amount,
 * version code and name, icon URL, vip value and creation time. Every field is public and tagged
 * with @JsonName, and each also has a getter/setter pair, so callers may use either route. The
 * nested class is a non-static inner class, so building one needs an enclosing XStoreInfo
 * instance.
 */
package com.sytero.ali.Model;

import armadillo.JsonName;

import java.io.Serializable;
import java.util.List;

public class XStoreInfo extends BaseResult {
    public List<data> getData() {
        return data;
    }

    public void setData(List<data> data) {
        this.data = data;
    }

    @JsonName("data")
    public List<data> data;
    public class data implements Serializable {
        /**
         * The fixed serialVersionUID is checked when serialized entries are read back; changing it
         * stops entries written earlier from loading.
         */
        public static final long serialVersionUID = 6905914181874776727L;
        @JsonName("id")
        public int id;
        /**
         * Here the tag differs from the field name (appname for app_name), as it does for app_desc
         * and username below; the tag string, not the field name, is what the annotation records.
         */
        @JsonName("appname")
        public String app_name;
        @JsonName("appdesc")
        public String app_desc;
        @JsonName("dow_count")
        public int dow_count;
        @JsonName("dow_url")
        public String dow_url;
        @JsonName("user")
        public String username;

        public String getApp_size() {
            return app_size;
        }

        public void setApp_size(String app_size) {
            this.app_size = app_size;
        }

        @JsonName("app_size")
        public String app_size;
        /**
         * Because toll is a boolean, its getter is isToll rather than getToll, following the
         * JavaBeans naming for boolean properties.
         */
        @JsonName("toll")
        public boolean toll;
        /**
         * As a float, toll_amount holds amounts only approximately; 0.1, for example, cannot be
         * stored exactly in binary.
         */
        @JsonName("toll_amount")
        public float toll_amount;

        public int getVer_code() {
            return ver_code;
        }

        public void setVer_code(int ver_code) {
            this.ver_code = ver_code;
        }

        public String getVer_name() {
            return ver_name;
        }

        public void setVer_name(String ver_name) {
            this.ver_name = ver_name;
        }

        @JsonName("ver_code")
        public int ver_code;
        @JsonName("ver_name")
        public String ver_name;
        @JsonName("ico_url")
        public String ico_url;

        public String getIco_url() {
            return ico_url;
        }

        public void setIco_url(String ico_url) {
            this.ico_url = ico_url;
        }

        @JsonName("vip")
        public int vip;

        public String getDow_url() {
            return dow_url;
        }

        public void setDow_url(String dow_url) {
            this.dow_url = dow_url;
        }

        /**
         * create_time is kept as a String, not parsed into a date, so any format checks fall to
         * the code that reads it.
         */
        @JsonName("create_time")
        public String create_time;
        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        // Getters
        public int getId() {return id;}
        public String getApp_name() {return app_name;}
        public String getApp_desc() {return app_desc;}
        public int getDow_count() {return dow_count;}
        public String getUsername() {return username;}
        public boolean isToll() {return toll;}
        public float getToll_amount() {return toll_amount;}
        public int getVip() {return vip;}
        // Setters
        public void setId(int id) {this.id = id;}
        public void setApp_name(String app_name) {this.app_name = app_name;}
        public void setApp_desc(String app_desc) {this.app_desc = app_desc;}
        public void setDow_count(int dow_count) {this.dow_count = dow_count;}
        public void setUsername(String username) {this.username = username;}
        public void setToll(boolean toll) {this.toll = toll;}
        public void setToll_amount(float toll_amount) {this.toll_amount = toll_amount;}
        public void setVip(int vip) {this.vip = vip;}
    }
}
