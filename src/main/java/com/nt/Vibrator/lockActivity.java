/*
 * Shows a full-screen lock screen that only a long press on its image dismisses; the press clears
 * the shared common.isLockActivity flag and finishes the activity.
 */
package com.nt.Vibrator;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class lockActivity extends AppCompatActivity
{

    ImageView unlockImage;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lock);

        unlockImage=findViewById(R.id.unlockImageview);

        unlockImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                common.isLockActivity=false;
                finish();
                // Returning true consumes the long press, so Android does not also fire a click
                // when the finger lifts.
                return true;
            }
        });
    }
}
