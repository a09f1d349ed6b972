/*
 * Settings screen with four rows: rate the app in the store, share a download link, email support,
 * and open the payment screen. Each row starts another activity. Failures in sharing or mailing
 * are logged rather than thrown.
 */
package com.nt.Vibrator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

public class settingFragment extends Fragment {

    LinearLayout review, share, contactus,removeAds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        review = view.findViewById(R.id.reviewLayout);
        share = view.findViewById(R.id.shareLayout);
        contactus = view.findViewById(R.id.contactUsLayout);
        removeAds = view.findViewById(R.id.RemoveAdsLayout);

        review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the store-app URI first. If no app can handle it,
                // ActivityNotFoundException falls back to the web store page for the same package
                // name.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAppToContact();
            }
        });

        contactus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendMailToContact();
            }
        });

        removeAds.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                    // Opens the payment activity, which shows the purchase price and button.
                    startActivity(new Intent(getActivity(),payment.class));
            }
        });

        return view;

    }

    /**
     * Builds a plain-text share intent with a subject and a body ending in the store link, then
     * shows a chooser. The link uses a fixed package id instead of getPackageName. Any exception
     * is logged and dropped, so a failed share does nothing visible.
     */
    private void ShareAppToContact() {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String shareHeading="Best Vibrator App";
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareHeading);

            String shareBody = "Best Vibrator App!! \n\n";
            shareBody += "I found one of the best vibrator app for massage. Please download from this link : \n";
            String link= "https://play.google.com/store/apps/details?id="+
                    "com.nt.Vibrator";
            shareBody = shareBody + link + "\n\n";
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sendIntent, "Choose an application"));
        } catch (Exception e) {
            Log.d("settingFragment", "" + e.toString());
        }
    }

    /**
     * ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps. The recipient goes
     * in EXTRA_EMAIL as a one-element array; failures are only logged.
     */
    private void SendMailToContact() {

        String to = "support@contact.example";


        try {
            Intent mailClient = new Intent(Intent.ACTION_SENDTO);
            mailClient.setData(Uri.parse("mailto:"));
            mailClient.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
            mailClient.putExtra(Intent.EXTRA_SUBJECT, "Regarding " + "Vibrator - Android");
            startActivity(Intent.createChooser(mailClient, "Choose an application"));
        } catch (Exception e) {
            Log.d("settingFragment", "" + e.toString());
        }

    }

}
