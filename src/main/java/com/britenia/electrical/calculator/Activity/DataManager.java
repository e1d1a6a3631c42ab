/*
 * Reads the calculator's menu data from a bundled SQLite database. It returns group rows from
 * calculter_data and, for one group, its child rows from child_data. The constructor must finish
 * first, since it prepares and opens the database through DataBaseHelper and keeps one readable
 * handle for both queries.
 */
package com.britenia.electrical.calculator.Activity;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DataManager {
    Cursor cur = null;
    DataBaseHelper myDbHelper;
    SQLiteDatabase db;

    public DataManager(Context context) {

        myDbHelper = new DataBaseHelper(context);
        // createDataBase runs before openDataBase. An SQLException from opening is only printed,
        // and the readable handle is still requested.
        myDbHelper.createDataBase();
        try {
            myDbHelper.openDataBase();
        }catch(SQLException sqle){
            sqle.printStackTrace();
        }

        db = myDbHelper.getReadableDatabase();
    }

    /**
     * Returns one GroupModel per row with id and groupname; with no rows it returns an empty list,
     * not null.
     */
    public List<GroupModel> getallgroupdata() {
        Cursor cur = db.rawQuery("select * from calculter_data", null);
        List<GroupModel> item_data = new ArrayList<GroupModel>();
        if (cur.getCount() != 0) {
            if (cur.moveToFirst()) {
                do {
                    GroupModel obj = new GroupModel();
                    obj.id = cur.getString(cur.getColumnIndex("id"));
                    obj.groupname = cur.getString(cur.getColumnIndex("groupname"));
                    item_data.add(obj);
                } while (cur.moveToNext());
            }
        }
        cur.close();
        return item_data;
    }
    public List<ChildModel> getalldata(String strid) {
        // strid is typically a group id from getallgroupdata. It is bound as a query argument
        // rather than joined into the SQL, and the childname column fills child_name.
        Cursor cur = db.rawQuery("select * from child_data where r_id = ?", new String[]{String.valueOf(strid)});
        List<ChildModel> item_data = new ArrayList<ChildModel>();
        if (cur.getCount() != 0) {
            if (cur.moveToFirst()) {
                do {
                    ChildModel obj = new ChildModel();
                    obj.id = cur.getString(cur.getColumnIndex("id"));
                    obj.r_id = cur.getString(cur.getColumnIndex("r_id"));
                    obj.child_name = cur.getString(cur.getColumnIndex("childname"));
                    obj.image = cur.getString(cur.getColumnIndex("image"));
                    item_data.add(obj);
                } while (cur.moveToNext());
            }
        }
        cur.close();
        return item_data;
    }
}
