/*
 * Runs the sign-in screen, where users log in with email and password, with Facebook or with a
 * Google Plus client, or skip to the home flow. The email path builds a LoginPost for
 * LoginPresenter, and both social paths build a SignUPPost for SignUpPresenter. Those presenters
 * answer through ShowLoginStatus and ShowSignUpResponse, which store login flags and the user id
 * in preferences and then call showHomeScreen. A Google Plus login also offers a channel
 * subscription. That offer asks for GET_ACCOUNTS on Android M and later, lets the user pick a
 * Google account, fetches an OAuth token and passes it to SubscriptionPresenter. The Google client
 * connects in onStart and disconnects in onStop, where the login, sign-up and forgot-password
 * presenters are also stopped.
 */
package com.obnetra.filmigaane.activity;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.google.gson.Gson;
import com.obnetra.entities.getresult.ForgotPasswordCls;
import com.obnetra.entities.getresult.SignUpContainer;
import com.obnetra.entities.getresult.SignUpResponse;
import com.obnetra.entities.getresult.UserEntity;
import com.obnetra.entities.post.LoginEntity;
import com.obnetra.entities.post.LoginPost;
import com.obnetra.entities.post.SignUPPost;
import com.obnetra.entities.post.SignUpEntity;
import com.obnetra.entities.youtube.subscription.SubscriptionRootContainer;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.mvpviews.ForgotPasswordView;
import com.obnetra.filmigaane.mvpviews.LoginPreferenceView;
import com.obnetra.filmigaane.mvpviews.SignUpPreferenceView;
import com.obnetra.filmigaane.mvpviews.SubscriptionView;
import com.obnetra.filmigaane.presenter.ForgotPasswordPresenter;
import com.obnetra.filmigaane.presenter.LoginPresenter;
import com.obnetra.filmigaane.presenter.SignUpPresenter;
import com.obnetra.filmigaane.presenter.SubscriptionPresenter;
import com.obnetra.filmigaane.utilities.Utilities;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Acts as the view for four presenters and as the listener for clicks, Facebook login results and
 * Google client connection events, so all of these callbacks arrive on this one instance.
 */
public class LoginActivity extends Activity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        FacebookCallback<LoginResult>,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ForgotPasswordView,
        LoginPreferenceView, SignUpPreferenceView, SubscriptionView {

    /**
     * Used for preferences, toasts, the progress dialog and connectivity checks; it is created in
     * onCreate, before the Google client is built.
     */
    private Utilities mUtilities;
    private Context context;

    // ------Facebook Login------
    private CallbackManager callbackManager;
    /**
     * Holds the most recent Facebook me-request built in onSuccess; each success replaces it.
     */
    private GraphRequest graphRequest;

    // ------Google Plus Login------
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code passed to startResolutionForResult; onActivityResult matches it to resume the
     * Google connection.
     */
    private static final int RC_SIGN_IN = 0;
    /**
     * Last resolvable connection failure, saved by onConnectionFailed and consumed by
     * resolveSignInError.
     */
    private ConnectionResult mConnectionResult;
    /**
     * True while a resolution activity is showing, so onConnectionFailed does not start a second
     * one; cleared in onActivityResult or when resolving throws.
     */
    private boolean mIntentInProgress;
    /**
     * Set when the user asks for Google sign-in while the client is idle, so a later resolvable
     * failure is resolved at once; cleared on connect or on a non-OK resolution result.
     */
    private boolean mSignInClicked;
    /**
     * Builders for the artist-pick and subscription prompts, recreated each time a prompt is
     * shown.
     */
    AlertDialog.Builder alertFavSelect, alertSubscription;
    /**
     * Records which social path started the current sign-up call; ShowSignUpResponse reads it to
     * decide whether to offer the subscription dialog.
     */
    private boolean bIsGooglePlusLogin = false;

    // ---------Data Members-----------
    private EditText edtxtUserName, edtxtPassword;
    private TextView tvForgotPassword, tvSkip, tvsignup;
    /**
     * Its checked state decides whether a successful email login sets IS_LOGIN.
     */
    private CheckBox chkRememberMe;
    private ImageView ivLogin, ivLoginFB, ivLoginGoogle;

    // --------Data Members of MVP View---------
    private ForgotPasswordPresenter forgotPasswordPresenter;
    private LoginPresenter loginPresenter;
    private SignUpPresenter signUpPresenter;
    SubscriptionPresenter subscriptionPresenter;
    /**
     * Set only by the Google Plus button. getProfileInformation starts the sign-up call only while
     * it is true and clears it first, so connections made from onStart or from reconnects read the
     * profile without signing up.
     */
    private boolean bisautologin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised first, so the Facebook classes used later in this activity are ready.
        FacebookSdk.sdkInitialize(LoginActivity.this);
        // Called before setContentView, so whatever it changes is in place when the layout is
        // inflated.
        Utilities.setActivityLanguage(LoginActivity.this);
        setContentView(R.layout.activity_login);
        context = LoginActivity.this;
        mUtilities = new Utilities(context);
        // bindview must run before makeUnderline, which reads the text of the views that bindview
        // finds.
        bindview();
        makeUnderline();
        initialisegoolwplus();
        // The flag defaults to false and is set to true right after the first showing, so the
        // rewards dialog appears only once until preferences are cleared.
        if (!mUtilities.getFromPreferences("SHOW_REWARDS_ON_LOGIN_SCREEN", false)) {
            showRewardsDialog();
            mUtilities.saveInPreferences("SHOW_REWARDS_ON_LOGIN_SCREEN", true);
        }
    }

    /**
     * Builds the Google client with the Plus API and login scope and registers this activity for
     * connection and failure callbacks. It also creates the Facebook callback manager that
     * onActivityResult forwards to. The client is only built here; connecting happens in onStart.
     */
    private void initialisegoolwplus() {
        mGoogleApiClient = new GoogleApiClient.Builder(this, this, this)
                .addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * Looks up the form views and routes their clicks to onClick; it must run after
     * setContentView.
     */
    private void bindview() {
        edtxtUserName = (EditText) findViewById(R.id.login_et_username);
        edtxtPassword = (EditText) findViewById(R.id.login_et_password);
        tvForgotPassword = (TextView) findViewById(R.id.login_tv_forgotpwd);
        tvSkip = (TextView) findViewById(R.id.login_tv_skip);
        tvsignup = (TextView) findViewById(R.id.login_tv_signup);
        chkRememberMe = (CheckBox) findViewById(R.id.login_chk_rememberme);
        ivLogin = (ImageView) findViewById(R.id.login_iv_login);
        ivLoginFB = (ImageView) findViewById(R.id.login_iv_facebooklogin);
        ivLoginGoogle = (ImageView) findViewById(R.id.login_iv_googlepluslogin);
        tvForgotPassword.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
        tvsignup.setOnClickListener(this);
        chkRememberMe.setOnClickListener(this);
        ivLogin.setOnClickListener(this);
        ivLoginFB.setOnClickListener(this);
        ivLoginGoogle.setOnClickListener(this);
        chkRememberMe.setTextColor(getResources().getColor(R.color.dark_grey));
    }

    /**
     * Shows a centred info dialog whose two buttons only close it.
     */
    void showRewardsDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this, R.style.AlertDialogStyle);
        builder.setTitle("");
        builder.setMessage("Get Special Rewards on login");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.show();
        // The message view is looked up after show, because the dialog's views exist only once it
        // is displayed.
        TextView textView = (TextView) alert.findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        alert.show();
    }

    /**
     * Asks for an email in a dialog. On Done, an empty entry and an invalid address each just show
     * a toast, and a valid address starts a fresh ForgotPasswordPresenter whose result arrives in
     * setForgotPassword. The dialog closes in every case.
     */
    public void showForgotPasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this, R.style.AlertDialogStyle);
        builder.setTitle("Forgot Password");
        builder.setMessage("Please enter registered Email Id");
        final EditText input = new EditText(LoginActivity.this);
        input.setHint("e.g. someone@mail.example");
        input.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        builder.setView(input);
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String forgotID = input.getText().toString();
                if (!forgotID.equals("")) {
                    if (isValidEmail(forgotID)) {
                        // Each request replaces the earlier presenter, so onStop stops the latest
                        // one.
                        forgotPasswordPresenter = new ForgotPasswordPresenter(LoginActivity.this, 109, forgotID);
                        forgotPasswordPresenter.start();
                    } else {
                        mUtilities.showToast("Invalid email address");
                    }
                } else {
                    mUtilities.showToast("Email address cannot be empty");
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    public final static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Underlines the full current text of the three link-like labels by wrapping each in a
     * SpannableString with a span from 0 to its length; an empty label gets a zero-length span.
     */
    private void makeUnderline() {
        String forgotPass = tvForgotPassword.getText().toString();
        SpannableString forgotPassContent = new SpannableString(forgotPass);
        forgotPassContent.setSpan(new UnderlineSpan(), 0, forgotPass.length(), 0);
        tvForgotPassword.setText(forgotPassContent);

        String skip = tvSkip.getText().toString();
        SpannableString skipContent = new SpannableString(skip);
        skipContent.setSpan(new UnderlineSpan(), 0, skip.length(), 0);
        tvSkip.setText(skipContent);

        String signup = tvsignup.getText().toString();
        SpannableString signupContent = new SpannableString(signup);
        signupContent.setSpan(new UnderlineSpan(), 0, signup.length(), 0);
        tvsignup.setText(signupContent);
    }

    /**
     * Dispatches by view id. Login, Facebook and Google Plus need connectivity and otherwise show
     * a network toast, while sign-up and skip work offline. Clicks on the remember-me box are also
     * routed here but match no case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_tv_forgotpwd:
                showForgotPasswordDialog();
                AnalyticsHelper.getInstance(context).TrackEvent("Login Screen", "Login View", "Forgot Password - Click", null);
                break;
            case R.id.login_iv_login:
                if (mUtilities.isOnline()) {
                    existinguserlogincall();
                    AnalyticsHelper.getInstance(context).TrackEvent("Login Screen", "Login View", "Login Button - Click", null);
                } else mUtilities.showNetworkErrorToast();
                break;
            case R.id.login_iv_facebooklogin:
                if (mUtilities.isOnline()) {
                    connectWithFB();
                    AnalyticsHelper.getInstance(context).TrackEvent("Login Screen", "Login View", "Facebook Button - Click", null);
                } else mUtilities.showNetworkErrorToast();
                break;
            case R.id.login_iv_googlepluslogin:
                if (mUtilities.isOnline()) {
                    // Marks this as a user-started Google login, so getProfileInformation goes on
                    // to the sign-up call.
                    bisautologin = true;
                    loginWithGPlus();
                    AnalyticsHelper.getInstance(context).TrackEvent("Login Screen", "Login View", "Google Plus Button - Click", null);
                } else mUtilities.showNetworkErrorToast();
                break;
            case R.id.login_tv_signup:
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
                AnalyticsHelper.getInstance(context).TrackEvent("Login Screen", "Login View", "Sign Up Button - Click", null);
                break;
            case R.id.login_tv_skip:
                // Skip records the user as not logged in but skipped before moving on.
                mUtilities.saveInPreferences("IS_LOGIN", false);
                mUtilities.saveInPreferences("IS_SKIP", true);
                showHomeScreen();
                AnalyticsHelper.getInstance(context).TrackEvent("Login Screen", "Login View", "Skip Button - Click", null);
                break;
        }
    }

    /**
     * Chooses the next screen. If PICK_ARTISTS is set, it goes straight to MainActivity.
     * Otherwise, on the first visit (IS_FIRST_TIME defaults to true) it asks whether to pick
     * favourite artists, and later visits go to MainActivity. Every path finishes this activity,
     * so back does not return to login.
     */
    private void showHomeScreen() {
        if (mUtilities.getFromPreferences("PICK_ARTISTS", false)) {
            finish();
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
        } else {
            if (mUtilities.getFromPreferences("IS_FIRST_TIME", true)) {
                alertFavSelect = new AlertDialog.Builder(LoginActivity.this);
                alertFavSelect.setMessage(R.string.fav_artist_dialog_title);
                alertFavSelect.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        Intent favArtIntent = new Intent(LoginActivity.this, PickFavSingersActivity.class);
                        favArtIntent.putExtra(getString(R.string.bIsFromNavDrawer), false);
                        startActivity(favArtIntent);
                        dialog.dismiss();
                        AnalyticsHelper.getInstance(context).TrackEvent("Login Screen", "Login View", "Artist Pick Dialog - Click", null);
                    }
                });
                alertFavSelect.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        dialog.dismiss();
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                });
                // Not cancelable, so the user must choose one of the two buttons, and each button
                // leaves this screen.
                alertFavSelect.setCancelable(false);
                AlertDialog alert = alertFavSelect.show();
                TextView textView = (TextView) alert.findViewById(android.R.id.message);
                textView.setGravity(Gravity.CENTER);
                alert.show();
                // Cleared as soon as the question is shown, before any answer, so the question is
                // asked only once.
                mUtilities.saveInPreferences("IS_FIRST_TIME", false);
            } else {
                finish();
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
            }
        }
    }

    /**
     * If either field is empty, both fields get error text and nothing is sent. Otherwise the
     * credentials go into a LoginEntity set as SPParameters while the outer LoginPost credential
     * fields stay null, and serviceCall sends the post.
     */
    private void existinguserlogincall() {
        String username = edtxtUserName.getText().toString();
        String password = edtxtPassword.getText().toString();
        // Earlier errors are cleared first, so a corrected form shows none.
        edtxtUserName.setError(null);
        edtxtPassword.setError(null);
        if (!username.equalsIgnoreCase("") && !password.equalsIgnoreCase("")) {
            if (chkRememberMe.isChecked()) {
            }
            LoginPost post = new LoginPost();
            post.setDBToken(null);
            post.setDeviceId(null);
            post.setPassword(null);
            post.setUserName(null);
            LoginEntity entity = new LoginEntity();
            entity.setPassword(password);
            entity.setEmailID(username);
            post.setSPParameters(entity);
            serviceCall(post);
        } else {
            edtxtUserName.setError(getString(R.string.entervalidname_username));
            edtxtPassword.setError(getString(R.string.entervalidname_password));
        }
    }

    /**
     * Submits a social user through SignUpPresenter. Email, name and location come from
     * userEntity, the other text fields are the literal string "null", and logintype goes to
     * setSignIn. The path flag is stored before the request, so ShowSignUpResponse knows which
     * path it is answering.
     */
    private void serviceCallgoogleplusfacebook(UserEntity userEntity, int logintype, boolean isGooglePlusLogin) {
        SignUPPost post = new SignUPPost();
        post.setDBToken(null);
        post.setDeviceId(null);
        post.setPassword(null);
        post.setUserName(null);
        SignUpEntity entity = new SignUpEntity();
        entity.setPassword("null");
        entity.setAddress("null");
        entity.setEmailID(userEntity.getGmail());
        entity.setFirstName(userEntity.getName());
        entity.setLastName("null");
        entity.setLocation(userEntity.getLocation());
        entity.setMobileNo("null");
        entity.setIsValidated(0);
        entity.setSignIn(logintype);
        entity.setIsActive(1);
        post.setSPParameters(entity);
        bIsGooglePlusLogin = isGooglePlusLogin;
        if (mUtilities.isOnline()) {
            signUpPresenter = new SignUpPresenter(post, this, 12345);
            signUpPresenter.start();
        } else mUtilities.showNetworkErrorToast();
    }

    /**
     * Shows the progress dialog before starting Google sign-in; onConnected or onConnectionFailed
     * hides it.
     */
    private void loginWithGPlus() {
        mUtilities.showProgressDialog();
        signInWithGplus();
    }

    /**
     * Registers this activity as the Facebook login callback and requests profile, birthday and
     * email read permissions. Results come back through onActivityResult to callbackManager and
     * then to onSuccess, onCancel or onError. Exceptions are only printed.
     */
    public void connectWithFB() {
        try {
            LoginManager.getInstance().registerCallback(callbackManager, this);
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_birthday", "email"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Every result goes to the Facebook callback manager first, whatever its request code.
        callbackManager.onActivityResult(requestCode, responseCode, intent);
        switch (requestCode) {
            case RC_SIGN_IN:
                // A non-OK resolution result drops the pending click. In either case the
                // resolution is over, so the client reconnects unless it is already connecting.
                if (responseCode != RESULT_OK) {
                    mSignInClicked = false;
                }
                mIntentInProgress = false;
                if (!mGoogleApiClient.isConnecting()) mGoogleApiClient.connect();
                break;
            case 49404:
                // This request code is handled only by hiding the progress dialog when the result
                // is not OK.
                if (responseCode != RESULT_OK) mUtilities.hideProgressDialog();
                break;
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // A failure without a resolution leads to the Play services check and hides progress. A
        // resolvable failure is saved unless a resolution is already showing, and it is resolved
        // at once if the user has already pressed the Google button.
        if (!result.hasResolution()) {
            checkPlayServices();
            if (mUtilities != null) mUtilities.hideProgressDialog();
        } else if (!mIntentInProgress) {
            // Save the result and resolve the connection failure upon a user click.
            mConnectionResult = result;
            mUtilities.hideProgressDialog();
            if (mSignInClicked) resolveSignInError();
        }
    }

    /**
     * Returns true only when Play services report SUCCESS. For user-resolvable errors it shows the
     * system error dialog with request code 0, which equals RC_SIGN_IN, so that dialog's result is
     * handled by the RC_SIGN_IN branch of onActivityResult.
     */
    private boolean checkPlayServices() {
        boolean output = false;
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, 0).show();
            }
        } else output = true;
        return output;
    }

    /**
     * Runs for real connections and also when signInWithGplus finds the client already connected,
     * which passes null; the hint is never read. It clears the pending click and reads the
     * profile.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        mUtilities.hideProgressDialog();
        mSignInClicked = false;
        getProfileInformation();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects right away, whatever the suspension cause.
        mGoogleApiClient.connect();
    }

    /**
     * Marks a resolution in progress and launches the saved failure's resolution with RC_SIGN_IN.
     * Any exception other than a send failure, including there being no saved failure, resets the
     * flag and reconnects, which leads back to onConnected or onConnectionFailed.
     */
    private void resolveSignInError() {
        try {
            if (mConnectionResult.hasResolution()) {
                try {
                    mIntentInProgress = true;
                    mConnectionResult.startResolutionForResult(this, RC_SIGN_IN);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            mIntentInProgress = false;
            mGoogleApiClient.connect();
        }
    }

    /**
     * Builds a UserEntity from the current Plus person and account name, reading each field in its
     * own try so one failure does not stop the rest. Name and email fall back to the string "null"
     * when reading throws, while location stays unset. Only when bisautologin is set does it clear
     * the flag and submit a Google Plus sign-up.
     */
    private void getProfileInformation() {
        try {
            UserEntity userEntity = new UserEntity();
            if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
                Person currentPerson = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
                try {
                    String personName = currentPerson.getDisplayName();
                    if (personName != null) {
                        userEntity.setName(personName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    userEntity.setName("null");
                }
                try {
                    String email = Plus.AccountApi.getAccountName(mGoogleApiClient);
                    userEntity.setGmail(email);
                } catch (Exception e) {
                    e.printStackTrace();
                    userEntity.setGmail("null");
                }
                try {
                    // Location is read only when places-lived data is present.
                    if (currentPerson.getPlacesLived() != null) {
                        String location = currentPerson.getCurrentLocation();
                        if (location != null) {
                            userEntity.setLocation(location);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bisautologin) {
                    bisautologin = false;
                    serviceCallgoogleplusfacebook(userEntity, 0, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void signInWithGplus() {
        // A client that is already connected reports no new connection, so its profile is read now.
        if (mGoogleApiClient.isConnected()) {
            onConnected(null);
        } else if (!mGoogleApiClient.isConnecting()) {
            // When the client is idle, the click is recorded so a later resolvable failure is
            // resolved at once, and any saved failure is resolved now. While the client is
            // connecting nothing is done here, and the pending callback carries on the flow.
            mSignInClicked = true;
            resolveSignInError();
        }
    }

    /**
     * Offers the channel subscription once; if YOUTUBE_SUBSCRIPTION is already set, it goes
     * straight to showHomeScreen. OK leads to the account picker, and on Android M and later it
     * first requests GET_ACCOUNTS until a grant has been recorded. Cancel goes home, and back or
     * outside touches cannot close the dialog.
     */
    private void showYoutubeSubscriptionDialog() {
        if (!mUtilities.getFromPreferences("YOUTUBE_SUBSCRIPTION", false)) {
            alertSubscription = new AlertDialog.Builder(LoginActivity.this, R.style.AlertDialogStyle);
            alertSubscription.setMessage(R.string.subscription_dialog_msg);
            alertSubscription.setPositiveButton(getString(R.string.home_logout_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String[] perm = new String[]{GET_ACCOUNTS};
                        // The preference records a past grant, so the runtime request is made only
                        // until the first grant; after that the picker opens directly.
                        if (!mUtilities.getFromPreferences(GET_ACCOUNTS + "FIRST_TIME_PERMISSION", false)) {
                            requestPermissions(perm, 101);
                        } else {
                            showAccountsDialog();
                        }
                    } else {
                        showAccountsDialog();
                    }
                    dialog.dismiss();
                }
            });
            alertSubscription.setNegativeButton(getString(R.string.home_logout_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showHomeScreen();
                }
            });
            alertSubscription.setCancelable(false);
            alertSubscription.show();
        } else {
            showHomeScreen();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                // Only a non-empty result whose first entry is granted records the grant and opens
                // the picker. A denial or an empty array does nothing more.
                boolean isPermitted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (isPermitted) {
                    mUtilities.saveInPreferences(GET_ACCOUNTS + "FIRST_TIME_PERMISSION", true);
                    showAccountsDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Assigned in showAccountsDialog and reused by gotAccount, so the picker must run first.
     */
    AccountManager accountManager;
    /**
     * Also the prefix of the preference key that records the first grant.
     */
    final String GET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS;
    /**
     * Token type requested from AccountManager for the subscription call.
     */
    String AUTH_TOKEN_TYPE = "oauth2:https://www.googleapis.com/auth/youtube";

    /**
     * Lists accounts of type com.google by name, and choosing one fetches its token through
     * gotAccount. With no accounts, the message asks the user to add one. The Add Account button
     * hands off to VideoDetailsActivity's add-account intent.
     */
    public void showAccountsDialog() {
        accountManager = AccountManager.get(this);
        final AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this, R.style.AlertDialogStyle);
        builder.setTitle("Select a Google account");
        final Account[] accounts = accountManager.getAccountsByType("com.google");
        final int size = accounts.length;
        if (size == 0) builder.setMessage("No Accounts. Please add Google Account");
        String[] names = new String[size];
        for (int i = 0; i < size; i++) {
            names[i] = accounts[i].name;
        }
        // The item index maps directly into accounts, because names was filled in the same order.
        builder.setItems(names, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Stuff to do when the account is selected by the user
                gotAccount(accounts[which]);
            }
        });
        builder.setPositiveButton("Add Account", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                VideoDetailsActivity.startAddGoogleAccountIntent(LoginActivity.this);
            }
        });
        builder.create().show();
    }

    /**
     * Requests an auth token for the chosen account and lets AccountManager show any consent
     * screen over this activity. With no handler given, the callback runs on the main thread and
     * passes the token on. Failures are only printed, so the user stays on the current screen.
     */
    private void gotAccount(final Account account) {
        accountManager.getAuthToken(account, AUTH_TOKEN_TYPE, null, LoginActivity.this, new AccountManagerCallback<Bundle>() {
                    @Override
                    public void run(AccountManagerFuture<Bundle> future) {
                        try {
                            Bundle bundle = future.getResult();
                            final String token = bundle.getString(AccountManager.KEY_AUTHTOKEN);
                            useAccessToken(token);
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }, null
        );
    }

    /**
     * Starts a subscription request with a fixed id string and the token; the result arrives in
     * setSubscriptionInfo.
     */
    private void useAccessToken(String token) {
        subscriptionPresenter = new SubscriptionPresenter(this, "UCP6uH_XlsxrXwZQ4DlqbqPg", token, 106);
        subscriptionPresenter.start();
    }

    /**
     * The interface requires this method; the remember-me state is read directly in
     * ShowLoginStatus instead.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    /***** Facebook Login Override Method *****/
    @Override
    public void onSuccess(final LoginResult loginResult) {
        // Fetches the user's Graph profile with the new access token. getString throws on a
        // missing key, and the try blocks catch this, so a missing email or name is simply left
        // unset. A Facebook sign-up is then submitted with location "null".
        graphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject user, GraphResponse graphResponse) {
                Gson gson = new Gson();
                String result = user.toString();
                Profile profile = Profile.getCurrentProfile();
                UserEntity userEntity = new UserEntity();
                try {
                    if (user.getString("email") != null) {
                        userEntity.setGmail(user.getString("email"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (user.getString("name") != null) {
                        userEntity.setName(user.getString("name"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                userEntity.setLocation("null");
                serviceCallgoogleplusfacebook(userEntity, 0, false);
            }
        });
        Bundle parameters = new Bundle();
        // Only these fields are asked for, and email is returned only if that permission was
        // granted.
        parameters.putString("fields", "id,name,link,birthday,email,gender,first_name,last_name");
        graphRequest.setParameters(parameters);
        graphRequest.executeAsync();
    }

    /**
     * Checks connectivity again and starts a new LoginPresenter, whose answer arrives in
     * ShowLoginStatus.
     */
    private void serviceCall(LoginPost post) {
        if (mUtilities.isOnline()) {
            loginPresenter = new LoginPresenter(post, this, 1234);
            loginPresenter.start();
        } else mUtilities.showNetworkErrorToast();
    }

    /**
     * Cancelling the Facebook dialog leaves the user on this screen with no message.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException e) {
        // Facebook errors are only logged, and the user sees nothing.
        Log.e("Error", e + "");
    }

    @Override
    public void showProgress() {
        // Presenters call this and hideProgress to drive the shared progress dialog.
        mUtilities.showProgressDialog();
    }

    @Override
    public void hideProgress() {
        mUtilities.hideProgressDialog();
    }

    @Override
    public void setForgotPassword(String requestfor, ForgotPasswordCls forgotPasswordCls) {
        // Shows the server's message, or a generic one when no object came back.
        if (forgotPasswordCls != null) mUtilities.showToast(forgotPasswordCls.getMessage());
        else mUtilities.showToast("Unable to process your request");
    }

    @Override
    public void showMessage(String message) {
        mUtilities.showToast(message);
    }

    @Override
    public void setSubscriptionInfo(String requestfor, SubscriptionRootContainer subscriptionRootContainer) {
        // Uses the snippet title when every level is present, otherwise an empty name. It then
        // marks the subscription as done, so the offer is not repeated, and continues to the home
        // flow.
        String subscription_channel = "";
        if (subscriptionRootContainer != null && subscriptionRootContainer.getSnippet() != null && subscriptionRootContainer.getSnippet().getTitle() != null) {
            subscription_channel = subscriptionRootContainer.getSnippet().getTitle();
        }
        mUtilities.saveInPreferences("YOUTUBE_SUBSCRIPTION", true);
        mUtilities.showToast("" + getString(R.string.subscription_success, subscription_channel));
        showHomeScreen();
    }

    @Override
    public void ShowSignUpResponse(SignUpContainer signUpCls) {
        // Reads only the first SignUp entry, and a null container is ignored. A status of "true",
        // in any case, sets IS_LOGIN and USER_ID and moves on, with Google Plus logins seeing the
        // subscription offer first. Any other status shows the server message.
        if (signUpCls != null) {
            if (signUpCls.getSignUp().get(0).getStatus().equalsIgnoreCase("true")) {
                mUtilities.saveInPreferences("IS_LOGIN", true);
                if (bIsGooglePlusLogin) {
                    showYoutubeSubscriptionDialog();
                    AnalyticsHelper.getInstance(context).TrackEvent("Login Screen", "Login View", "YouTube Subscription Dialog - Click", null);
                } else {
                    showHomeScreen();
                }
                mUtilities.saveInPreferences("USER_ID", signUpCls.getSignUp().get(0).getUserID());
            } else mUtilities.showToast(signUpCls.getSignUp().get(0).getMessage());
        }
    }

    @Override
    public void ShowLoginStatus(ArrayList<SignUpResponse> loginStatus) {
        // A null list is ignored, and an empty one shows the server-error string; otherwise only
        // the first entry counts. A status of "true" moves on and saves USER_ID, but IS_LOGIN is
        // set only when remember-me is checked. Any other status shows its message.
        if (loginStatus != null) {
            if (loginStatus.size() > 0) {
                if (loginStatus.get(0).getStatus().equalsIgnoreCase("true")) {
                    showHomeScreen();
                    if (chkRememberMe.isChecked())
                        mUtilities.saveInPreferences("IS_LOGIN", true);
                    mUtilities.saveInPreferences("USER_ID", loginStatus.get(0).getUserID());
                } else
                    mUtilities.showToast(loginStatus.get(0).getMessage());
            } else mUtilities.showToast(getString(R.string.server_error));
        }
    }

    @Override
    public void showError(String error) {
        // The error text is not shown; the user always sees the same retry toast.
        mUtilities.showToast("Please try again.");
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connecting on every start means onConnected can fire without a click; bisautologin keeps
        // that from submitting a sign-up.
        mGoogleApiClient.connect();
        AnalyticsHelper.getInstance(LoginActivity.this).onStart(getResources().getString(R.string.GoogleAnalytics_Id), "Login Screen");
    }

    @Override
    public void onStop() {
        // Disconnect if the client is connected.
        if (mGoogleApiClient.isConnected()) mGoogleApiClient.disconnect();
        // Each of these presenters is stopped only if it has been created.
        if (loginPresenter != null) loginPresenter.stop();
        if (signUpPresenter != null) signUpPresenter.stop();
        if (forgotPasswordPresenter != null) forgotPasswordPresenter.stop();
        AnalyticsHelper.getInstance(LoginActivity.this).onStop("Login Screen");
        super.onStop();
    }

}
