package com.news.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ARTICLE".
 */
public class ArticleDao extends AbstractDao<Article, Long> {

    public static final String TABLENAME = "ARTICLE";

    /**
     * Properties of entity Article.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Head = new Property(1, String.class, "head", false, "HEAD");
        public final static Property Text_html = new Property(2, String.class, "text_html", false, "TEXT_HTML");
        public final static Property Link = new Property(3, String.class, "link", false, "LINK");
        public final static Property Feed_id = new Property(4, Long.class, "feed_id", false, "FEED_ID");
        public final static Property Created_at = new Property(5, Long.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(6, Long.class, "updated_at", false, "UPDATED_AT");
        public final static Property Is_red = new Property(7, Boolean.class, "is_red", false, "IS_RED");
        public final static Property InBookmarks = new Property(8, Boolean.class, "inBookmarks", false, "IN_BOOKMARKS");
    }


    public ArticleDao(DaoConfig config) {
        super(config);
    }

    public ArticleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ARTICLE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HEAD\" TEXT," + // 1: head
                "\"TEXT_HTML\" TEXT," + // 2: text_html
                "\"LINK\" TEXT," + // 3: link
                "\"FEED_ID\" INTEGER," + // 4: feed_id
                "\"CREATED_AT\" INTEGER," + // 5: created_at
                "\"UPDATED_AT\" INTEGER," + // 6: updated_at
                "\"IS_RED\" INTEGER," + // 7: is_red
                "\"IN_BOOKMARKS\" INTEGER);"); // 8: inBookmarks
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTICLE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Article entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String head = entity.getHead();
        if (head != null) {
            stmt.bindString(2, head);
        }

        String text_html = entity.getText_html();
        if (text_html != null) {
            stmt.bindString(3, text_html);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }

        Long feed_id = entity.getFeed_id();
        if (feed_id != null) {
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

        Boolean is_red = entity.getIs_red();
        if (is_red != null) {
            stmt.bindLong(8, is_red ? 1L : 0L);
        }

        Boolean inBookmarks = entity.getInBookmarks();
        if (inBookmarks != null) {
            stmt.bindLong(9, inBookmarks ? 1L : 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Article readEntity(Cursor cursor, int offset) {
        Article entity = new Article( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // head
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // text_html
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // link
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // feed_id
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // created_at
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // updated_at
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // is_red
                cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // inBookmarks
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Article entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHead(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setText_html(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFeed_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCreated_at(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUpdated_at(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setIs_red(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setInBookmarks(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Article entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Article entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
