// Stand-in for noober's BackgroundLibrary (drawables built from bl_* layout attributes): the app's layouts
// set their backgrounds themselves, so inject has nothing to install.
package com.noober.background;

import android.content.Context;

public class BackgroundLibrary {
    public static void inject(Context context) {
    }
}
