package com.syneno.pixeleffect.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The editor's colour filters, computed on the pixel array. Positions follow FilterAdapter's names.
 */
public class PhotoFilter {
    /** Per filter, the new red, green and blue: each as weights of r, g, b plus an offset. */
    private static final float[][] MATRICES={
            null, // Original
            {0.9f,0,0,0, 0,1.1f,0,10, 0,0,0.95f,0}, // Spring
            {1.15f,0,0,10, 0,1.05f,0,5, 0,0,0.85f,0}, // Summer
            {1.1f,0,0,20, 0,0.95f,0,0, 0,0,0.7f,0}, // Autumn
            {0.85f,0,0,0, 0,0.95f,0,0, 0,0,1.2f,15}, // Winter
            {0.299f,0.587f,0.114f,0, 0.299f,0.587f,0.114f,0, 0.299f,0.587f,0.114f,0}, // B&W
            {0.6f,0,0,100, 0,0.6f,0,100, 0,0,0.6f,110}, // Snow
            {1.1f,0,0,35, 0,0.85f,0,0, 0,0,1.05f,25}, // Pink
            {1.4f,0,0,-51, 0,1.4f,0,-51, 0,0,1.4f,-51}, // Sharp
            {1.2f,0,0,25, 0,1.0f,0,5, 0,0,0.6f,0}, // Orange
    };

    /** The bitmap with that filter; Original gives the same bitmap back. */
    public static Bitmap apply(Bitmap source,int filter){
        float[] m=MATRICES[filter];
        if(m==null){
            return source;
        }
        int width=source.getWidth();
        int height=source.getHeight();
        int[] pixels=new int[width*height];
        source.getPixels(pixels,0,width,0,0,width,height);
        for(int i=0;i<pixels.length;i++){
            int p=pixels[i];
            int r=Color.red(p),g=Color.green(p),b=Color.blue(p);
            pixels[i]=Color.argb(Color.alpha(p),channel(m,0,r,g,b),channel(m,4,r,g,b),channel(m,8,r,g,b));
        }
        Bitmap result=Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
        result.setPixels(pixels,0,width,0,0,width,height);
        return result;
    }

    private static int channel(float[] m,int row,int r,int g,int b){
        return Math.max(0,Math.min(255,Math.round(m[row]*r+m[row+1]*g+m[row+2]*b+m[row+3])));
    }
}
