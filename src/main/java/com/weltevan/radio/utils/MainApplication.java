/*
 * Initializes RushORM with the application context in Application.onCreate, before any activity
 * creates queries like RushSearch.
 */
package com.weltevan.radio.utils;

import android.app.Application;

import co.uk.rushorm.android.AndroidInitializeConfig;
import co.uk.rushorm.core.RushCore;

public class MainApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    RushCore.initialize(new AndroidInitializeConfig(getApplicationContext()));
  }
}
