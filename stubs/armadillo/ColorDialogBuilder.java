/*
 * Stand-in for the QuadFlask colour picker's ColorPickerDialogBuilder (not served), under the
 * name ColorDialogBuilder: an AlertDialog holding a ColorPickerView; OK hands the picked colour
 * to a ColorPickListener.
 */
package armadillo;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

public class ColorDialogBuilder {

    public final AlertDialog.Builder dialogBuilder;
    public final ColorPickerView pickerView;

    public ColorDialogBuilder(Context context) {
        dialogBuilder = new AlertDialog.Builder(context);
        pickerView = new ColorPickerView(context);
        dialogBuilder.setView(pickerView);
    }

    public void setInitialColor(int color) {
        pickerView.setInitialColor(color);
    }

    /** The stand-in draws the flower wheel only. */
    public void setWheelType(ColorPickerView.WHEEL_TYPE type) {
    }

    public void setPositiveButton(CharSequence text, ColorPickListener listener) {
        dialogBuilder.setPositiveButton(text, (dialog, which) -> listener.onClick(dialog, pickerView.getSelectedColor(), new Integer[]{pickerView.getSelectedColor()}));
    }

    public AlertDialog build() {
        return dialogBuilder.create();
    }
}
