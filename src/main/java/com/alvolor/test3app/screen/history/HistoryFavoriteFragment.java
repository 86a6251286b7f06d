/*
 * Shows either the whole history or only the favourites, chosen by the boolean that newInstance
 * stores in the arguments. The list is bound to a repository Flowable while the view exists: each
 * emission replaces all adapter rows, and the subscription is disposed in onDestroyView. Tapping a
 * row passes that item to MainActivity.showTranslation, so the fragment must be hosted by
 * MainActivity.
 */
package com.alvolor.test3app.screen.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alvolor.test3app.MyApp;
import com.alvolor.test3app.R;
import com.alvolor.test3app.model.TranslationItem;
import com.alvolor.test3app.repository.DataRepository;
import com.alvolor.test3app.screen.main.MainActivity;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Lists every stored translation, or the favourites alone. A tapped row opens on the translate
 * screen.
 */
public class HistoryFavoriteFragment extends Fragment {
    private static final String EXTRA_FAVORITE = "favorite";
    @Inject
    DataRepository mRepository;
    private Disposable mDisposable;

    public static HistoryFavoriteFragment newInstance(boolean favorite) {
        HistoryFavoriteFragment fragment = new HistoryFavoriteFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_FAVORITE, favorite);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before onCreateView, which reads mRepository.
        MyApp.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        ListView list = view.findViewById(R.id.lvTranslations);
        ArrayAdapter<TranslationItem> adapter = new ArrayAdapter<TranslationItem>(inflater.getContext(),
                android.R.layout.simple_list_item_2, android.R.id.text1) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // super.getView inflates or reuses the two-line row and writes the item's toString
                // into text1; both lines are then overwritten. For example, a row reads cat -
                // кошка over English - Russian. The item's countries must be set, which
                // withCountries does.
                View row = super.getView(position, convertView, parent);
                TranslationItem item = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(item.getSourceText() + " - " + item.getResultText());
                ((TextView) row.findViewById(android.R.id.text2)).setText(item.getCountrySource().getName() + " - " + item.getCountryResult().getName());
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, row, position, id) ->
                ((MainActivity) getActivity()).showTranslation(adapter.getItem(position)));
        // A new subscription is made each time the view is built, and the previous one is disposed
        // in onDestroyView, so returning to this screen does not stack listeners.
        mDisposable = (getArguments().getBoolean(EXTRA_FAVORITE)
                ? mRepository.getTranslationFavoriteList() : mRepository.getTranslationList())
                .subscribe(items -> {
                    adapter.clear();
                    adapter.addAll(items);
                });
        return view;
    }

    @Override
    public void onDestroyView() {
        mDisposable.dispose();
        super.onDestroyView();
    }
}
