/*
 * Lists the files in the app-named folder on external storage, in reverse order. They are shown in
 * a vertical RecyclerView whose rows open a pager viewer, set a wallpaper, share, or delete after
 * a confirmation dialog. The imagePaths list is shared by the empty-text toggle, the adapter and
 * the viewer Intent. A delete removes the entry from this list, then swaps in a new adapter so the
 * rows redraw.
 */
package com.syneno.pixeleffect.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.c;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.c_2;
import com.syneno.pixeleffect.R;
import com.syneno.pixeleffect.filter.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class CreationImage extends c {

    RecyclerView recyclerView;
    /**
     * Filled in onContentChanged; read by the adapter, passed whole to ImageViewer, and shrunk in
     * place when a delete succeeds.
     */
    ArrayList<String> imagePaths;
    TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creation_image_layout);

        recyclerView=findViewById(R.id.recyclerCreation);

        // setContentView triggers onContentChanged, which has already filled imagePaths by this
        // point; loadImagePaths never returns null, so the adapter branch is the one taken.
        if(imagePaths==null){
            ImageUtils.getAppDirectory(this);
        }else{
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(new CreationAdapter());
        }
    }

    @Override
    public void onContentChanged(){
        super.onContentChanged();
        emptyText=findViewById(R.id.no_img);
        // Reloaded on every content change, and the empty text is toggled to match, so an empty
        // folder shows the message instead of a blank list.
        imagePaths=loadImagePaths();
        if(imagePaths.size()==0){
            emptyText.setVisibility(View.VISIBLE);
        }else{
            emptyText.setVisibility(View.GONE);
        }
    }

    public ArrayList<String> loadImagePaths(){
        // listFiles returns null when the folder is missing or is not a directory; that case
        // yields an empty list rather than failing.
        File folder=new File(Environment.getExternalStorageDirectory(),getString(R.string.app_name));
        File[] imageFiles=folder.listFiles();
        ArrayList<String> filePaths=new ArrayList<>();

        if(imageFiles==null) return new ArrayList();

        for(File file : imageFiles){
            // The entry named temp directly inside the folder is deleted, not listed, so it never
            // appears as a row.
            if(file.getPath().equals(Environment.getExternalStorageDirectory()+"/"+getString(R.string.app_name)+"/temp")){
                file.delete();
            }else{
            filePaths.add(file.getPath());
        }
    }
    // The list is returned in the reverse of whatever order listFiles gave.
    Collections.reverse(filePaths);
        return filePaths;
}
    /**
     * The a(...) overrides forward to the named create and bind methods, and the item count is the
     * live size of imagePaths.
     */
    class CreationAdapter extends RecyclerView.a_2{
        @Override
        public RecyclerView.w a(ViewGroup parent,int viewType){
            return onCreateViewHolder(parent,viewType);
        }

        @Override
        public void a(RecyclerView.w holder,int position){
            onBindViewHolder((CreationHolder) holder,position);
        }

        public CreationHolder onCreateViewHolder(ViewGroup parent,int viewType){
            return new CreationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.creation_row,parent,false));
        }

        public void onBindViewHolder(CreationHolder holder,int position){
            c_2.a(CreationImage.this).a("file:///"+imagePaths.get(position)).a(holder.imageView);
        }


        @Override
        public int a(){
            return imagePaths.size();
        }
        class CreationHolder extends RecyclerView.w{
            ImageView imageView;
            ImageView setView;
            ImageView shareView;
            ImageView deleteView;
            CreationHolder(View v){
                super(v);
                imageView=v.findViewById(R.id.creationimg);
                setView=v.findViewById(R.id.creationset);
                shareView=v.findViewById(R.id.creationshare);
                deleteView=v.findViewById(R.id.creationdelete);


                v.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The viewer gets the full path list plus this row's position, so it opens
                        // on the tapped image and can page through the rest.
                        Intent intent=new Intent(CreationImage.this,ImageViewer.class);
                        intent.putExtra("POS",f());
                        intent.putStringArrayListExtra("LIST",imagePaths);
                        startActivity(intent);
                    }
                });

                setView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                       ImageUtils.setWallpaper(CreationImage.this,imagePaths.get(d()));
                    }
                });

                shareView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        ImageUtils.shareImage(CreationImage.this,imagePaths.get(d()),null,"image/*");
                    }
                });

                deleteView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Deletion only happens from the Yes button; No just closes the dialog,
                        // leaving file and list unchanged.
                        new android.support.v7.app.b.a_2(CreationImage.this)
                                .a(R.string.app_name)
                                .b(R.string.note_delete)
                                .a("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        try{
                                            // The file is deleted and the same path is then passed
                                            // to scanMediaFile; a file that stays keeps its row.
                                            File f=new File(imagePaths.get(d()));
                                            // A failed delete returns early, so the list entry and
                                            // the rows stay as they were.
                                            if(!f.delete()){
                                                Toast.makeText(CreationImage.this, "Failed to delete Image", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            Toast.makeText(CreationImage.this, "Successfully Deleted!", Toast.LENGTH_SHORT).show();
                                            ImageUtils.scanMediaFile(CreationImage.this,imagePaths.get(d()));
                                            dialog.dismiss();
                                        }catch(Exception e){
                                            e.printStackTrace();
                                        }
                                        // remove(Object) drops the first entry equal to the
                                        // deleted path; if an exception was caught above, this
                                        // removal still runs.
                                        imagePaths.remove(imagePaths.get(d()));
                                        if(imagePaths.size()==0){
                                            emptyText.setVisibility(View.VISIBLE);
                                        }else{
                                            emptyText.setVisibility(View.GONE);
                                        }
                                        // A new adapter replaces the old one so every row is
                                        // rebound against the shortened list.
                                        recyclerView.setAdapter(new CreationAdapter());
                                    }
                                })
                                .b("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .b()
                                .show();
                    }
                });
            }
        }
    }

}
