/*
 * Shows the front and back ID photos and lets the user replace each one. On start it loads the
 * current user's stored images when their paths are not empty. Tapping an image opens a chooser,
 * with request code 1 for the front and 2 for the back. onActivityResult decodes the picked image
 * at a reduced size through getBitmapFromUri, writes it as JPEG to a fixed cache file, drops
 * Picasso's cached copy of that file and loads it into the matching view.
 */
package com.callezo.umeke.module.user.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.library.util.BaseActivity;
import com.callezo.umeke.R;
import com.callezo.umeke.util.Variables;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IdentityActivity extends BaseActivity {
    @BindView(R.id.iv_left) ImageView iv_left;
    @BindView(R.id.tv_center) TextView tv_center;
    @BindView(R.id.iv_front) ImageView iv_front;
    @BindView(R.id.iv_back) ImageView iv_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity);
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled pick leaves both images as they were.
        if (resultCode == RESULT_OK) {
            Bitmap bm = null;
            try {
                // An IOException is only logged and bm stays null, so nothing is saved or shown.
                bm = getBitmapFromUri(data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (bm != null) {
                String path = getCacheDir().getPath();
                if(requestCode == 1) {//正面
                    // The file name is fixed, so each new front pick overwrites the previous one.
                    File cphoFile = new File(path, "umeke_id_front");
                    saveBitmapAsFile(cphoFile, bm);
                    // The path does not change between picks, so without invalidate Picasso could
                    // show its cached copy of the old image.
                    Picasso.with(context).invalidate(cphoFile);
                    Picasso.with(context).load(cphoFile).into(iv_front);

                } else if(requestCode == 2) {//反面
                    File cimgFile = new File(path, "umeke_id_back");
                    saveBitmapAsFile(cimgFile, bm);
                    Picasso.with(context).invalidate(cimgFile);
                    Picasso.with(context).load(cimgFile).into(iv_back);
                }
            }
        }
    }

    private void initView() {
            ButterKnife.bind(this);
            Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
            iv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            tv_center.setText("证件照");
            // Variables.user is shared state set elsewhere; each image URL is the stored path
            // appended to a fixed host.
            if(Variables.user != null) {
                if(Variables.user.cpho != null && Variables.user.cpho.length() > 0) {
                    Picasso.with(context).load("http://images.photos.example"+Variables.user.cpho).into(iv_front);
                }
              if(Variables.user.cimg != null && Variables.user.cimg.length() > 0) {
                  Picasso.with(context).load("http://images.photos.example"+Variables.user.cimg).into(iv_back);
              }
            }

            findViewById(R.id.iv_front).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.putExtra("return-data", true);
                    // Request code 1 is how onActivityResult routes the result to the front image.
                    startActivityForResult(Intent.createChooser(intent, "选择图片"), 1);
                }
            });

            findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.putExtra("return-data", true);
                    startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
                }
            });
    }

    private void saveBitmapAsFile(File file, Bitmap bitmap) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Uses JPEG at quality 100; the compress result is not checked.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This log runs even when the file could not be opened.
        Log.i(TAG, file.getName() + " is saved");
    }

    /**
     * Reads the uri twice: the first pass decodes only the bounds, and the second decodes pixels
     * with a sample size. The stream is opened again because the first read consumed it.
     */
    public Bitmap getBitmapFromUri(Uri uri) throws IOException {
        InputStream input = getContentResolver().openInputStream(uri);
        // 只进行大小判断
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // The outWidth and outHeight values stay -1 when the bounds pass could not decode the
        // data, so null is returned.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以2048x2048为标准
        float hh = 2048f;
        float ww = 2048f;
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // The longer side decides the scale. For 5000x3000, be = (int)(5000 / 2048) = 2, which
        // decodes to 2500x1500. For 1000x3000, be = (int)(3000 / 2048) = 1, so there is no
        // scaling.
        if (originalWidth >= originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        // Both branches already give at least 1, and this guard keeps inSampleSize positive in
        // every case.
        if (be <= 0) be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // BitmapFactory rounds the sample size down to a power of two; for example, be = 3 decodes
        // as 2.
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        input = getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        Log.i(TAG, "width:" + bitmap.getWidth() + "|height:" + bitmap.getHeight());
        input.close();
        return bitmap;
    }
}
