/*
 * Drives the login screen through the shared test server. The cases are an empty username, wrong
 * and right passwords, a stored login that skips the form, the reply branches fed directly, and
 * getting a password by SMS and then logging in with it. Success is judged by the profile stored
 * in LoginShared and by which screen was started next.
 */
package com.telsalor.familytree;

import android.app.Activity;
import android.widget.EditText;

import com.telsalor.familytree.v.activity.GeneratePasswordActivity;
import com.telsalor.familytree.v.activity.HomeActivity;
import com.telsalor.familytree.v.activity.LoginActivity;
import com.telsalor.familytree.v.utils.LoginShared;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void launcherShowsLoginAndRefusesAnEmptyUsername() throws Exception {
        Activity login = launch();
        assertTrue(login instanceof LoginActivity);
        // With both fields left empty, the username check fails before any request is made, so no
        // screen is started.
        click(login, R.id.button2);
        assertEquals("Invalid username", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Activity login = launch();
        ((EditText) login.findViewById(R.id.editText3)).setText("salim");
        ((EditText) login.findViewById(R.id.editText2)).setText("wrong");
        click(login, R.id.button2);
        assertEquals(login.getString(R.string.invalidLogin), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login must leave nothing stored, or the next launch would skip the form.
        assertFalse(new LoginShared(login).isLogin());
    }

    @Test
    public void rightPasswordStoresTheProfileAndOpensHome() throws Exception {
        HomeActivity home = login("salim", "salim123");
        assertEquals("Salim Rahman", new LoginShared(home).getProfile().getFullName());
        assertEquals(3, new LoginShared(home).getProfile().getMemberId());
    }

    @Test
    public void storedLoginGoesStraightToHome() throws Exception {
        login("nadia", "nadia123");
        // A second launch in the same test sees the stored login: the login screen finishes itself
        // at once and starts home.
        Activity again = launch();
        assertTrue(again.isFinishing());
        assertTrue(follow(again) instanceof HomeActivity);
    }

    @Test
    public void loginReplyBranches() throws Exception {
        LoginActivity login = (LoginActivity) launch();
        // Status is true but the profile has an empty FirstName. This still gives loginFailed, so
        // the screen checks the profile's content, not only Status.
        login.onResponce(1, "{\"Status\":true,\"Profile\":{\"MemberId\":3,\"FirstName\":\"\"}}");
        assertEquals(login.getString(R.string.loginFailed), ShadowToast.getTextOfLatestToast());
        // The empty string is the network tasks' failure value; it gives the generic error toast
        // and stores nothing.
        login.onResponce(1, "");
        assertEquals("Encounter with some error! Try again later.", ShadowToast.getTextOfLatestToast());
        assertFalse(new LoginShared(login).isLogin());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void passwordBySmsThenLoginWithIt() throws Exception {
        Activity login = launch();
        click(login, R.id.textView43);
        Activity generate = follow(login);
        assertTrue(generate instanceof GeneratePasswordActivity);
        EditText mobile = generate.findViewById(R.id.editText3);

        // A nine-digit number is refused on the device. Because no SMS reaches the server, lastTo
        // returns null and the screen stays open.
        mobile.setText("980000000");
        click(generate, R.id.button2);
        assertEquals("Please provide a valid mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(server.getSms().lastTo("980000000"));
        assertFalse(generate.isFinishing());

        mobile.setText("9800000009");
        click(generate, R.id.button2);
        assertEquals("Password has been send to 9800000009", ShadowToast.getTextOfLatestToast());
        assertTrue(generate.isFinishing());
        // The regex takes the username and the all-digit password out of the SMS text. Logging in
        // with them proves the server stored the generated password.
        Matcher sms = Pattern.compile("username is (\\S+) and your password is (\\d+)").matcher(server.getSms().lastTo("9800000009"));
        assertTrue(sms.find());

        HomeActivity home = login(sms.group(1), sms.group(2));
        assertEquals("Sana Rahman", new LoginShared(home).getProfile().getFullName());
    }
}
