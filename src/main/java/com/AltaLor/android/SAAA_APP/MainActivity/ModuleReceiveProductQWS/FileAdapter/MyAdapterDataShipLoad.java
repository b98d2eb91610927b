/*
 * Binds ship records into rows of R.layout.list_load_ship_qws and lets the user set two times per
 * ship through time-picker dialogs. Each row shows a 1-based number, the ship name with its
 * voyage, a formatted arrival date or "-", an impurity label chosen by whether the ship's impurity
 * list is empty, and the stored start and end times. Tapping either time field hides the soft
 * keyboard and opens TimePickerDialogStart or TimePickerDialogEnd. The picker writes the chosen
 * time to the field, to the same ArrayShipQWS object and then to
 * FragmentSearchLoadShip.LoadSaveChangeTime. Impurity taps are passed to the fragment's
 * ShowDialogImpurity.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigImpurityQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayShipQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FragmentView.FragmentSearchLoadShip;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MyAdapterDataShipLoad extends RecyclerView.Adapter<MyAdapterDataShipLoad.MyViewHolder> {

    private Context context;
    /**
     * Serves both as the impurity-dialog handler and, through getActivity, as the source of the
     * fragment manager the pickers are shown with. It must be attached to an activity whenever a
     * time field is tapped.
     */
    private FragmentSearchLoadShip fragmentSearchLoadShip;

    private ArrayList<ArrayShipQWS> arrayShipQWS;
    private ArrayList<ArrayConfigImpurityQWS> arrayImpurityQWS;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_load_ship_qws,parent,false);
        return new MyAdapterDataShipLoad.MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final ArrayShipQWS arrayShipQWSs = arrayShipQWS.get(position);

        // For example, name "A" with voyage "12" shows "A (12)".
        holder.textShipName.setText(arrayShipQWSs.getShip_name()+" ("+arrayShipQWSs.getVoy()+")");
        holder.textNumRow.setText(""+(position+1));

        // An empty arrival date shows "-" instead of being passed to
        // CustomApplication.datemonthFull.
        if(arrayShipQWSs.getDate_in().length() != 0){
            String date_in = CustomApplication.datemonthFull( arrayShipQWSs.getDate_in() );
            holder.textDateIn.setText(date_in);
        }else{
            holder.textDateIn.setText("-");
        }

        if( arrayShipQWSs.getArrayDataStoreShipImpurityQWS().size() > 0 ){
            holder.textImpurity.setText("พบสิ่งเจือปน");
            holder.textTitle.setText("แก้ไขสิ่งเจือปน");
        }else{
            holder.textImpurity.setText("ไม่ได้ระบุ / ไม่พบสิ่งเจือปน");
            holder.textTitle.setText("บันทึกสิ่งเจือปน");
        }

        holder.rippleImpurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentSearchLoadShip.ShowDialogImpurity(arrayShipQWSs);
            }
        });

        // An empty stored time clears the field explicitly, so a recycled holder does not keep
        // another ship's time.
        if(arrayShipQWSs.getCommLD_time_start().length() != 0){
            holder.inputTimeComment.setText(arrayShipQWSs.getCommLD_time_start());
        }else{
            holder.inputTimeComment.setText("");
        }

        if(arrayShipQWSs.getCommLD_time_end().length() != 0){
            holder.inputTimeCompleted.setText(arrayShipQWSs.getCommLD_time_end());
        }else{
            holder.inputTimeCompleted.setText("");
        }

        // Focus and click listeners both open the picker. The first tap on an unfocused field
        // gives it focus without a click, and later taps on the already focused field arrive as
        // clicks. Hiding the keyboard first leaves the picker as the only input.
        holder.inputTimeComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.inputTimeComment.getWindowToken(), 0);

                    // The picker gets this holder's field and the record bound now. Because
                    // listeners are replaced on each bind, a recycled row opens a picker for its
                    // current ship.
                    DialogFragment newFragment = new TimePickerDialogStart(fragmentSearchLoadShip, holder.inputTimeComment, arrayShipQWSs);
                    newFragment.show(fragmentSearchLoadShip.getActivity().getSupportFragmentManager(), "timePicker");
                }
            }
        });

        holder.inputTimeComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.inputTimeComment.getWindowToken(), 0);

                DialogFragment newFragment = new TimePickerDialogStart(fragmentSearchLoadShip, holder.inputTimeComment, arrayShipQWSs);
                newFragment.show(fragmentSearchLoadShip.getActivity().getSupportFragmentManager(), "timePicker");
            }
        });

        // This pairing mirrors the start field, but it opens TimePickerDialogEnd, which reads and
        // writes the end time.
        holder.inputTimeCompleted.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.inputTimeCompleted.getWindowToken(), 0);

                    DialogFragment newFragment = new TimePickerDialogEnd(fragmentSearchLoadShip, holder.inputTimeCompleted, arrayShipQWSs);
                    newFragment.show(fragmentSearchLoadShip.getActivity().getSupportFragmentManager(), "timePicker");
                }
            }
        });

        holder.inputTimeCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.inputTimeCompleted.getWindowToken(), 0);

                DialogFragment newFragment = new TimePickerDialogEnd(fragmentSearchLoadShip, holder.inputTimeCompleted, arrayShipQWSs);
                newFragment.show(fragmentSearchLoadShip.getActivity().getSupportFragmentManager(), "timePicker");
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayShipQWS.size();
    }

    public MyAdapterDataShipLoad(
            Context context,
            FragmentSearchLoadShip fragmentSearchLoadShip,
            ArrayList<ArrayShipQWS> arrayShipQWS,
            ArrayList<ArrayConfigImpurityQWS> arrayImpurityQWS
    ){
        this.context = context;
        this.fragmentSearchLoadShip = fragmentSearchLoadShip;
        this.arrayShipQWS = arrayShipQWS;
        this.arrayImpurityQWS = arrayImpurityQWS;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumRow, textShipName, textDateIn, textTitle, textImpurity;
        public AutoCompleteTextView inputTimeComment, inputTimeCompleted;
        public MaterialRippleLayout rippleImpurity;

        public MyViewHolder(View itemView){
            super(itemView);
            textNumRow = itemView.findViewById(R.id.num_row);
            textShipName = itemView.findViewById(R.id.ship_name);
            textDateIn = itemView.findViewById(R.id.date_in);
            textTitle = itemView.findViewById(R.id.title_btn);
            inputTimeComment = itemView.findViewById(R.id.input_time_comment);
            inputTimeCompleted = itemView.findViewById(R.id.input_time_completed);
            textImpurity = itemView.findViewById(R.id.impurity);
            rippleImpurity = itemView.findViewById(R.id.show_impurity);
        }
    }

    /**
     * Picker for the end time. It holds the record, the text field and the fragment passed in. It
     * opens at the record's stored end time, or at the current time when none is stored, and on
     * confirmation it writes the chosen time back through all three.
     */
    public static class TimePickerDialogEnd extends DialogFragment implements TimePickerDialog.OnTimeSetListener{
        private FragmentSearchLoadShip fragmentSearchLoadShip;
        private AutoCompleteTextView inputTimeComment;
        private ArrayShipQWS arrayShipQWSs;

        public TimePickerDialogEnd(
                FragmentSearchLoadShip fragmentSearchLoadShip,
                AutoCompleteTextView inputTimeStart,
                ArrayShipQWS arrayShipQWSs
        ){

            this.arrayShipQWSs = arrayShipQWSs;
            this.inputTimeComment = inputTimeStart;
            this.fragmentSearchLoadShip = fragmentSearchLoadShip;

        }

        // The fragment manager re-creates the picker after a rotation or a restore with this
        // constructor. The row and its field are gone then, so the picker closes unshown.
        public TimePickerDialogEnd(){
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Skips showing when the fields were never set. onCreateDialog dereferences the
            // record, so it must not run without one.
            if (arrayShipQWSs == null) { setShowsDialog(false); dismiss(); }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            final Calendar c =  Calendar.getInstance();
            DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");

            String times;
            // Without a stored end time, the picker opens at the current clock time, formatted the
            // same way as stored values.
            if(arrayShipQWSs.getCommLD_time_end().length() == 0 ){
                times = dateFormat.format(c.getTime());
            }else{
                times = arrayShipQWSs.getCommLD_time_end();
            }

            // Only the hour and minute parts are used, so any stored time must have at least two
            // colon-separated numbers. A value like "14:30:00" opens the picker at 14 and 30,
            // while a value without a colon makes timesArr[1] throw.
            String timesArr[] = times.split(":");

            int hour = Integer.parseInt(timesArr[0]);
            int minute = Integer.parseInt(timesArr[1]);

            // The final true selects 24-hour mode, matching the HH hours parsed above.
            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, hour, minute, true);

            timePickerDialog.setTitle("Completed L/D");

            return timePickerDialog;
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            String hours = hourOfDay < 10 ?  ( "0" + hourOfDay) : ( "" + hourOfDay );      // input hour
            String mins = minute < 10 ? ( "0" + minute) : ( "" + minute );                 // input minute
            // Pads each part to two digits and fixes seconds at zero. Hour 9 and minute 5 give
            // "09:05:00", the same shape the parser in onCreateDialog expects.
            String setTime = hours+":"+mins+":00";
            inputTimeComment.setText(setTime);
            // Updating the shared record keeps the list model in line with the field, so a rebind
            // or a reopened picker shows the new time.
            arrayShipQWSs.setCommLD_time_end(setTime);
            // The record is identified to the fragment by its seq_no, with "end" as the third
            // argument. The start picker passes "start" there instead.
            fragmentSearchLoadShip.LoadSaveChangeTime(arrayShipQWSs.getSeq_no(), setTime, "end");
        }
    }

    /**
     * Start-time counterpart of TimePickerDialogEnd. It follows the same flow but reads and writes
     * the record's start time and passes "start" to the save call.
     */
    public static class TimePickerDialogStart extends DialogFragment implements TimePickerDialog.OnTimeSetListener{
        private FragmentSearchLoadShip fragmentSearchLoadShip;
        private AutoCompleteTextView inputTimeComment;
        private ArrayShipQWS arrayShipQWSs;

        public TimePickerDialogStart(FragmentSearchLoadShip fragmentSearchLoadShip,
                                     AutoCompleteTextView inputTimeStart,
                                     ArrayShipQWS arrayShipQWSs
                                     ){

            this.arrayShipQWSs = arrayShipQWSs;
            this.inputTimeComment = inputTimeStart;
            this.fragmentSearchLoadShip = fragmentSearchLoadShip;

        }

        /**
         * This is the no-argument constructor used for re-creation by the fragment manager. Its
         * fields stay null, so onCreate closes such an instance.
         */
        public TimePickerDialogStart(){
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (arrayShipQWSs == null) { setShowsDialog(false); dismiss(); }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            final Calendar c = Calendar.getInstance();
            DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");

            String times;
            // An empty stored start time falls back to the current clock time.
            if(arrayShipQWSs.getCommLD_time_start().length() == 0 ){
                times = dateFormat.format(c.getTime());
            }else{
                times = arrayShipQWSs.getCommLD_time_start();
            }

            // The same rule applies here: the stored start time needs at least hour and minute
            // parts separated by a colon, or the parsing below throws.
            String timesArr[] = times.split(":");

            int hour = Integer.parseInt(timesArr[0]);
            int minute = Integer.parseInt(timesArr[1]);

            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, hour, minute, true);

            timePickerDialog.setTitle("Comment L/D");

            return timePickerDialog;
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            String hours = hourOfDay < 10 ?  ( "0" + hourOfDay) : ( "" + hourOfDay );      // input hour
            String mins = minute < 10 ? ( "0" + minute) : ( "" + minute );                 // input minute
            // For example, hour 17 and minute 0 give "17:00:00".
            String setTime = hours+":"+mins+":00";
            inputTimeComment.setText(setTime);
            // The shared record is updated before the save call, so the list shows the new start
            // time on its next bind.
            arrayShipQWSs.setCommLD_time_start(setTime);
            fragmentSearchLoadShip.LoadSaveChangeTime(arrayShipQWSs.getSeq_no(), setTime, "start");
        }
    }


}
