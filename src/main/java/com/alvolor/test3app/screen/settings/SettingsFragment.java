/*
 * Offers a single button that deletes all stored translations through the repository and shows a
 * toast once the delete completes. Every delete started goes into one CompositeDisposable, which
 * is cleared with the view, so a late completion does not toast for a view that is gone.
 */
package com.alvolor.test3app.screen.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alvolor.test3app.MyApp;
import com.alvolor.test3app.R;
import com.alvolor.test3app.repository.DataRepository;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Clears the translation history, favourites included.
 */
public class SettingsFragment extends Fragment {
    @Inject
    DataRepository mRepository;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Each tap starts its own delete; the toast uses getContext, and clear() in onDestroyView
        // stops this callback once the view is gone.
        view.findViewById(R.id.btnClearHistory).setOnClickListener(v ->
                mCompositeDisposable.add(mRepository.removeAllTranslation().subscribe(() ->
                        Toast.makeText(getContext(), R.string.settings_history_cleared, Toast.LENGTH_LONG).show())));
        return view;
    }

    @Override
    public void onDestroyView() {
        mCompositeDisposable.clear();
        super.onDestroyView();
    }
}
