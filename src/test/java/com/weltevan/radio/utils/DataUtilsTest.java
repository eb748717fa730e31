/*
 * Robolectric test of DataUtils loading the country list shipped with the app, then
 * migrateStationCount, then reading back each country's code and station count. The load reports
 * through a Kotlin callback, and the test polls for it while idling the main looper. Migration
 * must follow the load: 7 countries load, and 6 remain with their counts.
 */
package com.weltevan.radio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weltevan.radio.models.ItemCountry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class DataUtilsTest {

    @Test
    public void shippedCountriesGetTheirCountsAndTheOneWithoutStationsIsDropped() throws Exception {
        AtomicReference<List<? extends ItemCountry>> loaded = new AtomicReference<>();
        // The Kotlin function type needs Unit.INSTANCE returned from the Java lambda.
        DataUtils.INSTANCE.loadDataFromJson(RuntimeEnvironment.getApplication(), data -> {
            loaded.set(data);
            return Unit.INSTANCE;
        });
        // Polls up to 500 times at 10 ms, about 5 seconds, idling the main looper each time so
        // callbacks posted to it run.
        for (int i = 0; i < 500 && loaded.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("onSuccess was not called", loaded.get());
        // Seven countries come from the JSON, before any stations are counted.
        assertEquals(7, loaded.get().size());

        DataUtils.INSTANCE.migrateStationCount();

        List<String> codes = new ArrayList<>();
        for (ItemCountry country : DataUtils.INSTANCE.getListCountries()) {
            codes.add(country.getIso_3166_1() + "=" + country.getStationcount());
        }
        // After migration, six countries remain in this order with these counts, for example VN=6
        // and US=8.
        assertEquals(List.of("VN=6", "US=8", "DE=6", "FR=5", "JP=4", "GB=5"), codes);
    }
}
