/*
 * Checks the news and notification screens. Both the all-news list and the home news row must open
 * the same detail screen. A failed list reply must close the news screen. Notification rows must
 * show their sent date reformatted, or unchanged when it comes in another form.
 */
package com.telsalor.familytree;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.telsalor.familytree.v.activity.HomeActivity;
import com.telsalor.familytree.v.activity.NewsEventActivity;
import com.telsalor.familytree.v.activity.NewsViewActivity;
import com.telsalor.familytree.v.activity.NotificationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewsTest extends AppTest {

    /**
     * Shared by both routes to the detail screen. The detail date is dash-separated (02-Nov-2026),
     * while the list row shows it space-separated, and the picture is fetched from the news images
     * path.
     */
    private void assertShowsArifGraduates(Activity view) throws Exception {
        assertTrue(view instanceof NewsViewActivity);
        assertEquals("Arif graduates", text(view.getWindow().getDecorView(), R.id.textView18));
        assertEquals("Arif has finished his degree in computer science.", text(view.getWindow().getDecorView(), R.id.textView19));
        assertEquals("02-Nov-2026", text(view.getWindow().getDecorView(), R.id.textView17));
        final ImageView picture = view.findViewById(R.id.imageView6);
        await("news picture shown", () -> picture.getDrawable() != null);
        assertTrue(server.wasRequested("/images/news/news2.png"));
    }

    @Test
    public void allNewsListedAndATapOpensTheItem() throws Exception {
        HomeActivity home = login("nadia", "nadia123");
        click(home, R.id.textView42);
        Activity all = follow(home);
        RecyclerView list = all.findViewById(R.id.rv_news_ev);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Arif graduates", text(first, R.id.text_heed));
        assertEquals("02 Nov 2026", text(first, R.id.text_date));
        assertEquals("New family tree app", text(row(list, 2), R.id.text_heed));

        assertTrue(first.performClick());
        assertShowsArifGraduates(follow(all));

        ((NewsEventActivity) all).onResponce(10, "");
        replies();
        assertTrue(all.isFinishing());
    }

    @Test
    public void homeNewsRowOpensTheItem() throws Exception {
        HomeActivity home = login("nadia", "nadia123");
        assertTrue(row(home.findViewById(R.id.rv_n_e_hom), 0).performClick());
        assertShowsArifGraduates(follow(home));
    }

    @Test
    public void notificationsListedWithTheirSentDate() throws Exception {
        HomeActivity home = login("nadia", "nadia123");
        click(home, R.id.imageView8);
        Activity notifications = follow(home);
        RecyclerView list = notifications.findViewById(R.id.rv_notific);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Reunion", text(first, R.id.text_heed));
        assertEquals("Please confirm your place at the reunion.", text(first, R.id.text_body));
        assertEquals("01 Oct 2026", text(first, R.id.text_date));
        // A row shorter than the list shows that rows wrap their content instead of each filling
        // the whole list.
        assertTrue(first.getHeight() < list.getHeight());
    }

    @Test
    public void notificationDateInAnotherFormShownAsItCame() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)
                .putExtra("data", "[{\"Title\":\"Old\",\"Content\":\"c\",\"Sent\":\"20/05/2026\"}]");
        Activity notifications = open(intent);
        assertEquals("20/05/2026", text(row(notifications.findViewById(R.id.rv_notific), 0), R.id.text_date));
    }
}
