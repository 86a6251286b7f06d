/*
 * Holds one translation as a Room row in translation_items: the two texts, the ids of their two
 * languages, when the item was made, and whether and when it was marked a favourite. Both Country
 * fields are @Ignore, so Room neither stores nor loads them. DataRepository fills them from the
 * language ids when it reads lists, and translate copies them onto each new item. Because the
 * class and Country are both Serializable, a whole item, countries included, can be put into a
 * Bundle.
 */
package com.alvolor.test3app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A pair of texts in two languages, as shown on the translate screen and kept in the history.
 * The countries travel with the item but are stored only as their ids.
 */
@Entity(tableName = "translation_items")
public class TranslationItem implements Serializable {

    /**
     * An id of 0 on a new item lets Room choose the key on insert; insertTranslation emits the key
     * it chose.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private long id;

    @ColumnInfo(name = "source")
    private String sourceText;

    @ColumnInfo(name = "result")
    private String resultText;

    /**
     * Holds the Country _id of the source language, not its code; withCountries looks the Country
     * up by this value.
     */
    @ColumnInfo(name = "lng_id_source")
    private int lngIdSource;

    @ColumnInfo(name = "lng_id_result")
    private int lngIdResult;

    private long timestamp;

    /**
     * 1 marks a favourite. updateFavorite compares against exactly 1, so any other value counts as
     * not marked.
     */
    private int favorite;

    @ColumnInfo(name = "favorite_timestamp")
    private long favoriteTimestamp;

    @Ignore
    private Country countrySource;

    @Ignore
    private Country countryResult;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSourceText() {
        return sourceText;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public int getLngIdSource() {
        return lngIdSource;
    }

    public void setLngIdSource(int lngIdSource) {
        this.lngIdSource = lngIdSource;
    }

    public int getLngIdResult() {
        return lngIdResult;
    }

    public void setLngIdResult(int lngIdResult) {
        this.lngIdResult = lngIdResult;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public long getFavoriteTimestamp() {
        return favoriteTimestamp;
    }

    public void setFavoriteTimestamp(long favoriteTimestamp) {
        this.favoriteTimestamp = favoriteTimestamp;
    }

    public Country getCountrySource() {
        return countrySource;
    }

    public void setCountrySource(Country countrySource) {
        this.countrySource = countrySource;
    }

    public Country getCountryResult() {
        return countryResult;
    }

    public void setCountryResult(Country countryResult) {
        this.countryResult = countryResult;
    }
}
