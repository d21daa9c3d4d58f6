/*
 * Backs MediaStore queries in tests with an in-memory SQLite database holding images, audio and
 * video tables. register() installs it under the media authority, add() inserts rows through the
 * app's ContentResolver, and every CRUD call maps the uri to a table name and passes the rest
 * straight to SQLite.
 */
package com.solderia.fboo;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * Test data: a MediaStore with images, audio and video tables, registered under the media authority.
 */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    public static void register() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Inserts one row and returns its uri. */
    public static Uri add(Uri table, String path, long size, String mime, long dateAdded) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.SIZE, size);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        // The display name is the text after the last '/': "/s/v.mp4" gives "v.mp4", and a path
        // with no slash is used whole.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, path.substring(path.lastIndexOf('/') + 1));
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateAdded);
        // The insert goes through the resolver, so register() must have run first for the row to
        // reach this provider.
        return CleanerApplication.getAppContext().getContentResolver().insert(table, values);
    }

    @Override
    public boolean onCreate() {
        // A null path creates an in-memory database, so each new provider instance starts with
        // empty tables.
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"images", "audio", "video"}) {
            // The column names match the MediaStore columns that add() writes, so ContentValues
            // keys map directly onto them.
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                    + " _size INTEGER, mime_type TEXT, _display_name TEXT, date_added INTEGER)");
        }
        return true;
    }

    private static String table(Uri uri) {
        // Takes the second path segment: the external images content uri has the segments
        // external, images, media, so its rows go to "images"; a uri with fewer than two segments
        // throws.
        return uri.getPathSegments().get(1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(table(uri), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLite's row id is appended to the uri; a failed insert returns -1, which is appended as
        // it is.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
