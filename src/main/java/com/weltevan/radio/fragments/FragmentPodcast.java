/*
 * Lists podcasts for a country code saved in shared preferences in a grid, and opens a detail
 * fragment inside the same screen when one is tapped. Each resume, retry button or swipe refresh
 * calls onRefreshRadio, which makes one asynchronous request. fillData filters and converts the
 * result into ItemRadio entries, then installs a new adapter whose click callback indexes the same
 * podcast list. showPodcastDetail and hidePodcastDetail swap the grid for the child fragment
 * container, and pull-to-refresh is disabled while the detail is open. onResume reloads the list
 * and closes any open detail.
 */
package com.weltevan.radio.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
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
import com.weltevan.radio.databinding.FragmentPodcastBinding;
import com.weltevan.radio.models.ItemRadio;
import com.weltevan.radio.utils.Constant;
import com.weltevan.radio.utils.pod.Podcast;
import com.weltevan.radio.utils.pod.PodcastResponse;
import com.weltevan.radio.utils.pod.PodcastService;
import com.weltevan.radio.utils.pod.RetrofitClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentPodcast extends Fragment {
    public AdapterRadio adapterRadio;
    public SharedPreferences sharedPreferences;
    ArrayList<ItemRadio> arrayList_radio_latest;
    private FragmentPodcastBinding binding;

    /**
     * A single detail instance is reused: each opening replaces its arguments and puts it back
     * into the container.
     */
    FragmentPodcastDetail fragmentPodcastDetail = new FragmentPodcastDetail();

    // podcast ids hidden from the VN list
    private final Set<Long> excludedIds = new HashSet<>(Arrays.asList(161320292L, 297403685L, 1405662582L));
    /**
     * Used as the default when no country is stored, and the only code that triggers the id
     * filter.
     */
    private final String VN_CODE = "VN";

    public FragmentPodcast() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPodcastBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        initListener();
        hideKeyboard(requireContext());
    }

    private void initListener() {
        // Both retry buttons and the pull gesture run the same refresh; the pull waits
        // Constant.DELAY_REFRESH_MEDIUM before requesting.
        binding.btnEmptyRetry.setOnClickListener(view -> onRefreshRadio());

        binding.localLytNoNetwork.btnFailedRetry.setOnClickListener(view -> onRefreshRadio());

        binding.localSwipeRefreshLayout.setOnRefreshListener(() -> {
            showRefresh(true);
            new Handler().postDelayed(this::onRefreshRadio, Constant.DELAY_REFRESH_MEDIUM);
        });
    }

    private void initView() {
        initData();

        binding.localSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        binding.localSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);

        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), calculateNumberOfColumns());
        binding.localRecyclerView.setLayoutManager(layoutManager);
        binding.localRecyclerView.setHasFixedSize(true);
    }

    private void initData() {
        arrayList_radio_latest = new ArrayList<>();
        sharedPreferences = requireActivity().getSharedPreferences(Constant.KEY_SHARE_PREF, Context.MODE_PRIVATE);
    }

    private void onRefreshRadio() {
        arrayList_radio_latest.clear();

        // Reads key "country_code"; an absent or empty value both mean VN_CODE.
        String countryCode = sharedPreferences.getString("country_code", VN_CODE);
        if (countryCode.equals("")) {
            countryCode = VN_CODE;
        }
        callRadioData(countryCode);
    }

    /**
     * Uses the same mapping as the local radio list: large gives 3, xlarge gives 4 and every other
     * category gives 1. In landscape the int is multiplied by 1.5 and truncated, so 3 becomes 4
     * and 4 becomes 6.
     */
    protected int calculateNumberOfColumns() {
        int columns;

        String screenSizeCategory = getScreenSizeCategory();
        if (screenSizeCategory.equals("large")) {
            columns = 3;
        } else if (screenSizeCategory.equals("xlarge")) {
            columns = 4;
        } else {
            columns = 1;
        }

        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns *= 1.5;
        }

        return columns;
    }

    // Utility method to get the screen size category
    protected String getScreenSizeCategory() {
        int screenLayout = getResources().getConfiguration().screenLayout;
        // Masks out the non-size bits of screenLayout before matching.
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

    private void callRadioData(String countryCode) {
        arrayList_radio_latest.clear();
        showRefresh(true);
        // The catch covers errors raised while building or enqueueing the call; network errors
        // arrive in onFailure instead.
        try {
            Call<PodcastResponse> call = RetrofitClient.getInstance()
                    .getRetrofit()
                    .create(PodcastService.class)
                    .getPodcasts(countryCode);
            call.enqueue(new Callback<PodcastResponse>() {
                @Override
                public void onResponse(@NonNull Call<PodcastResponse> call, @NonNull Response<PodcastResponse> response) {
                    // The callback can run after the fragment has been detached, and fillData
                    // needs requireActivity, so a late answer is dropped.
                    if (!isAdded()) {
                        return;
                    }
                    fillData(response, countryCode);
                }

                @Override
                public void onFailure(@NonNull Call<PodcastResponse> call, @NonNull Throwable t) {
                    if (!isAdded()) {
                        return;
                    }
                    showRefresh(false);
                    binding.localLytEmpty.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            if (!isAdded()) {
                return;
            }

            showRefresh(false);
            binding.localLytEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void fillData(Response<PodcastResponse> response, String countryCode) {
        // An error status also lands here with a null body, so it shows the empty layout just as a
        // failure does.
        if (response.body() == null) {
            showRefresh(false);
            binding.localLytEmpty.setVisibility(View.VISIBLE);
            return;
        }

        // note: podcast
        List<Podcast> podcasts = response.body().getData();
        // Compared ignoring case, so a stored "vn" is filtered too; other countries keep every
        // podcast.
        if (countryCode.equalsIgnoreCase(VN_CODE)) {
            if (podcasts != null) {
                // remove excluded podcasts
                // for vn only
                List<Podcast> list = new ArrayList<>();
                for (Podcast podcast : podcasts) {
                    if (excludedIds.contains(podcast.getPodcastId())) {
                        continue;
                    }
                    list.add(podcast);
                }
                podcasts = list;
            } else {
                podcasts = new ArrayList<>();
            }
        } else if (podcasts == null) {
            podcasts = new ArrayList<>();
        }

        // note: convert
        ItemRadio radio;
        for (Podcast podcast : podcasts) {
            radio = new ItemRadio();
            // The podcast id serves as both id and radio_id. The stream url stays null for these
            // items, and isPodcast is set on the adapter below.
            radio.setId(String.valueOf(podcast.getPodcastId()));
            radio.setRadio_id(String.valueOf(podcast.getPodcastId()));
            radio.setRadio_name(podcast.getName());
            radio.setRadio_image(podcast.getArtworkUrl());
            radio.setRadio_url(null);
            arrayList_radio_latest.add(radio);
        }

        // note: show data
        binding.localLytEmpty.setVisibility(View.GONE);

        adapterRadio = null;
        adapterRadio = new AdapterRadio(requireActivity(), arrayList_radio_latest);
        adapterRadio.isPodcast = true;
        // The captured list has the same order as arrayList_radio_latest, so an index into the
        // shown items maps to its Podcast. The size check drops out-of-range indexes.
        final List<Podcast> podcastList = podcasts;
        adapterRadio.setOnClickPodcast(index -> {
            try {
                if (index < podcastList.size()) {
                    showPodcastDetail(podcastList.get(index));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        binding.localRecyclerView.setAdapter(adapterRadio);

        // Seeds the app-wide Constant.item_radio list only while it is empty and passes the first
        // item to MainActivity, the same as the local radio list does.
        if (Constant.item_radio.size() == 0) {
            Constant.item_radio.addAll(arrayList_radio_latest);
            if (arrayList_radio_latest.size() > 0) {
                ((MainActivity) requireActivity()).changeText(arrayList_radio_latest.get(0));
            }
        }

        // note: finish
        showRefresh(false);
    }

    /**
     * Disables pull-to-refresh first so a swipe cannot reload the grid underneath the open detail.
     */
    public void showPodcastDetail(Podcast podcast) {
        handleSwipeRefreshLayout(false);
        binding.localRecyclerView.setVisibility(View.GONE);
        binding.layoutPodcastDetail.setVisibility(View.VISIBLE);

        Bundle bundle = new Bundle();
        // The Podcast must be Serializable to go into the Bundle under key "podcast".
        bundle.putSerializable("podcast", podcast);
        fragmentPodcastDetail.setArguments(bundle);
        // commit is asynchronous, so the child fragment is attached on a later main-thread pass.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.layout_podcast_detail, fragmentPodcastDetail, "")
                .commit();
    }

    private void handleSwipeRefreshLayout(boolean enabled) {
        binding.localSwipeRefreshLayout.setEnabled(enabled);
    }

    /**
     * Also runs on each resume, so the screen always comes back to the grid.
     */
    public void hidePodcastDetail() {
        binding.layoutPodcastDetail.setVisibility(View.GONE);
        binding.localRecyclerView.setVisibility(View.VISIBLE);
        getChildFragmentManager().beginTransaction().remove(fragmentPodcastDetail).commit();
        handleSwipeRefreshLayout(true);
    }

    /**
     * Unlike the local list, this toggles the grid itself, so ending a load makes the recycler
     * view visible again.
     */
    private void showRefresh(boolean show) {
        binding.localSwipeRefreshLayout.setRefreshing(show);
        if (show) {
            binding.localRecyclerView.setVisibility(View.GONE);
            binding.localShimmerViewContainer.setVisibility(View.VISIBLE);
            binding.localShimmerViewContainer.startShimmer();
        } else {
            binding.localRecyclerView.setVisibility(View.VISIBLE);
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
        onRefreshRadio();
        // Runs after the reload has been started, so the detail closes while the request is still
        // in flight.
        hidePodcastDetail();
    }

    /**
     * Same helper as in the local list: it casts the context to Activity, keeps the keyboard
     * hidden and closes it for the focused view, logging any error.
     */
    public static void hideKeyboard(Context context) {
        try {
            Activity activity = (Activity) context;
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
