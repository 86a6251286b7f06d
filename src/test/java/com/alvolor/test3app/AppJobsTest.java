/*
 * Checks the app end to end in Robolectric, one user task per test. Each test starts the app
 * through AppRule, works its views by typing, sending Enter and clicking, and reads back field
 * texts, toasts, favourite icons, list rows, the clipboard, spoken text and the recognizer intent.
 * Results that arrive later are waited for with await and a condition. After clicks and before
 * reading a toast, await is called with a condition that is already true.
 */
package com.alvolor.test3app;

import static com.alvolor.test3app.AppRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alvolor.test3app.screen.main.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    @Rule
    public AppRule app = new AppRule();
    private Activity mActivity;

    @Before
    public void start() throws ClassNotFoundException {
        // Every helper reads views from this activity; tests that recreate it must refresh the
        // field.
        mActivity = app.start();
    }

    private void click(int id) {
        mActivity.findViewById(id).performClick();
        await(() -> true);
    }

    private void type(int id, String text) {
        EditText field = mActivity.findViewById(id);
        field.setText(text);
        // Enter after setText is what the tests use to start a translation; an empty text leads to
        // the empty-field toast instead.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private void translate(String text, String expected) {
        type(R.id.etSource, text);
        await(() -> app.text(R.id.etResult).equals(expected));
    }

    private String toast() {
        await(() -> true);
        return ShadowToast.getTextOfLatestToast();
    }

    private ListView openList(int button, int rows) {
        click(button);
        ListView list = mActivity.findViewById(R.id.lvTranslations);
        // Rows come from a Flowable, so the count is awaited; for example, openList(btnHistory, 0)
        // passes only once the list is empty.
        await(() -> list.getAdapter().getCount() == rows);
        return list;
    }

    private int favoriteIcon() {
        // Reads which drawable resource the first favourite button was given, to compare with
        // R.drawable.favorite or no_favorite.
        return shadowOf(((ImageView) mActivity.findViewById(R.id.ibFavorite1)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startShowsEnglishAndRussian() {
        assertEquals("English", app.text(R.id.tvCountrySource));
        assertEquals("Russian", app.text(R.id.tvCountryResult));
        ImageView flag = mActivity.findViewById(R.id.ivCountryResult);
        await(() -> flag.getDrawable() != null);
    }

    @Test
    public void translatesSourceToResultAndStoresIt() {
        translate("Hello world", "Привет мир");
        assertEquals(1, openList(R.id.btnHistory, 1).getCount());
    }

    @Test
    public void translateReportsEmptyFieldAndNetworkError() {
        type(R.id.etSource, "");
        assertEquals(mActivity.getString(R.string.transfer_empty_field), toast());
        // Later requests go to this address, so the next translation ends in the network error
        // toast.
        AppRule.pointAt("http://127.0.0.1:1/");
        type(R.id.etSource, "hello");
        await(() -> mActivity.getString(R.string.transfer_network_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void translatesResultToSource() {
        type(R.id.etResult, "кошка");
        await(() -> app.text(R.id.etSource).equals("cat"));
        // Translating from the result side leaves the typed result text unchanged.
        assertEquals("кошка", app.text(R.id.etResult));
    }

    @Test
    public void choosesLanguageInDialog() {
        click(R.id.llLanguageResult);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Five languages are expected in the dialog. Position 2 is German, which then turns dog
        // into hund.
        await(() -> list.getCount() == 5);
        shadowOf(list).performItemClick(2);
        await(() -> app.text(R.id.tvCountryResult).equals("German"));
        translate("dog", "hund");
    }

    @Test
    public void swapsLanguagesAndTexts() {
        translate("cat", "кошка");
        click(R.id.ibReverse);
        assertEquals("Russian", app.text(R.id.tvCountrySource));
        assertEquals("кошка", app.text(R.id.etSource));
        assertEquals("cat", app.text(R.id.etResult));
    }

    @Test
    public void marksAndUnmarksFavorite() {
        // With no translation yet, clicking the first favourite button leaves it unmarked.
        click(R.id.ibFavorite1);
        assertEquals(R.drawable.no_favorite, favoriteIcon());
        translate("book", "книга");
        // After a translation, the second button marks the item, the first shows it as marked, and
        // the favourites list has one row; unmarking from the translate screen empties the list
        // again.
        click(R.id.ibFavorite2);
        assertEquals(R.drawable.favorite, favoriteIcon());
        openList(R.id.btnFavorites, 1);
        click(R.id.btnTranslate);
        click(R.id.ibFavorite1);
        assertEquals(R.drawable.no_favorite, favoriteIcon());
        openList(R.id.btnFavorites, 0);
    }

    @Test
    public void copiesTextOrReportsEmptyField() {
        translate("water", "вода");
        click(R.id.ivCopyResult);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("вода", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(R.id.btnClear);
        click(R.id.ivCopySource);
        assertEquals(mActivity.getString(R.string.transfer_empty_field), toast());
    }

    @Test
    public void speaksTextOrReportsUnsupportedLanguage() {
        translate("friend", "друг");
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Only US English is made available to the shadow speech engine, so the English source is
        // spoken and the Russian result gets the not-supported toast.
        shadowOf(tts).addLanguageAvailability(Locale.US);
        click(R.id.ivSoundSource);
        assertEquals("friend", shadowOf(tts).getLastSpokenText());
        click(R.id.ivSoundResult);
        assertEquals(mActivity.getString(R.string.transfer_language_not_support), toast());
    }

    @Test
    public void clearsBothFields() {
        translate("house", "дом");
        click(R.id.btnClear);
        assertEquals("", app.text(R.id.etSource));
        assertEquals("", app.text(R.id.etResult));
    }

    @Test
    public void translatesVoiceInputOnResume() {
        click(R.id.btnVoice);
        Intent request = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        // The recognizer is asked for the source language code, which is en by default.
        assertEquals("en", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // The result is delivered between pause and resume, as it would be while the recognizer is
        // in front; the translation is expected after resume.
        app.controller.pause();
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("good morning")));
        shadowOf(mActivity).receiveResult(request, Activity.RESULT_OK, data);
        app.controller.resume();
        await(() -> app.text(R.id.etResult).equals("хороший утро"));
    }

    @Test
    public void opensHistoryItemOnTranslateScreen() {
        translate("yes", "да");
        translate("thanks", "спасибо");
        // Row 0 is the earlier item, yes → да, so the history lists older items first.
        shadowOf(openList(R.id.btnHistory, 2)).performItemClick(0);
        await(() -> app.text(R.id.etResult).equals("да"));
        assertEquals("yes", app.text(R.id.etSource));
    }

    @Test
    public void settingsClearsHistory() {
        translate("cat", "кошка");
        click(R.id.btnSettings);
        click(R.id.btnClearHistory);
        await(() -> mActivity.getString(R.string.settings_history_cleared).equals(ShadowToast.getTextOfLatestToast()));
        openList(R.id.btnHistory, 0);
    }

    @Test
    public void keepsItemWhenRecreated() {
        translate("world", "мир");
        // Recreation must bring back both texts of the shown item.
        app.controller.recreate();
        mActivity = app.controller.get();
        await(() -> app.text(R.id.etResult).equals("мир"));
        assertEquals("world", app.text(R.id.etSource));
    }

    @Test
    public void loadsLanguagesWhenRecreatedBeforeTheyLoad() {
        // Database work waits behind a gate, so the screen is recreated before any item exists.
        ExecutorService io = Executors.newSingleThreadExecutor();
        // The single io thread is blocked on the gate first, so every database task queued behind
        // it waits until the gate opens.
        CountDownLatch gate = new CountDownLatch(1);
        io.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        // Routes Schedulers.io() to that blocked thread for the setup and the recreate.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        try {
            app.controller = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        } finally {
            // Plugins are reset and the gate opened even if setup throws. The queued database work
            // then runs and must still reach the recreated screen.
            RxJavaPlugins.reset();
            gate.countDown();
            io.shutdown();
        }
        mActivity = app.controller.get();
        await(() -> app.text(R.id.tvCountryResult).equals("Russian"));
        assertEquals("English", app.text(R.id.tvCountrySource));
    }
}
