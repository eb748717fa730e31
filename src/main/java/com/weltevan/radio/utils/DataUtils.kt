/*
 * Loads countries and per-country station counts from two bundled JSON assets into shared lists on
 * this singleton, then joins them. loadDataFromJson runs both loaders at once on the IO
 * dispatcher, waits for both, and hands listCountries to the callback on the main thread.
 * migrateStationCount should run only after that callback, because it reads both lists.
 */
package com.weltevan.radio.utils

import android.content.Context
import android.util.Log
import com.weltevan.radio.models.ItemCountry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

object DataUtils {
    private const val PATH_STATION_COUNT = "json/station_count.json"
    private const val PATH_CATEGORIES = "json/countries_station.json"
    private const val TAG = "RadioBlack"
    private val THREAD_IO = Dispatchers.IO
    private val THREAD_MAIN = Dispatchers.Main
    var listCountries: MutableList<ItemCountry> = mutableListOf()
    var stationCounts: MutableList<StationCountModel> = mutableListOf()
    var lastTimeShowInterOrOpenAds: Long = 0

//===========LOAD DATA FROM ASSETS JSON===========
    /** load ds quốc gia từ json*/
    private suspend fun loadCategoriesInJson(context: Context) = withContext(THREAD_IO) {
        val start = System.currentTimeMillis()
        // Each loader clears and refills only its own list, so the two concurrent loaders never
        // write to the same list, and reloading replaces data rather than appending.
        listCountries.clear()
        val json = context.loadJsonFromAsset(PATH_CATEGORIES)
        val jsonArray = JSONArray(json.toString())
        for (i in 0 until jsonArray.length()) {
            val countryJson: JSONObject = jsonArray.getJSONObject(i)
            val name = countryJson.getString("name")
            val iso_3166_1 = countryJson.getString("iso_3166_1")
            // Every country starts with count 0, so any country missing from the station-count
            // file is dropped later by migrateStationCount.
            listCountries.add(ItemCountry(name, iso_3166_1, 0, Constant.COUNTRIES_TYPE_2))
        }
        val end = System.currentTimeMillis()
        Log.d(TAG, "loadCategoriesInJson: ok ${end-start} ms")
        // The elapsed milliseconds are returned only so loadDataFromJson can log them.
        return@withContext end - start
    }

    /** load số lượng station từng quốc gia*/
    private suspend fun loadStationCount(context: Context) = withContext(THREAD_IO) {
        val start = System.currentTimeMillis()
        stationCounts.clear()
        val json = context.loadJsonFromAsset(PATH_STATION_COUNT)
        val jsonArray = JSONArray(json.toString())
        for (i in 0 until jsonArray.length()) {
            val countryJson: JSONObject = jsonArray.getJSONObject(i)
            val iso_3166_1 = countryJson.getString("iso_3166_1")
            val stationCount = countryJson.getInt("stationcount")
            stationCounts.add(StationCountModel(iso_3166_1, stationCount))
        }
        val end = System.currentTimeMillis()
        Log.d(TAG, "load station count: ok ${end - start} ms")
        return@withContext end - start
    }

    fun loadDataFromJson(context: Context, onSuccess: ((data: List<ItemCountry>) -> Unit)? = null) {
        Log.d(TAG, "--------------------start load data from assets json--------------------")
        val ioScope = CoroutineScope(THREAD_IO)
        ioScope.launch {
            val countryJob = async { loadCategoriesInJson(context) }
            val stationJob = async { loadStationCount(context) }

            // Chờ cả hai async hoàn thành
            val countryDuration = countryJob.await()
            // Awaiting both guarantees both lists are filled before the callback; if either parse
            // throws, await rethrows and onSuccess is never called.
            val stationDuration = stationJob.await()

            Log.d(TAG, "loaded in $countryDuration ms and $stationDuration ms")

            // Tất cả xong -> trở lại main thread và callback
            withContext(THREAD_MAIN) {
                Log.d(TAG, "--------------------done load data--------------------")
                // The callback receives the live list object, not a copy.
                onSuccess?.invoke(listCountries)
            }
        }
    }

    /** gán số lượng station cho từng quốc gia, bỏ quốc gia không có station*/
    fun migrateStationCount() {
        stationCounts.forEach { model ->
            val item = listCountries.firstOrNull { it.iso_3166_1.lowercase() == model.iso_3166_1.lowercase() }
            item?.stationcount = model.stationCount
        }
        // This assigns a new list, so a reference taken earlier, such as the one passed to
        // onSuccess, still holds the unfiltered countries.
        listCountries = listCountries.filter { it.stationcount > 0 }.toMutableList()
    }
}
