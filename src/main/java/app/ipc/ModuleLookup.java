/*
 * Reports integer versions of a named module: one method gives the local version, and another
 * takes an extra boolean flag.
 */
package app.ipc;

import android.content.Context;

public interface ModuleLookup {
    int findLocalVersion(Context context, String str);

    int resolveVersion(Context context, String str, boolean flag);
}
