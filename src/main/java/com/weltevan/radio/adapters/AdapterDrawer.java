/*
 * Binds the drawer's menu rows and turns each tap into an action picked by the row model's id, not
 * by its position. Each row shows a title and an icon from a DrawerModel. A click logs a tracking
 * event, then opens a screen, a share sheet or a store page through startActivityLogged. Store
 * pages try the market: scheme first and fall back to the web address when nothing handles it.
 */
package com.weltevan.radio.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltevan.radio.R;
import com.weltevan.radio.activities.AlarmActivity;
import com.weltevan.radio.activities.LanguageActivity;
import com.weltevan.radio.models.DrawerModel;
import com.weltevan.radio.utils.Constant;
import com.weltevan.radio.utils.SharedPref;
import com.weltevan.radio.utils.TrackingUtils;
import com.safedk.android.utils.Logger;

import java.util.List;

public class AdapterDrawer extends RecyclerView.Adapter<AdapterDrawer.MyViewHolder> {
    private final Context context;
    /**
     * Held as given and never copied or changed here.
     */
    private final List<DrawerModel> drawerModelList;

    public AdapterDrawer(Context context, List<DrawerModel> drawerModelList){
        this.context = context;
        this.drawerModelList = drawerModelList;
        // Runs once for each adapter built, before any row binds.
        new SharedPref(context).setCheckSleepTime();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_drawer, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The action depends only on itemId. Position is only forwarded as POS_ITEM, so reordering
        // rows changes that extra but not which action runs.
        DrawerModel drawerModel = drawerModelList.get(position);
        int itemId = drawerModel.getId();
        holder.txt_title.setText(drawerModel.getTitle());
        // A bad icon resource id only prints a stack trace, and the row still binds with its
        // title.
        try {
            holder.drawerIcon.setImageResource(drawerModel.getDrawerIcon());
        }catch (Exception e){
            e.printStackTrace();
        }

        // Both addresses end in this app's package name. webUrl is also the link in the share text
        // and the fallback when the market scheme fails.
        String webUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();

        final String marketUrl = "market://details?id=" + context.getPackageName();


        holder.itemView.setOnClickListener(v -> {
            // Alarm and timer open the same AlarmActivity and differ only in the tracking event,
            // so POS_ITEM is what tells the activity which row was tapped.
            if (itemId == Constant.DRAWER_ALARM) {

                TrackingUtils.Companion.trackingEventScreen("CLICK_BAO_THUC");
                Intent intent = new Intent(context, AlarmActivity.class);
                intent.putExtra("POS_ITEM",position);
                // NEW_TASK lets the start succeed when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityLogged(context, intent);
            } else if (itemId == Constant.DRAWER_TIMER) {
                TrackingUtils.Companion.trackingEventScreen("CLICK_HEN_GIO");
                Intent intent = new Intent(context, AlarmActivity.class);
                intent.putExtra("POS_ITEM",position);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityLogged(context, intent);
            } else if (itemId == Constant.DRAWER_LANGUAGE) {
                TrackingUtils.Companion.trackingEventScreen("CLICK_NGON_NGU");

                Intent intent = new Intent(context, LanguageActivity.class);
                intent.putExtra("from_setting",true);
                startActivityLogged(context, intent);
            } else if (itemId == Constant.DRAWER_SHARE_APP) {
                TrackingUtils.Companion.trackingEventScreen("CLICK_SHARE_APP");

                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: " + webUrl);
                intent.setType("text/plain");
                startActivityLogged(context, intent);
            } else if (itemId == Constant.DRAWER_RATE_US) {
                TrackingUtils.Companion.trackingEventScreen("CLICK_RATE_APP");

                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // startActivity throws ActivityNotFoundException when no app handles market:
                // links, and the same intent is then retried with the web address.
                try {
                    rateIntent.setData(Uri.parse(marketUrl));
                    startActivityLogged(context, rateIntent);
                } catch (ActivityNotFoundException e) {
                    rateIntent.setData(Uri.parse(webUrl));
                    startActivityLogged(context, rateIntent);
                }
            } else if (itemId == Constant.DRAWER_ALL_APP) {
                TrackingUtils.Companion.trackingEventScreen("CLICK_MY_APP");

                // The developer id comes from a string resource and goes into both the market
                // address and the web address.
                String id_dev = context.getString(R.string.id_dev);

                //Dev Url
                final String devMarketUrl = "market://store/apps/dev?id=" + id_dev;
                String webDevUrl = "https://play.google.com/store/apps/dev?id=" + id_dev;

                Intent myAppsIntent = new Intent(Intent.ACTION_VIEW);
                myAppsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    myAppsIntent.setData(Uri.parse(devMarketUrl));
                    startActivityLogged(context, myAppsIntent);
                } catch (ActivityNotFoundException e) {
                    myAppsIntent.setData(Uri.parse(webDevUrl));
                    startActivityLogged(context, myAppsIntent);
                }
            } else {
                // ADD_RADIO sends no tracking event, and any id that matches no branch does
                // nothing.
                if (itemId == Constant.DRAWER_ADD_RADIO) {
                    String url_suggest = context.getString(R.string.url_add_station);
                    Intent intentUrl = new Intent();
                    intentUrl.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentUrl.setAction(Intent.ACTION_VIEW);
                    intentUrl.setData(Uri.parse(url_suggest));
                    Intent activityIntent = new Intent(intentUrl);
                    try {
                        startActivityLogged(context, activityIntent);
                    } catch (Exception e) {
                        // Raised when a URL cannot be resolved to anything
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return drawerModelList.size();
    }

    /**
     * Logs a fixed message, then ignores a null intent. Exceptions from startActivity reach the
     * caller, which is what the rate and developer-page fallbacks rely on.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title;
        ImageView drawerIcon;

        MyViewHolder(View v) {
            super(v);
            txt_title = v.findViewById(R.id.drawer_title);
            drawerIcon = v.findViewById(R.id.drawer_icon);
        }
    }
}
