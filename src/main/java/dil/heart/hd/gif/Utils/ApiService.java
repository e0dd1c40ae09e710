package dil.heart.hd.gif.Utils;

import dil.heart.hd.gif.model.MyData;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * The search request; url is the whole search address with its data parameter.
 */
public interface ApiService {
    @GET
    Call<MyData> getVideo(@Header("X-APP-VERSION") String clientId, @Header("X-Pinterest-AppState") String mode,
                          @Header("X-Requested-With") String requestedWith, @Url String url);
}
