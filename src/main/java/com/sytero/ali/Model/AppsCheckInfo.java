package com.sytero.ali.Model;

import java.util.List;

/**
 * An app's check entries: one row per app (package) name that the check looks for.
 */
public class AppsCheckInfo extends BaseResult {
    public List<data> data;

    public List<data> getData() {
        return data;
    }

    public static class data {
        public int id;
        public String softappkey;
        public String apps_name;

        public String getApps_name() {
            return apps_name;
        }

        public void setApps_name(String apps_name) {
            this.apps_name = apps_name;
        }

        public void setSoftappkey(String softappkey) {
            this.softappkey = softappkey;
        }
    }
}
