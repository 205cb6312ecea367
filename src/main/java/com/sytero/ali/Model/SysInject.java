/*
 * Holds a response whose data part is a list of entries, each with a model_config_rule string, a
 * model_vip int and a modeltitle string; it extends BaseResult and adds only that list with its
 * accessors.
 */
package com.sytero.ali.Model;

import armadillo.JsonName;

import java.io.Serializable;
import java.util.List;

public class SysInject extends BaseResult{



    /**
     * The field is public, so callers can read it directly as well as through getData, and it
     * stays null until something assigns it.
     */
    public List<data>  data;

    public List<data> getData() {
        return data;
    }

    public void setData(List<data> data) {
        this.data = data;
    }

    public static class data implements Serializable {
        /**
         * Changing this value stops entries serialized under the old value from being read back.
         */
        public static final long serialVersionUID = -3653427331099904506L;

        @JsonName("model_config_rule")
        public String model_config_rule;
        @JsonName("model_vip")
        public int model_vip;
        @JsonName("modeltitle")
        public String modeltitle;

        public String getModel_config_rule() {
            return model_config_rule;
        }

        public int getModel_vip() {
            return model_vip;
        }

        public String getModeltitle() {
            return modeltitle;
        }

        public void setModel_config_rule(String model_config_rule) {
            this.model_config_rule = model_config_rule;
        }

        public void setModel_vip(int model_vip) {
            this.model_vip = model_vip;
        }

        public void setModeltitle(String modeltitle) {
            this.modeltitle = modeltitle;
        }
    }


}
