/*
 * Copies the card of the tapped PointActivity row to the clipboard and confirms with a toast; the
 * recode and recharge lists use copy too.
 */
package armadillo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.sytero.ali.Activity.PointActivity;
import com.sytero.ali.R;

/**
 * A tap on a row of PointActivity copies that point card.
 */
public class ItemListener {
    public PointActivity activity;

    public ItemListener(PointActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        // The position indexes activity.models, the same list PointAdapter shows, so it must be a
        // current adapter position.
        copy(activity, activity.models.get(position).getCard());
    }

    /**
     * Replaces the clipboard's primary clip with the text as plain text, then shows cards_copied.
     */
    public static void copy(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Label", text));
        Toast.makeText(context, R.string.cards_copied, Toast.LENGTH_LONG).show();
    }
}
