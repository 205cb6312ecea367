/*
 * Stand-in for the QuadFlask colour picker's ColorPickerClickListener (not served), under the
 * name ColorPickListener: hears the colour chosen with OK.
 */
package armadillo;

import android.content.DialogInterface;

public interface ColorPickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
