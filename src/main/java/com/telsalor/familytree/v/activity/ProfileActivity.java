/*
 * Shows one family member's profile and a list of related members, for the ID passed as the
 * "memberID" extra. Each network task gets a request code, and onResponce branches on it. Code 1
 * (ProfileAsync, started in onCreate) fills the header and the list. Code 2 (TreeAsync, from the
 * tree button) forwards the reply to BuchheimWalkerActivity. Code 100 (UploadPhoto, after the
 * image picker) saves the new picture name into the stored login profile. The loading dialog is
 * shown before each task and dismissed when its reply comes in. Permission results come back in
 * onRequestPermissionsResult, where code 2 reopens the picker.
 */
package com.telsalor.familytree.v.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telsalor.familytree.R;
import com.telsalor.familytree.v.adapter.AdapterProfile;
import com.telsalor.familytree.v.dialog.LoadingDialog;
import com.telsalor.familytree.v.model.Members;
import com.telsalor.familytree.v.model.Profile;
import com.telsalor.familytree.v.networking.OkHttpNetworkingCallback;
import com.telsalor.familytree.v.networking.ProfileAsync;
import com.telsalor.familytree.v.networking.TreeAsync;
import com.telsalor.familytree.v.networking.UploadPhoto;
import com.telsalor.familytree.v.treeone.BuchheimWalkerActivity;
import com.telsalor.familytree.v.utils.FilePath;
import com.telsalor.familytree.v.utils.LoginShared;
import com.telsalor.familytree.v.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProfileActivity extends AppCompatActivity implements OkHttpNetworkingCallback {

    private ImageView backIcon,profileEdit;
    private TextView btTree, prName, prAaddarNumber, prOccupation, prPhoneNumber, prBloodGroup;
    private ConstraintLayout phoneLayout;
    private ImageView r_ImageView,callBt;
    private RecyclerView rvProfile;
    private AdapterProfile adapterProfile;
    /**
     * UPLOAD_PHOTO_REQ_CODE serves both the photo picker and the upload that follows it.
     */
    private int memberID = 0, UPLOAD_PHOTO_REQ_CODE = 100;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBarGradiant(this);
        setContentView(R.layout.activity_main);
        init();
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An empty adapter is attached at once, so the list has an adapter before the profile
        // reply arrives.
        setAdapterProfile(new ArrayList<Members>());
        memberID = getIntent().getIntExtra("memberID", 0);

        // The edit icon is made visible only when the shown member is the signed-in member, so
        // only that user can start a photo upload.
        if (memberID == new LoginShared(this).getProfile().getMemberId()) {
            profileEdit.setVisibility(View.VISIBLE);
        }

        btTree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                // The tree request uses memberID, the ID of the member on screen, not the
                // signed-in member's ID.
                new TreeAsync(ProfileActivity.this, 2, memberID).execute();
            }
        });
        // asynctask
        if (memberID != 0) {
            loadingDialog.show();
            new ProfileAsync(this, 1, memberID).execute();
        } else {
            // An ID of 0, which is also the default when the extra is missing, closes the screen
            // without sending any request.
            finish();
        }




            profileEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The permission check is given request code 2. When the grant comes back
                    // under that code, the case-2 branch of onRequestPermissionsResult opens the
                    // picker.
                    if (Utils.isPermissionGranted(ProfileActivity.this,2, Manifest.permission.READ_EXTERNAL_STORAGE))
                    editPhotoIntent();
                }
            });



    }

    private void editPhotoIntent(){

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The request code must match the check in onActivityResult.
        startActivityForResult(Intent.createChooser(intent,"Select Picture"),UPLOAD_PHOTO_REQ_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == UPLOAD_PHOTO_REQ_CODE) {
            if (resultCode == RESULT_OK) {
                // If the result is OK but data is null, nothing happens: no upload and no message.
                if (data != null) {
                    try {
                        // The picked image is shown, decoded off the main thread at the view's size,
                        // without waiting for the upload. It stays on screen even if the server
                        // later rejects it.
                        Picasso.get().load(data.getData()).fit().centerCrop().error(R.drawable.error_image).into(r_ImageView);
                        // The upload is sent with the signed-in member's ID rather than memberID.
                        // The two match here, because the edit icon is only shown on the user's
                        // own profile.
                        String memberid=String.valueOf(new LoginShared(ProfileActivity.this).getProfile().getMemberId());

                        loadingDialog.show();
                        // FilePath.getPath turns the picked URI into a file path for UploadPhoto.
                        // Any exception while preparing or starting the upload lands in the catch
                        // below and shows "Upload failed!".
                        new UploadPhoto(ProfileActivity.this, UPLOAD_PHOTO_REQ_CODE, FilePath.getPath(ProfileActivity.this,data.getData()), memberid).execute();

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Upload failed!", Toast.LENGTH_SHORT).show();
                    }
                }

            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Canceled", Toast.LENGTH_SHORT).show();
            }

        }


    }

    private void init() {
        backIcon = findViewById(R.id.imageView);
        profileEdit = findViewById(R.id.imageView16);
        rvProfile = findViewById(R.id.rv_profile);
        rvProfile.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvProfile.setLayoutManager(layoutManager);
        rvProfile.setNestedScrollingEnabled(false);
        btTree = findViewById(R.id.textView5);
        r_ImageView = findViewById(R.id.r_ImageView);
        prName = findViewById(R.id.textView2);
        prOccupation = findViewById(R.id.textView3);
        prBloodGroup = findViewById(R.id.textView11);
        prAaddarNumber = findViewById(R.id.textView13);
        prPhoneNumber = findViewById(R.id.phonenumber);
        callBt = findViewById(R.id.imageView3);
        phoneLayout = findViewById(R.id.constraintLayout4);
        loadingDialog = new LoadingDialog(this);
    }

    private void setAdapterProfile(List<Members> membersList) {
        adapterProfile = new AdapterProfile(this, membersList);
        rvProfile.setAdapter(adapterProfile);
    }

    @Override
    public void onResponce(int requestCode, String responce) {
        // The dialog is dismissed for every reply, whatever its request code, before the reply is
        // parsed.
        loadingDialog.dismiss();
        try {
            if (requestCode == 1) {
                // The profile reply holds the member plus the related members. A parse error, or a
                // null field, ends up in the outer catch, which closes the screen.
                Profile profile = new Gson().fromJson(responce, Profile.class);
                setProfile(profile.getProfile());
                setAdapterProfile(profile.getMembers());
            }
            else if (requestCode ==2){
                // An empty tree reply is ignored, and the screen stays open. A non-empty reply is
                // passed on as the raw JSON string in "data".
                if (!responce.isEmpty()) {
                    Intent treeIntent = new Intent(getApplicationContext(), BuchheimWalkerActivity.class);
                    treeIntent.putExtra("data", responce);
                    startActivity(treeIntent);
                }
            }else if (requestCode==UPLOAD_PHOTO_REQ_CODE){

                Log.e("responce",responce);

                loadingDialog.dismiss();

                try {
                   // The upload reply must be a JSON object with a boolean "status" and a string
                   // "ImageName". If status is false, nothing is shown. A malformed reply shows
                   // the failure toast from the inner catch and leaves the screen open.
                   JSONObject jsonObject = new JSONObject(responce);
                    if (jsonObject.getBoolean("status")) {

                        String image = jsonObject.getString("ImageName");


                        // The stored profile is read, its picture name is replaced, and it is
                        // saved back as JSON. Later reads of the LoginShared profile then see the
                        // new picture name.
                        Members storedProfile=new LoginShared(ProfileActivity.this).getProfile();
                        storedProfile.setProfilePicture(image);

                        new LoginShared(ProfileActivity.this).insertProfile(new Gson().toJson(storedProfile,Members.class));

                        Toast.makeText(this, "Uploaded successfully", Toast.LENGTH_SHORT).show();


                    }
                }catch (Exception e){
                    Toast.makeText(this, "Upload failed!", Toast.LENGTH_SHORT).show();
                }


            }

        } catch (Exception e) {
            Log.e("exception", e.toString());
            finish();
        }

    }

    /**
     * A null or empty picture name falls back to avatar.png under the same base URL. Any load
     * failure shows error_image.
     */
    private void setProfile(final Members profile) {
        if (profile.getProfilePicture() == null || profile.getProfilePicture().isEmpty()) {
            Picasso.get()
                    .load(Utils.IMAGE_PROFILE_URL + "avatar.png")
                    .error(R.drawable.error_image)
                    .into(r_ImageView);

        } else {
            Picasso.get()
                    .load(Utils.IMAGE_PROFILE_URL + profile.getProfilePicture())
                    .error(R.drawable.error_image)
                    .into(r_ImageView);
        }

        prName.setText(profile.getFullName());
        prOccupation.setText(profile.getOccupation());
        prBloodGroup.setText(profile.getBloodGroup());
        prAaddarNumber.setText(profile.getAadharCardNo());
        // With no mobile number, the phone row is hidden and the phone text is never set.
        if (profile.getMobile()==null||profile.getMobile().isEmpty())
            phoneLayout.setVisibility(View.GONE);
        else
            prPhoneNumber.setText(profile.getMobile());

        // The listener captures this profile, so a call always goes to the displayed member's
        // mobile number.
        callBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission check uses request code 1. Case 1 below only shows a toast, so
                // after granting, the user has to tap the call button again.
                if (Utils.isPermissionGranted(ProfileActivity.this, 1, Manifest.permission.CALL_PHONE))
                Utils.call_action(ProfileActivity.this, profile.getMobile());
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The codes match those given to Utils.isPermissionGranted: 1 for CALL_PHONE and 2 for
        // READ_EXTERNAL_STORAGE.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(getApplicationContext(),
                            "Permission granted", Toast.LENGTH_SHORT)
                            .show();
                } else {

                    Toast.makeText(getApplicationContext(),
                            "Permission denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(getApplicationContext(),
                            "Permission granted", Toast.LENGTH_SHORT)
                            .show();

                    // Once storage permission is granted, the picker opens right away, continuing
                    // the edit tap that asked for it.
                    editPhotoIntent();
                } else {

                    Toast.makeText(getApplicationContext(),
                            "Permission denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
