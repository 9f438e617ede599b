/*
 * Full-screen pager over a list of image file paths passed in the Intent extras "LIST" and "POS".
 * A counter shows the 1-based page number over the total, and it is updated whenever the page
 * changes. shareImage uses the view id of the tapped button to pick a share or wallpaper helper.
 * It acts on the path of the page showing at that moment. A banner view is loaded on creation, and
 * it is paused, resumed and destroyed along with the activity.
 */
package com.syneno.pixeleffect.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.p;
import android.support.v7.app.c;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.syneno.pixeleffect.R;
import com.syneno.pixeleffect.filter.ImageUtils;

import java.util.ArrayList;

public class ImageViewer extends c {
    ViewPager pager;
    ArrayList<String> imagePaths;
    int position;
    String currentPath;
    TextView counter;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageviewer_activity);

        // POS defaults to 0; LIST must be supplied, since imagePaths.size() is read below without
        // a null check.
        position=getIntent().getIntExtra("POS",0);
        imagePaths= getIntent().getStringArrayListExtra("LIST");
        adView=findViewById(R.id.adView);

        c_2 adRequest = new c_2.a_2().b("B3EEABB8EE11C2BE770B684D95219ECB").a();
        adView.a(adRequest);

        pager=findViewById(R.id.viewpager);
        counter=findViewById(R.id.counter);

        pager.setAdapter(new ImagePagerAdapter());
        // The adapter must be set before setCurrentItem, otherwise there are no pages to jump to.
        pager.setCurrentItem(position);
        // 1-based display: POS 0 of a five-path list shows "1/5".
        counter.setText((position+1)+"/"+imagePaths.size());
        pager.a(new ViewPager.f() {
            public void a(int position) {
                // The single-int callback rewrites the counter in the same 1-based form; the other
                // two callbacks do nothing.
                counter.setText((position+1)+"/"+imagePaths.size());
            }

            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void b(int state) {

            }
        });


    }

    public void shareImage(View v){

        // Read at click time from the pager's current item, so the action follows swipes rather
        // than the starting POS.
        currentPath=imagePaths.get(pager.getCurrentItem());

        switch (v.getId()){
            case R.id.ib_fb:
                ImageUtils.shareToFacebook(this,currentPath,v,"image/*");
                break;

            case R.id.ib_wa:
                ImageUtils.shareToWhatsapp(this,currentPath,v,"image/*");
                break;

            case R.id.ib_is:
                ImageUtils.shareToInstagram(this,currentPath,v,"image/*");
                break;
            case R.id.ib_share:
                ImageUtils.shareImage(this,currentPath,null,"image/*");
                break;
            case R.id.ib_sw:
                ImageUtils.setWallpaper(this,currentPath);
                break;


        }

    }



    /**
     * Each page inflates a layout, loads its path into the image view and adds that image view to
     * the container; imageView is overwritten on every page.
     */
    private class ImagePagerAdapter extends p{
        ImageView imageView;


        public Object a(ViewGroup container, int position){
            View view= LayoutInflater.from(container.getContext()).inflate(R.layout.stickerimg_layout,null, true);
            imageView=view.findViewById(R.id.stickerimg);
            com.b.a.c_2.a(ImageViewer.this).a("file:///"+imagePaths.get(position)).a(imageView);
            container.addView(imageView);
            return view;
        }

        public void a(ViewGroup container,int position, Object view){
            // Removes whatever object the page creation returned for this position.
            container.removeView((View)view);
        }


        public int a(){
            return imagePaths.size();
        }

        public boolean a(View view, Object object){
            // Pages are matched by identity between the view and the object returned when the page
            // was created.
            return view == object;
        }
    }

    @Override
    public void onPause(){
        // Guarded because adView comes from findViewById and may be null if the layout lacks the
        // id.
        if(adView!=null){
            adView.b();
        }
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
        if(adView!=null){
            adView.a();
        }
    }

    @Override
    public void onDestroy(){
        if(adView!=null){
            adView.c();
        }
        super.onDestroy();
    }


}
