/*
 * Shows a splash layout, reads optional notification extras from the launching intent, then waits
 * a fixed delay on a worker thread and routes to the main screen or the login screen. Along the
 * way it may re-register the GCM push token and send device details through a presenter. That
 * presenter calls back setPushNotificationInfo, which records the registration time. The static
 * token field is shared by the registration and that callback. It also logs hashes of the app's
 * signing certificates.
 */
package com.obnetra.filmigaane.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.widget.LinearLayout;

import com.google.android.gcm.GCMRegistrar;
import com.obnetra.entities.post.PushNotificationPost;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.mvpviews.PushNotificationView;
import com.obnetra.filmigaane.presenter.PushNotificationPresenter;
import com.obnetra.filmigaane.utilities.Utilities;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class SplashActivity extends Activity implements PushNotificationView{
   /**
    * Delay in milliseconds that the worker thread sleeps before routing.
    */
   final int splashTime = 2000; // time to display the splash screen in ms 
   public final static String TAG = "SplashActivity";
    
    /**
     * Static, so registerToken and setPushNotificationInfo see the same value; the callback
     * records a time only when the token is non-empty.
     */
    private static String strToken = null;
    public static String regId = "";
    /**
     * Filled from the launching intent in onCreate and passed on as extras to MainActivity; for a
     * plain launch they keep their defaults of null or 0.
     */
    private int iNotificationId;
    private String strPayload, strNotificationType, strNotificationMessage;
    public final static String PRODUCT_CODE = "Filmi Gaane2012";

    public final static String NOTIFICATION_TAGS = "FilmiGaane_All";
    
	Utilities mUtilities;

    LinearLayout llTopParent;

	/**
	 * Runs on the thread started by LaunchHomeScreen, so the sleep does not block the UI thread;
	 * the intent is built and started back on the UI thread. An interrupt only cuts the delay
	 * short.
	 */
	final Runnable launchRunnable = new Runnable() {
		
		@Override
		public void run() {

			try {
				Thread.sleep(splashTime);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			
	        	runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						
						Intent i;
						// A non-empty payload leads to MainActivity whatever the login state.
						if (strPayload != null
								&& !strPayload.equals("")) {
							i = new Intent(getApplicationContext(),
									MainActivity.class);
							i.putExtra("PAYLOAD", strPayload);
							i.putExtra("NOTIFICATION_TYPE",
									strNotificationType);
							i.putExtra("NOTI_MESSAGE",
									strNotificationMessage);
							i.putExtra("NOTI_ID", iNotificationId);
						}else{
							// Without a payload, LoginActivity is chosen only when IS_LOGIN and
							// IS_SKIP are both false; either flag sends the user to MainActivity.
							if(!mUtilities.getFromPreferences("IS_LOGIN", false) && !mUtilities.getFromPreferences("IS_SKIP", false)){
								i = new Intent(SplashActivity.this, LoginActivity.class);
							}else{
								i = new Intent(getApplicationContext(),
										MainActivity.class);
								i.putExtra("PAYLOAD", strPayload);
								i.putExtra("NOTIFICATION_TYPE",
										strNotificationType);
								i.putExtra("NOTI_MESSAGE",
										strNotificationMessage);
								i.putExtra("NOTI_ID", iNotificationId);
							}
						}
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
						startActivity(i);
						// Finishing removes the splash, so going back from the next screen does
						// not return here.
						finish();
					}
				});
			
		}
	};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utilities.setActivityLanguage(SplashActivity.this);
        setContentView(R.layout.activity_splash);

        mUtilities = new Utilities(SplashActivity.this);
        mUtilities.setDefaultLang("");
        llTopParent = (LinearLayout) findViewById(R.id.ll_top_parent);
        try {
			  Intent intent = getIntent();
			  String action = intent.getAction();
			  // On a notification launch, payload, type and id are read only when each extra
			  // exists; the message is read every time.
			  if(intent.hasExtra("NOTIFICATION_MESSAGE")){
				  if(intent.hasExtra("NOTIFICATION_PAYLOAD"))
						strPayload = intent.getExtras().getString("NOTIFICATION_PAYLOAD");
					if(intent.hasExtra("NOTIFICATION_SHARING_TYPE"))
							strNotificationType = intent.getExtras().getString("NOTIFICATION_SHARING_TYPE");
						if(intent.hasExtra("NOTIFICATION_ID"))
							iNotificationId = intent.getExtras().getInt("NOTIFICATION_ID");
						strNotificationMessage = intent.getExtras().getString("NOTIFICATION_MESSAGE");
							
							// An empty (not null) message is treated like a plain launch: if other
							// activities sit below this one in the task and the action isn't VIEW,
							// it finishes without routing.
							if (strNotificationMessage != null
									&& strNotificationMessage.equals("")) {
								if (!isTaskRoot() && !Intent.ACTION_VIEW.equals(action)) {
									finish();
									return;
								}
							}
			  }else{	    
			   // The same guard for launches without notification extras.
			   if (!isTaskRoot() && !Intent.ACTION_VIEW.equals(action)) {
	                 finish();
	                 return;
	        }
			  }
			  // The stored time defaults to 0, so the first launch always registers; after that
			  // the gap must exceed 86,400,000 ms. This inner catch means a registration failure
			  // still lets the key hash and routing run.
			  try {
				  // re-register the push token at most once a day
				  if((System.currentTimeMillis() - mUtilities.getFromPreferences("TOKEN_REGISTRATION_TIME", 0l)) > 24*60*60*1000l)
					  registerToken(this);
			  
			} catch (Exception e) {
				e.printStackTrace();
			}
			  GetKeyHash();
			  LaunchHomeScreen();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    private void LaunchHomeScreen() {
		new Thread(launchRunnable).start();	
		
	}
    
    /**
     * Back presses are ignored, so the splash cannot be left while the delayed routing is pending.
     */
    @Override
	public void onBackPressed() {
	}
    
    
	/**
	 * For each signing certificate, takes a SHA digest of its bytes and Base64-encodes it; flag 0
	 * is Base64.DEFAULT, which adds a trailing newline. The result is only logged.
	 */
	private void GetKeyHash() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				String keyHash = new String(Base64.encode(md.digest(), 0));
				Log.e("keyhash", "keyhash= " + keyHash);
				System.out.println("keyhash= " + keyHash);
			}
		} catch (PackageManager.NameNotFoundException e1) {
			Log.e("name not found", e1.toString());
		} catch (NoSuchAlgorithmException e) {
			Log.e("no such an algorithm", e.toString());
		} catch (Exception e) {
			Log.e("exception", e.toString());
		}

	}
    
    @SuppressLint("SimpleDateFormat")
	public void  registerToken(final Context context) {
		try {

			Utilities mUtilities = new Utilities(context);
			// Both checks throw when the device or the manifest lacks GCM support; the outer catch
			// then skips the whole registration.
			GCMRegistrar.checkDevice(context);
			GCMRegistrar.checkManifest(context);
			final String SENDER_ID = "YOUR_GCM_SENDER_ID";

			// An empty id means none is stored yet, so registration is requested. register works
			// asynchronously, so the id read just after it can still be empty, and then nothing is
			// sent on this launch.
			strToken = GCMRegistrar.getRegistrationId(context);

			if (strToken.equals(""))
				try {
					GCMRegistrar.register(context, SENDER_ID);

				} catch (Exception e) {
					e.printStackTrace();
				}
			try {
				strToken = GCMRegistrar.getRegistrationId(context);
				Log.d(TAG, "strToken=" + strToken);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (strToken != null && !strToken.equals("")) {
				regId = strToken;
                String strDeviceId = "";
				TelephonyManager tm = null;
				 try {
				        tm = (TelephonyManager)context.getSystemService(TELEPHONY_SERVICE);
				        strDeviceId = tm.getDeviceId();
				    } catch (Exception e) {
				      e.printStackTrace();
				    }
				    // A null or empty device id falls back to the fixed string "1234".
				    if(strDeviceId != null){
				    	if(strDeviceId.equals(""))
				    		strDeviceId = "1234";
				    }else{
				    	strDeviceId = "1234";
				    }
				    
				int nWidth = context.getResources().getDisplayMetrics().widthPixels;
				int nHeight = context.getResources().getDisplayMetrics().heightPixels;

				// The pattern ends in ".SSSZ", where Z gives an offset such as +0530. Cutting 8
				// characters drops the three millisecond digits and that five-character offset, so
				// "T10:15:30.123+0530" becomes "T10:15:30.", and the appended text gives
				// "T10:15:30.000Z".
				final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
				String nowAsISO = sdf.format(new Date());
				// cut off milliseconds and zone offset, then append zeroed milliseconds with a "Z" suffix
				nowAsISO = nowAsISO.substring(0, nowAsISO.length() - 8);
				nowAsISO = nowAsISO + "000Z";

				PackageInfo pInfo = null;
				String strVersionName = "", strVersionCode = "";
				try {
					pInfo = context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0);
					strVersionName = pInfo.versionName;
					strVersionCode = String.valueOf(pInfo.versionCode);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The last account whose name matches the email pattern wins. If none match, it
				// stays null and is sent as the text "null".
				String strUserEmail = null;
				
				try {
					final Pattern emailPattern = Patterns.EMAIL_ADDRESS; 
					  Account[] accounts = AccountManager.get(context).getAccounts();
					  for (Account account : accounts) {
					    if (emailPattern.matcher(account.name).matches()) {
					    	strUserEmail = account.name;
					      
					    }
							
					  }	
				
				} catch (Exception e) {
					e.printStackTrace();
				}		

				String strUrl = "http://push.example:82/api/Wine/SetTokenUserData" + "?Platform=" + "Android" +

				"&ProductCode=" + PRODUCT_CODE +

				"&tokenCode=" + strToken +

				"&bIsDevelopment=" + false +

				"&DeviseDetails=" + Build.VERSION.RELEASE +

				"&DeviceId=" + strDeviceId +

				"&OSVersion=" + Build.VERSION.RELEASE +

				"&UserName=" + null +

				"&email=" + strUserEmail +

				"&city=" + null +
				
				"&LastUsedwithin=" + nowAsISO +

				"&Model=" + Build.MODEL +

				"&AppVersionCode=" + strVersionName +

				"&Manufacturer=" + Build.MANUFACTURER +

				"&Brand=" + Build.MANUFACTURER +

				"&AppVersion=" + strVersionCode +

				"&ScreenWidth=" + nWidth +

				"&ScreenHeight=" + nHeight +
				
				"&Tags=" + NOTIFICATION_TAGS;

				// Only spaces are encoded, as %20; other characters pass through unchanged.
				strUrl = strUrl.replaceAll(" ", "%20");
				Log.i("GCM_URL: ", strUrl);

				mUtilities.saveInPreferences("USER_TOKEN", strToken);
				
				// Every string field is built as "" + value, so a null turns into the text "null";
				// UserName and City are always that text.
				PushNotificationPost mPushNotificationPost = new PushNotificationPost();
				mPushNotificationPost.setPlatform("" + "Android");
				mPushNotificationPost.setProductCode("" + PRODUCT_CODE);
				mPushNotificationPost.setTokenCode("" + strToken + "");
				mPushNotificationPost.setbIsDevelopment(false);
				mPushNotificationPost.setDeviseDetails("" + Build.VERSION.RELEASE);
				mPushNotificationPost.setDeviceId("" + strDeviceId);
				mPushNotificationPost.setOSVersion("" + Build.VERSION.RELEASE);
				mPushNotificationPost.setUserName("" + null + "");
				mPushNotificationPost.setEmail("" + strUserEmail);
				mPushNotificationPost.setCity("" + null + "");
				mPushNotificationPost.setLastUsedwithin("" + nowAsISO);
				mPushNotificationPost.setModel("" + Build.MODEL);
				mPushNotificationPost.setAppVersionCode("" + strVersionName);
				mPushNotificationPost.setManufacturer("" + Build.MANUFACTURER);
				mPushNotificationPost.setBrand("" + Build.MANUFACTURER);
				mPushNotificationPost.setAppVersion("" + strVersionCode);
				mPushNotificationPost.setScreenWidth(nWidth);
				mPushNotificationPost.setScreenHeight(nHeight);
				mPushNotificationPost.setTags("" + NOTIFICATION_TAGS);
				
				// The presenter reports back through setPushNotificationInfo, showMessage and
				// getViewContext on this activity.
				PushNotificationPresenter mPushNotificationPresenter = new PushNotificationPresenter(this, 107, mPushNotificationPost);
				mPushNotificationPresenter.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    /**
     * Records the time that the daily check in onCreate compares against; it relies on the static
     * token still being set.
     */
    @Override
	public void setPushNotificationInfo(String info) {
		if (strToken != null && !strToken.equalsIgnoreCase(""))
			mUtilities.saveInPreferences("TOKEN_REGISTRATION_TIME", System.currentTimeMillis());
	}

	@Override
	public void showProgress() {
		
	}

	@Override
	public void hideProgress() {
		
	}

	@Override
	public void showMessage(String message) {
		mUtilities.showToast(message);
	}

	@Override
	public Context getViewContext() {
		return this;
	}
	
	 @Override
	    protected void onPause() {
		super.onPause();
		if(llTopParent != null)
			llTopParent.removeCallbacks(launchRunnable);
	}
	 /**
	  * The "Splash" analytics session starts here and ends in onStop, before the superclass call
	  * there.
	  */
	 @Override
	    protected void onStart() {
	        super.onStart();
	        AnalyticsHelper.getInstance(SplashActivity.this).onStart(
	        		getResources().getString(R.string.GoogleAnalytics_Id), "Splash");
	    }
	    
	    @Override
	    protected void onStop() {
	        AnalyticsHelper.getInstance(SplashActivity.this).onStop("Splash");
	        super.onStop();
	    }
}
