/*
 * Checks the home screen after a full login through the shared test server. The tests cover one
 * reply filling the news, contact, birthday and event lists and loading the member's own picture,
 * and an empty or failed reply being handled. They also check that the header icons start the
 * right screens. Each test logs in first, so the home request has already been answered before any
 * assertion runs.
 */
package com.telsalor.familytree;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telsalor.familytree.v.activity.HomeActivity;
import com.telsalor.familytree.v.activity.NewsEventActivity;
import com.telsalor.familytree.v.activity.NotificationActivity;
import com.telsalor.familytree.v.activity.ProfileActivity;
import com.telsalor.familytree.v.activity.SearchActivity;
import com.telsalor.familytree.v.model.Notification;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /**
     * Reads the adapter's item count, so it counts the items handed to the list, not the rows laid
     * out on screen.
     */
    private static int count(HomeActivity home, int list) {
        return ((RecyclerView) home.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homeScreenFillsItsListsFromOneReply() throws Exception {
        // Setting member 12's date of birth to exactly sixteen years before today makes today its
        // birthday on whatever day the test runs. This gives the birthday heading and its first
        // row something to show.
        server.setField(12, "DateOfBirth", LocalDate.now().minusYears(16).toString());
        HomeActivity home = login("nadia", "nadia123");
        // A non-zero height shows that the event list is actually laid out within the 360x640 dp
        // screen set by the qualifiers, not merely filled.
        assertTrue(home.findViewById(R.id.rv_home_event).getHeight() > 0);

        assertEquals(3, count(home, R.id.rv_n_e_hom));
        assertEquals("Arif graduates", text(row(home.findViewById(R.id.rv_n_e_hom), 0), R.id.text_heed));
        assertEquals(5, count(home, R.id.rv_home_contact));
        assertEquals("Omar Rahman", text(row(home.findViewById(R.id.rv_home_contact), 0), R.id.textView22));
        assertEquals(View.VISIBLE, home.findViewById(R.id.textView27).getVisibility());
        assertEquals("Omar Rahman", text(row(home.findViewById(R.id.rv_bdy), 0), R.id.textView29));
        assertEquals(2, count(home, R.id.rv_home_event));
        View event = row(home.findViewById(R.id.rv_home_event), 0);
        assertEquals("Eid gathering", text(event, R.id.textView35));
        // The event's date is split across two views: the day of the month here and the
        // abbreviated month name on the next line.
        assertEquals("20", text(event, R.id.textView33));
        assertEquals("Mar", text(event, R.id.textView34));

        // The subscription to the "all" topic happens while the home screen starts, with no
        // further user action.
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("all"));
        final ImageView picture = home.findViewById(R.id.profile_image);
        // The picture is loaded by Picasso off the main thread, so the test waits for a drawable
        // and then checks that the server was asked for that file.
        await("own picture shown", () -> picture.getDrawable() != null);
        assertTrue(server.wasRequested("/images/profile/avatar.png"));
    }

    @Test
    public void birthdayHeadingHiddenWhenNoneAndAFailedReplyLeavesTheScreenUsable() throws Exception {
        HomeActivity home = login("nadia", "nadia123");
        // Calling onResponce directly with request code 1 skips the network and feeds a reply in
        // which every list is empty. The birthday heading must then hide and the contact list must
        // drop to zero.
        home.onResponce(1, "{\"Recent\":[],\"News\":[],\"Birthdays\":[],\"Events\":[],\"Notifications\":[]}");
        assertEquals(View.GONE, home.findViewById(R.id.textView27).getVisibility());
        assertEquals(0, count(home, R.id.rv_home_contact));

        // An empty string is what the network tasks return on failure. The loading dialog must be
        // closed and an error toast shown, leaving the screen usable.
        home.onResponce(1, "");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Encounter with some error! Try again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeIconsOpenTheirScreens() throws Exception {
        HomeActivity home = login("nadia", "nadia123");

        click(home, R.id.profile_image);
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile icon opens the logged-in member's own profile, passing that member's id (6)
        // in the memberID extra.
        assertEquals(6, profile.getIntExtra("memberID", 0));

        click(home, R.id.imageView8);
        Intent notifications = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), notifications.getComponent().getClassName());
        // Notifications travel as JSON in the "data" extra. Decoding it with Gson must give back
        // the three items from the home reply, in order.
        List<Notification> sent = new Gson().fromJson(notifications.getStringExtra("data"), new TypeToken<List<Notification>>() {}.getType());
        assertEquals(3, sent.size());
        assertEquals("Reunion", sent.get(0).getTitle());

        click(home, R.id.textView42);
        assertEquals(NewsEventActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.imageView13);
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
