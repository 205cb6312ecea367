/*
 * Models a BaseResult response whose data object holds account fields: two counts, an openid, a
 * username, v_value and vip_time, each a public field with a getter and a setter.
 */
package com.sytero.ali.Model;

import armadillo.JsonName;

public class UserInfoBean extends BaseResult{


    @JsonName("data")
    public data data;

    public UserInfoBean.data getData() {
        return data;
    }

    public void setData(UserInfoBean.data data) {
        this.data = data;
    }

    /**
     * data is an inner, non-static class, so each instance needs an enclosing UserInfoBean and is
     * created from outside as bean.new data().
     */
    public class data{

        @JsonName("inject_count")
        public int inject_count;
        @JsonName("openid")
        public String openid;
        @JsonName("soft_count")
        public int soft_count;
        @JsonName("username")
        public String username;
        @JsonName("v_value")
        public int v_value;
        /**
         * vip_time is kept as a String, so any date or duration in it is not parsed here.
         */
        @JsonName("vip_time")
        public String vip_time;

        public int getInject_count() {
            return inject_count;
        }

        public String getOpenid() {
            return openid;
        }

        public int getSoft_count() {
            return soft_count;
        }

        public String getUsername() {
            return username;
        }

        public int getV_value() {
            return v_value;
        }

        public String getVip_time() {
            return vip_time;
        }

        public void setInject_count(int inject_count) {
            this.inject_count = inject_count;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setSoft_count(int soft_count) {
            this.soft_count = soft_count;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setV_value(int v_value) {
            this.v_value = v_value;
        }

        public void setVip_time(String vip_time) {
            this.vip_time = vip_time;
        }
    }
}
