package com.obnetra.filmigaane.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.obnetra.filmigaane.JobTestBase;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.LoginActivity;
import com.obnetra.filmigaane.activity.MainActivity;
import com.obnetra.filmigaane.activity.SettingsActivity;
import com.obnetra.filmigaane.activity.SignUpActivity;
import com.obnetra.filmigaane.activity.SplashActivity;
import com.obnetra.filmigaane.fragment.HomeFragment;
import com.obnetra.filmigaane.pushnotification.GCMIntentService;
import com.obnetra.standin.ApiStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Launch, push-token registration and the account (login, sign-up, logout, YouTube subscription). */
public class AccountJobsTest extends JobTestBase {

    private static final String YOUTUBE_SCOPE = "oauth2:https://www.googleapis.com/auth/youtube";
    private static final String CHANNEL = "UCP6uH_XlsxrXwZQ4DlqbqPg";

    @Test
    public void launchOpensLoginOnFreshInstallAndHomeOnceSkipped() {
        launch(SplashActivity.class, null);
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // Setting IS_SKIP by hand stands in for a user who tapped skip earlier, so the second
        // launch takes the other route.
        prefs().edit().putBoolean("IS_SKIP", true).commit();
        launch(SplashActivity.class, null);
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushTokenReachesPushServerAtMostOnceADay() {
        // The account's name is the email the push registration must carry in its device data.
        addGoogleAccount("listener@example.com");
        launch(SplashActivity.class, null);
        // the GCM stand-in hands the new id to the app's service, which the host runs
        Intent registration = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
        Robolectric.buildService(GCMIntentService.class, registration).create().startCommand(0, 1);
        waitUntil("the registration id", () -> !GCMRegistrar.getRegistrationId(app).isEmpty());
        // Takes the splash's own started activity, so that later nextStartedActivity calls see the
        // intent of the next launch rather than this one.
        nextStartedActivity();
        // When this first launch ran there was no id yet, so nothing can have been sent.
        assertTrue("no id yet on the first launch", ApiStandIn.pushRegistrations().isEmpty());

        launch(SplashActivity.class, null);
        // The second launch finds the stored id; a stored time above the default 0 shows that the
        // registration was sent.
        waitUntil("the push registration", () -> prefs().getLong("TOKEN_REGISTRATION_TIME", 0) > 0);
        ApiStandIn.PushRegistration sent = ApiStandIn.pushRegistrations().get(0);
        assertEquals(GCMRegistrar.getRegistrationId(app), sent.token);
        assertEquals("listener@example.com", sent.deviceData.get("email"));
        assertEquals("Filmi Gaane2012", sent.deviceData.get("ProductCode"));
        nextStartedActivity();

        // The third launch falls on the same day, so the list must still hold one entry, the same
        // object, with the stored time unchanged.
        long time = prefs().getLong("TOKEN_REGISTRATION_TIME", 0);
        launch(SplashActivity.class, null);
        nextStartedActivity();
        assertEquals(1, ApiStandIn.pushRegistrations().size());
        assertSame("same day: nothing sent", sent, ApiStandIn.pushRegistrations().get(0));
        assertEquals(time, prefs().getLong("TOKEN_REGISTRATION_TIME", 0));
    }

    @Test
    public void loginWithRememberMeReachesHome() {
        LoginActivity login = logIn("Geet@1234", true);
        waitUntil("the login", () -> prefs().getInt("USER_ID", 0) == user("listener@example.com").id);
        assertTrue(prefs().getBoolean("IS_LOGIN", false));
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE); // "No" to picking artists
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginChecksFieldsAndPasswordAndKeepsLoginOnlyWhenRemembered() {
        LoginActivity login = launch(LoginActivity.class, null);
        // With both fields empty, the click only sets errors on the fields; error() reads them
        // back through getError.
        click(login, "login_iv_login");
        assertEquals(login.getString(R.string.entervalidname_username), error(login, "login_et_username"));
        assertEquals(login.getString(R.string.entervalidname_password), error(login, "login_et_password"));

        login = logIn("wrong", true);
        waitUntil("the server's refusal", () -> "Invalid email or password".equals(latestToast()));
        assertFalse(login.isFinishing());
        assertEquals(0, prefs().getInt("USER_ID", 0));

        logIn("Geet@1234", false);
        waitUntil("the login", () -> prefs().getInt("USER_ID", 0) != 0);
        // Without remember-me the user id is still stored, but IS_LOGIN stays false.
        assertFalse(prefs().getBoolean("IS_LOGIN", false));
    }

    @Test
    public void facebookLoginSignsTheAccountUp() {
        // The added Google account is the identity that the Facebook button signs up; the test
        // expects a signIn value of 0 for it.
        addGoogleAccount("fan@example.com");
        LoginActivity login = launch(LoginActivity.class, null);
        click(login, "login_iv_facebooklogin");
        waitUntil("the sign-up", () -> prefs().getBoolean("IS_LOGIN", false));
        ApiStandIn.User fan = user("fan@example.com");
        assertEquals(0, fan.signIn);
        assertEquals(fan.id, prefs().getInt("USER_ID", 0));
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void googlePlusLoginSignsUpAndSubscribesTheChosenAccount() {
        Account fan = new Account("fan@example.com", "com.google");
        shadowOf(AccountManager.get(app)).addAccount(fan);
        AccountManager.get(app).setAuthToken(fan, YOUTUBE_SCOPE, "token-gplus");
        // Play services must be on the device for the Google+ button to go ahead; the token set
        // above is the one the subscription must carry.
        installPlayServices();
        LoginActivity login = launch(LoginActivity.class, null);
        click(login, "login_iv_googlepluslogin");
        waitUntil("the sign-up", () -> prefs().getBoolean("IS_LOGIN", false));
        assertEquals(user("fan@example.com").id, prefs().getInt("USER_ID", 0));

        press(latestDialog(), DialogInterface.BUTTON_POSITIVE); // subscribe to the channel
        grantRequestedPermissions(login);
        // Position 0 picks the first account listed in the chooser, the one whose token was
        // stored.
        pickItem(latestDialog(), 0);
        waitUntil("the subscription", () -> prefs().getBoolean("YOUTUBE_SUBSCRIPTION", false));
        assertEquals("token-gplus", ApiStandIn.subscriptions().get(0).accessToken);
        assertEquals(login.getString(R.string.subscription_success, "Filmi Gaane"), latestToast());
    }

    @Test
    public void socialLoginWithNoAccountSignsNobodyIn() {
        // No account is added here, so both social buttons should fail: the progress dialog is
        // shown and then hidden, and the number of users stays the same.
        installPlayServices();
        int users = ApiStandIn.users().size();
        LoginActivity login = launch(LoginActivity.class, null);
        click(login, "login_iv_facebooklogin");
        click(login, "login_iv_googlepluslogin");
        assertTrue(latestDialog() instanceof ProgressDialog);
        assertFalse("the failure hides the progress", latestDialog().isShowing());
        assertEquals(users, ApiStandIn.users().size());
        assertFalse(prefs().getBoolean("IS_LOGIN", false));
        assertFalse(login.isFinishing());
    }

    @Test
    public void signUpFormCreatesTheUserAndAsksForActivation() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login, "login_tv_signup");
        // The sign-up link starts SignUpActivity; follow launches it from the intent the app
        // started.
        SignUpActivity signUp = follow(nextStartedActivity());
        fillSignUp(signUp, "Asha", "new.fan@example.com");
        click(signUp, "signup_btn_signup");
        waitUntil("the activation dialog", () -> latestDialog().isShowing() && signUp.getString(
                R.string.activation_link__dialog_title).equals(message(latestDialog())));
        // A form sign-up is expected to record signIn as 1, unlike the social sign-up above, which
        // records 0.
        assertEquals(1, user("new.fan@example.com").signIn);
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(signUp.isFinishing());
    }

    @Test
    public void signUpFormChecksFieldsAndRefusesAKnownEmail() throws Exception {
        SignUpActivity signUp = launch(SignUpActivity.class, null);
        int users = ApiStandIn.users().size();
        fillSignUp(signUp, "", "someone@example.com");
        click(signUp, "signup_btn_signup");
        assertEquals(signUp.getString(R.string.firstname_error), error(signUp, "signup_etv_firstname"));
        fillSignUp(signUp, "Asha", "not-an-email");
        click(signUp, "signup_btn_signup");
        assertEquals(signUp.getString(R.string.gmail_error), error(signUp, "signup_etv_email"));
        fillSignUp(signUp, "Asha", "listener@example.com");
        click(signUp, "signup_btn_signup");
        waitUntil("the server's message", () -> "This email is already registered".equals(latestToast()));
        assertEquals(users, ApiStandIn.users().size());
        // a sign-up that cannot reach the server says so
        serverUnreachable();
        fillSignUp(signUp, "Asha", "new.fan@example.com");
        click(signUp, "signup_btn_signup");
        waitUntil("the failure's message", () -> "Error".equals(latestToast()));
    }

    /** Each screen waits for its own answer: another request's failure meanwhile leaves it listening. */
    @Test
    public void accountAnswersArriveWhileOtherRequestsFail() throws Exception {
        anotherRequestFailsWheneverOneIsSent();
        loginWithRememberMeReachesHome();
        signUpFormCreatesTheUserAndAsksForActivation();
        forgotPasswordAnswersKnownAndUnknownEmailsAndChecksEmpty();
        settingsSubscribesTheChosenAccountOnce();
    }

    @Test
    public void forgotPasswordAnswersKnownAndUnknownEmailsAndChecksEmpty() {
        LoginActivity login = launch(LoginActivity.class, null);
        forgotPassword(login, "listener@example.com");
        waitUntil("the known email's message",
                () -> "Your password has been sent to listener@example.com".equals(latestToast()));
        forgotPassword(login, "nobody@example.com");
        waitUntil("the unknown email's message", () -> "This email is not registered".equals(latestToast()));
        forgotPassword(login, "");
        // The empty email is refused on the device itself, so this toast is checked at once, with
        // no wait.
        assertEquals("Email address cannot be empty", latestToast());
    }

    @Test
    public void skipOffersArtistsThenOpensHome() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login, "login_tv_skip");
        // Skip stores IS_SKIP at once and asks about favourite artists before anything opens.
        assertTrue(prefs().getBoolean("IS_SKIP", false));
        assertEquals(login.getString(R.string.fav_artist_dialog_title), message(latestDialog()));
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        MainActivity main = follow(nextStartedActivity());
        // After "No", MainActivity must hold HomeFragment in its home container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(id("fragment_container_home")) instanceof HomeFragment);
    }

    @Test
    public void drawerLogsOutAndThenOffersLogin() {
        prefs().edit().putBoolean("IS_LOGIN", true).putBoolean("IS_FIRST_TIME_USERGUIDE", false).commit();
        MainActivity main = launch(MainActivity.class, null);
        Menu drawer = drawer(main);
        // The drawer's items appear after launch, so the test waits for item 15 before checking
        // that item 16 is absent while logged in.
        waitUntil("the drawer", () -> drawer.findItem(15) != null);
        assertNull(drawer.findItem(16));
        drawer.performIdentifierAction(15, 0);
        // Confirming the dialog opened by item 15 clears IS_LOGIN, starts LoginActivity and
        // finishes MainActivity.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(prefs().getBoolean("IS_LOGIN", true));
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());

        // After logout the drawer has item 16 in place of item 15, and item 16 opens login as
        // well.
        MainActivity loggedOut = launch(MainActivity.class, null);
        Menu drawer2 = drawer(loggedOut);
        assertNull(drawer2.findItem(15));
        drawer2.performIdentifierAction(16, 0);
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(loggedOut.isFinishing());
    }

    @Test
    public void settingsSubscribesTheChosenAccountOnce() {
        Account fan = new Account("fan@example.com", "com.google");
        shadowOf(AccountManager.get(app)).addAccount(fan);
        AccountManager.get(app).setAuthToken(fan, YOUTUBE_SCOPE, "token-settings");
        SettingsActivity settings = launch(SettingsActivity.class,
                new Intent(app, SettingsActivity.class).putExtra("CATEGORY_NAME", "Settings"));
        click(settings, "rl_settings_subscription");
        grantRequestedPermissions(settings);
        pickItem(latestDialog(), 0);
        waitUntil("the success toast", () -> prefs().getBoolean("YOUTUBE_SUBSCRIPTION", false));
        assertEquals(settings.getString(R.string.subscription_success, "Filmi Gaane"), latestToast());
        assertEquals("token-settings", ApiStandIn.subscriptions().get(0).accessToken);
        assertEquals(CHANNEL, ApiStandIn.subscriptions().get(0).channelId);

        click(settings, "rl_settings_subscription");
        assertEquals(settings.getString(R.string.youtubesubscription_sucessful), latestToast());
        assertEquals(1, ApiStandIn.subscriptions().size());
    }

    // helpers

    private LoginActivity logIn(String password, boolean remember) {
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(id("login_et_username"))).setText("listener@example.com");
        ((EditText) login.findViewById(id("login_et_password"))).setText(password);
        ((CheckBox) login.findViewById(id("login_chk_rememberme"))).setChecked(remember);
        click(login, "login_iv_login");
        return login;
    }

    private void fillSignUp(SignUpActivity signUp, String firstName, String email) {
        // Each pair is a view id name and the text to type into that view; only the first name and
        // the email change between calls.
        String[][] fields = {{"signup_etv_firstname", firstName}, {"signup_etv_lasttname", "Rao"},
                {"signup_etv_email", email}, {"signup_etv_password", "Raag@123"}, {"signup_etv_mobileno", "9800000000"},
                {"signup_etv_location", "Pune"}};
        for (String[] f : fields) {
            ((EditText) signUp.findViewById(id(f[0]))).setText(f[1]);
        }
    }

    /**
     * Opens the forgot-password dialog, types into its first EditText and presses the positive
     * button.
     */
    private void forgotPassword(LoginActivity login, String email) {
        click(login, "login_tv_forgotpwd");
        Dialog dialog = latestDialog();
        editText(dialog.getWindow().getDecorView()).setText(email);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Depth-first search in child order; returns the first EditText found, or null when the tree
     * has none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String error(Activity activity, String idName) {
        CharSequence error = ((TextView) activity.findViewById(id(idName))).getError();
        // Null means the field shows no error.
        return error == null ? null : error.toString();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps a button of an AlertDialog (framework or support), as the user does. */
    private static void press(Dialog dialog, int which) {
        // Only AlertDialogs are handled: any other dialog fails the cast, and a button the dialog
        // lacks gives a NullPointerException on the click.
        View button = dialog instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an item of a support AlertDialog's list. */
    private static void pickItem(Dialog dialog, int position) {
        ((android.support.v7.app.AlertDialog) dialog).getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user grants what the activity last asked for, and the system reports it back. */
    private void grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no permission request", request);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A zero-filled array reports every permission as granted, because
        // PackageManager.PERMISSION_GRANTED is 0; with two permissions the app receives {0, 0}.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Menu drawer(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    private static ApiStandIn.User user(String email) {
        for (ApiStandIn.User u : ApiStandIn.users()) {
            // Matches the email ignoring case; returns null when no user matches, so callers that
            // read .id fail with a NullPointerException.
            if (u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }
}
