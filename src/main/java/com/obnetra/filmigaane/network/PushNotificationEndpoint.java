/*
 * Single GET with no body: all its data goes as query parameters on the caller's path, and the raw
 * reply comes back as a String through the callback.
 */
package com.obnetra.filmigaane.network;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface PushNotificationEndpoint {
	
	/**
	 * The boolean and int parameters are primitives, so they are always appended, for example
	 * ScreenWidth=1080. A null String argument is left out of the query by Retrofit.
	 */
	@GET("/{path}")
	public void doRegisterToken(@Path("path") String path,
			@Query("Platform") String platform,
			@Query("ProductCode") String productCode,
			@Query("tokenCode") String tokenCode,
			@Query("bIsDevelopment") boolean bIsDevelopment,
			@Query("DeviseDetails") String deviseDetails,
			@Query("DeviceId") String deviceId, 
			@Query("OSVersion") String OSVersion,
			@Query("UserName") String userName,
			@Query("email") String email,
			@Query("city") String city,
			@Query("LastUsedwithin") String lastUsedwithin,
			@Query("Model") String model, 
			@Query("AppVersionCode") String appVersionCode,
			@Query("Manufacturer") String manufacturer,
			@Query("Brand") String brand,
			@Query("AppVersion") String appVersion,
			@Query("ScreenWidth") int screenWidth,
			@Query("ScreenHeight") int screenHeight, 
			@Query("Tags") String Tags,	Callback<String> callback);

}
