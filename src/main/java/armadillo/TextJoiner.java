package armadillo;

import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.sytero.ali.Model.UserSoft;

/**
 * Builds display text.
 */
public class TextJoiner {

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    /** Shows the app's title followed by the suffix on the toolbar. */
    public static void setToolbarTitle(UserSoft.data soft, StringBuilder builder, String suffix, Toolbar toolbar) {
        toolbar.setTitle(builder.append(soft.getTitle()).append(suffix));
    }

    /** Shows the colour as hex after what the builder holds. */
    public static void setTextWithInt(int color, StringBuilder builder, EditText editText) {
        editText.setText(builder.append(Integer.toHexString(color)));
    }
}
