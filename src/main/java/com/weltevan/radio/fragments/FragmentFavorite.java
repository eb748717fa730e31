/*
 * Shows the favorite stations stored by DatabaseHandler in a vertical list, with an empty-state
 * layout when there are none. onViewCreated sets the layout manager and creates the handler and an
 * adapter over an empty list. onResume then reloads from the database each time the fragment comes
 * back, so the handler and adapter must already exist by then. The adapter calls back into
 * removeFavorite after a removal, and both paths set the empty layout's visibility from the
 * current list size.
 */
package com.weltevan.radio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weltevan.radio.activities.ui.WrapContentLinearLayoutManager;
import com.weltevan.radio.adapters.AdapterRadio;
import com.weltevan.radio.databinding.FragmentFavoriteBinding;
import com.weltevan.radio.models.ItemRadio;
import com.weltevan.radio.utils.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

public class FragmentFavorite extends Fragment implements AdapterRadio.OnClickRemoveFavorite {

    AdapterRadio mAdapterFavorite;
    DatabaseHandler databaseHandler;
    private FragmentFavoriteBinding binding;

    /**
     * Starts as an ArrayList so the cast when building the adapter holds; queryDatabase replaces
     * it with the handler's result.
     */
    List<ItemRadio> data = new ArrayList<>();

    public FragmentFavorite() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentFavoriteBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();

        // database handler
        databaseHandler = new DatabaseHandler(requireActivity());
        mAdapterFavorite = new AdapterRadio(requireContext(), (ArrayList<ItemRadio>) data);
        binding.recyclerView.setAdapter(mAdapterFavorite);
    }

    @Override
    public void onResume() {
        super.onResume();
        queryDatabase();
    }

    @Override
    public void removeFavorite(int position) {
        if (mAdapterFavorite != null && isAdded()) {
            mAdapterFavorite.filterList(mAdapterFavorite.filterList());
            // INVISIBLE rather than GONE keeps the empty layout's space. The check reads the
            // adapter's own list after the refilter, not the field data.
            int visible = mAdapterFavorite.getDataList().isEmpty() ? View.VISIBLE : View.INVISIBLE;
            binding.layoutEmpty.getRoot().setVisibility(visible);
        }

    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
    }

    private void queryDatabase() {
        data = databaseHandler.getAllData();
        mAdapterFavorite.filterList((ArrayList<ItemRadio>) data);
        // Registered again on every reload, after the new list has been handed to the adapter.
        mAdapterFavorite.setOnClickRemoveFavorite(this);
        if (data.size() == 0) {
            binding.layoutEmpty.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.layoutEmpty.getRoot().setVisibility(View.INVISIBLE);
        }
    }
}
