/*
 * Stores news rows and location progress rows in SQLite, and rebuilds the whole schema, dropping
 * all data, whenever the stored version differs from the requested one. Each public method fetches
 * the helper's connection, runs one statement, prints exceptions from that statement instead of
 * throwing them, and closes the connection before returning. Because the methods are synchronized
 * on the helper, calls on one instance run one at a time, so one method's close cannot cut into
 * another's statement. News rows are matched by articleId and progress rows by time, never by _id.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import news.News;

/**
 * Keeps news, push news and quanetro progress rows; every write method is synchronized and closes
 * the database after use.
 */
public final class AppDatabase extends SQLiteOpenHelper {

    /**
     * Создание таблиц при первом обращении к БД
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // getNews reads this table by column position (0 _id, 1 title, 2 content, 3 date, 4
        // is_new_news, 5 articleId), so adding or reordering columns here shifts those indexes.
        // is_new_news is 1 for unread.
        db.execSQL("CREATE TABLE table_news (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT DEFAULT NULL, content TEXT NOT NULL, date TEXT NOT NULL, is_new_news  INTEGER NOT NULL DEFAULT 1 , articleId INTEGER NOT NULL DEFAULT 0 );");
        db.execSQL("CREATE TABLE push_news (_id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER NOT NULL DEFAULT 0, title TEXT DEFAULT NULL, message TEXT NOT NULL, id_message INTEGER NOT NULL DEFAULT 0, is_now INTEGER NOT NULL DEFAULT 1, mode INTEGER NOT NULL DEFAULT 0);");
        // insertProgress never sets value or actionPoint, so those stay NULL in rows written here.
        db.execSQL("CREATE TABLE tablProgressTaximetr (_id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER, lat REAL, lon REAL, value TEXT DEFAULT NULL, actionPoint TEXT DEFAULT NULL, quanetroId TEXT DEFAULT NULL, orderId TEXT DEFAULT NULL, geozoneId TEXT DEFAULT NULL, bearing TEXT DEFAULT NULL, speed TEXT DEFAULT NULL, accuracy TEXT DEFAULT NULL, provider TEXT DEFAULT NULL);");
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade is handled exactly like an upgrade. The gps table is not created by
        // onCreate, and IF EXISTS keeps its drop from failing when it is absent.
        db.execSQL("DROP TABLE IF EXISTS table_news");
        db.execSQL("DROP TABLE IF EXISTS push_news");
        db.execSQL("DROP TABLE IF EXISTS gps");
        db.execSQL("DROP TABLE IF EXISTS tablProgressTaximetr");
        onCreate(db);
    }

    public AppDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version bump discards every stored news and progress row instead of migrating it.
        db.execSQL("DROP TABLE IF EXISTS table_news");
        db.execSQL("DROP TABLE IF EXISTS push_news");
        db.execSQL("DROP TABLE IF EXISTS gps");
        db.execSQL("DROP TABLE IF EXISTS tablProgressTaximetr");
        onCreate(db);

    }

    public final synchronized void insertProgress(long time,
                                            double lat,
                                            double lon,
                                            String IdQuanetro,
                                            String OrderId,
                                            String geozoneId,
                                            String bearing,
                                            String speed,
                                            String accuracy,
                                            String provider) {
        // This call sits outside the try, so a failure to open the database reaches the caller
        // rather than being printed.
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("time", time);
            values.put("lat", lat);
            values.put("lon", lon);
            values.put("quanetroId", IdQuanetro);
            values.put("orderId", OrderId);
            values.put("geozoneId", geozoneId);
            values.put("bearing", bearing);
            values.put("speed", speed);
            values.put("accuracy", accuracy);
            values.put("provider", provider);

            db.beginTransaction();
            // SQLiteDatabase.insert returns -1 instead of throwing on a constraint failure, so the
            // transaction is still marked successful in that case.
            db.insert("tablProgressTaximetr", null, values);
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close();
    }

    public final synchronized void insertNews(News news) {
        ContentValues values = new ContentValues();
        values.put("title", news.title);
        values.put("content", news.content);
        values.put("articleId", news.articleId);
        values.put("date", news.date);
        // Inverts the flag: read news is stored as 0 and unread as 1, matching the column default.
        // getNews turns it back with getInt(4) == 0.
        values.put("is_new_news", news.isRead ? 0 : 1);

        SQLiteDatabase db = getWritableDatabase();
        // finally guarantees endTransaction and close. Without setTransactionSuccessful,
        // endTransaction rolls the insert back.
        db.beginTransaction();
        try {
            db.insert("table_news", null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    public final synchronized void clearProgress() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            // A null where clause deletes every row. No transaction is used here.
            db.delete("tablProgressTaximetr", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close();
    }

    public final synchronized void clearNews() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("table_news", null, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    public final synchronized void deleteProgress(long id) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            // The id is compared with the time column. For example, deleteProgress(42) removes
            // every row whose time is 42, however many there are.
            db.delete("tablProgressTaximetr", "time=?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close();
    }

    public final synchronized void deleteNews(long id) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Removes every row sharing this articleId, not one row by _id.
            db.delete("table_news", "articleId=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    public final synchronized ArrayList<News> getNews() {
        // Falls back to a read-only connection when a writable one cannot be opened, so reading
        // news still works in that case.
        SQLiteDatabase db = openDatabase();
        ArrayList<News> list = new ArrayList<>();
        try {
            // date is TEXT, so DESC sorts by characters rather than numerically: "9" comes before
            // "10".
            String SELECT_ALL_IMAGES = "SELECT * FROM table_news ORDER BY date DESC";
            Cursor cursor = db.rawQuery(SELECT_ALL_IMAGES, null);

            if (cursor.moveToFirst()) {
                do {
                    // articleId is read as a string and parsed. If parsing fails, the catch ends
                    // the loop, and the rows gathered so far are still returned.
                    list.add(new News(Long.parseLong(cursor.getString(5)), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                            cursor.getInt(4) == 0));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close();
        // An empty table gives null rather than an empty list, so callers must check for null.
        return (list.size() == 0) ? null : list;
    }

    public final synchronized SQLiteDatabase openDatabase() {
        try {
            return getWritableDatabase();
        } catch (SQLiteException e) {
            return getReadableDatabase();
        }
    }

    public final synchronized void markNewsRead(long id) {
        ContentValues values = new ContentValues();
        values.put("is_new_news", 0);
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Flips every row with this articleId to read (0).
            db.update("table_news", values, "articleId = ?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }
}
