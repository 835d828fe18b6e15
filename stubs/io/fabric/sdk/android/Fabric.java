// Stand-in for Fabric (not served here): accepts the kits it is started with.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static Fabric with(Context context, Kit... kits) {
        // The kits are ignored, unlike Fabric, which starts each kit it is given.
        return new Fabric();
    }
}
