/*
 * Maps NewsHead objects to the seven columns of the NEWS_HEAD table for greenDAO. Each column's
 * position is fixed by its Property ordinal. bindValues writes field k to statement parameter k +
 * 1, and readEntity reads it from cursor column offset + k. updateKeyAfterInsert copies the new
 * row id back into the entity. A column added or moved must change createTable, Properties,
 * bindValues and both readEntity methods together, or values land in the wrong fields.
 */
package com.news.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "NEWS_HEAD".
 */
public class NewsHeadDao extends AbstractDao<NewsHead, Long> {

    public static final String TABLENAME = "NEWS_HEAD";

    /**
     * Properties of entity NewsHead.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name; the
         * ordinal is the column's position that the read and bind code count from.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Head = new Property(1, String.class, "head", false, "HEAD");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Thumbnail = new Property(3, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property Feed_id = new Property(4, Long.class, "feed_id", false, "FEED_ID");
        public final static Property Created_at = new Property(5, Long.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(6, Long.class, "updated_at", false, "UPDATED_AT");
    }


    public NewsHeadDao(DaoConfig config) {
        super(config);
    }

    public NewsHeadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the CREATE fails on an existing table instead of silently keeping
        // its old columns.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID as INTEGER PRIMARY KEY is SQLite's rowid, so an insert leaving it NULL gets a new id
        // assigned. FEED_ID is a plain INTEGER with no foreign-key constraint, so a head can name
        // a feed id that has no FEED row.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_HEAD\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HEAD\" TEXT," + // 1: head
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"THUMBNAIL\" TEXT," + // 3: thumbnail
                "\"FEED_ID\" INTEGER," + // 4: feed_id
                "\"CREATED_AT\" INTEGER," + // 5: created_at
                "\"UPDATED_AT\" INTEGER);"); // 6: updated_at
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // The table name is quoted as in createTable so the two statements name the same table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_HEAD\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, NewsHead entity) {
        // The compiled statement is reused across entities and null fields skip their bind call,
        // so without clearing a null here would leave the previous entity's value bound; cleared
        // parameters insert as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String head = entity.getHead();
        if (head != null) {
            stmt.bindString(2, head);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(4, thumbnail);
        }

        Long feed_id = entity.getFeed_id();
        if (feed_id != null) {
            // Parameter index is the ordinal plus one because SQLite parameters start at 1:
            // feed_id has ordinal 4 and binds at 5.
            stmt.bindLong(5, feed_id);
        }

        Long created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(6, created_at);
        }

        Long updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindLong(7, updated_at);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, for callers that need the id without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public NewsHead readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start later in a wider row; with offset 3, feed_id
        // (ordinal 4) is read from column 7.
        NewsHead entity = new NewsHead( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // head
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumbnail
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // feed_id
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // created_at
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // updated_at
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewsHead entity, int offset) {
        // Refills an existing object in place, overwriting all seven fields, so a NULL column
        // clears the matching field rather than keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHead(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumbnail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFeed_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCreated_at(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUpdated_at(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NewsHead entity, long rowId) {
        // Because ID is the rowid alias, the row id returned by the insert is the new primary key;
        // storing it lets the same object be updated or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(NewsHead entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates for this entity type, not only inserts and
        // deletes.
        return true;
    }

}
