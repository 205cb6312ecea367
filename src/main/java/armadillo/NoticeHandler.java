/*
 * Gathers the notices whose time:title key is not yet true in the preferences, marks each one true
 * through the editor, and shows all of them together in one dialog; errors are ignored.
 */
package armadillo;

import android.app.Activity;
import android.content.SharedPreferences;

import com.sytero.ali.Model.XNoticeInfo;
import com.sytero.ali.R;

/** The notices: shows in one dialog those not yet marked as seen in the preferences, and marks them. */
public class NoticeHandler implements ResultCallback {

    public final Activity activity;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public NoticeHandler(Activity activity, SharedPreferences preferences, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.preferences = preferences;
        this.editor = editor;
    }

    @Override
    public void onSuccess(Object result) {
        XNoticeInfo info = (XNoticeInfo) result;
        if (info.code != 200 || info.data == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (XNoticeInfo.data notice : info.data) {
            // A notice is known by its time and title joined, so time 5 and title "News" give
            // "5:News"; a changed message under the same key is not shown again.
            String key = notice.time + ":" + notice.title;
            // An unmarked key reads as false, so a new notice is shown.
            if (!preferences.getBoolean(key, false)) {
                text.append(notice.title).append('\n').append(notice.msg).append("\n\n");
                editor.putBoolean(key, true);
            }
        }
        // Nothing is saved or shown when every notice has already been seen.
        if (text.length() > 0) {
            editor.apply();
            // trim drops the blank lines that follow the last notice.
            new AppAlertDialog.Builder(activity).setTitle(R.string.notice_title).setMessage(text.toString().trim())
                    .setPositiveButton(R.string.yes, null).show();
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
