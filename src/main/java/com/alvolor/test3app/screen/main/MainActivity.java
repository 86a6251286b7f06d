/*
 * Switches the container between screens with replace transactions, one per button. The translate
 * screen is reused: it is kept in mTransferFragment and looked up by tag after recreation. The
 * history, favourites and settings screens are built anew on each tap. Other screens reach the
 * translate screen only through showTranslation, and speech results are forwarded to it from
 * onActivityResult.
 */
package com.alvolor.test3app.screen.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alvolor.test3app.R;
import com.alvolor.test3app.model.TranslationItem;
import com.alvolor.test3app.screen.history.HistoryFavoriteFragment;
import com.alvolor.test3app.screen.settings.SettingsFragment;
import com.alvolor.test3app.screen.transfer.TransferFragment;

/**
 * Hosts the translate, history, favourites and settings screens. The translate screen is one
 * instance that is re-added, so the item it holds is shown again.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    private static final String TAG_TRANSFER = "transfer";
    private TransferFragment mTransferFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the fragment manager restores the old fragment under this tag; reusing
        // it keeps a single instance instead of two.
        mTransferFragment = (TransferFragment) getSupportFragmentManager().findFragmentByTag(TAG_TRANSFER);
        if (mTransferFragment == null) mTransferFragment = new TransferFragment();
        // Only a fresh start adds it, because on recreation the restored state already shows the
        // container's fragment.
        if (savedInstanceState == null) show(mTransferFragment, TAG_TRANSFER);
        for (int id : new int[]{R.id.btnTranslate, R.id.btnHistory, R.id.btnFavorites, R.id.btnSettings, R.id.btnVoice}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnTranslate:
                show(mTransferFragment, TAG_TRANSFER);
                break;
            case R.id.btnHistory:
                show(HistoryFavoriteFragment.newInstance(false), null);
                break;
            case R.id.btnFavorites:
                show(HistoryFavoriteFragment.newInstance(true), null);
                break;
            case R.id.btnSettings:
                show(new SettingsFragment(), null);
                break;
            case R.id.btnVoice:
                show(mTransferFragment, TAG_TRANSFER);
                // Runs the replace now, so the fragment is attached when promptSpeechInput runs on
                // the next line.
                getSupportFragmentManager().executePendingTransactions();
                mTransferFragment.promptSpeechInput();
                break;
        }
    }

    /**
     * Shows the item on the translate screen.
     */
    public void showTranslation(TranslationItem item) {
        // The item is handed over first, then the screen is shown.
        mTransferFragment.setNeedUpdateTranslation(item);
        show(mTransferFragment, TAG_TRANSFER);
    }

    private void show(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, tag).commit();
    }

    /**
     * The speech request is started by the activity, so its result is handed on from here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mTransferFragment.onActivityResult(requestCode, resultCode, data);
    }
}
