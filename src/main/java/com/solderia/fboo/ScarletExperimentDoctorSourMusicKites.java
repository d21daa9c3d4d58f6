/*
 * Opens LavenderRightDoctorBooksExcited on creation and finishes at once, so this screen shows
 * nothing and Back does not return to it.
 */
package com.solderia.fboo;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 启动引导页
 */
public class ScarletExperimentDoctorSourMusicKites extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startActivity(new Intent(this, LavenderRightDoctorBooksExcited.class));
        finish();
    }
}
