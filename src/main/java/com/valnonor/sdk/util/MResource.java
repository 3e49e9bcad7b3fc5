package com.valnonor.sdk.util;

import android.content.Context;

/**
 * Looks resources up by name, so the SDK needs no R class of its own.
 */
public class MResource {

    public static int getIdByName(Context context, String type, String name) {
        // Returns 0 when the package has no resource of that type and name.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
