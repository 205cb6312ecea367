/*
 * Parses each colon-separated entry of the enabled-services setting and returns true at the first
 * one that names this app's CurrActivityService.
 */
package armadillo;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import com.sytero.ali.Service.CurrActivityService;

/**
 * Whether the app's accessibility service is switched on in the system settings.
 */
public class AccessibilityChecker {

    public static boolean isEnabled(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        ComponentName service = new ComponentName(context, CurrActivityService.class);
        if (services != null) {
            for (String name : services.split(":")) {
                // Comparing parsed ComponentNames accepts both the short and the full class form
                // of an entry; a null setting, or no matching entry, falls through to false.
                if (service.equals(ComponentName.unflattenFromString(name))) {
                    return true;
                }
            }
        }
        return false;
    }
}
