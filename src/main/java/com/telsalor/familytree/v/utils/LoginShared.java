/*
 * Keeps one profile as a JSON string under "data" in the private "login" preferences and reads it
 * back as Members.
 */
package com.telsalor.familytree.v.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.telsalor.familytree.v.model.Members;

public class LoginShared {
        private SharedPreferences pref;
    public LoginShared(Context context){
        pref = context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public void insertProfile(String data) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("data", data);
        editor.commit(); // commit changes
        editor.apply();
    }

    public boolean isLogin(){
       // An unset key reads as the empty default, so this is false until insertProfile stores a
       // non-empty string.
       return !pref.getString("data" , "").isEmpty();
    }

    public Members getProfile(){
        String data=pref.getString("data","");
        Log.e("data",data);
        // With nothing stored, Gson gets an empty string and returns null.
        return new Gson().fromJson(data, Members.class);
    }
}
