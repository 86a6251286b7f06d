/*
 * Lets the user translate text between a source and a result language, keeping the language pair,
 * both texts and the favorite flag in one TranslationItem that the edit fields, flag images and
 * favorite icons mirror. When nothing is saved or handed in, it asks the repository for the source
 * country and then the result country, builds a fresh item and draws it. Otherwise
 * onActivityCreated redraws a passed-in or saved item. Pressing Enter in either field sends that
 * field's text to the repository, stores the returned item and redraws it through
 * updateTranslation. Recognized speech is parked in mTempWord and translated on the next onResume,
 * or once the result language arrives.
 */
package com.alvolor.test3app.screen.transfer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvolor.test3app.MyApp;
import com.alvolor.test3app.R;
import com.alvolor.test3app.model.Country;
import com.alvolor.test3app.model.TranslationItem;
import com.alvolor.test3app.repository.DataRepository;
import com.alvolor.test3app.screen.language.LanguageDialog;
import com.alvolor.test3app.utils.Utils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

public class TransferFragment extends Fragment {

    /**
     * Passed with the translate request and to cancelRequest in onDestroy, so the two calls must
     * use the same tag.
     */
    private static final String TAG_REQUEST = "";
    /**
     * Bundle key under which onSaveInstanceState stores the item and onActivityCreated restores
     * it.
     */
    private static final String EXTRA_TRANSLATION = "translation";
    /**
     * Set in onAttach and cleared in onDetach; onCreate and showMessage read it, so both rely on
     * the fragment being attached.
     */
    private Context mContext;
    /**
     * Request code sent with the speech intent and matched in onActivityResult.
     */
    final private int RC_SPEECH_INPUT = 100;
    @Inject
    DataRepository mRepository;
    @BindView(R.id.ivCountrySource)
    ImageView mIvCountrySource;
    @BindView(R.id.ivCountryResult)
    ImageView mIvCountryResult;
    @BindView(R.id.tvCountryResult)
    TextView mTvCountryResult;
    @BindView(R.id.tvCountrySource)
    TextView mTvCountrySource;
    @BindView(R.id.etSource)
    EditText mEtSource;
    @BindView(R.id.etResult)
    EditText mEtResult;
    @BindView(R.id.ibFavorite1)
    ImageView mIvFavorite1;
    @BindView(R.id.ibFavorite2)
    ImageView mIvFavorite2;
    /**
     * Holds the language subscriptions and the translation inserts so that onDestroy can clear
     * them together.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Current translation state. It is set by setLanguageSource, setNeedUpdateTranslation or a
     * restore, and the clear, sound, reverse and favorite handlers expect it to be set.
     */
    private TranslationItem mTranslationItem;
    /**
     * Recognized speech waiting to be translated; translateTemp consumes it and resets it to null.
     */
    private String mTempWord = null;
    private ClipboardManager mClipboard;
    private TextToSpeech mTTS;
    /**
     * Set by setNeedUpdateTranslation so that onActivityCreated shows the handed-in item instead
     * of loading the default languages.
     */
    private boolean mIsNeedUpdateTranslation = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first because onActivityCreated may call updateLanguageSource,
        // which uses mRepository.
        MyApp.getAppComponent().inject(this);
        mCompositeDisposable = new CompositeDisposable();
        // mContext is already non-null here because onAttach runs before onCreate.
        mClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The engine is built on the application context; its init listener picks English once the
        // engine is up, and textToSpeech switches the locale for each call.
        mTTS = new TextToSpeech(mContext.getApplicationContext(), status -> {
            if (status != TextToSpeech.ERROR) {
                mTTS.setLanguage(Locale.ENGLISH);
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer, container, false);
        // Binding fills the @BindView fields and wires the click handlers; the key listeners below
        // need mEtSource and mEtResult already set.
        ButterKnife.bind(this, view);
        mEtSource.setOnKeyListener((v, keyCode, keyEvent) -> {
            // Only the key-down half of Enter triggers a translation, so one press translates
            // once; returning true consumes the key so it is not handled further.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                translate(true);
                return true;
            }
            return false;
        });
        mEtResult.setOnKeyListener((v, keyCode, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                // Enter in the result field translates back toward the source side.
                translate(false);
                return true;
            }
            return false;
        });
        // Lets the source text wrap over any number of lines instead of scrolling sideways.
        mEtSource.setHorizontallyScrolling(false);
        mEtSource.setMaxLines(Integer.MAX_VALUE);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order of precedence: a handed-in item, then saved state, then an item kept from an
        // earlier view, then default languages. Posting runs each redraw after this callback
        // returns, so it comes after the framework restores the views' saved text.
        if (mIsNeedUpdateTranslation) {
            // Reset so that a later recreation does not show the same handed-in item again.
            mIsNeedUpdateTranslation = false;
            mEtResult.post(() -> updateTranslation(mTranslationItem));
        } else if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_TRANSLATION)) {
            mEtResult.post(() -> {
                // Read inside the runnable, so mTranslationItem keeps its old value until the post
                // runs.
                mTranslationItem = (TranslationItem) savedInstanceState.getSerializable(EXTRA_TRANSLATION);
                updateTranslation(mTranslationItem);
            });
        } else if (mTranslationItem != null) {
            mEtResult.post(() -> updateTranslation(mTranslationItem));
        } else {
            // With no item anywhere, this loads the source country, which then chains to the
            // result country.
            updateLanguageSource();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Speech results can arrive while the fragment is paused; onActivityResult only stores the
        // word, so it is translated here.
        translateTemp();
    }

    private void translateTemp() {
        // Waits until the result language is known, and otherwise leaves the word for
        // updateLanguageResult to retry. Example: if speech returns "hello" before the result
        // country emits, nothing happens; when the country arrives, the fields are cleared,
        // "hello" is filled in as source and translated.
        if (mTempWord != null && mTranslationItem.getCountryResult() != null) {
            // Wipes both texts before the spoken word becomes the new source.
            clear();
            mEtSource.setText(mTempWord);
            mTranslationItem.setSourceText(mTempWord);
            mTempWord = null;
            translate(true);
        }
    }

    public void updateLanguageSource() {
        // setLanguageSource replaces mTranslationItem, so the result lookup runs inside this
        // callback, after it, and fills that new item.
        Disposable disposable = mRepository.getCountrySource().subscribe(country -> {
            setLanguageSource(country);
            updateLanguageResult();
        });
        mCompositeDisposable.add(disposable);
    }

    public void updateLanguageResult() {
        // Each emission sets the result language, redraws, then retries any pending speech word.
        Disposable disposable = mRepository.getCountryResult().subscribe(country -> {
            setLanguageResult(country);
            translateTemp();
        });
        mCompositeDisposable.add(disposable);
    }

    @OnClick({R.id.ibFavorite2, R.id.ibFavorite1, R.id.ibReverse, R.id.llLanguageResult, R.id.llLanguageSource,
            R.id.ivCopySource, R.id.ivCopyResult, R.id.ivSoundSource, R.id.ivSoundResult, R.id.btnClear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llLanguageSource:
                // The dialog is opened with 1 for the source row and 2 for the result row.
                LanguageDialog.newInstance(1).show(getChildFragmentManager(), LanguageDialog.TAG);
                break;
            case R.id.llLanguageResult:
                LanguageDialog.newInstance(2).show(getChildFragmentManager(), LanguageDialog.TAG);
                break;
            case R.id.ivCopyResult:
                copy(mEtResult.getText().toString());
                break;
            case R.id.ivCopySource:
                copy(mEtSource.getText().toString());
                break;
            case R.id.ivSoundResult:
                // The sound buttons speak a field's current text in that side's language code.
                textToSpeech(mTranslationItem.getCountryResult().getLng(), mEtResult.getText().toString());
                break;
            case R.id.ivSoundSource:
                textToSpeech(mTranslationItem.getCountrySource().getLng(), mEtSource.getText().toString());
                break;
            case R.id.btnClear:
                clear();
                break;
            case R.id.ibReverse:
                // Swaps countries, language ids and texts between the two sides, with
                // countrySource and sourceText as the saved copies; no new request is sent.
                // Example: EN "cat" to FR "chat" becomes FR "chat" to EN "cat".
                Country countrySource = mTranslationItem.getCountrySource();
                String sourceText = mTranslationItem.getSourceText();
                mTranslationItem.setCountrySource(mTranslationItem.getCountryResult());
                mTranslationItem.setLngIdSource(mTranslationItem.getLngIdResult());
                mTranslationItem.setSourceText(mTranslationItem.getResultText());
                mTranslationItem.setCountryResult(countrySource);
                mTranslationItem.setLngIdResult(countrySource.getId());
                mTranslationItem.setResultText(sourceText);
                updateTranslation(mTranslationItem);
                break;
            case R.id.ibFavorite2:
            case R.id.ibFavorite1:
                // The favorite toggle needs both texts non-empty. The two buttons share one state,
                // and both icons change together.
                if (TextUtils.isEmpty(mTranslationItem.getSourceText()) || TextUtils.isEmpty(mTranslationItem.getResultText()))
                    return;
                if (mTranslationItem.getFavorite() == 1)
                    mTranslationItem.setFavorite(0);
                else
                    mTranslationItem.setFavorite(1);
                // The flag is flipped in memory, then persisted, then the icons follow the new
                // value.
                mRepository.updateFavorite(mTranslationItem);
                if (mTranslationItem.getFavorite() == 1) {
                    mIvFavorite1.setImageResource(R.drawable.favorite);
                    mIvFavorite2.setImageResource(R.drawable.favorite);
                } else {
                    mIvFavorite1.setImageResource(R.drawable.no_favorite);
                    mIvFavorite2.setImageResource(R.drawable.no_favorite);
                }
                break;
        }
    }

    /**
     * Empties both texts in the item and in the fields; the languages and the favorite flag are
     * left as they are.
     */
    private void clear() {
        mTranslationItem.setSourceText("");
        mTranslationItem.setResultText("");
        mEtSource.setText("");
        mEtResult.setText("");
    }

    /**
     * Empty text shows the empty-field message and leaves the clipboard alone.
     */
    private void copy(String s) {
        if (!TextUtils.isEmpty(s)) {
            ClipData clip = ClipData.newPlainText("label", s);
            mClipboard.setPrimaryClip(clip);
            showMessage(R.string.transfer_text_copy);
        } else {
            showMessage(R.string.transfer_empty_field);
        }
    }

    /**
     * The recognizer language comes from the source country's code. The activity starts the
     * request, so the activity must hand the result to this fragment's onActivityResult for the
     * word to arrive.
     */
    public void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, new Locale(mTranslationItem.getCountrySource().getLng()).toString());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.transfer_prompt));
        try {
            getActivity().startActivityForResult(intent, RC_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            showMessage(R.string.transfer_speech_not_supported);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SPEECH_INPUT && resultCode == Activity.RESULT_OK && null != data) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the first candidate is kept, and it is not translated here; onResume or
            // updateLanguageResult picks it up.
            mTempWord = result.get(0);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // An item is saved only when one exists, so onActivityCreated's containsKey check tells a
        // real restore apart.
        if (mTranslationItem != null)
            outState.putSerializable(EXTRA_TRANSLATION, mTranslationItem);
    }

    /**
     * Puts the chosen field's text into the item and blanks the other side in both item and field,
     * so the repository knows which side to fill. Empty text only shows the empty-field toast. On
     * success the returned item is inserted, and its new id is set before the redraw; a failed
     * request or insert shows the network error.
     */
    public void translate(boolean fromSource) {
        String text;
        if (fromSource) {
            text = mEtSource.getText().toString();
        } else {
            text = mEtResult.getText().toString();
        }
        if (!(TextUtils.isEmpty(text))) {
            if (fromSource) {
                mTranslationItem.setSourceText(text);
                mTranslationItem.setResultText("");
                mEtResult.setText("");
            } else {
                mTranslationItem.setResultText(text);
                mTranslationItem.setSourceText("");
                mEtSource.setText("");
            }
            mRepository.translate(mTranslationItem, fromSource, new TranslationCallback() {

                @Override
                public void onLoad(TranslationItem item) {
                    // Inserting before redrawing makes the shown item carry the stored row's id.
                    mCompositeDisposable.add(mRepository.insertTranslation(item).subscribe(id -> {
                        item.setId(id);
                        updateTranslation(item);
                    }, throwable -> showNetworkError()));
                }

                @Override
                public void onError() {
                    showNetworkError();
                }
            }, TAG_REQUEST);
        } else {
            showEmptyError();
        }
    }

    private void textToSpeech(String lng, String text) {
        if (!TextUtils.isEmpty(text)) {
            Locale locale = new Locale(lng);
            // Only LANG_AVAILABLE passes this test; any other result, country-level availability
            // included, shows the not-supported message.
            if (mTTS.isLanguageAvailable(locale) == TextToSpeech.LANG_AVAILABLE) {
                mTTS.setLanguage(locale);
                // QUEUE_FLUSH drops anything still being spoken.
                mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            } else {
                showMessage(R.string.transfer_language_not_support);
            }
        } else {
            showMessage(R.string.transfer_empty_field);
        }
    }


    @Override
    public void onStop() {
        if (mTTS != null) {
            // Speech stops once the fragment is no longer visible; the engine itself stays alive
            // until onDestroy shuts it down.
            mTTS.stop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (mTTS != null) {
            mTTS.shutdown();
        }
        // Cancels a pending translation, its insert and the language subscriptions, so their
        // callbacks do not reach a destroyed fragment.
        mRepository.cancelRequest(TAG_REQUEST);
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment keeps no reference to the activity after detaching.
        mContext = null;
    }

    private void showEmptyError() {
        showMessage(R.string.transfer_empty_field);
    }

    /**
     * Makes the given item current and redraws the bound views from it. Both countries must be
     * set, because their codes pick the flag images from assets and their names fill the labels.
     */
    public void updateTranslation(TranslationItem translate) {
        mTranslationItem = translate;
        if (mTranslationItem.getFavorite() == 1) {
            mIvFavorite1.setImageResource(R.drawable.favorite);
            mIvFavorite2.setImageResource(R.drawable.favorite);
        } else {
            mIvFavorite1.setImageResource(R.drawable.no_favorite);
            mIvFavorite2.setImageResource(R.drawable.no_favorite);
        }
        mEtSource.setText(translate.getSourceText());
        mEtResult.setText(translate.getResultText());
        Utils.loadImageFromAssets(mIvCountrySource, mTranslationItem.getCountrySource().getLng());
        mTvCountrySource.setText(mTranslationItem.getCountrySource().getName());
        Utils.loadImageFromAssets(mIvCountryResult, mTranslationItem.getCountryResult().getLng());
        mTvCountryResult.setText(mTranslationItem.getCountryResult().getName());
    }

    /**
     * Only stores the item and raises the flag; the redraw waits for the next onActivityCreated,
     * so the view need not exist yet.
     */
    public void setNeedUpdateTranslation(TranslationItem translationItem) {
        mTranslationItem = translationItem;
        mIsNeedUpdateTranslation = true;
    }

    public void setLanguageSource(Country country) {
        // Starts a new item in place of the previous one; setLanguageResult must follow before any
        // redraw, because updateTranslation needs both countries.
        mTranslationItem = new TranslationItem();
        mTranslationItem.setSourceText("");
        mTranslationItem.setLngIdSource(country.getId());
        mTranslationItem.setCountrySource(country);
    }

    /**
     * Completes the item begun by setLanguageSource and redraws it.
     */
    public void setLanguageResult(Country country) {
        mTranslationItem.setResultText("");
        mTranslationItem.setLngIdResult(country.getId());
        mTranslationItem.setCountryResult(country);
        updateTranslation(mTranslationItem);
    }

    /**
     * Reloads both languages from the repository, starting a new empty item.
     */
    public void updateLanguage() {
        updateLanguageSource();
    }

    private void showNetworkError() {
        showMessage(R.string.transfer_network_error);
    }

    private void showMessage(int resId) {
        // Uses mContext, so it must run while the fragment is attached.
        Toast.makeText(mContext, resId, Toast.LENGTH_LONG).show();
    }

}
