/*
 * Reports whether this app may supply mock locations, choosing the check by Android version: the
 * app-ops check from API 23 (Marshmallow) on, and the secure setting before that. Any exception
 * thrown during the check yields false.
 */
package com.pelvivex.xplanegps.view.gps;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class MockLocationChecker {
    @SuppressWarnings("deprecation")
    public static boolean isMockLocationEnabled(final Context context) {
        final Check check = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? new AppOpsCheck()
                : new SettingsCheck();
        try {
            return check.isEnabled(context);
        } catch (final Exception e) {
            // Ignored
        }

        return false;
    }

    private interface Check {
        boolean isEnabled(Context context) throws Settings.SettingNotFoundException;
    }

    private static class SettingsCheck implements Check {
        public boolean isEnabled(final Context context) throws Settings.SettingNotFoundException {
            // Reads the secure setting; if the setting is missing, SettingNotFoundException is
            // thrown, and isMockLocationEnabled turns it into false.
            final int setting = Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.ALLOW_MOCK_LOCATION);

            return setting == 1;
        }
    }

    private static class AppOpsCheck implements Check {
        public boolean isEnabled(final Context context) {
            final AppOpsManager manager =
                    (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Checks the mock-location op for this app's own uid and package. Any mode other than
            // MODE_ALLOWED, such as ignored or default, counts as disabled.
            final int mode = manager.checkOp(AppOpsManager.OPSTR_MOCK_LOCATION,
                    android.os.Process.myUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        }
    }
}
