// Stand-in for AnyLayer 2.5.0's LayerManager (not served by any reachable registry): the listener
// interfaces of the small real dialog layer in per.goweii.anylayer.AnyLayer, only those this app uses.
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public final class LayerManager {
    private LayerManager() {
    }

    /** Fills the content once it is shown. */
    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    /** A click on a view of the content. */
    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }

    /** The content's show and dismiss animators. */
    public interface IAnim {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    /** Called while the layer goes away and once it is gone. */
    public interface OnLayerDismissListener {
        void onDismissing(AnyLayer anyLayer);

        void onDismissed(AnyLayer anyLayer);
    }
}
