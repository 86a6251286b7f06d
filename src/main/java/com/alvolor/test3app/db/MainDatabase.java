/*
 * Room database at schema version 2 holding the translation_items and country tables and handing
 * out the DataDao. A static helper turns each JSON object in the top-level array of the
 * languages.json asset into a Country; read and parse failures are logged and yield a shorter or
 * empty list instead of an exception.
 */
package com.alvolor.test3app.db;

import android.content.Context;
import android.util.Log;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.alvolor.test3app.model.Country;
import com.alvolor.test3app.model.TranslationItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Database(entities = {TranslationItem.class, Country.class}, version = 2, exportSchema = false)
public abstract class MainDatabase extends RoomDatabase {
    public static final String TAG = "AppDatabase";

    public abstract DataDao dataDao();

    // A read failure is only logged; parsing then continues, and any JSONException it raises is
    // caught below, returning the countries gathered so far, possibly none.
    public static List<Country> getCountryFromAssets(Context context) {
        String json = "";
        try {
            InputStream is = context.getAssets().open("languages.json");
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            Log.e(TAG, " error load assets");
        }
        List<Country> countries = new ArrayList<>();
        JSONArray array = null;
        try {
            array = new JSONArray(json);
            JSONObject obj;
            for (int i = 0; i < array.length(); i++) {
                // An element that is not a JSON object is skipped rather than ending the loop.
                try {
                    obj = array.getJSONObject(i);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }

                // Country.fromJson may return null; such entries are left out.
                Country country = Country.fromJson(obj);
                if (country != null) countries.add(country);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return countries;
    }

}
