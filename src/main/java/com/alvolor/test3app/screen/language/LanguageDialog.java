/*
 * Lets the user pick the language for one side of the translate screen. The side comes from the
 * newInstance argument: 1 means source, and any other value means result. The shown names and
 * mCountries are filled from the same emission in the same order, so a tapped position indexes the
 * matching Country. After saving the choice, the dialog tells its parent TransferFragment to
 * refresh, so it must be shown as a child of that fragment.
 */
package com.alvolor.test3app.screen.language;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.alvolor.test3app.MyApp;
import com.alvolor.test3app.R;
import com.alvolor.test3app.model.Country;
import com.alvolor.test3app.repository.DataRepository;
import com.alvolor.test3app.screen.transfer.TransferFragment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the languages by name. The choice becomes the source (1) or the result (2) language of the
 * parent translate screen.
 */
public class LanguageDialog extends DialogFragment {
    public static final String TAG = "LanguageDialog";
    private static final String EXTRA_SIDE = "side";
    @Inject
    DataRepository mRepository;
    private final List<Country> mCountries = new ArrayList<>();
    private Disposable mDisposable;

    public static LanguageDialog newInstance(int side) {
        LanguageDialog dialog = new LanguageDialog();
        Bundle args = new Bundle();
        args.putInt(EXTRA_SIDE, side);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getAppComponent().inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        // The adapter starts empty and the AlertDialog is returned before the list arrives; rows
        // appear when the Single emits on the main thread.
        mDisposable = mRepository.getLanguageList().subscribe(countries -> {
            mCountries.clear();
            mCountries.addAll(countries);
            adapter.clear();
            for (Country country : countries) adapter.add(country.getName());
        });
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.language_title)
                .setAdapter(adapter, (dialog, which) -> choose(mCountries.get(which)))
                .create();
    }

    private void choose(Country country) {
        if (getArguments().getInt(EXTRA_SIDE) == 1) {
            mRepository.setCountrySource(country);
        } else {
            mRepository.setCountryResult(country);
        }
        ((TransferFragment) getParentFragment()).updateLanguage();
    }

    @Override
    public void onDestroy() {
        // mDisposable stays null if onCreateDialog never ran, hence the check.
        if (mDisposable != null) mDisposable.dispose();
        super.onDestroy();
    }
}
