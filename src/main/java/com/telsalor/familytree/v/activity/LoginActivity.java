/*
 * Login screen. If LoginShared already reports a login, it opens HomeActivity and finishes.
 * Otherwise it sends the username and password with LoginAsync. onResponce stores the returned
 * profile and opens HomeActivity on success. A text link opens GeneratePasswordActivity.
 */
package com.telsalor.familytree.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telsalor.familytree.R;
import com.telsalor.familytree.v.dialog.LoadingDialog;
import com.telsalor.familytree.v.model.Login;
import com.telsalor.familytree.v.networking.LoginAsync;
import com.telsalor.familytree.v.networking.OkHttpNetworkingCallback;
import com.telsalor.familytree.v.utils.LoginShared;

public class LoginActivity extends AppCompatActivity implements OkHttpNetworkingCallback {

    private Button loginBt;
    private EditText username, password;
    private LoadingDialog dialog;
    private TextView generatePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish() only schedules the close, so the rest of onCreate still runs and inflates this
        // layout.
        if(new LoginShared(this).isLogin()){
            startActivity(new Intent(this,HomeActivity.class));
            finish();
        }

        setContentView(R.layout.activity_login);
        dialog = new LoadingDialog(this);
        loginBt = findViewById(R.id.button2);
        username = findViewById(R.id.editText3);
        password = findViewById(R.id.editText2);
        generatePassword = findViewById(R.id.textView43);

        generatePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), GeneratePasswordActivity.class);
                startActivity(intent);
            }
        });

        loginBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the username is checked; the password is sent as typed, even when empty.
                if(username.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(),"Invalid username",Toast.LENGTH_SHORT).show();
                }else{
                    dialog.show();
                    // The dialog is shown before the request starts and dismissed first thing in
                    // onResponce.
                    new LoginAsync(LoginActivity.this,1,username.getText().toString(),password.getText().toString()).execute();
                }
            }
        });

    }

    @Override
    public void onResponce(int code, String response) {
        Log.e("responce",response);
        dialog.dismiss();
        try {

            Login login = new Gson().fromJson(response, Login.class);

            // A true status is not enough on its own. The profile's first name must also be
            // non-empty before it is saved. A blank name shows loginFailed, while a false status
            // shows invalidLogin.
            if (login.isStatus()) {
                LoginShared loginShared = new LoginShared(this);

                if (!login.getProfile().getFirstName().isEmpty()) {

                    Log.e("profile","not empty");
                    // Saved as JSON through LoginShared, the same helper HomeActivity reads the
                    // profile from.
                    loginShared.insertProfile(new Gson().toJson(login.getProfile()));
                    Intent intent = new Intent(this, HomeActivity.class);
                    startActivity(intent);
                    // Finishing takes the login screen off the back stack, so Back from
                    // HomeActivity does not return here.
                    finish();

                } else {

                    Log.e("profile","error on member");
                    Toast.makeText(getApplicationContext(), R.string.loginFailed, Toast.LENGTH_SHORT).show();
                }

            } else {

                Toast.makeText(getApplicationContext(), R.string.invalidLogin, Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            // A null reply, malformed JSON, or a null profile or first name all end here with the
            // generic toast.
            Log.e("reach",e.toString());
            Toast.makeText(getApplicationContext(), "Encounter with some error! Try again later.", Toast.LENGTH_SHORT).show();
        }
    }
}
