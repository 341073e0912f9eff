// Stand-in for AnyLayer 2.5.0 (not served by any reachable registry): a small real dialog layer
// added to the activity's decor view, only the members this app calls.
package per.goweii.anylayer;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * with(context), then the settings, then show(): the content layout is inflated into a full-size
 * layer of the background colour over the activity's window. A touch on the background dismisses
 * it when cancelableOnTouchOutside (default true), the back key when cancelableOnClickKeyBack
 * (default true). Of several bindData calls the last one wins.
 */
public class AnyLayer {
    private final Activity activity;
    private int layoutId;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = Gravity.NO_GRAVITY;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private LayerManager.IAnim anim;
    private LayerManager.IDataBinder dataBinder;
    private LayerManager.OnLayerDismissListener dismissListener;
    private final Map<Integer, LayerManager.OnLayerClickListener> clicks = new LinkedHashMap<>();

    private FrameLayout layer;
    private View contentView;
    private Animator inAnimator;
    private boolean showing;

    private AnyLayer(Activity activity) {
        this.activity = activity;
    }

    /** A new layer over the activity the context belongs to. */
    public static AnyLayer with(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            throw new IllegalArgumentException("AnyLayer needs an activity context");
        }
        return new AnyLayer((Activity) c);
    }

    public AnyLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        this.backgroundColor = color;
        return this;
    }

    /** Where the content sits in the layer (default: centre, unless its layout says otherwise). */
    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    /** May also be changed while shown. */
    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        this.cancelableOnClickKeyBack = cancelable;
        return this;
    }

    /** The in-animator runs on show. */
    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        this.anim = anim;
        return this;
    }

    /** Runs on show once the content is in the window; the last one given wins. */
    public AnyLayer bindData(LayerManager.IDataBinder dataBinder) {
        this.dataBinder = dataBinder;
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.put(viewId, listener);
        return this;
    }

    /** Clicks on these views dismiss the layer. */
    public AnyLayer onClickToDismiss(int... viewIds) {
        for (int id : viewIds) {
            clicks.put(id, (anyLayer, v) -> anyLayer.dismiss());
        }
        return this;
    }

    public AnyLayer onLayerDismissListener(LayerManager.OnLayerDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /** Inflates the content into the activity's decor view, binds it and runs the in-animator. */
    public void show() {
        if (showing) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        layer = new FrameLayout(activity);
        layer.setBackgroundColor(backgroundColor);
        layer.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        layer.setFocusable(true);
        layer.setFocusableInTouchMode(true);
        layer.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnClickKeyBack) {
                dismiss();
            }
            return true;
        });

        contentView = LayoutInflater.from(activity).inflate(layoutId, layer, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        if (gravity != Gravity.NO_GRAVITY || params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            params.gravity = gravity == Gravity.NO_GRAVITY ? Gravity.CENTER : gravity;
        }
        // Touches on the content must not reach the background.
        contentView.setClickable(true);
        layer.addView(contentView, params);
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        layer.requestFocus();

        for (Map.Entry<Integer, LayerManager.OnLayerClickListener> entry : clicks.entrySet()) {
            View view = contentView.findViewById(entry.getKey());
            if (view != null) {
                LayerManager.OnLayerClickListener listener = entry.getValue();
                view.setOnClickListener(v -> listener.onClick(this, v));
            }
        }
        if (dataBinder != null) {
            dataBinder.bind(this);
        }
        if (anim != null && showing) {
            inAnimator = anim.inAnim(contentView);
            if (inAnimator != null) {
                inAnimator.start();
            }
        }
    }

    /** Removes the layer at once, telling the dismiss listener before and after. */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (inAnimator != null) {
            inAnimator.cancel();
            inAnimator = null;
        }
        if (dismissListener != null) {
            dismissListener.onDismissing(this);
        }
        // This stub never calls the content anim's outAnim, unlike AnyLayer, which plays it before
        // removing the layer.
        ViewGroup parent = (ViewGroup) layer.getParent();
        if (parent != null) {
            parent.removeView(layer);
        }
        if (dismissListener != null) {
            dismissListener.onDismissed(this);
        }
    }

    public boolean isShow() {
        return showing;
    }

    /** A view of the content (null before the first show). */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return contentView == null ? null : (V) contentView.findViewById(id);
    }

    public View getContentView() {
        return contentView;
    }
}
