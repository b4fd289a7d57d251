package app.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import e.a0;
import e.c0;
import e.g0.d_2;
import e.u;
import e.x;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit instances that share one base URL and one Gson setup and differ only in whether
 * the client adds the User-Agent interceptor.
 */
public class RetrofitFactory {
	public static Retrofit createRetrofit(Context context, boolean allowUnsafeSSL) {
		GsonBuilder builder = new GsonBuilder();
		// This call runs before create(), so it shapes the Gson instance that the converter uses
		// for every response.
		builder.c();
		Gson gson = builder.create();

		Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
		retrofitBuilder.baseUrl("https://your.api.url/");
		// This must be set before build(). It attaches the client that rewrites the User-Agent on
		// every request.
		retrofitBuilder.f(createClient(context, allowUnsafeSSL));
		retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
		return retrofitBuilder.build();
	}

	/**
	 * Same as createRetrofit, except requests keep whatever User-Agent the caller or the request
	 * already supplies.
	 */
	public static Retrofit createPlainRetrofit(Context context, boolean allowUnsafeSSL) {
		GsonBuilder builder = new GsonBuilder();
		builder.c();
		Gson gson = builder.create();

		Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
		retrofitBuilder.baseUrl("https://your.api.url/");
		retrofitBuilder.f(createPlainClient(context, allowUnsafeSSL));
		retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
		return retrofitBuilder.build();
	}

	/**
	 * Each of the three calls gets 3 minutes, so one slow request can wait up to 3 minutes at each
	 * of those stages.
	 */
	private static x createClient(Context context, boolean allowUnsafeSSL) {
		x.b_2 clientBuilder = new x().B();
		clientBuilder.d(allowUnsafeSSL);
		clientBuilder.c(3L, TimeUnit.MINUTES);
		clientBuilder.e(3L, TimeUnit.MINUTES);
		clientBuilder.f(3L, TimeUnit.MINUTES);
		// This is added last, so the interceptor sees every request that comes from this client.
		clientBuilder.a(new UserAgentInterceptor(context));
		return clientBuilder.b();
	}

	/**
	 * This matches createClient step for step, minus the interceptor. Keep the two in step when
	 * changing limits.
	 */
	private static x createPlainClient(Context context, boolean allowUnsafeSSL) {
		x.b_2 clientBuilder = new x().B();
		clientBuilder.d(allowUnsafeSSL);
		clientBuilder.c(3L, TimeUnit.MINUTES);
		clientBuilder.e(3L, TimeUnit.MINUTES);
		clientBuilder.f(3L, TimeUnit.MINUTES);
		return clientBuilder.b();
	}

	/**
	 * The string is built once per interceptor and reused for every request. Changes to the device
	 * or app label after construction are not picked up.
	 */
	static class UserAgentInterceptor implements u {
		private String userAgent;

		UserAgentInterceptor(Context context) {
			// Example: "MyApp1.0.9 (com.pkg; build:9 Android SDK 30) <d_2.a()> Google Pixel 5". No
			// space separates the app name from the version.
			userAgent = getAppName(context) +
					"1.0.9" +
					" (" +
					context.getPackageName() +
					"; build:9 Android SDK " +
					Build.VERSION.SDK_INT
					+ ") " +
					d_2.a() + " " +
					getDeviceName();
		}

		/**
		 * This uppercases the first letter after each whitespace run and leaves every other
		 * character as it is. Empty or null input is returned unchanged.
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

		/**
		 * If the model already starts with the manufacturer, the manufacturer is not repeated. The
		 * model is capitalized only in that branch.
		 */
		private String getDeviceName() {
			String manufacturer = Build.MANUFACTURER;
			String model = Build.MODEL;
			if (model.startsWith(manufacturer)) {
				return capitalizeWords(model);
			}
			return capitalizeWords(manufacturer) + " " + model;
		}

		@Override public c0 a(u.a_2 chain) {
			a0.a_2 newRequest = chain.e().g();
			newRequest.f("User-Agent");
			newRequest.a("User-Agent", userAgent);
			return chain.d(newRequest.b());
		}

		/**
		 * labelRes of 0 means there is no string resource, so the non-localized label is used.
		 * That branch throws if that label is null too.
		 */
		public String getAppName(Context context) {
			final ApplicationInfo applicationInfo = context.getApplicationInfo();
			int stringId = applicationInfo.labelRes;
			return stringId == 0
					? applicationInfo.nonLocalizedLabel.toString()
					: context.getString(stringId);
		}
	}
}
