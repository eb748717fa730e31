/*
 * Loads a list of top stations and shows it in a grid whose column count comes from the screen
 * size class and orientation. onResume, either retry button and a pull-to-refresh (after a delay)
 * all run onRefreshRadio, which clears the list and calls callDataTopRadio. That request goes to
 * the base Retrofit endpoint; on a failed call or a non-2xx status it moves to link 1, 2 and 3 in
 * turn. Link 3 hands any answer to showData and shows the empty layout on failure. showRefresh
 * swaps the content for a shimmer while loading, and showData fills arrayList_radio_latest, sets a
 * new adapter and may seed Constant.item_radio for MainActivity.
 */
package com.weltevan.radio.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.weltevan.radio.R;
import com.weltevan.radio.activities.MainActivity;
import com.weltevan.radio.adapters.AdapterRadio;
import com.weltevan.radio.databinding.FragmentTopRadioBinding;
import com.weltevan.radio.models.ItemRadio;
import com.weltevan.radio.utils.Constant;
import com.weltevan.radio.utils.Tools;
import com.weltevan.radio.utils.pod.ApiService;
import com.weltevan.radio.utils.pod.RadioResponse;
import com.weltevan.radio.utils.pod.RetrofitClientRadio;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTopRadio extends Fragment {
    public SharedPreferences sharedPreferences;
    Tools tools;
    private FragmentTopRadioBinding binding;
    private AdapterRadio adapterRadio;
    /**
     * Rows of the latest answer. It is cleared at each refresh, at each link attempt and again in
     * showData before filling.
     */
    ArrayList<ItemRadio> arrayList_radio_latest;
    private final String TAG = "RadioApp";
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. It
     * only runs the delayed pull-to-refresh.
     */
    private final Handler handler = new Handler();
    /**
     * One Runnable instance is kept so that onDestroy can remove exactly what the refresh listener
     * posted. removeCallbacks matches by instance, so a new lambda each time would not be removed.
     */
    private final Runnable refreshRadio = this::onRefreshRadio;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_radio, container, false);
        // Every later step goes through this binding, so onViewCreated and onResume rely on it
        // being set here.
        binding = FragmentTopRadioBinding.bind(view);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run first, because it creates the list and the Tools helper that the
        // listeners and the loads use. The first load itself comes from onResume, which follows.
        initData();
        initRecyclerView();
        initListener();
    }

    private void initRecyclerView() {
        // The column count is computed once here, from the current configuration.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), calculateNumberOfColumns());
        binding.topRecyclerView.setLayoutManager(layoutManager);
        binding.topRecyclerView.setHasFixedSize(true);
    }

    private void initListener() {
        // Retry taps refresh at once; only a pull waits.
        binding.btnEmptyRetry.setOnClickListener(v -> onRefreshRadio());

        binding.topLytNoNetwork.btnFailedRetry.setOnClickListener(v -> onRefreshRadio());

        binding.topSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner and shimmer show at once, and the load starts
            // Constant.DELAY_REFRESH_MEDIUM milliseconds later. Each pull posts another run, and
            // onDestroy removes any that are still pending.
            showRefresh(true);
            handler.postDelayed(refreshRadio, Constant.DELAY_REFRESH_MEDIUM);
        });
    }

    private void initData() {
        tools = new Tools(getActivity());
        arrayList_radio_latest = new ArrayList<>();
        binding.topSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        sharedPreferences = requireActivity().getSharedPreferences(Constant.KEY_SHARE_PREF, Context.MODE_PRIVATE);
    }

    /**
     * Clears the rows, then starts the base request, which clears again and shows the loading
     * state.
     */
    private void onRefreshRadio() {
        arrayList_radio_latest.clear();
        callDataTopRadio();
    }

    /**
     * Starts at 1 and maps the size class: normal gives 1, large 3 and xlarge 4, while small and
     * undefined keep 1. Landscape multiplies by 1.5 and truncates, so large gives 4, xlarge gives
     * 6 and normal stays 1.
     */
    protected int calculateNumberOfColumns() {
        int noOfColumns = 1;
        String screenSizeCategory = getScreenSizeCategory();
        switch (screenSizeCategory) {
            case "normal":
                noOfColumns = 1;
                break;
            case "large":
                noOfColumns = 3;
                break;
            case "xlarge":
                noOfColumns = 4;
                break;
        }

        int orientation = getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? (int) (noOfColumns * 1.5) : noOfColumns;
    }

    protected String getScreenSizeCategory() {
        // screenLayout packs several fields; masking keeps only the size bits before comparing
        // them with the size constants.
        final int sizeMask = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (sizeMask == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            return "small";
        } else if (sizeMask == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            return "normal";
        } else if (sizeMask == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return "large";
        } else if (sizeMask == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            return "xlarge";
        } else {
            return "undefined";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen clears the list and reloads it from the base endpoint.
        onRefreshRadio();
    }

    /**
     * Sets the loading state, then asks the base endpoint. A 2xx answer goes to showData, while a
     * non-2xx status or a failed call moves on to link 1.
     */
    private void callDataTopRadio() {
        showRefresh(true);
        arrayList_radio_latest.clear();
        ApiService apiService = RetrofitClientRadio.getInstance().getRetrofitBase().create(ApiService.class);
        Call<List<RadioResponse>> listCall = apiService.getTopRadio(100);

        listCall.enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(Call<List<RadioResponse>> call, Response<List<RadioResponse>> response) {
                Log.w(TAG, "FragmentTopRadio - callDataTopRadio: link base: done");
                if (response.isSuccessful()) {
                    showData(response);
                } else {
                    callDataLink1();
                }
            }

            @Override
            public void onFailure(Call<List<RadioResponse>> call, Throwable t) {
                Log.e(TAG, "FragmentTopRadio - callDataTopRadio: link failed");
                t.printStackTrace();
                callDataLink1();
            }
        });
    }

    /**
     * Link 1 attempt with the same request and the same rule: 2xx goes to showData, anything else
     * to link 2. Each link repeats showRefresh(true) and the clear, so the loading state holds
     * through the chain.
     */
    private void callDataLink1() {
        showRefresh(true);
        arrayList_radio_latest.clear();
        ApiService apiService = RetrofitClientRadio.getInstance().getRetrofitLink1().create(ApiService.class);
        Call<List<RadioResponse>> listCall = apiService.getTopRadio(100);

        listCall.enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(Call<List<RadioResponse>> call, Response<List<RadioResponse>> response) {
                Log.w(TAG, "FragmentTopRadio - callDataTopRadio: link 1: done");
                if (response.isSuccessful()) {
                    showData(response);
                } else {
                    callDataLink2();
                }
            }

            @Override
            public void onFailure(Call<List<RadioResponse>> call, Throwable t) {
                Log.e(TAG, "FragmentTopRadio - callDataTopRadio: link 1: failed");
                t.printStackTrace();
                callDataLink2();
            }
        });
    }

    /**
     * Link 2 attempt; a non-2xx status or a failure moves on to link 3.
     */
    private void callDataLink2() {
        showRefresh(true);
        arrayList_radio_latest.clear();
        ApiService apiService = RetrofitClientRadio.getInstance().getRetrofitLink2().create(ApiService.class);
        Call<List<RadioResponse>> listCall = apiService.getTopRadio(100);

        listCall.enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(Call<List<RadioResponse>> call, Response<List<RadioResponse>> response) {
                Log.w(TAG, "FragmentTopRadio - callDataTopRadio: link 2: done");
                if (response.isSuccessful()) {
                    showData(response);
                } else {
                    callDataLink3();
                }
            }

            @Override
            public void onFailure(Call<List<RadioResponse>> call, Throwable t) {
                Log.e(TAG, "FragmentTopRadio - callDataTopRadio: link 3: failed");
                t.printStackTrace();
                callDataLink3();
            }
        });
    }

    /**
     * Last link: every HTTP answer goes to showData, whatever its status. With Retrofit a non-2xx
     * answer has a null body, which shows the empty layout.
     */
    private void callDataLink3() {
        showRefresh(true);
        arrayList_radio_latest.clear();
        ApiService apiService = RetrofitClientRadio.getInstance().getRetrofitLink3().create(ApiService.class);
        Call<List<RadioResponse>> listCall = apiService.getTopRadio(100);

        listCall.enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(Call<List<RadioResponse>> call, Response<List<RadioResponse>> response) {
                Log.d(TAG, "FragmentTopRadio - callDataTopRadio: link 3: done");
                showData(response);
            }

            @Override
            public void onFailure(Call<List<RadioResponse>> call, Throwable t) {
                Log.d(TAG, "FragmentTopRadio - callDataTopRadio: link 3: failed");
                t.printStackTrace();
                // With no link left, the loading state ends and the empty layout shows; the list
                // stays cleared.
                showRefresh(false);
                binding.topLytEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showData(Response<List<RadioResponse>> response) {
        // The loading state ends before anything else, so the shimmer stops even when no rows are
        // shown.
        showRefresh(false);
        if (response.body() != null) {
            // Each response holds the whole list, so it replaces what an overlapping refresh added.
            arrayList_radio_latest.clear();
            final int size = response.body().size();
            for (int i = 0; i < size; i++) {
                RadioResponse radioResponse = response.body().get(i);
                ItemRadio itemRadio = new ItemRadio();
                // Ids are list positions as strings, "0" for the first station.
                itemRadio.setId(String.valueOf(i));
                itemRadio.setRadio_id(radioResponse.getStationuuid());
                itemRadio.setRadio_name(radioResponse.getName());
                itemRadio.setRadio_image(radioResponse.getFavicon());
                itemRadio.setRadio_url(radioResponse.getUrl());
                arrayList_radio_latest.add(itemRadio);
            }

            // The adapter is set only while the fragment is attached and the answer is non-empty.
            // An empty answer sets no adapter and leaves topLytEmpty as it was.
            if (isAdded() && size > 0) {
                adapterRadio = new AdapterRadio(getActivity(), arrayList_radio_latest);
                binding.topRecyclerView.setAdapter(adapterRadio);

                // Seeds the shared Constant.item_radio with the whole list only when it is empty,
                // then passes its first entry to MainActivity. The cast needs the host activity to
                // be MainActivity.
                if (Constant.item_radio.size() == 0) {
                    Constant.item_radio.addAll(arrayList_radio_latest);
                    ((MainActivity) requireActivity()).changeText(Constant.item_radio.get(0));
                }
                binding.topLytEmpty.setVisibility(View.GONE);
            }
        } else {
            binding.topLytEmpty.setVisibility(View.VISIBLE);
        }
    }

    Boolean isVisible = false;
    Boolean isLoaded = false;

    /**
     * show true turns the swipe spinner on, hides topLytContent, and shows and animates the
     * shimmer; false does the reverse. Every load path ends with showRefresh(false), in showData
     * or after link 3 fails.
     */
    private void showRefresh(boolean show) {
        binding.topSwipeRefreshLayout.setRefreshing(show);
        int visibility = show ? View.GONE : View.VISIBLE;
        binding.topLytContent.setVisibility(visibility);
        visibility = show ? View.VISIBLE : View.GONE;
        binding.topShimmerViewContainer.setVisibility(visibility);

        if (show) {
            binding.topShimmerViewContainer.startShimmer();
        } else {
            binding.topShimmerViewContainer.stopShimmer();
        }
    }

    @Override
    public void onDestroy() {
        // Removes a refresh still waiting from a pull, so it does not run after the fragment is
        // destroyed.
        handler.removeCallbacks(refreshRadio);
        super.onDestroy();
    }

}
