package com.telsalor.familytree;

import android.app.Activity;
import android.widget.EditText;

import com.telsalor.familytree.v.activity.HomeActivity;
import com.telsalor.familytree.v.activity.LoginActivity;
import com.telsalor.familytree.v.utils.LoginShared;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    @Test
    public void launcherShowsLoginAndRefusesAnEmptyUsername() throws Exception {
        Activity login = launch();
        assertTrue(login instanceof LoginActivity);
        click(login, R.id.button2);
        assertEquals("Invalid username", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rightPasswordStoresTheProfileAndOpensHome() throws Exception {
        HomeActivity home = login("salim", "salim123");
        assertEquals("Salim Rahman", new LoginShared(home).getProfile().getFullName());
    }
}
