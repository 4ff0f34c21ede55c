/*
 * Exercises profile screens through the shared test server. The tests cover search leading to a
 * profile, own versus other profiles, invalid ids, calling with and without the CALL_PHONE
 * permission, and picking, showing and uploading one's own photo. profileOf reaches the profile
 * through home's picture, while profile opens ProfileActivity directly with a memberID extra.
 * Permission prompts are answered by calling onRequestPermissionsResult by hand. Activity results
 * are fed in through ShadowActivity.receiveResult.
 */
package com.telsalor.familytree;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.telsalor.familytree.v.activity.HomeActivity;
import com.telsalor.familytree.v.activity.ProfileActivity;
import com.telsalor.familytree.v.activity.SearchActivity;
import com.telsalor.familytree.v.dialog.LoadingDialog;
import com.telsalor.familytree.v.utils.LoginShared;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    /**
     * Going through the home picture makes this the logged-in member's own profile, which is where
     * the edit icon appears.
     */
    private Activity profileOf(String username, String password) throws Exception {
        HomeActivity home = login(username, password);
        click(home, R.id.profile_image);
        return follow(home);
    }

    /**
     * Opens any member's profile, including ids that match no member.
     */
    private Activity profile(int memberId) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("memberID", memberId));
    }

    /**
     * Searches from home by filling the field and sending the keyboard's search action.
     */
    private SearchActivity search(String keyword) throws Exception {
        HomeActivity home = login("nadia", "nadia123");
        click(home, R.id.imageView13);
        SearchActivity search = (SearchActivity) follow(home);
        EditText field = search.findViewById(R.id.editText);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The LoadingDialog must be showing while the request is pending, before replies() runs
        // it, and hidden once the reply is handled.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing());
        replies();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        return search;
    }

    @Test
    public void searchListsWhatTheServerFindsAndOpensTheProfile() throws Exception {
        SearchActivity search = search("ayesha");
        RecyclerView list = search.findViewById(R.id.rv);
        assertEquals(1, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Ayesha Rahman", text(first, R.id.text_name));
        assertTrue(first.performClick());
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping the single match opens that member's profile, passing its id 4 in memberID.
        assertEquals(4, opened.getIntExtra("memberID", 0));
    }

    @Test
    public void searchThatFindsNobodyListsNothing() throws Exception {
        SearchActivity search = search("nobody-by-this-name");
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertTrue(!search.isFinishing());

        // An empty reply, the network failure value, closes the search screen, unlike a successful
        // reply with no matches.
        search.onResponce(1, "");
        replies();
        assertTrue(search.isFinishing());
    }

    @Test
    public void ownProfileShowsDetailsRelativesAndEditIcon() throws Exception {
        Activity profile = profileOf("salim", "salim123");
        View screen = profile.getWindow().getDecorView();
        assertEquals("Salim Rahman", text(screen, R.id.textView2));
        assertEquals("Teacher", text(screen, R.id.textView3));
        assertEquals("B+", text(screen, R.id.textView11));
        assertEquals("4512 7303 1111", text(screen, R.id.textView13));
        assertEquals("9800000003", text(screen, R.id.phonenumber));
        RecyclerView relatives = profile.findViewById(R.id.rv_profile);
        // The relatives list has five entries, with the father first.
        assertEquals(5, relatives.getAdapter().getItemCount());
        assertEquals("Abdul Rahman", text(row(relatives, 0), R.id.text_name));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.imageView16).getVisibility());
    }

    @Test
    public void otherProfileWithoutMobileHidesPhoneAndEdit() throws Exception {
        login("salim", "salim123");
        Activity profile = profile(1);
        assertEquals("Abdul Rahman", text(profile.getWindow().getDecorView(), R.id.textView2));
        // The phone block is hidden when the member has no mobile number.
        assertEquals(View.GONE, profile.findViewById(R.id.constraintLayout4).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.imageView16).getVisibility());
        // Ids 0 and 999 match no member, so the screen closes itself instead of showing an empty
        // profile.
        assertTrue(profile(0).isFinishing());
        assertTrue(profile(999).isFinishing());
    }

    @Test
    public void callAsksForPermissionThenCalls() throws Exception {
        Activity profile = profileOf("salim", "salim123");
        ShadowActivity screen = shadowOf(profile);
        // Without the permission, the call icon asks for CALL_PHONE with request code 1.
        // Robolectric records the request as an ACTION_REQUEST_PERMISSIONS activity start.
        click(profile, R.id.imageView3);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, screen.getNextStartedActivity().getAction());
        assertEquals(1, screen.getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, screen.getLastRequestedPermission().requestedPermissions[0]);
        // The test only checks the toasts for a denied and a granted answer, not whether a call
        // follows.
        profile.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        profile.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());

        // Once the permission is held, the same click places an ACTION_CALL to the member's own
        // number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(profile, R.id.imageView3);
        Intent call = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9800000003", call.getDataString());

        // The call icon in relative row 1 dials that relative's number.
        assertTrue(row(profile.findViewById(R.id.rv_profile), 1).findViewById(R.id.img_call).performClick());
        assertEquals("tel:9800000002", screen.getNextStartedActivity().getDataString());
    }

    @Test
    public void contactCardCallsAndHidesTheIconWithoutMobile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HomeActivity home = login("nadia", "nadia123");
        RecyclerView contacts = home.findViewById(R.id.rv_home_contact);
        // The first contact has no mobile number, so its call icon is gone; the second contact's
        // icon dials directly because the permission was granted up front.
        assertEquals(View.GONE, row(contacts, 0).findViewById(R.id.imageView10).getVisibility());
        assertTrue(row(contacts, 1).findViewById(R.id.imageView10).performClick());
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9800000011", call.getDataString());
    }

    @Test
    public void ownPhotoIsPickedShownAndUploaded() throws Exception {
        Activity profile = profileOf("arif", "arif123");
        ShadowActivity screen = shadowOf(profile);
        click(profile, R.id.imageView16);
        // The edit icon asks for storage access with request code 2. Granting it opens a chooser
        // for result with request code 100.
        assertEquals(2, screen.getLastRequestedPermission().requestCode);
        profile.onRequestPermissionsResult(2, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        assertEquals(100, picker.requestCode);

        File photo = File.createTempFile("photo", ".png");
        photo.deleteOnExit();
        // A 3000x2000 PNG is returned as a file Uri, so FilePath gives its path directly without a
        // content query.
        ImageIO.write(new BufferedImage(3000, 2000, BufferedImage.TYPE_INT_RGB), "png", photo);
        screen.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        replies();
        final ImageView shown = profile.findViewById(R.id.r_ImageView);
        // A bitmap width equal to the view's width shows the photo was scaled to the view rather
        // than decoded at its full 3000 pixels.
        await("picked photo shown at the size of its view", () -> shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == shown.getWidth());

        assertEquals("Uploaded successfully", ShadowToast.getTextOfLatestToast());
        String stored = new LoginShared(profile).getProfile().getProfilePicture();
        // The server names the stored file member8-*.png. The stored profile and the server's
        // record for member 8 must agree on that name.
        assertTrue(stored, stored.startsWith("member8-") && stored.endsWith(".png"));
        assertEquals(stored, server.field(8, "ProfilePicture"));
        assertTrue(server.wasRequested("/api/Members/Upload"));
    }

    @Test
    public void uploadReplyWithoutStatusShowsFailure() throws Exception {
        ProfileActivity profile = (ProfileActivity) profileOf("salim", "salim123");
        // A reply to code 100 without a Status field counts as failure: a toast is shown and the
        // stored picture name stays as it was.
        profile.onResponce(100, "{\"Message\":\"Server error\"}");
        assertEquals("Upload failed!", ShadowToast.getTextOfLatestToast());
        assertEquals("salim.png", new LoginShared(profile).getProfile().getProfilePicture());
    }
}
