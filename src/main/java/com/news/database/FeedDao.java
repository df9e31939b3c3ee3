/*
 * Maps Feed entities to the FEED SQLite table for greenDAO. Properties gives each field a column
 * index and name, createTable and dropTable manage the schema, and the bind and read methods
 * convert between Feed objects and table rows. All of them share one column order: Properties
 * ordinal n is cursor column offset + n and statement slot n + 1. Booleans are stored as INTEGER 1
 * or 0, and null fields as SQL NULL.
 */
package com.news.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FEED".
 */
public class FeedDao extends AbstractDao<Feed, Long> {

    public static final String TABLENAME = "FEED";

    /**
     * Properties of entity Feed.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key; only Id sets it, and the column names here
         * must match those used in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Domain = new Property(3, String.class, "domain", false, "DOMAIN");
        public final static Property Logo_url = new Property(4, String.class, "logo_url", false, "LOGO_URL");
        public final static Property Views = new Property(5, Integer.class, "views", false, "VIEWS");
        public final static Property Hidden = new Property(6, Boolean.class, "hidden", false, "HIDDEN");
        public final static Property InMyFeed = new Property(7, Boolean.class, "inMyFeed", false, "IN_MY_FEED");
        public final static Property Sort = new Property(8, Integer.class, "sort", false, "SORT");
    }


    public FeedDao(DaoConfig config) {
        super(config);
    }

    public FeedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table is a no-op instead of an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID INTEGER PRIMARY KEY makes ID an alias of SQLite's rowid, so inserting a Feed with a
        // null id gets an id assigned by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"FEED\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"DOMAIN\" TEXT," + // 3: domain
                "\"LOGO_URL\" TEXT," + // 4: logo_url
                "\"VIEWS\" INTEGER," + // 5: views
                "\"HIDDEN\" INTEGER," + // 6: hidden
                "\"IN_MY_FEED\" INTEGER," + // 7: inMyFeed
                "\"SORT\" INTEGER);"); // 8: sort
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists avoids an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEED\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Feed entity) {
        // greenDAO reuses statements and null fields are skipped below, so without this clear a
        // previous entity's value would stay bound in that slot instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(4, domain);
        }

        String logo_url = entity.getLogo_url();
        if (logo_url != null) {
            stmt.bindString(5, logo_url);
        }

        Integer views = entity.getViews();
        if (views != null) {
            stmt.bindLong(6, views);
        }

        Boolean hidden = entity.getHidden();
        if (hidden != null) {
            // True is bound as 1 and false as 0; the read methods turn any nonzero value back into
            // true.
            stmt.bindLong(7, hidden ? 1L : 0L);
        }

        Boolean inMyFeed = entity.getInMyFeed();
        if (inMyFeed != null) {
            stmt.bindLong(8, inMyFeed ? 1L : 0L);
        }

        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(9, sort);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset lets the Feed columns start anywhere in a wider cursor row; the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Feed readEntity(Cursor cursor, int offset) {
        // Argument order must follow the Feed constructor and the column order; for example,
        // HIDDEN stored as 1 reads back as true, and NULL stays null.
        Feed entity = new Feed( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // domain
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // logo_url
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // views
                cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // hidden
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // inMyFeed
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // sort
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Feed entity, int offset) {
        // Fills an existing Feed in place, with the same per-column null handling as the
        // readEntity that builds a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDomain(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLogo_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setViews(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setHidden(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setInMyFeed(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setSort(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Feed entity, long rowId) {
        // Receives SQLite's row id after an insert; for this table that equals the ID column, so
        // the entity learns its assigned key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Feed entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO write changes to a loaded Feed back through update.
        return true;
    }
    
}
