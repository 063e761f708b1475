// The camera is a device and is not rebuilt here: the preview is a plain view, and the shutter takes a bitmap of it.
package com.obdedor.xingyikaojiao.Camera2Basic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obdedor.xingyikaojiao.R;

/**
 * Preview and shutter of CameraActivity. The picture goes to ViewPicActivity, whose result comes
 * back to CameraActivity.
 */
public class Camera2BasicFragment extends Fragment {

    public static Camera2BasicFragment newInstance() {
        return new Camera2BasicFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera2_basic, container, false);
        View preview = view.findViewById(R.id.texture);
        view.findViewById(R.id.picture).setOnClickListener(v -> {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, preview.getWidth()), Math.max(1, preview.getHeight()), Bitmap.Config.ARGB_8888);
            preview.draw(new Canvas(bitmap));
            ViewPicActivity.bitmapPic = bitmap;
            requireActivity().startActivityForResult(new Intent(getActivity(), ViewPicActivity.class), 0);
        });
        return view;
    }
}
