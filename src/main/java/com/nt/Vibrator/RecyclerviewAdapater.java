/*
 * Binds a list of patternModel items to cards showing image and name, highlights the selected
 * card, and shows a lock icon where the lock value is "lock". Each click keeps the selection in
 * step in three places: the adapter's lastposition, the static common.selectedPosition and
 * commonItemSelected, and the "patternSelected" SharedPreferences file. Tapping an unlocked card
 * saves the choice, plays its pattern through MainActivity.vibratePatterns, looping when
 * common.switchstatus is on, and redraws all cards; a locked card opens the purchase prompt
 * instead.
 */
package com.nt.Vibrator;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerviewAdapater extends  RecyclerView.Adapter<RecyclerviewAdapater.MyViewHolder> {

    private final Context context;
    private final List<patternModel> patternModelList;
    int raw_index = -1;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    int positioninShared;
    /**
     * Position of the highlighted card; -1 leaves every card unhighlighted.
     */
    int lastposition = -1;
    Vibrator vibrator;
    Activity baseAct;
    /**
     * The context inflates cards, opens preferences and supplies the Vibrator; baseAct hosts the
     * purchase alert.
     */
    public RecyclerviewAdapater(Context applicationContext, List<patternModel> patternModelList, Activity baseAct) {
        this.context = applicationContext;
        this.patternModelList = patternModelList;
        this.baseAct = baseAct;
        vibrator = (Vibrator) applicationContext.getSystemService(Context.VIBRATOR_SERVICE);

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView patternName;
        ImageView patternImage,lockImage;
        CardView cardView;
        LinearLayout linearLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            patternName = itemView.findViewById(R.id.patternNameInCardview);
            patternImage = itemView.findViewById(R.id.imageInCardview);
            cardView = itemView.findViewById(R.id.cardview);
            linearLayout = itemView.findViewById(R.id.cardviewLinearlayout);
            lockImage = itemView.findViewById(R.id.lockImageOverPattern);
        }

    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cardview_patterns, parent, false);
        // Reread on every holder creation: the saved position applies first, then
        // common.selectedPosition overrides it once a choice has been made in memory.
        editor = context.getSharedPreferences("patternSelected", Context.MODE_PRIVATE).edit();
        sharedPreferences = context.getSharedPreferences("patternSelected", Context.MODE_PRIVATE);
        positioninShared = sharedPreferences.getInt("patternSelectedPosition", -1);
        if (positioninShared != -1) {
            lastposition = positioninShared;
        }
        if ( common.commonItemSelected  != null) {
            lastposition = common.selectedPosition;
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final patternModel patternModel = patternModelList.get(holder.getAdapterPosition());
        holder.patternImage.setImageResource(patternModel.getPatternImage());
        holder.patternName.setText(patternModel.getPatternName());
        holder.itemView.setSelected(position == (lastposition));
        if (patternModel.getPatternLock().equals("lock")){
            holder.lockImage.setVisibility(View.VISIBLE);
        }
        else {
            holder.lockImage.setVisibility(View.GONE);

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with the loop switch on, tapping an unlocked card at position 3 stores
                // 3 with its name and id, calls vibratePatterns(id, 0), and notifyDataSetChanged
                // rebinds every card so the highlight moves there.
                if (!patternModel.getPatternLock().equals("lock")) {
                    lastposition = (holder.getAdapterPosition());
                    common.commonItemSelected = patternModelList.get(position);
                    common.selectedPosition = position;
                    editor.putInt("patternSelectedPosition", position);
                    editor.putString("patternSelectedName", patternModelList.get(position).getPatternName());
                    editor.putInt("patternSelectedID", patternModelList.get(position).getPatternId());
                    editor.apply();
                    if (common.switchstatus) {
                        MainActivity.vibratePatterns(patternModel.getPatternId(), 0);
                    } else {
                        MainActivity.vibratePatterns(patternModel.getPatternId(), -1);
                    }
                    notifyDataSetChanged();

                } else {
                    MainActivity.AlertForPurchase(baseAct);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return patternModelList.size();
    }
}
