/*
 * Requests one permission with request code 0, and only when it is not already granted; the answer
 * reaches the given activity's onRequestPermissionsResult callback.
 */
package com.dorberia.chickenrecipes;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class Util {

    public static void requestPermission(Activity act, String permission) {
        if (ContextCompat.checkSelfPermission(act, permission)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(act,
                    new String[]{permission}, 0);
        }
    }

}
