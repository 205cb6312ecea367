package armadillo;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shows a layout while any but the first choice of a spinner is selected (a choice that needs
 * more input), and hides it for the first.
 */
public class ShowLayoutListener implements AdapterView.OnItemSelectedListener {

    public final View layout;

    public ShowLayoutListener(View layout) {
        this.layout = layout;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        layout.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
