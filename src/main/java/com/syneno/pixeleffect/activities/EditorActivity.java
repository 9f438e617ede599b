/*
 * Loads the bitmap behind the intent's data Uri, shows it unfiltered and fills a five-column grid
 * with ten previews, each a 120-pixel-wide copy run through PhotoFilter under its position. A tap
 * on a preview re-filters the full photo into shown. Save writes shown as a JPEG into ImageUtils'
 * app folder and has it scanned, then opens ImageViewer on that one path once AppController's
 * interstitial completes. onCreate has to set photo and shown before any tap or save can run, and
 * the early finish on a failed load keeps that true.
 */
package com.syneno.pixeleffect.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.c;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.syneno.pixeleffect.AppController;
import com.syneno.pixeleffect.R;
import com.syneno.pixeleffect.adapter.FilterAdapter;
import com.syneno.pixeleffect.filter.ImageUtils;
import com.syneno.pixeleffect.filter.PhotoFilter;
import com.syneno.pixeleffect.listener.AdCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Shows the photo of the intent's Uri with ten filter previews; a tap applies that filter and Save
 * writes the shown photo into the app folder, then opens it in ImageViewer.
 */
public class EditorActivity extends c {
    private static final int PREVIEW_WIDTH=120;

    /**
     * The unfiltered original that every filter starts from, so picking a second filter replaces
     * the first rather than stacking on it.
     */
    Bitmap photo;
    /**
     * What save writes; for filter 0 it is photo itself, since PhotoFilter hands back the source
     * for Original.
     */
    Bitmap shown;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        imageView=findViewById(R.id.editor_image);

        photo=loadPhoto(getIntent().getData());
        if(photo==null){
            Toast.makeText(this,"Couldn't load image",Toast.LENGTH_SHORT).show();
            finish();
            // Without this return the code below would dereference the null photo.
            return;
        }
        showFilter(0);

        // The height keeps the aspect ratio, multiplying before dividing: a 4×3 photo gives
        // 120×90, while a 1000×5 photo gives 0, which Math.max raises to 1 because a bitmap needs
        // at least one row.
        Bitmap small=Bitmap.createScaledBitmap(photo,PREVIEW_WIDTH,Math.max(1,PREVIEW_WIDTH*photo.getHeight()/photo.getWidth()),true);
        ArrayList<Bitmap> previews=new ArrayList<>();
        // Ten previews, one per entry of PhotoFilter's table; the list index is the filter number
        // that a tap passes back.
        for(int i=0;i<10;i++){
            previews.add(PhotoFilter.apply(small,i));
        }
        RecyclerView filters=findViewById(R.id.editor_filters);
        filters.setLayoutManager(new GridLayoutManager(this,5));
        // The override keeps the superclass's work for the row and then makes the whole row apply
        // the filter of its own position.
        filters.setAdapter(new FilterAdapter(previews){
            @Override
            public void a(RecyclerView.w holder,final int position){
                super.a(holder,position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        showFilter(position);
                    }
                });
            }
        });
    }

    private Bitmap loadPhoto(Uri uri){
        // Try-with-resources closes the stream. A missing file arrives as FileNotFoundException,
        // an IOException, and a Uri without read access arrives as SecurityException; both give
        // null, as an undecodable stream does.
        try(InputStream in=getContentResolver().openInputStream(uri)){
            return BitmapFactory.decodeStream(in);
        }catch (IOException|SecurityException e){
            return null;
        }
    }

    void showFilter(int filter){
        shown=PhotoFilter.apply(photo,filter);
        imageView.setImageBitmap(shown);
    }

    public void save(View view){
        File file=new File(ImageUtils.getAppDirectory(this),"IMG_"+System.currentTimeMillis()+".jpg");
        try(OutputStream out=new FileOutputStream(file)){
            shown.compress(Bitmap.CompressFormat.JPEG,95,out);
        }catch (IOException e){
            Toast.makeText(this,"Couldn't save image",Toast.LENGTH_SHORT).show();
            // Returns before scanning or opening the viewer, so a failed write only shows the
            // toast.
            return;
        }
        final String path=file.getPath();
        ImageUtils.scanMediaFile(this,path);
        // The viewer opens only from this callback, either after the interstitial closes or at
        // once when none is shown.
        AppController.showInterstitial(true,new AdCallback() {
            @Override
            public void onComplete(){
                ArrayList<String> list=new ArrayList<>();
                list.add(path);
                Intent intent=new Intent(EditorActivity.this,ImageViewer.class);
                intent.putStringArrayListExtra("LIST",list);
                intent.putExtra("POS",0);
                startActivity(intent);
            }
        });
    }
}
