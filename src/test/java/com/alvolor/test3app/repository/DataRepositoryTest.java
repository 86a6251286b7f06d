/*
 * Robolectric tests of DataRepository, run against the local translation server that AppRule
 * starts and a Room database file named test.db. setUp fills the languages table, then builds a
 * template item from the first source and result countries the repository emits. The helpers
 * translate, insert and favorites each wrap one asynchronous repository call and block in
 * AppRule.await until it delivers. The tests cover skipping malformed entries in the asset
 * language list, storing two translations of one item as separate rows, the favorite list
 * following updateFavorite, and onError for an unsupported language direction.
 */
package com.alvolor.test3app.repository;

import static com.alvolor.test3app.AppRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import androidx.room.Room;

import com.alvolor.test3app.AppRule;
import com.alvolor.test3app.db.MainDatabase;
import com.alvolor.test3app.model.Country;
import com.alvolor.test3app.model.TranslationItem;
import com.alvolor.test3app.screen.transfer.TranslationCallback;
import com.android.volley.toolbox.Volley;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.reactivex.observers.TestObserver;
import io.reactivex.subscribers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {
    @Rule
    public AppRule app = new AppRule();
    private DataRepository mRepository;
    /**
     * Template reused by every translate() call, which only overwrites its source text; its
     * countries are set in setUp.
     */
    private TranslationItem mItem;

    @Before
    public void setUp() {
        Application context = RuntimeEnvironment.getApplication();
        // JUnit applies the AppRule before running @Before methods, so the server is already up
        // and its URL stored when the repository is built here.
        mRepository = new DataRepository(Volley.newRequestQueue(context),
                Room.databaseBuilder(context, MainDatabase.class, "test.db").build(), context);
        TestObserver<Void> filled = mRepository.fillLanguages().test();
        // isTerminated is true after either completion or error, so a failed fill does not stop
        // here.
        await(() -> filled.isTerminated());
        TestObserver<Country> source = mRepository.getCountrySource().test();
        TestObserver<Country> result = mRepository.getCountryResult().test();
        await(() -> source.valueCount() + result.valueCount() == 2);
        mItem = new TranslationItem();
        mItem.setCountrySource(source.values().get(0));
        mItem.setCountryResult(result.values().get(0));
        mItem.setLngIdResult(result.values().get(0).getId());
    }

    /** Translates mItem's source text and returns the items handed to onLoad, or one null on onError. */
    private List<TranslationItem> translate(String text) {
        mItem.setSourceText(text);
        List<TranslationItem> loaded = new ArrayList<>();
        mRepository.translate(mItem, true, new TranslationCallback() {
            @Override
            public void onLoad(TranslationItem item) {
                loaded.add(item);
            }

            @Override
            public void onError() {
                // A null entry marks an error, so one list can report both outcomes;
                // refusedDirectionCallsOnError checks for it.
                loaded.add(null);
            }
        }, "test");
        // Returns on the first callback; anything delivered later is still appended to the same
        // list after return.
        await(() -> !loaded.isEmpty());
        return loaded;
    }

    private long insert(TranslationItem item) {
        TestObserver<Long> id = mRepository.insertTranslation(item).test();
        await(() -> id.valueCount() == 1);
        // The emitted Long is written back as the item's id, so later updates made through the
        // same object carry that row id.
        item.setId(id.values().get(0));
        return item.getId();
    }

    private List<TranslationItem> favorites() {
        // Each call makes a new subscription and returns the latest list it has received, so calls
        // inside await see the table as it is at that moment.
        TestSubscriber<List<TranslationItem>> favorites = mRepository.getTranslationFavoriteList().test();
        await(() -> favorites.valueCount() > 0);
        return favorites.values().get(favorites.valueCount() - 1);
    }

    @Test
    public void countriesFromAssetsSkipBadElements() throws Exception {
        // A temporary zip holding assets/languages.json, which the AssetManager below can open as
        // an asset path.
        File apk = File.createTempFile("assets", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/languages.json"));
            // Five elements: English, a bare number, one without lng, one without name, and
            // Russian. Only English and Russian should survive, which gives the size of 2 and
            // Russian at index 1.
            zip.write(("[{\"name\":\"English\",\"lng\":\"en\"}, 7, {\"name\":\"No code\"}, {\"lng\":\"xx\"},"
                    + " {\"name\":\"Russian\",\"lng\":\"ru\"}]").getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Only getAssets is overridden, so getCountryFromAssets reads the temp file while every
        // other call goes to the application context.
        List<Country> countries = MainDatabase.getCountryFromAssets(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        });
        assertEquals(2, countries.size());
        assertEquals("ru", countries.get(1).getLng());
    }

    @Test
    public void twoTranslationsOfOneItemStoreTwoRows() {
        TranslationItem first = translate("dog").get(0);
        TranslationItem second = translate("dog").get(0);
        // Expects the stub server's Russian word for dog, which holds only if setUp picked English
        // as source and Russian as result.
        assertEquals("собака", second.getResultText());
        // A translated item still has id 0 until it is inserted; the two inserts must then yield
        // different row ids.
        assertEquals(0, second.getId());
        assertNotEquals(insert(first), insert(second));
    }

    @Test
    public void favoriteListHoldsOnlyMarkedRows() {
        TranslationItem marked = translate("cat").get(0);
        insert(marked);
        insert(translate("dog").get(0));
        marked.setFavorite(1);
        // marked already has its row id from insert, so this update targets that row; setting
        // favorite back to 0 below should then empty the list.
        mRepository.updateFavorite(marked);
        // Polled rather than checked once, because the list emits asynchronously after the update.
        await(() -> favorites().size() == 1);
        assertEquals("кошка", favorites().get(0).getResultText());
        assertEquals("Russian", favorites().get(0).getCountryResult().getName());
        marked.setFavorite(0);
        mRepository.updateFavorite(marked);
        await(() -> favorites().isEmpty());
    }

    @Test
    public void refusedDirectionCallsOnError() {
        // The server's language list has no "xx", so a request carrying that code gets a 501
        // answer, which this test expects to end in onError.
        Country unknown = new Country();
        unknown.setLng("xx");
        mItem.setCountryResult(unknown);
        assertEquals(null, translate("cat").get(0));
    }
}
