package com.example.shayrionphoto.Rest;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The content server's three lists, each answered as JSON: photo_array, category_array and the
 * shayri_array of one category.
 */
public interface ApiInterface {

    @GET("photo")
    Call<ResponseBody> fetchPhoto();

    @GET("category")
    Call<ResponseBody> fetchCategory();

    @GET("shayri")
    Call<ResponseBody> fetchShayri(@Query("category") String category);
}
