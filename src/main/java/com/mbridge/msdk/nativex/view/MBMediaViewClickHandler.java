/*
 * Handles a click on a media view by showing the sound indicator and progress view, then taking
 * one of three paths. One path runs an end-card step, but only while playback is active. A second
 * handles full screen. The third opens with a context and reports a CLICK interaction to the ad
 * listener. Every exception in the handler is caught and logged, so a failure never leaves this
 * method.
 */
package com.mbridge.msdk.nativex.view;

import android.view.View;

import com.iab.omid.library.mmadbridge.adsession.media.InteractionType;
import com.mbridge.msdk.foundation.tools.y;
import com.mbridge.msdk.widget.a;

final class MBMediaViewClickHandler extends a {
    final MBMediaView mediaView;

    MBMediaViewClickHandler(MBMediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    protected final void a(View view) {
        try {
            if (!mediaView.isFullScreen) {
                MBMediaView.access$7300(mediaView);
            }

            mediaView.mediaController.showSoundIndicator(true);
            mediaView.mediaController.showProgressView(true);
            // This path needs three things: an end card is allowed, the view is not full screen,
            // and the end card view is missing or detached. With isFullScreen false and an
            // attached endCardView, control falls to the else branch.
            if (mediaView.canShowEndCard && !mediaView.isFullScreen && (mediaView.endCardView == null || mediaView.endCardView.getParent() == null)) {
                // Returns early while the half loading view is visible or playback is stopped,
                // after the indicators above were already shown.
                if (mediaView.mediaController.halfLoadingViewisVisible() || !mediaView.mediaController.isPlaying()) {
                    y.b("MBMediaView", "is loading or no playing return;");
                    return;
                }

                MBMediaView.access$7400(mediaView);
            } else {
                // Full screen returns before the context and listener steps, so no CLICK
                // interaction is reported here.
                if (mediaView.isFullScreen) {
                    y.b("MBMediaView", "fullScreenShowUI");
                    MBMediaView.access$7500(mediaView);
                    return;
                }

                // A stored landingContext takes priority over the clicked view's own context.
                if (mediaView.landingContext != null) {
                    MBMediaView.access$4900(mediaView, mediaView.landingContext);
                } else {
                    MBMediaView.access$4900(mediaView, view.getContext());
                }

                if (mediaView.adListener != null) {
                    mediaView.adListener.adUserInteraction(InteractionType.CLICK);
                }
            }
        } catch (Throwable e) {
            // Catching Throwable also swallows Errors, so any partial work done before the failure
            // stays as it was.
            y.b("MBMediaView", e.getMessage(), e);
        }

    }
}
