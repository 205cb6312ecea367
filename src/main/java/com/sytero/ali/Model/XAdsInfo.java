/*
 * Holds a list of advertisement entries on top of BaseResult; each nested data entry carries int
 * settings, image URL strings, start and end times as longs, and an action with a text body.
 */
package com.sytero.ali.Model;

import armadillo.JsonName;

import java.io.Serializable;
import java.util.List;

public class XAdsInfo extends BaseResult {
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
         * The fixed serialVersionUID is checked when serialized entries are read back, so changing
         * it stops older serialized entries from loading.
         */
        public static final long serialVersionUID = 4537443917062411288L;
        @JsonName("ads_type")
        public int ads_type;
        public int ads_splach_duration;
        public int ads_action;
        public String ads_splach_image_url;
        public long ads_start_time;
        public long ads_end_time;
        public String ads_spot_image_url;
        @JsonName("id")
        public int id;
        public int ads_spot_show_type;
        public int ads_spot_delay_show;
        public int ads_spot_show_max;
        public String ads_spot_show_class;
        public String ads_action_body;

    }
}
