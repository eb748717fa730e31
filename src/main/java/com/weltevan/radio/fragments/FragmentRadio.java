/*
 * Loads the station list page by page from a Retrofit API and shows it in a grid whose column
 * count follows the screen size and orientation. Each request walks a chain of four bases (base,
 * link 1, link 2 and link 3) and moves on when a call fails or returns an error status; whichever
 * answers first goes to showData. pageNo holds the record offset, and isLoading blocks a second
 * load-more until the current one ends. A retry button, a pull-to-refresh or onResume resets the
 * offset to 0 and replaces the list, while scrolling near the end appends the next page.
 */
package com.weltevan.radio.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltevan.radio.R;
import com.weltevan.radio.activities.MainActivity;
import com.weltevan.radio.adapters.AdapterRadio;
import com.weltevan.radio.databinding.FragmentRadioBinding;
import com.weltevan.radio.models.ItemRadio;
import com.weltevan.radio.utils.AllRadioDatabaseHandler;
import com.weltevan.radio.utils.Constant;
import com.weltevan.radio.utils.pod.ApiService;
import com.weltevan.radio.utils.pod.RadioResponse;
import com.weltevan.radio.utils.pod.RetrofitClientRadio;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FragmentRadio extends Fragment {
    Boolean isVisible = false;
    Boolean isLoaded = false;
    /**
     * Record offset passed to getAllRadio, not a page index: it steps by noOfrecords, so the
     * second page starts at 100.
     */
    private int pageNo = 0;
    /**
     * Page size sent with every request, and the step by which pageNo advances.
     */
    public static int noOfrecords = 100;
    /**
     * Set by loadMore and cleared by showData or by a link 3 failure, so onScrolled starts only
     * one load at a time.
     */
    boolean isLoading = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Held in a field so onDestroy can remove the same Runnable that pull-to-refresh posted.
     */
    private final Runnable refreshRadio = this::onRefreshRadio;
    private final String TAG = "appdev";
    public AdapterRadio adapterRadio;
    List<ItemRadio> arrayList_radio_latest;
    AllRadioDatabaseHandler allRadioDatabaseHandler;
    public SharedPreferences sharedPreferences;
    private FragmentRadioBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRadioBinding.bind(inflater.inflate(R.layout.fragment_radio, container, false));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        setupRecyclerView();
        initListener();
    }

    private void initData() {
        allRadioDatabaseHandler = new AllRadioDatabaseHandler(requireActivity());
        arrayList_radio_latest = new ArrayList<>();
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        sharedPreferences = requireActivity().getSharedPreferences(Constant.KEY_SHARE_PREF, Context.MODE_PRIVATE);
    }

    private void initListener() {
        binding.btnEmptyRetry.setOnClickListener(v -> onRefreshRadio());
        binding.lytNoNetwork.btnFailedRetry.setOnClickListener(v -> onRefreshRadio());
        // The shimmer shows at once, and the reload runs after Constant.DELAY_REFRESH_MEDIUM
        // through the main-thread handler.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            showRefresh(true);
            handler.postDelayed(refreshRadio, Constant.DELAY_REFRESH_MEDIUM);
        });
    }

    private void setupRecyclerView() {
        // calculate no. of columns based on screen size
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), calculateNumberOfColumns());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // GridLayoutManager extends LinearLayoutManager, so this cast holds for the
                // manager set in setupRecyclerView.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading && linearLayoutManager != null) {
                    // Example: with 100 items loaded, reaching position 95 fires loadMore for
                    // offset 100; isLoading then stays true until that page ends, so further
                    // scrolling does not fire again.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= adapterRadio.getDataList().size() - 5) { //+5 to load items earlier
                        pageNo = pageNo + noOfrecords;
                        loadMore();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from offset 0, so returning to this screen drops the pages that
        // scrolling had loaded.
        arrayList_radio_latest.clear();
        onRefreshRadio();
    }

    private void onRefreshRadio() {
        arrayList_radio_latest.clear();
        // Resetting pageNo to 0 makes showData build a new adapter instead of notifying the old
        // one.
        pageNo = 0;
        callDataAllRadio(false);
    }

    // 'large' : 3 columns, 'xlarge' : 4 columns, otherwise 1; x1.5 in landscape
    protected int calculateNumberOfColumns() {
        int no_of_cols = 1;
        if (getScreenSizeCategory().equals("large")) {
            no_of_cols = 3;
        } else if (getScreenSizeCategory().equals("xlarge")) {
            no_of_cols = 4;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The cast truncates: large in landscape gives 4.5, so 4 columns; xlarge gives 6; a
            // smaller screen gives 1.5, so still 1.
            no_of_cols = (int) (no_of_cols * 1.5);
        }
        return (no_of_cols);
    }

    protected String getScreenSizeCategory() {
        // Only the size bits of screenLayout are compared; an unlisted size returns "undefined",
        // which calculateNumberOfColumns treats as one column.
        switch (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "normal";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
            default:
                return "undefined";
        }
    }

    /**
     * isLoadMore false replaces the list and true appends to it. Every fallback link reuses the
     * same pageNo and isLoadMore. A transport failure or an HTTP error status advances the chain.
     */
    private void callDataAllRadio(Boolean isLoadMore) {
        showRefresh(true);
        // A load-more keeps the earlier pages so the new page is appended after them.
        if (!isLoadMore) {
            arrayList_radio_latest.clear();
        }

        final RetrofitClientRadio retrofitClientRadio = RetrofitClientRadio.getInstance();
        final Retrofit retrofit = retrofitClientRadio.getRetrofitBase();
        final ApiService apiInterface = retrofit.create(ApiService.class);
        // The ApiService is built from the singleton's base Retrofit instance; the later links
        // differ only in which instance they use.
        Call<List<RadioResponse>> call = apiInterface.getAllRadio(pageNo, noOfrecords);

        call.enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(Call<List<RadioResponse>> call, Response<List<RadioResponse>> response) {
                Log.w(TAG, "FragmentRadio - callDataAllRadio: link base: done");
                // An error status counts as a failure and moves on to link 1 with the same offset.
                if (response.isSuccessful()) {
                    showData(response);
                } else {
                    callDataLink1(isLoadMore);
                }
            }

            @Override
            public void onFailure(Call<List<RadioResponse>> call, Throwable t) {
                Log.e(TAG, "FragmentRadio - callDataAllRadio: link base: failed");
                t.printStackTrace();
                callDataLink1(isLoadMore);
            }
        });
    }

    private void callDataLink1(Boolean isLoadMore) {
        showRefresh(true);
        if (!isLoadMore) {
            arrayList_radio_latest.clear();
        }
        final RetrofitClientRadio retrofitClientRadio = RetrofitClientRadio.getInstance();
        // Same request against the link 1 instance; any failure here falls through to link 2.
        final Retrofit retrofit = retrofitClientRadio.getRetrofitLink1();
        final ApiService apiInterface = retrofit.create(ApiService.class);
        Call<List<RadioResponse>> call = apiInterface.getAllRadio(pageNo, noOfrecords);

        call.enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(Call<List<RadioResponse>> call, Response<List<RadioResponse>> response) {
                Log.w(TAG, "FragmentRadio - callDataAllRadio: link 1: done");
                if (response.isSuccessful()) {
                    showData(response);
                } else {
                    callDataLink2(isLoadMore);
                }
            }

            @Override
            public void onFailure(Call<List<RadioResponse>> call, Throwable t) {
                Log.e(TAG, "FragmentRadio - callDataAllRadio: link 1: failed");
                t.printStackTrace();
                callDataLink2(isLoadMore);
            }
        });
    }

    private void callDataLink2(Boolean isLoadMore) {
        showRefresh(true);
        if (!isLoadMore) {
            arrayList_radio_latest.clear();
        }
        final RetrofitClientRadio retrofitClientRadio = RetrofitClientRadio.getInstance();
        final Retrofit retrofit = retrofitClientRadio.getRetrofitLink2();
        final ApiService apiInterface = retrofit.create(ApiService.class);
        Call<List<RadioResponse>> call = apiInterface.getAllRadio(pageNo, noOfrecords);

        call.enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(Call<List<RadioResponse>> call, Response<List<RadioResponse>> response) {
                Log.w(TAG, "FragmentRadio - callDataAllRadio: link 2: done");
                if (response.isSuccessful()) {
                    showData(response);
                } else {
                    callDataLink3(isLoadMore);
                }
            }

            @Override
            public void onFailure(Call<List<RadioResponse>> call, Throwable t) {
                Log.e(TAG, "FragmentRadio - callDataAllRadio: link 2: failed");
                t.printStackTrace();
                callDataLink3(isLoadMore);
            }
        });
    }

    private void callDataLink3(Boolean isLoadMore) {
        showRefresh(true);
        if (!isLoadMore) {
            arrayList_radio_latest.clear();
        }
        Log.d(TAG, "getData: ");
        final RetrofitClientRadio retrofitClientRadio = RetrofitClientRadio.getInstance();
        // Link 3 is the last in the chain, so its callbacks have no further fallback.
        final Retrofit retrofit = retrofitClientRadio.getRetrofitLink3();
        final ApiService apiInterface = retrofit.create(ApiService.class);
        Call<List<RadioResponse>> call = apiInterface.getAllRadio(pageNo, noOfrecords);

        call.enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(Call<List<RadioResponse>> call, Response<List<RadioResponse>> response) {
                Log.w(TAG, "FragmentRadio - callDataAllRadio: link 3: done");
                // Passed to showData even on an error status; Retrofit leaves the body null then,
                // so nothing is appended, but the shimmer stops and isLoading is cleared.
                showData(response);
            }

            @Override
            public void onFailure(Call<List<RadioResponse>> call, Throwable t) {
                Log.e(TAG, "FragmentRadio - callDataAllRadio: link 3: failed");
                t.printStackTrace();
                // Last link exhausted: the shimmer is stopped, the offset goes back to the failed
                // page and isLoading is cleared so scrolling can retry. The list keeps what it had.
                showRefresh(false);
                if (isLoadMore) {
                    pageNo = pageNo - noOfrecords;
                }
                isLoading = false;
            }
        });
    }

    private void showData(Response<List<RadioResponse>> response) {
        // Cleared first so the next near-end scroll can page again, whatever the body holds.
        isLoading = false;
        if (response.body() != null) {
            for (int i = 0; i < response.body().size(); i++) {
                RadioResponse radioResponse = response.body().get(i);
                ItemRadio radio = new ItemRadio();
                // The id is the index within this response, so it starts again at 0 for each page.
                radio.setId(String.valueOf(i));
                radio.setRadio_id(radioResponse.getStationuuid());
                radio.setRadio_name(radioResponse.getName());
                radio.setRadio_image(radioResponse.getFavicon());
                radio.setRadio_url(radioResponse.getUrl());
                arrayList_radio_latest.add(radio);
            }
        }

        if (isAdded()) {
            // The first page gets a new adapter; a later page is added to the one shown, which
            // keeps the scroll position.
            if (pageNo == 0) {
                // The cast holds because initData creates this list as an ArrayList.
                adapterRadio = new AdapterRadio(requireActivity(), (ArrayList<ItemRadio>) arrayList_radio_latest);
                binding.recyclerView.setAdapter(adapterRadio);
            } else {
                adapterRadio.notifyDataSetChanged();
            }

            // Constant.item_radio is shared and filled only while empty, so the first page to load
            // seeds it and later pages or refreshes leave it alone; its first station goes to
            // MainActivity.changeText.
            if (Constant.item_radio.size() == 0) {
                Constant.item_radio.addAll(arrayList_radio_latest);
                if (!Constant.item_radio.isEmpty()) {
                    ((MainActivity) requireActivity()).changeText(Constant.item_radio.get(0));
                }
            }

            showRefresh(false);
            binding.lytEmpty.setVisibility(View.GONE);
        }
    }

    private void loadMore() {
        // Set before the request starts so scroll events during the call do not enqueue
        // duplicates; the caller has already advanced pageNo.
        isLoading = true;
        callDataAllRadio(true);
    }

    private void showRefresh(boolean show) {
        // Also drives the pull-to-refresh spinner, so the end of every load stops it.
        binding.swipeRefreshLayout.setRefreshing(show);
        if (show) {
            binding.lytContent.setVisibility(View.GONE);
            binding.shimmerViewContainer.setVisibility(View.VISIBLE);
            binding.shimmerViewContainer.startShimmer();
        } else {
            binding.lytContent.setVisibility(View.VISIBLE);
            binding.shimmerViewContainer.setVisibility(View.GONE);
            binding.shimmerViewContainer.stopShimmer();
        }
    }

    @Override
    public void onDestroy() {
        // Removes a pending delayed refresh so it cannot run after the fragment is destroyed.
        handler.removeCallbacks(refreshRadio);
        super.onDestroy();
    }
}
