/*
 * Inflates the image dialog's layout, whose root is itself an ImageView.
 */
package app.exam.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draveto.jiakao.R;

/**
 * View binding of layout/image_dialog.xml: one field per view the code uses.
 */
public final class ImageDialogBinding {

    public final ImageView rootView;
    public final ImageView imageView;

    public ImageDialogBinding(ImageView rootView) {
        this.rootView = rootView;
        // A view's findViewById also matches the view itself, so when the root carries this id
        // both fields hold the same ImageView. Otherwise the field is null, as an ImageView has no
        // children.
        imageView = rootView.findViewById(R.id.image_view);
    }

    public ImageView getRoot() {
        return rootView;
    }

    public static ImageDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ImageDialogBinding((ImageView) inflater.inflate(R.layout.image_dialog, parent, attachToParent));
    }
}
