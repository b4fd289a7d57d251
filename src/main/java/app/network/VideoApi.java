/*
 * Retrofit interface whose three calls each take an absolute URL through @Url. They cover a form
 * POST that resolves a link into VideoInfo, a raw page fetch returned as an unparsed body, and a
 * detail fetch parsed into AwemeResponse with caller-supplied headers.
 */
package app.network;

import app.model.aweme.AwemeResponse;

import com.example.videodownloader.tik.utils.VideoInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Url;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface VideoApi {
	@FormUrlEncoded
	@POST
	Call<VideoInfo> resolveShareUrl(@Url String apiUrl, @Field("tiktokurl") String encryptedUrl);

	/**
	 * On a client from createRetrofit, the interceptor overwrites this User-Agent; only
	 * createPlainRetrofit sends it as given.
	 */
	@GET
	Call<ResponseBody> fetchPage(@Header("User-Agent") String userAgent, @Url String videoPageUrl);

	@GET
	Call<AwemeResponse> fetchAwemeDetail(@Url String detailUrl,
	                                     @Header("User-Agent") String userAgent,
	                                     @Header("Cookie") String cookie);
}
