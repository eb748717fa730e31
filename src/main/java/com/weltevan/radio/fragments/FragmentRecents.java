/*
 * Shows recent radio items from a database handler in a vertical RecyclerView. onCreateView builds
 * the list and handler, and onStart and onResume each reload all rows and install a fresh adapter.
 * On first display the database is therefore read three times.
 */
package com.weltevan.radio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltevan.radio.R;
import com.weltevan.radio.adapters.AdapterRadio;
import com.weltevan.radio.models.ItemRadio;
import com.weltevan.radio.utils.RecentsDatabaseHandler;

import java.util.ArrayList;
import java.util.List;

public class FragmentRecents extends Fragment {

  /**
   * Replaced by a new list from the database on every load, not updated in place.
   */
  private List<ItemRadio> data = new ArrayList<>();
  RecentsDatabaseHandler databaseHandler ;
  RecyclerView recyclerView;
  AdapterRadio mAdapterRecent;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_recent_radio, container, false);
    recyclerView = view.findViewById(R.id.recents_recyclerView);
    LinearLayoutManager llm = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(llm);
    recyclerView.setItemAnimator(new DefaultItemAnimator());

    databaseHandler = new RecentsDatabaseHandler(getActivity());
    // The cast succeeds only if getAllData returns an ArrayList; any other List type throws
    // ClassCastException.
    data = databaseHandler.getAllData();
    mAdapterRecent= new AdapterRadio(getActivity(), (ArrayList<ItemRadio>) data);
    recyclerView.setAdapter(mAdapterRecent);
    return view;
  }

  @Override
  public void onStart() {
    // Depends on databaseHandler and recyclerView set in onCreateView, which runs before onStart.
    // Reloading here picks up recents added while the fragment was stopped.
    data = databaseHandler.getAllData();
    mAdapterRecent= new AdapterRadio(getActivity(), (ArrayList<ItemRadio>) data);
    recyclerView.setAdapter(mAdapterRecent);
    super.onStart();
  }

  @Override
  public void onResume() {
    // A new adapter on each resume resets the list state instead of notifying the old adapter.
    data = databaseHandler.getAllData();
    mAdapterRecent= new AdapterRadio(getActivity(), (ArrayList<ItemRadio>) data);
    recyclerView.setAdapter(mAdapterRecent);
    super.onResume();
  }
}
