// Stand-in for React Native's AsyncStorageModule (see README): reads RN's SQLite store RKStorage.
package com.facebook.react.modules.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableNativeArray;

public class AsyncStorageModule extends ReactContextBaseJavaModule {
    private static final String TABLE = "catalystLocalStorage";
    private final SQLiteOpenHelper database;

    public AsyncStorageModule(ReactApplicationContext reactContext) {
        super(reactContext);
        database = new SQLiteOpenHelper(reactContext, "RKStorage", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, value TEXT NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public String getName() {
        return "AsyncSQLiteDBStorage";
    }

    /**
     * Answers (null, [[key, value], ...]) off the calling thread; a missing key has a null value.
     */
    public void multiGet(final ReadableArray keys, final Callback callback) {
        // A new thread per call, unlike React Native's serial executor, so answers may come out of
        // order.
        new Thread(() -> {
            WritableNativeArray data = new WritableNativeArray();
            // A failure here throws and skips the callback; React Native's answers with an error.
            SQLiteDatabase db = database.getReadableDatabase();
            for (int i = 0; i < keys.size(); i++) {
                WritableNativeArray row = new WritableNativeArray();
                row.pushString(keys.getString(i));
                try (Cursor cursor = db.query(TABLE, new String[]{"value"}, "key = ?", new String[]{keys.getString(i)}, null, null, null)) {
                    row.pushString(cursor.moveToFirst() ? cursor.getString(0) : null);
                }
                data.pushArray(row);
            }
            callback.invoke(null, data);
        }, "async_storage").start();
    }

    public void onCatalystInstanceDestroy() {
        database.close();
    }
}
