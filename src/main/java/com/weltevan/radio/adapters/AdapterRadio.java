/*
 * Binds radio stations or podcasts into list rows and routes taps on a row, or on its star, to
 * playback, podcast callbacks and the favorites database. Every position is a data row of
 * arrayList, so positions index the list directly. bindDataRadio fills the name, the optional
 * category, the artwork and the star, and attaches listeners that capture the bind position. A
 * station tap copies the whole list into the shared Constant.item_radio playlist, asks
 * MainActivity to play, and records the station in recents once. With isPodcast set, the tap goes
 * to OnClickPodcast instead.
 */
package com.weltevan.radio.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.weltevan.radio.R;
import com.weltevan.radio.activities.MainActivity;
import com.weltevan.radio.models.ItemRadio;
import com.weltevan.radio.utils.ClickUtil;
import com.weltevan.radio.utils.Constant;
import com.weltevan.radio.utils.DatabaseHandler;
import com.weltevan.radio.utils.Functional;
import com.weltevan.radio.utils.NativeAdsUtil;
import com.weltevan.radio.utils.RecentsDatabaseHandler;
import com.weltevan.radio.utils.RemoteConfigUtil;
import com.weltevan.radio.utils.SharedPref;
import com.weltevan.radio.utils.TrackingUtils;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

public class AdapterRadio extends RecyclerView.Adapter<AdapterRadio.MyViewHolder> {

    /**
     * Set by the owner. When true, row taps go to mOnClickPodcast and the playback and recents
     * steps are skipped.
     */
    public boolean isPodcast = false;
    /**
     * When true, every row shows the default artwork, even when it has an image URL.
     */
    public boolean isPodcastEp = false;
    private final Context context;
    /**
     * View type codes are 0 for data, 1 for ad and 2 for loading. onCreateViewHolder inflates the
     * ad layout for 1 and for any unknown code.
     */
    private final int VIEW_TYPE_LOADING = 2;
    private ArrayList<ItemRadio> arrayList;
    DatabaseHandler databaseHandler;
    RecentsDatabaseHandler recentsDatabaseHandler;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    private static final int DATA_VIEW_TYPE = 0;
    /**
     * Where the podcast click mapping splits; no position is shifted, as no ad row is shown.
     */
    int spaceBetweenAds = 6;
    private OnClickPodcast mOnClickPodcast;
    private OnClickRemoveFavorite mOnClickRemoveFavorite;
    private final SharedPref sharedPref;
    MainActivity mainActivity;
    /**
     * One rounded transform with an 8 dp corner radius, shared by every image load in this
     * adapter.
     */
    Transformation roundedTransformation = new RoundedTransformationBuilder()
            .cornerRadiusDp(8f)
            .oval(false)
            .build();

    public void setOnClickPodcast(OnClickPodcast mOnClickPodcast) {
        this.mOnClickPodcast = mOnClickPodcast;
    }

    public void setOnClickRemoveFavorite(OnClickRemoveFavorite mOnClickRemoveFavorite) {
        this.mOnClickRemoveFavorite = mOnClickRemoveFavorite;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, ItemRadio radioItem, int position);
    }

    private OnItemClickListener mOnItemOverflowClickListener;

    public void setOnItemOverflowClickListener(final OnItemClickListener mItemOverflowClickListener) {
        this.mOnItemOverflowClickListener = mItemOverflowClickListener;
    }


    /**
     * One holder class serves all three layouts. Views a layout lacks come back null, so each bind
     * path touches only its own views.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        public MaterialRippleLayout rl_home;
        public TextView textView_radio, textView_category;
        public ImageView imageView, img_favorite;
        public TemplateView template;
        public ProgressBar loadMore;
        private MyViewHolder(View view) {
            super(view);
            rl_home = view.findViewById(R.id.ripple);
            textView_radio = view.findViewById(R.id.row_label);
            textView_category = view.findViewById(R.id.row_category);
            imageView = view.findViewById(R.id.row_logo);
            img_favorite = view.findViewById(R.id.star);
            template = view.findViewById(R.id.my_template);
            loadMore = view.findViewById(R.id.progressBarLoadMore);
        }
    }

    /**
     * context must be a MainActivity: it is cast here and later used to show the player and start
     * playback. Any other Context throws ClassCastException at construction.
     */
    public AdapterRadio(Context context, ArrayList<ItemRadio> arrayList) {
        mainActivity = (MainActivity) context;
        this.context = context;
        sharedPref = new SharedPref(context);
        this.arrayList = arrayList;
        databaseHandler = new DatabaseHandler(context);
        recentsDatabaseHandler = new RecentsDatabaseHandler(context);
    }


    @Override
    @NonNull
    public AdapterRadio.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // create a new view
        switch (viewType) {
            case DATA_VIEW_TYPE: {
                // create a new view
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.lsv_item_radio, parent, false);

                return new MyViewHolder(view);
            }
            case VIEW_TYPE_LOADING: {
                // create a new view
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_loadmore_radio, parent, false);

                return new MyViewHolder(view);
            }
            default: {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_native_ad_small, parent, false);

                return new MyViewHolder(view);
            }
        }
    }

    /**
     * Takes the given list by reference and rebinds every row, so later changes the caller makes
     * to that list reach the adapter directly.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void filterList(ArrayList<ItemRadio> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    public void clickEvent(Functional functional) {
        ClickUtil.getInstance().clickEvent(functional);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Uses the holder's binding position, which matches position at bind time. This pos is
        // what the click listeners capture.
        final int pos = holder.getBindingAdapterPosition();
        switch (getItemViewType(pos)) {
            case DATA_VIEW_TYPE:
                bindDataRadio(holder, pos);
                break;
            case VIEW_TYPE_LOADING:
                holder.loadMore.setVisibility(View.VISIBLE);
                break;
            default:
                bindHolderNativeAds(holder);
        }
    }

    private void bindDataRadio(@NonNull MyViewHolder holder, int pos) {
        final ItemRadio radioItem = arrayList.get(pos);
        if (radioItem != null) {
            holder.textView_radio.setText(radioItem.getRadio_name());

            String category = radioItem.getCategory_name();
            // With a category, the name is held to one line to make room for it. Without one, the
            // category view is hidden and the name may wrap to two lines.
            if (!TextUtils.isEmpty(category)) {
                holder.textView_category.setVisibility(View.VISIBLE);
                holder.textView_radio.setMaxLines(1);
                holder.textView_category.setText(category);
            } else {
                holder.textView_radio.setMaxLines(2);
                holder.textView_category.setVisibility(View.GONE);
            }

            String img_url = radioItem.getRadio_image();
            // Podcast episodes and rows with no image URL get the default artwork, so a recycled
            // ImageView never keeps its previous image.
            if (!TextUtils.isEmpty(img_url) && !isPodcastEp) {
                loadImage(holder, img_url);
            } else {
                loadImage(holder, R.drawable.ic_artwork);
            }

            // The star state is read from the database on each bind, so a favorite changed
            // elsewhere shows correctly once the row rebinds.
            if (databaseHandler.checkFav(radioItem.getRadio_id())) {
                holder.img_favorite.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled_two));
            } else {
                holder.img_favorite.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_two));
            }

            holder.img_favorite.setOnClickListener(view -> {
                clickFavorite(holder, pos, radioItem);
            });

            holder.rl_home.setOnClickListener(v -> {
                clickItem(pos);
            });

        }
    }

    private void clickItem(int pos) {
        if (!arrayList.isEmpty()) {
            clickEvent(() -> {
                if (!isPodcast) {
                    // filterList may have shortened the list since bind, so a pos that is now out
                    // of range is dropped.
                    if (pos >= arrayList.size()) {
                        return;
                    }
                    mainActivity.setIsPodcast(arrayList.get(pos).isPodcast());
                    Log.d("AppLogger", "onBindViewHolder: ");
                    ((MainActivity) context).displayRadioPlayer();
                    // The shared playlist is refilled with this adapter's whole list before
                    // clickPlay, so pos indexes it exactly as it indexes arrayList.
                    Constant.item_radio.clear();
                    Constant.item_radio.addAll(arrayList);
                    ((MainActivity) context).clickPlay(pos, true);

                    if (recentsDatabaseHandler != null) {
                        // Recents read Constant.position as it stands after clickPlay,
                        // bounds-checked against the new playlist. A copy holding id, name, image,
                        // url, category and the podcast flag is stored only when no recents row
                        // has that id, and only then does the tracking event fire.
                        if (Constant.position >= 0 && Constant.position < Constant.item_radio.size()) {
                            if (recentsDatabaseHandler.getRecentsRow(Constant.item_radio.get(Constant.position).getRadio_id()).size() == 0) {
                                ItemRadio radioItem = Constant.item_radio.get(Constant.position);
                                ItemRadio item = new ItemRadio(radioItem.getRadio_id(), radioItem.getRadio_name(), radioItem.getRadio_image(),
                                        radioItem.getRadio_url(), radioItem.getCategory_name());
                                item.setPodcast(radioItem.isPodcast());
                                recentsDatabaseHandler.AddtoRecents(item);

                                TrackingUtils.Companion.trackingEventScreen(radioItem.getRadio_name());
                            }
                        }
                    }
                } else {
                    // getItemViewType puts no ad row in the list, so a row's position is its
                    // podcast's index, with ads on or off.
                    if (pos <= spaceBetweenAds) {
                        mOnClickPodcast.onClickPodcast(pos);
                    } else {
                        if (RemoteConfigUtil.isShowNativeAd() && !sharedPref.bought()) {
                            mOnClickPodcast.onClickPodcast(pos);
                        } else {
                            mOnClickPodcast.onClickPodcast(pos);
                        }
                    }
                }
            });
        }
    }

    private void clickFavorite(@NonNull MyViewHolder holder, int pos, ItemRadio radioItem) {
        TrackingUtils.Companion.trackingEventScreen("CLICK_THEM_YEU_THICH");
        // An empty favorites query means the station is not yet a favorite, so the full station is
        // stored and the star filled. Otherwise the row is deleted through an id-only ItemRadio,
        // the star is emptied, and pos goes to the remove listener if one is set.
        if (databaseHandler.getFavRow(radioItem.getRadio_id()).size() == 0) {
            final ItemRadio item = new ItemRadio(radioItem.getRadio_id(), radioItem.getRadio_name(),
                    radioItem.getRadio_image(), radioItem.getRadio_url(), radioItem.getCategory_name());
            databaseHandler.AddtoFavorite(item);

            Toast.makeText(context, R.string.favorite_added, Toast.LENGTH_SHORT).show();
            holder.img_favorite.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled_two));
        } else {
            final ItemRadio item = new ItemRadio(radioItem.getRadio_id());
            databaseHandler.RemoveFav(item);

            Toast.makeText(context, R.string.favorite_removed, Toast.LENGTH_SHORT).show();
            holder.img_favorite.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_two));
            if (mOnClickRemoveFavorite != null) {
                mOnClickRemoveFavorite.removeFavorite(pos);
            }
        }

    }

    /**
     * Both overloads ask for 60 by 60 pixels, center-cropped and then rounded, with the default
     * artwork as placeholder and error image.
     */
    private void loadImage(@NonNull MyViewHolder holder, String url) {
        Picasso.get().load(url)
                .placeholder(R.drawable.ic_artwork)
                .error(R.drawable.ic_artwork)
                .resize(60, 60)
                .centerCrop()
                .transform(roundedTransformation)
                .into(holder.imageView);
    }

    /**
     * Loading the resource through Picasso as well replaces any URL request still pending on this
     * ImageView from an earlier bind.
     */
    private void loadImage(@NonNull MyViewHolder holder, int resId) {
        Picasso.get().load(resId)
                .placeholder(R.drawable.ic_artwork)
                .error(R.drawable.ic_artwork)
                .resize(60, 60)
                .centerCrop()
                .transform(roundedTransformation)
                .into(holder.imageView);
    }

    private void bindHolderNativeAds(@NonNull MyViewHolder holder) {
        // Ads load only when no purchase is recorded and remote config allows them. Otherwise the
        // template is hidden, so a recycled row shows no earlier ad.
        if (!sharedPref.bought() && RemoteConfigUtil.isShowNativeAd()) {
            // Runs on every ad bind with an empty callback, and the ad load below does not wait
            // for it.
            MobileAds.initialize(context, initializationStatus -> {
            });

            // On success the template gets a white background and the ad and is shown; on failure
            // it is hidden. Both lambdas return null to fit the loader's callback types.
            NativeAdsUtil.INSTANCE.loadNativeAds(context, nativeAd -> {
                ColorDrawable white = new ColorDrawable(ContextCompat.getColor(context, R.color.white));
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().
                        withMainBackgroundColor(white).
                        build();
                holder.template.setStyles(styles);
                holder.template.setNativeAd(nativeAd);
                holder.template.setVisibility(View.VISIBLE);
                return null;
            }, () -> {
                holder.template.setVisibility(View.GONE);
                return null;
            });
        } else {
            holder.template.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Ids equal positions, so an item's id changes whenever rows before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Never returns null; with no list it gives a new empty one.
     */
    public ArrayList<ItemRadio> getDataList() {
        return (arrayList != null) ? arrayList : new ArrayList<>();
    }

    /**
     * Builds a new list of the items whose id is a favorite, in list order, skipping null items
     * and null ids. For [A, B, C] with only C a favorite, it returns [C], and arrayList is left
     * unchanged.
     */
    public ArrayList<ItemRadio> filterList() {
        if (arrayList != null) {
            ArrayList<ItemRadio> arrayListFav = new ArrayList<>();
            for (ItemRadio item: arrayList) {
                if (item != null) {
                    if (item.getRadio_id() != null) {
                        if (this.databaseHandler.checkFav(item.getRadio_id())) {
                            arrayListFav.add(item);
                        }
                    }
                }
            }
            return arrayListFav;
        }
        return new ArrayList<>();
    }

    public ArrayList<ItemRadio> executeList(ArrayList<ItemRadio> arrayList) {
        return arrayList;
    }

    /**
     * Every position is a data row, which is why positions map one to one onto arrayList in the
     * click code.
     */
    @Override
    public int getItemViewType(int position) {
        return DATA_VIEW_TYPE;
    }

    /**
     * Receives the bind position of a tapped row while isPodcast is set.
     */
    public interface OnClickPodcast {
        void onClickPodcast(int position);
    }

    /**
     * Receives the bind position of a row whose favorite was just removed.
     */
    public interface OnClickRemoveFavorite {
        void removeFavorite(int position);
    }
}
