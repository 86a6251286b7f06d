/*
 * Wraps Room (through DataDao), the default SharedPreferences and a Volley queue for the screens.
 * Every method that returns a stream subscribes on the io scheduler and observes on the main
 * thread, so subscribers may touch views. Chosen languages are kept in preferences as codes and
 * read back as Country rows. History rows refer to languages by id and get their Country objects
 * attached in withCountries. translate reports through TranslationCallback rather than a stream,
 * and updateFavorite starts its own write.
 */
package com.alvolor.test3app.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.alvolor.test3app.R;
import com.alvolor.test3app.db.DataDao;
import com.alvolor.test3app.db.MainDatabase;
import com.alvolor.test3app.model.Country;
import com.alvolor.test3app.model.TranslationItem;
import com.alvolor.test3app.screen.transfer.TranslationCallback;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's single source of data: the database, the chosen languages and the translation server.
 * Database work runs on the io scheduler; results arrive on the main thread.
 */
public class DataRepository {
    /**
     * Setting that replaces the translation server's address of the translate_url resource.
     */
    private static final String PREF_TRANSLATE_URL = "translate_url";
    /**
     * These keys hold language codes such as en, not row ids; the defaults apply until a language
     * is chosen.
     */
    private static final String PREF_LNG_SOURCE = "lng_source";
    private static final String PREF_LNG_RESULT = "lng_result";
    private static final String DEFAULT_LNG_SOURCE = "en";
    private static final String DEFAULT_LNG_RESULT = "ru";
    /**
     * Expected value of the code field in the server's JSON body; any other value goes to onError.
     */
    private static final int CODE_OK = 200;

    private final RequestQueue mRequestQueue;
    private final DataDao mDao;
    private final Context mContext;
    private final SharedPreferences mPreferences;

    public DataRepository(RequestQueue requestQueue, MainDatabase mainDatabase, Context context) {
        mRequestQueue = requestQueue;
        mDao = mainDatabase.dataDao();
        mContext = context;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Fills the language table from the asset when it is empty, as on the first start.
     */
    public Completable fillLanguages() {
        // The insert sits in fromAction, so it runs on the io thread after the count arrives
        // rather than while the chain is built.
        return mDao.getCountLanguage()
                .flatMapCompletable(count -> count > 0 ? Completable.complete()
                        : Completable.fromAction(() -> mDao.insertLanguageList(MainDatabase.getCountryFromAssets(mContext))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<Country>> getLanguageList() {
        return mDao.getLanguageList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Country> getCountrySource() {
        // The code is read from preferences when this method is called, not on subscribe, so a
        // kept Single looks up the choice made before it was built.
        return getCountry(mPreferences.getString(PREF_LNG_SOURCE, DEFAULT_LNG_SOURCE));
    }

    public Single<Country> getCountryResult() {
        return getCountry(mPreferences.getString(PREF_LNG_RESULT, DEFAULT_LNG_RESULT));
    }

    public void setCountrySource(Country country) {
        // apply updates the in-memory value at once, so a getCountrySource call right after
        // already sees the new code.
        mPreferences.edit().putString(PREF_LNG_SOURCE, country.getLng()).apply();
    }

    public void setCountryResult(Country country) {
        mPreferences.edit().putString(PREF_LNG_RESULT, country.getLng()).apply();
    }

    private Single<Country> getCountry(String lng) {
        // A Single cannot emit null, so if the DAO returns null for a code, this Single ends in an
        // error instead of a null Country.
        return Single.fromCallable(() -> mDao.getLanguage(lng))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Translates the text of one side of the item into the other side's language. onLoad gets a new
     * history item (not yet stored, not a favourite) holding both texts; onError any failure.
     */
    public void translate(TranslationItem item, boolean fromSource, TranslationCallback callback, String tag) {
        // fromSource true sends the source text from the source language to the result language,
        // and false does the reverse; both countries must be set on the item.
        Country from = fromSource ? item.getCountrySource() : item.getCountryResult();
        Country to = fromSource ? item.getCountryResult() : item.getCountrySource();
        String text = fromSource ? item.getSourceText() : item.getResultText();
        // A saved translate_url preference wins over the resource, and the path is appended
        // straight to it, so the address must end with a slash. For text cat from en to ru, the
        // query ends text=cat&lang=en-ru.
        String url = mPreferences.getString(PREF_TRANSLATE_URL, mContext.getString(R.string.translate_url))
                + "translate?key=" + Uri.encode(mContext.getString(R.string.translate_api_key))
                + "&text=" + Uri.encode(text) + "&lang=" + from.getLng() + "-" + to.getLng();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            String translation;
            try {
                // A code other than 200, a missing field or an empty text array all go to onError.
                if (response.getInt("code") != CODE_OK) {
                    callback.onError();
                    return;
                }
                translation = response.getJSONArray("text").getString(0);
            } catch (JSONException e) {
                callback.onError();
                return;
            }
            // A new item is built instead of changing the input, so its id and favourite stay 0.
            // For example, fromSource false with result text кошка gives source cat and keeps
            // result кошка.
            TranslationItem result = new TranslationItem();
            result.setCountrySource(item.getCountrySource());
            result.setLngIdSource(item.getLngIdSource());
            result.setCountryResult(item.getCountryResult());
            result.setLngIdResult(item.getLngIdResult());
            result.setSourceText(fromSource ? text : translation);
            result.setResultText(fromSource ? translation : text);
            result.setTimestamp(System.currentTimeMillis());
            callback.onLoad(result);
        }, error -> callback.onError());
        // cancelRequest with the same tag drops this request if it has not yet been delivered.
        request.setTag(tag);
        mRequestQueue.add(request);
    }

    public void cancelRequest(String tag) {
        mRequestQueue.cancelAll(tag);
    }

    /**
     * Stores the item as a new history row and emits its id.
     */
    public Single<Long> insertTranslation(TranslationItem item) {
        return Single.fromCallable(() -> mDao.insertTranslation(item))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Writes the item's row with its favourite mark and the time it was set.
     */
    public void updateFavorite(TranslationItem item) {
        // Only favorite == 1 stamps the current time; any other value resets the time to 0. The
        // write is subscribed here, so callers cannot wait for it to finish.
        item.setFavoriteTimestamp(item.getFavorite() == 1 ? System.currentTimeMillis() : 0);
        Completable.fromAction(() -> mDao.updateTranslation(item))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public Flowable<List<TranslationItem>> getTranslationList() {
        return withCountries(mDao.getTranslationList());
    }

    public Flowable<List<TranslationItem>> getTranslationFavoriteList() {
        return withCountries(mDao.getTranslationFavoriteList());
    }

    private Flowable<List<TranslationItem>> withCountries(Flowable<List<TranslationItem>> items) {
        // Each emission makes two language lookups per item on the io thread; for example, a 3-row
        // history costs 6 lookups per emission.
        return items.map(list -> {
            for (TranslationItem item : list) {
                item.setCountrySource(mDao.getLanguage(item.getLngIdSource()));
                item.setCountryResult(mDao.getLanguage(item.getLngIdResult()));
            }
            return list;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable removeAllTranslation() {
        return Completable.fromAction(mDao::removeAllTranslation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
