// Stand-in for the IDE's log bridge (part of the host program that built the app): does nothing here.
package adrt;

import android.content.Context;

public class ADRTLogCatReader {
    public static void onContext(Context context, String ide) {
    }
}
