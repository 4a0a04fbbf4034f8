/*
 * Eager singleton returning a new solid-color drawable on each call, so callers can change one
 * drawable's bounds without affecting another.
 */
package com.ixberio.klikinapp.utils;

import android.content.Context;
import android.graphics.drawable.*;

public class IxberioBackground {

    private static final IxberioBackground INSTANCE = new IxberioBackground();

    public static IxberioBackground getInstance() {
        return INSTANCE;
    }

    public Drawable getDarkBackground(Context context) {
        return new ColorDrawable(0xFF1E2A38);
    }
}
