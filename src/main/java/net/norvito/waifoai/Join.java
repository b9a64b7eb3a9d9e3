package net.norvito.waifoai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Spinner;

import com.android.volley.Request;

import java.util.UUID;

/**
 * Sign-up: gender and age, then the key exchange that gives this device its user key.
 */
public class Join extends Activity {
    View maleImage;
    View femaleImage;
    String selectedAge = "";
    String selectedGender = "";
    boolean keyReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
        RequestQueueHolder.initialize(this);
        maleImage = findViewById(R.id.join_male);
        femaleImage = findViewById(R.id.join_female);
        maleImage.setOnClickListener(new MaleSelectListener(this));
        femaleImage.setOnClickListener(new FemaleSelectListener(this));
        ((Spinner) findViewById(R.id.join_age)).setOnItemSelectedListener(new AgeSelectListener(this));
        findViewById(R.id.join_submit).setOnClickListener(new SubmitClickListener(this));
    }

    void requestAuthKey() {
        // JoinRequest uses the token's first 16 characters as an AES key.
        String token = UUID.randomUUID().toString().replace("-", "");
        String body = Base64.encodeToString(CryptoUtils.getKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);
        RequestQueueHolder.getRequestQueue().add(new JoinRequest(this, Request.Method.POST, WapleJniManager.getJoinUrl(this),
                new JoinSuccessListener(this), new JoinErrorListener(this), token, body));
    }

    void openTutorialIfReady() {
        if (keyReady && !isFinishing()) {
            startActivity(new Intent(this, TutorialActivity.class));
            finish();
        }
    }
}
