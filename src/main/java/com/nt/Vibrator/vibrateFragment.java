/*
 * Main vibrate screen: a switch turns the stored pattern on or off, an animated wave GIF runs only
 * while it is on, and a lock icon opens lockActivity. The chosen pattern's id and name are read
 * once from the "patternSelected" preferences when the view is built. On enabling, the switch
 * writes its state into common.switchstatus and common.buttonstatus, which patternFragment and
 * later rebuilds of this view read. A broadcast receiver registered with the view restarts the
 * pattern on unlock and stops it when the screen turns off.
 */
package com.nt.Vibrator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import pl.droidsonroids.gif.GifImageView;

public class vibrateFragment extends Fragment
{

    SwitchCompat switchCompat;
    GifImageView gifImageView;
    ImageView lockimageview;
    SharedPreferences sharedPreferences;
    TextView vibrateTextView;
    int positionInShared;
    String nameInShared;
    int idInShared;
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so registrations stay paired
     * one-to-one with view lifetimes.
     */
    PhoneUnlockedReceiver phoneUnlockedReceiver;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_vibrate, container, false);

        //Get lock,unlock receiver
        phoneUnlockedReceiver = new PhoneUnlockedReceiver();
        IntentFilter phoneUnlockedFilter = new IntentFilter();
        phoneUnlockedFilter.addAction(Intent.ACTION_USER_PRESENT);
        phoneUnlockedFilter.addAction(Intent.ACTION_SCREEN_OFF);
        getActivity().registerReceiver(phoneUnlockedReceiver,phoneUnlockedFilter);

        // The values are read once here, so a pattern picked elsewhere is only seen after the view
        // is rebuilt. Defaults: -1 for both ints and null for the name.
        sharedPreferences=getActivity().getSharedPreferences("patternSelected",Context.MODE_PRIVATE);
        positionInShared=sharedPreferences.getInt("patternSelectedPosition",-1);
        nameInShared=sharedPreferences.getString("patternSelectedName",null);
        idInShared=sharedPreferences.getInt("patternSelectedID",-1);

        switchCompat = view.findViewById(R.id.switchButton);
        gifImageView=view.findViewById(R.id.waveGif);
        lockimageview = view.findViewById(R.id.lockimage);
        vibrateTextView = view.findViewById(R.id.vibrateTextView);


        // Restores the switch and GIF from common.switchstatus. The GIF drawable is driven through
        // the MediaPlayerControl interface. The "working" tag is set only in the on branch.
        if(common.switchstatus==false)
        {
            switchCompat.setChecked(false);
            ((MediaController.MediaPlayerControl) gifImageView.getDrawable()).pause();
        }
        else
        {
            switchCompat.setChecked(true);
            ((MediaController.MediaPlayerControl) gifImageView.getDrawable()).start();
            lockimageview.setTag("working");
        }

        if(nameInShared!=null)
        {
            vibrateTextView.setText(nameInShared);
        }

        // Lock icon shown when common.buttonstatus says the switch was last turned on.
        if(common.buttonstatus.equals("working"))
        {
            lockimageview.setImageResource(R.drawable.lockimage);
        }


        //Switch compat to vibrate
        switchCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // UI changes (icon, tag, GIF) always follow the switch, but the vibration and
                // common flags change only when a pattern id is stored. With no pattern saved,
                // common.switchstatus stays unchanged.
                if (switchCompat.isChecked()) {
                    lockimageview.setImageResource(R.drawable.lockimage);
                    lockimageview.setTag("working");
                    ((MediaController.MediaPlayerControl) gifImageView.getDrawable()).start();
                    if(idInShared!=-1)
                    {
                        MainActivity.vibratePatterns(idInShared,0);
                        common.switchstatus=true;  //vibrate On
                        common.buttonstatus="working"; //switch lock enable
                    }
                }


                  // Checked again instead of using else. Since one click never changes isChecked
                  // between the two tests, exactly one branch runs.
                  if (!switchCompat.isChecked()) {
                    lockimageview.setImageResource(R.drawable.unlockimage);
                    lockimageview.setTag("notworking");
                    ((MediaController.MediaPlayerControl) gifImageView.getDrawable()).pause();
                    if(idInShared!=-1)
                    {
                        MainActivity.vibrator.cancel();
                        common.switchstatus=false;   //vibrate off
                        common.buttonstatus="notworking";  //switch lock disable
                    }

                }

            }
        });

        // Returning true on ACTION_MOVE swallows drags, so the switch changes only by tapping and
        // the click listener above always sees the change.
        switchCompat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
                {
                        return event.getActionMasked() == MotionEvent.ACTION_MOVE;
                 }
        });

         lockimageview.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 // The tag set by the switch decides the outcome: "notworking" shows a toast, and
                 // "working" opens lockActivity with a bottom-to-top slide and sets
                 // common.isLockActivity.
                 if(lockimageview.getTag().toString().equals("notworking"))
                 {
                     Toast.makeText(getActivity().getApplicationContext(), "Button disabled", Toast.LENGTH_SHORT).show();
                 }
                 else if(lockimageview.getTag().toString().equals("working"))
                 {
                     Intent intent = new Intent(getActivity().getApplicationContext(),lockActivity.class);
                     startActivity(intent);
                     common.isLockActivity=true;
                     getActivity().overridePendingTransition(R.anim.bottom_to_top,0);
                 }
             }
         });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registerReceiver call in onCreateView; without it, the receiver would
        // outlive the view and touch a stale switch.
        getActivity().unregisterReceiver(phoneUnlockedReceiver);
    }

    /**
     * On ACTION_USER_PRESENT it restarts the stored pattern if the switch is checked and cancels
     * otherwise; ACTION_SCREEN_OFF always cancels. It calls vibratePatterns with idInShared even
     * when that is -1.
     */
    public class PhoneUnlockedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if(intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
                if(switchCompat.isChecked())
                    MainActivity.vibratePatterns(idInShared, 0);
                else
                    MainActivity.vibrator.cancel();
            }
            else if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
            {
                MainActivity.vibrator.cancel();

            }

        }
    }

}
