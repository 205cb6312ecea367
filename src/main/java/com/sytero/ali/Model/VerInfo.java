/*
 * Holds one version record on top of BaseResult: the outer class wraps a single nested data object
 * whose version number, name, message, address, mode and state fields are each tagged with a
 * @JsonName string equal to the field name. Every field is reached through a plain getter/setter
 * pair.
 */
package com.sytero.ali.Model;

import armadillo.JsonName;

public class VerInfo extends BaseResult {
    public data getData() {
        return data;
    }

    public void setData(data data) {
        this.data = data;
    }

    /**
     * The field and its type share the name data; the getter and setter pass this single object
     * through unchanged, and it stays null until something sets it.
     */
    @JsonName("data")
    public data data;
    /**
     * data is a non-static inner class, so creating one in Java code needs an enclosing VerInfo
     * instance, as in verInfo.new data().
     */
    public class data{
        @JsonName("version")
        public  int version;

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getVersion_address() {
            return version_address;
        }

        public void setVersion_address(String version_address) {
            this.version_address = version_address;
        }

        public int getVersion_mode() {
            return version_mode;
        }

        public void setVersion_mode(int version_mode) {
            this.version_mode = version_mode;
        }

        public String getVersion_msg() {
            return version_msg;
        }

        public void setVersion_msg(String version_msg) {
            this.version_msg = version_msg;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public int getVersion_state() {
            return version_state;
        }

        public void setVersion_state(int version_state) {
            this.version_state = version_state;
        }

        /**
         * These fields are public as well as wrapped by accessors, so other code can read or write
         * them directly, bypassing the setters.
         */
        @JsonName("version_address")
        public String version_address;
        @JsonName("version_mode")
        public int version_mode;
        @JsonName("version_msg")
        public String version_msg;
        @JsonName("version_name")
        public String version_name;
        @JsonName("version_state")
        public int version_state;
    }
}
