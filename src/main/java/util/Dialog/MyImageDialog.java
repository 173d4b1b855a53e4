/*
 * Shows one bitmap in a dialog whose window spans the screen's width and wraps the picture's
 * height. The constructor only stores the bitmap and the offsets; onCreate builds the image view,
 * sets it as content and then writes the width, height and offsets into the window's attributes.
 */
package util.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * A picture shown large in a dialog; a tap on it closes the dialog. x and y move the window
 * from the centre of the screen.
 */
public class MyImageDialog extends Dialog {

    private Window window;
    private Bitmap bms;
    private int x;
    private int y;

    public MyImageDialog(Context context, int themeResId, int x, int y, Bitmap bm) {
        super(context, themeResId);
        window = getWindow();
        bms = bm;
        this.x = x;
        this.y = y;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(getContext());
        // With the view as wide as the window, adjustViewBounds and FIT_CENTER scale the picture
        // to the full width while keeping its aspect ratio, so the wrapped height follows the
        // picture.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bms);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        windowDeploy(x, y);
    }

    private void windowDeploy(int x, int y) {
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = x;
        wl.y = y;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The fields changed above take effect only once they are written back to the window here.
        window.setAttributes(wl);
    }
}
