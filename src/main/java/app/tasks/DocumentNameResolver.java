package app.tasks;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Two uses under one name: MainActivity's view binding for activity_main (root and navView), and the
 * display-name lookup of a picked document (Context, Uri).
 */
public final class DocumentNameResolver {
    public Object root;
    public Object navView;
    public Context context;
    public Uri uri;

    public DocumentNameResolver(ConstraintLayout root, ConstraintLayout container, BottomNavigationView navView, int kind) {
        this.root = root;
        this.navView = navView;
    }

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
