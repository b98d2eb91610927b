/*
 * Renders approval status rows, each with a circular image and a line of HTML-formatted text, both
 * tinted with the item's color string. On each bind, Glide loads the image asynchronously and
 * shows a placeholder on failure. The text is parsed as HTML with the call that suits the device's
 * API level, then the color is applied to the text and the image border. Items are read by
 * position, and the count follows the live list.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayApproveStatusText;
import com.AltaLor.android.SAAA_APP.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MyAdapterStatusApproveText extends RecyclerView.Adapter<MyAdapterStatusApproveText.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayApproveStatusText> arrayApproveStatusTexts;

    public MyAdapterStatusApproveText(Context context, ArrayList<ArrayApproveStatusText> arrayApproveStatusTexts) {
        this.context = context;
        this.arrayApproveStatusTexts = arrayApproveStatusTexts;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView Image;
        public TextView Text;

        public MyViewHolder(View v) {
            super(v);
            Image = v.findViewById(R.id.image);
            Text = v.findViewById(R.id.text);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int position) {
        final ArrayApproveStatusText dItem = arrayApproveStatusTexts.get(position);
        // Glide shows bg_load_fail_h when the model is null (fallback) or the load fails (error),
        // and fades the result in over 1000 ms. Loading into the holder's view also replaces any
        // load still pending from an earlier binding of that view.
        Glide.with(context)
                .load(dItem.getImage())
                .error(R.drawable.bg_load_fail_h)
                .crossFade(1000)
                .fallback(R.drawable.bg_load_fail_h)
                .into(viewHolder.Image);
        // From API 24, fromHtml takes a flags argument. Older versions only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.Text.setText(Html.fromHtml(dItem.getText(),Html.FROM_HTML_MODE_LEGACY));
        } else {
            viewHolder.Text.setText(Html.fromHtml(dItem.getText()));
        }

        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on anything else, so a malformed color on the item stops the
        // bind.
        viewHolder.Text.setTextColor(Color.parseColor(dItem.getColor()));
        viewHolder.Image.setBorderColor(Color.parseColor(dItem.getColor()));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_status_approve_text, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return arrayApproveStatusTexts.size();
    }
}
