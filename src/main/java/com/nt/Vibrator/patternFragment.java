/*
 * Shows three vibration-strength buttons (soft, medium, hard) above a three-column grid of nine
 * vibration patterns, and plays a sample when a strength is tapped. updatePurchaseRecyclerView
 * asks Advertise.isPurchased which lock array to use, builds the grid, and tags the medium and
 * hard buttons "locked" or "unlocked". Each strength tap first checks that tag. It then writes the
 * amplitude and level into the shared common fields and recolours the bar and ball indicator. Next
 * it reads the stored pattern id from the "patternSelected" preferences. With an id stored, it
 * calls MainActivity.vibratePatterns; without one, it plays a plain 500 ms buzz.
 */
package com.nt.Vibrator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nt.Vibrator.Advertisement.Advertise;

import java.util.ArrayList;
import java.util.List;

public class patternFragment extends Fragment
{

    /**
     * The medium and hard buttons carry a "locked" or "unlocked" tag, set in
     * updatePurchaseRecyclerView and read by their click handlers; soft has no tag and is never
     * gated.
     */
    Button soft, medium, hard;
    RecyclerView recyclerView;
    List<patternModel> patternList;

    ImageView lockOnButton, lockOnButton1;
    RecyclerviewAdapater myAdapter;
    SharedPreferences sharedPreferences;
    /**
     * Holds the pattern id last read from "patternSelectedID", or -1 when none is stored. It is
     * read again on every tap, so a pattern picked in the grid after the view was built is still
     * used.
     */
    int Idinshared;
    /**
     * Set to 80, 170 or 255 for soft, medium and hard, and passed to
     * VibrationEffect.createOneShot, which accepts 1 to 255.
     */
    int amplitude;
    Vibrator vibrator;
    VibrationEffect effect;
    /**
     * Level indicator: soft leaves both bars and balls uncoloured, medium colours the medium pair,
     * and hard colours both pairs.
     */
    ImageView mediumBar,hardBar;
    ImageView mediumBall,hardBall;

    /**
     * The five arrays are parallel and read at the same index by updatePurchaseRecyclerView, whose
     * loops run to imagePatternPurchase.length, so each must keep at least nine entries in
     * matching order.
     */
    int imagePatternPurchase[]={
            R.drawable.heartpulse,
            R.drawable.oscillate,
            R.drawable.deep,
            R.drawable.rain,
            R.drawable.waterfall,
            R.drawable.volcano,
            R.drawable.avalanche,
            R.drawable.breeze,
            R.drawable.cyclone
    };

    String namePatern[]={
            "HeartPulse",
            "Oscillate",
            "Deep",
            "Rain",
            "Waterfall",
            "Volcano",
            "Avalanche",
            "Breeze",
            "Cyclone"
    };

    int[] backgroundPatern={
            R.drawable.cardviewbackground,
            R.drawable.cardviewbackground,
            R.drawable.cardviewbackground,
            R.drawable.cardviewbackground,
            R.drawable.cardviewbackground,
            R.drawable.cardviewbackground,
            R.drawable.cardviewbackground,
            R.drawable.cardviewbackground,
            R.drawable.cardviewbackground

    };

    /**
     * Without a purchase, indexes 0 to 5 are "unlock" and 6 to 8 (Avalanche, Breeze, Cyclone) are
     * "lock". The strings are handed to patternModel unchanged.
     */
    String[] patternLockBeforePurchase={
            "unlock",
            "unlock",
            "unlock",
            "unlock",
            "unlock",
            "unlock",
            "lock",
            "lock",
            "lock"
    };

    String[] patternLockAfterPurchase={
            "unlock",
            "unlock",
            "unlock",
            "unlock",
            "unlock",
            "unlock",
            "unlock",
            "unlock",
            "unlock"
    };


    public patternFragment()
    {

    }


   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {

       View view = inflater.inflate(R.layout.fragment_pattern, container, false);

       // initial must run first, because it creates patternList and finds recyclerView, medium and
       // hard, which updatePurchaseRecyclerView uses.
       initial(view);

       updatePurchaseRecyclerView(getActivity());

       // Restores the highlight and indicator from common.freqchekced (1 soft, 2 medium, 3 hard)
       // when the view is rebuilt; any other value leaves every button unselected.
       if(common.freqchekced==1)
       {
           soft.setSelected(true);
           mediumBar.setImageResource(R.drawable.medium_buttonbar_nocolor);
           hardBar.setImageResource(R.drawable.medium_buttonbar_nocolor);
           mediumBall.setImageResource(R.drawable.wball2);
           hardBall.setImageResource(R.drawable.wball2);
       }
       else if(common.freqchekced==2)
       {
           medium.setSelected(true);
           mediumBar.setImageResource(R.drawable.medium_buttonbar_color);
           hardBar.setImageResource(R.drawable.medium_buttonbar_nocolor);
           mediumBall.setImageResource(R.drawable.ellipse5copy2);
           hardBall.setImageResource(R.drawable.wball2);
       }
      else if(common.freqchekced==3)
       {
           hard.setSelected(true);
           mediumBar.setImageResource(R.drawable.medium_buttonbar_color);
           hardBar.setImageResource(R.drawable.medium_buttonbar_color);
           mediumBall.setImageResource(R.drawable.ellipse5copy2);
           hardBall.setImageResource(R.drawable.ellipse5copy2);
       }




       soft.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               // Soft skips the lock check, so it always updates amplitude and common.freqchekced
               // before vibrating.
               amplitude=80;
               soft.setSelected(true);
               common.amplitude=amplitude;
               common.freqchekced=1;
               medium.setSelected(false);
               hard.setSelected(false);
               Idinshared=sharedPreferences.getInt("patternSelectedID",-1);
               mediumBar.setImageResource(R.drawable.medium_buttonbar_nocolor);
               hardBar.setImageResource(R.drawable.medium_buttonbar_nocolor);
               mediumBall.setImageResource(R.drawable.wball2);
               hardBall.setImageResource(R.drawable.wball2);

               // Three outcomes. With an id stored and the switch on, it calls vibratePatterns(id,
               // 0); with an id stored and the switch off, vibratePatterns(id, -1); with no id,
               // the 500 ms preview. Example: no pattern saved, tap soft on API 26 or later, which
               // runs vibrateFor500ms and then createOneShot(500, 80).
               if(Idinshared>=0 && common.switchstatus==true)
               {
                   MainActivity.vibratePatterns(Idinshared,0);
               }
               else
               {
                   if(Idinshared >= 0)
                   {
                       MainActivity.vibratePatterns(Idinshared,-1);

                   }
                   else
                   {
                       vibrateFor500ms();
                       // Amplitude needs VibrationEffect, available from API 26 (O); below that
                       // only the plain 500 ms vibration runs.
                       if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
                       {
                           vibratewithAmplitude(amplitude);
                       }

                   }
               }
           }
       });


       medium.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               // While the tag is "locked", a tap only opens the purchase prompt, and amplitude,
               // common.amplitude and common.freqchekced keep their previous values.
               if(medium.getTag().toString().equals("locked"))
               {
                   MainActivity.AlertForPurchase(getActivity());
               }
               else
               {

                   amplitude=170;
                   soft.setSelected(false);
                   common.amplitude=amplitude;
                   medium.setSelected(true);
                   hard.setSelected(false);
                   common.freqchekced=2;

                   Idinshared=sharedPreferences.getInt("patternSelectedID",-1);
                   mediumBar.setImageResource(R.drawable.medium_buttonbar_color);
                   hardBar.setImageResource(R.drawable.medium_buttonbar_nocolor);
                   mediumBall.setImageResource(R.drawable.ellipse5copy2);
                   hardBall.setImageResource(R.drawable.wball2);

                   if(Idinshared>=0 && common.switchstatus==true)
                   {
                       MainActivity.vibratePatterns(Idinshared,0);
                   }
                   else
                   {
                       if(Idinshared >= 0)
                       {
                           MainActivity.vibratePatterns(Idinshared,-1);
                       }
                       else
                       {
                           vibrateFor500ms();
                           if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
                           {
                               vibratewithAmplitude(amplitude);
                           }
                       }
                   }

               }
           }
       });




       hard.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {


               // Same purchase gate as medium, driven by the tag set in
               // updatePurchaseRecyclerView.
               if(hard.getTag().toString().equals("locked"))
               {
                   MainActivity.AlertForPurchase(getActivity());
               }
               else
               {
                   // 255 is the highest amplitude createOneShot accepts.
                   amplitude=255;
                   soft.setSelected(false);
                   common.amplitude=amplitude;
                   medium.setSelected(false);
               common.freqchekced=3;
                   hard.setSelected(true);

                   Idinshared=sharedPreferences.getInt("patternSelectedID",-1);
                   mediumBar.setImageResource(R.drawable.medium_buttonbar_color);
                   hardBar.setImageResource(R.drawable.medium_buttonbar_color);
                   mediumBall.setImageResource(R.drawable.ellipse5copy2);
                   hardBall.setImageResource(R.drawable.ellipse5copy2);

                   if(Idinshared>=0 && common.switchstatus==true)
                   {
                       MainActivity.vibratePatterns(Idinshared,0);
                   }
                   else
                   {
                       if(Idinshared >= 0)
                       {
                           MainActivity.vibratePatterns(Idinshared,-1);
                       }
                       else
                       {
                           vibrateFor500ms();
                           if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
                           {
                               vibratewithAmplitude(amplitude);
                           }
                       }
                   }
               }
           }
       });

      return view;

   }


    @Override
    public void onResume()
    {
        super.onResume();

    }

    /**
     * Can be called more than once, because clear() stops the nine entries from piling up. Each
     * call attaches a new adapter and layout manager. Precondition: initial has already run.
     */
    public void updatePurchaseRecyclerView(FragmentActivity fragmentActivity)
    {

        patternList.clear();

        if( Advertise.isPurchased(fragmentActivity) )
        {
            for(int i=0;i<imagePatternPurchase.length;i++)
            {
                // Ids are i + 1, so HeartPulse is 1 and Cyclone is 9; a grid position is always
                // its id minus one.
                patternList.add(
                        new patternModel(
                                namePatern[i],
                                i + 1,
                                imagePatternPurchase[i],
                                backgroundPatern[i],
                                patternLockAfterPurchase[i]

                        )
                );
            }
        }
        else
        {
            for(int i=0;i<imagePatternPurchase.length;i++)
            {
                patternList.add(
                        new patternModel(
                                namePatern[i],
                                i + 1,
                                imagePatternPurchase[i],
                                backgroundPatern[i],
                                patternLockBeforePurchase[i]

                        )
                );
            }
        }

        myAdapter = new RecyclerviewAdapater(fragmentActivity.getApplicationContext(), patternList, fragmentActivity);
        // Three columns, so the nine tiles form three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(fragmentActivity.getApplicationContext(), 3));
        recyclerView.setAdapter(myAdapter);

        // Sets the tags the medium and hard handlers check. After a purchase it also clears any
        // compound drawables beside the button text.
        if(Advertise.isPurchased(fragmentActivity))
        {

            medium.setTag("unlocked");
            hard.setTag("unlocked");
            medium.setCompoundDrawablesWithIntrinsicBounds( null, null, null, null );
            hard.setCompoundDrawablesWithIntrinsicBounds(  null, null, null, null );
        }
        else
        {
            medium.setTag("locked");
            hard.setTag("locked");
        }
    }

    /**
     * Plays one 500 ms burst at the given amplitude (1 to 255) and keeps the effect in a field;
     * below API 26 it does nothing.
     */
    private void vibratewithAmplitude(int amplitude)
    {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
        {
           effect = VibrationEffect.createOneShot(500,amplitude);
           vibrator.vibrate(effect);
        }
    }

    /**
     * Binds the views, creates the empty list, gets the vibrator service and opens the
     * "patternSelected" preferences, the same file vibrateFragment reads. Amplitude defaults to
     * soft (80). It calls getActivity, so it only works while the fragment is attached.
     */
    private void initial(View view)
    {

        soft = view.findViewById(R.id.softVibrate) ;
        medium = view.findViewById(R.id.mediumVibrate);
        hard = view.findViewById(R.id.hardVibrate);
        recyclerView = view.findViewById(R.id.patternRecyclerView);
        patternList=new ArrayList<>();
        vibrator=(Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        sharedPreferences=getActivity().getSharedPreferences("patternSelected",Context.MODE_PRIVATE);
        amplitude=80;
        mediumBar =  view.findViewById(R.id.mediumBar);
        hardBar = view.findViewById(R.id.hardBar);
        mediumBall = view.findViewById(R.id.mediumball);
        hardBall = view.findViewById(R.id.hardBall);
    }

    /**
     * Uses the long-millisecond overload, which works on every API level at the device's default
     * strength.
     */
    private void vibrateFor500ms()
    {
        vibrator.vibrate(500);
    }

}
