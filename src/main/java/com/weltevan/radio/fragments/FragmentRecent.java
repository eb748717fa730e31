/*
 * Lists the rows returned by RecentsDatabaseHandler.getAllData in a vertical RecyclerView, and
 * queries the database again on every resume so the list matches the table as it is when the
 * screen returns.
 */
package com.weltevan.radio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.weltevan.radio.activities.ui.WrapContentLinearLayoutManager;
import com.weltevan.radio.adapters.AdapterRadio;
import com.weltevan.radio.databinding.FragmentRecentRadioBinding;
import com.weltevan.radio.models.ItemRadio;
import com.weltevan.radio.utils.RecentsDatabaseHandler;

import java.util.ArrayList;
import java.util.List;

public class FragmentRecent extends Fragment {
    AdapterRadio mAdapterRecent;
    private FragmentRecentRadioBinding binding;
    RecentsDatabaseHandler databaseHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecentRadioBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        // Created in onViewCreated, which runs before onResume, so the query in onResume finds the
        // handler already set.
        databaseHandler = new RecentsDatabaseHandler(getActivity());
    }

    private void initRecyclerView() {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        binding.recentsRecyclerView.setLayoutManager(wrapContentLinearLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        queryRecentListInDatabase();
    }

    private void queryRecentListInDatabase() {
        List<ItemRadio> list = databaseHandler.getAllData();
        mAdapterRecent = null;
        // A new adapter is built on each resume; the cast requires getAllData to return an
        // ArrayList.
        mAdapterRecent = new AdapterRadio(getActivity(), (ArrayList<ItemRadio>) list);
        binding.recentsRecyclerView.setAdapter(mAdapterRecent);
    }
}
