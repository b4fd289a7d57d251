package app.network;

import app.model.aweme.AwemeResponse;

import com.example.videodownloader.tik.utils.VideoInfo;

import e.d0;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Url;
import retrofit2.v.b_2;
import retrofit2.v.d_2;
import retrofit2.v.e_2;
import retrofit2.v.l;

public interface VideoApi {
	@d_2
	@l
	Call<VideoInfo> resolveShareUrl(@Url String shareUrl, @b_2("tiktokurl") String videoId);

	/**
	 * The caller's User-Agent is overwritten when this goes through the client from createClient.
	 */
	@e_2
	Call<d0> fetchPage(@Header("User-Agent") String userAgent, @Url String videoPageUrl);

	@e_2
	Call<AwemeResponse> fetchAwemeDetail(@Url String videoId,
	                                     @Header("User-Agent") String userAgent,
	                                     @Header("Cookie") String cookie);
}
