/*
 * Loads radio stations for a country saved in shared preferences and shows them in a grid, with a
 * shimmer placeholder while loading and an empty layout on failure. Each resume, retry button or
 * swipe refresh runs onRefreshRadio, which starts a chain of up to four asynchronous requests
 * against different Retrofit clients; an error or failure moves on to the next one. The first
 * successful answer goes to showData, which turns each station into an ItemRadio and installs a
 * fresh adapter. When the shared Constant.item_radio list is still empty, showData also seeds it
 * and passes the first station to MainActivity. The list field is shared by all steps and cleared
 * at each one.
 */
package com.weltevan.radio.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.weltevan.radio.R;
import com.weltevan.radio.activities.MainActivity;
import com.weltevan.radio.adapters.AdapterRadio;
import com.weltevan.radio.databinding.FragmentLocalBinding;
import com.weltevan.radio.models.ItemRadio;
import com.weltevan.radio.utils.Constant;
import com.weltevan.radio.utils.pod.ApiService;
import com.weltevan.radio.utils.pod.RadioResponse;
import com.weltevan.radio.utils.pod.RetrofitClientRadio;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLocal extends Fragment {
    /**
     * Rebuilt from the latest response; each item's position in it also becomes that item's id.
     */
    ArrayList<ItemRadio> arraylistRadioLatest;
    private final String TAG = "AppLogger";
    private FragmentLocalBinding binding;
    private SharedPreferences sharedPreferences;

    public FragmentLocal() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLocalBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // initView must run first, because it creates the list and preferences that the listeners'
        // refresh path uses.
        initListener();
        hideKeyboard(requireContext());
    }

    private void initListener() {
        binding.btnEmptyRetry.setOnClickListener(view -> onRefreshRadio());

        binding.localLytNoNetwork.btnFailedRetry.setOnClickListener(view -> onRefreshRadio());

        // The spinner appears at once, but the request itself starts only after
        // Constant.DELAY_REFRESH_MEDIUM, posted on the main thread's Handler.
        binding.localSwipeRefreshLayout.setOnRefreshListener(() -> {
            showRefresh(true);
            new Handler().postDelayed(this::onRefreshRadio, Constant.DELAY_REFRESH_MEDIUM);
        });
    }

    private void initView() {
        arraylistRadioLatest = new ArrayList<>();

        binding.localSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        binding.localSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);

        sharedPreferences = requireActivity().getSharedPreferences(Constant.KEY_SHARE_PREF, Context.MODE_PRIVATE);

        // The column count is computed once here from the current screen size and orientation.
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), calculateNumberOfColumns());
        binding.localRecyclerView.setLayoutManager(layoutManager);
        binding.localRecyclerView.setHasFixedSize(true);

    }

    private void onRefreshRadio() {
        arraylistRadioLatest.clear();
        // Reads key "con"; a missing key and a stored empty string both fall back to "Australia".
        String countryName = sharedPreferences.getString("con", "Australia");
        if (countryName.equals("")) {
            countryName = "Australia";
        }
        callRadioData(countryName);
    }

    /**
     * Maps the size category to a base count (small, normal and undefined stay at 1, large is 3,
     * xlarge is 4) and scales it in landscape.
     */
    protected int calculateNumberOfColumns() {
        int columns = 1;
        switch (getScreenSizeCategory()) {
            case "small":
                columns = 1;
                break;
            case "large":
                columns = 3;
                break;
            case "xlarge":
                columns = 4;
                break;
        }
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The compound assignment casts back to int and truncates: 1 stays 1, 3 becomes 4 and
            // 4 becomes 6.
            columns *= 1.5;
        }
        return columns;
    }

    // Utility method to get the screen size category
    protected String getScreenSizeCategory() {
        // Only the size bits of screenLayout matter, so the mask drops the other flags before
        // matching.
        int screenLayout = getResources().getConfiguration().screenLayout;
        switch (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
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
     * Start of the fallback chain: base, then link 1, 2 and 3, each tried only after the previous
     * call fails or answers with an HTTP error status.
     */
    private void callRadioData(String countryName) {
        arraylistRadioLatest.clear();
        showRefresh(true);

        Call<List<RadioResponse>> listCall = RetrofitClientRadio.getInstance().getRetrofitBase().create(ApiService.class).getRadioByCountryName(countryName);
        listCall.enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(Call<List<RadioResponse>> call, Response<List<RadioResponse>> response) {
                Log.w(TAG, "FragmentLocal - callRadioData: link base: done");
                // An HTTP error status counts as a miss just like a network failure, so either one
                // moves on to link 1.
                if (response.isSuccessful()) {
                    showData(response);
                } else {
                    callRadioLink1(countryName);
                }
            }

            @Override
            public void onFailure(Call<List<RadioResponse>> call, Throwable t) {
                Log.e(TAG, "FragmentLocal - callRadioData: link base: failed");
                t.printStackTrace();
                callRadioLink1(countryName);
            }
        });
    }

    /**
     * Second step: the same request on the link 1 client, falling through to link 2 on a miss.
     */
    private void callRadioLink1(String countryName) {
        arraylistRadioLatest.clear();
        showRefresh(true);

        Call<List<RadioResponse>> listCall = RetrofitClientRadio.getInstance().getRetrofitLink1().create(ApiService.class).getRadioByCountryName(countryName);
        listCall.enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(Call<List<RadioResponse>> call, Response<List<RadioResponse>> response) {
                Log.w(TAG, "FragmentLocal - callRadioData: link 1: done");
                if (response.isSuccessful()) {
                    showData(response);
                } else {
                    callRadioLink2(countryName);
                }
            }

            @Override
            public void onFailure(Call<List<RadioResponse>> call, Throwable t) {
                Log.e(TAG, "FragmentLocal - callRadioData: link 1: failed");
                t.printStackTrace();
                callRadioLink2(countryName);
            }
        });
    }

    /**
     * Third step: on a miss it hands over to link 3.
     */
    private void callRadioLink2(String countryName) {
        arraylistRadioLatest.clear();
        showRefresh(true);

        Call<List<RadioResponse>> listCall = RetrofitClientRadio.getInstance().getRetrofitLink2().create(ApiService.class).getRadioByCountryName(countryName);
        listCall.enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(Call<List<RadioResponse>> call, Response<List<RadioResponse>> response) {
                Log.w(TAG, "FragmentLocal - callRadioData: link 2: done");
                if (response.isSuccessful()) {
                    showData(response);
                } else {
                    callRadioLink3(countryName);
                }
            }

            @Override
            public void onFailure(Call<List<RadioResponse>> call, Throwable t) {
                Log.e(TAG, "FragmentLocal - callRadioData: link 2: failed");
                t.printStackTrace();
                callRadioLink3(countryName);
            }
        });
    }

    /**
     * Last step, with nothing left to fall back to.
     */
    private void callRadioLink3(String countryName) {
        arraylistRadioLatest.clear();
        showRefresh(true);

        Call<List<RadioResponse>> listCall = RetrofitClientRadio.getInstance().getRetrofitLink3().create(ApiService.class).getRadioByCountryName(countryName);
        listCall.enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(Call<List<RadioResponse>> call, Response<List<RadioResponse>> response) {
                Log.w(TAG, "FragmentLocal - callRadioData: link 3: done");
                // Any response reaches showData here, error status included. Retrofit gives a null
                // body for an error, so the grid is replaced with an empty adapter.
                showData(response);
            }

            @Override
            public void onFailure(Call<List<RadioResponse>> call, Throwable t) {
                Log.e(TAG, "FragmentLocal - callRadioData: link 3: failed");
                t.printStackTrace();
                // Only a failure on the last link shows the empty layout.
                showRefresh(false);
                binding.localLytEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Called only from a link's onResponse. A null body leaves the list empty but still installs
     * an adapter and ends the loading state.
     */
    private void showData(Response<List<RadioResponse>> response) {
        if (response.body() != null) {
            // Each response holds the whole list, so it replaces what an overlapping load added.
            arraylistRadioLatest.clear();
            List<RadioResponse> list = new ArrayList<>(response.body());

            ItemRadio itemRadio;
            for (int i = 0; i < list.size(); i++) {
                RadioResponse item = list.get(i);
                itemRadio = new ItemRadio();
                // Ids are positions in this response ("0", "1", ...), so they hold only for one
                // load; the station's own uuid goes into radio_id.
                itemRadio.setId(String.valueOf(i));
                itemRadio.setRadio_id(item.getStationuuid());
                itemRadio.setRadio_name(item.getName());
                itemRadio.setRadio_image(item.getFavicon());
                itemRadio.setRadio_url(item.getUrl());
                arraylistRadioLatest.add(itemRadio);
                // Hidden only when at least one station arrived; with an empty body the layout
                // keeps its earlier visibility.
                binding.localLytEmpty.setVisibility(View.GONE);
            }
        }

        Log.d(TAG, "arrayList_radio_latest: " + arraylistRadioLatest.size());

        // requireActivity throws once the fragment is detached, and a late callback can arrive
        // after that, so in that case the adapter and activity update are skipped.
        if (isAdded()) {
            AdapterRadio adapterRadio = new AdapterRadio(requireActivity(), arraylistRadioLatest);
            binding.localRecyclerView.setAdapter(adapterRadio);
            // Seeds the app-wide Constant.item_radio list only while it is empty, so later
            // refreshes leave it untouched. MainActivity gets the first station through
            // changeText.
            if (Constant.item_radio.size() == 0) {
                Constant.item_radio.addAll(arraylistRadioLatest);
                if (arraylistRadioLatest.size() > 0) {
                    ((MainActivity) requireActivity()).changeText(arraylistRadioLatest.get(0));
                }
            }
        }

        showRefresh(false);
    }

    /**
     * Swaps the content for the shimmer placeholder while loading and back afterwards. It also
     * drives the swipe spinner, so the pull gesture's spinner stops here.
     */
    private void showRefresh(boolean show) {
        binding.localSwipeRefreshLayout.setRefreshing(show);
        if (show) {
            binding.localLytContent.setVisibility(View.GONE);
            binding.localShimmerViewContainer.setVisibility(View.VISIBLE);
            binding.localShimmerViewContainer.startShimmer();
        } else {
            binding.localLytContent.setVisibility(View.VISIBLE);
            binding.localShimmerViewContainer.setVisibility(View.GONE);
            binding.localShimmerViewContainer.stopShimmer();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first display, which is where the initial load
        // comes from.
        onRefreshRadio();
    }

    /**
     * Also called with requireContext() from onViewCreated; a failed cast to Activity, or any
     * other error, is caught and only logged.
     */
    public static void hideKeyboard(Context context) {
        try {
            Activity activity = (Activity) context;
            // Keeps the keyboard hidden when the window gets focus; the next lines close a
            // keyboard that is already open.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // hideSoftInputFromWindow needs the focused view's window token, so nothing is closed
            // when no view has focus.
            if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
