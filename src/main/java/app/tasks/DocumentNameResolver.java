package app.tasks;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/** The display-name lookup of a picked document (Context, Uri). */
public final class DocumentNameResolver {
    public Context context;
    public Uri uri;

    public DocumentNameResolver(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /** The document's display name from its provider, else the Uri's last path segment. */
    public String getName() {
        try (Cursor cursor = this.context.getContentResolver().query(this.uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                if (name != null) {
                    return name;
                }
            }
        }
        return this.uri.getLastPathSegment();
    }
}
