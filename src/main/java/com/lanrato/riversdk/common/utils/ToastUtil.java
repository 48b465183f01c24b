/*
 * Shows short toasts, either from given text or from a string resource looked up by name through
 * ResourceUtils.
 */
package com.lanrato.riversdk.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void toastByData(Context context, String data) {
        Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
    }

    public static void toastByResName(Context context, String name) {
        Toast.makeText(context, ResourceUtils.getStringId(context, name), Toast.LENGTH_SHORT).show();
    }
}
