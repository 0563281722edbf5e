// Stand-in for the AnyLayer dialog library (per.goweii.anylayer): a full-screen android.app.Dialog over the activity.
package per.goweii.anylayer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AnyLayer {
    public interface IDataBinder {
        void bind(AnyLayer layer);
    }

    private final Context context;
    private int layoutId;
    private int backgroundColor = Color.TRANSPARENT;
    private boolean cancelOutside = true;
    private boolean cancelBack = true;
    private final List<IDataBinder> binders = new ArrayList<>();
    private final Map<Integer, LayerManager.OnLayerClickListener> clicks = new LinkedHashMap<>();
    private Dialog dialog;
    private View content;

    private AnyLayer(Context context) {
        this.context = context;
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer(context);
    }

    public AnyLayer contentView(int id) {
        layoutId = id;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelBack = cancelable;
        return this;
    }

    public AnyLayer bindData(IDataBinder binder) {
        binders.add(binder);
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.put(viewId, listener);
        return this;
    }

    public void show() {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(backgroundColor);
        root.setOnClickListener(v -> {
            if (cancelOutside) dismiss();
        });
        content = LayoutInflater.from(context).inflate(layoutId, root, false);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = Gravity.CENTER;
        content.setClickable(true);
        root.addView(content);
        for (Map.Entry<Integer, LayerManager.OnLayerClickListener> e : clicks.entrySet()) {
            getView(e.getKey()).setOnClickListener(v -> e.getValue().onClick(this, v));
        }
        for (IDataBinder binder : binders) binder.bind(this);
        // The layer gets its own full-screen Dialog window here, unlike AnyLayer, which adds its
        // views to the activity's own window.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(cancelBack);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) content.findViewById(id);
    }
}
