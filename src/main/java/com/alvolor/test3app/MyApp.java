/*
 * Application subclass that, when the process starts, activates the analytics SDK and then builds
 * the dependency graph, keeping it in a static field that getAppComponent returns to the rest of
 * the app. MultiDex is installed in attachBaseContext, which the platform calls before onCreate.
 */
package com.alvolor.test3app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.alvolor.test3app.di.AppComponent;
import com.alvolor.test3app.di.DaggerAppComponent;
import com.alvolor.test3app.di.DataModule;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class MyApp extends Application {
    /**
     * Assigned once in onCreate and read through getAppComponent; until onCreate has run it holds
     * null.
     */
    private static AppComponent sAppComponent;

    @NonNull
    public static AppComponent getAppComponent() {
        return sAppComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        installYandex();
        sAppComponent = DaggerAppComponent.builder()
                .dataModule(new DataModule(this))
                .build();
    }

    private void installYandex(){
        YandexMetricaConfig config = YandexMetricaConfig
                .newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                .build();
// Инициализация AppMetrica SDK.
        YandexMetrica.activate(getApplicationContext(), config);
// Отслеживание активности пользователей.
        YandexMetrica.enableActivityAutoTracking(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
}
