/*
 * Searches stations by the query field's text and lists them page by page. Each text change
 * empties the list and posts a fresh page-0 search 300 ms later, and scrolling down to the last
 * row fetches the next page and appends it. A request goes to the base Retrofit endpoint; when the
 * call itself fails, it is repeated against link 1, link 2 and link 3 in turn, while an HTTP
 * answer of any status goes to showData. showData turns each RadioResponse into an ItemRadio,
 * rebuilds the adapter and may seed Constant.item_radio for MainActivity. itemRadios, pageNo and
 * isLoading are shared by the watchers, the scroll listener and every callback.
 */
package com.weltevan.radio.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltevan.radio.R;
import com.weltevan.radio.activities.MainActivity;
import com.weltevan.radio.adapters.AdapterRadio;
import com.weltevan.radio.models.ItemRadio;
import com.weltevan.radio.utils.Constant;
import com.weltevan.radio.utils.SharedPref;
import com.weltevan.radio.utils.Tools;
import com.weltevan.radio.utils.pod.ApiService;
import com.weltevan.radio.utils.pod.RadioResponse;
import com.weltevan.radio.utils.pod.RetrofitClientRadio;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentSearch extends Fragment {

    SharedPreferences sharedPreferences;
    ProgressBar progressBar;
    AdapterRadio adapterRadio;
    ArrayList<ItemRadio> itemRadios;
    /**
     * Gets each received station name appended in showData, one for every row added.
     */
    ArrayList<String> filterdNames;
    /**
     * Page size: passed with every search request and used as the divisor in returnPageIndex.
     * Being static, it is one value for all instances, so changing it changes both uses at once.
     */
    public static int noOfrecords = 10;
    /**
     * Zero-based page sent with each request. Text changes and searchAction reset it to 0, and the
     * scroll listener sets it from the item count. The fallback links read it when they run, not
     * when the first request was made.
     */
    private int pageNo = 0;
    /**
     * Set by the scroll listener before a load-more, and cleared in showData or after the last
     * link fails. This keeps further scrolling from starting a second load while a page is
     * pending.
     */
    boolean isLoading = false;
    private ImageButton bt_clear;
    SharedPref sharedPref;
    Tools tools;
    View lyt_empty, lyt_failed;
    Button btn_empty_retry, btn_failed_retry;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    private final String TAG = "RadioApp";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only looks up views and creates helpers. onViewCreated attaches the listeners and starts
        // the first search, so every field it uses must be set here first.
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // The layout hides its toolbar, which holds the query field, for the tab screen's include.
        view.findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        mEditText = view.findViewById(R.id.et_search);

        filterdNames = new ArrayList<>();
        itemRadios = new ArrayList<>();

        sharedPreferences = requireActivity().getSharedPreferences(Constant.KEY_SHARE_PREF, Context.MODE_PRIVATE);

        progressBar = view.findViewById(R.id.progressBar_fs);
        bt_clear = view.findViewById(R.id.bt_clear);

        sharedPref = new SharedPref(requireActivity());
        tools = new Tools(requireActivity());

        lyt_empty = view.findViewById(R.id.lyt_empty);
        lyt_failed = view.findViewById(R.id.lyt_no_network);
        btn_empty_retry = view.findViewById(R.id.btn_empty_retry);
        btn_failed_retry = view.findViewById(R.id.btn_failed_retry);
        recyclerView = view.findViewById(R.id.recyclerView);

        return view;
    }

    private void setUpRecyclerView() {
        // Kept in a field because the scroll listener asks it for the last completely visible row.
        linearLayoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A new page loads only on a downward scroll (positive dy) while no load is
                // pending. It also waits until the last row is completely visible.
                if (dy > 0 && !isLoading) {
                    // With 10 rows held, this fires once row index 9 is fully on screen.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == itemRadios.size() - 1) {
                        isLoading = true;
                        // The next page index comes from the items already held. With 10 per page,
                        // 20 items gives page 2.
                        pageNo = returnPageIndex(itemRadios.size());
                        // loadMore requests with isLoadMore true, so the rows already shown are
                        // kept and the new page is appended.
                        loadMore();
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hidden at start; the first text watcher shows it once the trimmed text is non-empty.
        bt_clear.setVisibility(View.GONE);
        bt_clear.setOnClickListener(v -> {
            // Setting empty text fires both watchers. Clearing therefore also hides this button,
            // empties the list and schedules a search with an empty query.
            mEditText.setText("");
            mEditText.setCursorVisible(false);
            mEditText.clearFocus();
        });
        // Starts the first search as a new one (page 0, list cleared), using the field's current
        // text.
        searchRadio(false);
        addListenerEditText();
        setUpRecyclerView();

        showKeyboard(requireActivity());

        // Both retry buttons go through searchAction, which checks the network and the input
        // before searching again.
        btn_empty_retry.setOnClickListener(v1 -> searchAction());

        btn_failed_retry.setOnClickListener(v12 -> searchAction());
    }

    /**
     * Only toggles the clear button. Trimming keeps it hidden for input made only of spaces.
     */
    TextWatcher textWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().trim().length() == 0) {
                bt_clear.setVisibility(View.GONE);
            } else {
                bt_clear.setVisibility(View.VISIBLE);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Two watchers are attached: the field above handles the clear button and the one below
     * restarts the search. Each fires on every edit, including setText from code.
     */
    private void addListenerEditText() {
        mEditText.addTextChangedListener(textWatcher);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Every change resets to page 0 and empties the list, then posts its own search
                // for 300 ms later. Earlier posted searches still run; each answer replaces the list.
                pageNo = 0;
                itemRadios.clear();
                new Handler(Looper.getMainLooper()).postDelayed(() -> searchRadio(false), 300);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The number of pages held, a partial last one counted, is the zero-based index of the next
     * page. 9 items gives 1, 10 gives 1 and 19 gives 2; after a partial page that one is past the
     * end, so no page is loaded twice.
     */
    private int returnPageIndex(int numberOfPost) {
        return (numberOfPost + noOfrecords - 1) / noOfrecords;
    }

    /**
     * Offline, this shows lyt_failed. Online, it reports blank input as a toast, and for other
     * input hides lyt_failed and runs the search again from the first page.
     */
    private void searchAction() {
        if (tools.isNetworkAvailable()) {
            if (mEditText.getText().toString().trim().equals("")) {
                Toast.makeText(requireActivity(), getResources().getString(R.string.msg_search_input), Toast.LENGTH_SHORT).show();
            } else {
                pageNo = 0;
                lyt_failed.setVisibility(View.GONE);
                searchRadio(false);
            }
        } else {
            lyt_failed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts a search for the current text at pageNo. A new search (isLoadMore false) clears the
     * list first, while a load-more keeps it. Only a failed call with no HTTP answer moves on to
     * link 1. Any HTTP answer, error statuses too, goes to showData; Retrofit gives a null body
     * for a non-2xx status, so the empty layout shows.
     */
    private void searchRadio(Boolean isLoadMore) {
        // The progress bar stays up through the fallback links. It is hidden by showData or by the
        // last link's failure.
        setLoading(true);
        if (!isLoadMore) itemRadios.clear();
        String keyRadio = mEditText.getText().toString();
        // A fresh ApiService is created for each request from the shared RetrofitClientRadio
        // instance's base Retrofit.
        ApiService apiService = RetrofitClientRadio.getInstance().getRetrofitBase().create(ApiService.class);
        Call<List<RadioResponse>> listCall = apiService.searchRadio(keyRadio, pageNo, noOfrecords);
        listCall.enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(Call<List<RadioResponse>> call, Response<List<RadioResponse>> response) {
                Log.w(TAG, "FragmentSearch - searchRadio: link base: done");
                showData(response, isLoadMore);
            }

            @Override
            public void onFailure(Call<List<RadioResponse>> call, Throwable t) {
                t.printStackTrace();
                Log.e(TAG, "FragmentSearch - searchRadio: link base: failed");
                // isLoadMore is passed on so that a load-more stays an append. The next link
                // re-reads the query text and pageNo, so edits made in between are what it sends.
                callDataLink1(isLoadMore);
            }
        });
    }

    /**
     * Same request against link 1, reached only when the base call fails. It leaves the progress
     * bar as searchRadio set it.
     */
    private void callDataLink1(Boolean isLoadMore) {
        if (!isLoadMore) itemRadios.clear();
        String keyRadio = mEditText.getText().toString();
        ApiService apiService = RetrofitClientRadio.getInstance().getRetrofitLink1().create(ApiService.class);
        Call<List<RadioResponse>> listCall = apiService.searchRadio(keyRadio, pageNo, noOfrecords);
        listCall.enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(Call<List<RadioResponse>> call, Response<List<RadioResponse>> response) {
                Log.w(TAG, "FragmentSearch - searchRadio: link 1: done");
                showData(response, isLoadMore);
            }

            @Override
            public void onFailure(Call<List<RadioResponse>> call, Throwable t) {
                t.printStackTrace();
                Log.e(TAG, "FragmentSearch - searchRadio: link 1: failed");
                callDataLink2(isLoadMore);
            }
        });
    }

    /**
     * Link 2 attempt, reached only when link 1's call fails; its own failure moves on to link 3.
     */
    private void callDataLink2(Boolean isLoadMore) {
        if (!isLoadMore) itemRadios.clear();
        String keyRadio = mEditText.getText().toString();
        ApiService apiService = RetrofitClientRadio.getInstance().getRetrofitLink2().create(ApiService.class);
        Call<List<RadioResponse>> listCall = apiService.searchRadio(keyRadio, pageNo, noOfrecords);
        listCall.enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(Call<List<RadioResponse>> call, Response<List<RadioResponse>> response) {
                Log.w(TAG, "FragmentSearch - searchRadio: link 2: done");
                showData(response, isLoadMore);
            }

            @Override
            public void onFailure(Call<List<RadioResponse>> call, Throwable t) {
                t.printStackTrace();
                Log.e(TAG, "FragmentSearch - searchRadio: link 2: failed");
                callDataLink3(isLoadMore);
            }
        });
    }

    /**
     * Last link: its failure ends the chain without reaching showData, so it must clear the
     * spinner and isLoading itself.
     */
    private void callDataLink3(Boolean isLoadMore) {
        if (!isLoadMore) itemRadios.clear();
        String keyRadio = mEditText.getText().toString();
        ApiService apiService = RetrofitClientRadio.getInstance().getRetrofitLink3().create(ApiService.class);
        Call<List<RadioResponse>> listCall = apiService.searchRadio(keyRadio, pageNo, noOfrecords);
        listCall.enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(Call<List<RadioResponse>> call, Response<List<RadioResponse>> response) {
                Log.d(TAG, "FragmentSearch - searchRadio: link 3: done");
                showData(response, isLoadMore);
            }

            @Override
            public void onFailure(Call<List<RadioResponse>> call, Throwable t) {
                setLoading(false);
                isLoading = false;
                t.printStackTrace();
                Log.e(TAG, "FragmentSearch - searchRadio: link 3: failed");
                // requireActivity throws if the fragment is no longer attached, so the toast is
                // only shown while it is.
                if (isAdded()) {
                    Toast.makeText(requireActivity(), "We Detected slow internet connection !", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A null body shows lyt_empty. An empty list adds nothing and leaves the layouts as they were.
     * A new search's answer replaces the list; a load-more answer is appended. An answer that
     * arrives after the screen is left is dropped.
     */
    private void showData(Response<List<RadioResponse>> response, Boolean isLoadMore) {
        // The flags are reset before the isAdded check. An answer for a screen already left still
        // releases isLoading and the spinner.
        isLoading = false;
        setLoading(false);
        if (!isAdded()) return;
        if (!isLoadMore) itemRadios.clear();
        if (response.body() != null) {
            final int size = response.body().size();
            for (int i = 0; i < size; i++) {
                RadioResponse radioResponse = response.body().get(i);
                ItemRadio itemRadio = new ItemRadio();
                // Ids are positions within this page only. After a load-more, the new page's first
                // row also gets id "0".
                itemRadio.setId(String.valueOf(i));
                itemRadio.setRadio_id(radioResponse.getStationuuid());
                itemRadio.setRadio_name(radioResponse.getName());
                itemRadio.setRadio_image(radioResponse.getFavicon());
                itemRadio.setRadio_url(radioResponse.getUrl());
                itemRadios.add(itemRadio);
                filterdNames.add(radioResponse.getName());
                // The adapter is rebuilt inside the loop, once per row added. With 10 rows, 10
                // adapters are set and the last one shows them all.
                setAdapterToRecyclerView();

                // Seeds the shared Constant.item_radio only while it is empty. On the first row of
                // a new search, itemRadios holds just that row, so the shared list gets one entry;
                // later rows no longer pass the size check. The cast requires the host activity to
                // be MainActivity.
                if (Constant.item_radio.size() == 0) {
                    Constant.item_radio.addAll(itemRadios);
                    ((MainActivity) requireActivity()).changeText(Constant.item_radio.get(0));
                }

                lyt_empty.setVisibility(View.GONE);
            }
        } else {
            lyt_empty.setVisibility(View.VISIBLE);
        }
    }

    private void loadMore() {
        searchRadio(true);
    }

    public void setAdapterToRecyclerView() {
        // Builds a new AdapterRadio over itemRadios and attaches it, then lets setEmpty choose
        // between the list and the empty layout.
        adapterRadio = new AdapterRadio(requireActivity(), itemRadios);
        recyclerView.setAdapter(adapterRadio);

        setEmpty();
    }

    private void setLoading(Boolean status) {
        int visibility = status ? View.VISIBLE : View.GONE;
        progressBar.setVisibility(visibility);
    }

    /**
     * Also hides the progress bar. It shows the recycler when any row is held, and otherwise the
     * empty layout.
     */
    public void setEmpty() {
        progressBar.setVisibility(View.GONE);
        if (itemRadios.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_empty.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            lyt_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Assigned in onCreateView. It is read by the clear button, the watchers, searchAction and
     * each request, which sends its text as the query.
     */
    private EditText mEditText;

    /**
     * Static and needs only a Context, so it does not depend on this fragment's views.
     * toggleSoftInput flips the keyboard's state, so if the keyboard is already showing, this call
     * hides it.
     */
    public static void showKeyboard(Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
    }
}
