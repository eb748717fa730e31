/*
 * Shows one podcast passed in the "podcast" argument: its title, rounded artwork, HTML description
 * and favorite star, then fetches its episodes through Retrofit and lists them. setupView drives
 * each load: callRadioData clears both episode lists and starts the shimmer, callApiPodcastDetail
 * enqueues the request, and parseData fills the lists before setupDataPodcastEpisode builds a
 * fresh adapter. The two lists are filled side by side, so a row position in the adapter is also
 * the index of its PodcastEpisode. databaseHandler and the radio list must exist before setupView
 * runs, which initData arranges.
 */
package com.weltevan.radio.fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.weltevan.radio.R;
import com.weltevan.radio.activities.MainActivity;
import com.weltevan.radio.adapters.AdapterRadio;
import com.weltevan.radio.databinding.FragmentPodcastDetailBinding;
import com.weltevan.radio.models.ItemRadio;
import com.weltevan.radio.utils.Constant;
import com.weltevan.radio.utils.DatabaseHandler;
import com.weltevan.radio.utils.pod.Podcast;
import com.weltevan.radio.utils.pod.PodcastEpisode;
import com.weltevan.radio.utils.pod.PodcastEpisodeResponse;
import com.weltevan.radio.utils.pod.PodcastService;
import com.weltevan.radio.utils.pod.RetrofitClient;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FragmentPodcastDetail extends Fragment {
    /**
     * Rebuilt on every load by setupDataPodcastEpisode, so it is null until the first response has
     * been parsed.
     */
    public AdapterRadio adapterRadio;
    private FragmentPodcastDetailBinding binding;
    private DatabaseHandler databaseHandler;
    /**
     * Radio items shown in the list, one per parsed episode, at the same index as the matching
     * entry in podcastEpisodeList.
     */
    ArrayList<ItemRadio> arrayList_radio_latest;
    List<PodcastEpisode> podcastEpisodeList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPodcastDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initListener();
    }

    /**
     * Retry from the no-network layout re-reads the "podcast" argument and reloads both the header
     * and the episodes; without that argument nothing happens.
     */
    private void onRefreshRadio() {
        arrayList_radio_latest.clear();
        if (getArguments() != null) {
            Podcast podcast = (Podcast) getArguments().getSerializable("podcast");
            if (podcast != null) {
                setupView(podcast);
            }
        }
    }

    private void initListener() {
        // Assumes this fragment is hosted as a child of FragmentPodcast: requireParentFragment
        // throws if there is no parent, and the cast fails for any other parent.
        binding.btnClose.setOnClickListener(v -> ((FragmentPodcast) requireParentFragment()).hidePodcastDetail());
        binding.localLytNoNetwork.btnFailedRetry.setOnClickListener(v -> onRefreshRadio());
    }

    private void initData() {
        // Created before setupView runs, because setupView reads the favorite state from it.
        databaseHandler = new DatabaseHandler(requireActivity());
        // Must also exist before setupView, because callRadioData clears it.
        arrayList_radio_latest = new ArrayList<>();
        binding.toolbarTitle.setSelected(true);
        if (getArguments() != null) {
            Podcast podcast = (Podcast) getArguments().getSerializable("podcast");
            if (podcast != null) {
                setupView(podcast);
            }
        }
        // The layout manager can be attached after the request starts because enqueue delivers the
        // response on a later callback.
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 1);
        binding.rcvPodcastEpisode.setLayoutManager(layoutManager);
        binding.rcvPodcastEpisode.setHasFixedSize(true);
    }

    private void setupView(Podcast podcast) {
        binding.toolbarTitle.setText(podcast.getName());
        Transformation transformation = new RoundedTransformationBuilder()
                .cornerRadiusDp(8)
                .oval(false)
                .build();
        Picasso.get()
                .load(podcast.getArtworkUrl())
                .placeholder(R.drawable.ic_artwork)
                .resizeDimen(R.dimen.img_podcast, R.dimen.img_podcast)
                .centerCrop()
                .transform(transformation)
                .into(binding.imgPodcast);
        // FROM_HTML_MODE_COMPACT needs API 24; older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.tvDescription.setText(Html.fromHtml(podcast.getDescription(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            binding.tvDescription.setText(Html.fromHtml(podcast.getDescription()));
        }
        callRadioData(podcast.getPodcastId());
        // checkFav takes a String, so the numeric id is converted by appending it to a string; a
        // match shows the filled star.
        if (databaseHandler.checkFav(podcast.getPodcastId() + "")) {
            binding.btnFavorite.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_star_filled_two));
        } else {
            binding.btnFavorite.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_star_two));
        }
    }

    private void callRadioData(long podcastId) {
        // Both lists are cleared together so their indexes stay aligned for the new response.
        arrayList_radio_latest.clear();
        podcastEpisodeList.clear();
        showRefresh(true);
        // Only exceptions thrown while building or enqueuing the call land here; network failures
        // arrive in onFailure instead.
        try {
            callApiPodcastDetail(podcastId);
        } catch (Exception e) {
            if (isAdded()) {
                showRefresh(false);
                binding.localLytEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    private void callApiPodcastDetail(long podcastId) {
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        Retrofit retrofit = retrofitClient.getRetrofit();
        PodcastService apiInterface = retrofit.create(PodcastService.class);
        Call<PodcastEpisodeResponse> call = apiInterface.getPodcastsEpisodes(podcastId);
        call.enqueue(new Callback<PodcastEpisodeResponse>() {
            @Override
            public void onResponse(Call<PodcastEpisodeResponse> call, Response<PodcastEpisodeResponse> response) {
                // parseData returns early on a null body and leaves the list empty, but the
                // shimmer is still stopped below.
                parseData(response);
                showRefresh(false);
            }

            @Override
            public void onFailure(Call<PodcastEpisodeResponse> call, Throwable t) {
                // The view may be gone by the time the callback runs, so the UI is touched only
                // while the fragment is attached.
                if (isAdded()) {
                    showRefresh(false);
                    binding.localLytEmpty.setVisibility(View.VISIBLE);
                    Log.d("appdev", "onResponse: "+t.getMessage());
                }
            }
        });
    }

    private void setupDataPodcastEpisode() {
        if (isAdded()) {
            binding.localLytEmpty.setVisibility(View.GONE);

            adapterRadio = null;
            adapterRadio = new AdapterRadio(requireActivity(), arrayList_radio_latest);
            adapterRadio.isPodcastEp = true;
            // The click looks up podcastEpisodeList by the adapter position, which relies on the
            // two lists being filled in step.
            adapterRadio.setOnClickPodcast(position -> showToast("" + podcastEpisodeList.get(position).getSubTitle()));
            binding.rcvPodcastEpisode.setAdapter(adapterRadio);
            binding.rcvPodcastEpisode.scrollToPosition(0);

            // Constant.item_radio is shared across screens and seeded only while empty, so items
            // an earlier screen put there are kept; the first episode is then handed to
            // MainActivity.changeText.
            if (Constant.item_radio.size() == 0) {
                Constant.item_radio.addAll(arrayList_radio_latest);
                if (!arrayList_radio_latest.isEmpty()) {
                    ((MainActivity) requireActivity()).changeText(arrayList_radio_latest.get(0));
                }
            }
        }
    }

    private void parseData(Response<PodcastEpisodeResponse> response) {
        if (response.body() == null) return;
        List<Object> list = new ArrayList<>();
        if (response.body().getData() != null) {
            list.addAll(response.body().getData());
        }
        Gson gson = new Gson();
        // Each element is re-serialized with Gson and read back as a JSONObject, so its fields are
        // read by their JSON names.
        for (Object element : list) {
            String jsonStr = gson.toJson(element);
            // A missing or mistyped field throws JSONException and only that element is skipped;
            // all fields are read before either list is added to.
            try {
                JSONObject object = new JSONObject(jsonStr);
                PodcastEpisode podcastEpisode = new PodcastEpisode();
                podcastEpisode.setMId(object.getLong("id"));
                podcastEpisode.setTitle(object.getString("title"));
                podcastEpisode.setMediaUrl(object.getString("media_url"));
                podcastEpisode.setPublishDate(object.getString("publish_date"));
                podcastEpisode.setParsedDateSeconds(object.getLong("parsed_date"));
                podcastEpisode.setRank(object.getLong("rank"));
                podcastEpisodeList.add(podcastEpisode);
                arrayList_radio_latest.add(podcastEpisode.convertToRadio());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs even when no element parsed, which hides the empty layout and shows an empty list.
        setupDataPodcastEpisode();
    }

    private void showRefresh(boolean isShow) {
        // While loading, the list is hidden and the shimmer placeholder animates in its place.
        if (isShow) {
            binding.rcvPodcastEpisode.setVisibility(View.GONE);
            binding.localShimmerViewContainer.setVisibility(View.VISIBLE);
            binding.localShimmerViewContainer.startShimmer();
        } else {
            binding.rcvPodcastEpisode.setVisibility(View.VISIBLE);
            binding.localShimmerViewContainer.setVisibility(View.GONE);
            binding.localShimmerViewContainer.stopShimmer();
        }
    }

    private void showToast(String msg) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
