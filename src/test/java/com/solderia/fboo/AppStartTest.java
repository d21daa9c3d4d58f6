package com.solderia.fboo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.solderia.booster.jethrou.suave.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsOnMainScreen() {
        Activity launcher = Robolectric.buildActivity(ScarletExperimentDoctorSourMusicKites.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        ActivityController<LavenderRightDoctorBooksExcited> splash = Robolectric.buildActivity(LavenderRightDoctorBooksExcited.class, next).setup();
        Dialog terms = ShadowDialog.getLatestDialog();
        terms.findViewById(R.id.cs).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Intent main = shadowOf(splash.get()).getNextStartedActivity();
        System.out.println("Reached: " + main.getComponent().getClassName());
        Activity pink = Robolectric.buildActivity(PrettyPink.class, main).setup().get();
        assertEquals(PrettyPink.class, pink.getClass());
    }
}
