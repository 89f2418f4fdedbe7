/*
 * Wraps the greenDAO session from DDApplication in a lazily created shared instance. Each method
 * fetches the session again on every call, so it always uses whatever session DDApplication
 * returns at that moment.
 */
package com.tordania.common;

import com.tordania.common.application.DDApplication;
import com.tordania.common.util.LogUtil;

import java.util.List;

import org.greenrobot.greendao.Property;

public class MyDaoUtils {

    private static MyDaoUtils instance = null;

    public static MyDaoUtils getInstance() {
        if(instance == null){
            instance = new MyDaoUtils();
        }
        return instance;
    }

    public <T> long insert(T bean){
        // Returns the row ID that greenDAO assigns to the inserted bean.
        return DDApplication.getDaoSession().insert(bean);
    }

    /**
     * 删除行
     */
    public <T> void delete(T bean){
        DDApplication.getDaoSession().delete(bean);
    }

    /**
     * 删除表中所有的行
     */
    public <T> void deleteAll(Class<T> tClass){
        DDApplication.getDaoSession().deleteAll(tClass);
    }

    /**
     * 更新行
     */
    public <T> void update(T bean){
        DDApplication.getDaoSession().update(bean);
    }

    /**
     * 查询行
     */
    public <T> List<T> queryAll(Class<T> tClass){
        return DDApplication.getDaoSession().loadAll(tClass);
    }

    public <T> List<T> query(Class<T> tClass, Property properties, String key){
        // Matches rows whose properties column equals key; for example, with key "7" it returns
        // every row where that column is "7".
        return DDApplication.getDaoSession().queryBuilder(tClass).where(properties.eq(key)).list();
    }

    public <T> List<T> queryAndOrderAsc(Class<T> tClass, Property properties, Property propertiesAsc, String key){
        // Same filter as query, with results sorted ascending by propertiesAsc.
        return DDApplication.getDaoSession().queryBuilder(tClass).where(properties.eq(key)).orderAsc(propertiesAsc).list();
    }

    public interface CallBackListener<T>{
        void call(List<T> list);
    }
    public <T> void queryAll(Class<T> tClass, CallBackListener<T> listener){
        // runInTx runs the Runnable on the calling thread inside one transaction, so the callback
        // fires before this method returns and the logged thread is the caller's; with a null
        // listener nothing is loaded.
        DDApplication.getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("thread->"+Thread.currentThread().toString());
                if (listener != null){
                    listener.call(DDApplication.getDaoSession().loadAll(tClass));
                }
            }
        });
    }

}
