/*
 * Collects registration details from a form, checks them one field at a time when the button is
 * pressed, and hands a request object to a presenter, but only while the device is online. The
 * presenter reports back through the view callbacks: progress show and hide, error toasts, and
 * ShowSignUpResponse. ShowSignUpResponse either opens a dialog that cannot be cancelled and closes
 * the screen, or toasts the server's message. A new presenter is created for each submission and
 * stopped in onStop.
 */
package com.obnetra.filmigaane.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.obnetra.entities.getresult.SignUpContainer;
import com.obnetra.entities.post.SignUPPost;
import com.obnetra.entities.post.SignUpEntity;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.mvpviews.SignUpPreferenceView;
import com.obnetra.filmigaane.presenter.SignUpPresenter;
import com.obnetra.filmigaane.utilities.Utilities;

public class SignUpActivity extends Activity implements SignUpPreferenceView {

	
	/**
	 * Form fields assigned in bindview; the click handler reads all seven and clears their errors.
	 */
	private EditText edtxtFirstName,
					  edtxtLastName,
					  edtxtGmail,
					  edtxtLocation,
					  edtxtResidentialAddress,
					  edtPassword,
					  edtMobileNo;
	
	private Button btnSignup;
	
	private Utilities utilities;
	/**
	 * Replaced on each online submission; onStop stops the latest one, if one exists.
	 */
	private SignUpPresenter signUpPresenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FacebookSdk.sdkInitialize(this);
		Utilities.setActivityLanguage(SignUpActivity.this);
		setContentView(R.layout.activity_signup);
		
		utilities = new Utilities(SignUpActivity.this);

		// bindview must run first: onclickbtn calls setOnClickListener on btnSignup, which stays
		// null until it is bound.
		bindview();
		onclickbtn();
		
	}
	
	
	
	private void bindview() {

		edtxtFirstName = (EditText) findViewById(R.id.signup_etv_firstname);
		edtxtLastName = (EditText) findViewById(R.id.signup_etv_lasttname);
		edtxtGmail = (EditText) findViewById(R.id.signup_etv_email);
		edtxtLocation = (EditText) findViewById(R.id.signup_etv_location);
		edtPassword = (EditText) findViewById(R.id.signup_etv_password);
		edtMobileNo = (EditText) findViewById(R.id.signup_etv_mobileno);
		edtxtResidentialAddress = (EditText) findViewById(R.id.signup_etv_residentialaddress);
		btnSignup = (Button) findViewById(R.id.signup_btn_signup);
						
	}
	
	private void onclickbtn() {
		
		btnSignup.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String strFirstName = edtxtFirstName.getText().toString();
				String strLastName = edtxtLastName.getText().toString();
				String strEmail = edtxtGmail.getText().toString();
				String strLocation = edtxtLocation.getText().toString();
				String strResidentialAddress = edtxtResidentialAddress.getText().toString();
				String strPassword = edtPassword.getText().toString();
				String strMobileNo = edtMobileNo.getText().toString();
				
				// Clearing every error first means that, after this click, only the one field that
				// fails in the chain below shows a message.
				edtxtFirstName.setError(null);
				edtxtLastName.setError(null);
				edtxtGmail.setError(null);
				edtxtLocation.setError(null);
				edtxtResidentialAddress.setError(null);
				edtPassword.setError(null);
				edtMobileNo.setError(null);
				
				
				// The else-if chain stops at the first failing check, in this order: first name,
				// last name, email present, email format, password, mobile present, mobile length,
				// location. The residential address is never required, and whitespace-only input
				// passes these empty checks.
				if (strFirstName.equalsIgnoreCase("")) {
					edtxtFirstName.setError(getString(R.string.firstname_error));
					edtxtFirstName.requestFocus();
				}else if (strLastName.equalsIgnoreCase("")) {
					edtxtLastName.setError(getString(R.string.lastname_error));
					edtxtLastName.requestFocus();
				}else if (strEmail.equalsIgnoreCase("")) {
					edtxtGmail.setError(getString(R.string.gmail_error)); 
					edtxtGmail.requestFocus();
				}else if(!isValidEmail(strEmail)){
					edtxtGmail.setError(getString(R.string.gmail_error)); 
					edtxtGmail.requestFocus();

				}else if (strPassword.equalsIgnoreCase("")) {
					edtPassword.setError(getString(R.string.password_error));
					edtPassword.requestFocus();
				} else if (strMobileNo.equalsIgnoreCase("")) {
					edtMobileNo.setError(getString(R.string.mobileno_error));
					edtMobileNo.requestFocus();
				}  else if (!(strMobileNo.length() <= 15)) {
					edtMobileNo.setError(getString(R.string.mobileno_error));
					edtMobileNo.requestFocus();
				}  else if (strLocation.equalsIgnoreCase("")) {
					edtxtLocation.setError(getString(R.string.location_error));
					edtxtLocation.requestFocus();
				} else {
					// An empty address is sent as the four-character text "null", not as a Java
					// null.
					if(strResidentialAddress.equalsIgnoreCase("")){
						strResidentialAddress = "null";
					}
					// The outer post object carries null token, device, password and user name;
					// the form data travels inside SignUpEntity through setSPParameters.
					SignUPPost signUPPost = new SignUPPost();
					signUPPost.setDBToken(null);
					signUPPost.setDeviceId(null);
					signUPPost.setPassword(null);
					signUPPost.setUserName(null);
					
					SignUpEntity signUpEntity = new SignUpEntity();
					
					signUpEntity.setPassword(strPassword);
					signUpEntity.setAddress(strResidentialAddress);
					signUpEntity.setEmailID(strEmail);
					signUpEntity.setFirstName(strFirstName);
					signUpEntity.setLastName(strLastName);
					signUpEntity.setLocation(strLocation);
					signUpEntity.setMobileNo(strMobileNo);
					// The new account is sent as not yet validated, with the sign-in and active
					// flags set to 1.
					signUpEntity.setIsValidated(0);
					signUpEntity.setSignIn(1);
					signUpEntity.setIsActive(1);
					
					signUPPost.setSPParameters(signUpEntity);
					serviceCall(signUPPost);
				}
				
				// Runs after the chain whatever its outcome, so the click is tracked for failed
				// validations as well.
				AnalyticsHelper.getInstance(SignUpActivity.this).TrackEvent("Sign Up Screen", "Sign Up View", "Submit Button - Click", null);
			}
		});
		
	}
	
	public final static boolean isValidEmail(CharSequence target) {
		if (TextUtils.isEmpty(target)) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target)
					.matches();
		}
	}
	
	/**
	 * When offline, no presenter is created and only a network error toast appears, so
	 * signUpPresenter keeps its previous value.
	 */
	private void serviceCall(SignUPPost signUPPost){
		if(utilities.isOnline()){

			signUpPresenter = new SignUpPresenter(signUPPost, this, 1234);
			signUpPresenter.start();	
			
		}else{
			utilities.showNetworkErrorToast();
		}
	
	}

	@Override
	public Context getViewContext() {
		return null;
	}

	@Override
	public void showProgress() {
		utilities.showProgressDialog();	
	}

	@Override
	public void hideProgress() {
		utilities.hideProgressDialog();	
	}

	/**
	 * A null response is ignored. Otherwise only the first entry of the result list is read, and
	 * success means its status reads "true" in any letter case.
	 */
	@Override
	public void ShowSignUpResponse(SignUpContainer SignUp) {
		if (SignUp != null) {
			if(SignUp.getSignUp().get(0).getStatus().toString().equalsIgnoreCase("true")){
				showActivationAlert();
			}else{
				utilities.showToast(SignUp.getSignUp().get(0).getMessage().toString());
			}
		}
		
	}
	
	/**
	 * With cancelling turned off, back presses and outside taps do nothing, so the buttons are the
	 * only way out, and each one finishes the activity.
	 */
	private void showActivationAlert(){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(R.string.activation_link__dialog_title);        
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener(){
            @SuppressWarnings("static-access")
			@Override
            public void onClick(DialogInterface dialog,int which) {
            	finish();
            }
        });
        alertDialog.setNegativeButton("",new DialogInterface.OnClickListener(){
			@SuppressWarnings("static-access")
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
 
	
	}
	
	@Override
	public void showError(String message) {
		Toast.makeText(SignUpActivity.this, message, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Stops the current presenter before ending the analytics session and before the superclass
	 * call.
	 */
	@Override
	public void onStop() {
		if (signUpPresenter != null)
			signUpPresenter.stop();

		AnalyticsHelper.getInstance(SignUpActivity.this).onStop("Sign Up");
		super.onStop();
	}
	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsHelper.getInstance(SignUpActivity.this).onStart(getResources().getString(R.string.GoogleAnalytics_Id), "Sign Up");
	}
}
