/*
 * Room DAO over two tables. Country rows are counted, looked up by id or by lng code, or listed
 * sorted by name. Translation_items rows are inserted, updated, wiped and observed, either all of
 * them or only those with favorite = 1. The generated implementation runs Single methods on
 * subscription and re-emits Flowable lists when the table changes.
 */
package com.alvolor.test3app.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RoomWarnings;
import androidx.room.Update;

import com.alvolor.test3app.model.Country;
import com.alvolor.test3app.model.TranslationItem;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface DataDao {

    /**
     * Returns the new row ids in the same order as the list.
     */
    @Insert
    long[] insertLanguageList(List<Country> countries);

    @Query("SELECT COUNT(*) FROM country")
    Single<Integer> getCountLanguage();

    /**
     * Returns null when no row matches; the suppression silences Room's warning that the selected
     * columns and the entity fields differ.
     */
    @SuppressWarnings(RoomWarnings.CURSOR_MISMATCH)
    @Query("SELECT * FROM country WHERE lng = :language")
    Country getLanguage(String language);

    @SuppressWarnings(RoomWarnings.CURSOR_MISMATCH)
    @Query("SELECT * FROM country ORDER BY name")
    Single<List<Country>> getLanguageList();

    @SuppressWarnings(RoomWarnings.CURSOR_MISMATCH)
    @Query("SELECT * FROM country WHERE _id = :id")
    Single<Country> getLanguageSingle(int id);

    @SuppressWarnings(RoomWarnings.CURSOR_MISMATCH)
    @Query("SELECT * FROM country WHERE _id = :id")
    Country getLanguage(int id);

    //Для списка переводов
    @SuppressWarnings(RoomWarnings.CURSOR_MISMATCH)
    @Query("SELECT * FROM translation_items")
    Flowable<List<TranslationItem>> getTranslationList();

    //Для списка переводов
    @SuppressWarnings(RoomWarnings.CURSOR_MISMATCH)
    @Query("SELECT * FROM translation_items WHERE favorite = 1")
    Flowable<List<TranslationItem>> getTranslationFavoriteList();

    //Для вставки одиночниго перевода
    @Insert
    long insertTranslation(TranslationItem item);

    @Update
    void updateTranslation(TranslationItem item) ;

    @Query("DELETE FROM translation_items")
    void removeAllTranslation();

}
