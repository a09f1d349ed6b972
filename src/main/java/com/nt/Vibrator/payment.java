/*
 * Full-screen purchase screen. The purchase button hands the activity to
 * MainActivity.handlePurchaseEvent, the close icon finishes it, and each resume appends the price
 * from MainActivity once it is known.
 */
package com.nt.Vibrator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class payment extends AppCompatActivity
{

    TextView purchaseButton;
    ImageView closeAct;

    /**
     * Static reference to the most recently created instance, set in onCreate and passed with this
     * to handlePurchaseEvent.
     */
    public static Activity pnt;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_payment);


        purchaseButton=findViewById(R.id.purchaseNowButton);
        closeAct=findViewById(R.id.close_payment_imageview);
        pnt=payment.this;

        purchaseButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MainActivity.handlePurchaseEvent(payment.this,pnt);

            }
        });

        closeAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onResume()
    {

        // Appends the price only while the text lacks it, so repeated resumes don't add it twice.
        // While the price is still an empty string, nothing is appended.
        if (!MainActivity.purchasePriceFromSku.equals("") &&  !purchaseButton.getText().toString().contains(MainActivity.purchasePriceFromSku))
            purchaseButton.setText(purchaseButton.getText().toString()+" "+MainActivity.purchasePriceFromSku);

        super.onResume();
    }
}
