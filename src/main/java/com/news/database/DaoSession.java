/*
 * Gives each session its own copies of the master's DAO configs, builds the three DAOs on them and
 * registers each DAO under its entity class. The base session then routes entity calls to the
 * matching DAO. Each clone gets an identity scope of the requested type, so cached entities belong
 * to this session. clear() empties those caches.
 */
package com.news.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig feedDaoConfig;
    private final DaoConfig newsHeadDaoConfig;
    private final DaoConfig articleDaoConfig;

    private final FeedDao feedDao;
    private final NewsHeadDao newsHeadDao;
    private final ArticleDao articleDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The scope is set on a clone, not on the config in the master's map, so other sessions
        // created later start from the unscoped config; a class missing from the map makes get
        // return null and this line throw.
        feedDaoConfig = daoConfigMap.get(FeedDao.class).clone();
        feedDaoConfig.initIdentityScope(type);

        newsHeadDaoConfig = daoConfigMap.get(NewsHeadDao.class).clone();
        newsHeadDaoConfig.initIdentityScope(type);

        articleDaoConfig = daoConfigMap.get(ArticleDao.class).clone();
        articleDaoConfig.initIdentityScope(type);

        // The configs are cloned and scoped first so each DAO is built on a config that already
        // holds its identity scope.
        feedDao = new FeedDao(feedDaoConfig, this);
        newsHeadDao = new NewsHeadDao(newsHeadDaoConfig, this);
        articleDao = new ArticleDao(articleDaoConfig, this);

        registerDao(Feed.class, feedDao);
        registerDao(NewsHead.class, newsHeadDao);
        registerDao(Article.class, articleDao);
    }

    /**
     * Empties the three caches, so later loads read rows again; entity objects already handed out
     * keep their current values.
     */
    public void clear() {
        feedDaoConfig.getIdentityScope().clear();
        newsHeadDaoConfig.getIdentityScope().clear();
        articleDaoConfig.getIdentityScope().clear();
    }

    public FeedDao getFeedDao() {
        return feedDao;
    }

    public NewsHeadDao getNewsHeadDao() {
        return newsHeadDao;
    }

    public ArticleDao getArticleDao() {
        return articleDao;
    }

}
