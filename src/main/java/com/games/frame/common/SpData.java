/*
 * Stores and reads ints in the private shared-preferences file named "SP"; setInt writes
 * synchronously through commit, and getInt returns 0 for a key never set.
 */
package com.games.frame.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SpData {
    static public void setInt(Context context,String key,int val)
    {
        SharedPreferences.Editor edit = context.getSharedPreferences("SP", Context.MODE_PRIVATE).edit();
        edit.putInt(key,val);
        edit.commit();
    }

    static public int getInt(Context context,String key)
    {
        SharedPreferences settings = context.getSharedPreferences("SP", Context.MODE_PRIVATE);
        return settings.getInt(key, 0);
    }
}
