package com.tordania.common.greendao;

import android.content.Context;

import com.tordania.greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级：表中只存最近连接的设备，可重建，升级时删表重建
 */
public class MyDevOpenHelper extends DaoMaster.OpenHelper {

    public MyDevOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
