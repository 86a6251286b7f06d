/*
 * Declares how the app's singletons are made: the Context given to the constructor, a Volley
 * RequestQueue and a Room MainDatabase built from it, and a DataRepository built from all three.
 */
package com.alvolor.test3app.di;

import android.content.Context;

import androidx.room.Room;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.alvolor.test3app.db.MainDatabase;
import com.alvolor.test3app.repository.DataRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Модуль, обеспечивающий доступ к зависимостям
 */
@Module
public class DataModule {

    private static final String DATABASE_NAME = "database.db";
    private Context mContext;

    public DataModule(Context context) {
        mContext = context;
    }

    @Provides
    @Singleton
    DataRepository provideDataRepository(RequestQueue requestQueue, MainDatabase mainDatabase, Context context) {
        return new DataRepository(requestQueue, mainDatabase, context);
    }

    @Provides
    @Singleton
    Context provideContext() {
        return mContext;
    }

    // Объявляем метод provide...() для создания (или поиска) фабрики зависимостей, обеспечивающей внедрение зависимостей в вызываемом конкретном объекте
    // Возвращенное значение становится значением зависимости
    @Provides
    @Singleton
    MainDatabase provideAppDatabase(Context context) {
        // fallbackToDestructiveMigration makes Room drop and recreate the tables, losing stored
        // rows, when the file's schema version differs and no migration covers the step.
        return Room.databaseBuilder(context, MainDatabase.class, DATABASE_NAME).fallbackToDestructiveMigration().build();
    }

    @Provides
    @Singleton
    RequestQueue provideRequestQueue(Context context) {
        return Volley.newRequestQueue(context);
    }
}
