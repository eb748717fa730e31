package com.weltevan.radio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): boots the app under Robolectric as a fresh install, follows each
 * screen it opens, makes a user's choices where a screen waits for them, and prints and pictures
 * every screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        AppHost.show(AppHost.firstRun(true), "4-main");
    }
}
