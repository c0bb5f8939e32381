/*
 * Wraps one document URI from a tree granted through the Storage Access Framework and reads it
 * with ContentResolver queries on the given Context. getLastModified asks for the single
 * last_modified column and falls back to 0 when the row is missing, the value is null or the query
 * throws. listFiles derives the tree's children URI, reads each child's document_id and wraps
 * every resulting document URI in a new instance sharing the same Context, so a caller can walk a
 * tree level by level.
 */
package documentfile;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import java.util.ArrayList;

public final class TreeDocumentFile {
    public final Context mContext;
    public final Uri mUri;

    public TreeDocumentFile(Context context, Uri uri) {
        this.mContext = context;
        this.mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }

    public long getLastModified() {
        Cursor cursor = null;
        Uri uri = this.mUri;
        ContentResolver contentResolver = this.mContext.getContentResolver();
        try {
            try {
                cursor = contentResolver.query(uri, new String[]{"last_modified"}, null, null, null);
                // An empty result makes moveToFirst false, and a null column is skipped; both
                // reach the 0 fallback below, so 0 also means unknown.
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getLong(0);
                }
            } catch (Exception e) {
                Log.w("DocumentFile", "Failed query: " + e);
            }
            return 0L;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public TreeDocumentFile[] listFiles() {
        Context context = this.mContext;
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = this.mUri;
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        ArrayList results = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(childrenUri, new String[]{"document_id"}, null, null, null);
            while (cursor.moveToNext()) {
                results.add(DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0)));
            }
        } catch (Exception e) {
            // A failure after some rows keeps the children already collected.
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Uri[] uriArray = (Uri[]) results.toArray(new Uri[results.size()]);
        TreeDocumentFile[] files = new TreeDocumentFile[uriArray.length];
        for (int i = 0; i < uriArray.length; i++) {
            files[i] = new TreeDocumentFile(context, uriArray[i]);
        }
        return files;
    }
}
