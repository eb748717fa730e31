/*
 * Lets the user pick a country and saves the choice to shared preferences before moving on to
 * IntroActivityKt. The list starts from DataUtils, is sorted in place by name or by station count,
 * and is shown through CountryAdapter. A tap only records the selection, and every sort clears it
 * again. The retry button runs a Retrofit fetch that tries four endpoints in turn and shows the
 * no-network layout only after all of them fail. Interstitial and banner ads are set up first, and
 * only when remote config allows them and nothing has been bought.
 */
package com.weltevan.radio.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.weltevan.radio.R;
import com.weltevan.radio.activities.ui.DialogLoadingInter;
import com.weltevan.radio.adapters.CountryAdapter;
import com.weltevan.radio.databinding.ActivityChooseCountriesBinding;
import com.weltevan.radio.models.ItemCountry;
import com.weltevan.radio.utils.AdmobUtils;
import com.weltevan.radio.utils.Constant;
import com.weltevan.radio.utils.DataUtils;
import com.weltevan.radio.utils.MaxUtils;
import com.weltevan.radio.utils.RemoteConfigUtil;
import com.weltevan.radio.utils.SharedPref;
import com.weltevan.radio.utils.ViewExKt;
import com.weltevan.radio.utils.pod.ApiService;
import com.weltevan.radio.utils.pod.RetrofitClientRadio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseCountriesActivity extends AppCompatActivity {
    private ActivityChooseCountriesBinding binding;
    CountryAdapter countryAdapter;
    /**
     * Shared list that is sorted in place and handed to the adapter; each network attempt replaces
     * it with a new empty list.
     */
    ArrayList<ItemCountry> listCountry;
    public SharedPref sharedPref;

    public SharedPreferences sharedPreferences;
    public final String KEY_SHARE_PREF = Constant.KEY_SHARE_PREF;
    /**
     * The display name is stored under this key, while the ISO code goes under the literal key
     * "country_code".
     */
    public final String KEY_COUNTRIES = "con";
    public final String KEY_IS_SELECT = "is_select";
    /**
     * Sort directions, read by the comparators each time a sort runs; name sorting starts
     * ascending and station sorting starts descending.
     */
    public boolean isSortNameAToZ = true;
    public boolean isSortStation = false;

    /**
     * Null means nothing is selected, and the Next button then shows a snackbar instead of saving.
     */
    String nameSelected = null;
    String countryCodeSelected = null;

    private final String TAG = "devlog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseCountriesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sharedPref = new SharedPref(this);
        // sharedPref must exist before this call, because both ad checks read the bought flag.
        initAds();
        binding.localLytNoNetwork.tvNoInternet.setTextColor(ContextCompat.getColor(this,R.color.white));
        binding.localLytNoNetwork.tvWhoop.setTextColor(ContextCompat.getColor(this,R.color.white));
        // The adapter must exist before fillData, because sortListStation and fillData call into
        // it; setUpRecyclerView later swaps in a new adapter over the same list.
        countryAdapter = new CountryAdapter(listCountry);
        fillData();
        setUpRecyclerView();
        // Listeners must be attached after setUpRecyclerView, or the item click would land on the
        // adapter that was replaced.
        initListener();
    }

    private void fillData() {
        if (listCountry == null) {
            listCountry = new ArrayList<>();
        }
        // Appends without clearing, so a second call would add every country twice.
        listCountry.addAll(DataUtils.INSTANCE.getListCountries());
        // isSortNameAToZ starts true, so the first load is ascending by upper-cased name.
        sortListStation(Constant.SORT_BY_NAME);
        countryAdapter.setDataList(listCountry);
        binding.localLytNoNetwork.getRoot().setVisibility(View.GONE);
    }

    private void initAds() {
        if (RemoteConfigUtil.isShowInter() && !sharedPref.bought()) {
            MaxUtils.getInstance(this).initInterAd(this);
            // The loading dialog is kept in a static field on MaxUtils, so it belongs to this
            // activity until something else replaces it.
            MaxUtils.dialogLoadingInter = new DialogLoadingInter(this);
        }
        if (RemoteConfigUtil.isShowBannerAd() && !sharedPref.bought()) {
            AdmobUtils.getInstance(this).showBannerCollapsibleBottom(this,
                    binding.adView, "ca-app-pub-0000000000000000/0000000000");
        }
    }

    private void initListener() {
        // A tap only remembers the name and ISO code; nothing is stored until Next is pressed.
        countryAdapter.setOnClickItem(country -> {
            nameSelected = country.getName();
            countryCodeSelected = country.getIso_3166_1();
        });

        binding.localLytNoNetwork.btnFailedRetry.setOnClickListener(v -> callData());

        binding.btnNext.setOnClickListener(v -> {
            if (nameSelected != null ) {
                // Each put uses its own editor and apply(), so the three values are written
                // asynchronously and one after another.
                sharedPreferences = getSharedPreferences(KEY_SHARE_PREF, MODE_PRIVATE);
                sharedPreferences.edit().putString(KEY_COUNTRIES, nameSelected).apply();
                sharedPreferences.edit().putString("country_code", countryCodeSelected).apply();
                sharedPreferences.edit().putBoolean(KEY_IS_SELECT,true).apply();

                // startIntroActivity also finishes this screen, so Back from the next screen does
                // not come here.
                startIntroActivity();
            } else {
                ViewExKt.showSnackBarChooseCountry(this);
            }
        });

        binding.btnSortAlphabet.setOnClickListener(v -> {
            // The flag is flipped before sorting, and the icon shown is the opposite of the new
            // order: after switching to A→Z the button shows ic_z_to_a.
            isSortNameAToZ = !isSortNameAToZ;
            if (isSortNameAToZ) {
                binding.btnSortAlphabet.setImageResource(R.drawable.ic_z_to_a);
            } else {
                binding.btnSortAlphabet.setImageResource(R.drawable.ic_a_to_z);
            }
            sortListStation(Constant.SORT_BY_NAME);
        });

        binding.btnSortStation.setOnClickListener(v -> {
            // The first tap makes this true, which sorts ascending by station count and shows
            // ic_sort_asc.
            isSortStation = !isSortStation;
            if (isSortStation) {
                binding.btnSortStation.setImageResource(R.drawable.ic_sort_asc);
            } else {
                binding.btnSortStation.setImageResource(R.drawable.ic_sort_des);
            }
            sortListStation(Constant.SORT_BY_STATION_COUNT);
        });
    }

    private void startIntroActivity() {
        Intent intent = new Intent(this, IntroActivityKt.class);
        startActivity(intent);
        finish();
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a fresh adapter on the already filled and sorted list and binds it to a vertical,
     * non-reversed list.
     */
    private void setUpRecyclerView() {
        if (listCountry == null) {
            listCountry = new ArrayList<>();
        }
        countryAdapter = new CountryAdapter(listCountry);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rcvChoseCountries.setLayoutManager(layoutManager);
        binding.rcvChoseCountries.setAdapter(countryAdapter);
    }

    /**
     * true shows the progress view and hides the list; false does the reverse.
     */
    private void showRefresh(boolean showPb) {
        int refresh = showPb ? View.VISIBLE : View.GONE;
        int main = showPb ? View.GONE : View.VISIBLE;
        binding.loadingCountry.setVisibility(refresh);
        binding.rcvChoseCountries.setVisibility(main);
    }

    /**
     * First in a chain of four endpoints: base, link 1, link 2, link 3, where each onFailure
     * starts the next one.
     */
    private void callData() {
        showRefresh(true);
        // A new empty list keeps earlier results from piling up; showData hands the new list to
        // the adapter.
        listCountry = new ArrayList<>();

        RetrofitClientRadio.getInstance().getRetrofitBase().create(ApiService.class).getCountries().enqueue(new Callback<List<ItemCountry>>() {
            @Override
            public void onResponse(Call<List<ItemCountry>> call, Response<List<ItemCountry>> response) {
                // Retrofit also calls onResponse for HTTP error codes; a null body then leaves the
                // list empty, but the progress view is still hidden.
                showData(response);
                showRefresh(false);
                Log.w(TAG, "ChooseCountryActivity - call countries with base_url: done");
            }

            @Override
            public void onFailure(Call<List<ItemCountry>> call, Throwable t) {
                t.printStackTrace();
                Log.e(TAG, "ChooseCountryActivity - call countries with base_url: false");
                callCountryLink1();
            }
        });
    }

    private void callCountryLink1() {
        showRefresh(true);
        listCountry = new ArrayList<>();

        RetrofitClientRadio.getInstance().getRetrofitLink1().create(ApiService.class).getCountries().enqueue(new Callback<List<ItemCountry>>() {
            @Override
            public void onResponse(Call<List<ItemCountry>> call, Response<List<ItemCountry>> response) {
                Log.w(TAG, "ChooseCountryActivity - call countries with base_url_1: done");
                showData(response);
                showRefresh(false);
            }

            @Override
            public void onFailure(Call<List<ItemCountry>> call, Throwable t) {
                Log.e(TAG, "ChooseCountryActivity - call countries with base_url_1: failed");
                t.printStackTrace();
                callCountryLink2();
            }
        });
    }

    private void callCountryLink2() {
        showRefresh(true);
        listCountry = new ArrayList<>();

        RetrofitClientRadio.getInstance().getRetrofitLink2().create(ApiService.class).getCountries().enqueue(new Callback<List<ItemCountry>>() {
            @Override
            public void onResponse(Call<List<ItemCountry>> call, Response<List<ItemCountry>> response) {
                Log.w(TAG, "ChooseCountryActivity - call countries with base_url_2: done");
                showData(response);
                showRefresh(false);
            }

            @Override
            public void onFailure(Call<List<ItemCountry>> call, Throwable t) {
                Log.e(TAG, "ChooseCountryActivity - call countries with base_url_2: failed");
                t.printStackTrace();
                callCountryLink3();
            }
        });
    }

    private void callCountryLink3() {
        showRefresh(true);
        listCountry = new ArrayList<>();

        RetrofitClientRadio.getInstance().getRetrofitLink3().create(ApiService.class).getCountries().enqueue(new Callback<List<ItemCountry>>() {
            @Override
            public void onResponse(Call<List<ItemCountry>> call, Response<List<ItemCountry>> response) {
                Log.w(TAG, "ChooseCountryActivity - call countries with base_url_3: done");
                showData(response);
                showRefresh(false);
            }

            @Override
            public void onFailure(Call<List<ItemCountry>> call, Throwable t) {
                Log.e(TAG, "ChooseCountryActivity - call countries with base_url_3: failed");
                t.printStackTrace();
                // Only the last endpoint ends the chain: it hides the progress view and shows the
                // no-network layout, whose retry button starts again from callData.
                showRefresh(false);
                binding.localLytNoNetwork.getRoot().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Adds the body to the current list, sorts it by name, passes it to the adapter and hides the
     * no-network layout; a null body changes nothing.
     */
    private void showData(Response<List<ItemCountry>> response) {
        if (response.body() != null) {
            listCountry.addAll(response.body());
            sortListStation(Constant.SORT_BY_NAME);
            Log.d("Response:", String.valueOf(response));
            countryAdapter.setDataList(listCountry);
            binding.localLytNoNetwork.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * SORT_BY_NAME selects the name comparator, and any other key sorts by station count; the
     * direction comes from the flags as they are when this runs.
     */
    private void sortListStation(int key) {
        Comparator<ItemCountry> comparator = null;

        if (key == Constant.SORT_BY_NAME) {
            comparator = (country1, country2) -> {
                // Comparing upper-cased names ignores case; for example "albania" vs "Algeria"
                // becomes "ALBANIA" < "ALGERIA", so it comes first when sorting A→Z.
                String name1 = country1.getName().toUpperCase();
                String name2 = country2.getName().toUpperCase();
                if (isSortNameAToZ) {
                    return name1.compareTo(name2);
                } else {
                    return name2.compareTo(name1);
                }
            };
        } else {
            comparator = (country1, country2) -> {
                int stationCount1 = country1.getStationcount();
                int stationCount2 = country2.getStationcount();
                if (isSortStation) {
                    // The difference gives the order; for counts 5 and 12 ascending it returns -7,
                    // so the country with 5 comes first.
                    return stationCount1 - stationCount2;
                } else {
                    return stationCount2 - stationCount1;
                }
            };
        }

        Collections.sort(listCountry, comparator);
        countryAdapter.notifyDataSetChanged();
        // Clearing the selection after every sort, the initial one included, means the user must
        // tap a country again before Next will save.
        nameSelected = null;
        countryCodeSelected = null;
    }



}
