/*
 * Asks for a mobile number and requests a generated password for it. A button tap checks that the
 * input is exactly 10 characters long. If it is, the tap starts GeneratePasswordAsync with this
 * activity as the callback and shows a loading dialog. onResponce then reports that the password
 * was sent, hides the dialog and closes the screen.
 */
package com.telsalor.familytree.v.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.telsalor.familytree.R;
import com.telsalor.familytree.v.dialog.LoadingDialog;
import com.telsalor.familytree.v.networking.GeneratePasswordAsync;
import com.telsalor.familytree.v.networking.OkHttpNetworkingCallback;

public class GeneratePasswordActivity extends AppCompatActivity implements OkHttpNetworkingCallback {

    private Button generateBt;
    private EditText mobilenumber;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_password);
        loadingDialog = new LoadingDialog(this);
        generateBt = findViewById(R.id.button2);
        mobilenumber = findViewById(R.id.editText3);

        generateBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the character count is checked, so any 10-character input passes this test.
                // Characters other than digits are not rejected here.
                if(mobilenumber.getText().toString().isEmpty() || mobilenumber.getText().toString().length() != 10){

                    Toast.makeText(getApplicationContext(),"Please provide a valid mobile number",Toast.LENGTH_SHORT).show();

                }else{

                    // Passes request code 1; the reply comes back through onResponce.
                    new GeneratePasswordAsync(GeneratePasswordActivity.this,1,mobilenumber.getText().toString()).execute();
                    loadingDialog.show();
                }

            }
        });

    }

    @Override
    public void onResponce(int code, String response) {

        // Neither the code nor the body is examined, so every reply shows this message and closes
        // the screen.
        Toast.makeText(getApplicationContext(),"Password has been send to "+mobilenumber.getText().toString(),Toast.LENGTH_SHORT).show();
        loadingDialog.dismiss();
        finish();
    }
}
