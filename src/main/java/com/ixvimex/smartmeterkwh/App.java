/*
 * Gives the whole app one shared DAO session, opening the smartmeterkwh-db database through
 * MyDaoOpenHelper the first time it is requested.
 */
package com.ixvimex.smartmeterkwh;

import android.app.Application;

public class App extends Application {
    private DaoSession daoSession;

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoMaster(new MyDaoOpenHelper(this, "smartmeterkwh-db").getWritableDb()).newSession();
        }
        return daoSession;
    }
}
