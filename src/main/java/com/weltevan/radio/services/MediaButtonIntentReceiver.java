/*
 * Turns a media-button key press into a play/pause toggle request sent to RadioPlayerService, but
 * only when that service already has an instance.
 */
package com.weltevan.radio.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Toast;

public class MediaButtonIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The toast fires for every delivered intent, before the action is even checked.
        Toast.makeText(context, "Received!", Toast.LENGTH_SHORT).show();

        String action = intent.getAction();
        if (!Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            return;
        }

        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null) {
            return;
        }

        // Only ACTION_DOWN acts, so the key-up of the same press does not toggle a second time.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // When getInstance() returns null the press is ignored rather than starting the
            // service.
            if (RadioPlayerService.getInstance() != null) {
                Intent playIntent = new Intent(context, RadioPlayerService.class);
                playIntent.setAction("com.weltevan.radio.action.TOGGLE_PLAYPAUSE");
                try {
                    context.startService(playIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached for any media-button intent that carries a KeyEvent, whether down or up and
        // whether or not a toggle was sent.
        abortBroadcast();
    }
}
