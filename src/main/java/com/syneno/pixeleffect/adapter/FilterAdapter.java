/*
 * Shows a list of preview bitmaps, each with a label taken from a fixed array of ten filter names
 * at the same position. The adapter's a(...) overrides forward to the named create and bind
 * methods, which inflate and fill FilterHolder rows. The item count comes from the bitmap list, so
 * the caller decides how many rows appear. The bitmap list must not hold more entries than there
 * are names.
 */
package com.syneno.pixeleffect.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syneno.pixeleffect.R;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.a_2{
    private ArrayList<Bitmap> bitmaps;
    /**
     * Indexed by the same position as bitmaps, so a bitmap list longer than ten throws
     * ArrayIndexOutOfBoundsException on bind.
     */
    private String[] filterNames={"Original","Spring","Summer","Autumn","Winter","B&W","Snow","Pink","Sharp","Orange"};


    public FilterAdapter(ArrayList<Bitmap> bitmaps){
        // The caller's list is kept by reference, not copied, so later changes to it show up on
        // the next bind.
        this.bitmaps=bitmaps;
    }

    @Override
    public RecyclerView.w a(ViewGroup parent,int viewType){
        return onCreateViewHolder(parent,viewType);
    }

    @Override
    public void a(RecyclerView.w holder,int position){
        onBindViewHolder((FilterHolder) holder,position);
    }

    public FilterHolder onCreateViewHolder(ViewGroup parent,int viewType){
        return new FilterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.imf_filter_lut,parent,false));
    }

    public void onBindViewHolder(FilterHolder holder,int position){
        // The bitmap at position 0 is labelled "Original", 1 "Spring", and so on in array order.
        holder.image.setImageBitmap(bitmaps.get(position));
        holder.image.destroyDrawingCache();
        holder.label.setText(filterNames[position]);

    }


    @Override
    public int a(){
        return bitmaps.size();
    }
}

/**
 * Holder for the two views of one row; it is package-private and top-level, so only code in this
 * package can use it.
 */
class FilterHolder extends RecyclerView.w{
    ImageView image;
    TextView label;

    FilterHolder(View v){
        super(v);
        image=v.findViewById(R.id.effectsviewimage_item);
        label=v.findViewById(R.id.filtername);
    }
}
