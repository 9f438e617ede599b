/*
 * Home screen with four actions: camera, gallery, saved creations and a store link. Camera,
 * gallery and creations each go through a permission check with its own request code.
 * onRequestPermissionsResult resumes the same action once storage permissions are granted. A
 * picked or captured image URI is passed on to EditorActivity. On creation it posts to
 * AppController.apiUrl with a targetApp parameter. It turns the returned JSON array into
 * TITLE/PNAME/ICON maps, drops packages already installed, shuffles them, and shows at most three
 * in a grid. Back goes through the interstitial before the exit dialog or finish.
 */
package com.syneno.pixeleffect.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.c;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.a.i;
import com.a.a.m;
import com.a.a.r;
import com.b.a.c_2;
import com.syneno.pixeleffect.AppController;
import com.syneno.pixeleffect.R;
import com.syneno.pixeleffect.listener.AdCallback;
import com.syneno.pixeleffect.filter.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends c{

    private boolean flag=false;
    /**
     * Saved in onSaveInstanceState and restored in onCreate, so the camera result can still find
     * its output if the activity is recreated.
     */
    Uri cameraUri;

    String apiUrl;
    HashMap<String,String> currentApp;
    /**
     * The same list object is handed to AdsAdapter, so entries added by the response callback are
     * what the grid shows.
     */
    ArrayList<HashMap<String,String>> appList=new ArrayList<HashMap<String, String>>();
    RecyclerView adsList;
    AdsAdapter adapter;
    RelativeLayout trendLayout;
    LinearLayout adsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if(savedInstanceState!=null){
            cameraUri=savedInstanceState.getParcelable("cameraUri");
        }

        adsContainer=findViewById(R.id.ll_ads);
        trendLayout=findViewById(R.id.trendMsg);

        // Checked only once at creation; the container does not react to later connectivity
        // changes.
        if(ImageUtils.isNetworkAvailable(MainActivity.this)){
            adsContainer.setVisibility(View.VISIBLE);
        }else{
            adsContainer.setVisibility(View.GONE);
        }

        apiUrl=AppController.apiUrl;

        adsList=findViewById(R.id.ads);
        adsList.setHasFixedSize(true);
        adsList.setLayoutManager(new GridLayoutManager(MainActivity.this,3));
        adapter=new AdsAdapter(MainActivity.this,appList);
        adsList.setAdapter(adapter);

        i request = new i(1, apiUrl, new m.b<String>() {
            public void a(String response) {
                try{

                    JSONArray jsonArray=new JSONArray(response);
                    ArrayList<Integer> seenPosition=new ArrayList<>();
                    ArrayList<Integer> removeItems=new ArrayList<>();

                    for(int i=0;i<jsonArray.length();i++){
                        currentApp=new HashMap<>();
                        JSONObject object=null;
                        // Made visible for each element, so it only appears when the array has at
                        // least one entry.
                        trendLayout.setVisibility(View.VISIBLE);
                        // seenPosition only gains i after this loop, so the condition is false and
                        // each element is read once.
                        do{
                            object=jsonArray.getJSONObject(i);
                        } while(seenPosition.contains(i));
                        String title=object.getString("appname").trim();
                        String pname=object.getString("packagename");
                        String icon="http:"+object.getString("appicon");
                        currentApp.put("TITLE",title);
                        currentApp.put("PNAME",pname);
                        currentApp.put("ICON",icon);
                        appList.add(currentApp);

                        seenPosition.add(i);
                        // Storing i as an appList index assumes appList was empty before this
                        // response, so positions in the array and in the list match.
                        if(ImageUtils.isAppInstalled(getApplicationContext(),pname)){
                            removeItems.add(i);
                        }
                    }

                    // Removing from the highest index down keeps the lower indices valid; the int
                    // cast selects remove(int) over remove(Object). For indices [1,3], index 3
                    // goes first, then 1.
                    for(int i=removeItems.size()-1;i>=0;i--){
                        appList.remove((int) removeItems.get(i));
                    }
                    // Shuffled after filtering, so the three entries shown differ between
                    // launches.
                    Collections.shuffle(appList);
                    adapter.c();
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }, new m.a_2() {
            // Errors are ignored, so the list stays empty and the grid shows nothing.
            public void a(r error) {
            }
        }) {

            // The only body parameter is targetApp, set to this app's package name.
            protected Map<String, String> l() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("targetApp", getPackageName());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void actionPerform(View view){
        switch (view.getId()){
            case R.id.lnl_camera:
                if(ImageUtils.hasSystemFeature(MainActivity.this,PackageManager.FEATURE_CAMERA)&& ImageUtils.isCameraReady(MainActivity.this)){
                    // Request codes 1000 gallery, 1001 creations and 1002 camera are matched again
                    // in onRequestPermissionsResult to resume the same action.
                    if(ImageUtils.checkPermissions(this,1002)){
                        cameraUri=ImageUtils.openCamera(MainActivity.this);
                    }
                }
                break;
            case R.id.lnl_gallery:
                if(ImageUtils.checkPermissions(MainActivity.this,1000)){
                    ImageUtils.openGallery(MainActivity.this);
                }
                break;
            case R.id.lnl_creation:
                if(ImageUtils.checkPermissions(MainActivity.this,1001)){
                    startActivity(new Intent(MainActivity.this,CreationImage.class));
                }
                break;
            case R.id.lnl_rate_us:
                ImageUtils.openPlayStore(MainActivity.this,getPackageName());
                break;
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 101 re-runs the check as 1002; the others repeat the action from actionPerform once
        // the storagePermissions check passes.
        if(requestCode==101 && pub.devrel.easypermissions.c.a(MainActivity.this, ImageUtils.storagePermissions)){
            ImageUtils.checkPermissions(MainActivity.this,1002);
        } else if(requestCode==1002 && pub.devrel.easypermissions.c.a(MainActivity.this,ImageUtils.storagePermissions)){
            cameraUri=ImageUtils.openCamera(MainActivity.this);
        }else if(requestCode==1001 && pub.devrel.easypermissions.c.a(MainActivity.this,ImageUtils.storagePermissions)){
            startActivity(new Intent(MainActivity.this,CreationImage.class));
        }else if(requestCode==1000 && pub.devrel.easypermissions.c.a(MainActivity.this, ImageUtils.storagePermissions)){
            ImageUtils.openGallery(MainActivity.this);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri",cameraUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode==RESULT_OK){
            switch (requestCode){
                // Code 100 uses the data URI from the returned Intent, while 101 uses cameraUri,
                // which was set when the camera was opened.
                case 100:
                    if(data.getData()!=null){
                        Intent intent=new Intent(MainActivity.this,EditorActivity.class);
                        intent.setData(data.getData());
                        startActivity(intent);
                    }else{
                        Toast.makeText(MainActivity.this,"Couldn't not load image Please select Other one.",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 101:
                    if(cameraUri!=null){
                        Intent intent=new Intent(MainActivity.this,EditorActivity.class);
                        intent.setData(cameraUri);
                        startActivity(intent);
                    }else{
                        Toast.makeText(MainActivity.this,"Failed to load Image",Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

    }

    @Override
    public void onBackPressed(){
        // false means the interstitial is not reloaded after it closes; the exit choice runs from
        // the callback either when no ad shows or after it closes.
        AppController.showInterstitial(false, new AdCallback() {
            @Override
            public void onComplete(){
                if(ImageUtils.shouldShowExitDialog(MainActivity.this)){
                    ImageUtils.showExitDialog(MainActivity.this);
                }else{
                    finish();
                }
            }
        });
        }

    private class AdsAdapter extends RecyclerView.a_2{
        Context context;
        ArrayList<HashMap<String,String>> items;

        AdsAdapter(Context context,ArrayList<HashMap<String,String>> items){
            this.context=context;
            this.items=items;
        }

        @Override
        public RecyclerView.w a(ViewGroup parent,int viewType){
            return onCreateViewHolder(parent,viewType);
        }

        @Override
        public void a(RecyclerView.w holder,int position){
            onBindViewHolder((AdsHolder) holder,position);
        }

        public AdsHolder onCreateViewHolder(ViewGroup parent,int viewType){
            return new AdsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_row,parent,false));
        }

        public void onBindViewHolder(AdsHolder holder,int position){
            // Icons load using the application context, not the activity.
            c_2.b(MainActivity.this.getApplicationContext()).a(items.get(position).get("ICON")).a(holder.icon);
            holder.title.setText(items.get(position).get("TITLE"));
            holder.title.setSelected(true);
        }

        @Override
        public int a(){
            // Caps the grid at three: five items show 3, two items show 2.
            return items.size()<3?items.size():3;
        }

        class AdsHolder extends RecyclerView.w{
            TextView title;
            ImageView icon;

            AdsHolder(View view){
                super(view);
                icon=view.findViewById(R.id.app1Icon);
                title=view.findViewById(R.id.app1Title);

                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Opens the store for the package of the tapped row, looked up from items
                        // at click time.
                        ImageUtils.openPlayStore(context,items.get(d()).get("PNAME"));
                    }
                });
            }
        }
    }
}
