package com.example.shayrionphoto.Rest;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;

public class ApiClient {

    /**
     * The content server. Constant.Utils.image_path is its photo folder.
     */
    public static String BASE_URL = "http://localhost:8080/";

    private static Retrofit retrofit;

    /**
     * One Retrofit instance, built again only when BASE_URL has been pointed elsewhere. Its
     * callbacks run on the main thread, since they update the screens.
     */
    public static Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .callbackExecutor(new Executor() {
                        private final Handler main = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            main.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
