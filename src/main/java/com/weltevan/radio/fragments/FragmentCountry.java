/*
 * Shows the country list in a one-column grid, loaded over Retrofit from a chain of four
 * endpoints: the base one, then link 1, 2 and 3, each tried only when the one before fails at the
 * network level. Tapping a country shows an interstitial and, through the MaxUtils listener, saves
 * the country's name and ISO code to shared preferences and switches the parent FragmentTabLayout
 * to the local tab. Two sort buttons reorder the loaded list by name or station count, and a swipe
 * or either retry button reloads it.
 */
package com.weltevan.radio.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.weltevan.radio.R;
import com.weltevan.radio.activities.MainActivity;
import com.weltevan.radio.adapters.CountryAdapter;
import com.weltevan.radio.databinding.LayoutFragmentCountryBinding;
import com.weltevan.radio.models.ItemCountry;
import com.weltevan.radio.utils.Constant;
import com.weltevan.radio.utils.MaxUtils;
import com.weltevan.radio.utils.pod.ApiService;
import com.weltevan.radio.utils.pod.RetrofitClientRadio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentCountry extends Fragment {
    private LayoutFragmentCountryBinding binding;
    View rootView;
    CountryAdapter countryAdapter;
    ArrayList<ItemCountry> listCountry;
    private MainActivity mainActivity;
    public SharedPreferences sharedPreferences;
    /**
     * Current direction of each sort; each button press flips its flag before sorting, so the
     * first name press sorts Z to A and the first station press puts the fewest stations first.
     */
    public boolean isSortNameAToZ = true;
    public boolean isSortStation = false;

    private final String TAG = "radiodebug";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_fragment_country, container, false);
        binding = LayoutFragmentCountryBinding.bind(rootView);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity or this cast throws; the activity is kept for
        // MaxUtils.getInstance.
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built before callData and initListener, since both use countryAdapter.
        setUpSwipeRefreshLayout();
        setUpRecyclerView();
        callData();
        initListener();
    }

    private void showToast(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void initListener() {
        countryAdapter.setOnClickItem(country -> {
            // The listener is set before the ad is shown, so the saving and tab switch run from
            // the MaxUtils callback rather than right here.
            MaxUtils
                    .getInstance(mainActivity)
                    .setMaxUtilsListener(() -> {
                        showToast(country.getName());
                        // Two keys are written under Constant.KEY_SHARE_PREF: con holds the name
                        // and country_code the ISO 3166-1 code; the parent fragment must be a
                        // FragmentTabLayout or the cast after them throws.
                        sharedPreferences = requireActivity().getSharedPreferences(Constant.KEY_SHARE_PREF, Context.MODE_PRIVATE);
                        sharedPreferences.edit().putString("con", country.getName()).apply();
                        sharedPreferences.edit().putString("country_code", country.getIso_3166_1()).apply();
                        ((FragmentTabLayout) requireParentFragment()).setTabSelected(Constant.TAB_LOCAL);
                    });
            MaxUtils.getInstance(mainActivity).showInterstitialAd();
        });

        binding.countrySwipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner shows at once, and the reload starts after Constant.DELAY_REFRESH_MEDIUM
            // on this thread's looper.
            showRefresh(true);
            new Handler().postDelayed(this::callData,Constant.DELAY_REFRESH_MEDIUM);
        });

        binding.btnEmptyRetry.setOnClickListener(v -> callData());

        binding.localLytNoNetwork.btnFailedRetry.setOnClickListener(v -> callData());

        binding.btnSortAlphabet.setOnClickListener(v -> {
            isSortNameAToZ = !isSortNameAToZ;
            if (isSortNameAToZ) {
                binding.btnSortAlphabet.setImageResource(R.drawable.ic_z_to_a);
            } else {
                binding.btnSortAlphabet.setImageResource(R.drawable.ic_a_to_z);
            }
            sortListStation(Constant.SORT_BY_NAME);
        });

        binding.btnSortStation.setOnClickListener(v -> {
            isSortStation = !isSortStation;
            if (isSortStation) {
                binding.btnSortStation.setImageResource(R.drawable.ic_sort_asc);
            } else {
                binding.btnSortStation.setImageResource(R.drawable.ic_sort_des);
            }
            sortListStation(Constant.SORT_BY_STATION_COUNT);
        });
    }

    private void sortListStation(int type) {
        // type 1 sorts by name, anything else by station count
        Comparator<ItemCountry> comparator = (type == Constant.SORT_BY_NAME) ? (country1, country2) -> {
            // Both names are uppercased so case does not affect order, e.g. albania and Austria
            // compare as ALBANIA and AUSTRIA.
            String name1 = country1.getName().toUpperCase();
            String name2 = country2.getName().toUpperCase();
            if (isSortNameAToZ) {
                return name1.compareTo(name2);
            } else {
                return name2.compareTo(name1);
            }
        } : (country1, country2) -> {
            int num1 = country1.getStationcount();
            int num2 = country2.getStationcount();
            if (isSortStation) {
                // Ascending when isSortStation is set: counts 5 and 12 give -7, so 5 sorts first;
                // the other branch gives 7 and puts 12 first.
                return num1 - num2;
            } else {
                return num2 - num1;
            }
        };

        Collections.sort(listCountry, comparator);
        countryAdapter.notifyDataSetChanged();
    }

    private void setUpRecyclerView() {
        // An existing list is kept when the view is rebuilt, so the adapter starts with what was
        // loaded before.
        if (listCountry == null) {
            listCountry = new ArrayList<>();
        }
        countryAdapter = new CountryAdapter(listCountry);
        GridLayoutManager gridLayoutManager;
        gridLayoutManager = new GridLayoutManager(requireContext(), 1);
        binding.rcvCountry.setLayoutManager(gridLayoutManager);
        binding.rcvCountry.setAdapter(countryAdapter);
    }

    private void callData() {
        showRefresh(true);
        // A fresh list per request means retries and refreshes append to an empty list instead of
        // duplicating entries.
        listCountry = new ArrayList<>();
        ApiService apiService = RetrofitClientRadio.getInstance().getRetrofitBase().create(ApiService.class);
        Call<List<ItemCountry>> call = apiService.getCountries();
        call.enqueue(new Callback<List<ItemCountry>>() {
            // Retrofit reports HTTP error statuses here too, with a null body, so those do not
            // move on to the next endpoint; only onFailure does.
            @Override
            public void onResponse(Call<List<ItemCountry>> call, Response<List<ItemCountry>> response) {
                Log.w(TAG, "FragmentCountry - call countries with base_url: done");
                showData(response);
                showRefresh(false);
            }

            @Override
            public void onFailure(Call<List<ItemCountry>> call, Throwable t) {
                Log.e(TAG, "FragmentCountry - call countries with base_url: false");
                t.printStackTrace();
                // A network or parsing failure falls through to the next endpoint.
                callCountryLink1();
            }
        });

    }

    private void callCountryLink1() {
        showRefresh(true);
        listCountry = new ArrayList<>();
        // Same request against the link 1 base, reached only after the base call failed; it resets
        // the list again.
        ApiService apiService = RetrofitClientRadio.getInstance().getRetrofitLink1().create(ApiService.class);
        Call<List<ItemCountry>> call = apiService.getCountries();
        call.enqueue(new Callback<List<ItemCountry>>() {
            @Override
            public void onResponse(Call<List<ItemCountry>> call, Response<List<ItemCountry>> response) {
                Log.w(TAG, "FragmentCountry - call countries with base_url_1: done");
                showData(response);
                showRefresh(false);
            }

            @Override
            public void onFailure(Call<List<ItemCountry>> call, Throwable t) {
                Log.e(TAG, "FragmentCountry - call countries with base_url_1: failed");
                t.printStackTrace();
                callCountryLink2();
            }
        });
    }

    private void callCountryLink2() {
        showRefresh(true);
        listCountry = new ArrayList<>();
        // Third attempt, using the link 2 base.
        ApiService apiService = RetrofitClientRadio.getInstance().getRetrofitLink2().create(ApiService.class);
        Call<List<ItemCountry>> call = apiService.getCountries();
        call.enqueue(new Callback<List<ItemCountry>>() {
            @Override
            public void onResponse(Call<List<ItemCountry>> call, Response<List<ItemCountry>> response) {
                Log.w(TAG, "FragmentCountry - call countries with base_url_2: done");
                showData(response);
                showRefresh(false);
            }

            @Override
            public void onFailure(Call<List<ItemCountry>> call, Throwable t) {
                Log.e(TAG, "FragmentCountry - call countries with base_url_2: failed");
                t.printStackTrace();
                callCountryLink3();
            }
        });
    }

    private void callCountryLink3() {
        showRefresh(true);
        listCountry = new ArrayList<>();
        // Last endpoint; its failure ends the chain.
        ApiService apiService = RetrofitClientRadio.getInstance().getRetrofitLink3().create(ApiService.class);
        Call<List<ItemCountry>> call = apiService.getCountries();
        call.enqueue(new Callback<List<ItemCountry>>() {
            @Override
            public void onResponse(Call<List<ItemCountry>> call, Response<List<ItemCountry>> response) {
                Log.w(TAG, "FragmentCountry - call countries with base_url_3: done");
                showData(response);
                showRefresh(false);
            }

            @Override
            public void onFailure(Call<List<ItemCountry>> call, Throwable t) {
                Log.e(TAG, "FragmentCountry - call countries with base_url_3: failed");
                t.printStackTrace();
                // With all four attempts failed, only the spinner is hidden, leaving the list
                // empty.
                showRefresh(false);
            }
        });
    }

    private void showData(Response<List<ItemCountry>> response) {
        // A null body leaves both the list and the adapter unchanged; otherwise each item is
        // tagged COUNTRIES_TYPE_2 before being added, and the adapter then gets the whole list.
        if (response.body() != null) {
            for (ItemCountry itemCountry : response.body()) {
                itemCountry.setTypeView(Constant.COUNTRIES_TYPE_2);
                listCountry.add(itemCountry);
            }
            Log.d("Response:", String.valueOf(response));
            countryAdapter.setDataList(listCountry);
        }
    }

    private void showRefresh(boolean isShow) {
        // While loading, the list is hidden and a shimmer placeholder runs; the other branch
        // restores the list and stops the shimmer.
        if (isShow) {
            binding.countrySwipeRefreshLayout.setRefreshing(true);
            binding.rcvCountry.setVisibility(View.GONE);
            binding.shimmerCountry.setVisibility(View.VISIBLE);
            binding.shimmerCountry.startShimmer();
        } else {
            binding.countrySwipeRefreshLayout.setRefreshing(false);
            binding.rcvCountry.setVisibility(View.VISIBLE);
            binding.shimmerCountry.setVisibility(View.GONE);
            binding.shimmerCountry.stopShimmer();
        }
    }

    private void setUpSwipeRefreshLayout() {
        // The refresh spinner cycles through the three listed color resources.
        binding.countrySwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        binding.countrySwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
    }
}
