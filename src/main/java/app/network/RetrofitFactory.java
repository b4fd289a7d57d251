/*
 * Builds Retrofit instances that use a lenient Gson converter, a placeholder base URL and
 * three-minute connect, read and write timeouts. The two factories differ only in whether their
 * OkHttp client carries the interceptor that rewrites User-Agent on every request. The redirect
 * flag goes straight to OkHttp, so a caller can choose to stop at a redirect response instead of
 * following it. Each call builds a new Gson, client and Retrofit; nothing is cached.
 */
package app.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Version;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
	public static Retrofit createRetrofit(Context context, boolean followRedirects) {
		GsonBuilder builder = new GsonBuilder();
		// Lenient mode lets Gson accept malformed JSON, such as unquoted names or single-quoted
		// strings, instead of throwing.
		builder.setLenient();
		Gson gson = builder.create();

		Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
		// Retrofit needs a base URL ending in a slash. The VideoApi methods pass absolute @Url
		// values, which replace this base entirely.
		retrofitBuilder.baseUrl("https://your.api.url/");
		retrofitBuilder.client(createClient(context, followRedirects));
		retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
		return retrofitBuilder.build();
	}

	public static Retrofit createPlainRetrofit(Context context, boolean followRedirects) {
		GsonBuilder builder = new GsonBuilder();
		builder.setLenient();
		Gson gson = builder.create();

		Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
		retrofitBuilder.baseUrl("https://your.api.url/");
		retrofitBuilder.client(createPlainClient(context, followRedirects));
		retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
		return retrofitBuilder.build();
	}

	private static OkHttpClient createClient(Context context, boolean followRedirects) {
		// Starts from OkHttp's default settings, so only redirects, timeouts and the interceptor
		// differ from a stock client.
		OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
		clientBuilder.followRedirects(followRedirects);
		// Each phase may last up to three minutes, so a stalled server holds a call that long
		// before it fails with a timeout.
		clientBuilder.connectTimeout(3L, TimeUnit.MINUTES);
		clientBuilder.readTimeout(3L, TimeUnit.MINUTES);
		clientBuilder.writeTimeout(3L, TimeUnit.MINUTES);
		clientBuilder.addInterceptor(new UserAgentInterceptor(context));
		return clientBuilder.build();
	}

	private static OkHttpClient createPlainClient(Context context, boolean followRedirects) {
		OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
		clientBuilder.followRedirects(followRedirects);
		clientBuilder.connectTimeout(3L, TimeUnit.MINUTES);
		clientBuilder.readTimeout(3L, TimeUnit.MINUTES);
		clientBuilder.writeTimeout(3L, TimeUnit.MINUTES);
		return clientBuilder.build();
	}

	/**
	 * Builds the header text once at construction and reuses that string for every request through
	 * the client.
	 */
	static class UserAgentInterceptor implements Interceptor {
		private String userAgent;

		UserAgentInterceptor(Context context) {
			// Example: "MyApp1.0.9 (com.pkg; build:9 Android SDK 30) <Version.userAgent()> Google Pixel 5". No
			// space separates the app name from the version.
			userAgent = getAppName(context) +
					"1.0.9" +
					" (" +
					context.getPackageName() +
					"; build:9 Android SDK " +
					Build.VERSION.SDK_INT
					+ ") " +
					Version.userAgent() + " " +
					getDeviceName();
		}

		/**
		 * Upper-cases the first letter at the start or after any whitespace and leaves every other
		 * character alone. A non-letter does not consume the pending capital, so "samsung sm-g9"
		 * becomes "Samsung Sm-g9" and "1abc" becomes "1Abc". Null or empty input is returned as
		 * is.
		 */
		private String capitalizeWords(String str) {
			if (TextUtils.isEmpty(str)) {
				return str;
			}
			char[] arr = str.toCharArray();
			boolean capitalizeNext = true;

			StringBuilder phrase = new StringBuilder();
			for (char c : arr) {
				if (capitalizeNext && Character.isLetter(c)) {
					phrase.append(Character.toUpperCase(c));
					capitalizeNext = false;
				} else {
					if (Character.isWhitespace(c)) {
						capitalizeNext = true;
					}
					phrase.append(c);
				}
			}
			return phrase.toString();
		}

		private String getDeviceName() {
			String manufacturer = Build.MANUFACTURER;
			String model = Build.MODEL;
			// The prefix check is case-sensitive. With manufacturer "Google" and model "Google
			// Pixel 5", only the model is used, which avoids "Google Google Pixel 5". Only the
			// manufacturer part is capitalized; the model is appended as given.
			if (model.startsWith(manufacturer)) {
				return capitalizeWords(model);
			}
			return capitalizeWords(manufacturer) + " " + model;
		}

		@Override public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
			Request.Builder newRequest = chain.request().newBuilder();
			// Removing the header first leaves exactly one User-Agent. This means any User-Agent a
			// VideoApi call passed as a @Header parameter is replaced by this one.
			newRequest.removeHeader("User-Agent");
			newRequest.addHeader("User-Agent", userAgent);
			return chain.proceed(newRequest.build());
		}

		public String getAppName(Context context) {
			final ApplicationInfo applicationInfo = context.getApplicationInfo();
			int stringId = applicationInfo.labelRes;
			// labelRes is 0 when the label is a literal string, which nonLocalizedLabel then
			// holds. Otherwise the string resource is resolved in the current locale.
			return stringId == 0
					? applicationInfo.nonLocalizedLabel.toString()
					: context.getString(stringId);
		}
	}
}
