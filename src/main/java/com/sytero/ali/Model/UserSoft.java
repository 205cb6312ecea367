/*
 * Models the server's reply that lists the user's apps: the shared code and msg from BaseResult
 * plus a list of entries. Each entry is a plain bean whose fields carry @JsonName keys equal to
 * their names, with one getter and one setter per field. Screens read an entry from the "SoftInfo"
 * extra, change a few fields through the setters and pass the whole entry to
 * ApiClient.Requests.updateSoft on save. The app list shows soft_name and soft_package_name, the
 * user list uses appkey, and each settings screen edits its own few fields.
 */
package com.sytero.ali.Model;

import armadillo.JsonName;

import java.io.Serializable;
import java.util.List;

/**
 * The user's apps. Each entry carries the app's identity and every setting that the settings
 * screens edit; switches are stored as 1 (on) or 0 (off), choices as their spinner position.
 */
public class UserSoft extends BaseResult {
    /**
     * Filled from the reply's "data" key; nothing here checks code, so callers test getCode() for
     * 200 before reading the list.
     */
    @JsonName("data")
    public List<data> data;

    /**
     * Static, so that it travels alone as the "SoftInfo" extra between the screens.
     */
    public static class data implements Serializable {
        /**
         * Fixed so that the serialized form keeps one class version. Every field is a String or an
         * int, so an entry serializes without any other class having to be Serializable.
         */
        public static final long serialVersionUID = 1L;

        /**
         * Identifies the app to the back end; UserActivity sends it with the session token to
         * fetch the app's users.
         */
        @JsonName("appkey")
        public String appkey;
        /**
         * The name in the app's list row, also placed at the front of every settings screen's
         * toolbar title.
         */
        @JsonName("soft_name")
        public String soft_name;
        /**
         * Shown under the name in the app's list row.
         */
        @JsonName("soft_package_name")
        public String soft_package_name;
        @JsonName("ico_name")
        public String ico_name;
        @JsonName("version")
        public String version;
        /**
         * Like the other ints here, the setter stores any value, including 0 and negatives, with
         * no check.
         */
        @JsonName("authmode")
        public int authmode;
        /**
         * Nothing in this class keeps the open_ ints to 1 or 0; any int a setter gets is stored
         * and serialized as it is.
         */
        @JsonName("open_bugly")
        public int open_bugly;
        @JsonName("open_vpn_check")
        public int open_vpn_check;
        @JsonName("open_xposed_check")
        public int open_xposed_check;
        @JsonName("open_secure_check")
        public int open_secure_check;
        @JsonName("open_vxp_check")
        public int open_vxp_check;
        @JsonName("open_splach")
        public int open_splach;
        @JsonName("open_notice")
        public int open_notice;
        @JsonName("open_update")
        public int open_update;
        @JsonName("open_top_lamp")
        public int open_top_lamp;
        @JsonName("open_apps_check")
        public int open_apps_check;
        @JsonName("open_apps_sign_check")
        public int open_apps_sign_check;
        @JsonName("bugly_appkey")
        public String bugly_appkey;
        /**
         * Shown and edited as text on the start-up picture screen.
         */
        @JsonName("splach_url")
        public String splach_url;
        /**
         * Seconds, edited as text: SplachActivity parses the entry with Integer.parseInt, so "3"
         * becomes 3, while "3s" stops the save with the integer prompt.
         */
        @JsonName("splach_time")
        public int splach_time;
        /**
         * This field and the next two are the update screen's three text fields.
         */
        @JsonName("update_version")
        public String update_version;
        @JsonName("update_url")
        public String update_url;
        @JsonName("update_msg")
        public String update_msg;
        /**
         * Edited on its own on the top-text screen.
         */
        @JsonName("top_lamp_text")
        public String top_lamp_text;
        /**
         * Held as text rather than a number, so the group screen saves without the integer check.
         */
        @JsonName("qq_group")
        public String qq_group;
        /**
         * Also read by TextJoiner.setToolbarTitle, which appends it to a builder; a null title
         * therefore shows as "null".
         */
        @JsonName("title")
        public String title;
        @JsonName("notice")
        public String notice;
        @JsonName("weburl")
        public String weburl;
        @JsonName("bj_url")
        public String bj_url;
        @JsonName("diy_body")
        public String diy_body;
        /**
         * The five dialog_*_color fields are Strings, so any colour text is kept exactly as given,
         * with no int conversion here.
         */
        @JsonName("dialog_title_color")
        public String dialog_title_color;
        @JsonName("dialog_msg_color")
        public String dialog_msg_color;
        @JsonName("dialog_confirm_color")
        public String dialog_confirm_color;
        @JsonName("dialog_cancel_color")
        public String dialog_cancel_color;
        @JsonName("dialog_additional_color")
        public String dialog_additional_color;
        /**
         * The open_notice_ fields from here to open_notice_additional_action_body hold text; their
         * int relatives come further down.
         */
        @JsonName("open_notice_title")
        public String open_notice_title;
        @JsonName("open_notice_body")
        public String open_notice_body;
        @JsonName("open_notice_confirm_text")
        public String open_notice_confirm_text;
        @JsonName("open_notice_cancel_text")
        public String open_notice_cancel_text;
        @JsonName("open_notice_additional_text")
        public String open_notice_additional_text;
        @JsonName("open_notice_confirm_action_body")
        public String open_notice_confirm_action_body;
        @JsonName("open_notice_additional_action_body")
        public String open_notice_additional_action_body;
        @JsonName("bindmode")
        public int bindmode;
        @JsonName("rebindmode")
        public int rebindmode;
        @JsonName("frozen")
        public int frozen;
        @JsonName("dialog_style")
        public int dialog_style;
        @JsonName("reggive_time")
        public int reggive_time;
        @JsonName("unbind_time")
        public int unbind_time;
        @JsonName("try_count")
        public int try_count;
        @JsonName("try_minutes")
        public int try_minutes;
        /**
         * These int fields share the open_notice_ prefix with the Strings above, but each one is
         * set on its own.
         */
        @JsonName("open_notice_auto")
        public int open_notice_auto;
        @JsonName("open_notice_dialog_style")
        public int open_notice_dialog_style;
        @JsonName("open_notice_cancel")
        public int open_notice_cancel;
        @JsonName("open_notice_confirm_action")
        public int open_notice_confirm_action;
        @JsonName("open_notice_additional_action")
        public int open_notice_additional_action;

        /**
         * Read by UserActivity for its user request.
         */
        public String getAppkey() {
            return appkey;
        }

        /**
         * The whole entry, this key included, goes to ApiClient.Requests.updateSoft when a screen
         * saves.
         */
        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        /**
         * String concatenation turns a null name into "null", so the toolbar would read
         * "null-更新配置".
         */
        public String getSoft_name() {
            return soft_name;
        }

        public void setSoft_name(String soft_name) {
            this.soft_name = soft_name;
        }

        /**
         * Shown in the row's text2 by SoftListAdapter.
         */
        public String getSoft_package_name() {
            return soft_package_name;
        }

        public void setSoft_package_name(String soft_package_name) {
            this.soft_package_name = soft_package_name;
        }

        public String getIco_name() {
            return ico_name;
        }

        public void setIco_name(String ico_name) {
            this.ico_name = ico_name;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getAuthmode() {
            return authmode;
        }

        public void setAuthmode(int authmode) {
            this.authmode = authmode;
        }

        public int getOpen_bugly() {
            return open_bugly;
        }

        public void setOpen_bugly(int open_bugly) {
            this.open_bugly = open_bugly;
        }

        public int getOpen_vpn_check() {
            return open_vpn_check;
        }

        public void setOpen_vpn_check(int open_vpn_check) {
            this.open_vpn_check = open_vpn_check;
        }

        public int getOpen_xposed_check() {
            return open_xposed_check;
        }

        public void setOpen_xposed_check(int open_xposed_check) {
            this.open_xposed_check = open_xposed_check;
        }

        public int getOpen_secure_check() {
            return open_secure_check;
        }

        public void setOpen_secure_check(int open_secure_check) {
            this.open_secure_check = open_secure_check;
        }

        public int getOpen_vxp_check() {
            return open_vxp_check;
        }

        public void setOpen_vxp_check(int open_vxp_check) {
            this.open_vxp_check = open_vxp_check;
        }

        public int getOpen_splach() {
            return open_splach;
        }

        public void setOpen_splach(int open_splach) {
            this.open_splach = open_splach;
        }

        public int getOpen_notice() {
            return open_notice;
        }

        public void setOpen_notice(int open_notice) {
            this.open_notice = open_notice;
        }

        public int getOpen_update() {
            return open_update;
        }

        public void setOpen_update(int open_update) {
            this.open_update = open_update;
        }

        public int getOpen_top_lamp() {
            return open_top_lamp;
        }

        public void setOpen_top_lamp(int open_top_lamp) {
            this.open_top_lamp = open_top_lamp;
        }

        public int getOpen_apps_check() {
            return open_apps_check;
        }

        public void setOpen_apps_check(int open_apps_check) {
            this.open_apps_check = open_apps_check;
        }

        public int getOpen_apps_sign_check() {
            return open_apps_sign_check;
        }

        public void setOpen_apps_sign_check(int open_apps_sign_check) {
            this.open_apps_sign_check = open_apps_sign_check;
        }

        public String getBugly_appkey() {
            return bugly_appkey;
        }

        public void setBugly_appkey(String bugly_appkey) {
            this.bugly_appkey = bugly_appkey;
        }

        public String getSplach_url() {
            return splach_url;
        }

        public void setSplach_url(String splach_url) {
            this.splach_url = splach_url;
        }

        /**
         * SplachActivity.show adds "" to this value, so 0 appears as "0" in the field rather than
         * as an empty box.
         */
        public int getSplach_time() {
            return splach_time;
        }

        /**
         * Receives Integer.parseInt's result; an entry that fails to parse never reaches here,
         * because store throws first.
         */
        public void setSplach_time(int splach_time) {
            this.splach_time = splach_time;
        }

        /**
         * Copied into VerActivity's version field by show, and copied back by store.
         */
        public String getUpdate_version() {
            return update_version;
        }

        /**
         * VerActivity.store passes EditText text, which is never null, so after a save the value
         * is at least "".
         */
        public void setUpdate_version(String update_version) {
            this.update_version = update_version;
        }

        public String getUpdate_url() {
            return update_url;
        }

        public void setUpdate_url(String update_url) {
            this.update_url = update_url;
        }

        public String getUpdate_msg() {
            return update_msg;
        }

        public void setUpdate_msg(String update_msg) {
            this.update_msg = update_msg;
        }

        /**
         * TopLampActivity fills its single field from this value.
         */
        public String getTop_lamp_text() {
            return top_lamp_text;
        }

        /**
         * Gets the field's text on save, so a blank field stores "" rather than null.
         */
        public void setTop_lamp_text(String top_lamp_text) {
            this.top_lamp_text = top_lamp_text;
        }

        /**
         * GroupActivity shows this as text, and nothing here parses it.
         */
        public String getQq_group() {
            return qq_group;
        }

        public void setQq_group(String qq_group) {
            this.qq_group = qq_group;
        }

        /**
         * Read by GroupActivity's title field and by TextJoiner.setToolbarTitle.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * GroupActivity's notice field both reads and writes this value.
         */
        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getWeburl() {
            return weburl;
        }

        /**
         * Stored as given, including null; no format check happens here.
         */
        public void setWeburl(String weburl) {
            this.weburl = weburl;
        }

        public String getBj_url() {
            return bj_url;
        }

        /**
         * Stored as given; nothing here checks that it is a valid URL.
         */
        public void setBj_url(String bj_url) {
            this.bj_url = bj_url;
        }

        public String getDiy_body() {
            return diy_body;
        }

        /**
         * Stores the String as given, null included, with no trimming or length check.
         */
        public void setDiy_body(String diy_body) {
            this.diy_body = diy_body;
        }

        public String getDialog_title_color() {
            return dialog_title_color;
        }

        /**
         * Takes the colour as a String and stores it unchecked; no parsing happens here.
         */
        public void setDialog_title_color(String dialog_title_color) {
            this.dialog_title_color = dialog_title_color;
        }

        public String getDialog_msg_color() {
            return dialog_msg_color;
        }

        public void setDialog_msg_color(String dialog_msg_color) {
            this.dialog_msg_color = dialog_msg_color;
        }

        public String getDialog_confirm_color() {
            return dialog_confirm_color;
        }

        public void setDialog_confirm_color(String dialog_confirm_color) {
            this.dialog_confirm_color = dialog_confirm_color;
        }

        public String getDialog_cancel_color() {
            return dialog_cancel_color;
        }

        public void setDialog_cancel_color(String dialog_cancel_color) {
            this.dialog_cancel_color = dialog_cancel_color;
        }

        public String getDialog_additional_color() {
            return dialog_additional_color;
        }

        public void setDialog_additional_color(String dialog_additional_color) {
            this.dialog_additional_color = dialog_additional_color;
        }

        public String getOpen_notice_title() {
            return open_notice_title;
        }

        public void setOpen_notice_title(String open_notice_title) {
            this.open_notice_title = open_notice_title;
        }

        public String getOpen_notice_body() {
            return open_notice_body;
        }

        public void setOpen_notice_body(String open_notice_body) {
            this.open_notice_body = open_notice_body;
        }

        public String getOpen_notice_confirm_text() {
            return open_notice_confirm_text;
        }

        /**
         * Plain text stored as given, including an empty string.
         */
        public void setOpen_notice_confirm_text(String open_notice_confirm_text) {
            this.open_notice_confirm_text = open_notice_confirm_text;
        }

        public String getOpen_notice_cancel_text() {
            return open_notice_cancel_text;
        }

        public void setOpen_notice_cancel_text(String open_notice_cancel_text) {
            this.open_notice_cancel_text = open_notice_cancel_text;
        }

        public String getOpen_notice_additional_text() {
            return open_notice_additional_text;
        }

        public void setOpen_notice_additional_text(String open_notice_additional_text) {
            this.open_notice_additional_text = open_notice_additional_text;
        }

        public String getOpen_notice_confirm_action_body() {
            return open_notice_confirm_action_body;
        }

        /**
         * A String body, kept apart from the int open_notice_confirm_action beside it; setting one
         * never touches the other.
         */
        public void setOpen_notice_confirm_action_body(String open_notice_confirm_action_body) {
            this.open_notice_confirm_action_body = open_notice_confirm_action_body;
        }

        public String getOpen_notice_additional_action_body() {
            return open_notice_additional_action_body;
        }

        public void setOpen_notice_additional_action_body(String open_notice_additional_action_body) {
            this.open_notice_additional_action_body = open_notice_additional_action_body;
        }

        public int getBindmode() {
            return bindmode;
        }

        /**
         * Stores the int as given; keeping it to a valid choice is left to the caller.
         */
        public void setBindmode(int bindmode) {
            this.bindmode = bindmode;
        }

        public int getRebindmode() {
            return rebindmode;
        }

        public void setRebindmode(int rebindmode) {
            this.rebindmode = rebindmode;
        }

        public int getFrozen() {
            return frozen;
        }

        /**
         * No check here: any int goes into the entry and leaves with it on save.
         */
        public void setFrozen(int frozen) {
            this.frozen = frozen;
        }

        public int getDialog_style() {
            return dialog_style;
        }

        public void setDialog_style(int dialog_style) {
            this.dialog_style = dialog_style;
        }

        public int getReggive_time() {
            return reggive_time;
        }

        public void setReggive_time(int reggive_time) {
            this.reggive_time = reggive_time;
        }

        public int getUnbind_time() {
            return unbind_time;
        }

        /**
         * An int like reggive_time; the setter does no range or unit check.
         */
        public void setUnbind_time(int unbind_time) {
            this.unbind_time = unbind_time;
        }

        public int getTry_count() {
            return try_count;
        }

        /**
         * Zero and negative values are stored as given, since nothing here limits the count.
         */
        public void setTry_count(int try_count) {
            this.try_count = try_count;
        }

        public int getTry_minutes() {
            return try_minutes;
        }

        /**
         * Works like try_count: the value goes in unchecked.
         */
        public void setTry_minutes(int try_minutes) {
            this.try_minutes = try_minutes;
        }

        public int getOpen_notice_auto() {
            return open_notice_auto;
        }

        public void setOpen_notice_auto(int open_notice_auto) {
            this.open_notice_auto = open_notice_auto;
        }

        public int getOpen_notice_dialog_style() {
            return open_notice_dialog_style;
        }

        /**
         * Held apart from dialog_style; each has its own setter, and neither changes the other.
         */
        public void setOpen_notice_dialog_style(int open_notice_dialog_style) {
            this.open_notice_dialog_style = open_notice_dialog_style;
        }

        public int getOpen_notice_cancel() {
            return open_notice_cancel;
        }

        /**
         * An int, while open_notice_cancel_text is the String beside it; the two are set
         * separately.
         */
        public void setOpen_notice_cancel(int open_notice_cancel) {
            this.open_notice_cancel = open_notice_cancel;
        }

        public int getOpen_notice_confirm_action() {
            return open_notice_confirm_action;
        }

        public void setOpen_notice_confirm_action(int open_notice_confirm_action) {
            this.open_notice_confirm_action = open_notice_confirm_action;
        }

        public int getOpen_notice_additional_action() {
            return open_notice_additional_action;
        }

        /**
         * Like every setter here, this only assigns the value, with no side effect and no change
         * notice to the screens.
         */
        public void setOpen_notice_additional_action(int open_notice_additional_action) {
            this.open_notice_additional_action = open_notice_additional_action;
        }
    }
}
