package com.alvolor.test3app.di;

import com.alvolor.test3app.screen.history.HistoryFavoriteFragment;
import com.alvolor.test3app.screen.language.LanguageDialog;
import com.alvolor.test3app.screen.settings.SettingsFragment;
import com.alvolor.test3app.screen.splash.SplashActivity;
import com.alvolor.test3app.screen.transfer.TransferFragment;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Компонент зависимостей на основе Dagger 2 для внедрения зависимостей в контейнерах
 */
@Singleton
@Component(modules = {DataModule.class})  // Указываем модуль для внедрения
public interface AppComponent {

    /**
     * Объявляем методы для внедрения зависимостей в конкретные классы, чтобы обеспечить внедрение
     */

    void inject(TransferFragment transferFragment);

    // Members injection follows the declared parameter type, so each new screen class needs its
    // own inject method. A subclass passed here gets only the fields of the declared class.
    void inject(HistoryFavoriteFragment historyFavoriteFragment);

    void inject(SettingsFragment settingsFragment);

    void inject(SplashActivity splashActivity);

    void inject(LanguageDialog languageDialog);

}
