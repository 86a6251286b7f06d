/*
 * Launch screen that waits for the language table to be filled, then starts MainActivity and
 * closes itself. If filling fails, the error is logged and the activity finishes without opening
 * anything.
 */
package com.alvolor.test3app.screen.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alvolor.test3app.MyApp;
import com.alvolor.test3app.repository.DataRepository;
import com.alvolor.test3app.screen.main.MainActivity;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Launcher: fills the language table on the first start, then opens the main screen.
 */
public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    @Inject
    DataRepository mRepository;
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getAppComponent().inject(this);
        mDisposable = mRepository.fillLanguages().subscribe(() -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }, throwable -> {
            Log.e(TAG, "languages not loaded", throwable);
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the callback from starting MainActivity after the splash has been
        // destroyed.
        mDisposable.dispose();
        super.onDestroy();
    }
}
