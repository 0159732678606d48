/*
 * Opens the greenDAO database and upgrades its schema in place. Only the step from version 3 to 4
 * alters tables; any other version pair only logs the upgrade.
 */
package com.ixvimex.smartmeterkwh;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

class MyDaoOpenHelper extends DaoMaster.OpenHelper {
    public MyDaoOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by updating");

        // Adds the color and icon text columns to CATEGORY; rows that already exist get NULL
        // there, which SpinnerHelper's selection getters turn into position 0.
        if (oldVersion == 3 && newVersion == 4) {
            db.execSQL("ALTER TABLE CATEGORY ADD COLUMN COLOR TEXT");
            db.execSQL("ALTER TABLE CATEGORY ADD COLUMN ICON TEXT");
        }
    }
}
