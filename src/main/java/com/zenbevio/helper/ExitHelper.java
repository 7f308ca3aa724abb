/*
 * Offers a static init(Context) entry point whose body does nothing.
 */
package com.zenbevio.helper;

import android.content.Context;

public class ExitHelper {
    public static void init(Context context) {
    }
}
