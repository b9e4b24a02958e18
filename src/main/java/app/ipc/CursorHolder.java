/*
 * Mutable holder for a single Cursor, which stays null until a caller assigns it.
 */
package app.ipc;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor mCursor;
}
