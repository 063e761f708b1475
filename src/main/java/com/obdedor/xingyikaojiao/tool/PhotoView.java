/*
 * Compound photo slot that inflates its own layout and offers setters for its background, photo
 * and title text, and for whether the delete icon and take-photo hint are visible. By default,
 * tapping the delete icon shows the take hint again. setImgDelListener replaces that listener, so
 * a caller that supplies its own must restore the hint itself if it wants it.
 */
package com.obdedor.xingyikaojiao.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.obdedor.xingyikaojiao.R;

public class PhotoView extends ConstraintLayout {

    private ConstraintLayout mConstraint;
    private ImageView mImgDel;
    private TextView mTxtTake;
    private ImageView mImgTake;
    private ImageView mPhoto;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.photoview, this);
        mConstraint = findViewById(R.id.consPhoto);
        mImgDel = findViewById(R.id.imgDel);
        mTxtTake = findViewById(R.id.txtTake);
        mImgTake = findViewById(R.id.imgTake);
        mPhoto = findViewById(R.id.imgPhoto);

        mImgDel.setOnClickListener(v -> setTakeHint(true));
    }

    public void setPotoViewBg(Activity activity, int color) {
        // color must be a color resource id, not a color value, because it is resolved through
        // getResources().getColor.
        ColorDrawable cw = new ColorDrawable(activity.getResources().getColor(color));
        mConstraint.setBackground(cw);
    }

    public void setImgDelListener(OnClickListener listener) {
        mImgDel.setOnClickListener(listener);
    }

    public void setPhotoViewListener(OnClickListener listener) {
        // This listener covers the whole photo area, while setImgTakeListener covers only the take
        // image.
        mConstraint.setOnClickListener(listener);
    }

    public void setImgTakeListener(OnClickListener listener) {
        mImgTake.setOnClickListener(listener);
    }

    public void setTitleText(String s) {
        mTxtTake.setText(s);
    }

    public void setImgDel(boolean isShow) {
        if (isShow) {
            mImgDel.setVisibility(VISIBLE);
        } else {
            mImgDel.setVisibility(GONE);
        }
    }

    public void setPhotoId(int id) {
        mPhoto.setImageResource(id);
    }

    public void setPhotoUrl(String url, Activity activity) {
        // Glide ties the request to the activity's lifecycle and shows the same drawable while
        // loading and on failure.
        Glide.with(activity).
                load(url)
                .placeholder(R.drawable.movieplacer)
                .error(R.drawable.movieplacer)
                .into(mPhoto);
    }

    public void setTakeHint(boolean show) {
        // The hint's image and text always change together; GONE also removes their space from the
        // layout.
        if (show) {
            mImgTake.setVisibility(VISIBLE);
            mTxtTake.setVisibility(VISIBLE);
        } else {
            mImgTake.setVisibility(GONE);
            mTxtTake.setVisibility(GONE);
        }
    }

}
