package com.weltevan.radio.utils.pod;

import com.weltevan.radio.models.ItemCountry;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The radio station directory's JSON API.
 */
public interface ApiService {

    @GET("json/countries")
    Call<List<ItemCountry>> getCountries();

    /**
     * encoded = true keeps a name that arrives with spaces already written as %20 (AlarmFragment)
     * as it is; Retrofit still encodes raw spaces and non-ASCII letters, so both forms reach the
     * server the same way.
     */
    @GET("json/stations/bycountry/{country}")
    Call<List<RadioResponse>> getRadioByCountryName(@Path(value = "country", encoded = true) String country);

    @GET("json/stations/topvote/{count}")
    Call<List<RadioResponse>> getTopRadio(@Path("count") int count);

    /**
     * The callers count pages from 0; the server takes a record offset, so page 2 of 10 starts at
     * record 20.
     */
    default Call<List<RadioResponse>> searchRadio(String name, int page, int count) {
        return searchRadioFrom(name, page * count, count);
    }

    @GET("json/stations/search")
    Call<List<RadioResponse>> searchRadioFrom(@Query("name") String name, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * FragmentRadio passes a record offset (0, 100, 200...).
     */
    @GET("json/stations")
    Call<List<RadioResponse>> getAllRadio(@Query("offset") int offset, @Query("limit") int limit);
}
