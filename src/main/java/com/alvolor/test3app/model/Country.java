package com.alvolor.test3app.model;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A language of the list, with the code that names its flag image and the translation direction.
 */
@Entity(tableName = "country", indices = {@Index("lng")})
public class Country implements Serializable {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private int id;

    private String name;

    private String lng;

    /**
     * Returns null when the object lacks the name or the language code.
     */
    @Nullable
    public static Country fromJson(JSONObject object) {
        if (!object.has("name") || !object.has("lng")) return null;
        Country country = new Country();
        country.setName(object.optString("name"));
        country.setLng(object.optString("lng"));
        return country;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
